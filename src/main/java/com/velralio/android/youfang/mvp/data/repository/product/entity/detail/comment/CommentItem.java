/*
 * One review entry: its text, its date as text and the reviewer's image link, each mapped from a
 * JSON key of the same name.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommentItem implements Serializable {

    @JSONField(name = "CommentContent")
    public String CommentContent;

    @JSONField(name = "CommentDate")
    public String CommentDate;

    @JSONField(name = "UserImageUrl")
    public String UserImageUrl;
}
