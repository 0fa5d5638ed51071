/*
 * Request body for one house's details: each public field is sent under the fastjson key its
 * annotation names, and the class has no logic of its own.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetApartmentDetailsReq extends RequestOption {

    @JSONField(name = "HouseId")
    public long houseId;

    /**
     * The dates are plain strings here. Unlike in SearchListParam, nothing formats them, so the
     * caller supplies the text already in the form the server expects.
     */
    @JSONField(name = "CheckInDate")
    public String checkInDate;

    @JSONField(name = "CheckOutDate")
    public String checkOutDate;

    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;

    @JSONField(name = "searchTraceId")
    public String searchTraceId;

    @JSONField(name = "RatePlanId")
    public String RatePlanId;

    @JSONField(name = "HotelId")
    public String HotelId;

    /**
     * 用户ID
     */
    @JSONField(name = "UserId")
    public String userId;


    /**
     * 渠道ID
     */
    @JSONField(name = "ChannelId")
    public int ChannelId;

    /**
     * 图片大小
     */
    @JSONField(name = "ImageSize")
    public int imageSize;

}
