package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The price of one night in a price detail: date, price, rooms booked and discount.
 */
public class DayPriceItem implements Serializable {
    @JSONField(name = "Date")
    public String Date;
    @JSONField(name = "Price")
    public double Price;
    @JSONField(name = "BookingNum")
    public int BookingNum;
    @JSONField(name = "DiscountMoney")
    public double DiscountMoney;
}
