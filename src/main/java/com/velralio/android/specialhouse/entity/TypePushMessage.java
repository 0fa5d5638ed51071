/*
 * Wraps one pushed message with an unread flag and count; a missing count reads as 0.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class TypePushMessage {
    @JSONField(name = "isUnread")
    public Boolean isUnread;
    @JSONField(name = "pushMessageVo")
    public PushMessageVo pushMessageVo;
    @JSONField(name = "unreadCount")
    public int unreadCount;
}
