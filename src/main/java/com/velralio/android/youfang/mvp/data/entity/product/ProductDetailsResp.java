/*
 * The full detail-page response for one listing, parsed by fastjson and extending BaseResp. It
 * nests the other product entities. HouseBaseInfo holds the core facts and BookingCancelRule the
 * booking limits, alongside location, landlord, reviews, deposits, extra charges, images and
 * discounts. OtherHouses, NearbyHouses and HouseRecommends hold related listings. Nested objects
 * and lists stay null when their keys are missing, so callers must check them before use.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.DetalsHouseImage;
import com.velralio.android.specialhouse.entity.response.DiscountInfo;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseRecommendItem;

import java.util.List;

public class ProductDetailsResp extends BaseResp {

    /**
     * 是否可以预订
     */
    @JSONField(name = "IsCanBooking")
    public boolean IsCanBooking;

    /**
     * A string, not a boolean like the flags around it.
     */
    @JSONField(name = "ShowLandlord")
    public String ShowLandlord;

    /**
     * 是否收藏
     */
    @JSONField(name = "IsCollected")
    public boolean IsCollected;

    /**
     * 是否是认证房源
     */
    @JSONField(name = "IsIdentify")
    public boolean IsIdentify;

    @JSONField(name = "HouseTitle")
    public String HouseTitle;

    @JSONField(name = "DailyPriceDesc")
    public String DailyPriceDesc;

    @JSONField(name = "ChannelDescription")
    public String ChannelDescription;

    /**
     * 点评
     */
    @JSONField(name = "Comment")
    public Comment Comment;

    @JSONField(name = "CommonUserInfo")
    public CommonUserInfo CommonUserInfo;

    /**
     * Each deposit amount is a string, so any arithmetic needs parsing first.
     */
    @JSONField(name = "DepositInfos")
    public List<DepositInfo> DepositInfos;

    /**
     * 服务费用(附加费用)
     */
    @JSONField(name = "ExtraExpense")
    public ExtraExpense ExtraExpense;

    @JSONField(name = "HouseBaseInfo")
    public HouseBaseInfo HouseBaseInfo;

    @JSONField(name = "BookingCancelRule")
    public BookingCancelRule BookingCancelRule;

    /**
     * 房源描述
     */
    @JSONField(name = "ExtendedDescription")
    public ExtendedDescription ExtendedDescription;

    @JSONField(name = "HouseDescriptions")
    public List<HouseDescriptionsItems> HouseDescriptions;

    @JSONField(name = "LocationInfo")
    public LocationInfo LocationInfo;

    @JSONField(name = "Landlord")
    public Landlord Landlord;

    /**
     * OtherHouses and NearbyHouses both use the compact OtherHouse card.
     */
    @JSONField(name = "OtherHouses")
    public List<OtherHouse> OtherHouses;

    @JSONField(name = "NearbyHouses")
    public List<OtherHouse> NearbyHouses;

    /**
     * 预订类型，0:数字确认，1:实时确认
     */
    @JSONField(name = "IsConfirm")
    public boolean IsConfirm;

    /**
     * The totals are boxed Doubles, so a missing key leaves them null, and unboxing them without a
     * check throws NullPointerException.
     */
    @JSONField(name = "TotelHousePrice")
    public Double TotelHousePrice;
    @JSONField(name = "TotelServicePrice")
    public Double TotelServicePrice;

    @JSONField(name = "DiscountInfos")
    public List<DiscountInfo> DiscountInfos;

    @JSONField(name = "HouseImages")
    public List<DetalsHouseImage> HouseImages;

    /**
     * 看了又看
     */
    @JSONField(name = "HouseRecommends")
    public List<HouseRecommendItem> HouseRecommends;

}
