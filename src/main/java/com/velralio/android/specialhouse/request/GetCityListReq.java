/*
 * Carries the list of type strings sent with a city list request.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class GetCityListReq extends RequestOption {
	private static final long serialVersionUID = 1L;
	public List<String> Type;
}
