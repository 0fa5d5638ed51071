/*
 * Bundles a list of day cells with a text and an integer type.
 */
package com.velralio.android.youfang.mvp.presentation.calendar.entity;

import java.util.List;

public class CalendarModel {
    public List<CalendarCellModel> cellList;
    public String content;

    public  int type;
}
