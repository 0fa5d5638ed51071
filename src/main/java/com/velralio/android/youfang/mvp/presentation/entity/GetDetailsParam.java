/*
 * Serializable input for a product details lookup, using the same JSON keys as
 * GetApartmentDetailsReq but without extending RequestOption.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @business 产品详情入参
 */
public class GetDetailsParam implements Serializable {
    //请求参数
    @JSONField(name = "UserId")
    public String userId;//当前登录用户标识
    @JSONField(name = "CheckInDate")
    public String checkInDate;//入住时间：yyyy-MM-dd
    @JSONField(name = "CheckOutDate")
    public String checkOutDate;//退房时间：yyyy-MM-dd
    @JSONField(name = "HouseId")
    public long houseId;//  房源标识
    @JSONField(name = "ImageSize")
    public int imageSize;//图片尺寸
    @JSONField(name = "searchTraceId")
    public String searchTraceId;


    //非必填
    @JSONField(name = "HotelId")
    public String HotelId;
    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;
    @JSONField(name = "RatePlanId")
    public String RatePlanId;
    /**
     * ChannelId is an int, so an unset value is written as 0 instead of being left out. The
     * optional string ids, by contrast, are skipped when null under fastjson's default settings.
     */
    @JSONField(name = "ChannelId")
    public int ChannelId;

}
