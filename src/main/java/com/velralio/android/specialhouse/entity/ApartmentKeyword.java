/*
 * Serializable keyword value holding a name, ids, coordinates and a type; clear resets it and
 * isEmptyKeyWord tests it.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

/**
 * The keyword picked on the area/search page and passed back as the "keyword_object" extra.
 * type: 1-3 area kinds, 4 a named place, 5 a point (lat/lng), -1 free text (see
 * ApartmentSearchParam.setKeywordPara).
 */
public class ApartmentKeyword implements Serializable {
    /**
     * Fixed so the serialized form passed in the extra stays readable as long as this value is
     * kept.
     */
    private static final long serialVersionUID = 1L;

    private String id = "";
    private String name = "";
    private String parentName = "";
    private String parentId = "";
    private double lat;
    private double lng;
    /**
     * -1 is the free-text type, so a new keyword counts as free text until a type is set.
     */
    private int type = -1;
    private String keywordtype = "";
    private boolean accept;

    /**
     * Resets every field, so an empty keyword (isEmptyKeyWord) is left.
     */
    public void clear() {
        id = "";
        name = "";
        parentName = "";
        parentId = "";
        lat = 0;
        lng = 0;
        type = -1;
        keywordtype = "";
        // These values match the field initialisers, so a cleared keyword equals a new one.
        accept = false;
    }

    public boolean isEmptyKeyWord() {
        // Only name and id count. For example, name "  " with id "" is empty, while name "" with
        // id "12" is not. Type, lat and lng are ignored, and null fields count as empty.
        return (name == null || name.trim().length() == 0) && (id == null || id.length() == 0);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeywordtype() {
        return keywordtype;
    }

    public void setKeywordtype(String keywordtype) {
        this.keywordtype = keywordtype;
    }

    public boolean isAccept() {
        return accept;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }
}
