/*
 * Extends BaseResp with five CityItem lists, each filled only from its own JSON key, so HotCities
 * and HotCityList, or AllCities and AllCityList, are separate fields and any list whose key is
 * absent stays null.
 */
package com.velralio.android.youfang.mvp.data.entity.city;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetCityListResp extends BaseResp {
    @JSONField(name = "HotCities")
    public List<CityItem> HotCities;

    @JSONField(name = "AllCities")
    public List<CityItem> AllCities;

    @JSONField(name = "HotCityList")
    public List<CityItem> HotCityList;

    @JSONField(name = "AllCityList")
    public List<CityItem> AllCityList;

    @JSONField(name = "SearchPageCityList")
    public List<CityItem> SearchPageCityList; // 搜索页面使用
}
