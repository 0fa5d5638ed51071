/*
 * Holds one house row as fastjson parses it from the list and suggestion responses. Scalars,
 * nested tag lists and an ExtendInfo object come from same-named keys. houseViewModel sits beside
 * them for the presentation layer to use. Any key missing from the JSON leaves its field at the
 * Java default, such as null, 0 or false, or at the initializer where one is given.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.presentation.customview.HouseViewModel;

import java.util.List;

/**
 * 房屋信息
 **/

public class House {
    @JSONField(name = "BedInfo")
    public String BedInfo;
    @JSONField(name = "BookingNumber")
    public String BookingNumber;
    @JSONField(name = "BusinessArea")
    public String BusinessArea;
    /**
     * Score and price are floating-point, so compare or format them with rounding in mind; a
     * DailyPrice of 199 prints as 199.0 through toString.
     */
    @JSONField(name = "CommentScore")
    public float  CommentScore;
    @JSONField(name = "DailyPrice")
    public double DailyPrice;
    @JSONField(name = "Distance")
    public String Distance;
    @JSONField(name = "HouseDesc")
    public String HouseDesc;
    @JSONField(name = "HouseId")
    public long   HouseId;
    @JSONField(name = "HouseName")
    public String HouseName;
    @JSONField(name = "HousePicUrl")
    public String HousePicUrl;
    @JSONField(name = "MaxCheckInPeople")
    public int    MaxCheckInPeople;
    /**
     * Starts at -1 rather than 0, so a response without RentalType can be told apart from one that
     * sends 0.
     */
    @JSONField(name = "RentalType")
    public int    RentalType = -1;

    /**
     * Each of the three tag lists stays null when its key is absent, so callers must check for
     * null before iterating.
     */
    @JSONField(name = "HouseTags")
    public List<HouseTag> HouseTags;

    @JSONField(name = "LandlordTags")
    public List<HouseTag> LandlordTags;
    @JSONField(name = "MarketingTags")
    public List<HouseTag> MarketingTags;

    @JSONField(name = "ExtendInfo")
    public HouseExtendInfo ExtendInfo;

    @JSONField(name = "HouseInventoryIntro")
    public String HouseInventoryIntro;

    @JSONField(name = "RecommendHouseCityName")
    public String RecommendHouseCityName;

    /**
     * Sent as a number rather than a boolean, so callers compare it against integer values.
     */
    @JSONField(name = "IsAggregate")
    public int IsAggregate;

    @JSONField(name = "DiscountIntro")
    public String DiscountIntro;

    @JSONField(name = "DiscountIcon")
    public boolean DiscountIcon;

    /**
     * Has no JSONField annotation, unlike the other fields, and carries a presentation-layer
     * object rather than response data.
     */
    public HouseViewModel houseViewModel;

    @JSONField(name = "CommentCount")
    public int CommentCount;

    @JSONField(name = "RoomCount")
    public int RoomCount;

    @JSONField(name = "LocationDistanceIntro")
    public String LocationDistanceIntro;

    /**
     * Builds a debug string. String fields appear in single quotes. Lists and nested objects use
     * their own toString, which HouseTag and HouseExtendInfo do not override.
     */
    @Override
    public String toString() {
        return "House{" +
                "BedInfo='" + BedInfo + '\'' +
                ", BookingNumber='" + BookingNumber + '\'' +
                ", BusinessArea='" + BusinessArea + '\'' +
                ", CommentScore=" + CommentScore +
                ", DailyPrice=" + DailyPrice +
                ", Distance='" + Distance + '\'' +
                ", HouseDesc='" + HouseDesc + '\'' +
                ", HouseId=" + HouseId +
                ", HouseName='" + HouseName + '\'' +
                ", HousePicUrl='" + HousePicUrl + '\'' +
                ", MaxCheckInPeople=" + MaxCheckInPeople +
                ", RentalType=" + RentalType +
                ", HouseTags=" + HouseTags +
                ", LandlordTags=" + LandlordTags +
                ", MarketingTags=" + MarketingTags +
                ", ExtendInfo=" + ExtendInfo +
                ", HouseInventoryIntro='" + HouseInventoryIntro + '\'' +
                ", RecommendHouseCityName='" + RecommendHouseCityName + '\'' +
                ", IsAggregate=" + IsAggregate +
                ", DiscountIntro='" + DiscountIntro + '\'' +
                ", DiscountIcon=" + DiscountIcon +
                ", houseViewModel=" + houseViewModel +
                ", LocationDistanceIntro='" + LocationDistanceIntro + '\'' +
                '}';
    }
}
