/*
 * Groups the options of one filter category, as parsed from JSON, and identifies the group by
 * FilterType.
 */
package com.velralio.android.youfang.mvp.data.entity.product.list.filter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ResultFilters implements Serializable {

    @JSONField(name = "FilterItems")
    public List<FilterItem> FilterItems;

    @JSONField(name = "FilterType")
    public int FilterType;

    @JSONField(name = "FilterTypeName")
    public String FilterTypeName;

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ResultFilters) {
            // Only FilterType decides equality, so two groups with different items or names still
            // compare equal.
            return ((ResultFilters) o).FilterType == this.FilterType;
        }
        return false;
    }


}
