/*
 * Each getInstance call builds a new wrapper around the named private preferences file; no
 * instance is cached. The framework shares one SharedPreferences object per name, so wrappers for
 * the same file see each other's writes. Single puts commit at once, while getEdit hands out a raw
 * editor for batching several changes.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one private SharedPreferences file; each put is applied at once.
 * Files written by SPManager under the same name are the same store.
 */
public class PreferencesUtil {
    /**
     * getInstance(Context) uses this file; pass a file name to reach any other store.
     */
    private static final String DEFAULT_FILE = "minsu_common_sp_data";

    private final SharedPreferences mPreferences;

    private PreferencesUtil(Context context, String fileName) {
        mPreferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static PreferencesUtil getInstance(Context context) {
        return getInstance(context, DEFAULT_FILE);
    }

    public static PreferencesUtil getInstance(Context context, String fileName) {
        return new PreferencesUtil(context, fileName);
    }

    public String getString(String key) {
        // A missing key reads as "".
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
    }

    public long getLong(String key) {
        // 0 when the key is absent; this getter takes no other default.
        return mPreferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).commit();
    }

    public void remove(String key) {
        // Removing a key that is not there still commits and leaves the file unchanged.
        mPreferences.edit().remove(key).commit();
    }

    public void clearPreference() {
        // Wipes every key of this wrapper's file only; other files keep their values.
        mPreferences.edit().clear().commit();
    }

    /** An editor for several puts; the caller commits it. */
    public SharedPreferences.Editor getEdit() {
        // Nothing is written until the caller calls commit() or apply() on the returned editor;
        // otherwise its puts are lost.
        return mPreferences.edit();
    }
}
