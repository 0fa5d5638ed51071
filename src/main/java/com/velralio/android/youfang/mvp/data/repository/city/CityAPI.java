/*
 * Lists the city and destination-search server endpoints as enum constants that the request
 * framework reads through IHusky. Each constant stores a relative path as its name, along with a
 * base address and an HTTP request type. getUrl joins the configured server URL with the stored
 * base. The city stores tag their list requests with getCityList, so the cloud write and the disk
 * read name the same endpoint. The setters change the one shared instance of a constant for all
 * later callers.
 */
package com.velralio.android.youfang.mvp.data.repository.city;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum CityAPI implements IHusky {

    /**
     * 0. 接口名：支持全球城市(用于首页初始化搜索列表)
     */
    getCityList("house/getCityList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    /**
     * 0. 接口名：支持全球城市
     */
    getCityListNew("house/getCityListNew", SpecialHouseConstants.SERVER_URL_HOUSE,
            ReqType.JAVA_GET),
    /**
     * 0. 接口名：获取国内城列表
     */
    getAllCityList("house/getCityListAll", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    /**
     * 0. 接口名：获取城市信息
     */
    getCityInfo("poi/getCityInfo", SpecialHouseConstants.SERVER_URL_HOUSE,
            ReqType.JAVA_GET),

    /**
     * 搜索联想提示语
     */
    destinationSuggest("suggest/destinationSuggest", SpecialHouseConstants.SERVER_URL_HOUSE,
            ReqType.JAVA_GET),;

    private String name;

    private String url;

    private ReqType type;

    private int queueLev;

    /**
     * Used by every constant here; it supplies a queue level of 2.
     */
    private CityAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    private CityAPI(String name, String url, ReqType type, int queneLev) {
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
        // Prints the stored base, not the full address that getUrl builds.
        return this.name + " " + this.url + " " + this.type + " queneLev:" + getQueneLev();
    }

}
