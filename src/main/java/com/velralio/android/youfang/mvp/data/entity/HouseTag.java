/*
 * A house tag with a picture URL, text and numeric id; House uses it for all three of its tag
 * lists.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class HouseTag {
    @JSONField(name = "PicUrl")
    public String PicUrl;
    @JSONField(name = "Desc")
    public String Desc;
    @JSONField(name = "Id")
    public int Id;

}
