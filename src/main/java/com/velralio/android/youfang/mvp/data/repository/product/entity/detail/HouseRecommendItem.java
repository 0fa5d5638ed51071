/*
 * A landlord recommendation entry with a title and content, listed under HouseRecommends in
 * ProductDetailsResp.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 房东推荐。
 */
public class HouseRecommendItem implements Serializable{
    @JSONField(name = "Title")
    public String Title;
    @JSONField(name = "Content")
    public String Content;
}
