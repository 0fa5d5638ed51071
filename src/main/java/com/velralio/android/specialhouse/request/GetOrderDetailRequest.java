/*
 * Request options for order details; JSONField names fix the JSON keys for order id, tag type and
 * user type.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 订单详情信息请求
 * 
 * 
 */

public class GetOrderDetailRequest extends RequestOption {

    /**
     * An explicit serialization version id keeps serialized instances readable while it stays
     * unchanged.
     */
    private static final long serialVersionUID = -2238629988658435680L;
    /**
     * 订单id
     */
    @JSONField(name = "GorderId")
    public String GorderId;
    /**
     * 标签类型
     */
    @JSONField(name = "TagType")
    public Integer TagType;

    /**
     * 用户类型
     */
    @JSONField(name = "UserType")
    public Integer UserType;
}
