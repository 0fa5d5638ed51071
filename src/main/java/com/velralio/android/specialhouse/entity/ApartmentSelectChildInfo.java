/*
 * Serializable holder for a group of ApartmentSearchChildDataInfo items, set through the
 * constructor or setter and returned as is; toString prints the group under the label
 * SelectSerchChildInfo.
 */
package com.velralio.android.specialhouse.entity;

import com.velralio.infrastructure.entity.ElongTravelEntity;
import com.velralio.infrastructure.entity.Group;

import java.io.Serializable;

public class ApartmentSelectChildInfo implements Serializable,ElongTravelEntity{

	private Group<ApartmentSearchChildDataInfo> childDataInfos;

	/**
	 * Stores the given group reference itself, without copying it, and accepts null.
	 */
	public ApartmentSelectChildInfo(Group<ApartmentSearchChildDataInfo> _childDataInfos){
		this.childDataInfos = _childDataInfos;
	}
	public Group<ApartmentSearchChildDataInfo> getChildDataInfos() {
		return childDataInfos;
	}

	public void setChildDataInfos(Group<ApartmentSearchChildDataInfo> childDataInfos) {
		this.childDataInfos = childDataInfos;
	}

	@Override
	public String toString() {
		return "SelectSerchChildInfo [childDataInfos=" + childDataInfos + "]";
	}


}
