/*
 * Extends the common response base with everything a house-list search returns. That covers
 * promotions, house rows, paging, quick filters, recommendations and filter facets. A missing key
 * leaves its list or object null, so each one needs a null check before use.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;

import java.util.List;

/**
 * 房屋列表
 **/

public class SearchListResponse extends BaseResp {
    @JSONField(name = "ActivityInfo")
    public List<ActivityInfoItem> ActivityInfo;
    @JSONField(name = "HouseItems")
    public List<House>            HouseItems;

    @JSONField(name = "PageInfo")
    public SearchListPageInfo PageInfo;

    @JSONField(name = "QuickFilterItems")
    public List<QuickFilterItem> QuickFilterItems;

    @JSONField(name = "RecommendSearchResult")
    public RecommendSearchResult           RecommendSearchResult;
    /**
     * Each facet is one filter group, keyed by FilterType; SuggestFiltersFacet below uses the same
     * type for a single suggested group.
     */
    @JSONField(name = "ResultFiltersFacets")
    public List<ResultFilters>             ResultFiltersFacets;
    @JSONField(name = "ResultType")
    public int                             ResultType;
    @JSONField(name = "SuggestFiltersFacet")
    public ResultFilters SuggestFiltersFacet;

    /**
     * The field name is lowercase, but the annotation still binds it to the LocationDistanceIntro
     * key, the same key House uses.
     */
    @JSONField(name = "LocationDistanceIntro")
    public String locationDistanceIntro;
}
