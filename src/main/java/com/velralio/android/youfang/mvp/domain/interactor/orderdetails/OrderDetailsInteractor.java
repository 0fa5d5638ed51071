/*
 * Fetches order details for a request through the order-list repository and relays either the
 * OrderDetailsResp or an ErrorBundle to a caller-supplied Callback. The anonymous repository
 * callback reads the stored mCallback field each time it fires, so the listener from the latest
 * getOrderDetailsData call receives any result arriving afterward.
 */
package com.velralio.android.youfang.mvp.domain.interactor.orderdetails;

import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsReq;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;

public class OrderDetailsInteractor {
    public interface Callback {
        void onGetOrderDetailsData(OrderDetailsResp data);

        void onError(ErrorBundle error);
    }

    private OrderListRepository mRepository;

    private Callback mCallback;

    public OrderDetailsInteractor(OrderListRepository repository) {
        this.mRepository = repository;
    }

    public void getOrderDetailsData(OrderDetailsReq param, Callback callback) {
        // Assigned before the repository call so that a result reported during that call already
        // has a target.
        this.mCallback = callback;
        mRepository.getOrderDetails(param, new OrderListRepository.OnGetOrderDetailsCallBack() {
            @Override
            public void onGetOrderDetails(OrderDetailsResp data) {
                mCallback.onGetOrderDetailsData(data);
            }
            @Override
            public void onError(ErrorBundle error) {
                mCallback.onError(error);
            }
        });
    }
}
