/*
 * One page of search results on top of the BaseResp fields: page info, House items, result filter
 * facets, quick filters, an int result type and a RecommendSearchResult. Each is bound by fastjson
 * to its annotated key, and lists or objects whose key is absent stay null.
 */
package com.velralio.android.youfang.mvp.data.entity.product.list;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.entity.product.list.filter.ResultFilters;

import java.util.List;

public class SearchListResponse extends BaseResp {

    @JSONField(name = "PageInfo")
    public SearchListPageInfo PageInfo;/** 分页信息*/

    @JSONField(name = "HouseItems")
    public List<House> HouseItems;/** 查询得到的房源信息列表*/

    /**
     * The key ResultFiltersFacets fills this list of ResultFilters entries.
     */
    @JSONField(name = "ResultFiltersFacets")
    public List<ResultFilters> ResultFiltersFacets;/** 本次搜索的结果详情*/

    @JSONField(name = "ResultType")
    public int ResultType;   //返回的结果类型

    @JSONField(name = "QuickFilterItems")
    public List<QuickFilterItem> QuickFilterItems;/** 快速筛选列表*/

    @JSONField(name = "RecommendSearchResult")
    public RecommendSearchResult RecommendSearchResult;

}
