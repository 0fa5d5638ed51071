/*
 * Fetches the payment-success data for PaySuccessActivity and passes the result back to the view.
 * getData forwards the request and the shared callback to the interactor. The callback hides the
 * loading state, then either renders the contact number and house id or passes the error to
 * handleError.
 */
package com.velralio.android.youfang.mvp.presentation.payment;

import com.velralio.android.youfang.mvp.data.repository.order.entity.PaySuccessResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.payment.PaySuccessInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.order.entity.GetPaySuccessInfoReq;

public class PaySuccessPresenter extends BasePresenter<PaySuccessView> {
    private PaySuccessInteractor paySuccessInteractor;
    private final PaySuccessInteractor.Callback callback = new PaySuccessInteractor.Callback() {
        @Override
        public void onPaySuccessDataLoaded(PaySuccessResp data) {
            // The reply can arrive after the screen has gone; without the attachment check
            // getView() would be used on a detached view.
            if (isAttached()) {
                getView().hideLoading();
                getView().renderContactMobile(data.ContactMobile,data.HouseId);
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                // Errors go to the base presenter's shared handling instead of being shown on this
                // page.
                handleError(error);
            }
        }
    };

    public PaySuccessPresenter(PaySuccessInteractor paySuccessInteractor) {
        this.paySuccessInteractor = paySuccessInteractor;
    }

    public void getData(GetPaySuccessInfoReq dataFromIntent) {
        // The same callback instance serves every request, so overlapping calls both report to the
        // view that is attached now.
        paySuccessInteractor.getPaySuccessData(dataFromIntent, callback);
    }
}
