/*
 * Holds the parsed detail reply for one listing. fastjson fills the private fields through the
 * setters, and each setter carries the same @JSONField key as its getter, so parsing and
 * re-serializing both use the capitalized server keys. Scalar fields hold the error status, flags,
 * title and the two totals. Nested objects (location, descriptions, landlord, base info, cancel
 * rules, comments) and lists (images, discounts, other listings) are parsed into their own
 * response types. Nothing here computes or validates; each accessor only stores or returns its
 * field.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.OtherHouse;

import java.io.Serializable;
import java.util.List;

public class ApartmentDetailsResponse implements Serializable {
	/**
	 * Primitive boolean flags in this class read false when their key is missing from the reply,
	 * so an absent key and an explicit false cannot be told apart.
	 */
	private boolean IsError;

	/**
	 * Stays null when the reply has no OtherHouses key, and an empty JSON array gives an empty
	 * list instead, so callers that iterate it need a null check.
	 */
	private List<OtherHouse> OtherHouses;
	private String ErrorCode;

	private String ErrorMessage;

	private boolean IsCollected;
	private boolean IsIdentify;

	private String DailyPriceDesc;

	private String HouseTitle;
	private boolean IsConfirm;//是否允许客户确认房型

	/**
	 * A boxed Double, so it stays null when the key is absent, and unboxing it to double would
	 * then throw NullPointerException.
	 */
	private Double TotelHousePrice;

	/**
	 * Follows the same null rule as TotelHousePrice; the two totals are separate fields and
	 * nothing in this class adds them.
	 */
	private Double TotelServicePrice;

	private LocationInfo LocationInfo;

	private List<DiscountInfo> DiscountInfos;
	
	private com.velralio.android.specialhouse.entity.response.ExtendedDescription ExtendedDescription;

	private com.velralio.android.specialhouse.entity.response.Landlord Landlord;

	private List<DetalsHouseImage> HouseImages;

	/**
	 * Parsed from its own nested object; like the other nested objects here it is null when the
	 * key is absent.
	 */
	private com.velralio.android.specialhouse.entity.response.HouseBaseInfo HouseBaseInfo;

	private com.velralio.android.specialhouse.entity.response.BookingCancelRule BookingCancelRule;

	private com.velralio.android.specialhouse.entity.response.Comment Comment;
	
	private boolean IsCanBooking;	//是否允许选择日期进入填写页

	/**
	 * The annotation is repeated on the getter and the setter so both directions use the key
	 * IsError rather than a name derived from the method name.
	 */
	@JSONField(name = "IsError")
	public boolean isError() {
		return IsError;
	}

	@JSONField(name = "IsError")
	public void setIsError(boolean value) {
		this.IsError = value;
	}

	@JSONField(name = "ErrorCode")
	public String getErrorCode() {
		return ErrorCode;
	}

	@JSONField(name = "ErrorCode")
	public void setErrorCode(String value) {
		this.ErrorCode = value;
	}

	@JSONField(name = "ErrorMessage")
	public String getErrorMessage() {
		return ErrorMessage;
	}

	@JSONField(name = "ErrorMessage")
	public void setErrorMessage(String value) {
		this.ErrorMessage = value;
	}

	@JSONField(name = "IsCollected")
	public boolean isCollected() {
		return IsCollected;
	}

	@JSONField(name = "IsCollected")
	public void setIsCollected(boolean value) {
		this.IsCollected = value;
	}

	@JSONField(name = "DailyPriceDesc")
	public String getDailyPriceDesc() {
		return DailyPriceDesc;
	}

	@JSONField(name = "DailyPriceDesc")
	public void setDailyPriceDesc(String value) {
		this.DailyPriceDesc = value;
	}

	@JSONField(name = "HouseTitle")
	public String getHouseTitle() {
		return HouseTitle;
	}

	@JSONField(name = "HouseTitle")
	public void setHouseTitle(String value) {
		this.HouseTitle = value;
	}

	@JSONField(name = "TotelHousePrice")
	public Double getTotelHousePrice() {
		return TotelHousePrice;
	}

	@JSONField(name = "TotelHousePrice")
	public void setTotelHousePrice(Double value) {
		this.TotelHousePrice = value;
	}

	@JSONField(name = "TotelServicePrice")
	public Double getTotelServicePrice() {
		return TotelServicePrice;
	}

	@JSONField(name = "TotelServicePrice")
	public void setTotelServicePrice(Double value) {
		this.TotelServicePrice = value;
	}

	@JSONField(name = "LocationInfo")
	public LocationInfo getLocationInfo() {
		return LocationInfo;
	}

	@JSONField(name = "LocationInfo")
	public void setLocationInfo(LocationInfo value) {
		this.LocationInfo = value;
	}

	/**
	 * Null when the key is absent; the list order follows the JSON array.
	 */
	@JSONField(name = "DiscountInfos")
	public List<DiscountInfo> getDiscountInfos() {
		return DiscountInfos;
	}

	@JSONField(name = "DiscountInfos")
	public void setDiscountInfos(List<DiscountInfo> value) {
		this.DiscountInfos = value;
	}

	@JSONField(name = "ExtendedDescription")
	public com.velralio.android.specialhouse.entity.response.ExtendedDescription getExtendedDescription() {
		return ExtendedDescription;
	}

	@JSONField(name = "ExtendedDescription")
	public void setExtendedDescription(
			com.velralio.android.specialhouse.entity.response.ExtendedDescription value) {
		this.ExtendedDescription = value;
	}

	@JSONField(name = "Landlord")
	public com.velralio.android.specialhouse.entity.response.Landlord getLandlord() {
		return Landlord;
	}

	@JSONField(name = "Landlord")
	public void setLandlord(
			com.velralio.android.specialhouse.entity.response.Landlord value) {
		this.Landlord = value;
	}

	@JSONField(name = "HouseImages")
	public List<DetalsHouseImage> getHouseImages() {
		return HouseImages;
	}

	@JSONField(name = "HouseImages")
	public void setHouseImages(List<DetalsHouseImage> value) {
		this.HouseImages = value;
	}

	@JSONField(name = "HouseBaseInfo")
	public com.velralio.android.specialhouse.entity.response.HouseBaseInfo getHouseBaseInfo() {
		return HouseBaseInfo;
	}

	@JSONField(name = "HouseBaseInfo")
	public void setHouseBaseInfo(
			com.velralio.android.specialhouse.entity.response.HouseBaseInfo value) {
		this.HouseBaseInfo = value;
	}

	@JSONField(name = "BookingCancelRule")
	public com.velralio.android.specialhouse.entity.response.BookingCancelRule getBookingCancelRule() {
		return BookingCancelRule;
	}

	@JSONField(name = "BookingCancelRule")
	public void setBookingCancelRule(
			com.velralio.android.specialhouse.entity.response.BookingCancelRule value) {
		this.BookingCancelRule = value;
	}

	@JSONField(name = "Comment")
	public com.velralio.android.specialhouse.entity.response.Comment getComment() {
		return Comment;
	}

	@JSONField(name = "Comment")
	public void setComment(
			com.velralio.android.specialhouse.entity.response.Comment value) {
		this.Comment = value;
	}

	@JSONField(name = "IsIdentify")
	public boolean isIdentify() {
		return IsIdentify;
	}

	@JSONField(name = "IsIdentify")
	public void setIsIdentify(boolean isIdentify) {
		// The parameter name differs from the field only by case, so this unqualified assignment
		// writes the field.
		IsIdentify = isIdentify;
	}

	@JSONField(name = "OtherHouses")
	public List<OtherHouse> getOtherHouses() {
		return OtherHouses;
	}

	@JSONField(name = "OtherHouses")
	public void setOtherHouses(List<OtherHouse> otherHouses) {
		OtherHouses = otherHouses;
	}

	@JSONField(name = "IsConfirm")
	public boolean isConfirm() {
		return IsConfirm;
	}

	@JSONField(name = "IsConfirm")
	public void setIsConfirm(boolean isConfirm) {
		IsConfirm = isConfirm;
	}

	
	/**
	 * Like the other flags, it reads false when the reply omits the key.
	 */
	@JSONField(name = "IsCanBooking")
	public boolean isCanBooking() {
		return IsCanBooking;
	}
	@JSONField(name = "IsCanBooking")
	public void setIsCanBooking(boolean isCanBooking) {
		IsCanBooking = isCanBooking;
	}
	
	
}
