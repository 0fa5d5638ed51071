/*
 * Search entry holding one business item and a search city alongside the base type and title; both
 * start null until a caller assigns them.
 */
package com.velralio.android.youfang.mvp.presentation.product.list.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.BusinessItem;
import com.velralio.android.youfang.mvp.presentation.entity.City;

public class SearchMoreData extends SearchEmptyBaseData {

    public BusinessItem businessItem;
    public City searchCity;

    public SearchMoreData(int type, String title) {
        super(type, title);
    }
}
