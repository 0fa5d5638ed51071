/*
 * Requests payment-success information through the order repository and relays the PaySuccessResp
 * or an ErrorBundle to the caller's Callback. A single repository callback is created with the
 * instance and reused for every request; it forwards to whatever callback field is set when a
 * result arrives.
 */
package com.velralio.android.youfang.mvp.domain.interactor.payment;

import com.velralio.android.youfang.mvp.data.repository.order.entity.PaySuccessResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.OrderRepository;
import com.velralio.android.youfang.mvp.presentation.order.entity.GetPaySuccessInfoReq;

public class PaySuccessInteractor {
    public interface Callback {
        void onPaySuccessDataLoaded(PaySuccessResp data);

        void onError(ErrorBundle error);
    }

    /**
     * Declared before the callback field but reads it only when invoked, which happens after
     * getPaySuccessData has assigned it.
     */
    final OrderRepository.OnGetPaySuccessDataCallBack paySucessCallback = new OrderRepository.OnGetPaySuccessDataCallBack() {
        @Override
        public void OnGetPaySuccessData(PaySuccessResp data) {
            callback.onPaySuccessDataLoaded(data);
        }

        @Override
        public void onError(ErrorBundle error) {
            callback.onError(error);
        }
    };

    private Callback callback;
    private OrderRepository repository;

    public PaySuccessInteractor(OrderRepository repository) {
        this.repository = repository;
    }

    public void getPaySuccessData(GetPaySuccessInfoReq param, Callback callback) {
        this.callback = callback;
        repository.PaySuccessData(param, paySucessCallback);
    }
}
