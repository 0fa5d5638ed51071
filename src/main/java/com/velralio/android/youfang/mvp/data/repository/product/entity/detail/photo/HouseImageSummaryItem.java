/*
 * One photo category: its name, its DetailHouseImage list and ImageNum, which has no @JSONField
 * and is mapped by field name.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class HouseImageSummaryItem  implements Serializable ,Cloneable {
    @JSONField(name = "TypeName")
    public String TypeName;
    @JSONField(name = "ImageList")
    public List<DetailHouseImage> ImageList;

    public int ImageNum;
}
