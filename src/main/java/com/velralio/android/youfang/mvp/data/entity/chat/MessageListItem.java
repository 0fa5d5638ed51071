/*
 * Holds one entry of a chat message list as fastjson fills it, each JSONField name matching a JSON
 * key exactly, so "SenterId" lands in SenterId.
 */
package com.velralio.android.youfang.mvp.data.entity.chat;

import com.alibaba.fastjson.annotation.JSONField;

public class MessageListItem {
    @JSONField(name = "Id")
    public long Id;
    @JSONField(name = "Content")
    public String Content;
    @JSONField(name = "SendTime")
    public String SendTime;
    /**
     * State is a boxed Integer, so it stays null when the key is absent, while the primitive ids
     * and counts fall back to 0.
     */
    @JSONField(name = "State")
    public Integer State;
    @JSONField(name = "SenterId")
    public long SenterId;
    @JSONField(name = "SenterUrl")
    public String SenterUrl;
    @JSONField(name = "SenterName")
    public String SenterName;
    @JSONField(name = "HouseId")
    public long HouseId;
    @JSONField(name = "CollectId")
    public long CollectId;
    @JSONField(name = "CollectName")
    public String CollectName;
    @JSONField(name = "CollectUrl")
    public String CollectUrl;
    @JSONField(name = "UnreadCount")
    public int UnreadCount;
    @JSONField(name = "MessageType")
    public int MessageType;
}
