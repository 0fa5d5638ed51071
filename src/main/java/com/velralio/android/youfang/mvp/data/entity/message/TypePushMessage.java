/*
 * Pairs one PushMessageVo with its unread flag and count; isUnread is a Boolean and may be null.
 */
package com.velralio.android.youfang.mvp.data.entity.message;

import com.alibaba.fastjson.annotation.JSONField;

public class TypePushMessage {


    @JSONField(name = "isUnread")
    public Boolean isUnread;

    @JSONField(name = "pushMessageVo")
    public PushMessageVo pushMessageVo;

    @JSONField(name = "unreadCount")
    public int unreadCount;

}
