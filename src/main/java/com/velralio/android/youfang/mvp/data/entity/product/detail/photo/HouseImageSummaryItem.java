/*
 * A group name and the DetailHouseImage entries under it, bound from the TypeName and ImageList
 * keys; ImageList stays null when absent.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail.photo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

// 按类型分组的房型图片信息
public class HouseImageSummaryItem implements Serializable {

    @JSONField(name = "TypeName")
    public String TypeName;

    @JSONField(name = "ImageList")
    public List<DetailHouseImage> ImageList;
}
