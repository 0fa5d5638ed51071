/*
 * Four long-text blocks of a house description, each a String bound by @JSONField.
 * ProductDetailsResp and RatePlanItem each hold one.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ExtendedDescription implements Serializable{

    @JSONField(name = "HouseDesc")
    public String HouseDesc;
    /**
     * The key is spelled "HouseArountDesc"; changing the annotation's spelling would stop this
     * field from binding.
     */
    @JSONField(name = "HouseArountDesc")
    public String HouseArountDesc;
    @JSONField(name = "GuestDemandDesc")
    public String GuestDemandDesc;
    @JSONField(name = "BookingNotice")
    public String BookingNotice;

}
