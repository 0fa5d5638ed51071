/*
 * Request body for the house suggestion call, holding the query text, stay dates, city, result
 * limit and sale channel; the constructor ties each instance to ApartmentAPI.houseSuggestV through
 * setHusky.
 */
package com.velralio.android.apartment.mvp.presentation.search.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.apartment.mvp.data.repository.product.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class HouseSuggestVReq extends RequestOption {
    public String Query;
    public String CheckInDate;
    public String CheckOutDate;
    public String CityId;
    public int Limit;
    @JSONField(name = "SaleChannel")
    public String SaleChannel;

    public HouseSuggestVReq() {
        setHusky(ApartmentAPI.houseSuggestV);
    }
}
