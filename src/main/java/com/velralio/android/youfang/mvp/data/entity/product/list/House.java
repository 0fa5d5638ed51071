/*
 * One house card in search results. DailyPrice is a double and CommentScore a float, unlike the
 * string fields of the detail entities. Three HouseTag lists carry marketing, house and landlord
 * tags. ExtendInfo holds the landlord picture and the hotel, room type, rate plan and channel ids.
 */
package com.velralio.android.youfang.mvp.data.entity.product.list;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class House {

    /**
     * A long, so ids beyond the int range stay intact.
     */
    @JSONField(name = "HouseId")
    public long HouseId;

    @JSONField(name = "HouseName")
    public String HouseName;

    @JSONField(name = "HousePicUrl")
    public String HousePicUrl;

    @JSONField(name = "BusinessArea")
    public String BusinessArea;

    @JSONField(name = "DailyPrice")
    public double DailyPrice; // 通用日均价

    @JSONField(name = "CommentScore")
    public float CommentScore; // 评论分

    @JSONField(name = "MarketingTags")
    public List<HouseTag> MarketingTags;

    @JSONField(name = "HouseTags")
    public List<HouseTag> HouseTags;

    @JSONField(name = "LandlordTags")
    public List<HouseTag> LandlordTags;

    /**
     * Nested object, null when the key is absent.
     */
    @JSONField(name = "ExtendInfo")
    public HouseExtendInfo ExtendInfo;

    @JSONField(name = "HouseInventoryIntro")
    public String HouseInventoryIntro;

    @JSONField(name = "MaxCheckInPeople")
    public int MaxCheckInPeople; // 入住人数

    @JSONField(name = "HouseDesc")
    public String HouseDesc;

    /**
     * Kept as text rather than a number, so it is shown as received.
     */
    @JSONField(name = "Distance")
    public String Distance;

    @JSONField(name = "RentalType")
    public int RentalType;

    @JSONField(name = "RecommendHouseCityName")
    public String RecommendHouseCityName;
}
