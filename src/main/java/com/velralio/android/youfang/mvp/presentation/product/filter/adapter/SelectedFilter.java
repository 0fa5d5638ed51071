/*
 * Contract through which a filter adapter reports its currently selected items as one
 * ResultFilters.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter.adapter;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;

public interface SelectedFilter {
    ResultFilters getSelectedFilters();
}
