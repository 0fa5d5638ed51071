/*
 * Review summary of a house: the score, count and recommend rate kept as server strings, plus the
 * listed review items.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.CommentItem;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {
    @JSONField(name = "CommentsScore")
    public String CommentsScore;

    @JSONField(name = "CommentsCount")
    public String CommentsCount;

    @JSONField(name = "RecommendRate")
    public String RecommendRate;

    @JSONField(name = "CommentItems")
    public List<CommentItem> CommentItems;

}
