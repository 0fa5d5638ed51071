/*
 * Holds a filter type code together with its display text.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

public class FilterTag {
    public int FilterType;
    public String FilterText;
}
