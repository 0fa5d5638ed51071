/*
 * Adds the calendar day list to the shared BaseResp fields, binding the JSON key "Calendar" to a
 * field named CalendarList.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.calendar;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class CalendarResp extends BaseResp {

    @JSONField(name = "Calendar")
    public List<CalendarInfo> CalendarList;

}
