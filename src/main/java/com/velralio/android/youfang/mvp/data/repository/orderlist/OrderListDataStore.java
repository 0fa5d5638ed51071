/*
 * Declares the order-list operations. Each takes a request object and a callback and returns
 * nothing, so results arrive only through the callback. Every callback interface extends
 * ErrorCallback and adds one success method, so an implementer handles both failure and success.
 * The action callbacks (delete, urge, confirm check-in, accept, refuse and cancel) take no
 * arguments, so their success only means the request completed. The data callbacks receive parsed
 * replies.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist;

import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListResp;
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

public interface OrderListDataStore {
    void getOrderList(GetOrderListParam param, OnGetOrderListCallBack callBack);

    void deleteOrder(DeleteOrderReq param, OnDeleteOrderCallBack callback);

    void urgeOrder(UrgeOrderRequest param, OnUrgeOrderCallBack callback);

    void confirmCheckInOrder(ConfirmCheckInRequest param, OnConfirmCheckInOrderCallBack callback);

    void continuePayOrder(OrderPayRequest param, OnContinuePayCallBack callback);

    void acceptOrder(AcceptOrderRequest param, OnAcceptOrderCallBack callback);

    void refuseOrder(RefuseOrderRequest param, OnRefuseOrderCallBack callback);

    /**
     * The request and reply types for details come from the presentation orderdetails package, not
     * from this data package.
     */
    void getOrderDetails(OrderDetailsReq param, OnGetOrderDetailsCallBack callBack);

    void cancelOrder(CancelOrderRequest param, OnCancelOrderCallBack callback);

    interface OnGetOrderListCallBack extends ErrorCallback {
        void onGetOrderListData(OrderListResp response);
    }

    /**
     * Signals completion only; no updated list comes with it.
     */
    interface OnDeleteOrderCallBack extends ErrorCallback {
        void onDeleteOrder();
    }

    interface OnUrgeOrderCallBack extends ErrorCallback {
        void onUrgeOrder();
    }

    interface OnConfirmCheckInOrderCallBack extends ErrorCallback {
        void onConfirmCheckInOrder();
    }

    /**
     * Receives the server's canContinuePay flag together with the list item from the original
     * request. A false flag is a normal result here, not an error.
     */
    interface OnContinuePayCallBack extends ErrorCallback {
        void onContinuePay(boolean canContinuePay, OrderListItem item);
    }

    interface OnAcceptOrderCallBack extends ErrorCallback {
        void onAcceptOrder();
    }

    interface OnRefuseOrderCallBack extends ErrorCallback {
        void onRefuseOrder();
    }

    interface OnGetOrderDetailsCallBack extends ErrorCallback {
        void onGetOrderDetailsData(OrderDetailsResp response);
    }

    interface OnCancelOrderCallBack extends ErrorCallback {
        void onCancelOrder();
    }

}
