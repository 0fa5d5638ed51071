/*
 * Timeout prompt with a fixed message and continue and cancel labels: continue hands the bound
 * request to the listener's onHttpContinue, cancel calls cancel on the request when one is bound,
 * and both then dismiss.
 */
package com.velralio.android.specialhouse.dialog.old;

import android.content.Context;
import android.view.View;

import com.velralio.android.specialhouse.dialog.R;

public class HttpTimeoutDialog extends BaseHttpDialog implements
        View.OnClickListener {

    public HttpTimeoutDialog(Context context) {
        super(context);
        mainView.findViewById(R.id.dialog_positive_button)
                .setOnClickListener(this);
        mainView.findViewById(R.id.dialog_negative_button)
                .setOnClickListener(this);
        setPositiveText("继续");
        setNegativeText("取消");
        setMessage("网络不给力");
    }

    @Override
    public void setParentView() {
        parentViewId = R.layout.dialog_normal;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_positive_button) {
            if (confirmlistener != null)
                confirmlistener.onHttpContinue(request);
            dismiss();
        } else if (id == R.id.dialog_negative_button) {
            // The request is set only through bindRequest, so it may be null here.
            if (request != null) {
                request.cancel();
            }
            dismiss();
        }

    }

    private IHttpErrorConfirmListener confirmlistener;

    /**
     * Returns this so the call can be chained after construction, as in new
     * HttpTimeoutDialog(ctx).bindHttpErrorConfirmListener(l).show().
     */
    public HttpTimeoutDialog bindHttpErrorConfirmListener(
            IHttpErrorConfirmListener confirmlistener) {
        this.confirmlistener = confirmlistener;
        return this;
    }

}
