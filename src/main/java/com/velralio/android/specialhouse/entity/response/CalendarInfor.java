/*
 * Holds one calendar day of a listing, filled by fastjson through the annotated setters while the
 * getters carry no annotation. The date and base price are strings, while State and Reserve are
 * booleans that read false when absent.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class CalendarInfor {

	private String CalendarTime;
	private boolean State;
	private boolean Reserve;
	private String BasePrice;
	private int IsConfirm;//日历上是否显示小闹钟图标（等待确认图标）
	private int Remaining;//剩余房量

	public String getCalendarTime() {
		return CalendarTime;
	}

	@JSONField(name ="CalendarTime")
	public void setCalendarTime(String calendarTime) {
		this.CalendarTime = calendarTime;
	}

	public String getBasePrice() {
		return BasePrice;
	}

	@JSONField(name ="BasePrice")
	public void setBasePrice(String basePrice) {
		this.BasePrice = basePrice;
	}

	public boolean getState() {
		return State;
	}

	@JSONField(name ="State")
	public void setState(boolean state) {
		this.State = state;
	}

	public boolean getReserve() {
		return Reserve;
	}

	@JSONField(name ="Reserve")
	public void setReserve(boolean reserve) {
		this.Reserve = reserve;
	}
	
	/**
	 * This is an int flag, unlike the boolean IsConfirm in ApartmentDetailsResponse, so callers
	 * compare it against a number rather than testing it directly.
	 */
	public int getIsConfirm() {
		return IsConfirm;
	}
	
	@JSONField(name ="IsConfirm")
	public void setIsConfirm(int isConfirm) {
		IsConfirm = isConfirm;
	}

	public int getRemaining() {
		return Remaining;
	}

	@JSONField(name ="Remaining")
	public void setRemaining(int remaining) {
		Remaining = remaining;
	}

}
