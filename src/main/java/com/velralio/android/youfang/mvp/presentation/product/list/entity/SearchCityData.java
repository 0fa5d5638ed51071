/*
 * Search entry that carries a list of cities on top of the base type and title; the list is null
 * until assigned.
 */
package com.velralio.android.youfang.mvp.presentation.product.list.entity;

import com.velralio.android.youfang.mvp.presentation.entity.City;

import java.util.List;

public class SearchCityData extends SearchEmptyBaseData{
    public List<City> cityArrayList;

    public SearchCityData(int contentTye, String contentTitle) {
        super(contentTye, contentTitle);
    }

}
