/*
 * One filter group from JSON: a type code, its display name and the option items offered under it.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ResultFilters implements Serializable
{
    @JSONField(name = "FilterType")
    public int FilterType;
    @JSONField(name = "FilterTypeName")
    public String FilterTypeName;
    @JSONField(name = "FilterItems")
    public List<FilterItem> FilterItems;

    /**
     * Groups are equal when FilterType matches, whatever their names or items, so a list lookup
     * finds a group by type alone.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null &&  o instanceof  ResultFilters)
        {
            ResultFilters filter = (ResultFilters)o;
            return filter.FilterType ==this.FilterType;
        }
        else
        {
            return false;
        }
    }
}
