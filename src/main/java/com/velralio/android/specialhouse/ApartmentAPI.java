/*
 * Each constant names one server call. getName gives its path, getUrl joins the current server URL
 * from Config with the stored base segment, and getType gives the request type the network layer
 * uses. The three-argument constructor gives every constant a queue level of 2. The setters change
 * the single shared enum constant, so a change made through one reference applies wherever that
 * endpoint is used afterwards in the process.
 */
package com.velralio.android.specialhouse;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * Endpoints of the older screens in activity/. name is the path, url the base segment after
 * Config.getServerUrl(), and type how the request is sent. Where a youfang API enum serves the
 * same call, the path and type are the same as there.
 */
public enum ApartmentAPI implements IHusky {

    // 登录、推送
    pluginLogin("account/pluginLogin", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    bindingUserId2PushService("push/bindingUserId2PushService", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),

    // 用户、房东
    getAuthState("account/getAuthState", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getMemberInfoList("account/getMemberInfoList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getLandlordHousesList("house/getLandlordHousesList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    // 首页、城市、搜索
    getADInfoList("ad/getADInfoList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getSuggestHouseList("house/getSuggestHouseList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getCityList("house/getCityList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getCityInfo("poi/getCityInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    destinationSuggest("suggest/destinationSuggest", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    /**
     * The constant name differs from its path; a search for house/getLocationFilterList finds it
     * here.
     */
    getLocationList("house/getLocationFilterList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    houseSuggest("suggest/houseSuggest", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    houseSuggestV("suggest/houseSuggestV", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    searchList("house/searchList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    searchListV("house/searchListV", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),

    // 房源详情、日历、评论
    getApartmentDetails("house/searchDetail", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getTenantCalendar("calendar/getTenantCalendar", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getCommentList("comment/getCommentList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    publishEvaluation("comment/publishEvaluation", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),

    // 收藏
    getCollectionInfo("collection/getCollectionInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    /**
     * Adding and removing a collection use JAVA_POST_URL, as insertMessage does; most other writes
     * here use JAVA_POST_BODY.
     */
    addCollectionInfo("collection/addCollectionInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    deleteCollectionInfo("collection/deleteCollectionInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),

    // 下单
    getPriceDetail("house/getPriceDetail", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    createOrder("order/create", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),

    // 订单
    getOrderList("order/orderList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    /**
     * Sent as JAVA_POST_BODY, unlike the order lookups next to it, which use JAVA_GET.
     */
    orderDetail("order/orderDetail", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    getOrderLog("order/getOrderLog", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    orderCancel("order/orderCancel", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    orderUrge("order/orderUrge", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    deleteOrder("order/orderDelete", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    /**
     * confirmCheckIn and userConfirmCheckIn share the same path and type, so either one sends the
     * same request.
     */
    confirmCheckIn("order/userConfirmCheckIn", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    userConfirmCheckIn("order/userConfirmCheckIn", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    acceptOrder("order/acceptOrder", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    refuseOrder("order/refuseOrder", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),

    // 消息、聊天
    getMessageList("houseMessage/getMessageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getMessageListByType("houseMessage/getMessageListByType", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    removeMessageList("im/removeMessageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    getUnReadMessageList("im/getUnReadMessageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getOneUserMessageList("im/getOneUserMessageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    insertMessage("im/insertMessage", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL);

    private String name;
    private String url;
    private ReqType type;
    /**
     * Read through getQueneLev; set to 2 by the three-argument constructor, which every constant
     * here uses.
     */
    private int queueLev;

    ApartmentAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    ApartmentAPI(String name, String url, ReqType type, int queueLev) {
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
     * Changes the path for every user of this constant in the process, since each enum constant is
     * a single shared instance.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        // Built on each call, so it follows later Config.setServerUrl changes. Example: server URL
        // S and segment U give S followed directly by U, with no separator added.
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
        // Gives the name, the raw segment, the type and "queneLev:" with the level, separated by
        // spaces; it shows the segment, not the full URL from getUrl.
        return this.name + ' ' + this.url + ' ' + this.type + ' ' + "queneLev" + ':' + this.getQueneLev();
    }

}
