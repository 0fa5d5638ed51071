/*
 * Extends BaseResp with a nullable user id, the chat list and a per-type map of TypePushMessage;
 * map keys are Integer, so a lookup with a Long such as get(2L) finds nothing.
 */
package com.velralio.android.youfang.mvp.data.entity.message;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.Map;

public class GetMessageListResp extends BaseResp {

    @JSONField(name = "userId")
    public Long userId;

    @JSONField(name = "chatMessageList")
    public ChatMessageList chatMessageList;

    // 以消息类型为键
    @JSONField(name = "messageListMap")
    public Map<Integer, TypePushMessage> messageListMap;

}
