/*
 * Describes a location-list request: the constructor passes ConfigAPI.getLocationList to setHusky,
 * and fastjson serializes the public City field under the key "CityInfo".
 */
package com.velralio.android.youfang.mvp.presentation.product.area.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.config.ConfigAPI;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.framework.netmid.request.RequestOption;

public class AreaParam extends RequestOption {

    /**
     * 城市信息
     */
    @JSONField(name = "CityInfo")
    public City CityInfo;

    public AreaParam() {
        setHusky(ConfigAPI.getLocationList);
    }
}
