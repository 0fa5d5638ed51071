/*
 * A plain pair of a filter type number and its display text.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter;

public class FilterTag {
    public int FilterType;
    public String FilterText;
}
