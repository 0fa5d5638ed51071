/*
 * Serializable fastjson request body for sending one chat message. It holds the sender and
 * collector ids and names, the collector identity, the message type, the text content and a house
 * id.
 */
package com.velralio.android.youfang.mvp.presentation.entity.chat;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class IMSendNewMsg implements Serializable {
	@JSONField(name = "SenderId")
	public long SenderId;
	@JSONField(name = "SenderName")
	public String SenderName;
	@JSONField(name = "CollectId")
	public long CollectId;
	@JSONField(name = "CollectName")
	public String CollectName;
	@JSONField(name = "CollectIdentity")
	public int CollectIdentity;
	@JSONField(name = "MessageType")
	public int MessageType;
	@JSONField(name = "Content")
	public String Content;
	/**
	 * A primitive long, so it stays 0 when no house is set.
	 */
	@JSONField(name = "HouseId")
	public long HouseId;
}
