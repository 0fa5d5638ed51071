/*
 * One day of a product calendar as fastjson reads it: a date string, a base price kept as text, a
 * remaining count and state flags, each bound to its annotated JSON key.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail.calendar;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CalendarInfo implements Serializable {

    @JSONField(name = "State")
    public boolean State;

    @JSONField(name = "Reserve")
    public boolean Reserve;

    @JSONField(name = "CalendarTime")
    public String CalendarTime;

    @JSONField(name = "BasePrice")
    public String BasePrice;

    @JSONField(name = "Remaining")
    public int Remaining;

    @JSONField(name = "IsConfirm")
    public int IsConfirm;
}
