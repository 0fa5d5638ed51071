/*
 * Adds two suggestion lists of SuggestListItem to BaseResp, read by fastjson from the SuggestList
 * and OtherCitySuggestList keys.
 */
package com.velralio.android.youfang.mvp.data.repository.search.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.ArrayList;

/**
 * 搜索 suglist
 */
public class SearchHouseSugNewResp extends BaseResp {
    @JSONField(name = "SuggestList")
    public ArrayList<SuggestListItem> SuggestList;
    @JSONField(name = "OtherCitySuggestList")
    public ArrayList<SuggestListItem> OtherCitySuggestList;
}
