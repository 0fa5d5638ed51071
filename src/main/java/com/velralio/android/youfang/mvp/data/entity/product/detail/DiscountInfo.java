/*
 * One stay-length discount row; the day count and the discount both come as strings, so parse them
 * before comparing.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail;

import com.alibaba.fastjson.annotation.JSONField;

public class DiscountInfo {

    /**
     * 入住天数
     */
    @JSONField(name = "DayNum")
    public String DayNum;

    /**
     * 折扣
     */
    @JSONField(name = "Discount")
    public String Discount;


}
