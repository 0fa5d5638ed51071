/*
 * Caches the whole city list as one JSON string with its update time, read from a cursor row and
 * written to the all_cities table by insert or update.
 */
package com.velralio.android.specialhouse.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 所有城市列表缓存
 * 
 *
 */
public class AllCityCache {

	public long mLastModified;	// 最后一次更新时间
	public String mData;		// 具体的json字符串

	/**
	 * 从Cursor中获取数据
	 * 
	 * @param cursor
	 */
	public void fromCursor(Cursor cursor) {
		// Reads by position: column 1 is the update time and column 2 the JSON, while column 0 is
		// not read.
		mLastModified = cursor.getLong(1);
		mData = cursor.getString(2);
	}
	
	/**
	 * 保存或更新到数据库
	 * 
	 * @param db
	 * @param forInsert true 插入，false 更新
	 */
	public void save2Database(SQLiteDatabase db, boolean forInsert) {
		ContentValues values = new ContentValues();
		values.put("last_modified", mLastModified);
		values.put("data", mData);
		if (forInsert) {
			db.insert("all_cities", null, values);
		} else {
			// The where clause and its args are null, so every row of all_cities is updated.
			db.update("all_cities", values, null, null);
		}
	}
}
