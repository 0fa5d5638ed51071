package com.velralio.android.youfang.mvp.presentation.orderdetails.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A guest of an order, as the order details list them.
 */
public class PassengerListItem implements Serializable {
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "cardNo")
    public String cardNo;
}
