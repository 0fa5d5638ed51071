/*
 * A name and color string pair, read by fastjson from Name and Color.
 */
package com.velralio.android.youfang.mvp.data.repository.search.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class HotBusinessAreaItem {
    @JSONField(name = "Name")
    public String Name;
    @JSONField(name = "Color")
    public String Color;
}
