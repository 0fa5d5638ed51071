/*
 * Loads the order list for a GetOrderListParam through the order-list repository and hands the
 * OrderListResp or an ErrorBundle to a caller Callback. The callback is kept in mCallback, which
 * the anonymous repository callback reads when a result arrives, so a newer getOrderListData call
 * redirects the results of any earlier request still pending.
 */
package com.velralio.android.youfang.mvp.domain.interactor.orderlist;

import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;
import com.velralio.android.youfang.mvp.presentation.orderlist.entity.GetOrderListParam;

public class OrderListInteractor {
    public interface Callback {
        void onGetOrderListData(OrderListResp data);
        void onError(ErrorBundle error);
    }

    private OrderListRepository mRepository;

    private Callback mCallback;

    public OrderListInteractor(OrderListRepository repository) {
        this.mRepository = repository;
    }

    public void getOrderListData(GetOrderListParam param, Callback callback) {
        this.mCallback = callback;
        mRepository.getOrderList(param, new OrderListRepository.OnGetOrderListCallBack() {
            @Override
            public void onGetOrderList(OrderListResp data) {
                mCallback.onGetOrderListData(data);
            }
            @Override
            public void onError(ErrorBundle error) {
                mCallback.onError(error);
            }
        });
    }
}
