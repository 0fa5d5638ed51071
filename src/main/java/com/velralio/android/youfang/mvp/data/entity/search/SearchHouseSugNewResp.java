/*
 * Response that extends BaseResp with the keyword suggestion list parsed from the SuggestList key.
 */
package com.velralio.android.youfang.mvp.data.entity.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.ArrayList;

/**
 * 
 *   描述 ：  关键字接口
 */
public class SearchHouseSugNewResp extends BaseResp {
	@JSONField(name = "SuggestList")
	public ArrayList<SuggestListItem > SuggestList;
}
