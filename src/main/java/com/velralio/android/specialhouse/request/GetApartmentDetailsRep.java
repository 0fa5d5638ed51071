/*
 * Asks for one house's details for check-in and check-out dates, an image size and a user id. The
 * JSONField names map the lowercase fields to capitalized JSON keys.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetApartmentDetailsRep extends RequestOption {
    @JSONField(name = "HouseId")
    public long houseId;
    @JSONField(name = "CheckInDate")
    public String checkInDate;
    @JSONField(name = "CheckOutDate")
    public String checkOutDate;
    @JSONField(name = "ImageSize")
    public int imageSize;
    @JSONField(name = "UserId")
    public String userId;
}
