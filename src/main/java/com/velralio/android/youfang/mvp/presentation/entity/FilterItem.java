/*
 * One filter option read from JSON keys Name and Value, whose integer Value serves as its
 * identity.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FilterItem implements Serializable
{
    @JSONField(name = "Name")
    public String Name;
    @JSONField(name = "Value")
    public int Value;
    /**
     * UI selection state only, kept out of the serialized JSON.
     */
    @JSONField(serialize = false)
    public boolean isSelected;

    /**
     * Equality looks only at Value, so items with different Name or isSelected still match in list
     * lookups.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof  FilterItem)
        {
            FilterItem filterItem = (FilterItem)o;
            return filterItem.Value == this.Value;
        }
        else
        {
            return false;
        }
    }
}
