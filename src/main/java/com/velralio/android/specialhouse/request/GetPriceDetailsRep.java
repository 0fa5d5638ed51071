/*
 * Asks for the price details of a house for check-in and check-out dates, a user id and a member
 * level, keyed by JSONField names.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetPriceDetailsRep extends RequestOption {
    @JSONField(name = "MemberLevel")
    public int MemberLevel;//是否是普通用户，0-普通用户，1-VIP
    /**
     * HouseId is sent as a string here.
     */
    @JSONField(name = "HouseId")
    public String HouseId;
    @JSONField(name = "CheckInDate")
    public String CheckInDate;
    @JSONField(name = "CheckOutDate")
    public String CheckOutDate;
    @JSONField(name = "UserId")
    public String UserId;
}
