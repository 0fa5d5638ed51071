/*
 * One left/right text pair inside an order notification row. Every constructor inflates the same
 * layout into this LinearLayout and caches its two TextViews. The setters then only change the
 * text.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.message.R;

public class OrderNotificationItemView extends LinearLayout {
    private TextView mLeftValue;
    private TextView mRightValue;

    public OrderNotificationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        // Passing this as the root attaches the inflated views as children, so left_tv and
        // right_tv can be found on this view.
        LayoutInflater.from(context).inflate(R.layout.item_order_customer_notification, this);
        mLeftValue = (TextView) findViewById(R.id.left_tv);
        mRightValue = (TextView) findViewById(R.id.right_tv);
    }

    /**
     * Safe to call straight after construction, because every constructor runs initView first.
     */
    public void setLeftValue(String value){
        mLeftValue.setText(value);
    }

    public void setRightValue(String value){
        mRightValue.setText(value);
    }
}
