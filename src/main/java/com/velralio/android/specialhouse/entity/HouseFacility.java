/*
 * Describes one facility of a house: its id, its Chinese and English names, and the id and name of
 * its facility type. Each field is bound to a JSON key of the same name.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseFacility implements Serializable {

    @JSONField(name = "FacilityID")
    public int FacilityID;

    @JSONField(name = "FacilityNameCN")
    public String FacilityNameCN;

    @JSONField(name = "FacilityNameEN")
    public String FacilityNameEN;

    @JSONField(name = "FacilityTypeID")
    public int FacilityTypeID;

    @JSONField(name = "FacilityTypeName")
    public String FacilityTypeName;

}
