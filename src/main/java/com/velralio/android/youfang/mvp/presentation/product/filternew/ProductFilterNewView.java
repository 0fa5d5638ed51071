/*
 * The contract the filter presenter calls once groups load; ProductFilterFragment builds its
 * adapter from them.
 */
package com.velralio.android.youfang.mvp.presentation.product.filternew;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface ProductFilterNewView extends BaseView {
    void initRecyclerView(List<ResultFilters> inputFilters);
}
