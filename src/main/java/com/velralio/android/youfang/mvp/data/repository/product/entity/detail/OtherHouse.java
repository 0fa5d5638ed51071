/*
 * Card data for another house, used by ProductDetailsResp for both the same-landlord list and the
 * nearby list. Fields map from JSON through @JSONField. houseViewModel has no key and holds a
 * presentation-layer HouseViewModel alongside the data.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.presentation.customview.HouseViewModel;

import java.util.List;

/**
 * 周边房屋、同房东房屋。
 */
public class OtherHouse {

    /**
     * Starts at -1, so a reply without the key can be told apart from one that sends 0.
     */
    @JSONField(name = "RentalType")
    public int RentalType = -1;//整租/合租

    @JSONField(name = "MarketingTags")
    public List<String> MarketingTags;// 特卖标签列表。

    @JSONField(name = "HotTags")
    public List<String> HotTags;// 热门标签列表。

    @JSONField(name = "RoomAndLobbyDesc")
    public String RoomAndLobbyDesc; // 房间和客厅数量。

    @JSONField(name = "HouseId")
    public long HouseId;
    @JSONField(name = "HouseTitle")
    public String HouseTitle;
    @JSONField(name = "ImageUrl")
    public String ImageUrl;
    @JSONField(name = "DailyPriceDesc")
    public String DailyPriceDesc;
    @JSONField(name = "DiscountIntro")
    public String DiscountIntro;
    @JSONField(name = "DistanceDesc")
    public String DistanceDesc;
    @JSONField(name = "LocationDesc")
    public String LocationDesc;
    /**
     * A float here, whereas CommentResp holds CommentScore as a nested object.
     */
    @JSONField(name = "CommentScore")
    public float CommentScore;
    @JSONField(name = "CommentCount")
    public int CommentCount;
    @JSONField(name = "PeopleCheckIn")
    public int PeopleCheckIn;
    @JSONField(name = "DiscountIcon")
    public boolean DiscountIcon;
    @JSONField(name = "RoomCount")
    public int RoomCount;
    @JSONField(name = "IsAggregate")
    public int IsAggregate;
    /**
     * Public and unannotated, so fastjson treats it by its own name. It stays null unless set.
     */
    public HouseViewModel houseViewModel;//抽取ViewModel
}
