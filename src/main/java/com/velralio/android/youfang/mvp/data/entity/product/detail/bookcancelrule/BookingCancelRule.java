/*
 * Holds a product's booking and cancellation rules. Fastjson fills it from a JSON object whose
 * keys match the annotation names. The day limits arrive as strings with fallback values. A reply
 * that omits MaxAdvanceBookingDays, MinAdvanceBookingDays, MaxStayDays or MinStayDays leaves them
 * at "365", "1", "365" and "0".
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail.bookcancelrule;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.InvoiceInfo;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelRulesForOrder;

import java.io.Serializable;
import java.util.List;

public class BookingCancelRule implements Serializable {

    /**
     * Kept as a string, so callers must parse it before comparing a stay length; a reply without
     * this key leaves "365".
     */
    @JSONField(name = "MaxStayDays")
    public String MaxStayDays = "365";

    @JSONField(name = "BookingStartTime")
    public String BookingStartTime;

    @JSONField(name = "ServiceStartTime")
    public String ServiceStartTime;

    @JSONField(name = "MaxAdvanceBookingDays")
    public String MaxAdvanceBookingDays = "365";

    /**
     * Holds CancelRulesForOrder entries, each with a title, detail and color; it stays null when
     * the key is absent.
     */
    @JSONField(name = "CancelRulesForOrder")
    public List<CancelRulesForOrder> CancelRulesForOrder;

    @JSONField(name = "ServiceEndTime")
    public String ServiceEndTime;

    @JSONField(name = "MinAdvanceBookingDays")
    public String MinAdvanceBookingDays = "1";

    @JSONField(name = "CancelRuleDesc")
    public String CancelRuleDesc;

    @JSONField(name = "HasBreakfast")
    public boolean HasBreakfast;

    @JSONField(name = "IsCancelRule")
    public boolean IsCancelRule;

    @JSONField(name = "CancelRules")
    public List<String> CancelRules;

    @JSONField(name = "MinStayDays")
    public String MinStayDays = "0";

    @JSONField(name = "BookingType")
    public int BookingType;

    @JSONField(name = "BookingEndTime")
    public String BookingEndTime;

    /**
     * Has no JSONField annotation, so fastjson binds it by its field name.
     */
    public InvoiceInfo InvoiceInfo;
}
