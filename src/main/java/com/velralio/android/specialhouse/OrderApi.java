/*
 * A single-constant endpoint enum built like ApartmentAPI: getUrl joins the current Config server
 * URL with the base segment on each call, and the queue level defaults to 2.
 */
package com.velralio.android.specialhouse;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * Order log endpoint, bound by GetOrderLogReq; the same call as ApartmentAPI.getOrderLog.
 */
public enum OrderApi implements IHusky {

    getOrderLog("order/getOrderLog", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET);

    private String name;
    private String url;
    private ReqType type;
    private int queueLev;

    OrderApi(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    OrderApi(String name, String url, ReqType type, int queueLev) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queueLev = queueLev;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * The setters change this one shared constant for every caller in the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        return Config.getServerUrl() + url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ReqType getType() {
        return this.type;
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
        // Shows the raw segment rather than the full address from getUrl.
        return this.name + ' ' + this.url + ' ' + this.type + ' ' + "queneLev" + ':' + this.getQueneLev();
    }

}
