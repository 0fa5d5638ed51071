/*
 * One review as fastjson reads it: the text, the author image URL and the date, all kept as raw
 * strings with no parsing here.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommentItem implements Serializable {

    @JSONField(name = "CommentContent")
    public String CommentContent;
    @JSONField(name = "UserImageUrl")
    public String UserImageUrl;
    @JSONField(name = "CommentDate")
    public String CommentDate;
}
