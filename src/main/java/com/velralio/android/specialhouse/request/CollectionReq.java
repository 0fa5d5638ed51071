package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 收藏
 *
 */
public class CollectionReq extends RequestOption {
	// 房源ID
	public long HouseId;
	// 用户ID
	public String UserId;
	// 1：收藏,2:取消收藏
	public int Index;
}
