/*
 * Serializable block of extra search information sent inside SearchListParam, holding an event
 * name, a page name, a search trace id and a user id, all as strings.
 */
package com.velralio.android.youfang.mvp.presentation.entity.list;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchListExtendInfo implements Serializable {
    @JSONField (name="EventName")
    public String EventName;
    @JSONField (name="PageName")
    public String PageName;
    @JSONField (name="SearchTraceId")
    public String SearchTraceId;
    @JSONField (name="UserId")
    public String UserId;

}
