/*
 * View contract through which the sale tag presenter passes SalesTagInfo entries to display via
 * renderList.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.saletag;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.SalesTagInfo;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface ISaleTagView extends BaseView {

    void renderList(List<SalesTagInfo> list);
}
