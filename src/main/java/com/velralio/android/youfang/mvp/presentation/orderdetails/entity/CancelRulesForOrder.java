/*
 * One cancellation rule line, with its title, detail text and color as strings bound to the
 * annotated keys; BookingCancelRule holds a list of these.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CancelRulesForOrder implements Serializable {

    @JSONField(name = "Title")
    public String Title;

    @JSONField(name = "Detail")
    public String Detail;

    @JSONField(name = "Color")
    public String Color;
}
