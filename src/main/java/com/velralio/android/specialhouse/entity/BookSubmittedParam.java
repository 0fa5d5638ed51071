/*
 * Serializable holder for an order's ids, its pay deadline text, the confirm flag, the request and
 * the apartment name, passed to the fill-order page.
 */
package com.velralio.android.specialhouse.entity;

import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;

import java.io.Serializable;

/**
 * The youfang fill-order page's counterpart of BookSubmitedParam: the same fields, with the
 * youfang CreateOrderReq. Passed as the "bookSubmitedParams" extra.
 */
public class BookSubmittedParam implements Serializable {
    public String gorderId;
    public String orderId;
    public String payEndTimeDesc;
    public boolean isConfirm;//如果公寓不在线上，需要审核后再提交订单
    /**
     * The whole object is serialized into the extra, so CreateOrderReq must be Serializable too,
     * or writing the extra fails.
     */
    public CreateOrderReq createOrderReq;//创建订单时需要的参数
    public String apartmentName;//公寓名称
}
