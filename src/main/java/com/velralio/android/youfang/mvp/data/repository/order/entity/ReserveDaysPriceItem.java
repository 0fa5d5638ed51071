/*
 * Serializable row pairing a day count with a price and a discount, all held as strings.
 */
package com.velralio.android.youfang.mvp.data.repository.order.entity;

import java.io.Serializable;

/**
 * 连住优惠价格集合
 */
public class ReserveDaysPriceItem implements Serializable {

    public String reserveDay;
    public String discountMoney;
    public String price;

}
