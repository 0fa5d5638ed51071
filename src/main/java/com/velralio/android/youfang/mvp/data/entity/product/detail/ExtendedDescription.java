/*
 * Groups the longer text blocks of a house listing: description, surroundings, booking notice and
 * guest demands. Each is bound to the key in its annotation, including the spelling
 * HouseArountDesc.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail;

import com.alibaba.fastjson.annotation.JSONField;

public class ExtendedDescription {

    /**
     * 房源描述
     */
    @JSONField(name = "HouseDesc")
    public String HouseDesc;

    /**
     * 房源周边描述
     */
    @JSONField(name = "HouseArountDesc")
    public String  HouseArountDesc;

    /**
     * 预订须知

     */
    @JSONField(name = "BookingNotice")
    public String BookingNotice;

    /**
     * 住客要求描述
     */
    @JSONField(name = "GuestDemandDesc")
    public String  GuestDemandDesc;



}
