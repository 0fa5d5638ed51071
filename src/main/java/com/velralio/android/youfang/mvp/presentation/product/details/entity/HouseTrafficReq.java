/*
 * Request body for the house traffic intro. The constructor passes ProductAPI.getHouseTrafficIntro
 * to setHusky, and fastjson writes each public field under its JSONField name. The house and user
 * coordinates are strings, and a boolean holds the same-city flag.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.product.ProductAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class HouseTrafficReq extends RequestOption {

    /**
     * This runs on every construction, so each new request is already tied to this API constant.
     */
    public HouseTrafficReq() {
        setHusky(ProductAPI.getHouseTrafficIntro);
    }

    /**
     * 房源ID
     */
    @JSONField(name = "HouseId")
    public String HouseId;

    /**
     * 房源经度
     */
    @JSONField(name = "HouseLontitude")
    public String HouseLontitude;

    /**
     * 房源纬度
     */
    @JSONField(name = "HouseLatitude")
    public String HouseLatitude;

    /**
     * 用户经度
     */
    @JSONField(name = "UserLontitude")
    public String UserLontitude;


    /**
     * 用户纬度
     */
    @JSONField(name = "UserLatitude")
    public String UserLatitude;

    /**
     * 是否同城
     */
    @JSONField(name = "IsSameCity")
    public boolean IsSameCity;
}
