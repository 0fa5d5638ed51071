/*
 * Request options for the house search list, serialized by fastjson under the JSONField names,
 * with the two Calendar dates sent through getters as yyyy-MM-dd strings. Both constructors set
 * the same paging and trace defaults and call setHusky with ProductAPI.searchListNew. Only the
 * two-date constructor also copies the account user id, and only when YouFangUtils.isPlugin() is
 * true. hasSpecial4Filter inspects a request once it is built.
 */
package com.velralio.android.youfang.mvp.presentation.product.list.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.data.repository.product.ProductAPI;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.SearchListPageInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.Calendar;
import java.util.List;

public class SearchListParam extends RequestOption {

	public Calendar CheckInDate;
	public Calendar CheckOutDate;
	@JSONField(name = "SearchCity")
	public City SearchCity;
	@JSONField(name = "CurrentCity")
	public City CurrentCity;
	@JSONField(name = "SearchKeyWord")
	public String SearchKeyWord;
	@JSONField(name = "SearchType")
	public int SearchType;
	/**
	 * Sent as 1 unless a caller sets another order.
	 */
	@JSONField(name = "OrderByType")
	public int OrderByType = 1;
	@JSONField(name = "NeedFilterFacet")
	public int NeedFilterFacet ;
	@JSONField(name = "PriceRange")
	public SearchListPriceRange PriceRange;
	@JSONField(name = "PageInfo")
	public SearchListPageInfo PageInfo;
	@JSONField(name = "LocationFilter")
	public AreaItem LocationFilter;
	@JSONField(name = "PoiInfo")
	public SearchListPoiInfo PoiInfo;
	@JSONField(name = "ExtendInfo")
	public SearchListExtendInfo ExtendInfo;
	@JSONField(name = "CommonFilters")
	public List<ResultFilters> CommonFilters;
	@JSONField(name = "ImageSize")
	public int ImageSize = 0;

	public String SaleChannel;
	@JSONField(name = "ActivityCode")
	public String ActivityCode;
	public SearchListParam(){
		NeedFilterFacet = 1;
		// Paging starts at index 0 with 20 per page and HouseCount -1.
		PageInfo = new SearchListPageInfo();
		PageInfo.HouseCount = -1;
		PageInfo.PageIndex = 0;
		PageInfo.PageSize = 20;
		ExtendInfo = new SearchListExtendInfo();
		// A long plus a double gives a double, so the id is that double's string form:
		// 1000000000000 + 2.5 becomes "1.0000000000025E12".
		ExtendInfo.SearchTraceId = System.currentTimeMillis() + Math.random() * 10 + "";
        setHusky(ProductAPI.searchListNew);

    }

	public SearchListParam(Calendar checkInCalendar, Calendar checkOutCalendar){
		this.CheckInDate = checkInCalendar;
		this.CheckOutDate = checkOutCalendar;
        NeedFilterFacet = 1;
		PageInfo = new SearchListPageInfo();
        PageInfo.HouseCount = -1;
        PageInfo.PageIndex = 0;
        PageInfo.PageSize = 20;
        ExtendInfo = new SearchListExtendInfo();
        ExtendInfo.SearchTraceId = System.currentTimeMillis() + Math.random() * 10 + "";
        // Only this constructor fills UserId, and only when isPlugin() holds.
        if (YouFangUtils.isPlugin()) {
			ExtendInfo.UserId = Account.getInstance().getUserId();
        }
        setHusky(ProductAPI.searchListNew);
	}

	/**
	 * Null when unset; otherwise only the date part is sent, formatted as yyyy-MM-dd.
	 */
	@JSONField(name = "CheckInDate")
	public String getCheckInDate() {
		return CheckInDate == null ? null : DateTimeUtils.formatDateByPattern(CheckInDate, "yyyy-MM-dd");
	}
	@JSONField(name = "CheckOutDate")
	public String getCheckOutDate() {
		return CheckOutDate == null ? null : DateTimeUtils.formatDateByPattern(CheckOutDate, "yyyy-MM-dd");
	}

	/**
	 * True when a price range is set or any common filter has FilterType 2, 3 or 5; false for a
	 * null request. For example, types [1, 4] give false and [1, 3] give true.
	 */
	public static boolean hasSpecial4Filter(SearchListParam searchListParam) {
		if (searchListParam != null) {
			if (searchListParam.PriceRange != null) {
				return true;
			}
			if (searchListParam.CommonFilters != null && searchListParam.CommonFilters.size() > 0) {
                for (int i = 0; i < searchListParam.CommonFilters.size(); i++) {
					int type = searchListParam.CommonFilters.get(i).FilterType;
					if (2 == type || 5 == type || 3 == type) {
                        return true;
					}
                }
            }
		}
		return false;
	}

}
