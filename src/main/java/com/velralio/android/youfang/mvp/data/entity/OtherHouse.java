/*
 * A house summary as fastjson reads it: image, title, tags, distance, score, rental type,
 * occupancy, price text, location and room layout.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OtherHouse {
    @JSONField(name = "ImageUrl")
    public String ImageUrl;
    @JSONField(name = "HouseTitle")
    public String HouseTitle;
    @JSONField(name = "HotTags")
    public List<String> HotTags;
    @JSONField(name = "DistanceDesc")
    public String DistanceDesc;
    /**
     * Unlike House, every value here, including CommentScore, HouseId and RentalType, arrives as a
     * string, so numbers must be parsed before use.
     */
    @JSONField(name = "CommentScore")
    public String CommentScore;
    @JSONField(name = "RentalType")
    public String RentalType;
    @JSONField(name = "PeopleCheckIn")
    public String PeopleCheckIn;
    @JSONField(name = "DailyPriceDesc")
    public String DailyPriceDesc;
    @JSONField(name = "LocationDesc")
    public String LocationDesc;
    @JSONField(name = "HouseId")
    public String HouseId;
    @JSONField(name = "RoomAndLobbyDesc")
    public String RoomAndLobbyDesc;
}
