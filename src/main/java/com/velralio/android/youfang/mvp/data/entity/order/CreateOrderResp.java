/*
 * Holds the reply to an order-creation request: a payment type, two order ids and a payment
 * deadline text, on top of the BaseResp fields.
 */
package com.velralio.android.youfang.mvp.data.entity.order;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

public class CreateOrderResp extends BaseResp {

    /**
     * 支付类型
     */
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "orderId")
    public String orderId;
    @JSONField(name = "gorderId")
    public String gorderId;
    @JSONField(name = "payEndTimeDesc")
    public String payEndTimeDesc;

}
