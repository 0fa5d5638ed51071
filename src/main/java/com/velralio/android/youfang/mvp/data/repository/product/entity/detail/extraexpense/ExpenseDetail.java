/*
 * One extra charge line: a description and the charge, both kept as text.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.extraexpense;

import java.io.Serializable;

public class ExpenseDetail implements Serializable {
    public String Description;
    public String Charge;
}
