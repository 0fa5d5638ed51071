/*
 * Caches per-city district data in a static map backed by the city_districts table of elong.db,
 * and keeps all-city and hot-city JSON in their own tables. loadCache fills the map from the
 * database, triggered on demand by getCityDistricts and cacheCityDistrict. Reads honour a
 * 10-minute freshness window, and the two cache methods rewrite an entry only when it is missing
 * or older than their threshold, updating both the map and the table. Each database access opens a
 * new DatabaseHelper at version 2 and closes the database afterwards.
 */
package com.velralio.android.specialhouse.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velralio.android.specialhouse.db.DatabaseHelper;
import com.velralio.android.specialhouse.entity.AllCityCache;
import com.velralio.android.specialhouse.entity.HotCityCache;

import java.util.HashMap;

public class CacheHelper {

    /**
     * In-memory copy of city_districts keyed by city name; each entry holds the data and the time
     * it was last written.
     */
    private static HashMap<String, CityDistrict> s_cityDistricts = new HashMap<String, CacheHelper.CityDistrict>();

    /**
     * Reads every row of city_districts into the map; a city found in several rows ends with the
     * last row read, and existing entries are kept rather than the map being replaced. Errors
     * while reading rows are printed and swallowed, leaving what was loaded so far, and the cursor
     * and database are closed either way.
     */
    public static final void loadCache(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, "elong.db", null,
                2);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "SELECT * FROM city_districts";
        Cursor cursor = db.rawQuery(sql, null);

        if (s_cityDistricts == null) {
            s_cityDistricts = new HashMap<String, CacheHelper.CityDistrict>();
        }

        try {
            boolean hasData = cursor.moveToFirst();
            if (hasData) {
                // The current row is stored before isLast is checked, so a single-row result is
                // still loaded once.
                while (true) {
                    CityDistrict district = new CityDistrict();
                    district.fromCursor(cursor);
                    s_cityDistricts.put(district.m_city, district);

                    if (cursor.isLast()) {
                        break;
                    } else {
                        cursor.moveToNext();
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }
    }

    /**
     * Returns the data only if it was written less than 10 minutes (600,000 ms) ago: written 9
     * minutes ago returns it, while 11 minutes ago or an unknown city gives null. An empty map is
     * filled from the database first.
     */
    public static final String getCityDistricts(Context context, String city) {
        if (s_cityDistricts == null || s_cityDistricts.size() == 0) {
            loadCache(context);
        }

        if (s_cityDistricts != null && s_cityDistricts.containsKey(city)) {
            CityDistrict district = s_cityDistricts.get(city);

            if ((System.currentTimeMillis() - district.m_lastModified) < 10 * 60 * 1000) {
                return district.m_data;
            }
        }

        return null;
    }

    /**
     * Writes only when the city has no entry or its entry is over 10 minutes old; a call within 10
     * minutes of the last write keeps the old data and discards the new. isNew chooses between
     * inserting a row and updating the row for that city.
     */
    public static final void cacheCityDistrict(Context context, String city, String data) {
        // Unlike getCityDistricts, this loads only when the map is null, not when it is merely
        // empty.
        if (s_cityDistricts == null) {
            loadCache(context);
        }

        boolean needUpdate = false;

        if (s_cityDistricts.containsKey(city)) {
            long duration = System.currentTimeMillis()
                    - s_cityDistricts.get(city).m_lastModified;

            needUpdate = duration > 10 * 60 * 1000;
        } else {
            needUpdate = true;
        }

        if (needUpdate) {
            boolean isNew = false;
            CityDistrict district = s_cityDistricts.get(city);

            if (district == null) {
                isNew = true;
                district = new CityDistrict();
            }

            district.m_city = city;
            district.m_data = data;
            district.m_lastModified = System.currentTimeMillis();
            s_cityDistricts.put(city, district);

            DatabaseHelper dbHelper = new DatabaseHelper(context,
                    "elong.db", null, 2);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            if (db != null) {
                district.save2Database(db, isNew);
                db.close();
            }
        }
    }

    /**
     * Same write path as cacheCityDistrict but with a 48-hour threshold (48*60*60*1000 =
     * 172,800,000 ms, within int range). It never loads the database itself, so insert versus
     * update depends on the map already holding that city.
     */
    public static final void cacheGrouponCityDistrict(Context context, String city, String data) {
        boolean needUpdate = false;

        if (s_cityDistricts.containsKey(city)) {
            long duration = System.currentTimeMillis() - s_cityDistricts.get(city).m_lastModified;

            if (duration > 48 * 60 * 60 * 1000) {
                needUpdate = true;
            }
        } else {
            needUpdate = true;
        }

        if (needUpdate) {
            boolean isNew = false;
            CityDistrict district = s_cityDistricts.get(city);

            if (district == null) {
                isNew = true;
                district = new CityDistrict();
            }

            district.m_city = city;
            district.m_data = data;
            district.m_lastModified = System.currentTimeMillis();
            s_cityDistricts.put(city, district);

            DatabaseHelper dbHelper = new DatabaseHelper(context,
                    "elong.db", null, 2);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            if (db != null) {
                district.save2Database(db, isNew);
                db.close();
            }
        }
    }

    /**
     * Opens elong.db with the city list table (one row: _id, last_modified, data), creating the
     * table on first use.
     */
    private static SQLiteDatabase openCityListDb(Context context, String table) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, "elong.db", null, 2);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The table name is concatenated into the SQL, so only the fixed table names used in this
        // class should be passed.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, last_modified DECIMAL, data TEXT);");
        return db;
    }

    /**
     * The cached all-cities JSON, or null when nothing is cached.
     */
    public static final String getAllCitiesData(Context context) {
        SQLiteDatabase db = openCityListDb(context, "all_cities");
        Cursor cursor = db.rawQuery("SELECT * FROM all_cities", null);
        try {
            // Only the first row is read; an empty table gives null.
            if (cursor.moveToFirst()) {
                AllCityCache cache = new AllCityCache();
                cache.fromCursor(cursor);
                return cache.mData;
            }
            return null;
        } finally {
            cursor.close();
            db.close();
        }
    }

    /**
     * Stores the all-cities JSON, replacing what was cached.
     */
    public static final void cacheAllCities(Context context, String data) {
        SQLiteDatabase db = openCityListDb(context, "all_cities");
        Cursor cursor = db.rawQuery("SELECT * FROM all_cities", null);
        // isNew is true when the table has no row yet; the cursor is closed before saving, and the
        // flag tells save2Database how to write.
        boolean isNew = !cursor.moveToFirst();
        cursor.close();
        AllCityCache cache = new AllCityCache();
        cache.mLastModified = System.currentTimeMillis();
        cache.mData = data;
        cache.save2Database(db, isNew);
        db.close();
    }

    /**
     * The cached hot-cities JSON, or null when nothing is cached.
     */
    public static final String getHotCitiesData(Context context) {
        SQLiteDatabase db = openCityListDb(context, "hot_cities");
        Cursor cursor = db.rawQuery("SELECT * FROM hot_cities", null);
        try {
            if (cursor.moveToFirst()) {
                HotCityCache cache = new HotCityCache();
                cache.fromCursor(cursor);
                return cache.mData;
            }
            return null;
        } finally {
            cursor.close();
            db.close();
        }
    }

    /**
     * Stores the hot-cities JSON, replacing what was cached.
     */
    public static final void cacheHotCities(Context context, String data) {
        SQLiteDatabase db = openCityListDb(context, "hot_cities");
        Cursor cursor = db.rawQuery("SELECT * FROM hot_cities", null);
        // Same empty-table check as cacheAllCities, deciding the flag passed to save2Database.
        boolean isNew = !cursor.moveToFirst();
        cursor.close();
        HotCityCache cache = new HotCityCache();
        cache.mLastModified = System.currentTimeMillis();
        cache.mData = data;
        cache.save2Database(db, isNew);
        db.close();
    }

    private static class CityDistrict {
        String m_city;
        long m_lastModified;
        String m_data;

        /**
         * Reads columns by position (1 city, 2 last_modified, 3 data), so it depends on the
         * table's column order under SELECT *; column 0 is not read.
         */
        public void fromCursor(Cursor cursor) {
            m_city = cursor.getString(1);
            m_lastModified = cursor.getLong(2);
            m_data = cursor.getString(3);
        }

        public void save2Database(SQLiteDatabase db, boolean isNew) {
            ContentValues values = new ContentValues();
            values.put("city", m_city);
            values.put("last_modified", m_lastModified);
            values.put("data", m_data);

            // A new city is inserted; otherwise the update matches on city, so every row with that
            // city name is overwritten.
            if (isNew) {
                db.insert("city_districts", null, values);
            } else {
                db.update("city_districts", values, "city=?",
                        new String[] { m_city });
            }
        }
    }
}
