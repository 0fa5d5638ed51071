/*
 * Fetches product details through ProductRepository and passes the response or ErrorBundle back to
 * the caller's Callback. getDetailsData saves the callback in a field, and the single
 * detailsCallback instance forwards to whichever callback that field holds when the repository
 * answers.
 */
package com.velralio.android.youfang.mvp.domain.interactor.product;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;

/**
 * @business 产品详情业务类
 */
public class DetailsInteractor {

    private ProductRepository repository;

    public DetailsInteractor(ProductRepository repository) {
        this.repository = repository;
    }

    private Callback callback;

    /**
     * @param param    请求参数
     * @param callback 回调
     */
    public void getDetailsData(GetProductDetailsReq param, Callback callback) {
        // The callback is stored before the request so it is in place even if the repository
        // answers at once. A newer call replaces it for any answer still pending.
        this.callback = callback;
        repository.getDetailsData(param, detailsCallback);
    }


    final ProductRepository.DetailsCallback detailsCallback = new ProductRepository.DetailsCallback() {
        @Override
        public void onDetailsDataLoaded(ProductDetailsResp data) {
            callback.onDetailsDataLoaded(data);
        }

        @Override
        public void onError(ErrorBundle error) {
            callback.onError(error);
        }
    };

    /**
     * @business 产品详情回调接口
     */
    public interface Callback {
        void onDetailsDataLoaded(ProductDetailsResp data);

        void onError(ErrorBundle error);
    }
}
