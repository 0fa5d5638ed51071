/*
 * City entry read and written by fastjson. The annotations on each getter and setter tie the
 * fields to capitalised JSON keys, and the separator flag and tag name are left out when a City is
 * written.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.ui.GetTagNameInterface;

import java.io.Serializable;

/**
 * A city of the city pickers, read by fastjson from the city lists. A separator row
 * (FileUtils.addCityListSeparator) carries only its index letter in cityName.
 */
public class City implements Serializable, GetTagNameInterface {
    private static final long serialVersionUID = 1L;

    private String cityId;
    private String cityName;
    private String jianPin;
    private String pinYin;
    private boolean separator;

    /**
     * Annotating both the getter and the setter makes reading and writing use the key "CityId"
     * rather than "cityId".
     */
    @JSONField(name = "CityId")
    public String getCityId() {
        return cityId;
    }

    @JSONField(name = "CityId")
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @JSONField(name = "CityName")
    public String getCityName() {
        return cityName;
    }

    @JSONField(name = "CityName")
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @JSONField(name = "JianPin")
    public String getJianPin() {
        return jianPin;
    }

    @JSONField(name = "JianPin")
    public void setJianPin(String jianPin) {
        this.jianPin = jianPin;
    }

    @JSONField(name = "PinYin")
    public String getPinYin() {
        return pinYin;
    }

    @JSONField(name = "PinYin")
    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    /**
     * Left out when a City is written to JSON, so written output carries no separator flag.
     */
    @JSONField(serialize = false)
    public boolean isSeparator() {
        return separator;
    }

    public void setSeparator(boolean separator) {
        this.separator = separator;
    }

    /** The label of this city in a TagCloudView. */
    @Override
    @JSONField(serialize = false)
    public String getTagName() {
        // For a separator row this returns the index letter.
        return cityName;
    }
}
