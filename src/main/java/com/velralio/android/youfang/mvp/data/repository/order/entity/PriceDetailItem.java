/*
 * One serializable price line: OriginalPrice is numeric, while DiscountMoney and Date stay
 * strings.
 */
package com.velralio.android.youfang.mvp.data.repository.order.entity;

import java.io.Serializable;

public class PriceDetailItem implements Serializable{

    public double OriginalPrice;
    public String DiscountMoney;
    public String Date;
}
