/*
 * Carries a house's comment summary: average star, totals, rate and count strings, a CommentScore
 * breakdown and the Commentltem list, plus its own IsError, ErrorCode and ErrorMessage fields; the
 * nested types are Serializable as well.
 */
package com.velralio.android.youfang.mvp.data.entity.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CommentResp implements Serializable {

    @JSONField(name = "AvgStar")
    public float AvgStar;
    @JSONField(name = "CountComment")
    public int CountComment;// comment总数
    @JSONField(name = "Comments")
    public List<Commentltem> Comments;// 评论列表
    /**
     * RecommendRate and the counts below arrive as strings, so callers parse them before doing
     * arithmetic.
     */
    @JSONField(name = "RecommendRate")
    public String RecommendRate;
    @JSONField(name = "HavePicCount")
    public String HavePicCount;
    @JSONField(name = "RecommendCount")
    public String RecommendCount;
    @JSONField(name = "UnRecommendCount")
    public String UnRecommendCount;
    @JSONField(name = "CommentScore")
    public CommentScore CommentScore;
    @JSONField(name = "HouseId")
    public long HouseId;
    @JSONField(name = "IsError")
    public boolean IsError;
    @JSONField(name = "ErrorCode")
    public int ErrorCode;
    @JSONField(name = "ErrorMessage")
    public String ErrorMessage;

}
