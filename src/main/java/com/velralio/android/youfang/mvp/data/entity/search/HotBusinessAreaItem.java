/*
 * One named entry with a color string, both read from JSON.
 */
package com.velralio.android.youfang.mvp.data.entity.search;

import com.alibaba.fastjson.annotation.JSONField;

public class HotBusinessAreaItem {
	@JSONField(name = "Name")
	public  String Name;
	@JSONField(name = "Color")
	public String Color;
}
