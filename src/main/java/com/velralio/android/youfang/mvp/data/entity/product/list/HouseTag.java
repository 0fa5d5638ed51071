/*
 * A tag with an integer id, a description and a picture URL, used by all three tag lists of House.
 */
package com.velralio.android.youfang.mvp.data.entity.product.list;

import com.alibaba.fastjson.annotation.JSONField;

public class HouseTag {

    @JSONField(name = "Id")
    public int Id;

    @JSONField(name = "Desc")
    public String Desc;

    @JSONField(name = "PicUrl")
    public String PicUrl;
}
