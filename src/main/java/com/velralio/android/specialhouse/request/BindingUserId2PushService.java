package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 推送绑定用户ID到推送服务
 * 
 */
public class BindingUserId2PushService extends RequestOption {

	// 设备类型 1:Ipone 2:Android 3:Win8
	public byte deviceType;

	// 用户ID
	public String uid;

	// 推送服务CID
	public String cid;

	// 是否注销，0：为正常绑定，1：取消绑定
	public byte isoff;
}
