/*
 * Plain data for one chat row, built either from the sender's display fields or from a house;
 * messageType and isComMeg are set independently, and nothing checks that they agree.
 */
package com.velralio.android.youfang.mvp.presentation.chat.entity;

public class ChatMsgItem {
    public static final int RECIEVE_MSG = 1;// 收到消息
    public static final int SEND_MSG = 2;// 发送消息
    public static final int HOUSE_MSG = 3;// 推荐房源消息
    public String icon;
    public String name;
    public String content;
    public int messageType;// 消息类型 1:接收消息 2:发送消息 3:推荐房源
    public String createDate;
    public boolean isComMeg;// 是否为收到的消息
    public ChatMsgHouse houseInfo;// 房源信息
    public boolean isShowDate = false;// 是否显示日期分界
    public String uid;// 用户id


    public ChatMsgItem() {
    }

    public ChatMsgItem(String ICON, String NAME,
                       String CONTENT, int MSGTYPE, String DATE, boolean isComMsg) {

        this.icon = ICON;
        this.name = NAME;
        this.content = CONTENT;
        this.messageType = MSGTYPE;
        this.createDate = DATE;
        this.isComMeg = isComMsg;
    }

    /**
     * Sets only houseInfo; messageType stays 0, which matches none of the three type constants
     * until the caller assigns one.
     */
    public ChatMsgItem(ChatMsgHouse houseInfo) {
        this.houseInfo = houseInfo;
    }

}
