/*
 * Holds one suggestion entry read from JSON: a name and id, a properties id, a type code,
 * coordinates and an accept flag. The fastjson annotations on the getters name the keys.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class ApartmentSuggestListEntity {

    private boolean Accept;
    private double Lat;
    private double Lng;
    private String Name;
    private String Id;
    private String PropertiesId;
    private int Type;

    /**
     * Only the getters carry key names; the setters have no annotation.
     */
    @JSONField(name = "Accept")
    public boolean getAccept() {
        return Accept;
    }

    public void setAccept(boolean Accept) {
        this.Accept = Accept;
    }

    @JSONField(name = "Lat")
    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    /**
     * The longitude is bound to the JSON key Lon, not Lng, so the key and the getter name differ.
     */
    @JSONField(name = "Lon")
    public double getLng() {
        return Lng;
    }

    public void setLng(double Lng) {
        this.Lng = Lng;
    }

    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @JSONField(name = "Id")
    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    @JSONField(name = "PropertiesId")
    public String getPropertiesId() {
        return PropertiesId;
    }

    public void setPropertiesId(String PropertiesId) {
        this.PropertiesId = PropertiesId;
    }

    @JSONField(name = "Type")
    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

}
