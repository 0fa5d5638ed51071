/*
 * Holds one facility entry of HouseBaseInfo.Facilities; the id, title and type code all stay
 * strings even where the values are numeric.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class DetailsFacility {

	/**
	 * FacilityId : 4420 FacilityTitle : 递烟气区 FacilityTypeCode : 100033
	 */
	@JSONField(name = "FacilityId")
	public String FacilityId;
	@JSONField(name = "FacilityTitle")
	public String FacilityTitle;
	@JSONField(name = "FacilityTypeCode")
	public String FacilityTypeCode;
}
