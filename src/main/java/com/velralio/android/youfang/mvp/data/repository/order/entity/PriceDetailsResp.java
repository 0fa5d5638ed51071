/*
 * Parsed price breakdown for a booking. fastjson maps each field through the key name in its
 * JSONField annotation, and those keys mix capitalised names with the lower-case priceDescription.
 */
package com.velralio.android.youfang.mvp.data.repository.order.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class PriceDetailsResp extends BaseResp {

    @JSONField(name = "BookingHouseAmount")
    public int BookingHouseAmount;

    @JSONField(name = "DetailDescription")
    public String DetailDescription;

    @JSONField(name = "HouseId")
    public long HouseId;

    @JSONField(name = "LeftHouseAmount")
    public int LeftHouseAmount;

    /**
     * Deposit and pay amounts arrive as doubles, but the totals further down are strings, so
     * combining them requires parsing first.
     */
    @JSONField(name = "OfflineDepositAmount")
    public double OfflineDepositAmount;

    @JSONField(name = "OfflineDepositDescription")
    public String OfflineDepositDescription;

    @JSONField(name = "OnlineDepositAmount")
    public double OnlineDepositAmount;

    @JSONField(name = "OnlineDepositDescription")
    public String OnlineDepositDescription;

    @JSONField(name = "OnlinePayAmount")
    public double OnlinePayAmount;

    @JSONField(name = "OnlinePayDescription")
    public String OnlinePayDescription;

    /**
     * Holds the per-line entries and stays null when the reply omits the key, so check it before
     * iterating.
     */
    @JSONField(name = "PriceDetail")
    public List<PriceDetailItem> PriceDetail;

    @JSONField(name = "TotalHousePrice")
    public String TotalHousePrice;

    @JSONField(name = "TotalPrice")
    public String TotalPrice;

    @JSONField(name = "TotalServicePrice")
    public String TotalServicePrice;

    @JSONField(name = "priceDescription")
    public String priceDescription;

    @JSONField(name = "DiscountDescription")
    public String DiscountDescription;

    /**
     * Held as text, so the rate passes through in whatever format the server sends.
     */
    @JSONField(name = "DiscountRate")
    public String DiscountRate;
}
