/*
 * Serializable point-of-interest filter holding a latitude and longitude as doubles and an integer
 * radius, each under its own JSON key.
 */
package com.velralio.android.youfang.mvp.presentation.entity.list;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchListPoiInfo implements Serializable {
	@JSONField(name = "Lat")
	public double Lat;
	@JSONField(name = "Lng")
	public double Lng;
	@JSONField(name = "Radius")
	public int Radius;
}
