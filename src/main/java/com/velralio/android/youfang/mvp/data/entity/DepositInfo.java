/*
 * Deposit terms: amount, payment type and description, all kept as server strings.
 */
package com.velralio.android.youfang.mvp.data.entity;

import java.io.Serializable;

public class DepositInfo implements Serializable {
    public String Amount;

    // 是否免押金
    public String PaymentType;

    //押金说明
    public String Description;
}
