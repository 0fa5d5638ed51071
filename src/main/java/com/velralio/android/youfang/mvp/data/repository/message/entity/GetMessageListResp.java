/*
 * Holds the parsed message list reply: a chat message list, a map of push messages keyed by
 * integer, and a userId that can be null.
 */
package com.velralio.android.youfang.mvp.data.repository.message.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.Map;

public class GetMessageListResp extends BaseResp {

    @JSONField(name = "chatMessageList")
    public ChatMessageList chatMessageList;
    @JSONField(name = "messageListMap")
    public Map<Integer, TypePushMessage> messageListMap;
    @JSONField(name = "userId")
    public Long userId;
}
