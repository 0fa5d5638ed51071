/*
 * Describes one city that fastjson fills from JSON and that sorts by PinYin.
 */
package com.velralio.android.youfang.mvp.data.entity.city;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CityItem implements Serializable, Comparable<CityItem>{
    @JSONField(name = "CityId")
    public String CityId;
    @JSONField(name = "CityName")
    public String CityName;
    @JSONField(name = "PinYin")
    public String PinYin;
    @JSONField(name = "JianPin")
    public String JianPin;
    @JSONField(name = "ImgUrl")
    public String ImgUrl;

    /**
     * Kept out of fastjson output; it defaults to false and changes only through setSeparator.
     */
    @JSONField(serialize = false)
    private boolean isSeparator = false;

    public boolean isSeparator() {
        return isSeparator;
    }

    public void setSeparator(boolean isSeparator) {
        this.isSeparator = isSeparator;
    }

    /**
     * Uses String.compareTo, so ordering is case-sensitive by character code ("Z" sorts before
     * "a") and both PinYin values must be non-null.
     */
    @Override
    public int compareTo(CityItem another) {
        return this.PinYin.compareTo(another.PinYin);
    }
}
