/*
 * One category of facilities: its type id and display name, and the Facilities entries that belong
 * to it, each bound by fastjson from the annotated keys.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail.housebaseinfo.facility;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NewFacilities implements Serializable {

    @JSONField(name ="Type")
    public String Type;/** 设施分类ID */

    @JSONField(name ="Facilities")
    public List<Facilities> Facilities;/** 具体设施列表 */

    @JSONField(name ="TypeName")
    public String TypeName;/** 设施分类名称 */
}
