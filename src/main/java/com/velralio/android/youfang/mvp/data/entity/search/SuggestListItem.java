/*
 * Serializable search suggestion that holds a place's id, name, type, coordinates and text for
 * display, with equality defined over its identifying fields.
 */
package com.velralio.android.youfang.mvp.data.entity.search;

import java.io.Serializable;

public class SuggestListItem implements Serializable{

	private static final long serialVersionUID = 1L;
	public boolean isClickSug; // 是否点击固定词

	public double Lat;	
	public double Lon;
	public String Id;
	public String Name;
	public  int Type;
	public String TypeName;
	public String Price;
	public String BusinessAreaName;
	public String Distance; // 距离
	public String CityName;  
	public String CityId;
	
	/**
	 * 只比较Id、 坐标经纬度 、 Type 、 名字
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof SuggestListItem) {
			SuggestListItem suggestListItem = (SuggestListItem) o;
			// If this item's Id or Name is null, the call throws and the catch swallows it, so the
			// item equals nothing. Coordinates must match exactly as doubles.
			try {
				return this.Id.equals(suggestListItem.Id)
				&& this.Lat == suggestListItem.Lat
				&& this.Lon == suggestListItem.Lon
				&& this.Type == suggestListItem.Type
				&& this.Name.equals(suggestListItem.Name);
			} catch (Exception e) {
			}
		}
		return false;
	}

}
