package com.velralio.android.specialhouse.entity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * ApartmentDateTimePicker Param define
 */
public class ApartmentDatepickerParam implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible field changes.
     * longestStay defaults to 365 and shortestStay to 1.
     */
    private static final long serialVersionUID = 1L;

    public static final String TAG = "ApartmentDatepickerParam";

    /**
     * 起始日期
     */
    public Calendar startDate = null;
    /**
     * 日期天数
     */
    public int dateRange = 0;
    /**
     * 本国节日
     */
    public Map<String, List<String>> holidaysOfMonth = null;
    /**
     * 入住日期
     */
    public Calendar checkInDate = null;
    /**
     * 离店日期
     */
    public Calendar checkOutDate = null;

    /**
     * 入住最多天数
     */
    public int longestStay = 365;

    /**
     * 入住最少天数
     */
    public int shortestStay = 1;
    /**
     * 入住提前天数
     */
    public int checkInEarly = 0;

    /**
     * 当前城市类型
     */
    public int currentCityType;

    /**
     * 最少/最多提前预订天数
     */
    public int MinAdvanceBookingDays;
    public int MaxAdvanceBookingDays;

    /**
     * The house and the product ids its calendar prices are requested with (GetPriceReq).
     */
    public String houseId;
    public int ChannelId;
    public String RatePlanId;
    public String HotelId;
    public String RoomTypeId;
    public String RentalTypeCode;
}
