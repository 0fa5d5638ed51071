/*
 * Request options for house suggestions: city id, query text, check-in and check-out dates, sale
 * channel and a result count limit.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class HouseSuggestVReq extends RequestOption {
	
	public String CityId;
	
	public String Query;
	
	public String CheckInDate;
	
	public String CheckOutDate;
	
	/**
	 * 渠道来源
	 */
	@JSONField(name = "SaleChannel")
	public String SaleChannel;
	
	/**
	 * 返回条数
	 */
	public int Limit;
}
