/*
 * Request options for a price-detail query, giving the channel, member level, room type, rate
 * plan, hotel, house, stay dates and user.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetPriceDetailsReq extends RequestOption {


    /**
     * 渠道：Pc = 1, Phone = 2, Wap = 3, Other = 100;
     */
    public int ChannelId;

    /**
     * 会员等级
     */
    @JSONField(name = "MemberLevel")
    public int MemberLevel;

    /**
     * 房型ID
     */
    public String RoomTypeId;

    /**
     * 协议价，可选
     */
    public String RatePlanId;

    /**
     * 酒店ID
     */
    public String HotelId;

    /**
     * 房屋Id
     */
    @JSONField(name = "HouseId")
    public String HouseId;

    /**
     * 入住时间
     */
    @JSONField(name = "CheckInDate")
    public String CheckInDate;

    /**
     * 退房日期
     */
    @JSONField(name = "CheckOutDate")
    public String CheckOutDate;

    /**
     * 用户ID
     */
    @JSONField(name = "UserId")
    public String UserId;

}
