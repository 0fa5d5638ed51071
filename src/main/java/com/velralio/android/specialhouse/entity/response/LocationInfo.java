/*
 * Holds a listing's location as text descriptions plus two separate longitude and latitude pairs.
 * The coordinates are primitive doubles, so a missing one reads 0.0 instead of null.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class LocationInfo {
	@JSONField(name = "CityDesc")
	public String CityDesc;

	@JSONField(name = "DistrictDesc")
	public String DistrictDesc;

	@JSONField(name = "BusinessAreaDesc")
	public String BusinessAreaDesc;

	@JSONField(name = "AddressDesc")
	public String AddressDesc;

	@JSONField(name = "Longitude")
	public double Longitude;
	@JSONField(name = "BaiduLng")
	public double BaiduLng;
	@JSONField(name = "Latitude")
	public double Latitude;
	@JSONField(name = "BaiduLat")
	public double BaiduLat;
}
