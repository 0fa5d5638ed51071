/*
 * Tracking fields sent with a search request; SearchListParam fills in the trace id, and the user
 * id in plugin mode.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchListExtendInfo implements Serializable
{
    @JSONField(name = "SearchTraceId")
    public String SearchTraceId;
    @JSONField(name = "EventName")
    public String EventName;
    @JSONField(name = "PageName")
    public String PageName;
    @JSONField(name = "UserId")
    public String UserId;
}
