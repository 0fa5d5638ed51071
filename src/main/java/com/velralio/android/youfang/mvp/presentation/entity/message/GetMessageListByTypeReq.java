/*
 * Holds the fields for a paged message list filtered by msgType, starting at page 1 with up to
 * 1000 items per page.
 */
package com.velralio.android.youfang.mvp.presentation.entity.message;

public class GetMessageListByTypeReq {

	public Long userId;
	public Integer pageSize = 1000;
	public Integer pageIndex = 1;
	public int CollectIdentity;
	public Integer msgType;
}
