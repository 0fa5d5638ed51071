/*
 * Lists the message endpoints, each with a path, a base URL constant and a request type. The
 * network layer reads them through IHusky. getUrl joins Config.getServerUrl() with the second
 * constructor argument, while the path string is kept in name.
 */
package com.velralio.android.youfang.mvp.data.repository.message;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * MessageAPI
 */

public enum MessageAPI implements IHusky {
    /**
     * Arguments are name, url, type; the path goes in name, and the house server constant goes in
     * url.
     */
    getMessageList("houseMessage/getMessageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getMessageListByType("houseMessage/getMessageListByType", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    removeMessageList("im/removeMessageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    fetchUnReadMsgCount("houseMessage/fetchUnReadMsgCount", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET);


    private String url;
    private ReqType type;
    private String name;
    private int queueLev;// 请求队列等级

    MessageAPI(String name, String url, ReqType type, int que) {
        this.name = name;
        this.url = url;
        this.type = type;
        queueLev = que;
    }

    /**
     * Every constant here uses this form, so each starts with queue level 2.
     */
    MessageAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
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
        // Puts the runtime server URL before the stored url; toString prints url without this
        // prefix.
        return Config.getServerUrl() + url;

    }

    /**
     * Enum constants are single shared instances, so any setter changes that endpoint for every
     * later caller.
     */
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
        return queueLev;
    }

    @Override
    public String toString() {
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }
}
