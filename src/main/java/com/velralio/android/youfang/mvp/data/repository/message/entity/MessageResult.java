/*
 * Holds one chat message entry: its sender, the collect target, the house, content, send time,
 * state and unread count.
 */
package com.velralio.android.youfang.mvp.data.repository.message.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class MessageResult {
    @JSONField(name = "CollectId")
    public long CollectId;
    @JSONField(name = "CollectName")
    public String CollectName;
    @JSONField(name = "CollectUrl")
    public String CollectUrl;
    @JSONField(name = "Content")
    public String Content;
    @JSONField(name = "HouseId")
    public long HouseId;
    @JSONField(name = "Id")
    public long Id;
    @JSONField(name = "SendTime")
    public String SendTime;
    @JSONField(name = "SenterId")
    public long SenterId;
    @JSONField(name = "SenterName")
    public String SenterName;
    @JSONField(name = "SenterUrl")
    public String SenterUrl;
    @JSONField(name = "State")
    public Integer State;
    @JSONField(name = "unreadCount")
    public int unreadCount;

}
