package com.velralio.android.specialhouse.entity;

import com.velralio.android.specialhouse.AppConstants;
import com.velralio.android.specialhouse.utils.CalendarUtils;

import java.io.Serializable;
import java.util.Calendar;

public class HouseInfoRequestParam implements Serializable {


    public long houseId;//公寓id
    public Calendar CheckInDate;//入住时间
    public Calendar CheckOutDate;//离店时间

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
