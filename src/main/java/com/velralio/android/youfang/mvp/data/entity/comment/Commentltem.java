/*
 * Holds a single comment on a house with its sender, rating, landlord reply and picture list, each
 * field filled by fastjson from the matching JSON key.
 */
package com.velralio.android.youfang.mvp.data.entity.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Commentltem implements Serializable {
    /**
     * Id, HouseId and SenderId are primitive longs and read 0 when absent, while OrderId is a
     * String and reads null.
     */
    @JSONField(name = "Id")
    public long Id;// 评论Id
    @JSONField(name = "HouseId")
    public long HouseId;// 房源ID
    @JSONField(name = "OrderId")
    public String OrderId;// 订单ID
    /**
     * Star and AvgStar are strings, so a value like "4.5" needs parsing; GoodComment defaults to
     * false when its key is missing.
     */
    @JSONField(name = "Star")
    public String Star;// 房间评分
    @JSONField(name = "Content")
    public String Content;// 评论内容
    @JSONField(name = "Timestamp")
    public String Timestamp;// 添加时间，存到数据库的时间
    @JSONField(name = "CheckinDate")
    public String CheckinDate;// 入住时间，最后一天入住时间
    @JSONField(name = "SenderId")
    public long SenderId;// 发送者id
    @JSONField(name = "SenderName")
    public String SenderName;// 发送者名称
    @JSONField(name = "SenderRank")
    public String SenderRank;
    @JSONField(name = "SenderHeadUrl")
    public String SenderHeadUrl;// 发送者头像
    @JSONField(name = "GoodComment")
    public boolean GoodComment;// 是否是推荐评论
    @JSONField(name = "TravelType")
    public String TravelType;// 出游类型
    @JSONField(name = "CommentTime")
    public String CommentTime;// 评论时间，返回值和Timestamp一样
    @JSONField(name = "AvgStar")
    public String AvgStar;// 评分
    @JSONField(name = "HouseReComment")
    public String HouseReComment;// 房东回复
    @JSONField(name = "HouseReCommentDate")
    public String HouseReCommentDate;// 房东回复日期
    @JSONField(name = "CommentPictureList")
    public List<String> CommentPictureList;// 图片标签  多个就是多个图片  可能返回null


}
