/*
 * One price plan for a house, bound from JSON like ProductDetailsResp and repeating many of its
 * fields: price and discount text, deposits, base info, image summary, cancel rule, extended
 * description, extra expense, title and booking flags. Unlike the top-level reply, it adds
 * UBookingType and has no landlord, location, comments or related houses.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.extraexpense.ExtraExpense;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.HouseBaseInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;

import java.io.Serializable;
import java.util.List;

public class RatePlanItem implements Serializable {
    @JSONField(name = "DailyPriceDesc")
    public String DailyPriceDesc;
    @JSONField(name = "DepositInfos")
    public List<DepositInfo> DepositInfos;
    @JSONField(name = "DiscountIntro")
    public String DiscountIntro;
    @JSONField(name = "HouseBaseInfo")
    public HouseBaseInfo HouseBaseInfo;
    @JSONField(name = "HouseImageSummaryList")
    public List<HouseImageSummaryItem> HouseImageSummaryList;
    @JSONField(name = "BookingCancelRule")
    public BookingCancelRule BookingCancelRule;
    @JSONField(name = "ExtendedDescription")
    public ExtendedDescription ExtendedDescription;
    @JSONField(name = "ExtraExpense")
    public ExtraExpense ExtraExpense;
    @JSONField(name = "HouseTitle")
    public String HouseTitle;
    @JSONField(name = "IsCanBooking")
    public boolean IsCanBooking;//是否可以预定房源
    @JSONField(name = "IsConfirm")
    public boolean IsConfirm;//是否需要确认房源
    @JSONField(name = "UBookingType")
    public String UBookingType;//房源类型
    /**
     * Defaults to 1 when the key is missing, matching the default in ProductDetailsResp.
     */
    @JSONField(name = "BookingStatus")
    public int BookingStatus = 1;
}
