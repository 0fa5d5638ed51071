/*
 * A node in a location tree parsed by fastjson, where each item may hold child items in
 * LocationList. Two fields are marked serialize=false, so they are never written out. Equality and
 * hashing depend only on Value, so two items with the same Value match in sets, maps and list
 * lookups whatever their names or children.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class AreaItem implements Serializable {

    @JSONField(name = "IndexKey")
    public String IndexKey;
    @JSONField(name = "ItemId")
    public String ItemId;

    @JSONField(name = "LocationList")
    public List<AreaItem> LocationList;
    @JSONField(name = "Name")
    public String Name;
    @JSONField(name = "Value")
    public String Value;

    /**
     * Starts true on every new instance, including copies made with the copy constructor.
     */
    @JSONField(serialize = false)
    public boolean canSelected = true;

    @JSONField(serialize = false)
    public int rootIndex;

    /**
     * Makes a shallow copy: LocationList is shared with the source, and canSelected and rootIndex
     * are not copied, so the copy has true and 0.
     */
    public AreaItem(AreaItem item) {
        IndexKey = item.IndexKey;
        ItemId = item.ItemId;
        LocationList = item.LocationList;
        Name = item.Name;
        Value = item.Value;
    }

    public AreaItem() {
    }

    /**
     * A null Value never equals anything, not even another item whose Value is null; hashCode
     * gives 0 in that case, which keeps the two methods consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof AreaItem) {
            String value = ((AreaItem) obj).Value;
            if (value != null && value.equals(this.Value))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Value != null ? Value.hashCode() : 0;
    }
}
