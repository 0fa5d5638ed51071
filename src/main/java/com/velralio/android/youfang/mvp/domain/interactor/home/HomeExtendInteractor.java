/*
 * Loads extra home-page information for an advert JSON object through the product repository and
 * passes the result or error to the caller. The caller's callback is stored in a field, and a
 * single reused repository callback forwards to it. Results therefore reach the callback supplied
 * by the most recent getHomeExtendData call.
 */
package com.velralio.android.youfang.mvp.domain.interactor.home;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ExtendInfo;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;

public class HomeExtendInteractor {


    private ProductRepository mProductRepository;
    private Callback mCallBack;

    public HomeExtendInteractor(ProductRepository productRepository) {
        mProductRepository = productRepository;
    }

    public void getHomeExtendData(JSONObject advert, Callback callback) {
        // Assigned before the repository call so the shared adapter has a target even if the
        // repository answers at once.
        mCallBack = callback;
        mProductRepository.getHomeExtendInfo(advert, extendCallback);
    }

    private final ProductRepository.HomeExtendInfoCallback extendCallback =
            new ProductRepository.HomeExtendInfoCallback() {
                @Override
                public void onExtendDataLoaded(ExtendInfo extendInfo) {
                    mCallBack.onExtendDataLoaded(extendInfo);
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    mCallBack.onError(errorBundle);
                }
            };

    public interface Callback {

        void onExtendDataLoaded(ExtendInfo extendInfo);

        void onError(ErrorBundle errorBundle);
    }
}
