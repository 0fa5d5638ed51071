/*
 * A flat facility entry with id, title and type code, all strings; it matches the first three
 * fields of Facilities but has no charge details.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DetailsFacility implements Serializable {

    /**
     * 设施id
     */
    @JSONField(name = "FacilityId")
    public String FacilityId;

    /**
     * 设施名
     */
    @JSONField(name = "FacilityTitle")
    public String FacilityTitle;

    /**
     * 设施类型
     */
    @JSONField(name = "FacilityTypeCode")
    public String FacilityTypeCode;

}
