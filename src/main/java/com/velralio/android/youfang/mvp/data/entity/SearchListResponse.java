/*
 * Search result response that extends Error. It carries a ResultType code, the matching House
 * items, paging data in SearchListPageInfo and filter facets as ResultFilters.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.presentation.entity.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.entity.SearchListPageInfo;

import java.util.List;

/**
 * 搜索结果
 */

public class SearchListResponse extends Error {
    @JSONField(name = "ResultType")
    public int ResultType;
    @JSONField(name = "HouseItems")
    public List<House> HouseItems;
    @JSONField(name = "PageInfo")
    public SearchListPageInfo PageInfo;
    @JSONField(name = "ResultFiltersFacets")
    public List<ResultFilters> ResultFiltersFacets;
}
