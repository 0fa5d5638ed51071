/*
 * A home-page section of hot houses. Both constructors leave hotHouseList null for the caller to
 * set, and only the three-argument constructor sets nav.
 */
package com.velralio.android.youfang.mvp.presentation.home.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;

import java.util.List;

/**
 * 热门房源
 *
 */

public class HotHouseData extends HomeDataBase {
    public List<House> hotHouseList;


    public HotHouseData(int type, String title) {
        super(type, title);
    }

    public HotHouseData(int type, String title, NavigationItem item) {
        super(type, title, item);
    }
}
