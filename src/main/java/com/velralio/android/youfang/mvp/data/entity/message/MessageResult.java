/*
 * Holds one chat message with sender, house and collect details, mirroring MessageListItem except
 * that the unread count comes from the lower-case "unreadCount" key and there is no MessageType.
 */
package com.velralio.android.youfang.mvp.data.entity.message;

import com.alibaba.fastjson.annotation.JSONField;

public class MessageResult {

    @JSONField(name="Id")
    public long Id;
    @JSONField(name="Content")
    public String Content;
    @JSONField(name="SendTime")
    public String SendTime;
    /**
     * State is a boxed Integer, so it is null when absent, unlike the primitive ids that read 0.
     */
    @JSONField(name="State")
    public Integer State;
    @JSONField(name="SenterId")
    public long SenterId;
    @JSONField(name="SenterUrl")
    public String SenterUrl;
    @JSONField(name="SenterName")
    public String SenterName;
    @JSONField(name="HouseId")
    public long HouseId;
    @JSONField(name="CollectId")
    public long CollectId;
    @JSONField(name="CollectName")
    public String CollectName;
    @JSONField(name="CollectUrl")
    public String CollectUrl;
    @JSONField(name="unreadCount")
    public int unreadCount;
}
