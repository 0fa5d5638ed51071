/*
 * Holds the detail data of one house as read through fastjson: text descriptions and rule lists,
 * booking limits, location, images and three lists of HouseFacility. All fields are public and
 * each carries its JSON key. Only HouseOtherDesc uses a key, HouseOtherDescription, that differs
 * from its field name.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.HouseOtherDesc;

import java.util.List;

public class HouseInfo {


    @JSONField(name = "HouseOtherDescription")
    public HouseOtherDesc HouseOtherDesc;

    @JSONField(name = "BookingRules")
    public List<String> BookingRules;//预订规则

    @JSONField(name = "HouseDesc")
    public String HouseDesc;

    @JSONField(name = "IsCanCancel")
    public boolean IsCanCancel;

    @JSONField(name = "CancelRules")
    public List<String> CancelRules;//取消规则

    @JSONField(name = "CancelRulesInner")
    public String CancelRulesInner;//内部规则

    /**
     * Latitude and Longitude arrive as strings, while BaiduLatitude and BaiduLongitude are
     * doubles, so the two coordinate pairs need different handling.
     */
    @JSONField(name = "Longitude")
    public String Longitude;

    @JSONField(name = "Address")
    public String Address;// 地址

    @JSONField(name = "MaxPeopleNum")
    public int MaxPeopleNum;// 住宿人数

    @JSONField(name = "Latitude")
    public String Latitude;

    @JSONField(name = "DiscountInfos")
    public List<String> DiscountInfos;

    @JSONField(name = "BedType")
    public int BedType;// 床类型

    @JSONField(name = "BaiduLatitude")
    public double BaiduLatitude;

    @JSONField(name = "CoverPicUrl")
    public String CoverPicUrl;// 房源图片

    @JSONField(name = "NumOfBeds")
    public String NumOfBeds;// 几张床

    @JSONField(name = "BaiduLongitude")
    public double BaiduLongitude;

    @JSONField(name = "HouseImages")
    public List<HouseImageItem> HouseImages;// 房源图片

    @JSONField(name = "HouseType")
    public int HouseType;// 房子结构 一居等结构

    /**
     * RentalType is a byte here, narrower than the int in HouseItemList and the list of Integer
     * codes in FilterCondition.
     */
    @JSONField(name = "RentalType")
    public byte RentalType;// 房子类型

    @JSONField(name = "RoomAndLobby")
    public String RoomAndLobby;

    @JSONField(name = "SpecialFacilities")
    public List<HouseFacility> SpecialFacilities;// 特色设施

    @JSONField(name = "CommunalFacilities")
    public List<HouseFacility> CommunalFacilities;// 公共设施

    @JSONField(name = "RoomFacilities")
    public List<HouseFacility> RoomFacilities;// 房间设施


}
