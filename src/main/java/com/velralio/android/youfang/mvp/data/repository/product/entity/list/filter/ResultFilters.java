/*
 * One filter group: its type number, display name and the FilterItem choices inside it. Equality
 * depends on FilterType alone.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;


public class ResultFilters implements Serializable {

    @JSONField(name = "FilterItems")
    public List<FilterItem> FilterItems;
    @JSONField(name = "FilterType")
    public int              FilterType;
    @JSONField(name = "FilterTypeName")
    public String           FilterTypeName;

    /**
     * Two groups are equal when their FilterType matches, even if their names or items differ; a
     * list of groups can therefore hold only one match per type for indexOf.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ResultFilters) {
            ResultFilters f = (ResultFilters) o;
            if (f.FilterType == this.FilterType) {
                return true;
            }
        }

        return false;

    }


}
