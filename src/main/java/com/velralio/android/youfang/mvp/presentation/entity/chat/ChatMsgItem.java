/*
 * One chat message entry for display, with sender icon and name, content, date, flags and an
 * optional attached house.
 */
package com.velralio.android.youfang.mvp.presentation.entity.chat;

public class ChatMsgItem {
	
	public static final int RECIEVE_MSG = 1;
	public static final int SEND_MSG = 2;
	public static final int HOUSE_MSG = 3;
	
	public String icon;
	public String name;
	public String content;
	public int messageType;
	public String createDate;
	public boolean isComMeg;
	public String uid;
	public boolean isShowDate = false;
	public ChatMsgHouse houseInfo;
	
	public ChatMsgItem(){
		
	}
	
	/**
	 * Only houseInfo is set; the other fields keep their defaults of null, 0 or false.
	 */
	public ChatMsgItem(ChatMsgHouse item){
		this.houseInfo = item;
	}

	/**
	 * The int parameter isComMeg is stored in messageType and the boolean isShow in isComMeg,
	 * while isShowDate and uid are left unset.
	 */
	public ChatMsgItem(String icon, String name, String content, int isComMeg,
			String date,boolean isShow) {
		super();
		this.icon = icon;
		this.name = name;
		this.content = content;
		this.messageType = isComMeg;
		this.createDate = date;
		this.isComMeg = isShow;
	}
}
