/*
 * Forwards order requests (creating an order, fetching price details and fetching pay-success
 * data) to a cloud OrderDataStore obtained from the factory, and relays each reply to the caller's
 * domain-level callback. Success results pass through unchanged, while any store exception is
 * wrapped in a RepoExceptionBundle before the caller's onError runs. A single shared instance is
 * created lazily by getInstance, which must receive a non-null Context on its first call because
 * the constructor reads the application context from it.
 */
package com.velralio.android.youfang.mvp.data.repository;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.repository.order.OrderDataStore;
import com.velralio.android.youfang.mvp.data.repository.order.OrderStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.order.entity.CreateOrderResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PaySuccessResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailsResp;
import com.velralio.android.youfang.mvp.domain.repository.OrderRepository;
import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;
import com.velralio.android.youfang.mvp.presentation.order.entity.GetPaySuccessInfoReq;
import com.velralio.android.youfang.mvp.presentation.order.entity.GetPriceDetailsReq;

public class OrderRepositoryImp implements OrderRepository {

    private static OrderRepositoryImp sInstance;
    private final Context mContext;
    private final OrderStoreFactory mOrderStoreFactory;

    public static OrderRepositoryImp getInstance(Context context,
                                                 OrderStoreFactory orderStoreFactory) {
        // Only the first call builds the instance; the context and factory passed on later calls
        // are ignored, so the first caller's factory serves every later request.
        if (sInstance == null) {
            sInstance = new OrderRepositoryImp(context, orderStoreFactory);
        }
        return sInstance;
    }

    protected OrderRepositoryImp(Context context, OrderStoreFactory orderStoreFactory) {
        // Keeping the application context rather than the passed context (for example an Activity)
        // means the static singleton does not hold on to a short-lived screen.
        mContext = context.getApplicationContext();
        mOrderStoreFactory = orderStoreFactory;
    }

    @Override
    public void createOrder(CreateOrderReq createOrderReq, final OnOrderCreatedCallBack callback) {
        // A cloud store is requested from the factory on every call; orders have no disk or cached
        // path in this class.
        OrderDataStore cloudStore = mOrderStoreFactory.createCloudStore();
        cloudStore.createOrder(createOrderReq, new OrderDataStore.OnOrderCreatedCallBack() {
            @Override
            public void onOrderCreated(CreateOrderResp createOrderResp) {
                callback.onOrderCreated(createOrderResp);
            }

            @Override
            public void onError(Exception exception) {
                // Store failures reach the caller only as a RepoExceptionBundle wrapping the
                // original exception, so callers unwrap it rather than receiving the raw
                // exception.
                callback.onError(new RepoExceptionBundle(exception));
            }
        });
    }

    @Override
    public void getPriceDetails(GetPriceDetailsReq getPriceDetailsReq,
                                final OnGetPriceDetailsCallBack callback) {
        OrderDataStore cloudStore = mOrderStoreFactory.createCloudStore();
        // The store method is getPriceDetail and its success callback is onGetPriceDetail; both
        // are mapped here to the caller's onGetPriceDetails with the same PriceDetailsResp.
        cloudStore.getPriceDetail(getPriceDetailsReq, new OrderDataStore.OnGetPriceDetailsCallBack() {
            @Override
            public void onGetPriceDetail(PriceDetailsResp priceDetailsResp) {
                callback.onGetPriceDetails(priceDetailsResp);
            }

            @Override
            public void onError(Exception exception) {
                callback.onError(new RepoExceptionBundle(exception));
            }
        });
    }

    @Override
    public void PaySuccessData(GetPaySuccessInfoReq getPaySuccessInfoReq,
                               final OnGetPaySuccessDataCallBack callback) {
        OrderDataStore cloudStore = mOrderStoreFactory.createCloudStore();
        cloudStore.getPaySuccessData(getPaySuccessInfoReq, new OrderDataStore.OnPaySuccessCallBack() {
            @Override
            public void onPaySuccessData(PaySuccessResp paySuccessResp) {
                // The store's onPaySuccessData is relayed as the caller's OnGetPaySuccessData,
                // with the PaySuccessResp passed on as is.
                callback.OnGetPaySuccessData(paySuccessResp);
            }

            @Override
            public void onError(Exception exception) {
                callback.onError(new RepoExceptionBundle(exception));
            }
        });
    }
}
