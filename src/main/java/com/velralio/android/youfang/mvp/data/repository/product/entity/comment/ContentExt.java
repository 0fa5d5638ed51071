/*
 * A name and color pair read from JSON; lists of it hang off both CommentItem and CommentResp.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ContentExt implements Serializable {

    @JSONField(name = "Name")
    public String Name;
    @JSONField(name = "Color")
    public String Color;
}
