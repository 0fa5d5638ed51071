/*
 * Guest-demand section of an aggregate detail page: one description string plus inherited type and
 * title.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity;

public class AggregateTenantAskData extends AggregateDetailBaseData {

    public String GuestDemandDesc;


    public AggregateTenantAskData(int type, String title) {
        super(type, title);
    }
}
