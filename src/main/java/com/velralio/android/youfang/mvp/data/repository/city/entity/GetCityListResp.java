/*
 * Response for the city list, holding five separate CityItem lists, each filled from its own JSON
 * key. A key missing from the payload leaves its list null, so check each list before use.
 */
package com.velralio.android.youfang.mvp.data.repository.city.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetCityListResp extends BaseResp {
    @JSONField(name = "AllCities")
    public List<CityItem> AllCities;
    @JSONField(name = "HotCities")
    public List<CityItem> HotCities;
    @JSONField(name = "AllCityList")
    public List<CityItem> AllCityList;
    @JSONField(name = "HotCityList")
    public List<CityItem> HotCityList;
    @JSONField(name = "SearchPageCityList")
    public List<CityItem> SearchPageCityList;
}
