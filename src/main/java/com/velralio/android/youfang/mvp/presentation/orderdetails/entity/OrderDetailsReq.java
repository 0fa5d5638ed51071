package com.velralio.android.youfang.mvp.presentation.orderdetails.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * Bound to OrderListAPI.getOrderDetail. UserType is 0 for a customer and 1 for a landlord.
 */
public class OrderDetailsReq extends RequestOption {
    @JSONField(name = "GorderId")
    public String GorderId;
    @JSONField(name = "UserType")
    public int UserType;
    @JSONField(name = "TagType")
    public int TagType;

    public OrderDetailsReq() {
        setHusky(OrderListAPI.getOrderDetail);
    }
}
