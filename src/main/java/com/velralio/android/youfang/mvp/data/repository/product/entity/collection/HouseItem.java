/*
 * One collected house as parsed by fastjson, with each annotated field bound to the capitalized
 * key of the same name.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.collection;

import com.alibaba.fastjson.annotation.JSONField;

public class HouseItem {

    @JSONField(name = "HouseName")
    public String HouseName;
    @JSONField(name = "MaxCheckInPeople")
    public int MaxCheckInPeople;
    @JSONField(name = "HouseId")
    public long HouseId;
    @JSONField(name = "IsIdentify")
    public boolean IsIdentify;
    @JSONField(name = "RentalType")
    public int RentalType;
    @JSONField(name = "CollectionTime")
    public long CollectionTime;
    @JSONField(name = "RoomPicUrl")
    public String RoomPicUrl;
    @JSONField(name = "DailyPrice")
    public double DailyPrice;
    @JSONField(name = "IsOffline")
    public boolean IsOffline;
    @JSONField(name = "BusinessAreaName")
    public String BusinessAreaName;
    @JSONField(name = "SpaceTypeDesc")
    public String SpaceTypeDesc;
    @JSONField(name = "CommentScore")
    public float CommentScore;
    @JSONField(name = "Distance")
    public String Distance;

    /**
     * It has no JSONField name and no shown code assigns it. It stays null after parsing unless
     * the JSON has a matching key or something sets it later.
     */
    public String collectTimeDesc;
}
