/*
 * Extra home-screen response added to BaseResp, holding the online state of houses and short
 * summaries of orders. Both nested classes are static, so fastjson can build them without an outer
 * ExtendInfo instance.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.io.Serializable;
import java.util.List;

public class ExtendInfo extends BaseResp implements Serializable {
    @JSONField(name = "HouseStates")
    public List<HouseState> HouseStates;
    @JSONField(name = "OrderInfos")
    public List<OrderInfo> OrderInfos;


    /**
     * Every order value here is a string, night and room counts included, and both OrderId and
     * GorderId are carried side by side.
     */
    public static class OrderInfo {
        @JSONField(name = "DateStr")
        public String DateStr;
        @JSONField(name = "HouseTitle")
        public String HouseTitle;
        @JSONField(name = "ImageUrl")
        public String ImageUrl;
        @JSONField(name = "NumNight")
        public String NumNight;
        @JSONField(name = "NumRoom")
        public String NumRoom;
        @JSONField(name = "OrderId")
        public String OrderId;
        @JSONField(name = "GorderId")
        public String GorderId;
        @JSONField(name = "OrderStatus")
        public String OrderStatus;
    }

    /**
     * HouseId here is a long, unlike the string HouseId in HouseBaseInfo, so matching the two
     * needs a conversion.
     */
    public static class HouseState {
        @JSONField(name = "IsOnline")
        public boolean IsOnline;
        @JSONField(name = "HouseId")
        public long HouseId;
    }
}
