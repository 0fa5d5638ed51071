/*
 * A node of an area tree read from JSON, whose LocationList holds its children as the same type.
 * Equality uses Name and Value, hashing uses Value alone, and canSelected is a local flag kept out
 * of JSON.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class AreaItem implements Serializable {
    @JSONField(serialize = false)
    public boolean canSelected = true;

    public AreaItem() {

    }

    /**
     * The copy shares the original's LocationList object, so editing the children through either
     * node affects both; canSelected is not copied and starts as true.
     */
    public AreaItem(AreaItem mOriginalAreaItem) {
        IndexKey = mOriginalAreaItem.IndexKey;
        ItemId = mOriginalAreaItem.ItemId;
        LocationList = mOriginalAreaItem.LocationList;
        Name = mOriginalAreaItem.Name;
        Value = mOriginalAreaItem.Value;
    }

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
     * An item is equal only to another AreaItem whose Name and Value are both non-null and match
     * its own. hashCode uses Value alone, which stays consistent because equal items have equal
     * Values.
     */
    @Override
    public boolean equals(Object mAreaItem) {
        if (mAreaItem != null && mAreaItem instanceof AreaItem) {
            String mCityId = ((AreaItem) mAreaItem).Name;
            String mCityName = ((AreaItem) mAreaItem).Value;
            return mCityId != null && mCityName != null && mCityId.equals(Name) && mCityName.equals(Value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Value != null ? Value.hashCode() : 0;
    }
}
