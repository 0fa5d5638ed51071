/*
 * Wraps the "MessageList" key as a list of MessageResult entries.
 */
package com.velralio.android.youfang.mvp.data.entity.message;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ChatMessageList {
    @JSONField(name="MessageList")
    public List<MessageResult> MessageList;
}
