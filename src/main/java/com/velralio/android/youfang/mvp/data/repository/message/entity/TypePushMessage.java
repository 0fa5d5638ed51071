/*
 * Holds the latest push message of one type, with its unread flag and unread count.
 */
package com.velralio.android.youfang.mvp.data.repository.message.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class TypePushMessage {
    @JSONField(name = "isUnread")
    public Boolean isUnread;
    @JSONField(name = "pushMessageVo")
    public PushMessageVo pushMessageVo;
    @JSONField(name = "unreadCount")
    public int unreadCount;
}
