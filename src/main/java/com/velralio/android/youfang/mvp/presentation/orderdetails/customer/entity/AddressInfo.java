/*
 * Serializable holder for an order's apartment name and address and its Baidu latitude and
 * longitude. fastjson maps each field to the JSON key of the same name.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 订单房源信息实体类
 */

public class AddressInfo implements Serializable {

    @JSONField(name = "BaiduLat")
    public double BaiduLat;
    @JSONField(name = "BaiduLon")
    public double BaiduLon;
    @JSONField(name = "ApartmentName")
    public String ApartmentName;
    @JSONField(name = "ApartmentAddress")
    public String ApartmentAddress;
}
