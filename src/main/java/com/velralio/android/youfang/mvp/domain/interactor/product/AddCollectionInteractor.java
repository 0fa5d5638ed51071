/*
 * Passes a collect request from the presentation layer to the product repository and relays the
 * outcome. getAddCollectData saves the caller's callback, then gives the parameters to the
 * repository together with a fixed adapter. The adapter forwards success or error to the saved
 * callback.
 */
package com.velralio.android.youfang.mvp.domain.interactor.product;

import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.entity.CollectionParam;

public class AddCollectionInteractor {

    private ProductRepository repository;

    public AddCollectionInteractor(ProductRepository repository) {
        this.repository = repository;
    }

    public interface Callback {
        void onAddCollectStatusDataLoaded();
        void onError(ErrorBundle error);
    }

    private Callback callback;

    final ProductRepository.AddCollectCallback addCollectionCallback = new ProductRepository.AddCollectCallback() {
        @Override
        public void onAddCollectDataLoaded() {
            callback.onAddCollectStatusDataLoaded();
        }

        @Override
        public void onError(ErrorBundle error) {
            callback.onError(error);
        }
    };

    public void getAddCollectData(CollectionParam productParam, Callback callback){
        // Set before the request, so a result reported during the call still finds the callback. A
        // later call replaces it for any result still pending.
        this.callback = callback;
        repository.getAddCollectStatus(productParam, addCollectionCallback);
    }
}
