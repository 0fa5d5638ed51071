/*
 * Holds three descriptive texts of a listing under the keys HouseAroundDescription,
 * ApartmentDescription and GuestDemandDescription, which differ from the keys of
 * ExtendedDescription.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseOtherDesc implements Serializable {
	@JSONField(name = "HouseAroundDescription")
	public String HouseAroundDescription;

	@JSONField(name = "ApartmentDescription")
	public String ApartmentDescription;

	@JSONField(name = "GuestDemandDescription")
	public String GuestDemandDescription;
}
