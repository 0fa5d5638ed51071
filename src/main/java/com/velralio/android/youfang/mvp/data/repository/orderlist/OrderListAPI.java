/*
 * Lists the order-list endpoints for the netmid IHusky interface; each constant holds a path, a
 * base-address part and a request style. Only getOrderList and continuePay are GET requests; the
 * other seven, including getOrderDetail, send a POST body. Several constant names differ from
 * their paths: deleteOrder maps to "order/orderDelete" and confirmCheckIn to
 * "order/userConfirmCheckIn". Search by the path string when matching server routes.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum OrderListAPI implements IHusky {
    getOrderList("order/orderList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    confirmCheckIn("order/userConfirmCheckIn", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    orderUrge("order/orderUrge", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),

    acceptOrder("order/acceptOrder", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    refuseOrder("order/refuseOrder", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    continuePay("order/continuePay", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    deleteOrder("order/orderDelete", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    cancelOrder("order/orderCancel", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY),
    getOrderDetail("order/orderDetail", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_BODY);

    private String name;
    private String url;
    private ReqType type;
    private int queueLev;


    /**
     * All nine constants use this form, so each starts with queue level 2.
     */
    private OrderListAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    private OrderListAPI(String name, String url, ReqType type, int queueLev) {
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
        // The base is Config.getServerUrl() followed by the stored part. The path is not included
        // here; getName returns it.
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

    /**
     * Changes the shared enum instance for every caller in the process.
     */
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
