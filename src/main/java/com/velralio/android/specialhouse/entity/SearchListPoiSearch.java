/*
 * Serializable point search: radius defaulting to 0, plus latitude and longitude.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

public class SearchListPoiSearch implements Serializable {
	//搜索半径
	public int Radius=0;
	//纬度
	public double Latitude;
	//经度
	public double Longitude;
}
