/*
 * Groups the order ids, payment deadline text, confirmation flag and originating CreateOrderReq of
 * a submitted booking in one serializable object.
 */
package com.velralio.android.specialhouse.entity;

import com.velralio.android.specialhouse.request.CreateOrderReq;

import java.io.Serializable;

public class BookSubmitedParam implements Serializable {
    public String gorderId;
    public String orderId;
    public String payEndTimeDesc;
    public boolean isConfirm;//如果公寓不在线上，需要审核后再提交订单
    public CreateOrderReq createOrderReq;//创建订单时需要的参数
    public String apartmentName;//公寓名称
}
