package com.velralio.android.youfang.mvp.data.entity.product.detail.comment;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * CommentDate is kept exactly as the server sends it, as a string.
 */
public class CommentItem {

    @JSONField(name = "CommentContent")
    public String CommentContent;
    @JSONField(name = "UserImageUrl")
    public String UserImageUrl;
    @JSONField(name = "CommentDate")
    public String CommentDate;
}
