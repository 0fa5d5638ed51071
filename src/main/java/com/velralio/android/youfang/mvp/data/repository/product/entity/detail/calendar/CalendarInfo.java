/*
 * One date in a product's booking calendar: the price and date as text, IsConfirm and Remaining as
 * ints, and two boolean flags.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.calendar;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CalendarInfo implements Serializable {
    @JSONField(name = "BasePrice")
    public String BasePrice;

    @JSONField(name = "CalendarTime")
    public String CalendarTime;

    @JSONField(name = "IsConfirm")
    public int IsConfirm;

    @JSONField(name = "Remaining")
    public int Remaining;

    @JSONField(name = "Reserve")
    public boolean Reserve;

    @JSONField(name = "State")
    public boolean State;

}
