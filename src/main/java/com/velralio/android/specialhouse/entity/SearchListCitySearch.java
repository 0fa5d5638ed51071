/*
 * Serializable city search condition holding city id, city name and keyword.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

public class SearchListCitySearch implements Serializable {
	//城市id
	public String CityID;
	//城市名称
	public String CityName;
	//搜索关键词
	public String KeyWord;
}
