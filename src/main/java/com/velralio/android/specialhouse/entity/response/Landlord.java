/*
 * Holds the landlord's name, picture URL and id, bound from public fields; the id is a string
 * here.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class Landlord {
	@JSONField(name = "LandlordName")
	public String LandlordName;

	@JSONField(name = "LandlordPicUrl")
	public String LandlordPicUrl;

	@JSONField(name = "LandlordId")
	public String LandlordId;
}
