/*
 * Common base for aggregate detail sections: an int type and a title, both set by the constructor.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity;

public class AggregateDetailBaseData {
    public int type;
    public String title;

    public AggregateDetailBaseData(int type, String title) {
        this.type = type;
        this.title = title;
    }

}
