/*
 * Request for the full city list, bound to the CityAPI.getAllCityList endpoint as soon as it is
 * constructed.
 */
package com.velralio.android.youfang.mvp.data.repository.city.entity;

import com.velralio.android.youfang.mvp.data.repository.city.CityAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetAllCityListReq extends RequestOption {
    public GetAllCityListReq() {
        setHusky(CityAPI.getAllCityList);
    }
}
