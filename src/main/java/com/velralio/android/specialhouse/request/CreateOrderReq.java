/*
 * Gathers the stay dates, guest count, price strings, house and user ids, and tracing fields for
 * creating an order.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class CreateOrderReq extends RequestOption {
    public long totalDays;
    public int customerCount;
    /**
     * These strings start as empty rather than null, so any left unset still carry a value.
     */
    public String arriveDate = "";
    public String leaveDate = "";
    public String customerName = "";
    public String sumPrice = "";
    public String roomCharge = "";
    public String serviceCharge = "";
    public String messageToLandlord = "";
    public String houseId = "";
    public String userId = "";
    public String ruleContent = "";
    public boolean ruleType;
    public String outerOrigin = "";
    public String traceId = "";
    public String channel = "";// 渠道

}
