/*
 * One day of a booking calendar: a date string, a remaining count, a base price held as a string,
 * and availability flags.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CalendarInfo implements Serializable {

    @JSONField(name = "CalendarTime")
    public String CalendarTime;

    @JSONField(name = "Remaining")
    public int Remaining;

    @JSONField(name = "BasePrice")
    public String BasePrice;

    @JSONField(name = "Reserve")
    public boolean Reserve;

    @JSONField(name = "State")
    public boolean State;

    /**
     * An int, unlike the boolean flags above, so it expects a numeric JSON value.
     */
    @JSONField(name = "IsConfirm")
    public int IsConfirm;
}
