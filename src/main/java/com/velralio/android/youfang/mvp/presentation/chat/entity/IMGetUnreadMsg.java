/*
 * Request parameters for fetching unread messages after a given message id; fastjson writes each
 * field under its @JSONField name, and the constructor passes ChatAPI.getUnReadMessageList to
 * setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.chat.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.chat.ChatAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取未读消息
 */

public class IMGetUnreadMsg extends RequestOption {

    //发送方id
    @JSONField(name = "SenderId")
    public long SenderId;

    //收取方id
    @JSONField(name = "CollectId")
    public long CollectId;

    //收取方身份
    @JSONField(name = "CollectIdentity")
    public int CollectIdentity;

    //最后一条消息Id
    @JSONField(name = "LastMessageId")
    public long LastMessageId;

    //消息Tag
    @JSONField(name = "TagType")
    public Integer TagType;

    /**
     * TagType may stay null; the long and int fields default to 0.
     */
    public IMGetUnreadMsg() {
        setHusky(ChatAPI.getUnReadMessageList);
    }
}
