/*
 * Holds one chat conversation summary bound to public fields; the keys keep the server spelling,
 * including Senter and the lowercase unreadCount. The ids are long and read 0 when absent, and
 * State is a boxed Integer that stays null.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class MessageResult {

    @JSONField(name = "Id")
    public long Id;
    @JSONField(name = "unreadCount")
    public int unreadCount;

    @JSONField(name = "SenterId")
    public long SenterId;

    @JSONField(name = "SenterName")
    public String SenterName;

    @JSONField(name = "SenterUrl")
    public String SenterUrl;

    @JSONField(name = "HouseId")
    public long HouseId;

    @JSONField(name = "Content")
    public String Content;

    @JSONField(name = "CollectId")
    public long CollectId;

    @JSONField(name = "CollectName")
    public String CollectName;

    @JSONField(name = "CollectUrl")
    public String CollectUrl;

    @JSONField(name = "SendTime")
    public String SendTime;

    @JSONField(name = "State")
    public Integer State;
}
