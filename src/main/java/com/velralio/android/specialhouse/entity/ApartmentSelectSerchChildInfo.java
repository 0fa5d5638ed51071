/*
 * Wraps one Group of ApartmentSearchChildDataInfo items as a single serializable entity; per the
 * class comment, it is the child item of a three-level search-result list.
 */
package com.velralio.android.specialhouse.entity;

import com.velralio.infrastructure.entity.ElongTravelEntity;
import com.velralio.infrastructure.entity.Group;

import java.io.Serializable;

/**
 * 搜索结果三级列表ChildItem
 */


public class ApartmentSelectSerchChildInfo implements Serializable, ElongTravelEntity {

    private Group<ApartmentSearchChildDataInfo> childDataInfos;


    /**
     * 构造方法
     */
    public ApartmentSelectSerchChildInfo(Group<ApartmentSearchChildDataInfo> childDataInfos) {
        super();
        this.childDataInfos = childDataInfos;
    }


    public Group<ApartmentSearchChildDataInfo> getChildDataInfos() {
        return childDataInfos;
    }

    public void setChildDataInfos(Group<ApartmentSearchChildDataInfo> childDataInfos) {
        this.childDataInfos = childDataInfos;
    }

    @Override
    public String toString() {
        // The text form shows only the wrapped group, rendered through the group's own toString.
        return "SelectSerchChildInfo [childDataInfos=" + childDataInfos
                + "]";
    }

}
