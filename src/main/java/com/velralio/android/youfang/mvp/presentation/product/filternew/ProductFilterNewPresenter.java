/*
 * Asks FilterInteractor for the filter groups and forwards a successful result to the view's
 * initRecyclerView.
 */
package com.velralio.android.youfang.mvp.presentation.product.filternew;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.filter.FilterInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.List;

public class ProductFilterNewPresenter extends BasePresenter<ProductFilterNewView> {
    private FilterInteractor filterInteractor;

    public ProductFilterNewPresenter(FilterInteractor filterInteractor) {
        this.filterInteractor = filterInteractor;
    }

    /**
     * Each call starts a new load. onError is empty, so a failed load leaves the view unchanged
     * and only a later call retries.
     */
    public void getFiltersData() {
        filterInteractor.getFilterData(new FilterInteractor.Callback() {
            @Override
            public void onFilterDataLoaded(List<ResultFilters> resultFilters) {
                getView().initRecyclerView(resultFilters);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
            }
        });
    }

}
