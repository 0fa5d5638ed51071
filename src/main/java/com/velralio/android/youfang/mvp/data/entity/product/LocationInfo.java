/*
 * Where a listing is: two coordinate pairs, Latitude/Longitude and BaiduLat/BaiduLng, plus city,
 * district, business area and address text. The coordinates are primitive doubles, so a missing
 * key gives 0.0 rather than null.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;

public class LocationInfo {


    /**
     * 纬度
     */
    @JSONField(name = "Latitude")
    public double Latitude;

    /**
     * 经度
     */
    @JSONField(name = "Longitude")
    public double Longitude;

    /**
     * Display strings that run from city down to address.
     */
    @JSONField(name = "CityDesc")
    public String CityDesc;

    @JSONField(name = "DistrictDesc")
    public String DistrictDesc;

    @JSONField(name = "BusinessAreaDesc")
    public String BusinessAreaDesc;

    @JSONField(name = "AddressDesc")
    public String AddressDesc;

    /**
     * 百度纬度
     */
    @JSONField(name = "BaiduLat")
    public double BaiduLat;

    /**
     * 百度经度
     */
    @JSONField(name = "BaiduLng")
    public double BaiduLng;
}
