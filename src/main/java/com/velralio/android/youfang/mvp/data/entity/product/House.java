/*
 * One listing row in a search result: title, picture, area, rental type, capacity, score, daily
 * price and distance. It also has three HouseTag lists and a nested HouseExtendInfo with channel
 * ids. Primitive fields read 0 when their keys are missing.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class House {

    /**
     * A long, while the other id fields in these entities are strings.
     */
    @JSONField(name = "HouseId")
    public long HouseId;

    //房源标题
    @JSONField(name = "HouseName")
    public String HouseName;

    @JSONField(name = "HousePicUrl")
    public String HousePicUrl;

    //商圈描述
    @JSONField(name = "BusinessArea")
    public String BusinessArea;

    //租房类型：1-整租；2-合租；3-主客同住
    @JSONField(name = "RentalType")
    public int RentalType;

    //最多入住人数
    @JSONField(name = "MaxCheckInPeople")
    public int MaxCheckInPeople;

    //房源描述
    @JSONField(name = "HouseDesc")
    public String HouseDesc;

    //点评平均得分
    @JSONField(name = "CommentScore")
    public float CommentScore;

    //日均价格
    @JSONField(name = "DailyPrice")
    public double DailyPrice;

    //距离
    @JSONField(name = "Distance")
    public String Distance;

    /**
     * General tags; MarketingTags and LandlordTags below use the same HouseTag type.
     */
    @JSONField(name = "HouseTags")
    public List<HouseTag> HouseTags;

    /**
     * 单品标签
     */
    @JSONField(name = "MarketingTags")
    public List<HouseTag> MarketingTags;

    /**
     * 房东标签
     */
    @JSONField(name = "LandlordTags")
    public List<HouseTag> LandlordTags;

    /**
     * Hotel, room type and rate plan ids, a channel number and a landlord picture; null when the
     * key is missing.
     */
    @JSONField(name = "ExtendInfo")
    public HouseExtendInfo ExtendInfo;
}
