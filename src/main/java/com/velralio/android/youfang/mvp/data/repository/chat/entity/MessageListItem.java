/*
 * Maps one chat message from the server's MessageList JSON: the Senter and Collect id, name and
 * url fields, the read state, the message type and the related house.
 */
package com.velralio.android.youfang.mvp.data.repository.chat.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class MessageListItem {
    @JSONField(name = "Id")
    public long Id;

    @JSONField(name = "Content")
    public String Content;

    @JSONField(name = "SendTime")
    public String SendTime;

    @JSONField(name = "CollectId")
    public long CollectId;

    @JSONField(name = "CollectName")
    public String CollectName;

    @JSONField(name = "CollectUrl")
    public String CollectUrl;

    @JSONField(name = "SenterId")
    public long SenterId;

    @JSONField(name = "SenterName")
    public String SenterName;

    @JSONField(name = "SenterUrl")
    public String SenterUrl;

    /**
     * “0”表示未读，“1”表示已读
     */
    @JSONField(name = "State")
    public Integer State;

    /**
     * Primitive fields such as UnreadCount become 0 when the JSON omits them. State, being an
     * Integer, stays null and must be checked before unboxing.
     */
    @JSONField(name = "UnreadCount")
    public int UnreadCount;

    //房屋编号
    @JSONField(name = "HouseId")
    public long HouseId;

    //文本类型:0文本信息,1是房源信息。
    @JSONField(name = "MessageType")
    public int MessageType;
}
