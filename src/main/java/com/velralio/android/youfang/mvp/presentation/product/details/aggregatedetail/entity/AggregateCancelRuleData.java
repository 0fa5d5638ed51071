/*
 * Cancellation-rule section of an aggregate detail page: a description string and a list of cancel
 * rules, plus the inherited type and title.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity;

import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelRulesForOrder;

import java.util.List;

public class AggregateCancelRuleData extends AggregateDetailBaseData {

    public String CancelRuleDesc;
    public List<CancelRulesForOrder> CancelRulesForOrder;

    public AggregateCancelRuleData(int type, String title) {
        super(type, title);
    }
}
