/*
 * Holds a product's booking window, stay limits, cancellation terms and service hours as fastjson
 * parses them. Every field except InvoiceInfo is bound by @JSONField to a key of the same name;
 * InvoiceInfo has no annotation, so fastjson maps it by its field name. The class is Serializable,
 * so a parsed rule can be passed whole between components.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.InvoiceInfo;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelRulesForOrder;

import java.io.Serializable;
import java.util.List;

public class BookingCancelRule implements Serializable {

	@JSONField(name = "BookingEndTime")
	public String BookingEndTime;

	@JSONField(name = "BookingStartTime")
	public String BookingStartTime;

	@JSONField(name = "BookingType")
	public int BookingType;

	@JSONField(name = "CancelRuleDesc")
	public String CancelRuleDesc;

	/**
	 * Plain text rule lines, kept apart from the structured CancelRulesForOrder list below.
	 */
	@JSONField(name = "CancelRules")
	public List<String> CancelRules;

    /**
     * 取消政策的规则
     */
	@JSONField(name = "CancelRulesForOrder")
    public List<CancelRulesForOrder> CancelRulesForOrder;

	@JSONField(name = "HasBreakfast")
	public boolean HasBreakfast;


	@JSONField(name = "IsCancelRule")
	public boolean IsCancelRule;

	/**
	 * The four day limits are kept as text with defaults of "365", "1", "0" and "365", which
	 * remain when the response omits the key; any numeric use must parse them first.
	 */
	@JSONField(name = "MaxStayDays")
	public String MaxStayDays = "365";

	@JSONField(name = "MinAdvanceBookingDays")
	public String MinAdvanceBookingDays = "1";

	@JSONField(name = "MinStayDays")
	public String MinStayDays = "0";

	@JSONField(name = "MaxAdvanceBookingDays")
	public String MaxAdvanceBookingDays = "365";

	@JSONField(name = "ServiceStartTime")
	public String ServiceStartTime;

	@JSONField(name = "ServiceEndTime")
	public String ServiceEndTime;

	public InvoiceInfo InvoiceInfo;
}
