/*
 * Holds the comment list reply for one listing, filled by fastjson through annotated setters while
 * the getters stay unannotated. It carries its own error fields, the comment count, the average
 * star rating and the house id alongside the list of HouseCommentltem entries.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CommentResp {

	private String ErrorCode;
	private String ErrorMessage;
	private boolean IsError;
	/**
	 * CountComment and AvgStar are primitives, so a reply without them reads 0 and 0.0; nothing
	 * here checks that CountComment matches the list size.
	 */
	private int CountComment;
	private float AvgStar;
	private long HouseId;
	private List<HouseCommentltem> comments;

	public String getErrorCode() {
		return ErrorCode;
	}

	@JSONField(name = "ErrorCode")
	public void setErrorCode(String ErrorCode) {
		this.ErrorCode = ErrorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	@JSONField(name = "ErrorMessage")
	public void setErrorMessage(String ErrorMessage) {
		this.ErrorMessage = ErrorMessage;
	}

	public boolean getIsError() {
		return IsError;
	}

	@JSONField(name = "IsError")
	public void setIsError(boolean IsError) {
		this.IsError = IsError;
	}

	public int getCountComment() {
		return CountComment;
	}

	@JSONField(name = "CountComment")
	public void setCountComment(int countComment) {
		this.CountComment = countComment;
	}

	public float getAvgStar() {
		return AvgStar;
	}

	@JSONField(name = "AvgStar")
	public void setAvgStar(float avgStar) {
		this.AvgStar = avgStar;
	}

	public long getHouseId() {
		return HouseId;
	}

	@JSONField(name = "HouseId")
	public void setHouseId(long houseId) {
		this.HouseId = houseId;
	}

	public List<HouseCommentltem> getcomments() {
		return comments;
	}

	/**
	 * The key is the lowercase comments, unlike the capitalized keys of the other fields, and it
	 * must match the server spelling exactly.
	 */
	@JSONField(name = "comments")
	public void setcomments(List<HouseCommentltem> comments) {
		this.comments = comments;
	}
}
