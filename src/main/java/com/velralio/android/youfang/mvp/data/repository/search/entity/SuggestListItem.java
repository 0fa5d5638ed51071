/*
 * Carries one suggestion entry, a place or apartment, with coordinates, city, type, price and
 * distance text that fastjson reads from the server keys. It also has two local flags that never
 * go through JSON. It implements Serializable with a fixed version id, and its equals compares
 * only identity and position fields.
 */
package com.velralio.android.youfang.mvp.data.repository.search.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * sug列表数据model，地点或公寓
 */
public class SuggestListItem implements Serializable {
    /**
     * Fixed at 1; changing it makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    @JSONField(name = "Lat")
    public double Lat;
    @JSONField(name = "Lon")
    public double Lon;
    @JSONField(name = "Id")
    public String Id;
    @JSONField(name = "CityId")
    public String CityId;
    @JSONField(name = "CityName")
    public String CityName;
    @JSONField(name = "Name")
    public String Name;
    @JSONField(name = "Type")
    public int Type;
    @JSONField(name = "TypeName")
    public String TypeName;
    /**
     * 与搜索词距离
     */
    @JSONField(name = "Distance")
    public String Distance;
    /**
     * 均价
     */
    @JSONField(name = "Price")
    public String Price;
    /**
     * 商圈名称
     */
    @JSONField(name = "BusinessAreaName")
    public String BusinessAreaName;
    @JSONField(name = "isClickSug")
    public boolean isClickSug;
    public String IconURL;
    // 地点是否是可用的
    @JSONField(deserialize = false, serialize = false)
    public boolean ableClick = true;
    // 是否是当前城市的地点
    @JSONField(deserialize = false, serialize = false)
    public boolean isCurrentCity = true;

    @Override
    public String toString() {
        return "SuggestListItem{" +
               "Lat=" + Lat +
               ", Lon=" + Lon +
               ", Id='" + Id + '\'' +
               ", CityId='" + CityId + '\'' +
               ", CityName='" + CityName + '\'' +
               ", Name='" + Name + '\'' +
               ", Type=" + Type +
               ", TypeName='" + TypeName + '\'' +
               ", Distance='" + Distance + '\'' +
               ", Price='" + Price + '\'' +
               ", BusinessAreaName='" + BusinessAreaName + '\'' +
               ", isClickSug=" + isClickSug +
               ", IconURL='" + IconURL + '\'' +
               ", ableClick=" + ableClick +
               '}';
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof SuggestListItem)) {
            return false;
        }
        SuggestListItem otherItem = (SuggestListItem) other;
        boolean result = false;
        try {
            // Only Id, Lat, Lon, Type and Name take part, so two items that differ only in Price
            // or Distance are equal. A null this.Id throws and ends as false, and a null
            // otherItem.Id makes equals return false, so an item with a null Id is unequal even to
            // itself. Coordinates use exact double ==, so 31.2300 and 31.23 match but any rounding
            // difference does not.
            result = this.Id.equals(otherItem.Id)
                     && this.Lat == otherItem.Lat
                     && this.Lon == otherItem.Lon
                     && this.Type == otherItem.Type
                     && this.Name.equals(otherItem.Name);

        } catch (Exception e) {
            // Id 或 Name 为空时视为不相等
        }

        return result;
    }
}
