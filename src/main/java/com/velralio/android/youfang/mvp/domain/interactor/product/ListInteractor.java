/*
 * Serves two product queries through the product repository: a search list and a list of
 * operations ActivityItem entries. Search uses one reusable repository callback tied to the
 * callback field, while getOperations captures its listener in a fresh anonymous callback per
 * call, so only search results follow the most recently supplied listener.
 */
package com.velralio.android.youfang.mvp.domain.interactor.product;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ActivityItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.SearchListResponse;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.home.entity.OperationsParam;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;

import java.util.List;

public class ListInteractor {

    public interface Callback {
        void onListDataLoaded(SearchListResponse data);
        void onError(ErrorBundle error);
    }

    /**
     * Created once per interactor; it looks up the callback field on each delivery rather than
     * holding the caller's listener.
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

    private Callback callback;
    private ProductRepository repository;

    public ListInteractor(ProductRepository repository) {
        this.repository = repository;
    }

    /**
     * The field is replaced before the repository call, which matters if the repository reports
     * synchronously.
     */
    public void getListData(SearchListParam param, Callback callback){
        this.callback = callback;
        repository.getListData(param,listCallback);
    }

    public interface GetOperationsCallback {
        void onOperationsLoaded(List<ActivityItem> operationsDataList);
        void onError(ErrorBundle error);
    }



    /**
     * No field is written here, so an operations request and a search request can be outstanding
     * together without their results crossing.
     */
    public void getOperations(OperationsParam param, GetOperationsCallback getOperationsCallback){
        repository.getOperations(param, new ProductRepository.GetOperationsCallback() {
            @Override
            public void onOperationsLoaded(List<ActivityItem> operationsDataList) {
                getOperationsCallback.onOperationsLoaded(operationsDataList);
            }

            @Override
            public void onError(ErrorBundle error) {
                getOperationsCallback.onError(error);
            }
        });
    }
}
