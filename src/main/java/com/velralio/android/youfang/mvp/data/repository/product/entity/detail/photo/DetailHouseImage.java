/*
 * One house photo with its id, image link, caption and house name, plus unannotated fields for
 * grouped display: a count starting at 1, a fold flag starting false, a type name and a nested
 * list of the same class.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DetailHouseImage implements Serializable, Cloneable {
    @JSONField(name = "HouseId")
    public String HouseId;
    @JSONField(name = "ImageUrl")
    public String ImageUrl;
    @JSONField(name = "ImageDesc")
    public String ImageDesc;
    @JSONField(name = "HouseName")
    public String HouseName;

    public int typeCount =1;
    public String numDescription;
    public boolean isFold = false;//是否展开，默认不展开
    public String typeName;
    public List<DetailHouseImage> imageList;
}
