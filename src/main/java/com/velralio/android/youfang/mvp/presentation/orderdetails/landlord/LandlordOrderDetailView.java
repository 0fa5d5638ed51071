/*
 * Display contract driven by LandlordOrderDetailPresenter. It renders booking text, is told when
 * accept or refuse succeeds, and gets the response's AcceptBttn and RefuseBttn flags through
 * initButtonStatus.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.landlord;

import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailsView;

/**
 * 房东订单详情
 */
public interface LandlordOrderDetailView extends OrderDetailsView {
    void renderBookingInfo(String orderNumber, String bookShopName, String timeRange, String roomNumberAndNight, String customerName,String customerPhone);

    /*
    接受订单
     */
    void acceptOrder();
    /*
    拒绝订单
     */
    void refuseOrder();
    /*
    初始化按钮
     */
    void initButtonStatus(boolean yes,boolean no);
}
