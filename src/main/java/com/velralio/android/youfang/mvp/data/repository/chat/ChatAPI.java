/*
 * Lists the chat server endpoints as enum constants that the request framework reads through
 * IHusky. Each constant pairs a relative path, returned as its name, with a base address and an
 * HTTP request type. getUrl prefixes the configured server URL to that stored base. Enum constants
 * are single shared instances, so the setters change an endpoint for every later caller.
 */
package com.velralio.android.youfang.mvp.data.repository.chat;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum ChatAPI implements IHusky {
    /**
     * 获取聊天内容
     */
    getUnReadMessageList("im/getUnReadMessageList", SpecialHouseConstants.SERVER_URL_HOUSE,
        ReqType.JAVA_GET),
    /**
     * 获取历史消息
     */
    getOneUserMessageList("im/getOneUserMessageList", SpecialHouseConstants.SERVER_URL_HOUSE,
        ReqType.JAVA_GET),
    /**
     * 发送消息
     */
    insertMessage("im/insertMessage", SpecialHouseConstants.SERVER_URL_HOUSE,
        ReqType.JAVA_POST_URL),
    /**
     * 获取房东的其他房源
     */
    getChatRecommendList("house/getLandlordHouseItems", SpecialHouseConstants.SERVER_URL_HOUSE,
        ReqType.JAVA_GET),;

    private String name;

    private String url;

    private ReqType type;

    private int queueLev;

    /**
     * Used by every constant above; it fills in a queue level of 2.
     */
    private ChatAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    private ChatAPI(String name, String url, ReqType type, int queneLev) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queueLev = queneLev;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        // Joins the two strings with no separator, so any slash must already end the server URL or
        // start the stored value.
        return Config.getServerUrl() + this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ReqType getType() {
        return type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    public void setQueueLev(int queueLev) {
        this.queueLev = queueLev;
    }

    public int getQueneLev() {
        return this.queueLev;
    }

    @Override
    public String toString() {
        return this.name + " " + this.url + " " + this.type + " queneLev:" + getQueneLev();
    }

}
