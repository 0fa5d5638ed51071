/*
 * Detail section listing OtherHouse entries together with a single cspot distance string.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;

import java.util.List;

public class HouseListData extends DetailBaseData {
    public List<OtherHouse> houses;
    public String cspot; //其他房源到点的实际距离，例"100米"

    public HouseListData(int type, String title) {
        super(type, title);
    }
}
