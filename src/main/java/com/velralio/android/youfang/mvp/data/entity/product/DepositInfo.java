/*
 * One deposit entry, with its payment type, amount and description all held as strings.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import java.io.Serializable;

public class DepositInfo implements Serializable {

    public String PaymentType;

    public String Amount;

    public String Description;

}
