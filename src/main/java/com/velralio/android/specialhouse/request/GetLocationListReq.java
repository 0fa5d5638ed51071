/*
 * Requests locations for one city, given by its id and name.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetLocationListReq extends RequestOption {
	public String CityID;
	public String CityName;
}
