/*
 * Each constant pairs a path with the shared base segment and a request type. getUrl prefixes the
 * current Config server URL on every call, and every constant gets queue level 2 from the
 * three-argument constructor. The setters change the shared constant for all of its users.
 */
package com.velralio.android.specialhouse;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * Member, landlord and collection endpoints. The paths and types match ApartmentAPI where both
 * name the same call.
 */
public enum CustomerApi implements IHusky {

    /**
     * getMemberInfoByAccessToken and getAuthInfoList have no ApartmentAPI counterpart; the other
     * five constants repeat ApartmentAPI entries with the same path and type.
     */
    getMemberInfoByAccessToken("account/getMemberInfoByAccessToken", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getAuthState("account/getAuthState", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getAuthInfoList("account/getAuthInfoList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getMemberInfoList("account/getMemberInfoList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getLandlordHousesList("house/getLandlordHousesList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getCollectionInfo("collection/getCollectionInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    /**
     * A write sent as JAVA_POST_URL, matching ApartmentAPI.deleteCollectionInfo.
     */
    deleteCollectionInfo("collection/deleteCollectionInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL);

    private String name;
    private String url;
    private ReqType type;
    private int queueLev;

    CustomerApi(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    CustomerApi(String name, String url, ReqType type, int queueLev) {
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
        // Shows the raw segment, not the full URL from getUrl.
        return this.name + ' ' + this.url + ' ' + this.type + ' ' + "queneLev" + ':' + this.getQueneLev();
    }

}
