package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

/**
 * IMpush消息体
 * 
 *
 */

public class ImPushContent implements Serializable {

	/**
	 * 发送者id
	 */
	public String senderId;
	/**
	 * 接收者id
	 */
	public String recieverId;
	/**
	 * 发送者名称
	 */
	public String senderName;
	/**
	 * 接收者名称
	 */
	public String recieverName;
}
