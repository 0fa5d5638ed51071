package com.velralio.android.youfang.mvp.presentation.entity.message;

/**
 * userId is a String here, while GetMessageListByTypeReq uses a Long.
 */
public class FetchUnReadMsgCountReq {
	public String userId;
	public int CollectIdentity;
}
