/*
 * Holds one recommended house listing as fastjson maps it from the server's HouseItems array. Its
 * text fields are ready to display, such as the price, location and capacity descriptions.
 */
package com.velralio.android.youfang.mvp.data.repository.chat.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Serializable, so a listing can pass through Java serialization, for example inside an Android
 * Intent.
 */
public class ChatRecommendListItem implements Serializable {

    //房屋id
    @JSONField(name = "HouseId")
    public String HouseId;
    //房屋名称
    @JSONField(name = "HouseName")
    public String HouseName;
    //房屋图片链接
    @JSONField(name = "HousePicUrl")
    public String HousePicUrl;

    //出租类型描述
    @JSONField(name = "RentalTypeDesc")
    public String RentalTypeDesc;

    //现价 日价格(0元)
    @JSONField(name = "DailyPrice")
    public String DailyPrice;

    //地址描述(日坛广场-西直门)
    @JSONField(name = "LocationDesc")
    public String LocationDesc;

    //入住人数描述(可入住7人)
    @JSONField(name = "MaxPeopleCheckInDesc")
    public String MaxPeopleCheckInDesc;

    //房屋描述(4室3厅2卫)
    @JSONField(name = "HouseDesc")
    public String HouseDesc;
}
