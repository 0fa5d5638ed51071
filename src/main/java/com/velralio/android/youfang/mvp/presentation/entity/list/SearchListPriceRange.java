/*
 * Serializable price filter whose defaults, 0 to Integer.MAX_VALUE, span every non-negative int
 * price until a caller narrows them.
 */
package com.velralio.android.youfang.mvp.presentation.entity.list;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchListPriceRange implements Serializable {
	@JSONField(name = "Low")
	public int Low = 0;
	@JSONField(name = "High")
	public int High = Integer.MAX_VALUE;
}
