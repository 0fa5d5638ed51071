/*
 * Serializable set of eight boolean flags, each saying whether one order action, such as pay,
 * cancel, refund or confirm check-in, is offered. All of them default to false.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity;

import java.io.Serializable;

public class OrderBtnStatusInfo implements Serializable {
    public boolean OtherInfoBttn;  //查看其它房源
    public boolean IsComment;  //是否评价
    public boolean UrgeBttn;  //提醒屋东确认订单
    public boolean IsCanCancel;  //是否可取消订单
    public boolean PayBttn;  //支付
    public boolean ReBookingBttn;  //重新预定
    public boolean ConfirmCheckInBttn;  //确认入住
    public boolean IsRefund;  //申请退款
}
