/*
 * Detail section combining a LocationInfo object with a traffic description string.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.LocationInfo;

public class HouseLocationData extends DetailBaseData {
    public String trafficIntro; //交通描述
    public LocationInfo locationInfo;

    public HouseLocationData(int type, String title) {
        super(type, title);
    }
}
