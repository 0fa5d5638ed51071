/*
 * Extra-expense section of an aggregate detail page: wraps one ExtraExpense object with the
 * inherited type and title.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.extraexpense.ExtraExpense;

public class AggregateExtraExpense extends AggregateDetailBaseData {

    public ExtraExpense ExtraExpense;

    public AggregateExtraExpense(int type, String title) {
        super(type, title);
    }
}
