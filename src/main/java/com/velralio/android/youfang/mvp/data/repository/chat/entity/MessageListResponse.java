/*
 * The response shared by the unread and history chat requests: the message list, a count and the
 * OnPush flag, on top of BaseResp.
 */
package com.velralio.android.youfang.mvp.data.repository.chat.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class MessageListResponse extends BaseResp {

    @JSONField(name = "MessageList")
    public List<MessageListItem> MessageList;

    @JSONField(name = "Num")
    public int Num;

    //是否上线(页面闭合后发送的是推送消息)
    @JSONField(name = "OnPush")
    public int OnPush;
}
