/*
 * Asks for one order's details by its GorderId, with a tag type and user type. Both boxed Integers
 * may be left null.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetOrderDetailRequst extends RequestOption {
	private static final long serialVersionUID = -2238629988658435680L;
	@JSONField(name = "GorderId")
	public String GorderId;
	@JSONField(name = "TagType")
	public Integer TagType;
	@JSONField(name = "UserType")
	public Integer UserType;
}
