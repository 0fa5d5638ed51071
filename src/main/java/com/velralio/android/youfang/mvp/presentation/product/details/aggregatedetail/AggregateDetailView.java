package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

/**
 * 套餐详情页面View
 */

public interface AggregateDetailView extends BaseView {
}
