/*
 * Error dialog for a failed request, created only through the static ShowConfirm and
 * ShowConfirmWithDail factories because the constructor is private. Each factory builds a new
 * dialog, stores the listener and request, sets the message and a fixed confirm label, and shows
 * it; the dial variant also labels and reveals the negative button. The positive button hands the
 * bound request to onHttpErrorConfirm, the negative button calls dail, and both then dismiss.
 */
package com.velralio.android.specialhouse.dialog.old;

import android.content.Context;
import android.view.View;

import com.velralio.android.specialhouse.dialog.R;
import com.velralio.framework.netmid.ElongRequest;

public class HttpErrorDialog extends BaseHttpDialog implements
        View.OnClickListener {

    private HttpErrorDialog(Context context) {
        super(context);
        // Handlers are attached after super returns, because only then has init inflated mainView.
        mainView.findViewById(R.id.dialog_positive_button)
                .setOnClickListener(this);
        mainView.findViewById(R.id.dialog_negative_button)
                .setOnClickListener(this);
    }

    @Override
    public void setParentView() {
        parentViewId = R.layout.dialog_normal;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_positive_button) {
            // With no listener set, the positive button only dismisses.
            if (errConfirmListener != null) {

                errConfirmListener.onHttpErrorConfirm(request);
            }
            dismiss();
        } else if (id == R.id.dialog_negative_button) {
            dail();
            dismiss();
        }

    }

    private void dail() {

    }

    private IHttpErrorConfirmListener errConfirmListener;

    public void setErrConfirmListener(
            IHttpErrorConfirmListener errConfirmListener) {
        this.errConfirmListener = errConfirmListener;
    }

    public static void ShowConfirm(Context context, ElongRequest request,
                                   String ErrorMessage, IHttpErrorConfirmListener errConfirmListener) {
        HttpErrorDialog dialog = new HttpErrorDialog(context);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.setErrConfirmListener(errConfirmListener);
        dialog.bindRequest(request);
        dialog.setMessage(ErrorMessage);
        dialog.setPositiveText("确定");

        dialog.show();
    }

    /**
     * Like ShowConfirm, but also sets the negative button's text and makes it visible, so a click
     * on it runs dail and dismisses.
     */
    public static void ShowConfirmWithDail(Context context,
                                           ElongRequest request, String ErrorMessage,
                                           IHttpErrorConfirmListener errConfirmListener) {
        HttpErrorDialog dialog = new HttpErrorDialog(context);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.setErrConfirmListener(errConfirmListener);
        dialog.bindRequest(request);
        dialog.setMessage(ErrorMessage);
        dialog.setPositiveText("确定");
        dialog.setNegativeText("电话预订");

        dialog.show();
    }

}
