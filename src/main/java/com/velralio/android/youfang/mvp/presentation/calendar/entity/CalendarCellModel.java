/*
 * Holds the display state of one calendar day cell, read by CalendarView. Most visual fields come
 * in pairs: the default* value is the cell's resting look and the show* value is what is actually
 * drawn. A selection can overwrite the show* values, and reset() copies the defaults back. Colours
 * are resource ids, not packed colour values.
 */
package com.velralio.android.youfang.mvp.presentation.calendar.entity;

import com.velralio.android.specialhouse.customer.R;

import java.util.Calendar;

public class CalendarCellModel {

    /**
     * Blank cells are neither drawn nor clickable in CalendarView.
     */
    public boolean isEmptyView; // 是否为空白格

    public String defaultText; // 默认展示时间文字
    public String showText; // 展示时间文字
    public String priceText;//展示当天价格文字
    public int defaultPriceTextColor; //默认当天价格文字颜色
    public int showPriceTextColor; // 展示当天价格文字颜色

    public String rightTip; // 展示的最右边tip

    public int defaultRightTipColor; // 默认最右侧tip颜色
    public int showRightTipColor; // 展示最右侧tip颜色

    public int defaultTextColor; // 默认展示时间文字颜色
    public int showTextColor; // 展示时间文字颜色

    public Calendar date;

    public int defaultBgColor; // 默认展示时间背景颜色
    public int showBgColor; // 展示时间背景颜色

    public boolean isSelected;
    public boolean isSelectedStart;
    public boolean isSelectedEnd;
    public boolean isConfirm;//是否展示立即确认logo
    /**
     * Starts true, so every cell is clickable unless it is disabled explicitly.
     */
    public boolean isEnable = true; //是否可以点击

    public CalendarCellModel() {
        defaultText = "";
        showText = defaultText;
        priceText = "";
        rightTip = "";

        defaultPriceTextColor = R.color.theme_label_grey_888;
        showPriceTextColor = defaultPriceTextColor;

        defaultRightTipColor = R.color.theme_label_grey_888;
        showRightTipColor = defaultRightTipColor;

        defaultTextColor = R.color.theme_label_black_333;
        showTextColor = defaultTextColor;
        defaultBgColor = R.color.theme_white;
        showBgColor = defaultBgColor;
    }

    /**
     * Restores the show* fields and clears the three selection flags; isConfirm, isEnable,
     * isEmptyView, priceText and rightTip are left as they are.
     */
    public void reset() {
        isSelected = false;
        showText = defaultText;
        showPriceTextColor = defaultPriceTextColor;
        showRightTipColor = defaultRightTipColor;
        showTextColor = defaultTextColor;
        showBgColor = defaultBgColor;
        isSelectedStart = false;
        isSelectedEnd = false;
    }
}
