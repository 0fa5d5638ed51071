/*
 * Submits order creation and price-detail requests to the order repository and relays each result
 * or error to the caller. Each method wraps the caller's callback in a new anonymous repository
 * callback that forwards values without change. The two calls therefore share no state beyond the
 * repository, and each request answers only its own callback.
 */
package com.velralio.android.youfang.mvp.domain.interactor.order;

import com.velralio.android.youfang.mvp.data.repository.order.entity.CreateOrderResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailsResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.OrderRepository;
import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;
import com.velralio.android.youfang.mvp.presentation.order.entity.GetPriceDetailsReq;

public class FillOrderInteractor {

    private OrderRepository repository;

    public FillOrderInteractor(OrderRepository repository) {
        this.repository = repository;
    }

    /**
     * The created-order response is delivered only through onOrderCreated; any failure the
     * repository reports arrives as an ErrorBundle through onError.
     */
    public void createOrder(CreateOrderReq createOrderParam, final OnOrderCreatedCallBack callback) {
        repository.createOrder(createOrderParam, new OrderRepository.OnOrderCreatedCallBack() {
            @Override
            public void onOrderCreated(CreateOrderResp createOrderResp) {
                callback.onOrderCreated(createOrderResp);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Price details can be requested independently of createOrder; no order between the two calls
     * is enforced here.
     */
    public void getPriceDetails(GetPriceDetailsReq req, final OnGetPriceDetailsCallBack callBack) {
        repository.getPriceDetails(req, new OrderRepository.OnGetPriceDetailsCallBack() {
            @Override
            public void onGetPriceDetails(PriceDetailsResp priceDetailsResp) {
                callBack.onGetPriceDetails(priceDetailsResp);
            }

            @Override
            public void onError(ErrorBundle error) {
                callBack.onError(error);
            }
        });
    }

    public interface OnOrderCreatedCallBack {
        void onOrderCreated(CreateOrderResp createOrderResp);

        void onError(ErrorBundle error);
    }

    public interface OnGetPriceDetailsCallBack {
        void onGetPriceDetails(PriceDetailsResp priceDetailsResp);

        void onError(ErrorBundle error);
    }
}
