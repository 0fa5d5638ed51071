/*
 * Lets the presenter hand the loaded filter groups, check state already applied, to the filter
 * screen.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

/**
 * 过滤器 View
 */

public interface ProductFilterView extends BaseView {

	void renderFeatureLabel(List<ResultFilters> featureLabelData);

}
