/*
 * Carries the single order id used to confirm a check-in.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class ConfirmCheckInRequest extends RequestOption {
	// 订单Id
	public String orderId;
}
