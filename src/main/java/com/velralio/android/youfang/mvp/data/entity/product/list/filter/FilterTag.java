/*
 * Plain holder that pairs a filter's display text with its filter type.
 */
package com.velralio.android.youfang.mvp.data.entity.product.list.filter;

public class FilterTag {
	public String FilterText;
	public int FilterType;
}
