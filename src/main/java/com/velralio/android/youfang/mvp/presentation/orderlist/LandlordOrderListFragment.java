/*
 * Landlord variant of the order list, whose initStatus sets up the four tabs with their status
 * ids, labels and a checked-state text color.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.content.res.ColorStateList;

import com.velralio.android.specialhouse.order.R;

/**
 * 房东端订单列表
 */
public class LandlordOrderListFragment extends BaseOrderListFragment {

    public static final int ORDER_STATUS_ALL = 7;
    public static final int LANDLORD_ORDER_STATUS_BEING = 2;
    public static final int LANDLORD_ORDER_STATUS_FINISH = 3;
    public static final int LANDLORD_ORDER_STATUS_TO_ACCEPT = 8;

    @Override
    public void initStatus() {
        // The tab order is to-accept, being, finish, then all. For example, a select_index of 0
        // opens the to-accept page with status 8.
        STATUS_IDS = new int[]{LANDLORD_ORDER_STATUS_TO_ACCEPT, LANDLORD_ORDER_STATUS_BEING, LANDLORD_ORDER_STATUS_FINISH, ORDER_STATUS_ALL};
        rbOrder1.setText(getString(R.string.landlord_order_accept));
        rbOrder2.setText(getString(R.string.landlord_order_being));
        rbOrder3.setText(getString(R.string.landlord_order_finish));
        rbOrder4.setText(getString(R.string.customer_order_all));

        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked},
                new int[] { }
        };
        int[] colors = new int[] {
                0xFFFF7647,
                0xFF333333
        };
        // ColorStateList picks the first matching state set. Checked buttons get the first color,
        // and the rest fall through to the empty set and the second color.
        ColorStateList colorStateList = new ColorStateList(states, colors);
        rbOrder1.setTextColor(colorStateList);
        rbOrder2.setTextColor(colorStateList);
        rbOrder3.setTextColor(colorStateList);
        rbOrder4.setTextColor(colorStateList);
    }
}
