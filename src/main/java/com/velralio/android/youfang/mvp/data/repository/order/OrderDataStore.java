/*
 * Declares the order data operations; each returns nothing, so its result reaches the caller only
 * through the callback. Each callback interface extends ErrorCallback and adds one success method,
 * so an implementer handles both failure and success.
 */
package com.velralio.android.youfang.mvp.data.repository.order;

import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.data.repository.order.entity.CreateOrderResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PaySuccessResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailsResp;
import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;
import com.velralio.android.youfang.mvp.presentation.order.entity.GetPaySuccessInfoReq;
import com.velralio.android.youfang.mvp.presentation.order.entity.GetPriceDetailsReq;

public interface OrderDataStore {

    void createOrder(CreateOrderReq param, OnOrderCreatedCallBack callback);

    void getPriceDetail(GetPriceDetailsReq param, OnGetPriceDetailsCallBack callback);

    void getPaySuccessData(GetPaySuccessInfoReq request, OnPaySuccessCallBack callback);

    /**
     * Receives the parsed create-order reply, which carries the order ids and the payment deadline
     * text.
     */
    interface OnOrderCreatedCallBack extends ErrorCallback {
        void onOrderCreated(CreateOrderResp response);
    }

    interface OnGetPriceDetailsCallBack extends ErrorCallback {
        void onGetPriceDetail(PriceDetailsResp response);
    }

    interface OnPaySuccessCallBack extends ErrorCallback {
        void onPaySuccessData(PaySuccessResp response);
    }
}
