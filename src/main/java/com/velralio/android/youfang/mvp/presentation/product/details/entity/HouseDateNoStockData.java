/*
 * Detail section listing months of calendar cells, each a NoStockMonthData, plus a hint string.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import java.util.List;

public class HouseDateNoStockData extends DetailBaseData {
    public List<NoStockMonthData> dateList;
    public String hint;

    public HouseDateNoStockData(int type, String title) {
        super(type, title);
    }
}
