/*
 * Serializable fastjson request for unread messages, with the same ids and LastMessageId as the
 * history request but no paging fields.
 */
package com.velralio.android.youfang.mvp.presentation.entity.chat;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class IMGetUnreadMsg implements Serializable {
	@JSONField(name = "SenderId")
	public long SenderId;
	@JSONField(name = "CollectId")
	public long CollectId;
	@JSONField(name = "CollectIdentity")
	public int CollectIdentity;
	@JSONField(name = "LastMessageId")
	public long LastMessageId;
	/**
	 * Boxed so it can stay null, unlike the primitive long and int fields, which default to 0.
	 */
	@JSONField(name = "TagType")
	public Integer TagType;
}
