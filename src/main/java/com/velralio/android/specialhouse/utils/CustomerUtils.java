/*
 * Reads and writes the guest's saved state in a SharedPreferences file whose name comes from
 * OrderUtils and depends on the sale channel. Both City and CachedCity are stored as fastjson JSON
 * and are always read back as CachedCity. Stay dates are stored as epoch millis and checked when
 * read, so a stale or broken pair becomes a fresh default stay.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.AppConstants;
import com.velralio.android.youfang.mvp.data.storage.SPManager;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.presentation.utils.OrderUtils;

import java.util.Calendar;

/**
 * The guest's saved choices: values in the sale channel's preferences file (getSPFileName), the
 * located and last searched city (as City JSON, under the same keys as YouFangUtils) and the last
 * stay dates.
 */
public class CustomerUtils {
    private static final String SP_KEY_LOCATED_CITY_HOUSE_NUM = "located_city_house_num";
    private static final String SP_KEY_CHECK_IN_DATE = "check_in_date";
    private static final String SP_KEY_CHECK_OUT_DATE = "check_out_date";

    /**
     * Every read and write below goes through this name, so all values land in the same file; the
     * name comes from OrderUtils.getSPFileName.
     */
    public static String getSPFileName(Context context) {
        return OrderUtils.getSPFileName(context);
    }

    public static void saveToSP(Context context, String key, String value) {
        SPManager.getInstance().writeToPreferences(context, getSPFileName(context), key, value);
    }

    public static void saveToSP(Context context, String key, long value) {
        SPManager.getInstance().writeToPreferences(context, getSPFileName(context), key, value);
    }

    /**
     * "" when nothing is saved under key.
     */
    public static String getStringFromSP(Context context, String key) {
        return SPManager.getInstance().getStringFromPreferences(context, getSPFileName(context), key);
    }

    /**
     * 0 when nothing is saved under key.
     */
    public static long getLongFromSP(Context context, String key) {
        return SPManager.getInstance().getLongFromPreferences(context, getSPFileName(context), key);
    }

    public static void saveSaleChannel(Context context, String saleChannel) {
        OrderUtils.saveSaleChannel(context, saleChannel);
    }

    public static String getSaleChannel(Context context) {
        return OrderUtils.getSaleChannel(context);
    }

    public static void saveLocatedCity(Context context, CachedCity city) {
        // Both overloads write under the same key, so the most recent save wins whatever its type.
        saveToSP(context, YouFangUtils.SP_KEY_LOCATED_CITY, JSON.toJSONString(city));
    }

    public static void saveLocatedCity(Context context, City city) {
        saveToSP(context, YouFangUtils.SP_KEY_LOCATED_CITY, JSON.toJSONString(city));
    }

    /**
     * The city the device was located in, or null when none was saved.
     */
    public static CachedCity getLocatedCity(Context context) {
        return getCachedCity(context, YouFangUtils.SP_KEY_LOCATED_CITY);
    }

    public static void saveLocatedCityHouseNum(Context context, long houseNum) {
        saveToSP(context, SP_KEY_LOCATED_CITY_HOUSE_NUM, houseNum);
    }

    /**
     * The number of houses in the located city; 0 when unknown.
     */
    public static long getLocatedCityHouseNum(Context context) {
        return getLongFromSP(context, SP_KEY_LOCATED_CITY_HOUSE_NUM);
    }

    public static void saveLastCityToSP(Context context, CachedCity city) {
        saveToSP(context, YouFangUtils.SP_KEY_LAST_CITY, JSON.toJSONString(city));
    }

    public static void saveLastCityToSP(Context context, City city) {
        saveToSP(context, YouFangUtils.SP_KEY_LAST_CITY, JSON.toJSONString(city));
    }

    /**
     * The city last searched in, or null when none was saved.
     */
    public static CachedCity getLastCityFromSP(Context context) {
        return getCachedCity(context, YouFangUtils.SP_KEY_LAST_CITY);
    }

    private static CachedCity getCachedCity(Context context, String key) {
        String json = getStringFromSP(context, key);
        // An empty string means nothing was saved; otherwise fastjson maps the stored JSON onto a
        // CachedCity.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, CachedCity.class);
    }

    public static void saveDateToSP(Context context, long checkInMillis, long checkOutMillis) {
        // The two values are written as separate entries; getLastDateFromSP treats a pair with
        // either one missing as not saved.
        saveToSP(context, SP_KEY_CHECK_IN_DATE, checkInMillis);
        saveToSP(context, SP_KEY_CHECK_OUT_DATE, checkOutMillis);
    }

    /**
     * {check-in, check-out} last saved. When none are saved or the check-in has passed (before
     * 6 a.m. the day before still counts), the stay starts today and lasts
     * DEFAULT_CHECKIN_CHECKOUT_DAYS; a check-out not after the check-in moves to the next day.
     */
    public static Calendar[] getLastDateFromSP(Context context) {
        long checkInMillis = getLongFromSP(context, SP_KEY_CHECK_IN_DATE);
        long checkOutMillis = getLongFromSP(context, SP_KEY_CHECK_OUT_DATE);
        Calendar checkIn = CalendarUtils.getCalendarInstance();
        Calendar checkOut = CalendarUtils.getCalendarInstance();
        // The saved values are applied only when both exist; otherwise both calendars stay at the
        // current time.
        if (checkInMillis > 0 && checkOutMillis > 0) {
            checkIn.setTimeInMillis(checkInMillis);
            checkOut.setTimeInMillis(checkOutMillis);
        }
        // The || short-circuits, so the date comparison runs only on saved values. Example: a
        // check-in saved three days ago compares below the cut-off and is replaced.
        if (checkInMillis <= 0 || checkOutMillis <= 0
                || DateTimeUtils.compareCalendar(checkIn, DateTimeUtils.getCurrentDateTimeForMorning()) < 0) {
            // The default check-in is the current moment, not midnight; the check-out is
            // DEFAULT_CHECKIN_CHECKOUT_DAYS later, computed by getDateAdd.
            checkIn = CalendarUtils.getCalendarInstance();
            checkOut = DateTimeUtils.getDateAdd(checkIn, AppConstants.DEFAULT_CHECKIN_CHECKOUT_DAYS);
        } else if (DateTimeUtils.compareCalendar(checkOut, checkIn) <= 0) {
            // Example: check-in and check-out saved with the same millis; the check-out becomes
            // check-in plus one day.
            checkOut = DateTimeUtils.getDateAdd(checkIn, 1);
        }
        return new Calendar[]{checkIn, checkOut};
    }
}
