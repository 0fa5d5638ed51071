/*
 * Screen callbacks for filling in an order, extending BaseView. Each render method pushes one
 * piece of already formatted data, mostly strings, into the view. The discount amount arrives as a
 * raw double. renderCreateOrderError carries the message and whether the failure was about
 * exceeding the remaining room count.
 */
package com.velralio.android.youfang.mvp.presentation.order.fillorder;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

/**
 * Description 填写预定单界面 View
 */
public interface IFillOrderView extends BaseView {
    void renderContactInfo(String customerName, String custoerMobile);
    void renderFrequentTraveller();
    void renderHouseInfo(String ratePlanSalesMode, String moreName, String houseName, String coverImage);
    void renderDate(String titleDateDesc, String checkInDate, String checkOutDate, String checkInDescription, String checkOutDescription);
    void renderProductNum(String productNum);
    void renderLeaveProductNum(String leaveProductNum);
    void renderMaxCheckInPeopleNum(String maxNumPeople, String description);
    void renderCancelRule(String cancelRule,boolean isUnSupportCancel);
    void renderElongRule();
    void renderPriceDetail(String totalPrice, String leftPriceDetail);
    void renderDiscountPriceinfo(double discountAmount);
    void renderCreateOrderError(String errorMessage, boolean isOverRemainRoomNum);
}
