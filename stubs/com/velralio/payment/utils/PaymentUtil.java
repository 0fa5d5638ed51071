// Stand-in for the payment library's notice dialogs (billing): the positive button calls
// onHttpErrorConfirm, the negative one onHttpContinue, both with no request.
package com.velralio.payment.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;

public class PaymentUtil {
    public static void showInfo(Context context, String message) {
        showInfo(context, message, "确定", null, null);
    }

    public static void showInfo(Context context, String message, IHttpErrorConfirmListener listener) {
        showInfo(context, message, "确定", "取消", listener);
    }

    public static void showInfo(Context context, String message, String positiveText, String negativeText,
                                final IHttpErrorConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onHttpErrorConfirm(null);
                        }
                    }
                });
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onHttpContinue(null);
                    }
                }
            });
        }
        builder.show();
    }
}
