/*
 * Groups a list of calendar cells with a content string and an int type.
 */
package com.velralio.android.youfang.mvp.presentation.entity.calendar;

import java.util.List;

public class CalendarModel {
    public String content;
    public int type;
    public List<CalendarCellModel> cellList;
}
