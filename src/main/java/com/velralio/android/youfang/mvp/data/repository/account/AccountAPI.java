/*
 * Defines the account request endpoints as enum constants that the networking layer reads through
 * IHusky. A request object points at one constant, and the framework then asks that constant for
 * the path name, the full URL, the request type and the queue level.
 */
package com.velralio.android.youfang.mvp.data.repository.account;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum AccountAPI implements IHusky {

    /**
     * The only endpoint here. It goes through the three-argument constructor, so its queue level
     * is 2.
     */
    getLandlordInfo("account/newGetMemberInfoList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    ; // 声明结束

    private String name; // 接口

    private String url;

    private ReqType type; // 请求方式

    private int queueLev; // 级别

    AccountAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    @SuppressWarnings("hiding")
    AccountAPI(String name, String url, ReqType type, int queueLev) {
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
     * The setters change a shared enum constant, so every request that uses the constant sees the
     * new value from then on.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        // Builds the address on each call as Config.getServerUrl() followed by the stored url
        // field, so later changes to either one take effect.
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

    public int getQueneLev() {
        return queueLev;
    }

    @Override
    public String toString() {
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }

}
