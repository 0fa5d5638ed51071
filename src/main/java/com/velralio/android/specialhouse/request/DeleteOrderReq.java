/*
 * Names the order to delete, plus the user and user type. The boxed UserId and UserType may stay
 * null.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class DeleteOrderReq extends RequestOption {
    @JSONField(name = "orderId")
    public String orderId;
    @JSONField(name = "UserId")
    public Long UserId;
    @JSONField(name = "UserType")
    public Integer UserType;
}
