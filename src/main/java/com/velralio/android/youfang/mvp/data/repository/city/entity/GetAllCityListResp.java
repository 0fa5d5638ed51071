/*
 * Response for the full city list; on top of BaseResp it carries the cities parsed from the
 * AllCities key.
 */
package com.velralio.android.youfang.mvp.data.repository.city.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetAllCityListResp extends BaseResp {
    @JSONField(name = "AllCities")
    public List<CityItem> AllCities;
}
