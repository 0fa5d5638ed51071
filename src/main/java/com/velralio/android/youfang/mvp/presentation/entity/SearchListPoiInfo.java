/*
 * Point-of-interest search area: latitude, longitude and an integer radius, sent under keys Lat,
 * Lng and Radius.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchListPoiInfo implements Serializable
{
    @JSONField(name = "Lat")
    public double Lat;
    @JSONField(name = "Lng")
    public double Lng;
    @JSONField(name = "Radius")
    public int Radius;
}
