/*
 * Records one previously used place: its address, coordinates, city and a position flag.
 */
package com.velralio.android.specialhouse.entity;

public class HistoryLocation {
    public String address;
    public double latitude;
    public double longitude;
    public String cityId;
    public String cityName;
    public boolean isPosition;
}
