package com.velralio.android.youfang.mvp.presentation.orderlist;

import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.ArrayList;

/**
 * The order list page: the list of one order status and the results of the order buttons.
 */
public interface OrderListView extends BaseView {

    void onListViewComplete();

    void renderOrderList(ArrayList<OrderListItem> list, int pageIndex);

    void renderEmptyView(int orderStatus);

    void renderTips(String hint);

    void deleteOrderSuccess();

    void urgeOrderSuccess();

    void confirmCheckin();

    void toPayOrder(OrderListItem item);

    void toPayOrderFailed();

    void acceptOrder();

    void refuseOrder();
}
