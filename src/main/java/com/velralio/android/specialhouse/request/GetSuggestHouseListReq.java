/*
 * Pages through suggested houses for a user and city. IsPosition flags a search by position, which
 * uses the longitude and latitude fields.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * The lowercase fields are sent under capitalized JSON keys through their JSONField names.
 */
public class GetSuggestHouseListReq extends RequestOption {
	// 用户Id
	@JSONField(name = "UserId")
	public String userId;
	// 城市Id
	@JSONField(name = "CityID")
	public String cityId;
	// 城市名称
	@JSONField(name = "CityName")
	public String cityName;
	// 是否是根据位置搜索
	@JSONField(name = "IsPosition")
	public boolean IsPosition;
	// 经度
	@JSONField(name = "Longitude")
	public double Longitude;
	// 纬度
	@JSONField(name = "Latitude")
	public double Latitude;
	// 页码
	@JSONField(name = "PageIndex")
	public int pageIndex;
	// 每页数量
	@JSONField(name = "PageSize")
	public int pageSize;

}
