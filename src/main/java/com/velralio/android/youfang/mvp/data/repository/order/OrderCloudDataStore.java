/*
 * Sends the three order requests over the network and hands each outcome to a callback the caller
 * supplies. Every method builds a new anonymous BaseHandler. Its getRequestOption returns the
 * caller's request, and its getResponseClazz names the class the reply is parsed into. The method
 * then calls execute with a BaseCallBack adapter. The adapter maps success to the callback's
 * specific method and passes each exception to callback.onError unchanged.
 */
package com.velralio.android.youfang.mvp.data.repository.order;

import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.order.entity.CreateOrderResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PaySuccessResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailsResp;
import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;
import com.velralio.android.youfang.mvp.presentation.order.entity.GetPaySuccessInfoReq;
import com.velralio.android.youfang.mvp.presentation.order.entity.GetPriceDetailsReq;

public class OrderCloudDataStore implements OrderDataStore {

    private ICache mCache;

    public OrderCloudDataStore(ICache cache) {
        this.mCache = cache;
    }


    /**
     * The parameters are final because the anonymous handler and adapter capture them. The handler
     * is built per call and not kept, so separate orders share no per-call state.
     */
    @Override
    public void createOrder(final CreateOrderReq param,
                            final OnOrderCreatedCallBack callback) {
        new BaseHandler<CreateOrderReq, CreateOrderResp>() {
            @Override
            public CreateOrderReq getRequestOption() {
                return param;
            }

            @Override
            public Class<CreateOrderResp> getResponseClazz() {
                return CreateOrderResp.class;
            }

        }.execute(new BaseCallBack<CreateOrderResp>() {
            @Override
            public void onSuccess(CreateOrderResp response) {
                // The whole parsed reply, with its order ids and payment deadline text, reaches
                // the caller unchanged.
                callback.onOrderCreated(response);
            }


            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void getPriceDetail(final GetPriceDetailsReq param, final OnGetPriceDetailsCallBack callback) {
        new BaseHandler<GetPriceDetailsReq, PriceDetailsResp>() {
            @Override
            public GetPriceDetailsReq getRequestOption() {
                return param;
            }

            @Override
            public Class<PriceDetailsResp> getResponseClazz() {
                return PriceDetailsResp.class;
            }
        }.execute(new BaseCallBack<PriceDetailsResp>() {
            @Override
            public void onSuccess(PriceDetailsResp response) {
                // The price breakdown is forwarded as parsed; this class computes no totals.
                callback.onGetPriceDetail(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Same pattern as createOrder, with the reply parsed as PaySuccessResp and handed to
     * onPaySuccessData.
     */
    @Override
    public void getPaySuccessData(final GetPaySuccessInfoReq request, final OnPaySuccessCallBack callback) {
        new BaseHandler<GetPaySuccessInfoReq, PaySuccessResp>() {

            @Override
            public GetPaySuccessInfoReq getRequestOption() {
                return request;
            }

            @Override
            public Class<PaySuccessResp> getResponseClazz() {
                return PaySuccessResp.class;
            }
        }.execute(new BaseCallBack<PaySuccessResp>() {
            @Override
            public void onSuccess(PaySuccessResp response) {
                callback.onPaySuccessData(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
