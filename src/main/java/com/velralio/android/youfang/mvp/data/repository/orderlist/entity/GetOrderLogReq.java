/*
 * Request object carrying an order id, bound at construction to the OrderApi.getOrderLog endpoint.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist.entity;

import com.velralio.android.specialhouse.OrderApi;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 订单日志请求
 */

public class GetOrderLogReq extends RequestOption {
    public String orderId;

    public GetOrderLogReq(String orderId) {
        this.orderId = orderId;
        // Setting the husky in the constructor means every instance targets this endpoint without
        // the caller picking one.
        setHusky(OrderApi.getOrderLog);
    }
}
