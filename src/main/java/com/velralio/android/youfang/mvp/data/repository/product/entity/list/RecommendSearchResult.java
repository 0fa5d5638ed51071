/*
 * Bundles the recommendations that come with a search: houses in the current city, houses matching
 * the query, business areas and cities. RecommendType is an integer telling them apart; its values
 * are not interpreted here.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.presentation.entity.City;

import java.util.List;

/**
 * 搜索建议
 **/

public class RecommendSearchResult {
    @JSONField(name = "CurrentCityHouseItems")
    public List<House>        CurrentCityHouseItems;
    @JSONField(name = "MatchedSearchHouseItems")
    public List<House>        MatchedSearchHouseItems;
    @JSONField(name = "RecommendBusinessItems")
    public List<BusinessItem> RecommendBusinessItems;
    /**
     * Reuses the presentation-layer City type, so fastjson fills City objects directly from this
     * key.
     */
    @JSONField(name = "RecommendCityItems")
    public List<City>         RecommendCityItems;
    @JSONField(name = "RecommendType")
    public int                RecommendType;
}
