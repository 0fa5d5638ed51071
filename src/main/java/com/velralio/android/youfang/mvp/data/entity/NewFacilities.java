/*
 * One facility group, made of a type code, its display name and the Facilities in it;
 * HouseBaseInfo holds a list of these.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NewFacilities implements Serializable{
    @JSONField(name = "Type")
    public String Type;
    @JSONField(name = "TypeName")
    public String TypeName;
    @JSONField(name = "Facilities")
    public List<Facilities> Facilities;
}
