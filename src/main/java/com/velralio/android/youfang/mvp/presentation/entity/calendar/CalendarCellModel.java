/*
 * State of one calendar cell: its date, selection, enabled and empty-placeholder flags, and paired
 * show/default values for text and colours. The show values are the ones drawn, and reset copies
 * each default back over its show value and clears the selection.
 */
package com.velralio.android.youfang.mvp.presentation.entity.calendar;

import com.velralio.android.specialhouse.R;

import java.util.Calendar;

public class CalendarCellModel {
    public Calendar date;
    public boolean isSelected;
    public boolean isEnable = true;

    public boolean isEmptyView;

    public String rightTip = "";
    public String showText = "";
    public String defaultText = "";
    /**
     * The colour fields hold R.color resource ids, not resolved colour values, so they must be
     * resolved against resources before use.
     */
    public int showRightTipColor = R.color.theme_label_grey_888;
    public int defaultRightTipColor = R.color.theme_label_grey_888;
    public int showTextColor = R.color.theme_label_black_333;
    public int defaultTextColor = R.color.theme_label_black_333;
    public int showBgColor = R.color.theme_white;
    public int defaultBgColor = R.color.theme_white;

    /**
     * 还原至默认值
     */
    public void reset() {
        // reset leaves date, isEnable, isEmptyView and rightTip untouched, so a disabled cell
        // stays disabled after a reset.
        isSelected = false;
        showText = defaultText;
        showRightTipColor = defaultRightTipColor;
        showTextColor = defaultTextColor;
        showBgColor = defaultBgColor;
    }
}
