/*
 * Node of the area picker tree. Each node holds a name, ids, coordinates, leaf and selected flags,
 * and a group of its children. The constructors set the name, leaf flag, parent name and parent
 * link, and the icon form also sets an icon resource. The node keeps links both to its parent and
 * to its children, so the tree can be walked up or down.
 */
package com.velralio.android.specialhouse.entity;

import com.velralio.infrastructure.entity.ElongTravelEntity;
import com.velralio.infrastructure.entity.Group;

import java.io.Serializable;

/**
 * A child entry of the area picker tree (district, area, station, ...). A leaf is selectable as a
 * search area; a non-leaf holds its own children. parentInfo links back to its parent entry.
 */
public class ApartmentSearchChildDataInfo implements Serializable, ElongTravelEntity, ApartmentSearchDataInterface {
    private static final long serialVersionUID = 1L;

    private String name;
    private String id;
    private String parentId;
    private String parentName;
    /**
     * Typed as the interface, so a parent may be any ApartmentSearchDataInterface, not only
     * another child node.
     */
    private ApartmentSearchDataInterface parentInfo;
    // 是否叶子节点（可直接选为搜索区域）
    private boolean leaf;
    // 是否选中
    private boolean select;
    private String selectChildName;
    /**
     * Latitude and longitude are kept as text, not numbers.
     */
    private String latitude;
    private String longitude;
    // 图标资源id
    private int iconResource;
    /**
     * Starts as an empty group, so getChildDataInfos returns a group that can be iterated without
     * a null check unless setChildDataInfos(null) is called.
     */
    private Group<ApartmentSearchChildDataInfo> childDataInfos = new Group<ApartmentSearchChildDataInfo>();

    /**
     * Leaves every field unset (null, false or 0) apart from the empty child group; the setters
     * fill it in.
     */
    public ApartmentSearchChildDataInfo() {
    }

    /**
     * id and parentId are not set here; callers set them through the setters.
     */
    public ApartmentSearchChildDataInfo(String name, boolean isLeaf, String parentName, ApartmentSearchDataInterface parent) {
        this.name = name;
        this.leaf = isLeaf;
        this.parentName = parentName;
        this.parentInfo = parent;
    }

    public ApartmentSearchChildDataInfo(int iconRes, String name, boolean isLeaf, String parentName, ApartmentSearchDataInterface parent) {
        // Delegates so that the icon form sets the same four fields; in the other forms
        // iconResource stays 0.
        this(name, isLeaf, parentName, parent);
        this.iconResource = iconRes;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public ApartmentSearchDataInterface getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(ApartmentSearchDataInterface parentInfo) {
        this.parentInfo = parentInfo;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSelectChildName(String selectChildName) {
        this.selectChildName = selectChildName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public Group<ApartmentSearchChildDataInfo> getChildDataInfos() {
        return childDataInfos;
    }

    public void setChildDataInfos(Group<ApartmentSearchChildDataInfo> childDataInfos) {
        this.childDataInfos = childDataInfos;
    }
}
