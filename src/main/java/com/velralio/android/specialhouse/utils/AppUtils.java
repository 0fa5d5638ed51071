/*
 * Asks the PackageManager whether a package is installed on the device.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Queries about other apps on the device.
 */
public class AppUtils {

    /**
     * Whether the app with packageName is installed.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Only the lookup's success matters; flags 0 asks for no extra package details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
