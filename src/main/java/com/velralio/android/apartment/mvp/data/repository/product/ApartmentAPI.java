/*
 * Describes the house-service endpoints as enum constants, each holding a path name, a base URL, a
 * request type and a queue level. The three-argument constructor gives every constant queue level
 * 2. getUrl returns Config.getServerUrl() followed by the stored url, which is the base URL rather
 * than the path. Because enum constants are shared singletons, any setter call changes that
 * endpoint for every caller in the process.
 */
package com.velralio.android.apartment.mvp.data.repository.product;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum ApartmentAPI implements IHusky {

    houseHomePageData("home/getApartmentHomePageData", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    /**
     * 房源列表
     */
    searchListNew("house/searchListNew", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    /**
     * 房源列表2
     */
    searchListV("house/searchListNew", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    //搜索框提示词
    houseSuggestV("suggest/houseSuggestV", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET);

    private String name;
    private String url;
    private ReqType type;
    /**
     * Queue level; 2 unless the four-argument constructor or setQueueLev supplies another value.
     */
    private int queueLev;

    ApartmentAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    ApartmentAPI(String name, String url, ReqType type, int queueLcv) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queueLev = queueLcv;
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
        // The server prefix is read on every call, so a change in Config shows up in later results
        // while the stored url stays fixed.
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

    /**
     * Getter spelled getQueneLev; toString reads the level through it.
     */
    public int getQueneLev() {
        return this.queueLev;
    }

    @Override
    public String toString() {
        // For houseHomePageData with the default level this gives "home/getApartmentHomePageData",
        // a space, the base URL, a space, "JAVA_GET queneLev:2".
        return this.name + ' ' + this.url + ' ' + this.type + ' ' + "queneLev" + ':' + this.getQueneLev();
    }

}
