/*
 * One page of search results, extending BaseResp: a result type code, paging info, the House rows
 * for this page, and the filter facets for narrowing the search.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.presentation.entity.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.entity.SearchListPageInfo;

import java.util.List;

public class SearchListResponse extends BaseResp {

    @JSONField(name = "ResultType")
    public int ResultType;

    @JSONField(name = "PageInfo")
    public SearchListPageInfo PageInfo;

    /**
     * Each row is a full House, with its own tag lists and nested channel details.
     */
    @JSONField(name = "HouseItems")
    public List<House> HouseItems;

    @JSONField(name = "ResultFiltersFacets")
    public List<ResultFilters> ResultFiltersFacets;

}
