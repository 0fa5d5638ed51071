/*
 * Holds a display name and its color string, read from the Name and Color keys; QuickFilterItem
 * keeps a list of these.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.alibaba.fastjson.annotation.JSONField;

public class BookingIntro {
    @JSONField(name = "Color")
    public String Color;
    @JSONField(name = "Name")
    public String Name;

}
