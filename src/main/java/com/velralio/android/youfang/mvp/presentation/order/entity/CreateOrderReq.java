/*
 * Request body for creating a reservation order. fastjson serializes the public fields under the
 * names in their JSONField annotations, and the constructor ties the request to
 * OrderAPI.createOrder through setHusky, inherited from RequestOption. Most string fields start as
 * empty strings, so a field left unset serializes as an empty string instead of null. roomTypeId,
 * ratePlanId, contactMobile, hotelId and the later price, deposit and search fields start null.
 * channel, activityId and ofId are read from YouFangUtils and EventReportTools when the object is
 * built, so later changes to that state do not reach an existing request.
 */
package com.velralio.android.youfang.mvp.presentation.order.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.request.PassengerInfoList;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.order.OrderAPI;
import com.velralio.android.youfang.mvp.data.repository.order.entity.ReserveDaysPriceItem;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * Description 创建预定单请求体
 */
public class CreateOrderReq extends RequestOption {
    /**
     * 入住日期
     */
    @JSONField(name = "arriveDate")
    public String arriveDate = "";

    /**
     * 离店日期
     */
    @JSONField(name = "leaveDate")
    public String leaveDate = "";

    @JSONField(name = "customerName")
    public String customerName = "";

    @JSONField(name = "sumPrice")
    public String sumPrice = "";

    @JSONField(name = "roomCharge")
    public String roomCharge = "";

    @JSONField(name = "serviceCharge")
    public String serviceCharge = "";

    @JSONField(name = "messageToLandlord")
    public String messageToLandlord = "";

    @JSONField(name = "houseId")
    public String houseId = "";

    /**
    * 房型Id
    */
    @JSONField(name = "roomTypeId")
    public String roomTypeId;

    @JSONField(name = "userId")
    public String userId = "";

    @JSONField(name = "ratePlanId")
    public String ratePlanId;

    /**
     * 联系人的手机电话
     */
    @JSONField(name = "contactMobile")
    public String contactMobile;

    @JSONField(name = "outerOrigin")
    public String outerOrigin = "";

    @JSONField(name = "traceId")
    public String traceId = "";

    @JSONField(name = "hotelId")
    public String hotelId;

    /**
     * "1" when YouFangUtils.isPlugin() returns true and "0" otherwise, evaluated once per instance
     * during construction.
     */
    @JSONField(name = "channel")
    public String channel = YouFangUtils.isPlugin() ? "1" : "0";

    /**
     * Stays 0 unless the caller sets it, because no initializer is given.
     */
    @JSONField(name = "customerCount")
    public int customerCount;

    /**
    * 购买数量
    */
    @JSONField(name = "buyCount")
    public int buyCount = 1;

    /**
     * 渠道id
     */
    @JSONField(name = "channelId")
    public int channelId;

    /**
     * 渠道活动id
     */
    @JSONField(name = "activityId")
    public int activityId = EventReportTools.getActivityId();

    /**
     * 渠道的ofId
     */
    @JSONField(name = "ofId")
    public String ofId = EventReportTools.getOF();

    @JSONField(name = "sumPayPrice")
    public String sumPayPrice;

    /**
     * A long that stays 0 unless set; nothing here derives it from arriveDate and leaveDate.
     */
    @JSONField(name = "totalDays")
    public long totalDays;

    @JSONField(name = "discountTotalMoney")
    public String discountTotalMoney;

    @JSONField(name = "passengerInfoList")
    public List<PassengerInfoList> passengerInfoList;

    @JSONField(name = "ruleType")
    public boolean ruleType;

    @JSONField(name = "ruleContent")
    public String ruleContent = "";

    @JSONField(name = "reserveDaysPriceList")
    public List<ReserveDaysPriceItem> reserveDaysPriceList;

    @JSONField(name = "searchTraceId")
    public String searchTraceId;

    @JSONField(name = "depositOffline")
    public String depositOffline;

    @JSONField(name = "depositOnline")
    public String depositOnline;

    /**
     * Serialized under the capitalized key SaleChannel, unlike the camel-case keys above.
     */
    @JSONField(name = "SaleChannel")
    public String SaleChannel;

    /**
     * Calls super() first so RequestOption is initialized before setHusky records which order
     * endpoint this request targets.
     */
    public CreateOrderReq() {
        super();
        setHusky(OrderAPI.createOrder);
    }
}
