/*
 * Price bounds sent as the fastjson fields Low and High; the no-arg constructor leaves Low at 0
 * and High at Integer.MAX_VALUE, so only the lower bound applies.
 */
package com.velralio.android.youfang.mvp.presentation.product.list.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchListPriceRange implements Serializable {
	@JSONField(name = "Low")
	public int Low = 0;
	@JSONField(name = "High")
	public int High = Integer.MAX_VALUE;

	public SearchListPriceRange(){};

	public SearchListPriceRange(int Low, int High){
		this.Low = Low;
		this.High = High;
	};
}
