/*
 * One labelled tag on a house, with a numeric Id, a description and an optional picture URL.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 房屋标签
 **/

public class HouseTag {
    @JSONField(name = "Desc")
    public String Desc;
    @JSONField(name = "Id")
    public int    Id;
    @JSONField(name = "PicUrl")
    public String PicUrl;


}
