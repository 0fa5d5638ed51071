/*
 * Sends a city id, a query text and a limit for house suggestions.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class HouseSuggestReq extends RequestOption {

	public String CityId;
	public String Query;
	public int Limit;
}
