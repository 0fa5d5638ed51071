/*
 * Matches the device maker's name, in lower case, against known substrings; the first match wins.
 */
package com.velralio.android.specialhouse.utils;

import android.os.Build;

/**
 * Maps Build.MANUFACTURER to a Manufacturer.
 */
public class ManufacturerUtils {

    public static Manufacturer getManufacturer() {
        // A null manufacturer becomes "", which falls through to Other.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        // Devices reporting honor are grouped with Huawei.
        if (maker.contains("huawei") || maker.contains("honor")) {
            return Manufacturer.Huawei;
        } else if (maker.contains("xiaomi")) {
            return Manufacturer.Xiaomi;
        } else if (maker.contains("meizu")) {
            return Manufacturer.Meizu;
        } else if (maker.contains("vivo")) {
            return Manufacturer.vivo;
        } else if (maker.contains("oppo")) {
            return Manufacturer.OPPO;
        }
        return Manufacturer.Other;
    }
}
