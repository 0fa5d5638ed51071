// Stand-in for the host app's crash reporting (an outside service): writes to the Android log only.
package com.dp.android.elong.crash;

import android.util.Log;

public class LogWriter {
    public static void logException(String tag, String content, Exception e) {
        Log.e(tag, content, e);
    }

    public static void logException(String tag, int code, Exception e) {
        Log.e(tag, "code " + code, e);
    }

    public static void sendCrashLogToServer(Exception e, int type) {
        Log.e("LogWriter", "crash type " + type, e);
    }
}
