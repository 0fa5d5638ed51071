/*
 * Gives a house's position as two coordinate pairs, plain Latitude/Longitude and
 * BaiduLat/BaiduLng, plus city, district, business-area and address texts.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Read the pair that matches the map in use. Missing keys leave 0.0, which places a marker at zero
 * latitude and longitude rather than failing.
 */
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
     * 百度纬度
     */
    @JSONField(name = "BaiduLat")
    public double BaiduLat;

    /**
     * 百度经度
     */
    @JSONField(name = "BaiduLng")
    public double BaiduLng;

    /**
     * 城市描述
     */
    @JSONField(name = "CityDesc")
    public String CityDesc;

    /**
     * 地址描述
     */
    @JSONField(name = "AddressDesc")
    public String AddressDesc;

    /**
     * 区域描述
     */
    @JSONField(name = "DistrictDesc")
    public String DistrictDesc;
    /**
     * 商圈描述
     */
    @JSONField(name = "BusinessAreaDesc")
    public String BusinessAreaDesc;

}
