/*
 * Holds one guest review of a house as fastjson maps it from the comment JSON, each field bound
 * through @JSONField to a key of the same name. Beside the server data it carries two view-state
 * flags that the mapper skips. It also supplies toString for logging and a hashCode taken from the
 * timestamp alone. Instances are Serializable, so the fold flags travel with the rest under Java
 * serialization.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CommentItem implements Serializable {

    @JSONField(name = "Id")
    public  long Id; //点评标识。
    @JSONField(name = "HouseId")
    public long HouseId; //房屋Id

    /**
     * OrderId is a String while Id, HouseId and SenderId are longs, so a missing numeric key
     * leaves 0 and a missing string key leaves null.
     */
    @JSONField(name = "OrderId")
    public String OrderId;
    @JSONField(name = "SenderName")
    public String SenderName; //评论人名称。
    @JSONField(name = "SenderId")
    public long SenderId; //评论人id。

    @JSONField(name = "SenderHeadUrl")
    public String SenderHeadUrl; //评论人头像地址。
    /**
     * Star values here are Strings, unlike the float AvgStar in CommentResp, so any arithmetic on
     * them needs parsing first.
     */
    @JSONField(name = "AvgStar")
    public String AvgStar;
    @JSONField(name = "Content")
    public String Content;

    @JSONField(name = "CommentTime")
    public String CommentTime;
    @JSONField(name = "Star")
    public String Star;
    @JSONField(name = "CheckinDate")
    public String CheckinDate;
    @JSONField(name = "HouseReComment")
    public String HouseReComment;
    @JSONField(name = "HouseReCommentDate")
    public String HouseReCommentDate;
    @JSONField(name = "Timestamp")
    public String Timestamp; //评论时间戳。
    @JSONField(name = "CommentPictureList")
    public List<String> CommentPictureList; //评论图片集。
    @JSONField(name = "GoodComment")
    public int GoodComment;//=1时的显示和正常流程的显示完全不同的界面）

    @JSONField(name = "SenderRank")
    public String SenderRank;//rank头衔
    @JSONField(name = "TravelType")
    public String TravelType; //出差游玩
    @JSONField(name = "RoomTypeDesc")
    public String RoomTypeDesc; //床型和人数字段。

    /**
     * Excluded from JSON in both directions, so the server never sets it and it is never sent. It
     * starts true on every instance, including those fastjson creates.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean contentFold = true;

    /**
     * Handled the same way as contentFold: it starts true and fastjson ignores it. Java
     * serialization still keeps it because it is not transient.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean replyFold = true;

    @JSONField(name = "ContentExt")
    public List<ContentExt> ContentExt;
    /**
     * Prints the mapped fields plus contentFold for logging; nothing in the class reads the
     * result.
     */
    @Override
    public String toString() {
        return "CommentItem{" +
                "Id=" + Id +
                ", HouseId=" + HouseId +
                ", OrderId='" + OrderId + '\'' +
                ", SenderName='" + SenderName + '\'' +
                ", SenderId=" + SenderId +
                ", SenderHeadUrl='" + SenderHeadUrl + '\'' +
                ", AvgStar='" + AvgStar + '\'' +
                ", Content='" + Content + '\'' +
                ", CommentTime='" + CommentTime + '\'' +
                ", Star='" + Star + '\'' +
                ", CheckinDate='" + CheckinDate + '\'' +
                ", HouseReComment='" + HouseReComment + '\'' +
                ", HouseReCommentDate='" + HouseReCommentDate + '\'' +
                ", Timestamp='" + Timestamp + '\'' +
                ", CommentPictureList=" + CommentPictureList +
                ", GoodComment=" + GoodComment +
                ", SenderRank='" + SenderRank + '\'' +
                ", TravelType='" + TravelType + '\'' +
                ", RoomTypeDesc='" + RoomTypeDesc + '\'' +
                ", HouseReComment='" + HouseReComment + '\'' +
                ", HouseReCommentDate='" + HouseReCommentDate + '\'' +
                ", contentFold=" + contentFold +
                ", ContentExt=" + ContentExt +
                '}';
    }

    /**
     * The hash depends only on Timestamp: null gives 0, and otherwise it is the absolute value of
     * the string's hash, so two items with equal Timestamp strings hash alike whatever their other
     * fields. Math.abs leaves Integer.MIN_VALUE unchanged, so that one value stays negative.
     * equals is not overridden, so hash-based collections still compare items by identity.
     */
    @Override
    public int hashCode() {
        return Timestamp != null ? Math.abs(Timestamp.hashCode()) : 0;
    }
}
