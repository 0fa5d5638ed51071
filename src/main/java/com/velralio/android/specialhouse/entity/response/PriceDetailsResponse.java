/*
 * Carries a price-detail reply that fastjson maps from JSON, with a breakdown list, booked and
 * remaining house counts, and error fields.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PriceDetailsResponse implements Serializable {

    /**
     * The three totals are kept as strings, so any arithmetic on them needs parsing first.
     */
    @JSONField(name = "TotalHousePrice")
    public String TotalHousePrice;

    @JSONField(name = "TotalServicePrice")
    public String TotalServicePrice;

    @JSONField(name = "TotalPrice")
    public String TotalPrice;

    /**
     * Without an annotation, fastjson binds this list by its own field name, PriceDetail.
     */
    public List<PriceDetailItem> PriceDetail;

    @JSONField(name = "BookingHouseAmount")
    public int BookingHouseAmount;

    @JSONField(name = "LeftHouseAmount")
    public int LeftHouseAmount;

    @JSONField(name = "HouseId")
    public long HouseId;

    @JSONField(name = "ErrorCode")
    public String ErrorCode;

    @JSONField(name = "ErrorMessage")
    public String ErrorMessage;

    /**
     * Stays false when the key is absent from the JSON.
     */
    @JSONField(name = "IsError")
    public boolean IsError;
}
