/*
 * Passes a remove-from-collection request to the product repository and relays its result.
 * getDeleteCollectData saves the caller's callback and copies UserId, HouseId and Index into a
 * DeleteCollectionParam. It then hands that to the repository with an adapter that forwards
 * success or error to the saved callback.
 */
package com.velralio.android.youfang.mvp.domain.interactor.product;

import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.entity.CollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.DeleteCollectionParam;

public class DeleteCollectionInteractor {

    private ProductRepository repository;

    public DeleteCollectionInteractor(ProductRepository repository) {
        this.repository = repository;
    }

    public interface Callback {
        void onDeleteCollectStatusDataLoaded();
        void onError(ErrorBundle error);
    }

    private Callback callback;

    final ProductRepository.DeleteCollectCallback deleteCollectionCallback = new ProductRepository.DeleteCollectCallback() {
        @Override
        public void onDeleteCollectDataLoaded() {
            callback.onDeleteCollectStatusDataLoaded();
        }

        @Override
        public void onError(ErrorBundle error) {
            callback.onError(error);
        }
    };

    public void getDeleteCollectData(CollectionParam productParam, Callback callback){
        // Stored before the repository call, so a result reported during that call reaches this
        // caller. Each new call overwrites it, so a pending result goes to the latest callback.
        this.callback = callback;
        // The delete request carries the same ids as the collect request, bound to the delete endpoint.
        DeleteCollectionParam param = new DeleteCollectionParam();
        param.UserId = productParam.UserId;
        param.HouseId = productParam.HouseId;
        param.Index = productParam.Index;
        repository.getDeleteCollectStatus(param, deleteCollectionCallback);
    }
}
