/*
 * State and look of one calendar cell as read by PriceDateMonthView: flags, a Calendar date, three
 * texts, an icon id and four colour resource ids.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.specialhouse.customer.R;

import java.util.Calendar;

public class PriceDateItem {
    /**
     * Cells start enabled; the other flags default to false.
     */
    public boolean isEnable = true;
    public boolean isSelected;
    public boolean isEmptyView;
    public boolean isStartDate;
    public boolean isEndDate;
    public Calendar date;
    public String textTip;
    public int iconTipResId;
    public String dateText;
    public String priceText;
    public int textTipColorResId;
    public int dateTextColorResId;
    public int priceTextColorResId;
    public int bgColorResId;

    public PriceDateItem() {
        textTip = "";
        // The default is the orange icon, so PriceDateMonthView draws the bordered bitmap unless
        // iconTipResId is set to -1.
        iconTipResId = R.drawable.icon_immediate_confirm_orange;
        dateText = "";
        priceText = "";
        textTipColorResId = R.color.theme_label_grey_888;
        dateTextColorResId = R.color.theme_label_black_333;
        priceTextColorResId = R.color.theme_label_grey_666;
        bgColorResId = R.color.theme_white;
    }
}
