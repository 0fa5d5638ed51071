/*
 * A process-wide singleton with no state. Every call looks up the named file through the
 * application context, so each call can name a different file, and reads see earlier commits at
 * once. Only string and long values are handled.
 */
package com.velralio.android.youfang.mvp.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes and reads values in named private SharedPreferences files (the same store PreferencesUtil reads).
 */
public class SPManager {
    private static SPManager sInstance;

    private SPManager() {
    }

    public static synchronized SPManager getInstance() {
        if (sInstance == null) {
            sInstance = new SPManager();
        }
        return sInstance;
    }

    private SharedPreferences getPreferences(Context context, String fileName) {
        return context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void writeToPreferences(Context context, String fileName, String key, String value) {
        // commit() writes synchronously, so on the main thread this call blocks until the file is
        // saved.
        getPreferences(context, fileName).edit().putString(key, value).commit();
    }

    public void writeToPreferences(Context context, String fileName, String key, long value) {
        getPreferences(context, fileName).edit().putLong(key, value).commit();
    }

    /** "" when the key is absent. */
    public String getStringFromPreferences(Context context, String fileName, String key) {
        return getPreferences(context, fileName).getString(key, "");
    }

    /** 0 when the key is absent. */
    public long getLongFromPreferences(Context context, String fileName, String key) {
        return getPreferences(context, fileName).getLong(key, 0L);
    }
}
