/*
 * Carries one house's stay data from the detail screen to booking as a single Serializable value:
 * dates, night count, the total price split into room and service parts, cancel and confirm flags,
 * and the nested rule, house and user objects. It holds only public fields with fastjson key
 * names. Nothing here checks that sumPrice equals totalRoomPrice plus totalServicePrice, or that
 * totalDays matches the two dates.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.entity.BookingCancelRule;
import com.velralio.android.youfang.mvp.data.entity.CommonUserInfo;
import com.velralio.android.youfang.mvp.data.entity.HouseBaseInfo;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 从详情到预定传递过来的参数
 */
public class ParamsFromDetail implements Serializable {
    @JSONField(name = "houseId")
    public long houseId;

    @JSONField(name = "sumPrice")
    public double sumPrice;           //两个日期之间多少天的总价（从详情页返回的）

    @JSONField(name = "totalDays")
    public long totalDays;   //这两个日期之间的天数

    @JSONField(name = "totalRoomPrice")
    public double totalRoomPrice;   //房间的总价 不包括服务费

    @JSONField(name = "totalServicePrice")
    public double totalServicePrice;  //额外的服务费

    @JSONField(name = "isCanCancel")
    public boolean isCanCancel;     //能否取消

    @JSONField(name = "cancelRules")
    public String cancelRules;      //预定规则的提示

    @JSONField(name = "checkOutDate")
    public Calendar checkOutDate;    //离开日期

    @JSONField(name = "checkInDate")
    public Calendar checkInDate;     //入住日期

    @JSONField(name = "apartmentName")
    public String apartmentName;

    @JSONField(name = "searchTraceId")
    public String searchTraceId;

    /**
     * The field has the same name as its type, so inside this class a bare HouseBaseInfo in an
     * expression means the field; the same holds for BookingCancelRule and CommonUserInfo.
     */
    @JSONField(name = "HouseBaseInfo")
    public HouseBaseInfo HouseBaseInfo;

    @JSONField(name = "MaxOccupancy")
    public String MaxOccupancy;

    @JSONField(name = "BookingCancelRule")
    public BookingCancelRule BookingCancelRule;

    @JSONField(name = "maxPeopleNum")
    public int maxPeopleNum;              //限住的最大人数

    @JSONField(name = "CommonUserInfo")
    public CommonUserInfo CommonUserInfo;

    @JSONField(name = "isConfirm")
    public boolean isConfirm;              //是否立即确认
}
