/*
 * Serializable pair of strings, a facility type and its content text.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity;

import java.io.Serializable;

public class AggregateFacilitiesItem implements Serializable {

    public String FacilityType;
    public String FacilityContent;
}
