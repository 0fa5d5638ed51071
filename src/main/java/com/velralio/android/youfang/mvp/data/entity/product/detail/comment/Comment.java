/*
 * Review summary for a product: the score, recommend rate and count, all kept as strings, plus the
 * individual CommentItem entries, each bound to its annotated key.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {

    @JSONField(name = "CommentsScore")
    public String CommentsScore;
    @JSONField(name = "CommentItems")
    public List<CommentItem> CommentItems;
    @JSONField(name = "RecommendRate")
    public String RecommendRate;
    @JSONField(name = "CommentsCount")
    public String CommentsCount;
}
