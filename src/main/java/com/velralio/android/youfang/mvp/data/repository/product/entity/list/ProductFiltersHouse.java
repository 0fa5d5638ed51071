/*
 * Carries a ResultFilters group as a House subtype, so it fits wherever a House is expected; its
 * inherited House fields keep their defaults.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;

public class ProductFiltersHouse extends House {
    public ResultFilters mResultFilters;

    public ProductFiltersHouse(ResultFilters filterItems) {
        mResultFilters = filterItems;
    }
}
