/*
 * Response for a message list that extends Error and adds the message items, a count and the push
 * setting.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MessageListResponse extends Error {
    @JSONField(name = "MessageList")
    public List<MessageListItem> MessageList;//消息列表。
    @JSONField(name = "Num")
    public int Num;//消息系列条数
    @JSONField(name = "OnPush")
    public int OnPush;//是否开启消息推送，0：关闭，1：打开
}
