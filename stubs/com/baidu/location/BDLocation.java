// Stand-in for the Baidu location SDK (a device): one location result, a fix or a failure.
package com.baidu.location;

public class BDLocation {
    /** Network fix. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix could be made. */
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;

    public BDLocation(int locType, double latitude, double longitude, String city, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres; a given location is taken as exact. */
    public float getRadius() {
        return 0f;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        // Only two fixed texts here, whereas the real SDK describes each location type.
        return locType == TypeNetWorkLocation ? "location given" : "no location given";
    }
}
