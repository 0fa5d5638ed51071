/*
 * Shows a loading dialog built from the dialog_loading layout, with no title, a transparent window
 * background and a light dim behind it. Back presses do not cancel it, so the caller must dismiss
 * it.
 */
package com.velralio.android.specialhouse.dialog.mvp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.velralio.android.specialhouse.dialog.R;

/**
 * @Description 半透明背景的加载中弹窗
 */

public class HttpLoadingDialog extends Dialog {
    public HttpLoadingDialog(Context context) {
        super(context);
        init(context);

    }

    public HttpLoadingDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Both constructors call this right after super. requestWindowFeature has to run before
     * setContentView, or Android throws.
     */
    protected void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        setContentView(R.layout.dialog_loading);
        setCancelable(false);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The dim ranges from 0, no dimming, to 1, fully dark; 0.18 darkens the screen behind only
        // slightly.
        lp.dimAmount = 0.18f;
        window.setAttributes(lp);
    }


}
