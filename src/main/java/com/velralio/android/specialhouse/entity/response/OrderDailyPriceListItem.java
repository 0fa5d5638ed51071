/*
 * Serializable daily price line of an order, whose JSON keys are fixed by JSONField names equal to
 * the field names.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 每天价格详情
 * 
 * 
 */

public class OrderDailyPriceListItem implements Serializable {
	/**
	 * 每天购买数量
	 */
	@JSONField(name = "BuyAccount")
	public int BuyAccount;

	/**
	 * 详细时间
	 */
	@JSONField(name = "Date")
	public String Date;

	/**
	 * 销售价格
	 */
	@JSONField(name = "SalePrice")
	public double SalePrice;

	/**
	 * The discount is kept as a string, unlike the double sale price.
	 */
	@JSONField(name = "DiscountMoney")
	public String DiscountMoney;
}
