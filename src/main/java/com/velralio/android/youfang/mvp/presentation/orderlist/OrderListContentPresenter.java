/*
 * Loads a paged list of orders for one order status and runs per-order actions (continue paying,
 * delete, confirm check-in, urge, accept, refuse) through two interactors, reporting each outcome
 * to the attached view. Each public action builds a request, hands it to an interactor together
 * with a callback held in a final field, and shows the loading view. Each callback first checks
 * isAttached, so a detached view is never touched, then hides loading and either renders the
 * result or passes the error to handleError. The list request is built once and then reused, so
 * setOrderStatus must run before the first getOrderList, and a view must be attached at that point
 * because the sale channel is read from the view's context.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderButtonInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderListInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.AcceptOrderRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.ConfirmCheckInRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.DeleteOrderReq;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.GetOrderListParam;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.OrderPayRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.RefuseOrderRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.UrgeOrderRequest;
import com.velralio.android.youfang.mvp.presentation.utils.OrderUtils;

import java.util.List;

public class OrderListContentPresenter extends BasePresenter<OrderListView> {

    /**
     * Copied into the request only when it is first built, but also passed to renderEmptyView on
     * every empty page.
     */
    private int orderStatus;
    /**
     * Reused across page loads; PageNo always holds the next page to request.
     */
    private GetOrderListParam param;
    private OrderListInteractor listInteractor;
    private OrderButtonInteractor btnInteractor;
    /**
     * Total reported by the last successful page; reset to 0 when paging restarts.
     */
    public int totalNum;
    public boolean isCustomer;// 角色，是否是普通用户

    /**
     * The role is read from the account once here and is not refreshed afterwards.
     */
    public OrderListContentPresenter(OrderListInteractor listInteractor, OrderButtonInteractor btnInteractor) {
        this.listInteractor = listInteractor;
        this.btnInteractor = btnInteractor;
        isCustomer = Account.getInstance().currentIsCustomer();
    }

    private void initParam() {
        param = new GetOrderListParam();
        param.PageNo = 1;
        param.orderStatus = orderStatus;
        // Customers are sent as 0 and every other role as 1; deleteOrder uses the same mapping.
        param.UserType = isCustomer ? 0 : 1;
        param.userid = Account.getInstance().getLongUserId();
        param.SaleChannel = OrderUtils.getSaleChannel(getView().getContext());
    }

    /**
     * With isResetPage true it requests page 1 and shows loading; with false it requests whatever
     * page PageNo has advanced to. Example: after page 1 succeeds, PageNo is 2, so
     * getOrderList(false) fetches page 2. If no user is logged in it returns without any request
     * or view call.
     */
    public void getOrderList(boolean isResetPage) {
        if (!Account.getInstance().isLogin()) {
            return;
        }
        if (param == null) {
            initParam();
        }
        if (isResetPage) {
            param.PageNo = 1;
            totalNum = 0;
            // Only a reset shows the loading view; later pages are loaded without it.
            getView().showLoading();
        }
        listInteractor.getOrderListData(param, callback);
    }

    private final OrderListInteractor.Callback callback = new OrderListInteractor.Callback() {
        @Override
        public void onGetOrderListData(OrderListResp data) {
            if (isAttached()) {
                getView().onListViewComplete();
                getView().hideLoading();
                // The PayPrompt tip is rendered only for the first page, and only when the
                // request's status is 7.
                if (param.PageNo == 1 && param.orderStatus == 7) {
                    getView().renderTips(data.PayPrompt);
                }
                if (data.List != null && data.List.size() > 0) {
                    // PageNo is passed before it is incremented, so the view receives 1 for the
                    // first page and a higher value for later pages.
                    getView().renderOrderList(data.List, param.PageNo);
                } else {
                    getView().renderEmptyView(orderStatus);
                }
                // Advanced even when the page came back empty, so the next call moves on. Example:
                // page 1 returns 10 items, the view gets page 1, and PageNo becomes 2.
                param.PageNo++;
                totalNum = data.TotalNum;
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().onListViewComplete();
                getView().hideLoading();
                // PageNo is left unchanged here, so the next call requests the same page again.
                handleError(error);
            }
        }
    };

    /**
     * Only affects the request if called before the first getOrderList, because that call builds
     * the request.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }


    /**
     * The item travels inside the request so that the callback gets it back and can hand it to
     * toPayOrder.
     */
    public void continuePay(OrderListItem item) {
        OrderPayRequest request = new OrderPayRequest();
        request.GorderId = item.GorderId;
        request.item = item;
        btnInteractor.continuePayOrder(request, continuePayCallback);
        getView().showLoading();
    }

    private final OrderButtonInteractor.OnContinuePayCallBack continuePayCallback = new OrderButtonInteractor.OnContinuePayCallBack() {
        @Override
        public void onContinuePay(boolean isContinue, OrderListItem item) {
            if (isAttached()) {
                getView().hideLoading();
                // When isContinue is false, loading is hidden and nothing else happens.
                if (isContinue) {
                    getView().toPayOrder(item);
                }
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                Exception ex = error.getException();
                // Server error code 318 goes to the view's dedicated failure screen; every other
                // error, server or not, goes through handleError.
                if (ex instanceof ServerException && ((ServerException) ex).getErrorCode() == 318) {
                    getView().toPayOrderFailed();
                } else {
                    handleError(error);
                }
            }
        }
    };

    /**
     * Deletion identifies the order by OrderId and sends the user's role and id with it.
     */
    public void deleteOrder(OrderListItem item) {
        DeleteOrderReq deleteOrder = new DeleteOrderReq();
        deleteOrder.orderId = item.OrderId;
        deleteOrder.UserType = isCustomer ? 0 : 1;
        deleteOrder.UserId = Account.getInstance().getLongUserId();
        btnInteractor.deleteOrder(deleteOrder, deleteOrderCallback);
        getView().showLoading();
    }

    private final OrderButtonInteractor.OnDeleteOrderCallBack deleteOrderCallback = new OrderButtonInteractor.OnDeleteOrderCallBack() {
        @Override
        public void onDeleteOrder() {
            if (isAttached()) {
                getView().hideLoading();
                getView().deleteOrderSuccess();
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };

    /**
     * Only the OrderId is sent to confirm the check-in.
     */
    public void confirmCheckin(OrderListItem item) {
        ConfirmCheckInRequest confirmCheckIn = new ConfirmCheckInRequest();
        confirmCheckIn.orderId = item.OrderId;
        btnInteractor.confirmCheckIn(confirmCheckIn, confirmCallback);
        getView().showLoading();
    }

    private final OrderButtonInteractor.OnConfirmCheckInOrderCallBack confirmCallback = new OrderButtonInteractor.OnConfirmCheckInOrderCallBack() {
        @Override
        public void onConfirmCheckInOrder() {
            if (isAttached()) {
                getView().hideLoading();
                getView().confirmCheckin();
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };

    /**
     * Urging identifies the order by GorderId, not OrderId.
     */
    public void reminderOrder(OrderListItem item) {
        UrgeOrderRequest urgeOrder = new UrgeOrderRequest();
        urgeOrder.gorderId = item.GorderId;
        btnInteractor.urgeOrder(urgeOrder, urgeOrderCallback);
        getView().showLoading();
    }

    private final OrderButtonInteractor.OnUrgeOrderCallBack urgeOrderCallback = new OrderButtonInteractor.OnUrgeOrderCallBack() {
        @Override
        public void onUrgeOrder() {
            if (isAttached()) {
                getView().hideLoading();
                getView().urgeOrderSuccess();
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };

    /**
     * The current user is sent as the landlord accepting the order.
     */
    public void acceptOrder(OrderListItem item) {
        AcceptOrderRequest acceptOrder = new AcceptOrderRequest();
        acceptOrder.LandlordId = Account.getInstance().getLongUserId();
        acceptOrder.OrderId = item.OrderId;
        btnInteractor.acceptOrder(acceptOrder, acceptOrderCallback);
        getView().showLoading();
    }

    private final OrderButtonInteractor.OnAcceptOrderCallBack acceptOrderCallback = new OrderButtonInteractor.OnAcceptOrderCallBack() {
        @Override
        public void onAcceptOrder() {
            if (isAttached()) {
                getView().hideLoading();
                getView().acceptOrder();
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };

    /**
     * The reason codes and remark are passed on unchanged. No loading view is shown before this
     * request, but both callbacks still call hideLoading.
     */
    public void refuseOrder(OrderListItem item, List<Integer> reason, String additionInfo) {
        RefuseOrderRequest refuseOrder = new RefuseOrderRequest();
        refuseOrder.LandlordId = Account.getInstance().getLongUserId();
        refuseOrder.OrderId = item.OrderId;
        refuseOrder.Reason = reason;
        refuseOrder.Remark = additionInfo;
        btnInteractor.refuseOrder(refuseOrder, refuseOrderCallback);
    }

    /**
     * Mirrors the other action callbacks: it hides loading, then notifies the view or passes the
     * error to handleError.
     */
    private final OrderButtonInteractor.OnRefuseOrderCallBack refuseOrderCallback = new OrderButtonInteractor.OnRefuseOrderCallBack() {


        @Override
        public void onRefuseOrder() {
            if (isAttached()) {
                getView().hideLoading();

                getView().refuseOrder();
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };
}
