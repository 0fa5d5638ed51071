/*
 * Lists configuration endpoints for the network layer through IHusky. Each constant keeps a path
 * in name, a base string in url, a request type and a queue level. Only getLocationList is
 * defined, as a JAVA_GET on the house path.
 */
package com.velralio.android.youfang.mvp.data.repository.config;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum ConfigAPI implements IHusky {
    getLocationList("/house/getLocationFilterList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    ;

    private String name;
    private String url;
    private ReqType type;
    private int queueLev;

    private ConfigAPI(String name, String url, ReqType type) {
        // The queue level defaults to 2 when none is given.
        this(name, url, type, 2);
    }

    private ConfigAPI(String name, String url, ReqType type, int queneLev) {
        this.setName(name);
        this.setUrl(url);
        this.setType(type);
        this.queueLev = queneLev;
    }


    @Override
    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value for every user
     * of the constant.
     */
    public void setName(String operationType) {
        this.name = operationType;
    }

    @Override
    public String getUrl() {
        // The stored url is prefixed with Config.getServerUrl() on each call, so a change of
        // server address takes effect without rebuilding the constant.
        return Config.getServerUrl() + url;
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

    public void setQueueLev(int level) {
        queueLev = level;
    }

    public int getQueneLev() {
        return queueLev;
    }

    @Override
    public String toString() {
        return name + " " + url + " " + type+" queneLev:" + getQueneLev();
    }
}
