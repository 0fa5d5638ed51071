/*
 * A compact listing card with title, image, rental type, location, capacity, room layout, score,
 * distance, a ready-made daily price text and two tag lists. Unlike House, its tags are plain
 * strings and its price comes as display text instead of a number. ProductDetailsResp uses it for
 * both the other-houses list and the nearby-houses list.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OtherHouse {

    //房源Id
    @JSONField(name = "HouseId")
    public long HouseId;

    //房源标题
    @JSONField(name = "HouseTitle")
    public String HouseTitle;

    //图片
    @JSONField(name = "ImageUrl")
    public String ImageUrl;

    //租房类型：1整租，2合租，3主客同住
    @JSONField(name = "RentalType")
    public int RentalType;

    //位置描述
    @JSONField(name = "LocationDesc")
    public String LocationDesc;

    //最多入住多少人
    @JSONField(name = "PeopleCheckIn")
    public int PeopleCheckIn;

    //房间和客厅
    @JSONField(name = "RoomAndLobbyDesc")
    public String RoomAndLobbyDesc;

    //点评分数
    @JSONField(name = "CommentScore")
    public float CommentScore;

    //距离描述
    @JSONField(name = "DistanceDesc")
    public String DistanceDesc;

    //日均价格
    @JSONField(name = "DailyPriceDesc")
    public String DailyPriceDesc;

    //热门标签
    @JSONField(name = "HotTags")
    public List<String> HotTags;

    //营销标签
    @JSONField(name = "MarketingTags")
    public List<String> MarketingTags;
}
