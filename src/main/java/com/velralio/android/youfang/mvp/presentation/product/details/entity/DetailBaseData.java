/*
 * Common base for detail-page section entries, each fixing its integer type and title at
 * construction.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

public class DetailBaseData {
    public int type;
    public String title;

    public DetailBaseData(int type, String title) {
        this.type = type;
        this.title = title;
    }
}
