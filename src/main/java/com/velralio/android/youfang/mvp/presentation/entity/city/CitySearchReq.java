/*
 * Request body for a destination suggestion lookup; the constructor binds it to the city API's
 * suggest endpoint, and callers fill the three public fields.
 */
package com.velralio.android.youfang.mvp.presentation.entity.city;

import com.velralio.android.youfang.mvp.data.repository.city.CityAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class CitySearchReq extends RequestOption{
    public String Search;
    public int SearchType;
    public String SaleChannel;

    public CitySearchReq() {
        setHusky(CityAPI.destinationSuggest);
    }
}
