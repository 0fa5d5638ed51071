package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 获取订单详情价格信息
 * 
 * 
 */

public class OrderPriceDetail implements Serializable {

	/**
	 * 明细描述
	 */
	@JSONField(name = "DetailDescription")
	public String DetailDescription;

	/**
	 * 折扣描述
	 */
	@JSONField(name = "DiscountDescription")
	public String DiscountDescription;

	/**
	 * 折扣率
	 */
	@JSONField(name = "DiscountRate")
	public String DiscountRate;

	/**
	 * 线下支付押金金额
	 */
	@JSONField(name = "OfflineDepositAmount")
	public double OfflineDepositAmount;

	/**
	 * 线下押金支付描述
	 */
	@JSONField(name = "OfflineDepositDescription")
	public String OfflineDepositDescription;

	/**
	 * 线上支付押金金额
	 */
	@JSONField(name = "OnlineDepositAmount")
	public double OnlineDepositAmount;

	/**
	 * 线上押金支付描述
	 */
	@JSONField(name = "OnlineDepositDescription")
	public String OnlineDepositDescription;

	/**
	 * 线上支付金额
	 */
	@JSONField(name = "OnlinePayAmount")
	public double OnlinePayAmount;

	/**
	 * 线上支付描述
	 */
	@JSONField(name = "OnlinePayDescription")
	public String OnlinePayDescription;

	/**
	 * 每天价格列表
	 */
	@JSONField(name = "OrderDailyPriceList")
	public List<OrderDailyPriceListItem> OrderDailyPriceList;
}
