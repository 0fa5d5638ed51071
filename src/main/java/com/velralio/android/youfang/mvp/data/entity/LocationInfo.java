/*
 * Location of a house as fastjson reads it: district, address, city and business area text, plus
 * two separate coordinate pairs.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class LocationInfo {
    @JSONField(name = "DistrictDesc")
    public String DistrictDesc; //区县描述,
    @JSONField(name = "AddressDesc")
    public String AddressDesc; //地址描述,
    @JSONField(name = "CityDesc")
    public String CityDesc; //城市描述,
    @JSONField(name = "Longitude")
    public double Longitude; //经度,
    @JSONField(name = "BaiduLng")
    public double BaiduLng; //百度经度
    @JSONField(name = "BaiduLat")
    public double BaiduLat; //百度纬度
    @JSONField(name = "BusinessAreaDesc")
    public String BusinessAreaDesc; //房源位置的商圈描述
    @JSONField(name = "Latitude")
    public double Latitude; //位置纬度
}
