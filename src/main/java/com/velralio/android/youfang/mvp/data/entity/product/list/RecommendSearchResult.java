/*
 * Recommendations that come back with a search: an int RecommendType plus lists of houses in the
 * current city, recommended cities, business areas and houses matched by keyword. Fastjson binds
 * each field to its annotated key, and any list whose key is absent stays null.
 */
package com.velralio.android.youfang.mvp.data.entity.product.list;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.presentation.entity.City;

import java.util.List;

public class RecommendSearchResult {
    /**
     * 推荐类型
     */
    @JSONField(name = "RecommendType")
    public int RecommendType;
    /**
     * 当前城市的房源推荐
     */
    @JSONField(name = "CurrentCityHouseItems")
    public List<House> CurrentCityHouseItems;
    /**
     * 城市推荐
     */
    @JSONField(name = "RecommendCityItems")
    public List<City> RecommendCityItems;
    /**
     * 商圈推荐
     */
    @JSONField(name = "RecommendBusinessItems")
    public List<BusinessItem> RecommendBusinessItems;
    /**
     * 关键字匹配的房源
     */
    @JSONField(name = "MatchedSearchHouseItems")
    public List<House> MatchedSearchHouseItems;
}
