/*
 * Detail section pairing a free-text description with a list of HouseDescriptionsItems; both
 * fields stay null until filled.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseDescriptionsItems;

import java.util.List;

public class HouseDescriptionData extends DetailBaseData {
    public String description;
    public List<HouseDescriptionsItems> houseDescriptions;

    public HouseDescriptionData(int type, String title) {
        super(type, title);
    }
}
