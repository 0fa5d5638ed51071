package com.velralio.android.youfang.mvp.presentation.orderdetails.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * Bound to OrderListAPI.cancelOrder. UserId is the current Account's user id as a String.
 */
public class CancelOrderRequest extends RequestOption {
    @JSONField(name = "OrderId")
    public String OrderId;
    @JSONField(name = "UserId")
    public String UserId;

    public CancelOrderRequest() {
        setHusky(OrderListAPI.cancelOrder);
    }
}
