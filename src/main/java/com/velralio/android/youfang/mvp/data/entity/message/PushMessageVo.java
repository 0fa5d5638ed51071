/*
 * Describes one pushed message with sender and receiver ids, content, message id and a send time
 * typed as java.sql.Date.
 */
package com.velralio.android.youfang.mvp.data.entity.message;

import com.alibaba.fastjson.annotation.JSONField;

import java.sql.Date;

public class PushMessageVo {
    /**
     * msgType and the two status flags are boxed Bytes, so each may be null and holds only -128 to
     * 127.
     */
    @JSONField(name = "msgType")
    public Byte msgType;
    @JSONField(name = "senderId")
    public Long senderId;
    @JSONField(name = "receiverId")
    public Long receiverId;
    @JSONField(name = "content")
    public String content;
    @JSONField(name = "msgId")
    public String msgId;
    @JSONField(name = "sendTime")
    public Date sendTime;
    @JSONField(name = "isReceiveOk")
    public Byte isReceiveOk;     // 0:否 1:是
    @JSONField(name = "isSendOk")
    public Byte isSendOk;        // 0:否 1:是

}
