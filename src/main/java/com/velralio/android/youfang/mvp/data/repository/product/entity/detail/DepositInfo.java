/*
 * A deposit or fee line. With no @JSONField, fastjson matches each public field by its own name.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import java.io.Serializable;

public class DepositInfo implements Serializable{
    public String PaymentType;//支付方式
    public String Amount;//金额
    public String Description;//费用描述
}
