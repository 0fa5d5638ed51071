/*
 * Request for one city's hot words and business areas, with CityId as its only field; the
 * constructor calls setHusky with SearchAPI.searchSuggest.
 */
package com.velralio.android.youfang.mvp.presentation.search.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.search.SearchAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class SearchSugReq extends RequestOption {
    // 城市Id
    @JSONField(name = "CityId")
    public String CityId;

    public SearchSugReq() {
        setHusky(SearchAPI.searchSuggest);
    }

}
