/*
 * Holds one city entry that fastjson parses from the keys named in each JSONField. Two extra
 * fields can mark the item as a list section header instead of a real city, and items sort by
 * PinYin.
 */
package com.velralio.android.youfang.mvp.data.repository.city.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CityItem implements Serializable, Comparable<CityItem> {
    @JSONField(name = "CityId")
    public String CityId;
    @JSONField(name = "CityName")
    public String CityName;
    @JSONField(name = "ItemId")
    public String ItemId;//": "80023",
    @JSONField(name = "ItemName")
    public String ItemName;//": "巴音郭楞蒙古自治州",
    @JSONField(name = "ItemType")
    public int ItemType;//": 1,
    @JSONField(name = "JianPin")
    public String JianPin;//": "A,B,C,D",
    @JSONField(name = "PinYin")
    public String PinYin;//": "bayingeleng"
    @JSONField(name = "ImgUrl")
    public String ImgUrl;//": "xxx"
    /**
     * The flag is marked serialize=false, so the header state lives only in memory and is left out
     * when the item is written back to JSON.
     */
    @JSONField(serialize = false)
    private boolean isSeparator = false;
    @JSONField(serialize = false)
    private String separatorName;

    public boolean isSeparator() {
        return isSeparator;
    }

    public void setSeparator(boolean separator) {
        isSeparator = separator;
    }

    public String getSeparatorName() {
        return separatorName;
    }

    public void setSeparatorName(String separatorName) {
        this.separatorName = separatorName;
    }

    @Override
    public int compareTo(CityItem cityItem) {
        // Items are ordered by the PinYin string alone, so every compared item needs a non-null
        // PinYin, separators included; for example "beijing" sorts before "shanghai".
        return this.PinYin.compareTo(cityItem.PinYin);
    }

}
