/*
 * Fetches product filter data from the product repository and delivers it to a caller-supplied
 * callback. One fixed repository callback is kept in a field instead of a per-call adapter. It
 * forwards to whichever caller callback the latest getFilterData call stored.
 */
package com.velralio.android.youfang.mvp.domain.interactor.filter;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;

import java.util.List;

public class FilterInteractor {
    private ProductRepository repository;
    private Callback callback;

    public FilterInteractor(ProductRepository repository) {
        this.repository = repository;
    }

    private final ProductRepository.FilterCallback filterCallback =
            new ProductRepository.FilterCallback() {
                @Override
                public void onFilterDataLoaded(List<ResultFilters> resultFilters) {
                    callback.onFilterDataLoaded(resultFilters);
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    callback.onError(errorBundle);
                }
            };

    public void getFilterData(Callback callback) {
        // Stored before the repository call so that a result delivered immediately already finds
        // the caller's callback. A later call replaces it, so a result still pending from an
        // earlier call goes to the newer callback.
        this.callback = callback;
        repository.getFilterData(filterCallback);
    }

    public interface Callback {

        void onFilterDataLoaded(List<ResultFilters> resultFilters);

        void onError(ErrorBundle errorBundle);
    }
}
