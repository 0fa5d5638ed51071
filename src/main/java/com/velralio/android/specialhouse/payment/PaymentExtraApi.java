/*
 * Lists the extra payment API endpoints as IHusky entries, each holding a request name, base URL
 * string, request type and queue level that the network layer reads when sending.
 */
package com.velralio.android.specialhouse.payment;

import com.velralio.android.specialhouse.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum PaymentExtraApi implements IHusky {

    /**
     * 表单
     */
    getPayToken("order/getToken", AppConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET);

    /**
     * Endpoints declared without a queue level get 2.
     */
    PaymentExtraApi(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    PaymentExtraApi(String name, String url, ReqType type, int queneLev) {
        this.setName(name);
        this.setUrl(url);
        this.setType(type);
        this.setQueneLev(queneLev);
    }

    private String name;
    private String url;
    private ReqType type;
    private int queneLev;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        // Builds the full address by appending the stored url to SERVER_URL from
        // com.dp.android.elong.AppConstants, a different class than the AppConstants used for the
        // enum constants; setName values are not part of the address.
        return new StringBuilder(String.valueOf(com.dp.android.elong.AppConstants.SERVER_URL)).append(url).toString();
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

    public int getQueneLev() {
        return queneLev;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    @Override
    public String toString() {
        return new StringBuilder(String.valueOf(name)).append(" ").append(url).append(" ").append(type).append(" queneLev:")
                .append(getQueneLev()).toString();
    }

}
