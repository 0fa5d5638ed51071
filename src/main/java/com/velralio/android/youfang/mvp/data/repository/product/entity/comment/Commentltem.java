/*
 * Holds one review as fastjson maps it, each field bound to the capitalized server key named in
 * its JSONField annotation.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class Commentltem {

    @JSONField(name = "SenderRank")
    public String SenderRank;

    @JSONField(name = "HouseReCommentDate")
    public String HouseReCommentDate;

    @JSONField(name = "GoodComment")
    public boolean GoodComment;

    /**
     * Star and AvgStar arrive as text, so any numeric use must parse them first.
     */
    @JSONField(name = "Star")
    public String Star;

    @JSONField(name = "TravelType")
    public String TravelType;

    @JSONField(name = "Timestamp")
    public String Timestamp;

    @JSONField(name = "AvgStar")
    public String AvgStar;

    /**
     * SenderId, Id and HouseId are numeric longs, while OrderId is kept as a string.
     */
    @JSONField(name = "SenderId")
    public long SenderId;

    @JSONField(name = "Id")
    public long Id;

    @JSONField(name = "HouseId")
    public long HouseId;

    @JSONField(name = "CommentTime")
    public String CommentTime;

    @JSONField(name = "CheckinDate")
    public String CheckinDate;

    @JSONField(name = "Content")
    public String Content;

    @JSONField(name = "SenderHeadUrl")
    public String SenderHeadUrl;

    @JSONField(name = "SenderName")
    public String SenderName;

    @JSONField(name = "OrderId")
    public String OrderId;

    /**
     * Picture entries are plain strings; the list stays null when the key is absent from the JSON.
     */
    @JSONField(name = "CommentPictureList")
    public List<String> CommentPictureList;

    @JSONField(name = "HouseReComment")
    public String HouseReComment;
}
