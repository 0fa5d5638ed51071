/*
 * Holds the three text descriptions of a listing; the key HouseArountDesc is spelled as the server
 * sends it and must stay that way.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class ExtendedDescription {
	@JSONField(name = "HouseDesc")
	public String HouseDesc;

	@JSONField(name = "HouseArountDesc")
	public String HouseArountDesc;

	@JSONField(name = "GuestDemandDesc")
	public String GuestDemandDesc;
}
