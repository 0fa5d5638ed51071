/*
 * Request body for a house search list, serialized by fastjson. Both constructors set up paging
 * for the first page at 20 per page with HouseCount -1, set NeedFilterFacet to 1, and create
 * ExtendInfo with a fresh trace id. Check-in and check-out are held as Calendar objects and reach
 * JSON only as yyyy-MM-dd strings through the annotated getters.
 */
package com.velralio.android.youfang.mvp.presentation.entity.list;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.entity.area.AreaItem;
import com.velralio.android.youfang.mvp.data.entity.product.list.SearchListPageInfo;
import com.velralio.android.youfang.mvp.data.entity.product.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.entity.City;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class SearchListParam implements Serializable {

	public SearchListParam() {
		// Two separate Calendar instances are created, so shifting the check-out date leaves
		// check-in alone.
		CheckInDate = CalendarUtils.getCalendarInstance();
		CheckOutDate = CalendarUtils.getCalendarInstance();
		CheckInDate.get(Calendar.HOUR_OF_DAY);
		// Check-out is moved DEFAULT_CHECKIN_CHECKOUT_DAYS days past now; if the constant were 1,
		// it would be the same time tomorrow.
		CheckOutDate.add(Calendar.DATE, SpecialHouseConstants.DEFAULT_CHECKIN_CHECKOUT_DAYS);
		NeedFilterFacet = 1;
		PageInfo = new SearchListPageInfo();
		PageInfo.HouseCount = -1;
		PageInfo.PageIndex = 0;
		PageInfo.PageSize = 20;
		ExtendInfo = new SearchListExtendInfo();
		// The trace id is the current millis plus a random value in [0, 10), turned into a
		// double's string. For example, 1700000000000 + 3.25 gives "1.70000000000325E12", because
		// Double.toString uses E notation at this size.
		ExtendInfo.SearchTraceId=""+(System.currentTimeMillis()+Math.random()*10);
	}

	/**
	 * The given calendars are stored without copying, so later changes to inCal or outCal show up
	 * in this request; a null one would reach the date getters as null.
	 */
	public SearchListParam(Calendar inCal, Calendar outCal) {
		CheckInDate = inCal;
		CheckOutDate = outCal;
		NeedFilterFacet = 1;
		PageInfo = new SearchListPageInfo();
		PageInfo.HouseCount = -1;
		PageInfo.PageIndex = 0;
		PageInfo.PageSize = 20;
		ExtendInfo = new SearchListExtendInfo();
		ExtendInfo.SearchTraceId=""+(System.currentTimeMillis()+Math.random()*10);
		// UserId is filled only in plugin mode and otherwise stays null; the no-arg constructor
		// never sets it.
		if(YouFangUtils.isPlugin()){
			ExtendInfo.UserId = Account.getInstance().getUserId();
		}
	}

	@JSONField(name = "CurrentCity")
	public City CurrentCity;
	@JSONField(name = "SearchCity")
	public City SearchCity;
	@JSONField(name = "SearchType")
	public int SearchType;
	@JSONField(name = "SearchKeyWord")
	public String SearchKeyWord;

	// yyyy-MM-dd
	public Calendar CheckInDate;

	public Calendar CheckOutDate;

	@JSONField(name = "PoiInfo")
	public SearchListPoiInfo PoiInfo;

	public String SaleChannel;

	@JSONField(name = "PageInfo")
	public SearchListPageInfo PageInfo;

	@JSONField(name = "PriceRange")
	public SearchListPriceRange PriceRange;

	@JSONField(name = "LocationFilter")
	public AreaItem LocationFilter;

	@JSONField(name = "CommonFilters")
	public List<ResultFilters> CommonFilters;
	@JSONField(name = "OrderByType")
	public int OrderByType = 1;

	@JSONField(name = "ImageSize")
	public int ImageSize = 0;

	@JSONField(name = "NeedFilterFacet")
	public int NeedFilterFacet;
	
	@JSONField (name="ExtendInfo")
	public SearchListExtendInfo ExtendInfo;

	/**
	 * @return the checkInDate
	 */
	@JSONField(name = "CheckInDate")
	public String getCheckInDate() {
		// Sends the check-in Calendar as a zero-padded year-month-day string under the CheckInDate
		// key.
		return DateTimeUtils.formatDateByPattern(CheckInDate, "yyyy-MM-dd");
	}

	/**
	 * @return the checkOutDate
	 */
	@JSONField(name = "CheckOutDate")
	public String getCheckOutDate() {
		// Sends the check-out Calendar in the same yyyy-MM-dd form under the CheckOutDate key.
		return DateTimeUtils.formatDateByPattern(CheckOutDate, "yyyy-MM-dd");
	}
}
