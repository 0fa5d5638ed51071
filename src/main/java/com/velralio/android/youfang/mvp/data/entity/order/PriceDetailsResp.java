/*
 * Carries a price quote for one house, parsed from JSON by fastjson using the key named in each
 * field's @JSONField annotation. It holds per-item price rows, deposit and online-payment amounts
 * with their texts, discount text and rate, and room counts, alongside the fields inherited from
 * BaseResp.
 */
package com.velralio.android.youfang.mvp.data.entity.order;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.PriceDetailItem;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

/**
 * The amounts and room counts are primitive doubles and ints, so a key missing from the reply
 * leaves 0 rather than null. DiscountRate and the three total-price fields are strings, so they
 * must be parsed before any arithmetic. PriceDetail stays null when its key is absent, so check it
 * before iterating.
 */
public class PriceDetailsResp extends BaseResp {

    /**
     * 房源id.
     */
    @JSONField(name = "HouseId")
    public long HouseId;

    /**
     * 价格详情描述.
     */
    @JSONField(name = "DetailDescription")
    public String DetailDescription;

    /**
     * 折扣描述.
     */
    @JSONField(name = "DiscountDescription")
    public String DiscountDescription;

    /**
     * 折扣比例.
     */
    @JSONField(name = "DiscountRate")
    public String DiscountRate;

    /**
     * 线下担保押金金额.
     */
    @JSONField(name = "OfflineDepositAmount")
    public double OfflineDepositAmount;

    /**
     * 线下担保押金描述.
     */
    @JSONField(name = "OfflineDepositDescription")
    public String OfflineDepositDescription;

    /**
     * 线上担保押金金额.
     */
    @JSONField(name = "OnlineDepositAmount")
    public double OnlineDepositAmount;

    /**
     * 线上担保押金描述.
     */
    @JSONField(name = "OnlineDepositDescription")
    public String OnlineDepositDescription;

    /**
     * 线上应付总额.
     */
    @JSONField(name = "OnlinePayAmount")
    public double OnlinePayAmount;

    /**
     * 线上应付总额描述.
     */
    @JSONField(name = "OnlinePayDescription")
    public String OnlinePayDescription;

    /**
     * 获取预定的房间数.
     */
    @JSONField(name = "BookingHouseAmount")
    public int BookingHouseAmount;

    /**
     * 剩余房间数.
     */
    @JSONField(name = "LeftHouseAmount")
    public int LeftHouseAmount;

    /**
     * 价格详情信息.
     */

    @JSONField(name = "PriceDetail")
    public List<PriceDetailItem> PriceDetail;

    /**
     * 总价优惠描述.
     */
    @JSONField(name = "priceDescription")
    public String priceDescription;

    /**
     * 总服务费.
     */
    @JSONField(name = "TotalServicePrice")
    public String TotalServicePrice;

    /**
     * 总房费.
     */
    @JSONField(name = "TotalHousePrice")
    public String TotalHousePrice;
    /**
     * 总价.
     */
    @JSONField(name = "TotalPrice")
    public String TotalPrice;


}
