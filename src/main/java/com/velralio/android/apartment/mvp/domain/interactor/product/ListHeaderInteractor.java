/*
 * Loads the list header data by passing the request to ProductRepository and relaying its success
 * or error to the caller's Callback unchanged. The repository is the only state and is fixed at
 * construction, so calls do not affect one another.
 */
package com.velralio.android.apartment.mvp.domain.interactor.product;

import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.product.HeaderRequestParam;
import com.velralio.android.youfang.mvp.presentation.product.ListHeaderData;

public class ListHeaderInteractor {

    public ListHeaderInteractor(ProductRepository repository) {
        mProductRepository = repository;
    }

    private ProductRepository mProductRepository;

    public interface Callback {
        void onListHeaderDataLoaded(ListHeaderData data);

        void onError(ErrorBundle error);
    }

    /**
     * Each call wraps the caller's callback in its own repository callback, so overlapping
     * requests each reach the callback that started them; callback is used without a null check
     * and must not be null.
     */
    public void getListHeaderData(HeaderRequestParam param, final Callback callback) {

        mProductRepository.getListHeaderData(param, new ProductRepository.GetListHeaderCallBack() {
            @Override
            public void onListHeaderDataLoaded(ListHeaderData data) {
                callback.onListHeaderDataLoaded(data);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                callback.onError(errorBundle);
            }
        });

    }

}
