/*
 * Asks for unread messages from a sender to a receiver, with a tag type that may stay null.
 * JSONField names fix the JSON keys.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetUnReadMessageListReq extends RequestOption {
	private static final long serialVersionUID = 1L;
	@JSONField(name = "CollectId")
	public long CollectId;
	@JSONField(name = "SenderId")
	public long SenderId;
	@JSONField(name = "TagType")
	public Integer TagType;
}
