/*
 * Extends BaseResp with a count, a push flag and the list of MessageListItem entries parsed from
 * the "MessageList" key.
 */
package com.velralio.android.youfang.mvp.data.entity.chat;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class MessageListResponse extends BaseResp {
    @JSONField(name = "Num")
    public int Num;
    @JSONField(name = "OnPush")
    public int OnPush;
    @JSONField(name = "MessageList")
    public List<MessageListItem> MessageList;
}
