/*
 * Request body for the house-suggestion search: each public field is serialized under its
 * JSONField name. SearchPresenter builds one lazily, filling SearchCityId, CurrentCityId, PoiInfo
 * and Query.
 */
package com.velralio.android.youfang.mvp.presentation.search.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.search.SearchAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class SearchHouseSugNewReq extends RequestOption {

    // 当前搜索城市Id
    @JSONField(name = "SearchCityId")
    public String SearchCityId;

    // 搜索关键字
    @JSONField(name = "Query")
    public String Query;

    // 当前定位城市Id
    @JSONField(name = "CurrentCityId")
    public String CurrentCityId;

    // 搜索条数限制
    @JSONField(name = "Limit")
    public int Limit;

    // 渠道
    @JSONField(name = "SaleChannel")
    public String SaleChannel;

    // 入离日期
    @JSONField(name = "CheckInDate")
    public String CheckInDate;
    @JSONField(name = "CheckOutDate")
    public String CheckOutDate;

    // 经纬度
    @JSONField(name = "PoiInfo")
    public String PoiInfo;

    /**
     * setHusky runs at construction, so every instance already carries SearchAPI.houseSuggestNew
     * before any field is set.
     */
    public SearchHouseSugNewReq() {
        setHusky(SearchAPI.houseSuggestNew);
    }

}
