/*
 * Search entry holding one house and an isShowCity flag plus the base type and title; both fields
 * keep Java defaults until set.
 */
package com.velralio.android.youfang.mvp.presentation.product.list.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;

public class SearchHouseData extends SearchEmptyBaseData {
    public House houseItem;
    public boolean isShowCity;

    public SearchHouseData(int type, String title) {
        super(type, title);
    }

}
