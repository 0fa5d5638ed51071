/*
 * Holds one hot-city entry, which fastjson fills field by field from the JSON key named in each
 * @JSONField annotation.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class HotCityItem {

    @JSONField(name = "CityId")
    public String CityId;

    @JSONField(name = "CityName")
    public String CityName;

    @JSONField(name = "ImgUrl")
    public String ImgUrl;

    @JSONField(name = "JianPin")
    public String JianPin;

    @JSONField(name = "PinYin")
    public String PinYin;
}
