/*
 * Request for a house's detail data. It combines house, hotel, room type, rate plan and user ids
 * with stay dates, list filters, a price range and a search trace id. The constructor hands
 * ProductAPI.getApartmentDetails to setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.product.ProductAPI;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * 获取房屋详情请求类
 */

public class GetProductDetailsReq extends RequestOption{
    @JSONField(name="ChannelId")
    public int ChannelId;
    /**
     * 过滤条件
     */
    @JSONField(name = "CommonFilters")
    public List<ResultFilters> CommonFilters;
    /**
     * Dates are plain strings; their format is up to the caller and is not checked here.
     */
    @JSONField(name="CheckInDate")
    public String checkInDate;
    @JSONField(name="CheckOutDate")
    public String checkOutDate;
    @JSONField(name="HotelId")
    public String HotelId;

    @JSONField(name="ImageSize")
    public int imageSize;

    @JSONField(name="HouseId")
    public String houseId;

    @JSONField(name="MhotelId")
    public String MhotelId;
    /**
     * Sent under the lower-case key searchTraceId, unlike the capitalized keys around it, so
     * editing the annotation changes the key the request sends.
     */
    @JSONField(name = "searchTraceId")
    public String searchTraceId;
    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;
    @JSONField(name = "PriceRange")
    public SearchListPriceRange PriceRange;
    @JSONField(name = "RatePlanId")
    public String RatePlanId;

    @JSONField(name = "UserId")
    public String userId;

    public GetProductDetailsReq() {
        setHusky(ProductAPI.getApartmentDetails);
    }

}
