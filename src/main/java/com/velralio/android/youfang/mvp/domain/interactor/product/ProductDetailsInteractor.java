/*
 * Fetches a product's details and its traffic introduction from the product repository, each
 * through its own method and listener type. Both methods wrap the caller's listener in a new
 * anonymous repository callback per call and keep no state besides the repository, so detail and
 * traffic requests can overlap and each result reaches the listener given with its own request.
 */
package com.velralio.android.youfang.mvp.domain.interactor.product;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseTrafficResponse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseTrafficReq;

public class ProductDetailsInteractor {


    public interface Callback {
        void onDetailsDataLoaded(ProductDetailsResp data);
        void onError(ErrorBundle error);
    }

    private ProductRepository repository;

    public ProductDetailsInteractor(ProductRepository repository) {
        this.repository = repository;
    }

    /**
     * The caller's callback is captured per call; success forwards the ProductDetailsResp
     * untouched and failure forwards the ErrorBundle.
     */
    public void getDetailsData(GetProductDetailsReq param, Callback callback){
        repository.getDetailsData(param, new ProductRepository.DetailsCallback() {
            @Override
            public void onDetailsDataLoaded(ProductDetailsResp data) {
                callback.onDetailsDataLoaded(data);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    public interface GetTrafficIntroCallBack{
        void onGetTrafficIntro(HouseTrafficResponse data);
        void onError(ErrorBundle error);
    }

    /**
     * Follows the same relay pattern as getDetailsData; GetTrafficIntroCallBack here mirrors the
     * repository's interface, so listeners implement only the interactor's type.
     */
    public void getTrafficIntro(HouseTrafficReq param, GetTrafficIntroCallBack getTrafficIntroCallBack){
        repository.getTrafficIntro(param, new ProductRepository.GetTrafficIntroCallBack() {
            @Override
            public void onGetTrafficIntro(HouseTrafficResponse data) {
                getTrafficIntroCallBack.onGetTrafficIntro(data);
            }

            @Override
            public void onError(ErrorBundle error) {
                getTrafficIntroCallBack.onError(error);
            }
        });
    }
}
