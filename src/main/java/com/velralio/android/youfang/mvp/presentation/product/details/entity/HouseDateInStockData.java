/*
 * Detail section for stay dates, holding check-in and check-out as strings next to the base type
 * and title.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

public class HouseDateInStockData extends DetailBaseData {
    public String checkInDate; //入住日期，可能为空
    public String checkOutDate;//离店日期,可能为空

    public HouseDateInStockData(int type, String title) {
        super(type, title);
    }
}
