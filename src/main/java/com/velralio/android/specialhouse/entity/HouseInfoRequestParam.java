package com.velralio.android.specialhouse.entity;

import com.velralio.android.specialhouse.AppConstants;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class HouseInfoRequestParam implements Serializable {


    public long houseId;//公寓id
    public Calendar CheckInDate;//入住时间
    public Calendar CheckOutDate;//离店时间
    public String searchTraceId;//搜索追踪id

    /**
     * The product ids of the house. The youfang lists set them here; the apartment list sets them
     * in HouseItemList instead.
     */
    public int ChannelId;
    public String RatePlanId;
    public String HotelId;
    public String RoomTypeId;
    public HouseItemList HouseItemList;

    /**
     * The list's filters, handed on to the detail page (多带传筛选条件).
     */
    public List<ResultFilters> CommonFilters;
    public SearchListPriceRange PriceRange;

    /**
     * The stay defaults to today through today plus DEFAULT_CHECKIN_CHECKOUT_DAYS. There is no
     * before-06:00 shift as in ApartmentSearchParam.
     */
    public HouseInfoRequestParam() {
        CheckInDate = CalendarUtils.getCalendarInstance();
        CheckOutDate = CalendarUtils.getCalendarInstance();
        CheckOutDate.add(Calendar.DAY_OF_MONTH, AppConstants.DEFAULT_CHECKIN_CHECKOUT_DAYS);
    }

    public Calendar getCheckInDate() {
        return CheckInDate;
    }

    public void setCheckInDate(Calendar checkInDate) {
        CheckInDate = checkInDate;
    }

    public Calendar getCheckOutDate() {
        return CheckOutDate;
    }

    public void setCheckOutDate(Calendar checkOutDate) {
        CheckOutDate = checkOutDate;
    }
}
