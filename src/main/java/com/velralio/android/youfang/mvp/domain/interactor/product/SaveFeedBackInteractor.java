/*
 * Submits feedback via the product repository and tells the caller's Callback whether it was
 * saved, with no payload on success and an ErrorBundle on failure. One reusable repository
 * callback forwards to the callback field, so the listener from the latest saveFeedBackInfo call
 * gets every result that arrives after it.
 */
package com.velralio.android.youfang.mvp.domain.interactor.product;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.FeedBackParam;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;

public class SaveFeedBackInteractor {
    public interface Callback {
        void onSaveFeedBackInfo();
        void onError(ErrorBundle error);
    }


    final ProductRepository.SaveFeedBackInfoCallback saveCallback = new ProductRepository.SaveFeedBackInfoCallback() {
        @Override
        public void onSaveFeedBackInfo() {
            callback.onSaveFeedBackInfo();
        }

        @Override
        public void onError(ErrorBundle error) {
            callback.onError(error);
        }
    };

    private Callback callback;

    private ProductRepository repository;

    public SaveFeedBackInteractor(ProductRepository repository) {
        this.repository = repository;
    }

    public void saveFeedBackInfo(FeedBackParam param,Callback callback) {
        this.callback = callback;
        repository.saveFeedBackInfo(param,saveCallback);
    }
}
