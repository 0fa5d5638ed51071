/*
 * One titled recommendation text for a house, collected in the HouseRecommends list of
 * ProductDetailsResp.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseRecommendItem implements Serializable{

    /**
     * 推荐标题
     */
    @JSONField(name = "Title")
    public String Title;

    /**
     * 推荐内容
     */
    @JSONField(name = "Content")
    public String Content;


}
