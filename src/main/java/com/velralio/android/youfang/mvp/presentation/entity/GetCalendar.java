/*
 * Request parameters for a house calendar between check-in and check-out dates. It carries the
 * channel plus hotel, house, rate plan and room type ids. The constructor hands
 * ProductAPI.getTenantCalendar to setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.velralio.android.youfang.mvp.data.repository.product.ProductAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取公寓农家日历
 */

public class GetCalendar extends RequestOption {
    public int ChannelId;
    public String CheckinDate;
    public String CheckoutDate;
    public String HotelId;
    public String HouseId;
    public String RatePlanId;
    // 房型Id
    public String RoomTypeId;


    public GetCalendar() {
        setHusky(ProductAPI.getTenantCalendar);
    }

}
