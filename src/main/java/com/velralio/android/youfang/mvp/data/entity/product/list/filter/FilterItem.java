/*
 * Holds one filter option from JSON, plus a local selection flag that is never serialized.
 */
package com.velralio.android.youfang.mvp.data.entity.product.list.filter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FilterItem implements Serializable {

	@JSONField(name = "Name")
	public String Name;
	
	@JSONField(name = "Value")
	public int Value;
	
//	 是否选中
	@JSONField(serialize = false)
	public boolean isSelected;
	
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof FilterItem) {
			// Name and isSelected are ignored, so list lookups match options by Value alone.
			return ((FilterItem) o).Value == this.Value;
		}
		return false;
	}
}
