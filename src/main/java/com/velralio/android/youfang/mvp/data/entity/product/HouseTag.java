/*
 * A listing tag with a numeric id, a picture URL and text; House uses it for all three of its tag
 * lists.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;

public class HouseTag {

    @JSONField(name = "Id")
    public int Id;

    @JSONField(name = "PicUrl")
    public String PicUrl;

    @JSONField(name = "Desc")
    public String Desc;
}
