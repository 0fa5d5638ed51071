/*
 * Sends the order-list and order-action requests over the network and hands each outcome to a
 * callback the caller supplies. Three calls return data: the list, continue-pay and details. Each
 * of these builds an anonymous BaseHandler that names the reply class. The action calls are
 * delete, urge, confirm check-in, accept, refuse and cancel. Each of these wraps its request in
 * BaseRespHandler and does not read the reply body. In every method a BaseCallBack adapter maps
 * success to the callback's specific method and passes each exception to callback.onError
 * unchanged. Every call builds new handler and adapter objects, so separate requests share no
 * per-call state.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.ContinuePayOrderResp;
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

public class OrderListCloudDataStore implements OrderListDataStore {

    private ICache mCache;

    public OrderListCloudDataStore(ICache cache) {
        this.mCache = cache;
    }

    /**
     * The parsed OrderListResp is forwarded whole; this class does not inspect or filter its
     * items.
     */
    @Override
    public void getOrderList(final GetOrderListParam param, final OnGetOrderListCallBack callBack) {
        new BaseHandler<GetOrderListParam, OrderListResp>() {
            @Override
            public GetOrderListParam getRequestOption() {
                return param;
            }

            @Override
            public Class<OrderListResp> getResponseClazz() {
                return OrderListResp.class;
            }
        }.execute(new BaseCallBack<OrderListResp>() {
            @Override
            public void onSuccess(OrderListResp response) {
                callBack.onGetOrderListData(response);
            }


            @Override
            public void onError(Exception e) {
                // Exceptions are passed on as they are; nothing here retries or wraps them.
                callBack.onError(e);
            }
        });
    }


    @Override
    public void deleteOrder(final DeleteOrderReq param, final OnDeleteOrderCallBack callback) {
        // BaseRespHandler takes the request directly and needs no response class. The raw
        // BaseCallBack gives onSuccess an untyped Object, which is not read.
        new BaseRespHandler<DeleteOrderReq>(param).execute(new BaseCallBack() {
            @Override
            public void onSuccess(Object response) {
                callback.onDeleteOrder();
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void urgeOrder(final UrgeOrderRequest param, final OnUrgeOrderCallBack callback) {
        new BaseRespHandler<UrgeOrderRequest>(param).execute(new BaseCallBack() {
            @Override
            public void onSuccess(Object response) {
                // Success carries no data to the caller; it signals only that the call completed.
                callback.onUrgeOrder();
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void confirmCheckInOrder(final ConfirmCheckInRequest param, final OnConfirmCheckInOrderCallBack callback) {
        // Same action pattern as deleteOrder: the reply body is dropped, and the callback learns
        // only that the call succeeded.
        new BaseRespHandler<ConfirmCheckInRequest>(param).execute(new BaseCallBack() {
            @Override
            public void onSuccess(Object response) {
                callback.onConfirmCheckInOrder();
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void continuePayOrder(final OrderPayRequest param, final OnContinuePayCallBack callback) {
        // Uses a typed handler because the reply's canContinuePay flag has to reach the caller.
        new BaseHandler<OrderPayRequest, ContinuePayOrderResp>() {
            @Override
            public OrderPayRequest getRequestOption() {
                return param;
            }

            @Override
            public Class<ContinuePayOrderResp> getResponseClazz() {
                return ContinuePayOrderResp.class;
            }
        }.execute(new BaseCallBack<ContinuePayOrderResp>() {
            @Override
            public void onSuccess(ContinuePayOrderResp response) {
                // param.item comes from the request, not the reply, so the callback gets back the
                // exact list entry the caller sent. A false flag still arrives here through
                // onContinuePay, not through onError.
                callback.onContinuePay(response.canContinuePay, param.item);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void acceptOrder(final AcceptOrderRequest param, final OnAcceptOrderCallBack callback) {
        // Accept and refuse follow the action pattern, and their reply bodies are not read.
        new BaseRespHandler<AcceptOrderRequest>(param).execute(new BaseCallBack() {
            @Override
            public void onSuccess(Object response) {
                callback.onAcceptOrder();
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void refuseOrder(final RefuseOrderRequest param, final OnRefuseOrderCallBack callback) {
        new BaseRespHandler<RefuseOrderRequest>(param).execute(new BaseCallBack() {
            @Override
            public void onSuccess(Object response) {
                callback.onRefuseOrder();
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void getOrderDetails(final OrderDetailsReq param, final OnGetOrderDetailsCallBack callBack) {
        // Details use a typed handler because the caller needs the parsed OrderDetailsResp, which
        // is a presentation-layer type.
        new BaseHandler<OrderDetailsReq, OrderDetailsResp>() {

            @Override
            public OrderDetailsReq getRequestOption() {
                return param;
            }

            @Override
            public Class<OrderDetailsResp> getResponseClazz() {
                return OrderDetailsResp.class;
            }
        }.execute(new BaseCallBack<OrderDetailsResp>() {
            @Override
            public void onSuccess(OrderDetailsResp response) {
                callBack.onGetOrderDetailsData(response);
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(e);
            }
        });
    }

    @Override
    public void cancelOrder(final CancelOrderRequest param, final OnCancelOrderCallBack callback) {
        // Unlike the other action calls, this adapter is typed as BaseCallBack<BaseResp>, but
        // onSuccess still does not read the response.
        new BaseRespHandler<CancelOrderRequest>(param).execute(new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                callback.onCancelOrder();
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
