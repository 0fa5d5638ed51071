/*
 * Holds a listing's booking and cancellation terms, bound by fastjson straight to public fields
 * through their @JSONField keys. The day counts and service times stay strings, so comparing them
 * needs parsing first, and CancelRules is null when absent.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class BookingCancelRule implements Serializable {
	@JSONField(name = "IsCancelRule")
	public boolean IsCancelRule;

	@JSONField(name = "CancelRules")
	public List<String> CancelRules;

	@JSONField(name = "MinStayDays")
	public String MinStayDays;

	@JSONField(name = "MaxStayDays")
	public String MaxStayDays;

	@JSONField(name = "MinAdvanceBookingDays")
	public String MinAdvanceBookingDays;

	@JSONField(name = "ServiceStartTime")
	public String ServiceStartTime;

	@JSONField(name = "ServiceEndTime")
	public String ServiceEndTime;
}
