/*
 * Extra fields sent with the search request, each serialized by fastjson under its own name;
 * SearchListParam fills the trace id and sometimes the user id.
 */
package com.velralio.android.youfang.mvp.presentation.product.list.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchListExtendInfo implements Serializable {
	@JSONField(name = "UserId")
	public String UserId;
	@JSONField(name = "SearchTraceId")
	public String SearchTraceId;
	@JSONField(name = "EventName")
	public String EventName;
	@JSONField(name = "PageName")
	public String PageName;
}
