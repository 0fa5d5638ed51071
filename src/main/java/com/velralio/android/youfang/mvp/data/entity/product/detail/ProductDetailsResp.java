/*
 * Models the full reply for one house's detail page, parsed by fastjson from the keys named in the
 * annotations. It nests this package's other entity types and more: landlord, location, extended
 * texts, extra fees, deposit options, discounts, recommendations, sales tags, images, comments and
 * cancel rules. NearbyHouses and OtherHouses both reuse OtherHouse. Booking flags such as
 * IsCanBooking, IsConfirm and IsIdentify sit beside them.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.entity.product.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.data.entity.product.detail.comment.Comment;
import com.velralio.android.youfang.mvp.data.entity.product.detail.commonuser.CommonUserInfo;
import com.velralio.android.youfang.mvp.data.entity.product.detail.housebaseinfo.HouseBaseInfo;
import com.velralio.android.youfang.mvp.data.entity.product.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.data.entity.product.detail.photo.HouseImageSummaryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Every nested object and list is null when its key is absent, so check them before reading.
 * TotelServicePrice and TotelHousePrice are boxed Double values that stay null when missing, so
 * unboxing either into a double then throws NullPointerException; their keys keep the spelling
 * Totel. Boolean flags default to false, so a reply lacking IsCanBooking reads as not bookable.
 * SalesTagInfos is declared as an ArrayList, while the other collections are List. DailyPriceDesc,
 * ChannelDescription and ShowLandlord are strings used as sent.
 */
public class ProductDetailsResp extends BaseResp {

    /**
     * 是否可以预定
     */
    @JSONField(name = "IsCanBooking")
    public boolean IsCanBooking;
    /**
     * 是否用户已收藏
     */
    @JSONField(name = "IsCollected")
    public boolean IsCollected;

    /**
     * 房源图片摘要
     */
    @JSONField(name = "HouseImageSummaryList")
    public List<HouseImageSummaryItem> HouseImageSummaryList;

    /**
     * 房东信息
     */
    @JSONField(name = "Landlord")
    public Landlord Landlord;

    /**
     * 点评信息
     */
    @JSONField(name = "Comment")
    public Comment Comment;

    /**
     * 渠道描述
     */
    @JSONField(name = "ChannelDescription")
    public String ChannelDescription;

    /**
     * 周边可住房源
     */
    @JSONField(name = "NearbyHouses")
    public List<OtherHouse> NearbyHouses;

    /**
     * 同公寓其他房源集合
     */
    @JSONField(name = "OtherHouses")
    public List<OtherHouse> OtherHouses;

    /**
     * 公共用户信息
     */
    @JSONField(name = "CommonUserInfo")
    public CommonUserInfo CommonUserInfo;

    /**
     * 扩展描述
     */
    @JSONField(name = "ExtendedDescription")
    public ExtendedDescription ExtendedDescription;
    /**
     * 房源基本信息
     */
    @JSONField(name = "HouseBaseInfo")
    public HouseBaseInfo HouseBaseInfo;

    /**
     * 日均价格描述
     */
    @JSONField(name = "DailyPriceDesc")
    public String DailyPriceDesc;

    /**
     * 额外费用
     */
    @JSONField(name = "ExtraExpense")
    public ExtraExpense ExtraExpense;
    /**
     * 位置信息
     */
    @JSONField(name = "LocationInfo")
    public LocationInfo LocationInfo;

    /**
     * 是否已认证
     */
    @JSONField(name = "IsIdentify")
    public boolean IsIdentify;
    /**
     * 房源描述
     */
    @JSONField(name = "HouseDescriptions")
    public List<HouseDescriptionsItems> HouseDescriptions;

    /**
     * 押金
     */
    @JSONField(name = "DepositInfos")
    public List<DepositInfo> DepositInfos;

    /**
     * 是否需要确认
     */
    @JSONField(name = "IsConfirm")
    public boolean IsConfirm;

    /**
     * 取消订单规则
     */
    @JSONField(name = "BookingCancelRule")
    public BookingCancelRule BookingCancelRule;

    /**
     * 房源图片
     */

    @JSONField(name = "HouseImages")
    public List<DetailHouseImage> HouseImages;

    /**
     * 房东显示
     */
    @JSONField(name = "ShowLandlord")
    public String ShowLandlord;
    /**
     * 折扣信息
     */

    @JSONField(name = "DiscountInfos")
    public List<DiscountInfo> DiscountInfos;

    /**
     * 房源推荐
     */
    @JSONField(name = "HouseRecommends")
    public List<HouseRecommendItem> HouseRecommends;
    /**
     * 房源标题
     */
    @JSONField(name = "HouseTitle")
    public String HouseTitle;

    /**
     * 优惠标签集合
     */
    @JSONField(name = "SalesTagInfos")
    public ArrayList<SalesTagInfo> SalesTagInfos;

    /**
     * 总服务费
     */
    @JSONField(name = "TotelServicePrice")
    public Double TotelServicePrice;
    /**
     * 总房费
     */
    @JSONField(name = "TotelHousePrice")
    public Double TotelHousePrice;

}
