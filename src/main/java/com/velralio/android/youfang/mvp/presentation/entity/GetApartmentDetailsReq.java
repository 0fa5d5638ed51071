/*
 * Request for apartment details built on RequestOption. It carries the user, check-in and
 * check-out dates, house id, image size and search trace id, plus optional hotel, room type, rate
 * plan and channel ids.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetApartmentDetailsReq extends RequestOption {
    @JSONField(name = "UserId")
    public String userId;
    @JSONField(name = "CheckInDate")
    public String checkInDate;
    @JSONField(name = "CheckOutDate")
    public String checkOutDate;
    @JSONField(name = "HouseId")
    public long houseId;
    @JSONField(name = "ImageSize")
    public int imageSize;

    /**
     * Unlike every other key in this request, this one starts in lower case.
     */
    @JSONField(name = "searchTraceId")
    public String searchTraceId;

    //非必填
    @JSONField(name = "HotelId")
    public String HotelId;
    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;
    @JSONField(name = "RatePlanId")
    public String RatePlanId;
    @JSONField(name = "ChannelId")
    public int ChannelId;

}
