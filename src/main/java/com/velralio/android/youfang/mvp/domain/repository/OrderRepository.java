/*
 * Declares the booking flow's data operations: price details, order creation and post-payment
 * success data. Each void method pairs with a nested callback that holds a typed success method
 * and onError(ErrorBundle).
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.repository.order.entity.CreateOrderResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PaySuccessResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailsResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;
import com.velralio.android.youfang.mvp.presentation.order.entity.GetPaySuccessInfoReq;
import com.velralio.android.youfang.mvp.presentation.order.entity.GetPriceDetailsReq;

public interface OrderRepository {

    interface OnGetPriceDetailsCallBack {
        void onGetPriceDetails(PriceDetailsResp resp);

        void onError(ErrorBundle errorBundle);
    }

    /**
     * Answers a GetPriceDetailsReq with a PriceDetailsResp.
     */
    void getPriceDetails(GetPriceDetailsReq req, OnGetPriceDetailsCallBack callBack);

    interface OnOrderCreatedCallBack {
        void onOrderCreated(CreateOrderResp createOrderResp);

        void onError(ErrorBundle errorBundle);
    }

    /**
     * Success hands back a CreateOrderResp, the only result in this interface that follows order
     * creation.
     */
    void createOrder(CreateOrderReq req, OnOrderCreatedCallBack callBack);

    interface OnGetPaySuccessDataCallBack {
        /**
         * Unlike the other success methods here, this one starts with an uppercase O, and Java
         * requires implementors to match that spelling exactly.
         */
        void OnGetPaySuccessData(PaySuccessResp resp);

        void onError(ErrorBundle errorBundle);
    }

    /**
     * This method name also starts in uppercase. Callers pass a GetPaySuccessInfoReq and receive a
     * PaySuccessResp.
     */
    void PaySuccessData(GetPaySuccessInfoReq req, OnGetPaySuccessDataCallBack callBack);
}
