/*
 * A titled group of ExpenseDetail charge lines plus free-text notes, matched to JSON by field
 * name.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.extraexpense;

import java.io.Serializable;
import java.util.List;

public class ExtraExpense implements Serializable {
    public String Title;
    public List<ExpenseDetail> ExpenseDetail;
    public List<String> OtherDescription;
}
