/*
 * Booking limits and cancellation rules for a listing, filled by fastjson from keys of the same
 * names. The stay and advance-booking limits are strings with defaults of "365", "1", "0" and
 * "365". Those defaults stay in place when the JSON leaves a key out, so callers get a value
 * without a null check. Cancellation shows up in two forms: plain strings in CancelRules and
 * structured lines in CancelRulesForOrder.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.CancelRulesForOrder;
import com.velralio.android.specialhouse.entity.response.InvoiceInfo;

import java.io.Serializable;
import java.util.List;

public class BookingCancelRule implements Serializable {
    /**
     * Has no JSONField annotation, unlike the fields below.
     */
    public InvoiceInfo InvoiceInfo;

    /**
     * 可预订开始时间
     */
    @JSONField(name = "BookingStartTime")
    public String BookingStartTime;

    /**
     * 可预订结束时间
     */
    @JSONField(name = "BookingEndTime")
    public String BookingEndTime;

    /**
     * 最大连住天数
     */
    @JSONField(name = "MaxStayDays")
    public String MaxStayDays = "365";

    /**
     * 获取最小提前预订天数
     */
    @JSONField(name = "MinAdvanceBookingDays")
    public String MinAdvanceBookingDays = "1";

    /**
     * 最小连住天数
     */
    @JSONField(name = "MinStayDays")
    public String MinStayDays = "0";

    /**
     * 获取最大提前预订天数
     */
    @JSONField(name = "MaxAdvanceBookingDays")
    public String MaxAdvanceBookingDays = "365";

    /**
     * 是否包含早餐
     */
    @JSONField(name = "HasBreakfast")
    public boolean HasBreakfast;

    /**
     * 取消规则描述
     */
    @JSONField(name = "CancelRuleDesc")
    public String CancelRuleDesc;

    /**
     * 获取或设置取消原因列表
     */
    @JSONField(name = "CancelRules")
    public List<String> CancelRules;


    /**
     * 预订类型，0：数字确认，1即时确认
     */
    @JSONField(name = "BookingType")
    public int BookingType;

    /**
     * A boolean flag kept apart from the rule text and the lists below.
     */
    @JSONField(name = "IsCancelRule")
    public boolean IsCancelRule;

    /**
     * The service start and end times are plain strings, and no format is checked here.
     */
    @JSONField(name = "ServiceStartTime")
    public String ServiceStartTime;

    @JSONField(name = "ServiceEndTime")
    public String ServiceEndTime;

    /**
     * Each entry has a title, a detail and a text color, unlike the plain-string CancelRules list.
     */
    @JSONField(name = "CancelRulesForOrder")
    public List<CancelRulesForOrder> CancelRulesForOrder;


}
