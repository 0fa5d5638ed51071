/*
 * A home-page section for one recommended House held in houseItem, which both constructors leave
 * null; only the three-argument constructor sets nav.
 */
package com.velralio.android.youfang.mvp.presentation.home.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;

/**
 * 精选推荐
 *
 */

public class RecommendHouseData extends HomeDataBase {
    public House houseItem;

    public RecommendHouseData(int type, String title) {
        super(type, title);
    }

    public RecommendHouseData(int type, String title, NavigationItem item) {
        super(type, title, item);
    }
}
