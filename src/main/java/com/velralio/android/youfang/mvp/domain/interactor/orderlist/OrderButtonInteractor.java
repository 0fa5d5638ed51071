/*
 * Runs the per-order actions (delete, urge, confirm check-in, continue payment, accept, refuse and
 * cancel) by passing each request to the order-list repository and wrapping the caller's listener
 * in an anonymous repository callback. Each wrapper forwards either the success signal or the
 * ErrorBundle unchanged, with no filtering or retries. The listener is captured per call rather
 * than stored in a field, so overlapping actions each report to their own listener.
 * Continue-payment is the only action whose success carries data: a flag and the order item.
 */
package com.velralio.android.youfang.mvp.domain.interactor.orderlist;

import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelOrderRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.AcceptOrderRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.ConfirmCheckInRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.DeleteOrderReq;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.OrderPayRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.RefuseOrderRequest;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.UrgeOrderRequest;

public class OrderButtonInteractor {

   /**
    * Success carries the repository's continue-pay flag and order item exactly as received;
    * deciding whether to proceed with payment is left to the listener.
    */
   public interface OnContinuePayCallBack {
        void onContinuePay(boolean continuePay, OrderListItem data);

        void onError(ErrorBundle error);
    }

    /**
     * Only field; the interactor keeps no per-request state, so one instance can serve several
     * outstanding actions.
     */
    private OrderListRepository mRepository;



    public OrderButtonInteractor(OrderListRepository repository) {
        this.mRepository = repository;
    }


    /**
     * Deleting signals success with no payload; a null callBack throws a NullPointerException only
     * when the repository reports back, not at this call.
     */
    public void deleteOrder(DeleteOrderReq param, OnDeleteOrderCallBack callBack) {
        mRepository.deleteOrder(param, new OrderListRepository.OnDeleteOrderCallBack() {
            @Override
            public void onDeleteOrder() {
                callBack.onDeleteOrder();
            }

            @Override
            public void onError(ErrorBundle error) {
                callBack.onError(error);
            }
        });
    }


    public void urgeOrder(UrgeOrderRequest param, OnUrgeOrderCallBack callBack) {
        mRepository.urgeOrder(param, new OrderListRepository.OnUrgeOrderCallBack() {
            @Override
            public void onUrgeOrder() {
                callBack.onUrgeOrder();
            }

            @Override
            public void onError(ErrorBundle error) {
                callBack.onError(error);
            }
        });
    }

    /**
     * The interactor method is confirmCheckIn, while the repository method and callback use
     * confirmCheckInOrder; listeners implement this class's OnConfirmCheckInOrderCallBack.
     */
    public void confirmCheckIn(ConfirmCheckInRequest param, OnConfirmCheckInOrderCallBack callBack) {
        mRepository.confirmCheckInOrder(param, new OrderListRepository.OnConfirmCheckInOrderCallBack() {
            @Override
            public void onConfirmCheckInOrder() {
                callBack.onConfirmCheckInOrder();
            }

            @Override
            public void onError(ErrorBundle error) {
                callBack.onError(error);
            }
        });
    }

    /**
     * Callers implement this class's OnContinuePayCallBack rather than the repository's, and both
     * of its methods are forwarded one to one.
     */
    public void continuePayOrder(OrderPayRequest param, OnContinuePayCallBack callBack) {
        mRepository.continuePayOrder(param, new OrderListRepository.OnContinuePayCallBack() {
            @Override
            public void onContinuePay(boolean continuePay, OrderListItem data) {
                callBack.onContinuePay(continuePay, data);
            }

            @Override
            public void onError(ErrorBundle error) {
                callBack.onError(error);
            }
        });
    }


    public void acceptOrder(AcceptOrderRequest param, OnAcceptOrderCallBack callBack) {
        mRepository.acceptOrder(param, new OrderListRepository.OnAcceptOrderCallBack() {
            @Override
            public void onAcceptOrder() {
                callBack.onAcceptOrder();
            }

            @Override
            public void onError(ErrorBundle error) {
                callBack.onError(error);
            }
        });
    }

    public void refuseOrder(RefuseOrderRequest param, OnRefuseOrderCallBack callBack) {
        mRepository.refuseOrder(param, new OrderListRepository.OnRefuseOrderCallBack() {
            @Override
            public void onRefuseOrder() {
                callBack.onRefuseOrder();
            }

            @Override
            public void onError(ErrorBundle error) {
                callBack.onError(error);
            }
        });
    }

    public void cancelOrder(CancelOrderRequest param, OnCancelOrderCallBack callBack) {
        mRepository.cancelOrder(param, new OrderListRepository.OnCancelOrderCallBack() {
            @Override
            public void onCancelOrder() {
                callBack.onCancelOrder();
            }

            @Override
            public void onError(ErrorBundle error) {
                callBack.onError(error);
            }
        });
    }

    /**
     * The listener types below mirror the repository's interfaces of the same names; each has a
     * payload-free success method plus onError.
     */
    public interface OnConfirmCheckInOrderCallBack {
        void onConfirmCheckInOrder();

        void onError(ErrorBundle error);
    }

    public interface OnDeleteOrderCallBack {
        void onDeleteOrder();

        void onError(ErrorBundle error);
    }

    public interface OnUrgeOrderCallBack {
        void onUrgeOrder();

        void onError(ErrorBundle error);
    }

    public interface OnAcceptOrderCallBack {
        void onAcceptOrder();

        void onError(ErrorBundle error);
    }

    public interface OnRefuseOrderCallBack {
        void onRefuseOrder();

        void onError(ErrorBundle error);
    }

    public interface OnCancelOrderCallBack {
        void onCancelOrder();

        void onError(ErrorBundle error);
    }
}
