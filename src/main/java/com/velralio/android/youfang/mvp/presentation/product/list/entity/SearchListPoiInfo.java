/*
 * Point-and-radius location sent as the fastjson fields Lat, Lng and Radius.
 */
package com.velralio.android.youfang.mvp.presentation.product.list.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchListPoiInfo implements Serializable {
	@JSONField(name = "Lat")
	public double Lat;
	@JSONField(name = "Lng")
	public double Lng;
	@JSONField(name = "Radius")
	public float Radius;
}
