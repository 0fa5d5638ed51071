/*
 * Channel details for a listing: hotel, room type and rate plan ids, a channel number and a
 * landlord picture. The id fields and ChannelId have the same names and types as the matching
 * fields in HouseBaseInfo.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;

public class HouseExtendInfo {

    /**
     * 艺龙酒店Id
     */
    @JSONField(name = "HotelId")
    public String HotelId;

    /**

     * 艺龙房型Id
     */
    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;

    /**
     * 艺龙价格计划Id
     */
    @JSONField(name = "RatePlanId")
    public String RatePlanId;

    /**
     * 渠道类型：1-艺龙；2-携程
     */
    @JSONField(name = "ChannelId")
    public int ChannelId;

    /**
     * 认证房东头像
     */
    @JSONField(name = "LandlordPicUrl")
    public String LandlordPicUrl;
}
