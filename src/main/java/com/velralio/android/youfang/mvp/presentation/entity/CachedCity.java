/*
 * Remembers a chosen city or destination and is Serializable. Besides the city id and name, it
 * carries destination fields and an optional area filter. equals narrows identity step by step,
 * isSameCity compares names loosely, and getRealName picks the most specific label. parseCity
 * converts it to a City without the area filter. Getters marked JSONField(serialize = false) stay
 * out of fastjson output.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;

import java.io.Serializable;

public class CachedCity implements Serializable {

    public String ItemId = "";

    public String Name = "";

    public String DestinationId;

    public int DestinationType;

    public String DestinationName;

    public AreaItem LocationFilter;

    public CachedCity() {
    }

    public CachedCity(String itemId, String name) {
        this.ItemId = itemId;
        this.Name = name;
    }

    @Override
    public boolean equals(Object o) {
        // result starts false, and later steps can only keep it or clear it, so both ItemIds must
        // be non-empty and equal. If either side has a non-zero DestinationType, both
        // DestinationIds must also be non-empty and equal. If either side has a LocationFilter,
        // both must have one and AreaItem.equals decides. Example: same ItemId, both types 0 and
        // both filters null gives true; adding a filter to one side only makes it false.
        boolean result = false;
        if (o != null && o instanceof CachedCity) {
            CachedCity destination = (CachedCity) o;
            if (!TextUtils.isEmpty(ItemId) && !TextUtils.isEmpty(destination.ItemId)) {
                result = ItemId.equals(destination.ItemId);
            }

            if (DestinationType != 0 || destination.DestinationType != 0) {
                if (result && !TextUtils.isEmpty(DestinationId)
                    && !TextUtils.isEmpty(destination.DestinationId)) {
                    result = DestinationId.equals(destination.DestinationId);
                } else {
                    result = false;
                }
            }

            if (LocationFilter != null || destination.LocationFilter != null) {
                if (result && LocationFilter != null && destination.LocationFilter != null) {
                    result = LocationFilter.equals(destination.LocationFilter);
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Looser than equals: compares only Name and is true when either non-empty name contains the
     * other, e.g. "AB" and "ABC". An empty name on either side gives false.
     */
    public boolean isSameCity(Object o) {
        boolean result = false;
        if (o != null && o instanceof CachedCity) {
            CachedCity destination = (CachedCity) o;
            String destinationName = destination.Name;
            if (!TextUtils.isEmpty(Name) && !TextUtils.isEmpty(destinationName)) {
                result = destinationName.contains(Name) || Name.contains(destinationName);
            }
        }
        return result;
    }

    /**
     * Returns the area filter's name first, then DestinationName, then Name; an empty string falls
     * through to the next choice.
     */
    @JSONField(serialize = false)
    public String getRealName() {
        if (LocationFilter != null && !TextUtils.isEmpty(LocationFilter.Name)) {
            return LocationFilter.Name;
        } else if (!TextUtils.isEmpty(DestinationName)) {
            return DestinationName;
        }
        return Name;
    }

    /**
     * True when either Name or ItemId is null or empty.
     */
    @JSONField(serialize = false)
    public boolean isEmpty() {
        return TextUtils.isEmpty(Name) || TextUtils.isEmpty(ItemId);
    }

    /**
     * Copies the ids, names and destination fields; LocationFilter is not carried over because
     * City has no such field.
     */
    public City parseCity() {
        City city = new City(ItemId, Name);
        city.DestinationType = DestinationType;
        city.DestinationId = DestinationId;
        city.DestinationName = DestinationName;
        return city;
    }
}
