/*
 * Shows a two-button confirmation dialog configured through a nested Builder. The caller sets the
 * message, button labels and listeners, highlight flags and cancel flags on the Builder, then
 * calls create(), which passes the Builder itself to the constructor. The constructor fills in the
 * layout, colors and labels once, but each button's click handler reads its listener from the
 * Builder only when clicked, so the Builder stays referenced by the dialog. Each click dismisses
 * the dialog first, then calls the listener with that button's constant.
 */
package com.velralio.android.specialhouse.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.specialhouse.customview.R;

public class ConfirmDialog extends Dialog {
    Context mContext;

    /**
     * The builder must not be null. Text and colors are copied now, so later Builder edits don't
     * change them, but a listener set later is still used.
     */
    public ConfirmDialog(@NonNull Context context, final Builder builder) {
        super(context, R.style.ConfirmDialog);
        this.mContext = context;
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_content)).setText(builder.mMessage);
        TextView negBtn = (TextView) findViewById(R.id.tv_negative);
        // Both flags default to true, so both buttons show the highlight color unless the caller
        // turns one off; the other color marks a button that isn't recommended.
        if (builder.negativeRecommend) {
            negBtn.setTextColor(Color.parseColor("#ffb422"));
        } else {
            negBtn.setTextColor(Color.parseColor("#888888"));
        }
        negBtn.setText(builder.mNegativeButtonText);
        negBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the listener, so the listener runs on a dismissed dialog;
                // a null listener makes the button simply close the dialog.
                ConfirmDialog.this.dismiss();
                if (builder.mNegativeButtonListener != null) {
                    builder.mNegativeButtonListener.onClick(ConfirmDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        TextView posBtn = (TextView) findViewById(R.id.tv_positive);
        if (builder.positiveRecommend) {
            posBtn.setTextColor(Color.parseColor("#ffb422"));
        } else {
            posBtn.setTextColor(Color.parseColor("#888888"));
        }
        posBtn.setText(builder.mPositiveButtonText);
        posBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.this.dismiss();
                if (builder.mPositiveButtonListener != null) {
                    builder.mPositiveButtonListener.onClick(ConfirmDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        // In Android, setCanceledOnTouchOutside(true) also turns cancelable back on, so outside
        // touch is set only for a cancelable dialog.
        setCancelable(builder.mCancelable);
        // For example, cancelable false with outside true gives false here, so neither the back
        // key nor an outside touch closes the dialog.
        setCanceledOnTouchOutside(builder.mCancelable && builder.mCancelableOutside);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Holds the settings as public fields with defaults, and every setter returns this for
     * chaining. Each create() call builds a new dialog that shares this Builder.
     */
    public static class Builder {
        public boolean mCancelable = true;
        public boolean mCancelableOutside = true;

        public boolean positiveRecommend = true;
        public boolean negativeRecommend = true;

        public CharSequence mMessage;

        public Context mContext;

        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;

        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setNegativeRecommend(boolean recommend) {
            this.negativeRecommend = recommend;
            return this;
        }

        public Builder setPositiveRecommend(boolean recommend) {
            this.positiveRecommend = recommend;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * Passing a null listener is allowed; the button then only dismisses.
         */
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeButtonText = text;
            mNegativeButtonListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveButtonText = text;
            mPositiveButtonListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean outside) {
            mCancelableOutside = outside;
            return this;
        }

        public ConfirmDialog create() {
            return new ConfirmDialog(mContext, this);
        }
    }
}
