/*
 * One entry in a message list, giving the sender, an optional collected house, the content, the
 * send time, the read state and the message type. MessageListResponse holds a list of these.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class MessageListItem {
    @JSONField(name = "Id")
    public long Id;
    @JSONField(name = "CollectId")
    public long CollectId;//	留是房源id，类型是房源的时候有值
    @JSONField(name = "CollectName")
    public String CollectName;//收藏房源的名字。
    @JSONField(name = "CollectUrl")
    public String CollectUrl;//收藏房源的图片。
    @JSONField(name = "Content")
    public String Content;//消息内容。
    @JSONField(name = "SenterId")
    public long SenterId;//消息的发送人Id
    @JSONField(name = "SenterName")
    public String SenterName;//消息发送人名字
    @JSONField(name = "SenterUrl")
    public String SenterUrl;//消息发送人的头像
    @JSONField(name = "HouseId")
    public long HouseId;//PMS房源Id，
    @JSONField(name = "SendTime")
    public String SendTime;//发送时间
    @JSONField(name = "State")
    public Integer State;//消息的状态:0：未读消息，1：已读消息
    @JSONField(name = "MessageType")
    public int MessageType;//消息类型：1：房源详情系统消息， 2：聊天消息； 3：系统通知消息，4：欢迎信息，5：分享信息
    @JSONField(name = "UnreadCount")
    public int UnreadCount;//未读消息条数
}
