/*
 * Holds the fields for a message list request; tagType is 1 unless callers change it.
 */
package com.velralio.android.youfang.mvp.presentation.entity.message;

public class GetMessageListReq {

	public String userId;
	public Integer tagType = 1;
	public int CollectIdentity;
}
