// Stand-in for the Baidu location SDK (a device): reports only a location that a test or the
// in-app virtual-location setting gives; with none, listeners get a failed result and no fix.
package com.velralio.utils;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BDLocationManager {
    private static final BDLocationManager INSTANCE = new BDLocationManager();

    /** The last fix, null while no location was given. */
    public BDLocation mCurrentLocation;
    public String mCityName;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

    public static BDLocationManager getInstance() {
        return INSTANCE;
    }

    /** Gives the device location (tests); null city and address are allowed. */
    public static void setLocation(double latitude, double longitude, String city, String address) {
        INSTANCE.setFix(new BDLocation(BDLocation.TypeNetWorkLocation, latitude, longitude, city, address));
    }

    /** Takes the location away again (tests). */
    public static void clearLocation() {
        INSTANCE.setFix(null);
    }

    /** Debug virtual location, longitude first; city and address stay those of the last fix. */
    public void setVirtualLOcation(double lon, double lat) {
        setLocation(lat, lon, mCityName, getAddressName());
    }

    private void setFix(BDLocation location) {
        mCurrentLocation = location;
        mCityName = location == null ? null : location.getCity();
        for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
            deliver(l);
        }
    }

    public boolean isLocateSuccess() {
        return mCurrentLocation != null;
    }

    public LatLng getLocation() {
        return mCurrentLocation == null ? null
                : new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
    }

    public BDLocation getCurrentLocation() {
        return mCurrentLocation;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getAddressName() {
        return mCurrentLocation == null ? null : mCurrentLocation.getAddrStr();
    }

    /** The listener gets the current result on the main thread, and each new fix until stopped. */
    public void requestLocation(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            deliver(listener);
        }
    }

    public void stopLocationService(BDLocationListener listener) {
        listeners.remove(listener);
    }

    private void deliver(final BDLocationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    BDLocation fix = mCurrentLocation;
                    listener.onReceiveLocation(fix != null ? fix
                            : new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null, null));
                }
            }
        });
    }
}
