/*
 * Paging state of a search request; both SearchListParam constructors start it at index 0, size 20
 * and house count -1.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchListPageInfo implements Serializable {
    @JSONField(name = "PageSize")
    public int PageSize;
    @JSONField(name = "PageIndex")
    public int PageIndex;
    @JSONField(name = "HouseCount")
    public int HouseCount;
}
