/*
 * Base record holding an int type and a title, extended by the Search*Data classes.
 */
package com.velralio.android.youfang.mvp.presentation.product.list.entity;

public class SearchEmptyBaseData {
    public int type;
    public String title;

    public SearchEmptyBaseData(int type, String title) {
        this.type = type;
        this.title = title;
    }


}
