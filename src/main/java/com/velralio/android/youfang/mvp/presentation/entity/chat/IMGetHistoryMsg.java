/*
 * Serializable fastjson request for chat message history between a sender and a collector, with an
 * identity code, a LastMessageId and the paging fields PSize and PNumber.
 */
package com.velralio.android.youfang.mvp.presentation.entity.chat;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class IMGetHistoryMsg implements Serializable {
	@JSONField(name = "SenderId")
	public long SenderId;
	@JSONField(name = "CollectId")
	public long CollectId;
	@JSONField(name = "CollectIdentity")
	public int CollectIdentity;
	@JSONField(name = "LastMessageId")
	public long LastMessageId;
	@JSONField(name = "PSize")
	public long PSize;
	@JSONField(name = "PNumber")
	public long PNumber;
	/**
	 * A boxed Integer, so it can stay null, unlike the primitive fields that default to 0; under
	 * fastjson's default settings a null field is left out of the JSON.
	 */
	@JSONField(name = "TagType")
	public Integer TagType;
}
