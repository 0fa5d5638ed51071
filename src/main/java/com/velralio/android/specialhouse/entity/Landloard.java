/*
 * Maps a landlord's id, name and picture URL from JSON keys pinned by @JSONField.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Landloard {
	@JSONField(name = "LandlordId")
	public String LandlordId;
	@JSONField(name = "LandlordName")
	public String LandlordName;
	@JSONField(name = "LandlordPicUrl")
	public String LandlordPicUrl;
}
