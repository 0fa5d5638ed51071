/*
 * Row view that inflates a two-label layout into itself and lets callers set the left and right
 * text.
 */
package com.velralio.android.youfang.mvp.presentation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;

public class OrderNotificationItemView extends LinearLayout {
    private TextView mLeftValue;
    private TextView mRightValue;

    public OrderNotificationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor runs initView, so the labels exist however the view is created.
        initView(context);
    }

    public OrderNotificationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderNotificationItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the inflated views to this LinearLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_order_customer_notification, this);
        mLeftValue = (TextView) findViewById(R.id.left_tv);
        mRightValue = (TextView) findViewById(R.id.right_tv);
    }

    /**
     * 设置左边标签值
     * @param value
     */
    public void setLeftValue(String value) {
        mLeftValue.setText(value);
    }

    /**
     * Counterpart to setLeftValue for the right-hand label.
     */
    public void setRightValue(String value) {
        mRightValue.setText(value);
    }

}
