// Stand-in for the host app's utilities (host app): a per-install device id, kept in preferences.
package com.dp.android.elong;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Utils {
    public static String getDeviceID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("host_device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
