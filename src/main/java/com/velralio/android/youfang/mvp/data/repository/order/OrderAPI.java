/*
 * Lists the order endpoints as enum constants, each holding a request path, a base-address part
 * and a request style for the netmid IHusky interface. getName returns the path, such as
 * "order/create", and getUrl puts Config.getServerUrl() in front of the stored base part. The
 * setters change the single shared enum instance, so every later caller in the process sees the
 * change.
 */
package com.velralio.android.youfang.mvp.data.repository.order;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum OrderAPI implements IHusky {

    createOrder("order/create", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    getPriceDetail("house/getPriceDetail", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getPaySuccessInfo("order/getPaySuccessInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET);

    private String name;
    private String url;
    private ReqType type;
    private int queueLev;


    /**
     * Every constant here uses this form, so each one starts with a queue level of 2.
     */
    private OrderAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    private OrderAPI(String name, String url, ReqType type, int queueLev) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queueLev = queueLev;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        return Config.getServerUrl() + this.url;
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
        return queueLev;
    }


    @Override
    public String toString() {
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }

}
