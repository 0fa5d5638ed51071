/*
 * Serves order operations: listing, viewing details, deleting, urging, confirming check-in,
 * continuing payment, accepting, refusing and cancelling. Each takes the cloud store from the
 * factory and adapts the store's callback to the matching domain callback. Successful results pass
 * through unchanged, though some callback method names differ between the two layers, and every
 * store error is wrapped in a RepoExceptionBundle. No disk store or fallback is used, and one
 * shared instance is built lazily by getInstance.
 */
package com.velralio.android.youfang.mvp.data.repository;

import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListDataStore;
import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListResp;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelOrderRequest;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsReq;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.AcceptOrderRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.ConfirmCheckInRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.DeleteOrderReq;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.GetOrderListParam;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.OrderPayRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.RefuseOrderRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.UrgeOrderRequest;

public class OrderListRepositoryImp implements OrderListRepository {

    /**
     * Set by the first getInstance call and returned by all later ones.
     */
    private static OrderListRepositoryImp sInstance;

    private final OrderListStoreFactory mStoreFactory;

    /**
     * The factory from the first call is kept; arguments to later calls are ignored.
     */
    public static OrderListRepositoryImp getInstance(OrderListStoreFactory orderListDataStore) {
        if (sInstance == null) {
            sInstance = new OrderListRepositoryImp(orderListDataStore);
        }
        return sInstance;
    }

    /**
     * Protected, so outside its package only subclasses can construct one; other callers use
     * getInstance.
     */
    protected OrderListRepositoryImp(OrderListStoreFactory orderListStoreFactory) {
        mStoreFactory = orderListStoreFactory;
    }

    @Override
    public void getOrderList(GetOrderListParam param, final OnGetOrderListCallBack callBack) {
        // Each call asks the factory for the cloud store rather than holding one in a field, so
        // every operation uses whatever the factory returns at that moment.
        OrderListDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.getOrderList(param, new OrderListDataStore.OnGetOrderListCallBack() {
            @Override
            public void onGetOrderListData(OrderListResp listResp) {
                // The store's onGetOrderListData maps to the domain's onGetOrderList, so renaming
                // either side means updating this line.
                callBack.onGetOrderList(listResp);
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void deleteOrder(DeleteOrderReq request, final OnDeleteOrderCallBack callBack) {
        OrderListDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.deleteOrder(request, new OrderListDataStore.OnDeleteOrderCallBack() {
            @Override
            public void onDeleteOrder() {
                // Delete, urge, check-in, accept, refuse and cancel report success with no
                // payload, so the caller only learns that the request succeeded.
                callBack.onDeleteOrder();
            }

            @Override
            public void onError(Exception e) {
                // Each operation in this class converts the store's raw Exception to a
                // RepoExceptionBundle the same way, so callers see one error type.
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void urgeOrder(UrgeOrderRequest request, final OnUrgeOrderCallBack callBack) {

        OrderListDataStore dataStore = mStoreFactory.createCloudStore();
        // Urging uses the same cloud path as deletion, so a store failure surfaces through onError
        // just as it does there.
        dataStore.urgeOrder(request, new OrderListDataStore.OnUrgeOrderCallBack() {
            @Override
            public void onUrgeOrder() {
                callBack.onUrgeOrder();
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void confirmCheckInOrder(ConfirmCheckInRequest request, final OnConfirmCheckInOrderCallBack callBack) {
        // The request is passed to the store as given; no field of it is read or checked in this
        // class.
        OrderListDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.confirmCheckInOrder(request, new OrderListDataStore.OnConfirmCheckInOrderCallBack() {
            @Override
            public void onConfirmCheckInOrder() {
                callBack.onConfirmCheckInOrder();
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void continuePayOrder(OrderPayRequest request, final OnContinuePayCallBack callBack) {
        OrderListDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.continuePayOrder(request, new OrderListDataStore.OnContinuePayCallBack() {
            @Override
            public void onContinuePay(boolean isContinue, OrderListItem item) {
                // Both the isContinue flag and the order item come from the store and are
                // forwarded without inspection; this layer does not decide whether payment
                // continues.
                callBack.onContinuePay(isContinue, item);
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void acceptOrder(AcceptOrderRequest request, final OnAcceptOrderCallBack callBack) {
        // Accept and refuse follow the same pattern and differ only in the request type and the
        // store method called.
        OrderListDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.acceptOrder(request, new OrderListDataStore.OnAcceptOrderCallBack() {
            @Override
            public void onAcceptOrder() {
                callBack.onAcceptOrder();
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void refuseOrder(RefuseOrderRequest request, final OnRefuseOrderCallBack callBack) {
        OrderListDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.refuseOrder(request, new OrderListDataStore.OnRefuseOrderCallBack() {
            @Override
            public void onRefuseOrder() {
                callBack.onRefuseOrder();
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getOrderDetails(OrderDetailsReq request, final OnGetOrderDetailsCallBack callBack) {
        OrderListDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.getOrderDetails(request, new OrderListDataStore.OnGetOrderDetailsCallBack() {
            @Override
            public void onGetOrderDetailsData(OrderDetailsResp orderDetailsResp) {
                // As with the list call, the store's onGetOrderDetailsData is renamed to
                // onGetOrderDetails at this boundary.
                callBack.onGetOrderDetails(orderDetailsResp);
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void cancelOrder(CancelOrderRequest request, final OnCancelOrderCallBack callBack) {
        OrderListDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.cancelOrder(request, new OrderListDataStore.OnCancelOrderCallBack() {
            @Override
            public void onCancelOrder() {
                // The repository keeps no order state, so nothing held here needs clearing after a
                // cancel.
                callBack.onCancelOrder();
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }
}
