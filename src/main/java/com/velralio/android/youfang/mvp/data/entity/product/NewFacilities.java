/*
 * A facility group with a type code and a type name, holding the Facilities in that group;
 * HouseBaseInfo keeps a list of these groups.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NewFacilities implements Serializable {

    @JSONField(name = "Type")
    public String Type;

    @JSONField(name = "TypeName")
    public String TypeName;

    @JSONField(name = "Facilities")
    public List<Facilities> Facilities;

}
