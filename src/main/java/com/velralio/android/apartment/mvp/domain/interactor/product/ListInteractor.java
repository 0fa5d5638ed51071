/*
 * Fetches search list data through ProductRepository and hands the result or the error to a
 * caller-supplied Callback. Every request reuses the single listCallback adapter, which forwards
 * to whatever callback field holds when the repository answers. A newer getListData call therefore
 * replaces the callback, and a reply to an earlier request is delivered to the most recent caller.
 */
package com.velralio.android.apartment.mvp.domain.interactor.product;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.SearchListResponse;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;

public class ListInteractor {
    private ProductRepository repository;

    public ListInteractor(ProductRepository repository) {
        this.repository = repository;
    }

    public interface Callback {
        void onListDataLoaded(SearchListResponse data);
        void onError(ErrorBundle error);
    }

    /**
     * Holds only the callback of the latest getListData call; listCallback reads it at delivery
     * time.
     */
    private Callback callback;

    /**
     * Created once per interactor and passed to the repository on every request.
     */
    final ProductRepository.ListCallback listCallback = new ProductRepository.ListCallback() {
        @Override
        public void onListDataLoaded(SearchListResponse data) {
            callback.onListDataLoaded(data);
        }

        @Override
        public void onError(ErrorBundle error) {
            callback.onError(error);
        }
    };

    public void getListData(SearchListParam param, final Callback callback) {
        // Stored before the repository call so that a repository answering synchronously already
        // finds the callback in place.
        this.callback = callback;
        repository.getListData(param, listCallback);
    }
}
