/*
 * One facility of a listing, with an id, a title, a type code, and codes for the charge type and
 * charge method. All of these are strings, so comparisons must use values such as "1", not ints.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Facilities implements Serializable {

    @JSONField(name = "FacilityId")
    public String FacilityId;

    /**
     * 设施描述
     */
    @JSONField(name = "FacilityTitle")
    public String FacilityTitle;

    /**
     * 设施类型编码
     */
    @JSONField(name = "FacilityTypeCode")
    public String FacilityTypeCode;

    /**
     * 收费标识：1免费，2收费
     */
    @JSONField(name = "ChargeType")
    public String ChargeType;

    /**
     * 收费方式：1,每个入住人每晚，2每晚，3每个入住人，4每次，5每住，6每时
     */
    @JSONField(name = "ChargeValue")
    public String ChargeValue;

}
