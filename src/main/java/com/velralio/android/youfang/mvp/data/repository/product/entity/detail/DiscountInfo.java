/*
 * A day-count and discount pair, both Strings; unlike its siblings it is not Serializable.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;

public class DiscountInfo {
    @JSONField(name ="DayNum")
    public String DayNum;
    @JSONField(name ="Discount")
    public String Discount;
}
