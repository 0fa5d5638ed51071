/*
 * Carries the fields for a house suggestion search, each written under the capitalised key from
 * its JSONField annotation.
 */
package com.velralio.android.youfang.mvp.presentation.entity.search;

import com.alibaba.fastjson.annotation.JSONField;

public class SearchHouseSugNewReq {
	@JSONField(name = "Query")
	public String Query;
	@JSONField(name = "CheckInDate")
	public String CheckInDate;
	@JSONField(name = "CheckOutDate")
	public String CheckOutDate;
	@JSONField(name = "CurrentCityId")
	public String CurrentCityId;
	@JSONField(name = "SearchCityId")
	public String SearchCityId;
	@JSONField(name = "PoiInfo")
	public String PoiInfo;
	@JSONField(name = "SaleChannel")
	public String SaleChannel;
	/**
	 * Limit is a primitive, so it is sent as 0 when never set rather than being left out like a
	 * null string.
	 */
	@JSONField(name = "Limit")
	public int Limit;
}
