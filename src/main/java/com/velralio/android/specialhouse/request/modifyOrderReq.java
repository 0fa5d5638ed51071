/*
 * Carries the user id, GorderId and order id, all as strings, for an order modification.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class modifyOrderReq extends RequestOption {

	private static final long serialVersionUID = 3152575786461278592L;
	public String UserId;
	public String GorderId;
	public String OrderId;

}
