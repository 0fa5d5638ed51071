/*
 * Serializable city choice whose fields map to fastjson keys of the same names; DestinationName is
 * left out of serialization. equals matches on name containment only, ignoring ItemId and the
 * destination fields. isEmpty flags a missing name or id.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class City implements Serializable {

    @JSONField(name = "ItemId")
    public String ItemId = "";

    @JSONField(name = "Name")
    public String Name = "";

    @JSONField(name = "DestinationId")
    public String DestinationId;

    @JSONField(name = "DestinationType")
    public int DestinationType;

    @JSONField(serialize = false)
    public String DestinationName;

    public City() {
    }

    public City(String itemId, String name) {
        this.ItemId = itemId;
        this.Name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Example: "AB" equals "ABC" in both directions. An empty Name on either side always gives
        // false.
        boolean result = false;
        if (o != null && o instanceof City) {
            City destination = (City) o;
            String destinationName = destination.Name;
            if (!TextUtils.isEmpty(Name) && !TextUtils.isEmpty(destinationName)) {
                result = destinationName.contains(Name) || Name.contains(destinationName);
            }
        }
        return result;
    }

    @JSONField(serialize = false)
    public boolean isEmpty() {
        return TextUtils.isEmpty(Name) || TextUtils.isEmpty(ItemId);
    }

}
