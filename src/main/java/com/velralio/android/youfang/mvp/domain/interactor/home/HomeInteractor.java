/*
 * Gives the home screen access to product-repository operations: loading home data, loading
 * operation activity items and adding favorites. Home data uses a stored caller callback plus one
 * reused repository callback, so a result goes to whichever callback the last getHomeData call
 * supplied. Operations use a fresh adapter per call instead. Adding a favorite hands the caller's
 * BaseCallBack to the repository directly, with no adaptation.
 */
package com.velralio.android.youfang.mvp.domain.interactor.home;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ActivityItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.HomeData;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.home.FavoriteInfo;
import com.velralio.android.youfang.mvp.presentation.home.GetHomeDataReq;
import com.velralio.android.youfang.mvp.presentation.home.entity.OperationsParam;

import java.util.List;

public class HomeInteractor {


    private ProductRepository mProductRepository;
    /**
     * Written by getHomeData and read by homeCallback when the repository answers; getOperations
     * and addFavoriteInfo do not touch it.
     */
    private Callback mCallBack;

    public HomeInteractor(ProductRepository productRepository) {
        mProductRepository = productRepository;
    }

    public void getHomeData(GetHomeDataReq req, Callback callback, boolean isForceUpdate) {
        mCallBack = callback;
        // isForceUpdate is passed through unchanged; this layer does not act on it.
        mProductRepository.getHomeData(req, homeCallback, isForceUpdate);
    }

    private final ProductRepository.HomeCallback homeCallback =
            new ProductRepository.HomeCallback() {
                @Override
                public void onHomeDataLoaded(HomeData homeData) {
                    mCallBack.onHomeDataLoaded(homeData);
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    mCallBack.onError(errorBundle);
                }
            };

    public interface Callback {

        void onHomeDataLoaded(HomeData homeData);

        void onError(ErrorBundle errorBundle);
    }

    public interface GetOperationsCallback {

        /**
         * Despite its name, this method receives the operations list, because getOperations maps
         * the repository's onOperationsLoaded onto it.
         */
        void onHomeDataLoaded(List<ActivityItem> activityItems);

        void onError(ErrorBundle errorBundle);
    }

    public void getOperations(OperationsParam param, final GetOperationsCallback getOperationsCallback) {
        mProductRepository.getOperations(param, new ProductRepository.GetOperationsCallback() {
            @Override
            public void onOperationsLoaded(List<ActivityItem> list) {
                getOperationsCallback.onHomeDataLoaded(list);
            }


            @Override
            public void onError(ErrorBundle error) {
                getOperationsCallback.onError(error);
            }
        });
    }

    public void addFavoriteInfo(FavoriteInfo favoriteInfo, BaseCallBack<BaseResp> callBack) {
        mProductRepository.addFavoriteInfo(favoriteInfo, callBack);
    }
}
