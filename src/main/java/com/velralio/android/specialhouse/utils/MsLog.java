/*
 * Wraps android.util.Log so that debug and error messages are written only while IConfig.DEBUG_ON
 * is true.
 */
package com.velralio.android.specialhouse.utils;

import android.util.Log;

import com.velralio.android.specialhouse.IConfig;

/**
 * Debug log: writes through android.util.Log only while IConfig.DEBUG_ON is set.
 */
public class MsLog {

    public static void d(String tag, Object msg) {
        if (IConfig.DEBUG_ON) {
            // String.valueOf turns any object, null included, into text before it is logged.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (IConfig.DEBUG_ON) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
