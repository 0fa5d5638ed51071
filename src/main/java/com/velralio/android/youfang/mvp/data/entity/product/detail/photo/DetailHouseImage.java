/*
 * One house image with its URL and description read from JSON; typeName and numDescription have no
 * annotation, so fastjson binds them by name only if such keys appear.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail.photo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DetailHouseImage implements Serializable {

    @JSONField(name = "ImageUrl")
    public String ImageUrl;

    @JSONField(name = "ImageDesc")
    public String ImageDesc;

    /** 房型名称 */
    public String typeName;

    /** 图片序号描述 */
    public String numDescription;
}
