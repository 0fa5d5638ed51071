/*
 * Booking and cancellation terms for a house as sent by the server: the booking window, stay
 * limits, service times, a breakfast flag, cancel text, per-order cancel rules and invoice data.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.CancelRulesForOrder;
import com.velralio.android.specialhouse.entity.response.InvoiceInfo;

import java.io.Serializable;
import java.util.List;

public class BookingCancelRule implements Serializable {

    @JSONField(name = "BookingStartTime")
    public String BookingStartTime;

    @JSONField(name = "BookingEndTime")
    public String BookingEndTime;

    @JSONField(name = "BookingType")
    public int BookingType;

    /**
     * The day limits are strings with defaults that remain when the reply omits them: a stay of at
     * most 365 days, at least 1 day of advance booking, a minimum stay of 0 and booking at most
     * 365 days ahead.
     */
    @JSONField(name = "MaxStayDays")
    public String MaxStayDays = "365";

    @JSONField(name = "MinAdvanceBookingDays")
    public String MinAdvanceBookingDays = "1";

    //最少入住天数
    @JSONField(name = "MinStayDays")
    public String MinStayDays = "0";

    //最多提前预订天数
    @JSONField(name = "MaxAdvanceBookingDays")
    public String MaxAdvanceBookingDays = "365";

    //提供早餐
    @JSONField(name = "HasBreakfast")
    public boolean HasBreakfast;

    @JSONField(name = "ServiceEndTime")
    public String ServiceEndTime;

    @JSONField(name = "CancelRules")
    public List<String> CancelRules;

    @JSONField(name = "CancelRulesForOrder")
    public List<CancelRulesForOrder> CancelRulesForOrder;

    /**
     * This field has no annotation, so it maps under its own name, InvoiceInfo.
     */
    public InvoiceInfo InvoiceInfo;

    @JSONField(name = "CancelRuleDesc")
    public String CancelRuleDesc;

    @JSONField(name = "IsCancelRule")
    public boolean IsCancelRule;

    @JSONField(name = "ServiceStartTime")
    public String ServiceStartTime;
}
