package com.velralio.android.specialhouse.entity.response;

/**
 * 房间每天的价格
 * 
 * 
 */

public class PriceDetailItem {
	/**
	 * 日期
	 */
	public String Date;

	/**
	 * 原始价价格
	 */
	public double OriginalPrice;

}
