/*
 * Full reply of the product detail request, extending BaseResp's error fields. It gathers the
 * house's price text, booking flags, images, landlord, location, comment summary, fees and related
 * houses, each nested object bound by @JSONField. RatePlanList carries per-plan copies of many of
 * the same fields. checkInDate and checkOutDate are extra slots that are never written back to
 * JSON.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.comment.Comment;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.commonuser.CommonUserInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.extraexpense.ExtraExpense;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.HouseBaseInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情API响应数据。
 */
public class ProductDetailsResp extends BaseResp {

    @JSONField(name = "HouseTitle")
    public String HouseTitle;
    /**
     * A boxed Double, so a missing price key leaves null rather than 0; unboxing it without a null
     * check throws NullPointerException.
     */
    @JSONField(name = "TotelHousePrice")
    public Double TotelHousePrice;
    @JSONField(name = "DailyPriceDesc")
    public String DailyPriceDesc;
    @JSONField(name = "DiscountIntro")
    public String DiscountIntro;
    @JSONField(name = "TotelServicePrice")
    public Double TotelServicePrice;
    @JSONField(name = "MhotelId")
    public String MhotelId;// 渠道酒店Id
    @JSONField(name = "IsIdentify")
    public boolean IsIdentify;// 是否是anlink房间。
    /**
     * Defaults to 1 when the JSON has no BookingStatus key; RatePlanItem uses the same default.
     */
    @JSONField(name = "BookingStatus")
    public int BookingStatus = 1;//预定状态
    /**
     * Not written when serializing, but still filled if the JSON has a matching key. It starts as
     * an empty string, not null.
     */
    @JSONField(serialize = false)
    public String checkInDate = "";//额外添加的出入口
    @JSONField(serialize = false)
    public String checkOutDate = "";//额外添加的出入口
    @JSONField(name = "BookingCancelRule")
    public BookingCancelRule BookingCancelRule;
    @JSONField(name = "SalesTagInfos")
    public ArrayList<SalesTagInfo> SalesTagInfos; // 特卖信息。
    /**
     * This list and NearbyHouses both use OtherHouse, so one card type serves both lists.
     */
    @JSONField(name = "OtherHouses")
    public List<OtherHouse> OtherHouses;// 同房东其它房屋
    @JSONField(name = "NearbyHouses")
    public List<OtherHouse> NearbyHouses;// 周边房屋
    @JSONField(name = "HouseImageSummaryList")
    public List<HouseImageSummaryItem> HouseImageSummaryList;
    @JSONField(name = "DepositInfos")
    public List<DepositInfo> DepositInfos;//押金费用
    @JSONField(name = "DiscountInfos")
    public List<DiscountInfo> DiscountInfos;//折扣说明

    @JSONField(name = "HouseImages")
    public List<DetailHouseImage> HouseImages;//房间大图
    @JSONField(name = "HouseDescriptions")
    public List<HouseDescriptionsItems> HouseDescriptions;
    @JSONField(name = "Landlord")
    public Landlord Landlord;

    @JSONField(name = "LocationInfo")
    public LocationInfo LocationInfo;

    @JSONField(name = "Comment")
    public Comment Comment;

    @JSONField(name = "HouseRecommends")
    public List<HouseRecommendItem> HouseRecommends;//房东推荐
    @JSONField(name = "ExtraExpense")
    public ExtraExpense ExtraExpense;

    @JSONField(name = "HouseBaseInfo")
    public HouseBaseInfo HouseBaseInfo;
    @JSONField(name = "ExtendedDescription")
    public ExtendedDescription ExtendedDescription;
    @JSONField(name = "CommonUserInfo")
    public CommonUserInfo CommonUserInfo;
    @JSONField(name = "HouseBookingNumber")
    public int HouseBookingNumber;

    @JSONField(name = "IsCollected")
    public boolean IsCollected;

    @JSONField(name = "ChannelDescription")//小猪介绍
    public String ChannelDescription;
    @JSONField(name = "ShowLandlord")
    public String ShowLandlord;//房东称呼信息
    /**
     * IsCanBooking, IsConfirm and BookingStatus are also held on each RatePlanItem, separately
     * from these top-level values.
     */
    @JSONField(name = "IsCanBooking")
    public boolean IsCanBooking;//是否可以预定房源
    @JSONField(name = "IsAggregate")
    public int IsAggregate;

    @JSONField(name = "IsConfirm")
    public boolean IsConfirm;//是否需要确认房源
    /**
     * Each RatePlanItem carries its own copy of many top-level fields, such as title, price text,
     * deposits and cancel rule. The list is null when the key is absent.
     */
    @JSONField(name = "RatePlanList")
    public ArrayList<RatePlanItem> RatePlanList;//价格套餐
}
