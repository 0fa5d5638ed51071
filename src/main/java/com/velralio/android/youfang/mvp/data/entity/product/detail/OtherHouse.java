/*
 * Summarises another house for a listing card: id, title, image, price and distance texts, rating,
 * tags, location and room layout texts, occupancy and rental type. ProductDetailsResp uses it both
 * for nearby houses and for other houses in the same apartment.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * CommentScore is a float and PeopleCheckIn and RentalType are ints, all 0 when absent; the two
 * tag lists are then null, not empty.
 */
public class OtherHouse {

    /**
     * 房源id
     */
    @JSONField(name = "HouseId")
    public long HouseId;

    /**
     * 距离描述
     */
    @JSONField(name = "DistanceDesc")
    public String DistanceDesc;

    /**
     * 日均价格描述
     */
    @JSONField(name = "DailyPriceDesc")
    public String DailyPriceDesc;

    /**
     * 评论分数
     */
    @JSONField(name = "CommentScore")
    public float CommentScore;

    /**
     * 房源预览图片
     */
    @JSONField(name = "ImageUrl")
    public String ImageUrl;

    /**
     * 房源标题
     */
    @JSONField(name = "HouseTitle")
    public String HouseTitle;

    /**
     * 服务设施标签
     */
    @JSONField(name = "MarketingTags")
    public List<String> MarketingTags;

    /**
     * 吸引力标签
     */
    @JSONField(name = "HotTags")
    public List<String> HotTags;

    /**
     * 地点描述
     */
    @JSONField(name = "LocationDesc")
    public String LocationDesc;

    /**
     * 客厅房间描述
     */
    @JSONField(name = "RoomAndLobbyDesc")
    public String RoomAndLobbyDesc;


    /**
     * 入住人数
     */
    @JSONField(name = "PeopleCheckIn")
    public int PeopleCheckIn;

    /**
     * 房源出租类型
     */
    @JSONField(name = "RentalType")
    public int RentalType;

}
