/*
 * Holds one node of a location tree parsed from JSON by fastjson, where each annotation maps a
 * JSON key to its public field and LocationList nests child nodes of the same type. Two flags,
 * canSelected and isSelected, carry selection state beside the parsed data. Equality and hashing
 * are keyed on the node's values rather than on object identity.
 */
package com.velralio.android.youfang.mvp.data.repository.config.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.search.entity.HotBusinessArea;

import java.io.Serializable;
import java.util.List;

/**
 * Area Item
 */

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
     * Left out of JSON output by serialize = false, and starts as true on every new instance.
     */
    @JSONField(serialize = false)
    public boolean canSelected = true;

    //是否是商圈
    @JSONField(name = "LocalBusinessArea")
    public HotBusinessArea LocalBusinessArea;

    //选择状态
    public boolean isSelected = false;

    public AreaItem() {
    }

    /**
     * Copies the five data fields only; LocationList is the same list object as the source's,
     * canSelected and isSelected take their defaults, and LocalBusinessArea stays null.
     */
    public AreaItem(AreaItem areaItem) {
        IndexKey = areaItem.IndexKey;
        ItemId = areaItem.ItemId;
        LocationList = areaItem.LocationList;
        Name = areaItem.Name;
        Value = areaItem.Value;
    }

    @Override
    public String toString() {
        return "AreaItem{" +
                "IndexKey='" + IndexKey + '\'' +
                ", ItemId='" + ItemId + '\'' +
                ", LocationList=" + LocationList +
                ", Name='" + Name + '\'' +
                ", Value='" + Value + '\'' +
                ", canSelected=" + canSelected +
                ", LocalBusinessArea=" + LocalBusinessArea +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public boolean equals(Object areaTree) {
        boolean result = false;
        if (areaTree != null) {
            if (areaTree == this) {
                result = true;
            } else if (areaTree instanceof AreaItem) {
                // The key is chosen from the argument: with other.Value null and other.ItemId "5",
                // ItemIds are compared; if all three are null the result stays false.
                if (((AreaItem) areaTree).Value != null) {
                    result = ((AreaItem) areaTree).Value.equals(this.Value);
                } else if (((AreaItem) areaTree).ItemId != null) {
                    result = ((AreaItem) areaTree).ItemId.equals(this.ItemId);
                } else if (((AreaItem) areaTree).Name != null) {
                    result = ((AreaItem) areaTree).Name.equals(this.Name);
                }
            }

        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses Value alone; a null Value hashes to 0.
        return Value != null ? Value.hashCode() : 0;
    }
}
