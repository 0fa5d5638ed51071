/*
 * Lists the suggestion endpoints as enum constants that implement IHusky. Each constant stores an
 * endpoint name, a base address constant, a request type and a queue level. Callers read these
 * through the getters, and getUrl prefixes the stored address with the configured server URL. The
 * enum constants are single shared instances, so the setters change that endpoint for every caller
 * until the process ends.
 */
package com.velralio.android.youfang.mvp.data.repository.search;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum  SearchAPI implements IHusky {

    //根据关键词请求suggest
    houseSuggestV("suggest/houseSuggestV", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    //根据关键词请求suggest
    houseSuggestNew("suggest/houseSuggestNew", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),


    //搜索suggest
    searchSuggest("suggest/searchSuggest", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET)
    ;


    private String  name;    //api名称
    private String  url;     //地址
    private ReqType type;    //请求类型
    private int queueLev;

    /**
     * Constants declared with three arguments get queue level 2.
     */
    SearchAPI(String name, String url, ReqType type) {
        this(name, url, type,2);
    }

    SearchAPI(String name, String url, ReqType type, int queueLev) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queueLev = queueLev;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Mutates the shared enum constant, so the new value applies to every later use of this
     * endpoint.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        // Joins the configured server URL with the stored address, which holds SERVER_URL_HOUSE.
        // The endpoint name is not appended here; it stays available separately through getName.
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

    public void setQueueLev(int queueLev) {
        this.queueLev = queueLev;
    }

    /**
     * Returns the level set at construction, which is 2 for all three constants unless setQueueLev
     * has changed it.
     */
    public int getQueneLev() {
        return queueLev;
    }

    @Override
    public String toString() {
        // Prints the raw stored address rather than the server-prefixed value from getUrl.
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }


}
