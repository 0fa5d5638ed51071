/*
 * A single house in a search result, bound field by field to JSON keys through fastjson's
 * @JSONField; SearchListResponse.HouseItems holds a list of these. Its three tag lists share the
 * HouseTag type, and ExtendInfo adds the hotel, room type, rate plan and channel ids.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class House {
    @JSONField(name = "CommentScore")
    public float CommentScore;
    @JSONField(name = "Distance")
    public String Distance;
    @JSONField(name = "HouseTags")
    public List<HouseTag> HouseTags;
    @JSONField(name = "MarketingTags")
    public List<HouseTag> MarketingTags;
    @JSONField(name = "HouseDesc")
    public String HouseDesc;
    @JSONField(name = "LandlordTags")
    public List<HouseTag> LandlordTags;
    @JSONField(name = "DailyPrice")
    public double DailyPrice;
    @JSONField(name = "HouseId")
    public long HouseId;
    @JSONField(name = "HousePicUrl")
    public String HousePicUrl;
    @JSONField(name = "MaxCheckInPeople")
    public int MaxCheckInPeople;
    @JSONField(name = "HouseName")
    public String HouseName;
    @JSONField(name = "RentalType")
    public int RentalType;
    @JSONField(name = "BusinessArea")
    public String BusinessArea;
    @JSONField(name = "ExtendInfo")
    public HouseExtendInfo ExtendInfo;

}
