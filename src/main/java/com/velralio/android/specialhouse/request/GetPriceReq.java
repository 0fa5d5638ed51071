/*
 * Asks for a house's price for check-in and check-out dates, with channel, rate plan, room type
 * and hotel ids.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

public class GetPriceReq extends RequestOption {
	private static final long serialVersionUID = -1677965199443610633L;
	public long HouseId;
	public String CheckinDate;
	public String CheckoutDate;
	public int ChannelId;
	public String RatePlanId;
	public String RoomTypeId;
	public String HotelId;

	/**
	 * Only passes the headers to the parent unchanged.
	 */
	@Override
	public void setHttpHeader(Map<String,String> httpHeader){
		super.setHttpHeader(httpHeader);
	}
}
