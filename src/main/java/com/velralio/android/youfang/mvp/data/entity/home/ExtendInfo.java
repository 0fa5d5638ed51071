/*
 * Extends BaseResp with a list of order summaries and a list of house online states; both nested
 * classes are static, so fastjson can create them without an ExtendInfo instance.
 */
package com.velralio.android.youfang.mvp.data.entity.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.io.Serializable;
import java.util.List;

public class ExtendInfo extends BaseResp implements Serializable {

    @JSONField(name = "OrderInfos")
    public List<OrderInfo> OrderInfos;

    @JSONField(name = "HouseStates")
    public List<HouseState> HouseStates;


    /**
     * Pairs a HouseId with its online flag; IsOnline reads false when the key is absent.
     */
    public static class HouseState {

        @JSONField(name = "HouseId")
        public long HouseId;

        @JSONField(name = "IsOnline")
        public boolean IsOnline;
    }

    /**
     * Every order field, including NumRoom and NumNight, is a String, so counts need parsing
     * before arithmetic.
     */
    public static class OrderInfo {

        @JSONField(name = "OrderId")
        public String OrderId;

        @JSONField(name = "HouseTitle")
        public String HouseTitle;

        @JSONField(name = "ImageUrl")
        public String ImageUrl;

        @JSONField(name = "DateStr")
        public String DateStr;

        @JSONField(name = "NumRoom")
        public String NumRoom;

        @JSONField(name = "NumNight")
        public String NumNight;

        @JSONField(name = "GorderId")
        public String GorderId;

        @JSONField(name = "OrderStatus")
        public String OrderStatus;

    }

}
