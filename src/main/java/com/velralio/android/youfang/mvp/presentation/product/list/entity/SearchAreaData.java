/*
 * Search entry that carries a list of business items alongside the base type and title; the list
 * stays null until assigned.
 */
package com.velralio.android.youfang.mvp.presentation.product.list.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.BusinessItem;

import java.util.List;

public class SearchAreaData extends SearchEmptyBaseData {

    public List<BusinessItem> areaArrayList;

    public SearchAreaData(int contentTye, String contentTitle) {
        super(contentTye, contentTitle);
    }

}
