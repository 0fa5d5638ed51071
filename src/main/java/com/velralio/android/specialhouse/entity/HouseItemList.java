package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

/**
 * 公寓列表的item
 */
public class HouseItemList implements Serializable {
    public Long HouseId;
    public String HouseName;  //	公寓名称
    public String RoomAndLobby;  //规格

    public double DailyPrice; //	每日费用

    public double Distance;  //	距离
    public double DiscountPrice;

    /**
     * These Booleans start as false, but IsCollected has no default and may be null. Unboxing it
     * while null throws NullPointerException.
     */
    public Boolean IsIdentify = false;//是否认证公寓
    public Boolean IsConfirm = false;//是否在线预订非线上房源需要二次确认

    public String RoomPicUrl = ""; // 公寓图片
    public String CityName;//城市
    public String DistrictName;//区
    public String BusinessAreaName;//商圈

    public double Discount;//折扣率

    public Boolean IsCollected;//收藏房源
    public int RentalType;//房子类型


    public double Latitude;//	纬度
    public double Longitude;//	经度
    public String LandlordPicUrl = "";

    public boolean isSelected = false;//是否选中
    public Boolean IsOffline = false;//是否离线房源

    public String CommentRank;//点评等级描述
    public float CommentScore;//点评分
    public boolean IsDiscount;//是否特价
    public boolean HasBreakfast;//是否含早
    public String DistanceForList;//列表展示的距离

    /**
     * The product ids a list item hands on to its detail page (HouseInfoRequestParam.HouseItemList).
     */
    public int ChannelId;
    public String RatePlanId;
    public String HotelId;
    public String RoomTypeId;

}
