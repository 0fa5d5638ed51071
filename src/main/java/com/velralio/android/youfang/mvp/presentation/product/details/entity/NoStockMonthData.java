/*
 * One month: a dateText heading and its list of PriceDateItem cells.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import java.util.List;

public class NoStockMonthData {
    public String dateText;
    public List<PriceDateItem> monthCellList;
}
