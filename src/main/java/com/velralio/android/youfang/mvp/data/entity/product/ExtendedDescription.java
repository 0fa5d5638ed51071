/*
 * Four free-text description strings for a listing; fastjson fills each one from the key of the
 * same name and leaves it null when the key is missing.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;

public class ExtendedDescription {

    @JSONField(name = "HouseDesc")
    public String HouseDesc;

    @JSONField(name = "HouseArountDesc")
    public String HouseArountDesc;

    @JSONField(name = "GuestDemandDesc")
    public String GuestDemandDesc;

    @JSONField(name = "BookingNotice")
    public String BookingNotice;
}
