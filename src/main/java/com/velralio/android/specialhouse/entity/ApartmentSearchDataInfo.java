/*
 * Serializable search option with a name, a selection flag, an icon resource id and a group of
 * child options, exposed through the name and children getters of ApartmentSearchDataInterface.
 * supportElection marks whether the option has an expandable child list and starts false.
 */
package com.velralio.android.specialhouse.entity;

import com.velralio.infrastructure.entity.ElongTravelEntity;
import com.velralio.infrastructure.entity.Group;

import java.io.Serializable;

public class ApartmentSearchDataInfo implements Serializable, ElongTravelEntity, ApartmentSearchDataInterface {
    /**
     * A fixed version id keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    // 是否选中
    private boolean isSelect;
    // 图标资源id
    private int iconResource;

    // 是否有扩展列表
    private boolean supportElection = false;

    /**
     * Starts as an empty group, so getChildDataInfos returns non-null until setChildDataInfos
     * replaces it.
     */
    private Group<ApartmentSearchChildDataInfo> childDataInfos = new Group<ApartmentSearchChildDataInfo>();

    public boolean isSupportElection() {
        return supportElection;
    }

    public void setSupportElection(boolean supportElection) {
        this.supportElection = supportElection;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Group<ApartmentSearchChildDataInfo> getChildDataInfos() {
        return childDataInfos;
    }

    public void setChildDataInfos(Group<ApartmentSearchChildDataInfo> childDataInfos) {
        this.childDataInfos = childDataInfos;
    }

    @Override
    public String getName() {
        return name;
    }

}
