/*
 * Holds one comment entry of CommentResp, filled by fastjson through its annotated setters while
 * the getters carry no annotation. The ids and the star count are primitives that read 0 when
 * absent, whereas the dates, content, order id and Timestamp are strings kept as sent.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class HouseCommentltem {
	/**
	 * Id, HouseId and SenderId are long, so ids beyond the int range are kept whole.
	 */
	private long Id;
	private long HouseId;
	/**
	 * The order id is a string, unlike the numeric ids, and it is null when missing.
	 */
	private String OrderId;
	private String SenderName;
	private long SenderId;
	private String SenderHeadUrl;
	private String Content;
	private String CommentTime;
	/**
	 * An int star value, so a missing Star reads 0 and cannot be told apart from an explicit zero.
	 */
	private int Star;
	private String CheckinDate;
	/**
	 * HouseReComment and HouseReCommentDate are separate strings, and both stay null when the
	 * reply omits them.
	 */
	private String HouseReComment;
	private String HouseReCommentDate;
	/**
	 * Kept as a string; nothing here parses it into a time value.
	 */
	private String Timestamp;

	public long getId() {
		return Id;
	}

	@JSONField(name = "Id")
	public void setId(long id) {
		this.Id = id;
	}

	public long getHouseId() {
		return HouseId;
	}

	@JSONField(name = "HouseId")
	public void setHouseId(long houseId) {
		this.HouseId = houseId;
	}

	public String getOrderId() {
		return OrderId;
	}

	@JSONField(name = "OrderId")
	public void setOrderId(String orderId) {
		this.OrderId = orderId;
	}

	public String getSenderName() {
		return SenderName;
	}

	@JSONField(name = "SenderName")
	public void setSenderName(String senderName) {
		this.SenderName = senderName;
	}

	public long getSenderId() {
		return SenderId;
	}

	@JSONField(name = "SenderId")
	public void setSenderId(long senderId) {
		this.SenderId = senderId;
	}

	public String getSenderHeadUrl() {
		return SenderHeadUrl;
	}

	@JSONField(name = "SenderHeadUrl")
	public void setSenderHeadUrl(String senderHeadUrl) {
		this.SenderHeadUrl = senderHeadUrl;
	}

	public String getContent() {
		return Content;
	}

	@JSONField(name = "Content")
	public void setContent(String content) {
		this.Content = content;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	@JSONField(name = "CommentTime")
	public void setCommentTime(String commentTime) {
		this.CommentTime = commentTime;
	}

	public int getStar() {
		return Star;
	}

	@JSONField(name = "Star")
	public void setStar(int star) {
		this.Star = star;
	}

	public String getCheckinDate() {
		return CheckinDate;
	}

	@JSONField(name = "CheckinDate")
	public void setCheckinDate(String checkinDate) {
		this.CheckinDate = checkinDate;
	}

	public String getHouseReComment() {
		return HouseReComment;
	}

	@JSONField(name = "HouseReComment")
	public void setHouseReComment(String houseReComment) {
		this.HouseReComment = houseReComment;
	}

	public String getHouseReCommentDate() {
		return HouseReCommentDate;
	}

	@JSONField(name = "HouseReCommentDate")
	public void setHouseReCommentDate(String houseReCommentDate) {
		this.HouseReCommentDate = houseReCommentDate;
	}

	public String getTimestamp() {
		return Timestamp;
	}

	@JSONField(name = "Timestamp")
	public void setTimestamp(String timestamp) {
		this.Timestamp = timestamp;
	}
}
