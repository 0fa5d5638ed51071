/*
 * Request parameters for fetching one conversation's message history page by page; fastjson writes
 * each field under its @JSONField name, and the constructor passes ChatAPI.getOneUserMessageList
 * to setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.chat.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.chat.ChatAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取历史消息
 */
public class IMGetHistoryMsg extends RequestOption {

    //发送方Id
    @JSONField(name = "SenderId")
    public long SenderId;

    //接收Id
    @JSONField(name = "CollectId")
    public long CollectId;

    //接收方标识
    @JSONField(name = "CollectIdentity")
    public int CollectIdentity;

    //最后一次消息Id（默认为0）
    @JSONField(name = "LastMessageId")
    public long LastMessageId;

    //每页数量
    @JSONField(name = "PSize")
    public long PSize;

    //当前页数
    @JSONField(name = "PNumber")
    public long PNumber;

    //消息Tag
    @JSONField(name = "TagType")
    public Integer TagType;

    /**
     * TagType is a boxed Integer and stays null unless set, while the primitive id and paging
     * fields start at 0.
     */
    public IMGetHistoryMsg() {
        setHusky(ChatAPI.getOneUserMessageList);
    }
}
