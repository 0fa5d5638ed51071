/*
 * Adds the list of per-day CalendarInfo entries to the common BaseResp fields.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail.calendar;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class CalendarResp extends BaseResp {

    /**
     * The JSON key "Calendar" fills this field even though the field has a different name.
     */
    @JSONField(name = "Calendar")
    public List<CalendarInfo> CalendarList;
}
