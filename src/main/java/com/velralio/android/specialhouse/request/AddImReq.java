/*
 * Carries one chat message about a house: its text, the sender id and name, and the receiver id
 * and name. Each JSONField name fixes the JSON key.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class AddImReq extends RequestOption {

	private static final long serialVersionUID = 1L;
	@JSONField(name = "HouseId")
	public long HouseId;
	@JSONField(name = "Content")
	public String Content;
	@JSONField(name = "SenderName")
	public String SenderName;
	// 发送者用户Id
	@JSONField(name = "SenderId")
	public long SenderId;
	// 消息接收者用户Id
	@JSONField(name = "CollectId")
	public long CollectId;
	// 消息接收者用户名称
	@JSONField(name = "CollectName")
	public String CollectName;
}
