/*
 * Caches one city's district list as a string with its update time, keyed by city name in the
 * city_districts table; fromCursor fills it from a row by position and save2Database inserts or
 * updates it.
 */
package com.velralio.android.specialhouse.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CityDistrict {

	public String m_city;			// 城市名称
	public long m_lastModified;		// 最后一次更新时间
	public String m_data;			// 城市的所有行政区列表

	/**
	 * 从Cursor中获取数据
	 * @param cursor
	 */
	public void fromCursor(Cursor cursor) {
		m_city = cursor.getString(1);
		m_lastModified = cursor.getLong(2);
		m_data = cursor.getString(3);
	}
	
	/**
	 * 保存或更新到数据库
	 * @param db
	 * @param forInsert true 插入，false 更新
	 */
	public void save2Database(SQLiteDatabase db, boolean forInsert) {
		ContentValues values = new ContentValues();
		values.put("city", m_city);
		values.put("last_modified", m_lastModified);
		values.put("data", m_data);
		if (forInsert) {
			db.insert("city_districts", null, values);
		} else {
			// Only the row whose city column equals m_city is updated, so m_city must be set
			// first.
			db.update("city_districts", values, "city=?", new String[] {m_city});
		}
	}
}
