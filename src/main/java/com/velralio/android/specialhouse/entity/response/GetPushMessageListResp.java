/*
 * Holds the push overview for one user. fastjson turns the string keys of messageListMap into
 * Integer map keys, and chatMessageList nests the chat summary.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.TypePushMessage;

import java.util.Map;

public class GetPushMessageListResp {

    @JSONField(name = "userId")
    public Long userId;
    @JSONField(name = "messageListMap")
    public Map<Integer, TypePushMessage> messageListMap;

    @JSONField(name = "chatMessageList")
    public ChatMessageList chatMessageList;

}
