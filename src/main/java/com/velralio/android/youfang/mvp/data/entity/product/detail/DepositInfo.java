/*
 * Describes one deposit option; with no @JSONField annotations, each field is bound to the JSON
 * key of the same name.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail;

import java.io.Serializable;

public class DepositInfo implements Serializable {

    /**
     * 押金类型
     */

    public String PaymentType;

    /**
     * 预付金额
     */
    public String Amount;

    /**
     * 押金描述
     */
    public String Description;


}
