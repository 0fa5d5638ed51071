/*
 * A recommendation entry on house details, holding a title and content read from JSON keys Title
 * and Content.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseRecommendItem  implements Serializable {
    @JSONField(name = "Title")
    public String Title;

    @JSONField(name = "Content")
    public String Content;
}
