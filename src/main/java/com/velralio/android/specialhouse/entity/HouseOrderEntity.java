/*
 * Carries one house order as fastjson maps it to and from JSON: identifiers, stay dates, amounts,
 * guest and landlord contacts, integer status codes, Boolean flags and an integer accept type.
 * Every property is both a public field and a getter/setter pair, and each accessor carries an
 * @JSONField name equal to the field name, which pins the JSON key whatever the Java bean naming.
 * For example, {"OrderId":"A1","CustomCount":2} sets OrderId to "A1" and CustomCount to 2 and
 * leaves every other property null.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole order go through Java object serialization, and every
 * field type used here (String, Long, Integer, Boolean) is itself serializable.
 */
public class HouseOrderEntity implements Serializable {

	public String OrderId;
	public String GorderId;
	/**
	 * Ids and counts use boxed types, so a key missing from the JSON leaves null rather than 0,
	 * and unboxing that null into a long or int throws NullPointerException.
	 */
	public Long ApartmentId;
	public String ApartmentName;
	/**
	 * Arrival and leave dates stay as the raw strings received, with no parsing or format check in
	 * this class, so any date arithmetic must parse them first.
	 */
	public String ArriveDate;
	public String LeaveDate;
	/**
	 * All money values are strings that keep the server's formatting, so a caller that compares or
	 * adds them has to parse them and handle text that is not a number.
	 */
	public String GorderAmount;
	public String GpayAmount;
	public String OriginalGpayAmount;
	public String GsaveAmount;
	public String Gfee;
	public String CustomName;
	public Integer CustomCount;
	public String LodgerMobile;
	public String LodgerName;
	/**
	 * The key for this id is spelled LandloardId on its accessors, while the name and mobile keys
	 * use LandlordName and LandlordMobile, so changing this spelling to match would stop the id
	 * from mapping.
	 */
	public Long LandloardId;
	public String LandlordName;
	public String LandlordMobile;
	/**
	 * OrderStatus and PayStatus are integer codes that this class gives no meaning to, and
	 * OrderStatusDesc is a separate text value that is not computed from them.
	 */
	public Integer OrderStatus;
	public Integer PayStatus;
	public String OrderStatusDesc;
	public String Note;
	public String ImageUrl;
	public Long LodgerId;
	/**
	 * IsComment is an Integer while IsCanCancel and the button flags are Booleans, so it has to be
	 * tested as a number, not as true or false.
	 */
	public Integer IsComment;
	@JSONField(name = "Rule")
	public String Rule;
	/**
	 * These Boolean flags are null when the JSON omits them, and a null Boolean used directly as
	 * an if condition throws NullPointerException, so test with Boolean.TRUE.equals or check for
	 * null first.
	 */
	public Boolean IsCanCancel;
	public String CancelPromptNote;
	public Boolean AcceptBttn;// 接受订单
	public Boolean RefuseBttn;// 拒绝订单
	public Boolean UrgeBttn;// 催确认
	public Boolean PayBttn;// 支付
	public Boolean CommentBttn;// 评论
	public Boolean ConfirmCheckInBttn;// 确认入住
	public String HouseImageUrl;
	/**
	 * acceptType is the only field that starts lowercase, and its JSON key is lowercase acceptType
	 * too, unlike every other key in this class.
	 */
	public Integer acceptType;// 确认方式

	@JSONField(name = "OrderId")
	public String getOrderId() {
		return OrderId;
	}

	/**
	 * The getter and the setter each name the key: fastjson uses the getter's name when writing
	 * JSON and the setter's name when reading it, so the two must stay identical or the key would
	 * differ by direction. The same pattern repeats for every property below.
	 */
	@JSONField(name = "OrderId")
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	@JSONField(name = "GorderId")
	public String getGorderId() {
		return GorderId;
	}

	@JSONField(name = "GorderId")
	public void setGorderId(String gorderId) {
		GorderId = gorderId;
	}

	@JSONField(name = "ApartmentId")
	public Long getApartmentId() {
		return ApartmentId;
	}

	@JSONField(name = "ApartmentId")
	public void setApartmentId(Long apartmentId) {
		ApartmentId = apartmentId;
	}

	@JSONField(name = "ApartmentName")
	public String getApartmentName() {
		return ApartmentName;
	}

	@JSONField(name = "ApartmentName")
	public void setApartmentName(String apartmentName) {
		ApartmentName = apartmentName;
	}

	@JSONField(name = "ArriveDate")
	public String getArriveDate() {
		return ArriveDate;
	}

	@JSONField(name = "ArriveDate")
	public void setArriveDate(String arriveDate) {
		ArriveDate = arriveDate;
	}

	@JSONField(name = "LeaveDate")
	public String getLeaveDate() {
		return LeaveDate;
	}

	@JSONField(name = "LeaveDate")
	public void setLeaveDate(String leaveDate) {
		LeaveDate = leaveDate;
	}

	@JSONField(name = "GorderAmount")
	public String getGorderAmount() {
		return GorderAmount;
	}

	@JSONField(name = "GorderAmount")
	public void setGorderAmount(String gorderAmount) {
		GorderAmount = gorderAmount;
	}

	@JSONField(name = "GpayAmount")
	public String getGpayAmount() {
		return GpayAmount;
	}

	@JSONField(name = "GpayAmount")
	public void setGpayAmount(String gpayAmount) {
		GpayAmount = gpayAmount;
	}

	@JSONField(name = "OriginalGpayAmount")
	public String getOriginalGpayAmount() {
		return OriginalGpayAmount;
	}

	@JSONField(name = "OriginalGpayAmount")
	public void setOriginalGpayAmount(String originalGpayAmount) {
		OriginalGpayAmount = originalGpayAmount;
	}

	@JSONField(name = "GsaveAmount")
	public String getGsaveAmount() {
		return GsaveAmount;
	}

	@JSONField(name = "GsaveAmount")
	public void setGsaveAmount(String gsaveAmount) {
		GsaveAmount = gsaveAmount;
	}

	@JSONField(name = "Gfee")
	public String getGfee() {
		return Gfee;
	}

	@JSONField(name = "Gfee")
	public void setGfee(String gfee) {
		Gfee = gfee;
	}

	@JSONField(name = "CustomName")
	public String getCustomName() {
		return CustomName;
	}

	@JSONField(name = "CustomName")
	public void setCustomName(String customName) {
		CustomName = customName;
	}

	@JSONField(name = "CustomCount")
	public Integer getCustomCount() {
		return CustomCount;
	}

	@JSONField(name = "CustomCount")
	public void setCustomCount(Integer customCount) {
		CustomCount = customCount;
	}

	@JSONField(name = "LodgerMobile")
	public String getLodgerMobile() {
		return LodgerMobile;
	}

	@JSONField(name = "LodgerMobile")
	public void setLodgerMobile(String lodgerMobile) {
		LodgerMobile = lodgerMobile;
	}

	@JSONField(name = "LodgerName")
	public String getLodgerName() {
		return LodgerName;
	}

	@JSONField(name = "LodgerName")
	public void setLodgerName(String lodgerName) {
		LodgerName = lodgerName;
	}

	@JSONField(name = "LandloardId")
	public Long getLandloardId() {
		return LandloardId;
	}

	@JSONField(name = "LandloardId")
	public void setLandloardId(Long landloardId) {
		LandloardId = landloardId;
	}

	@JSONField(name = "LandlordName")
	public String getLandlordName() {
		return LandlordName;
	}

	@JSONField(name = "LandlordName")
	public void setLandlordName(String landlordName) {
		LandlordName = landlordName;
	}

	@JSONField(name = "LandlordMobile")
	public String getLandlordMobile() {
		return LandlordMobile;
	}

	@JSONField(name = "LandlordMobile")
	public void setLandlordMobile(String landlordMobile) {
		LandlordMobile = landlordMobile;
	}

	@JSONField(name = "OrderStatus")
	public Integer getOrderStatus() {
		return OrderStatus;
	}

	@JSONField(name = "OrderStatus")
	public void setOrderStatus(Integer orderStatus) {
		OrderStatus = orderStatus;
	}

	@JSONField(name = "PayStatus")
	public Integer getPayStatus() {
		return PayStatus;
	}

	@JSONField(name = "PayStatus")
	public void setPayStatus(Integer payStatus) {
		PayStatus = payStatus;
	}

	@JSONField(name = "OrderStatusDesc")
	public String getOrderStatusDesc() {
		return OrderStatusDesc;
	}

	@JSONField(name = "OrderStatusDesc")
	public void setOrderStatusDesc(String orderStatusDesc) {
		OrderStatusDesc = orderStatusDesc;
	}

	@JSONField(name = "Note")
	public String getNote() {
		return Note;
	}

	@JSONField(name = "Note")
	public void setNote(String note) {
		Note = note;
	}

	@JSONField(name = "ImageUrl")
	public String getImageUrl() {
		return ImageUrl;
	}

	@JSONField(name = "ImageUrl")
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	@JSONField(name = "LodgerId")
	public Long getLodgerId() {
		return LodgerId;
	}

	@JSONField(name = "LodgerId")
	public void setLodgerId(Long lodgerId) {
		LodgerId = lodgerId;
	}

	@JSONField(name = "IsComment")
	public Integer getIsComment() {
		return IsComment;
	}

	@JSONField(name = "IsComment")
	public void setIsComment(Integer isComment) {
		IsComment = isComment;
	}

	@JSONField(name = "Rule")
	public String getRule() {
		return Rule;
	}

	@JSONField(name = "Rule")
	public void setRule(String rule) {
		Rule = rule;
	}

	@JSONField(name = "IsCanCancel")
	public Boolean getIsCanCancel() {
		return IsCanCancel;
	}

	@JSONField(name = "IsCanCancel")
	public void setIsCanCancel(Boolean isCanCancel) {
		IsCanCancel = isCanCancel;
	}

	@JSONField(name = "CancelPromptNote")
	public String getCancelPromptNote() {
		return CancelPromptNote;
	}

	@JSONField(name = "CancelPromptNote")
	public void setCancelPromptNote(String cancelPromptNote) {
		CancelPromptNote = cancelPromptNote;
	}

	@JSONField(name = "AcceptBttn")
	public Boolean getAcceptBttn() {
		return AcceptBttn;
	}

	@JSONField(name = "AcceptBttn")
	public void setAcceptBttn(Boolean acceptBttn) {
		AcceptBttn = acceptBttn;
	}

	@JSONField(name = "RefuseBttn")
	public Boolean getRefuseBttn() {
		return RefuseBttn;
	}

	@JSONField(name = "RefuseBttn")
	public void setRefuseBttn(Boolean refuseBttn) {
		RefuseBttn = refuseBttn;
	}

	@JSONField(name = "UrgeBttn")
	public Boolean getUrgeBttn() {
		return UrgeBttn;
	}

	@JSONField(name = "UrgeBttn")
	public void setUrgeBttn(Boolean urgeBttn) {
		UrgeBttn = urgeBttn;
	}

	@JSONField(name = "PayBttn")
	public Boolean getPayBttn() {
		return PayBttn;
	}

	@JSONField(name = "PayBttn")
	public void setPayBttn(Boolean payBttn) {
		PayBttn = payBttn;
	}

	@JSONField(name = "CommentBttn")
	public Boolean getCommentBttn() {
		return CommentBttn;
	}

	@JSONField(name = "CommentBttn")
	public void setCommentBttn(Boolean commentBttn) {
		CommentBttn = commentBttn;
	}

	@JSONField(name = "ConfirmCheckInBttn")
	public Boolean getConfirmCheckInBttn() {
		return ConfirmCheckInBttn;
	}

	@JSONField(name = "ConfirmCheckInBttn")
	public void setConfirmCheckInBttn(Boolean confirmCheckInBttn) {
		ConfirmCheckInBttn = confirmCheckInBttn;
	}

	@JSONField(name = "HouseImageUrl")
	public String getHouseImageUrl() {
		return HouseImageUrl;
	}

	@JSONField(name = "HouseImageUrl")
	public void setHouseImageUrl(String houseImageUrl) {
		HouseImageUrl = houseImageUrl;
	}

	@JSONField(name = "acceptType")
	public Integer getAcceptType() {
		return acceptType;
	}

	@JSONField(name = "acceptType")
	public void setAcceptType(Integer acceptType) {
		// The parameter has the same name as the field here, so this. is required; without it the
		// parameter would be assigned to itself and the field would stay unchanged. The other
		// setters don't need it because their fields start uppercase.
		this.acceptType = acceptType;
	}

}
