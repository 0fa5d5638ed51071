/*
 * Price bounds for a search; left untouched, Low 0 and High Integer.MAX_VALUE cover every
 * non-negative int price.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchListPriceRange implements Serializable
{
    @JSONField(name = "Low")
    public int Low = 0;
    @JSONField(name = "High")
    public int High = Integer.MAX_VALUE;
}
