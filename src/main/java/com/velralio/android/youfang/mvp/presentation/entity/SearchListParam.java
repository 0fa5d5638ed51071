/*
 * Request body for a house search list, serialized with fastjson under the keys named in its
 * annotations. Either constructor sets up paging (index 0, size 20, house count -1), turns
 * NeedFilterFacet on and makes a fresh trace id. The constructors differ in where the stay dates
 * come from. Dates are held as Calendar objects and reach JSON only as yyyy-MM-dd strings through
 * the two annotated getters.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.entity.product.AreaItem;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class SearchListParam implements Serializable {
    @JSONField(name = "CurrentCity")
    public City CurrentCity;
    @JSONField(name = "SearchCity")
    public City SearchCity;
    @JSONField(name = "LocationFilter")
    public AreaItem LocationFilter;
    public Calendar CheckInDate;
    public Calendar CheckOutDate;
    public String SaleChannel;
    @JSONField(name = "PriceRange")
    public SearchListPriceRange PriceRange;
    @JSONField(name = "ImageSize")
    public int ImageSize = 0;
    @JSONField(name = "SearchKeyWord")
    public String SearchKeyWord;
    @JSONField(name = "OrderByType")
    public int OrderByType=1;
    @JSONField(name = "CommonFilters")
    public List<ResultFilters> CommonFilters;
    @JSONField(name = "PageInfo")
    public SearchListPageInfo PageInfo;
    @JSONField(name = "ExtendInfo")
    public SearchListExtendInfo ExtendInfo;
    @JSONField(name = "NeedFilterFacet")
    public int NeedFilterFacet;
    @JSONField(name = "SearchType")
    public int SearchType;
    @JSONField(name = "PoiInfo")
    public SearchListPoiInfo PoiInfo;

    /**
     * The default stay starts now and ends DEFAULT_CHECKIN_CHECKOUT_DAYS calendar days later;
     * UserId is left unset here.
     */
    public SearchListParam() {
        this.CheckInDate = CalendarUtils.getCalendarInstance();
        this.CheckOutDate = CalendarUtils.getCalendarInstance();
        this.CheckInDate.get(Calendar.HOUR_OF_DAY);
        this.CheckOutDate.add(Calendar.DATE, SpecialHouseConstants.DEFAULT_CHECKIN_CHECKOUT_DAYS);

        this.NeedFilterFacet = 1;
        this.PageInfo = new SearchListPageInfo();
        this.PageInfo.HouseCount = -1;
        this.PageInfo.PageIndex = 0;
        this.PageInfo.PageSize = 20;
        this.ExtendInfo = new SearchListExtendInfo();
        // The long millis plus a random double in [0,10) yields a double, so the id is its decimal
        // text; for example 1000 ms plus 3.5 gives "1003.5", and values of 10^7 or more print in
        // exponent form.
        this.ExtendInfo.SearchTraceId = System.currentTimeMillis() + Math.random() * 10.0D + "";
    }

    /**
     * Stores the caller's Calendar objects themselves, so later changes to them show up in the
     * serialized dates.
     */
    public SearchListParam(Calendar in, Calendar out) {
        this.CheckInDate = in;
        this.CheckOutDate = out;
        this.NeedFilterFacet = 1;
        this.PageInfo = new SearchListPageInfo();
        this.PageInfo.HouseCount = -1;
        this.PageInfo.PageIndex = 0;
        this.PageInfo.PageSize = 20;
        this.ExtendInfo = new SearchListExtendInfo();
        this.ExtendInfo.SearchTraceId = System.currentTimeMillis() + Math.random() * 10.0D + "";
        if(YouFangUtils.isPlugin()) {
            this.ExtendInfo.UserId = Account.getInstance().getUserId();
        }
    }

    /**
     * Formats the check-in Calendar as yyyy-MM-dd; these getters are what carry both dates into
     * the JSON.
     */
    @JSONField(name = "CheckInDate")
    public String getCheckInDate() {
        return DateTimeUtils.formatDateByPattern(this.CheckInDate, "yyyy-MM-dd");
    }

    @JSONField(name = "CheckOutDate")
    public String getCheckOutDate() {
        return DateTimeUtils.formatDateByPattern(this.CheckOutDate, "yyyy-MM-dd");
    }
}
