/*
 * One choice inside a filter group, read from JSON with Name, Value, Title and Type. It also
 * tracks a local isSelected flag. Equality depends on Value alone, so list lookups find an item by
 * its value.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FilterItem implements Serializable {

    @JSONField(name = "Name")
    public String Name;
    @JSONField(name = "Value")
    public int    Value;
    /**
     * Kept out of JSON output, so local selection state is not written when the item is
     * serialized.
     */
    @JSONField(serialize = false)
    public boolean isSelected;

    @JSONField(name = "Title")
    public String Title;

    @JSONField(name = "Type")
    public int    Type;
    /**
     * Gives fastjson an empty instance to fill field by field during parsing.
     */
    public FilterItem() {
    }

    /**
     * Matches any FilterItem with the same Value, whatever its Name, Title, Type or isSelected.
     * For example, ("A", 3, true) equals ("B", 3, false), so contains and remove match by Value
     * alone.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof FilterItem) {
            FilterItem f = (FilterItem) o;
            if (f.Value == Value) {
                return true;
            }
        }

        return false;
    }

    public FilterItem(String name, int value, boolean isSelected) {
        this.Name = name;
        this.Value = value;
        this.isSelected = isSelected;
    }

    public FilterItem(String name, int value, boolean isSelected,String Title) {
        this.Name = name;
        this.Value = value;
        this.isSelected = isSelected;
        this.Title = Title;
    }
}
