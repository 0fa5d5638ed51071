package com.velralio.android.youfang.mvp.presentation.orderdetails.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.entity.response.OrderPriceDetail;

import java.util.List;

/**
 * Details of one order, for the customer and the landlord details pages. The Bttn flags say which
 * actions the order allows now; RemainingTime is the seconds left to pay.
 */
public class OrderDetailsResp extends BaseResp {
    @JSONField(name = "OrderId")
    public String OrderId;
    @JSONField(name = "GorderId")
    public String GorderId;
    @JSONField(name = "ApartmentId")
    public long ApartmentId;
    @JSONField(name = "ApartmentName")
    public String ApartmentName;
    @JSONField(name = "ApartmentAddress")
    public String ApartmentAddress;
    @JSONField(name = "BaiduLat")
    public double BaiduLat;
    @JSONField(name = "BaiduLon")
    public double BaiduLon;
    @JSONField(name = "CityId")
    public String CityId;
    @JSONField(name = "CityName")
    public String CityName;
    @JSONField(name = "HouseImageUrl")
    public String HouseImageUrl;
    @JSONField(name = "ArriveDate")
    public String ArriveDate;
    @JSONField(name = "LeaveDate")
    public String LeaveDate;
    @JSONField(name = "BookNumberDesc")
    public String BookNumberDesc;
    @JSONField(name = "GorderAmount")
    public String GorderAmount;
    @JSONField(name = "DiscountTotalMoney")
    public String DiscountTotalMoney;
    @JSONField(name = "Rule")
    public String Rule;
    @JSONField(name = "CancelRuleDesc")
    public String CancelRuleDesc;
    @JSONField(name = "CancelRulesForOrder")
    public List<CancelRulesForOrder> CancelRulesForOrder;
    @JSONField(name = "OrderStatusInfoType")
    public int OrderStatusInfoType;
    @JSONField(name = "OrderStatusDesc")
    public String OrderStatusDesc;
    @JSONField(name = "OrderDetailDesc")
    public String OrderDetailDesc;
    @JSONField(name = "Prompt")
    public String Prompt;
    @JSONField(name = "RemainingTime")
    public long RemainingTime;
    @JSONField(name = "LandloardId")
    public long LandloardId;
    @JSONField(name = "LandlordName")
    public String LandlordName;
    @JSONField(name = "LandlordMobile")
    public String LandlordMobile;
    @JSONField(name = "CustomName")
    public String CustomName;
    @JSONField(name = "LodgerMobile")
    public String LodgerMobile;
    @JSONField(name = "PassengerList")
    public List<PassengerListItem> PassengerList;
    @JSONField(name = "OrderPriceDetail")
    public OrderPriceDetail OrderPriceDetail;

    @JSONField(name = "PayBttn")
    public boolean PayBttn;
    @JSONField(name = "IsCanCancel")
    public boolean IsCanCancel;
    @JSONField(name = "UrgeBttn")
    public boolean UrgeBttn;
    @JSONField(name = "CommentBttn")
    public boolean CommentBttn;
    @JSONField(name = "AcceptBttn")
    public boolean AcceptBttn;
    @JSONField(name = "RefuseBttn")
    public boolean RefuseBttn;
    @JSONField(name = "ConfirmCheckInBttn")
    public boolean ConfirmCheckInBttn;
    @JSONField(name = "IMBttn")
    public boolean IMBttn;
    @JSONField(name = "ConectLoanderBttn")
    public boolean ConectLoanderBttn;
    @JSONField(name = "ReBookingBttn")
    public boolean ReBookingBttn;
    @JSONField(name = "OtherInfoBttn")
    public boolean OtherInfoBttn;
}
