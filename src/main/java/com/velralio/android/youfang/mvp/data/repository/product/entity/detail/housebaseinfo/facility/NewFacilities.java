/*
 * One facility category with its code, display name and the Facilities in it, giving
 * HouseBaseInfo.NewFacilities its grouped form.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NewFacilities implements Serializable {

    /**
     * 设施类型
     */
    @JSONField(name = "Type")
    public String Type;

    /**
     * 设施类型名称
     */
    @JSONField(name = "TypeName")
    public String TypeName;

    /**
     * 设施
     */
    @JSONField(name = "Facilities")
    public List<Facilities> Facilities;

}
