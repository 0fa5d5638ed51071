/*
 * Response describing one city: its id, its display name and a house count, read from the matching
 * JSON keys on top of the BaseResp fields.
 */
package com.velralio.android.youfang.mvp.data.repository.city.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

public class GetCityInfoResp extends BaseResp {
    @JSONField(name = "CityId")
    public String CityId;//": "moLWgq",
    @JSONField(name = "CityName")
    public String CityName;//": "北京",
    @JSONField(name = "HouseNum")
    public long HouseNum;//": 0
}
