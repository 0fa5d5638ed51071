/*
 * Wraps one private preferences file, opened through the application context in the constructor.
 * Every instance reads and writes the same store, and every save commits at once, so the next get
 * sees it. Missing keys read as "" for strings, and as false or the given default for booleans.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account's private SharedPreferences file ("specialhouse_account_data"); search history of
 * the old search screen is kept there too.
 */
public class PreferencesHelper {
    private static final String FILE_NAME = "specialhouse_account_data";

    private final SharedPreferences mPreferences;

    public PreferencesHelper(Context context) {
        // Any number of instances may exist; they all share the framework's single
        // SharedPreferences object for this name.
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void saveString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void saveLong(String key, long value) {
        mPreferences.edit().putLong(key, value).commit();
    }

    public void clear() {
        // Removes every key in the file, including keys written through other instances.
        mPreferences.edit().clear().commit();
    }
}
