/*
 * Customer variant of the order list. Its initStatus maps the four tabs, in order, to the all,
 * pay, being and comment status ids and sets their labels and text color.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.content.res.ColorStateList;

import com.velralio.android.specialhouse.order.R;

/**
 * 个人房客订单
 */
public class CustomerOrderListFragment extends BaseOrderListFragment {
    public static final int ORDER_STATUS_ALL = 7;
    public static final int ORDER_STATUS_PAY = 9;
    public static final int ORDER_STATUS_BEING = 10;
    public static final int ORDER_STATUS_COMMENT = 6;
   //统一选项卡
    @Override
    public void initStatus() {
        // The order of this array fixes which page each tab opens. The fourth tab, bound to
        // ORDER_STATUS_COMMENT, is labelled with the customer_order_finish string.
        STATUS_IDS = new int[]{ORDER_STATUS_ALL, ORDER_STATUS_PAY, ORDER_STATUS_BEING, ORDER_STATUS_COMMENT};
        rbOrder1.setText(getString(R.string.customer_order_all));
        rbOrder2.setText(getString(R.string.customer_order_pay));
        rbOrder3.setText(getString(R.string.customer_order_being));
        rbOrder4.setText(getString(R.string.customer_order_finish));
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked},
                new int[] { }
        };
        int[] colors = new int[] {
                0xFFFFB422,
                0xFF333333
        };
        // Checked buttons take the first color and all other states the second, because the empty
        // state set matches anything.
        ColorStateList colorStateList = new ColorStateList(states, colors);
        rbOrder1.setTextColor(colorStateList);
        rbOrder2.setTextColor(colorStateList);
        rbOrder3.setTextColor(colorStateList);
        rbOrder4.setTextColor(colorStateList);
    }
}
