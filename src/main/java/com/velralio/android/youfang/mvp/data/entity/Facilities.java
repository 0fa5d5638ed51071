/*
 * One facility of a house: its id, title, type code, charge type and charge value, all strings
 * read under their fastjson keys. The class holds data only and has no logic.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Facilities  implements Serializable {

    @JSONField(name = "FacilityId")
    public String FacilityId;

    @JSONField(name = "FacilityTitle")
    public String FacilityTitle;

    @JSONField(name = "FacilityTypeCode")
    public String FacilityTypeCode;

    @JSONField(name = "ChargeType")
    public String ChargeType;

    @JSONField(name = "ChargeValue")
    public String ChargeValue;

}
