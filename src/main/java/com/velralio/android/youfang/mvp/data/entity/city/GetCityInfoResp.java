/*
 * Extends BaseResp with one city's id and name as strings and a HouseNum count held as a long.
 */
package com.velralio.android.youfang.mvp.data.entity.city;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

public class GetCityInfoResp extends BaseResp {

    @JSONField(name = "CityId")
    public String CityId;

    @JSONField(name = "CityName")
    public String CityName;

    @JSONField(name = "HouseNum")
    public long HouseNum;
}
