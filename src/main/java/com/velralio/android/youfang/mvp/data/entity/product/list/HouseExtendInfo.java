/*
 * Extra data for a House: the landlord picture plus the hotel, room type, rate plan and channel
 * ids, each bound to its annotated key.
 */
package com.velralio.android.youfang.mvp.data.entity.product.list;

import com.alibaba.fastjson.annotation.JSONField;

public class HouseExtendInfo {
    // 房东头像
    @JSONField(name = "LandlordPicUrl")
    public String LandlordPicUrl;
    // 航信五码
    @JSONField(name = "HotelId")
    public String HotelId;
    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;
    @JSONField(name = "RatePlanId")
    public String RatePlanId;
    /**
     * An int, while the other ids here are strings.
     */
    @JSONField(name = "ChannelId")
    public int ChannelId;
}
