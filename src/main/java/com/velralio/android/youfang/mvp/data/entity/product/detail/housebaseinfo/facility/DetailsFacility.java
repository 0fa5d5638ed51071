/*
 * One facility in the flat list: type code, title and id as strings bound to the annotated keys,
 * without the charge fields that Facilities has.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail.housebaseinfo.facility;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 设施列表(List)
 */
public class DetailsFacility implements Serializable {

    @JSONField(name = "FacilityTypeCode")
    public String FacilityTypeCode;/** 设施编码 */

    @JSONField(name = "FacilityTitle")
    public String FacilityTitle;/** 设施名称 */

    @JSONField(name = "FacilityId")
    public String FacilityId;/** 设施Id */
}
