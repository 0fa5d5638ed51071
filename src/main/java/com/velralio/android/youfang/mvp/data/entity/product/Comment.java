/*
 * Review summary for a listing. The rate, score and count arrive as strings, not numbers, and the
 * individual review items follow them.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.CommentItem;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {

    @JSONField(name = "RecommendRate")
    public String RecommendRate;

    @JSONField(name = "CommentsScore")
    public String CommentsScore;

    @JSONField(name = "CommentsCount")
    public String CommentsCount;

    /**
     * Null when the JSON has no CommentItems key.
     */
    @JSONField(name = "CommentItems")
    public List<CommentItem> CommentItems;
}
