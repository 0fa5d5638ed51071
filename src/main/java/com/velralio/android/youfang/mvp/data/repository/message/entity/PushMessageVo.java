/*
 * Holds one push message. Its boxed Byte and Long fields stay null when the key is missing, but
 * sendTime is a primitive and defaults to 0.
 */
package com.velralio.android.youfang.mvp.data.repository.message.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class PushMessageVo {
    @JSONField(name = "content")
    public String content;
    @JSONField(name = "isReceiveOk")
    public Byte isReceiveOk;
    @JSONField(name = "isSendOk")
    public Byte isSendOk;
    @JSONField(name = "msgId")
    public String msgId;
    @JSONField(name = "msgType")
    public Byte msgType;
    @JSONField(name = "receiverId")
    public Long receiverId;
    @JSONField(name = "sendTime")
    public long sendTime;

    @JSONField(name = "senderId")
    public Long senderId;
}
