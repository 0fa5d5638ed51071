/*
 * Holds a chat message list plus a count; Num is a boxed Integer, so it is null rather than 0 when
 * the key is missing.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ChatMessageList {

    @JSONField(name = "MessageList")
    public List<MessageResult> MessageList;
    @JSONField(name = "Num")
    public Integer Num;
}
