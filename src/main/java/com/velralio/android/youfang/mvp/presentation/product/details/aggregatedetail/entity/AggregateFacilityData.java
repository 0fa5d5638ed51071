/*
 * Facilities section of an aggregate detail page: a list of facility type and content items plus
 * inherited type and title.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity;

import java.util.List;

public class AggregateFacilityData extends AggregateDetailBaseData {

    public List<AggregateFacilitiesItem> facilities;

    public AggregateFacilityData(int type, String title) {
        super(type, title);
    }

}
