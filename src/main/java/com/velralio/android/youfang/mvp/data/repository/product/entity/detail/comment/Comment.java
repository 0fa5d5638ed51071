/*
 * Review summary for a house: count, recommend rate and score arrive as strings, followed by the
 * single review entries and tag labels.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {
    /**
     * 评论总个数
     */
    @JSONField(name = "CommentsCount")
    public String CommentsCount;
    /**
     * 用户推荐率
     */
    @JSONField(name = "RecommendRate")
    public String RecommendRate;

    @JSONField(name = "RecommendRateInfo")
    public String RecommendRateInfo;
    /**
     * 评论满意度
     */
    @JSONField(name = "CommentsScore")
    public String CommentsScore;

    /**
     * No default list is assigned, so this is null when the response lacks the key.
     */
    @JSONField(name = "CommentItems")
    public List<CommentItem> CommentItems;

    @JSONField(name = "CommentTags")
    public List<String> CommentTags;

}
