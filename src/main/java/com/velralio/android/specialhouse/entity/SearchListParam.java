/*
 * Builds the request body for a paged house search. Public fields become fastjson keys, while the
 * check-in and check-out Calendars are sent through getters as yyyy-MM-dd strings. The constructor
 * fills default dates, the user's position and an empty city search. The setters then lay one
 * filter, area or suggestion at a time onto the shared CitySearch, AreaFilter, CommonFilter and
 * PoiSearch fields, and resetFilterCondition clears them again. setSearchTraceId renews the trace
 * id only for the first page, so later pages of one search keep the same id.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.android.specialhouse.entity.response.SuggestListItem;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.utils.BDLocationManager;

import java.util.Calendar;

public class SearchListParam extends RequestOption {
    public int ImageSize = 0;
    /**
     * SearchType starts at 1 and only setKeyWord's case 5 sets it to 2; OrderBy is overwritten by
     * setCommonFilter, and resetFilterCondition puts both back to 1.
     */
    public int OrderBy = 1;
    public int PageSize = 15;
    public int SearchType = 1;
    /**
     * PageIndex starts at 0, which setSearchTraceId treats as the first page.
     */
    public int PageIndex;

    public double LongitudeOfUser;

    public double LatitudeOfUser;

    public String UserId;

    public String searchTraceId;

    public Calendar CheckInDate = CalendarUtils.getCalendarInstance();
    public Calendar CheckOutDate = CalendarUtils.getCalendarInstance();

    public SearchListPoiSearch PoiSearch;
    public SearchListCitySearch CitySearch;
    public SearchListCommonFilter CommonFilter;
    public SearchListAreaFilter AreaFilter;

    public SearchListParam() {
        //6点之前, 入住日期算作前一天
        if (CheckInDate.get(Calendar.HOUR_OF_DAY) < 6) {
            CheckInDate.add(Calendar.DATE, -1);
            CheckOutDate.add(Calendar.DATE, 0);
        } else {
            CheckInDate = CalendarUtils.getCalendarInstance();
            CheckOutDate = CalendarUtils.getCalendarInstance();
            CheckOutDate.add(Calendar.DATE, SpecialHouseConstants.DEFAULT_CHECKIN_CHECKOUT_DAYS);
        }

        // With no known location the two coordinates stay at 0.0.
        LatLng latLng = BDLocationManager.getInstance().getLocation();
        if (latLng != null) {
            LongitudeOfUser = latLng.longitude;
            LatitudeOfUser = latLng.latitude;
        }

        // CitySearch is created for every new instance, so setKeyWord and resetFilterCondition
        // write its fields without a null check unless a caller later sets it to null.
        CitySearch = new SearchListCitySearch();
    }

    /**
     * The CheckInDate key is produced by this getter, which turns the Calendar into a zero-padded
     * year-month-day string; the check-out getter works the same way.
     */
    @JSONField(name = "CheckInDate")
    public String getCheckInDate() {
        return DateTimeUtils.formatDateByPattern(CheckInDate, "yyyy-MM-dd");
    }

    @JSONField(name = "CheckOutDate")
    public String getCheckOutDate() {
        return DateTimeUtils.formatDateByPattern(CheckOutDate, "yyyy-MM-dd");
    }

    /**
     * Only page 0 gets a new id: the current milliseconds plus a random value in [0, 10), turned
     * into text. Any other page leaves the existing id in place, so a search and the pages that
     * follow it share one id.
     */
    public void setSearchTraceId() {
        if (PageIndex == 0) {
            searchTraceId = (System.currentTimeMillis() + Math.random() * 10) + "";
        }
    }

    @JSONField(serialize = false)
    public void setCommonFilter(FilterCondition mFilterCondition) {
        CommonFilter = new SearchListCommonFilter();
        CommonFilter.HighestPrice = mFilterCondition.getHighestPrice();
        // Prices above 1000 are sent as 0: a highest price of 1500 becomes 0, while 1000 is kept.
        if (CommonFilter.HighestPrice > 1000) {
            CommonFilter.HighestPrice = 0;
        }
        CommonFilter.LowestPrice = mFilterCondition.getLowestPrice();
        CommonFilter.NumberOfPeople = mFilterCondition.getNumberOfPeople();
        CommonFilter.NumberOfBeds = mFilterCondition.getNumberOfBeds();
        CommonFilter.RentalType = mFilterCondition.getRentalType();
        CommonFilter.Facilities = mFilterCondition.getFacilitiesType();
        // Applying a filter also replaces the sort order with the one held in the same
        // FilterCondition.
        OrderBy = mFilterCondition.getOrderBy();
    }

    @JSONField(serialize = false)
    public void setAreaFilter(ApartmentSearchChildDataInfo mChildDataInfo) {
        // A new filter is built first. It is dropped when the name equals the first fixed value,
        // so no area filter is sent. The second fixed value means the child stands for its whole
        // parent, so type 1 is sent with the parent's name and id. Any other name sends type 2
        // with the child's own name and id.
        AreaFilter = new SearchListAreaFilter();
        String mAreaName = mChildDataInfo.getName();
        if (mAreaName.equals("\u5168\u57ce")) {
            AreaFilter = null;
        } else if (mAreaName.equals("\u5168\u90e8")) {
            AreaFilter.AreaType = 1;
            AreaFilter.AreaName = mChildDataInfo.getParentName();
            AreaFilter.AreaId = mChildDataInfo.getParentId();
        } else {
            AreaFilter.AreaType = 2;
            AreaFilter.AreaName = mAreaName;
            AreaFilter.AreaId = mChildDataInfo.getId();
        }
    }

    @JSONField(serialize = false)
    public void setKeyWord(SuggestListItem mSuggestItem) {
        // Types 1 to 3 replace AreaFilter, using the same number as AreaType. Types 4 and 7 set
        // only the city keyword. Type 5 switches to a POI search at the suggestion's coordinates
        // with radius 0. Type 6 changes the city. Any other type changes nothing. Earlier filters
        // are not cleared here; resetFilterCondition does that.
        switch (mSuggestItem.Type) {
            case 1:
                AreaFilter = new SearchListAreaFilter();
                AreaFilter.AreaType = 1;
                AreaFilter.AreaName = mSuggestItem.Name;
                AreaFilter.AreaId = mSuggestItem.Id;
                break;
            case 2:
                AreaFilter = new SearchListAreaFilter();
                AreaFilter.AreaType = 2;
                AreaFilter.AreaName = mSuggestItem.Name;
                AreaFilter.AreaId = mSuggestItem.Id;
                break;
            case 3:
                AreaFilter = new SearchListAreaFilter();
                AreaFilter.AreaType = 3;
                AreaFilter.AreaName = mSuggestItem.Name;
                AreaFilter.AreaId = mSuggestItem.Id;
                break;
            case 4:
                CitySearch.KeyWord = mSuggestItem.Name;
                break;
            case 5:
                SearchType = 2;
                PoiSearch = new SearchListPoiSearch();
                PoiSearch.Latitude = mSuggestItem.Lat;
                PoiSearch.Longitude = mSuggestItem.Lon;
                PoiSearch.Radius = 0;
                break;
            case 6:
                CitySearch.CityName = mSuggestItem.Name;
                CitySearch.CityID = mSuggestItem.Id;
                break;
            case 7:
                CitySearch.KeyWord = mSuggestItem.Name;
                break;
            default:
                break;
        }
    }

    @JSONField(serialize = false)
    public void resetFilterCondition() {
        // Restores SearchType and OrderBy to their defaults and empties the keyword and all three
        // filters, but leaves the city, dates, paging, location and trace id as they were.
        SearchType = 1;
        OrderBy = 1;
        CitySearch.KeyWord = "";
        AreaFilter = null;
        CommonFilter = null;
        PoiSearch = null;
    }

}
