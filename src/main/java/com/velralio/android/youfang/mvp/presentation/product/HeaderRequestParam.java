/*
 * Request options for a home-page data call. The constructor passes
 * ProductAPI.apartmentHomePageData to setHusky, so every instance carries that value. fastjson
 * serializes the city and the check-in/check-out strings under their capitalized keys.
 */
package com.velralio.android.youfang.mvp.presentation.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.product.ProductAPI;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.framework.netmid.request.RequestOption;

public class HeaderRequestParam extends RequestOption {

    @JSONField(name = "CityInfo")
    public City CityInfo;

    @JSONField(name = "CheckInDate")
    public String CheckInDate;

    @JSONField(name = "CheckOutDate")
    public String CheckOutDate;

    public HeaderRequestParam() {
        setHusky(ProductAPI.apartmentHomePageData);
    }
}
