/*
 * Holds the extra ids of a House, namely channel, hotel, rate plan and room type, plus the
 * landlord picture URL; only ChannelId is numeric and defaults to 0.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 房屋扩展属性
 **/

public class HouseExtendInfo {
    @JSONField(name = "ChannelId")
    public int ChannelId;
    @JSONField(name = "HotelId")
    public String HotelId;
    @JSONField(name = "LandlordPicUrl")
    public String LandlordPicUrl;
    @JSONField(name = "RatePlanId")
    public String RatePlanId;
    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;
}
