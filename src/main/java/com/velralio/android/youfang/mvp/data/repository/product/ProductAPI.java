/*
 * Lists the product endpoints as IHusky constants. Each constant holds a relative path, a base-URL
 * part, a request type and a queue level. getUrl joins Config.getServerUrl() with the stored url
 * on every call, so a change to the configured server shows up without touching the constants.
 * Enum constants are single shared instances, so any setter changes that endpoint for every later
 * request in the process.
 */
package com.velralio.android.youfang.mvp.data.repository.product;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * product
 */
public enum ProductAPI implements IHusky {

    /**
     * get 获取首页数据
     */
    houseHomePageData("home/getHomePageData", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    /**
     * get 获取公寓首页数据（列表头部）
     */
    apartmentHomePageData("home/getApartmentHomePageData", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),


    /**
     * get 获取房源详情
     */
    getApartmentDetails("house/searchDetailV", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    /**
     * get 获取评论列表
     */
    getCommentList("comment/commentList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    searchListNew("house/searchListNew", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    addCollectionInfo("collection/addCollectionInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),

    deleteCollectionInfo("collection/deleteCollectionInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),

    getCollectionList("collection/getCollectionInfo4city", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    getHomeExtendInfo("home/getHomeExtendInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    getTenantCalendar("calendar/getTenantCalendar", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    operationManager("house/operationsManager",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_GET),

    saveCommentPopInfo("commentPop/saveCommentPopInfo",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),

    getHouseTrafficIntro("landmark/getHouseTrafficIntro",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_GET),

    addFavoriteInfo("ad/story/addFavoriteInfo",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL)

    ;

    /**
     * Relative path such as home/getHomePageData, returned unchanged by getName.
     */
    private String name;

    private String url;

    private ReqType type;

    /**
     * Queue level handed to the request layer through getQueneLev.
     */
    private int queueLev;

    /**
     * Every constant above uses this three-argument form, so all of them get queue level 2.
     */
    ProductAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    ProductAPI(String name, String url, ReqType type, int queueLev) {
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
     * Setters mutate the shared constant itself, not a copy, so a change here affects all later
     * users of that endpoint.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        // Plain concatenation adds no separator, so the stored url part must fit directly after
        // the server URL.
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
     * Returns queueLev. The getter's name keeps the Quene spelling.
     */
    public int getQueneLev() {
        return queueLev;
    }


    @Override
    public String toString() {
        // Calls getUrl, so the printed URL reflects Config at the moment of printing.
        return getUrl() + " " + name + " " + type + " queneLev:" + getQueneLev();
    }

}
