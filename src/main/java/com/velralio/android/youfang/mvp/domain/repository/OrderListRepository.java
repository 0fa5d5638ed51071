/*
 * Declares the order actions reached from order lists and order details: fetching a list or one
 * order's details, and cancelling, deleting, urging, paying for, confirming check-in on, accepting
 * or refusing an order. Every method is void and reports back through its own nested callback,
 * which has a success method and onError(ErrorBundle). Only the list, details and continue-pay
 * callbacks carry data on success. The other six success methods take no arguments, so updated
 * order state must be fetched again through getOrderList or getOrderDetails.
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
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

public interface OrderListRepository {

    interface OnCancelOrderCallBack {
        void onCancelOrder();

        void onError(ErrorBundle errorBundle);
    }

    /**
     * CancelOrderRequest is imported from the orderdetails package. The requests for delete, urge,
     * pay, check-in, accept and refuse all come from the orderlist package.
     */
    void cancelOrder(CancelOrderRequest cancelOrderRequest, OnCancelOrderCallBack callBack);

    /**
     * Success delivers an OrderDetailsResp, a type imported from the presentation layer's
     * orderdetails entities rather than from the data layer.
     */
    interface OnGetOrderDetailsCallBack {
        void onGetOrderDetails(OrderDetailsResp orderListResp);

        void onError(ErrorBundle errorBundle);
    }

    /**
     * Takes an OrderDetailsReq from the same presentation package as its response.
     */
    void getOrderDetails(OrderDetailsReq orderDetailsReq, OnGetOrderDetailsCallBack callBack);

    /**
     * Success delivers a data-layer OrderListResp.
     */
    interface OnGetOrderListCallBack {
        void onGetOrderList(OrderListResp orderListResp);

        void onError(ErrorBundle errorBundle);
    }

    void getOrderList(GetOrderListParam getOrderListParam, OnGetOrderListCallBack callBack);

    /**
     * Deletion reports success with no data.
     */
    interface OnDeleteOrderCallBack {
        void onDeleteOrder();

        void onError(ErrorBundle errorBundle);
    }

    void deleteOrder(DeleteOrderReq deleteOrderReq, OnDeleteOrderCallBack callBack);

    interface OnUrgeOrderCallBack {
        void onUrgeOrder();

        void onError(ErrorBundle errorBundle);
    }

    void urgeOrder(UrgeOrderRequest urgeOrderRequest, OnUrgeOrderCallBack callBack);

    /**
     * On success the caller receives both a boolean isUrlPay and an OrderListItem, the data
     * layer's list item entity.
     */
    interface OnContinuePayCallBack {
        void onContinuePay(boolean isUrlPay, OrderListItem item);

        void onError(ErrorBundle errorBundle);
    }

    /**
     * Takes an OrderPayRequest. It is the only operation here whose success callback returns both
     * a flag and an order item.
     */
    void continuePayOrder(OrderPayRequest orderPayRequest, OnContinuePayCallBack callBack);

    /**
     * Confirming check-in reports success with no data.
     */
    interface OnConfirmCheckInOrderCallBack {
        void onConfirmCheckInOrder();

        void onError(ErrorBundle errorBundle);
    }

    void confirmCheckInOrder(ConfirmCheckInRequest confirmCheckInRequest, OnConfirmCheckInOrderCallBack callBack);

    /**
     * Accept and refuse are separate operations with their own requests and callbacks, and neither
     * returns data on success.
     */
    interface OnAcceptOrderCallBack {
        void onAcceptOrder();

        void onError(ErrorBundle errorBundle);
    }

    void acceptOrder(AcceptOrderRequest acceptOrderRequest, OnAcceptOrderCallBack callBack);

    interface OnRefuseOrderCallBack {
        void onRefuseOrder();

        void onError(ErrorBundle errorBundle);
    }

    void refuseOrder(RefuseOrderRequest refuseOrderRequest, OnRefuseOrderCallBack callBack);
}
