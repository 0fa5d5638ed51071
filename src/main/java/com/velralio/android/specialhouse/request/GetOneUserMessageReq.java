/*
 * Pages through messages between a sender and a receiver, using the page number, page size, tag
 * type and last message id. Each JSONField fixes the JSON key.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetOneUserMessageReq extends RequestOption {
	private static final long serialVersionUID = 1L;
	@JSONField(name = "CollectId")
	public long CollectId;
	@JSONField(name = "PNumber")
	public long PNumber;
	@JSONField(name = "PSize")
	public long PSize;
	@JSONField(name = "TagType")
	public Integer TagType;
	@JSONField(name = "SenderId")
	public long SenderId;
	@JSONField(name = "LastMessageId")
	public long LastMessageId;
}
