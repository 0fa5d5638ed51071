/*
 * Two coordinate pairs and address texts for a house, bound from JSON by @JSONField.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 位置信息。
 */
public class LocationInfo {
    /**
     * Missing coordinate keys leave 0.0, so an absent position reads as 0,0 rather than null.
     */
    @JSONField(name = "Longitude")
    public double Longitude;
    @JSONField(name = "Latitude")
    public double Latitude;
    /**
     * A second, separate coordinate pair named for Baidu; nothing here converts between the two
     * pairs.
     */
    @JSONField(name = "BaiduLng")
    public double BaiduLng;
    @JSONField(name = "BaiduLat")
    public double BaiduLat;
    @JSONField(name = "BusinessAreaDesc")
    public String BusinessAreaDesc;
    @JSONField(name = "AddressDesc")
    public String AddressDesc;
    @JSONField(name = "CityDesc")
    public String CityDesc;// 可能为空。
    @JSONField(name = "DistrictDesc")
    public String DistrictDesc;// 可能为空。
}
