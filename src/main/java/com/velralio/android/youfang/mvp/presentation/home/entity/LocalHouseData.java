/*
 * A home-page section of local houses. Both constructors leave localHouseList null for the caller
 * to set, and only the three-argument constructor sets nav.
 */
package com.velralio.android.youfang.mvp.presentation.home.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;

import java.util.List;

/**
 * 本地房源
 *
 */

public class LocalHouseData extends HomeDataBase {
    public List<House> localHouseList;

    public LocalHouseData(int type, String title) {
        super(type, title);
    }

    public LocalHouseData(int type, String title, NavigationItem item) {
        super(type, title, item);
    }
}
