/*
 * Pages through the houses listed under one landlord id, by page index and page size.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取房东名下的房源列表
 * 
 */
public class GetLandlordHouseListReq extends RequestOption {
	private static final long serialVersionUID = -1677965199443610633L;
	public long LandlordId;
	public int PageIndex;
	public int PageSize;
}
