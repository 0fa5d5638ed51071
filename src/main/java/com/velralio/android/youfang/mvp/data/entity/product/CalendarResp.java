/*
 * Calendar response in which the JSON key "Calendar" fills the field CalendarList, so the field
 * name differs from the wire name.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class CalendarResp extends BaseResp {

    @JSONField(name = "Calendar")
    public List<CalendarInfo> CalendarList;

}
