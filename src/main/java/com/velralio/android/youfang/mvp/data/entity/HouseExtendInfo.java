/*
 * Holds the ids that House reaches through its ExtendInfo field: hotel, room type, rate plan and
 * channel, plus the landlord picture URL.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 扩展的房源信息
 */

public class HouseExtendInfo {
    @JSONField(name = "HotelId")
    public String HotelId;
    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;
    @JSONField(name = "RatePlanId")
    public String RatePlanId;
    @JSONField(name = "ChannelId")
    public int ChannelId;
    @JSONField(name = "LandlordPicUrl")
    public String LandlordPicUrl;

}
