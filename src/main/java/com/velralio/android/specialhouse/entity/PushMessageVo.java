/*
 * Maps one pushed message from JSON: a string message id, long sender and receiver ids, a
 * byte-coded type and delivery flags, text content and a send time.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.sql.Date;

public class PushMessageVo {
    @JSONField(name = "msgId")
    public String msgId;
    @JSONField(name = "senderId")
    public Long senderId;
    @JSONField(name = "receiverId")
    public Long receiverId;
    @JSONField(name = "msgType")
    public Byte msgType;
    @JSONField(name = "content")
    public String content;
    @JSONField(name = "isSendOk")
    public Byte isSendOk;
    @JSONField(name = "isReceiveOk")
    public Byte isReceiveOk;
    /**
     * The type is java.sql.Date, as imported.
     */
    @JSONField(name = "sendTime")
    public Date sendTime;

}
