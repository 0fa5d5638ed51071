/*
 * A facility inside a NewFacilities group, carrying id, title and type code and, unlike
 * DetailsFacility, whether it is charged and the amount, both as strings rather than numbers or
 * flags.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Facilities implements Serializable {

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

    /**
     * 免费,收费
     */
    @JSONField(name = "ChargeType")
    public String ChargeType;

    /**
     * 费用
     */
    @JSONField(name = "ChargeValue")
    public String ChargeValue;

}
