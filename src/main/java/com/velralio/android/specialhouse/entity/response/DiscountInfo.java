/*
 * Holds one DiscountInfos entry; the day count and the discount are strings that callers must
 * parse.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class DiscountInfo {
	@JSONField(name = "DayNum")
	public String DayNum;

	@JSONField(name = "Discount")
	public String Discount;
}
