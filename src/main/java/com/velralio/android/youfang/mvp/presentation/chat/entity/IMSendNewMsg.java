/*
 * Request parameters for inserting one chat message; fastjson writes sender, receiver, content,
 * type and house id under their @JSONField names, and the constructor passes ChatAPI.insertMessage
 * to setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.chat.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.chat.ChatAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 发送图片、语音、文本消息
 */

public class IMSendNewMsg extends RequestOption {

    //发起者ID
    @JSONField(name = "SenderId")
    public long SenderId;

    //发起者名称
    @JSONField(name = "SenderName")
    public String SenderName;

    //接收者Id
    @JSONField(name = "CollectId")
    public long CollectId;

    //接收者名称
    @JSONField(name = "CollectName")
    public String CollectName;

    //消息内容
    @JSONField(name = "Content")
    public String Content;

    //发送消息类型
    @JSONField(name = "MessageType")
    public int MessageType;

    //接收者身份
    @JSONField(name = "CollectIdentity")
    public int CollectIdentity;

    //房源ID
    @JSONField(name = "HouseId")
    public long HouseId;

    /**
     * HouseId is a long here, while ChatMsgHouse keeps its HouseId as a String, so callers convert
     * between them.
     */
    public IMSendNewMsg() {
        setHusky(ChatAPI.insertMessage);
    }
}
