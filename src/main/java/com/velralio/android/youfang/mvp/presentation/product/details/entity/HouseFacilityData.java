/*
 * Detail section wrapping a list of Facilities objects; the list stays null until whoever builds
 * the section assigns it.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.Facilities;

import java.util.List;

public class HouseFacilityData extends DetailBaseData {

    public List<Facilities> facilities;

    public HouseFacilityData(int type, String title) {
        super(type, title);
    }
}
