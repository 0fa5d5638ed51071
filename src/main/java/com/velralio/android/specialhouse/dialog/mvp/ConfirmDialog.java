/*
 * Builds a two-button confirm dialog from a Builder that collects the title, message, button texts
 * and listeners, highlight flags and cancel rules. create() passes the builder to the constructor,
 * which inflates the layout and applies each field once. A button with empty text is hidden, and a
 * click on either button first dismisses the dialog, then calls that button's listener, if any,
 * with the matching BUTTON_ constant. setNegativeButton and setPositiveButton can replace a
 * button's text and listener after creation, because the layout is already set by then.
 */
package com.velralio.android.specialhouse.dialog.mvp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.specialhouse.dialog.R;

public class ConfirmDialog extends Dialog {
    Context mContext;

    /**
     * Replaces the builder's text and listener for the negative button but keeps the colour chosen
     * at construction; empty text hides the button and non-empty text shows it again.
     */
    public void setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        TextView negativeTextView = (TextView) findViewById(R.id.tv_negative);
        // If the layout has no such view, nothing is changed.
        if (negativeTextView != null) {
            if (TextUtils.isEmpty(text)) {
                negativeTextView.setVisibility(View.GONE);
            } else {
                negativeTextView.setVisibility(View.VISIBLE);
            }
            negativeTextView.setText(text);
            negativeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first; only then does the listener, if set, get this
                    // dialog and BUTTON_NEGATIVE.
                    dismiss();
                    if (listener != null) {
                        listener.onClick(ConfirmDialog.this, BUTTON_NEGATIVE);
                    }

                }
            });
        }
    }

    /**
     * Works like setNegativeButton for the positive button and reports BUTTON_POSITIVE.
     */
    public void setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        TextView positiveTextView = (TextView) findViewById(R.id.tv_positive);
        if (positiveTextView != null) {
            if (TextUtils.isEmpty(text)) {
                positiveTextView.setVisibility(View.GONE);
            } else {
                positiveTextView.setVisibility(View.VISIBLE);
            }
            positiveTextView.setText(text);
            positiveTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onClick(ConfirmDialog.this, BUTTON_POSITIVE);
                    }

                }
            });
        }
    }

    /**
     * Holds settings only: each setter returns the builder for chaining, and nothing is applied
     * until create(). By default the dialog is cancelable by back press and by outside touch, the
     * positive button is highlighted and the negative one is not.
     */
    public static class Builder {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public Context mContext;
        public boolean mCancelable = true;
        public boolean mCancelableOutside = true;
        public boolean negativeRecommend = false;// 是否推荐取消（修改字体颜色）
        public boolean positiveRecommend = true;// 是否推荐确定（修改字体颜色）

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setNegativeRecommend(boolean negativeRecommend) {
            this.negativeRecommend = negativeRecommend;
            return this;
        }

        public Builder setPositiveRecommend(boolean positiveRecommend) {
            this.positiveRecommend = positiveRecommend;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * A null listener is allowed; the button then only dismisses the dialog.
         */
        public Builder setNegativeButton(CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
            mNegativeButtonText = text;
            mNegativeButtonListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
            mPositiveButtonText = text;
            mPositiveButtonListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }


        /**
         * Takes effect only while mCancelable is true, as the constructor combines the two flags.
         */
        public Builder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
            mCancelableOutside = cancelableOnTouchOutside;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current fields. The dialog's click
         * handlers keep this builder, so changing a listener on it later changes what a click
         * calls.
         */
        public ConfirmDialog create() {
            return new ConfirmDialog(mContext, this);
        }
    }

    public ConfirmDialog(@NonNull Context context, final Builder builder) {
        // The builder parameter is final so the click handlers can read its listener fields when a
        // click happens.
        super(context, R.style.ConfirmDialog);
        mContext = context;
        setContentView(R.layout.dialog_confirm);

        // The message is set even when null or empty. The title view is filled and made visible
        // only for a non-empty title; otherwise it keeps the layout's own visibility.
        TextView messageView = (TextView) findViewById(R.id.tv_content);
        messageView.setText(builder.mMessage);

        if (!TextUtils.isEmpty(builder.mTitle)) {
            TextView titleView = (TextView) findViewById(R.id.tv_title);
            titleView.setText(builder.mTitle);
            titleView.setVisibility(View.VISIBLE);
        }
        TextView negativeTextView = (TextView) findViewById(R.id.tv_negative);

        // A recommended button gets the highlight colour and the other gets grey; both flags are
        // independent, so both buttons can be highlighted.
        if (builder.negativeRecommend) {// 取消按钮推荐
            negativeTextView.setTextColor(Color.parseColor("#ffb422"));
        } else {
            negativeTextView.setTextColor(Color.parseColor("#888888"));
        }

        // Null or empty text hides the negative button, leaving only the positive one.
        if (TextUtils.isEmpty(builder.mNegativeButtonText)) {
            negativeTextView.setVisibility(View.GONE);
        } else {
            negativeTextView.setVisibility(View.VISIBLE);
        }
        negativeTextView.setText(builder.mNegativeButtonText);
        // The listener is read from the builder at click time, not when it is set here.
        negativeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.mNegativeButtonListener != null) {
                    builder.mNegativeButtonListener.onClick(ConfirmDialog.this, BUTTON_NEGATIVE);
                }

            }
        });

        // Gets the same treatment as the negative button: hidden when its text is empty, coloured
        // by positiveRecommend, and dismissing before its listener runs.
        TextView positiveTextView = (TextView) findViewById(R.id.tv_positive);
        if (TextUtils.isEmpty(builder.mPositiveButtonText)) {
            positiveTextView.setVisibility(View.GONE);
        } else {
            positiveTextView.setVisibility(View.VISIBLE);
        }

        if (builder.positiveRecommend) {// 确定按钮推荐
            positiveTextView.setTextColor(Color.parseColor("#ffb422"));
        } else {
            positiveTextView.setTextColor(Color.parseColor("#888888"));
        }
        positiveTextView.setText(builder.mPositiveButtonText);
        positiveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.mPositiveButtonListener != null) {
                    builder.mPositiveButtonListener.onClick(ConfirmDialog.this, BUTTON_POSITIVE);
                }

            }
        });

        // Back-press and outside-touch cancelling are set from the builder. Outside touch is set
        // only for a cancelable dialog, as setting it also makes the dialog cancelable.
        setCancelable(builder.mCancelable);
        setCanceledOnTouchOutside(builder.mCancelable && builder.mCancelableOutside);
    }

    @Override
    public void show() {
        // Adds nothing to Dialog.show.
        super.show();
    }

}
