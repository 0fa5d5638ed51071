/*
 * Holds the chat message entries parsed from the MessageList JSON key.
 */
package com.velralio.android.youfang.mvp.data.repository.message.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ChatMessageList {
    @JSONField(name = "MessageList")
    public List<MessageResult> MessageList;
}
