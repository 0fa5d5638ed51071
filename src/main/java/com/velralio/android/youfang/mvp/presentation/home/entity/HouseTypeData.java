/*
 * A home-page section of house types as NavigationItems; its only constructor takes a navigation
 * item and leaves houseTypeList null.
 */
package com.velralio.android.youfang.mvp.presentation.home.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;

import java.util.List;

/**
 * 房源类型
 *
 */

public class HouseTypeData extends HomeDataBase {
    public List<NavigationItem> houseTypeList;

    public HouseTypeData(int type, String title, NavigationItem item) {
        super(type, title, item);
    }
}
