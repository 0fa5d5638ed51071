/*
 * Paging state: the page index, the page size and the total house count for the current filters;
 * for example, HouseCount 45 with PageSize 20 spans three pages.
 */
package com.velralio.android.youfang.mvp.data.entity.product.list;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 分页信息
 */
public class SearchListPageInfo implements Serializable {

    @JSONField(name = "PageIndex")
    public int PageIndex;   //页码

    @JSONField(name = "PageSize")
    public int PageSize;//页大小

    @JSONField(name = "HouseCount")
    public int HouseCount; //该过滤条件下的房源总条数
}
