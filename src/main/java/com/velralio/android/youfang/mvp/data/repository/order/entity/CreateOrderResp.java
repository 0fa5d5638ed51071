/*
 * Parsed reply to order creation. fastjson fills each field from the key in its JSONField
 * annotation, and the common fields come from BaseResp.
 */
package com.velralio.android.youfang.mvp.data.repository.order.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

public class CreateOrderResp extends BaseResp {

    @JSONField(name = "orderId")
    public String orderId;

    @JSONField(name = "gorderId")
    public String gorderId;

    @JSONField(name = "payEndTimeDesc")
    public String payEndTimeDesc;

    @JSONField(name = "type")
    public int type;

}
