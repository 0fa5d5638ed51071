/*
 * Carries the fields of an order-creation request, each tied by a fastjson JSONField annotation to
 * the key it is written under. Several strings start as "" so that, under fastjson's default of
 * dropping null fields, those keys still appear in the output, while the rest stay null until set.
 * Three fields are filled from YouFangUtils and EventReportTools when the object is built, so a
 * reused instance keeps those first values.
 */
package com.velralio.android.youfang.mvp.presentation.entity.order;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.ReserveDaysPriceItem;
import com.velralio.android.specialhouse.request.PassengerInfoList;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.YouFangUtils;

import java.io.Serializable;
import java.util.List;

public class CreateOrderReq implements Serializable {
	@JSONField(name = "houseId")
	public String houseId = "";
	@JSONField(name = "hotelId")
	public String hotelId;
	@JSONField(name = "roomTypeId")
	public String roomTypeId;
	@JSONField(name = "ratePlanId")
	public String ratePlanId;
	@JSONField(name = "customerName")
	public String customerName = "";
	@JSONField(name = "contactMobile")
	public String contactMobile;
	@JSONField(name = "ruleType")
	public boolean ruleType;
	@JSONField(name = "totalDays")
	public long totalDays;
	@JSONField(name = "customerCount")
	public int customerCount;
	@JSONField(name = "sumPrice")
	public String sumPrice = "";
	@JSONField(name = "sumPayPrice")
	public String sumPayPrice;
	@JSONField(name = "depositOnline")
	public String depositOnline;
	@JSONField(name = "depositOffline")
	public String depositOffline;
	@JSONField(name = "roomCharge")
	public String roomCharge = "";
	@JSONField(name = "serviceCharge")
	public String serviceCharge = "";
	@JSONField(name = "arriveDate")
	public String arriveDate = "";
	@JSONField(name = "leaveDate")
	public String leaveDate = "";
	@JSONField(name = "userId")
	public String userId = "";
	@JSONField(name = "traceId")
	public String traceId = "";
	@JSONField(name = "searchTraceId")
	public String searchTraceId;
	@JSONField(name = "channelId")
	public int channelId;
	/**
	 * Chosen once per instance from YouFangUtils.isPlugin(); for example, when it returns true the
	 * value is "1".
	 */
	@JSONField(name = "channel")
	public String channel = YouFangUtils.isPlugin() ? "1" : "0";    //0 独立app, 1 酒店插件

	@JSONField(name = "SaleChannel")
	public String SaleChannel;

	@JSONField(name = "ruleContent")
	public String ruleContent = "";   //规则信息

	@JSONField(name = "messageToLandlord")
	public String messageToLandlord = ""; //留言信息

	@JSONField(name = "passengerInfoList")
	public List<PassengerInfoList> passengerInfoList; //入住人信息列表
	@JSONField(name = "reserveDaysPriceList")
	public List<ReserveDaysPriceItem> reserveDaysPriceList; //每日价格明细
	/**
	 * Defaults to one unit; primitives such as this and totalDays are always written, as 0 when
	 * never set.
	 */
	@JSONField(name = "buyCount")
	public int buyCount = 1;
	@JSONField(name = "outerOrigin")
	public String outerOrigin = "";

	/**
	 * Both ids are read from EventReportTools when the object is constructed, not when the request
	 * is sent.
	 */
	@JSONField(name = "activityId")
	public int activityId = EventReportTools.getActivityId();

	@JSONField(name = "ofId")
	public int ofId = EventReportTools.getOFId();
}
