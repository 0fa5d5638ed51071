/*
 * Reply to the suggestion request: fastjson fills suggestListItem from the JSON key SuggestList,
 * and the shared reply fields come from BaseResp.
 */
package com.velralio.android.apartment.mvp.presentation.search.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;

import java.util.ArrayList;

public class HouseSuggestVResponse extends BaseResp {
    @JSONField(name = "SuggestList")
    public ArrayList<SuggestListItem> suggestListItem;
}
