/*
 * Plain request bean for the order confirm-info call; its public fields carry the query values as
 * sent.
 */
package com.velralio.android.specialhouse.payment.bean;

import com.velralio.framework.netmid.request.RequestOption;

public class GetApartmentOrderConfirmInfoReq extends RequestOption {
	public int OrderId;
	public boolean IsPrePay;
	public int PayStatus;
	public int AuthorizeType;
	public boolean IsVouch;
	public boolean IsInstant;
}
