/*
 * Request for city information carrying a city name and coordinates; latitude and longitude are
 * sent as strings under the keys Lat and Lon. The constructor hands CityAPI.getCityInfo to
 * setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.city.CityAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 根据经纬度获取城市信息类
 */

public class GetCityInfoReq extends RequestOption{

    private static final long serialVersionUID = 1L;

    @JSONField(name="CityName")
    public String CityName;

    @JSONField(name="Lat")
    public String Lat;

    @JSONField(name="Lon")
    public String Lon;

    public GetCityInfoReq() {
        setHusky(CityAPI.getCityInfo);
    }
}
