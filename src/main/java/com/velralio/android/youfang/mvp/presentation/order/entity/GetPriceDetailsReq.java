/*
 * Request for a price breakdown of a stay, sent to OrderAPI.getPriceDetail with capitalized keys.
 */
package com.velralio.android.youfang.mvp.presentation.order.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.order.OrderAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * Description 获取价格详情接口
 */
public class GetPriceDetailsReq extends RequestOption {
    @JSONField(name="CheckInDate")
    public String CheckInDate;
    @JSONField(name="CheckOutDate")
    public String CheckOutDate;
    @JSONField(name="HouseId")
    public String HouseId;
    /**
     * An int that is sent as 0 when the caller does not set it.
     */
    @JSONField(name="MemberLevel")
    public int MemberLevel;
    /**
     * HotelId, ChannelId, RatePlanId and RoomTypeId carry no JSONField annotation, so fastjson
     * uses the field names themselves as keys. These names already start with a capital letter
     * like the annotated keys.
     */
    public String HotelId;
    public int ChannelId;
    public String RatePlanId;
    public String RoomTypeId;
    @JSONField(name="UserId")
    public String UserId;

    public GetPriceDetailsReq(){
        setHusky(OrderAPI.getPriceDetail);
    }
}
