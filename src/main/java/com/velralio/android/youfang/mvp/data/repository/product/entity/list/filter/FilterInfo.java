/*
 * Pairs a ResultFilters group with two display flags; the field defaults never take effect,
 * because the only constructor sets all three fields.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter;

public class FilterInfo {
    public ResultFilters resultFilters;
    public boolean showFold = false;
    public boolean fold = true;

    public FilterInfo(ResultFilters resultFilters, boolean showFold, boolean fold) {
        this.resultFilters = resultFilters;
        this.showFold = showFold;
        this.fold = fold;
    }
}
