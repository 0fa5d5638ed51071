/*
 * Reports whether the device location can be used: either location permission must be granted, and
 * the BDLocationManager singleton must report a successful fix.
 */
package com.velralio.android.specialhouse.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.velralio.utils.BDLocationManager;

/**
 * Whether the device's location can be used: a location permission is granted and the location
 * service has a fix.
 */
public class LocationManager {

    public static boolean isLocateSuccess(Context context) {
        // Either permission is enough; coarse-only access still counts.
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // The permission check comes first, so the location service is not asked while neither
        // permission is granted.
        return permitted && BDLocationManager.getInstance().isLocateSuccess();
    }
}
