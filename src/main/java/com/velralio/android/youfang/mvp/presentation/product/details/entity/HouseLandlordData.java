/*
 * Detail section pairing a Landlord object with the showLandlord string; both stay null until
 * assigned.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.Landlord;

public class HouseLandlordData extends DetailBaseData {
    public Landlord landlord;
    public String showLandlord;//是否显示房东信息，枚举 Always  其他

    public HouseLandlordData(int type, String title) {
        super(type, title);
    }
}
