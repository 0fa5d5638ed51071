/*
 * One facility inside a NewFacilities group. It carries an id, title and type code plus a charge
 * type and charge amount. All five values are strings bound to the annotated keys, so the amount
 * must be parsed before any arithmetic.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail.housebaseinfo.facility;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 具体设施列表
 */
public class Facilities implements Serializable {

    @JSONField(name = "FacilityId")
    public String FacilityId;/** 设施Id */

    @JSONField(name ="ChargeType")
    public String ChargeType;/** 收费类型 */

    @JSONField(name = "FacilityTitle")
    public String FacilityTitle;/** 设施名称 */

    @JSONField(name ="FacilityTypeCode")
    public String FacilityTypeCode;/** 设施编码 */

    @JSONField(name = "ChargeValue")
    public String ChargeValue;/** 收费数额 */
}
