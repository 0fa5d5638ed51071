/*
 * Area tree node bound to JSON by fastjson, whose LocationList holds child nodes of the same type.
 * canSelected and rootIndex are kept out of serialization. Equality and hashing depend on Value
 * only.
 */
package com.velralio.android.youfang.mvp.data.entity.area;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class AreaItem implements Serializable{
    @JSONField(name = "IndexKey")
    public String IndexKey;

    @JSONField(name = "ItemId")
    public String ItemId;

    @JSONField(name = "Value")
    public String Value;

    @JSONField(name = "Name")
    public String Name;

    @JSONField(name = "LocationList")
    public List<AreaItem> LocationList;

    @JSONField(serialize = false)
    public boolean canSelected=true;//能否被选中

    @JSONField(serialize = false)
    public int rootIndex; //父节点归的哪表示哪个一级区域

    public AreaItem(){}

    /**
     * The copy shares the same LocationList object as the original, so changes to the children
     * show in both. canSelected falls back to true and rootIndex to 0 rather than being copied.
     */
    public AreaItem(AreaItem oldArea){
        this.IndexKey = oldArea.IndexKey;
        this.ItemId = oldArea.ItemId;
        this.LocationList = oldArea.LocationList;
        this.Name = oldArea.Name;
        this.Value = oldArea.Value;
    }

    @Override
    public boolean equals(Object obj) {
        if(null==obj)
            return false;

        if(!(obj instanceof AreaItem))
            return false;

        // Only when the other item's Value is non-null and equal to this Value do the two count as
        // equal; names, ids and children are ignored.
        if(null!=((AreaItem) obj).Value&&(((AreaItem) obj).Value).equals(this.Value))
            return true;

        return false ;
    }

    @Override
    public int hashCode() {
        return null==Value ? 0 : Value.hashCode();
    }
}
