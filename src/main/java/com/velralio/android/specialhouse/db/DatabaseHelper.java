/*
 * Opens the SQLite database named in DB and creates or upgrades its two tables, city_districts and
 * message. On first creation onCreate builds both tables. When a version 1 database is opened,
 * onUpgrade adds only the message table, so both paths end with the same two tables.
 */
package com.velralio.android.specialhouse.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * 
	 * @param context
	 * @param name
	 *            数据库名
	 * @param factory
	 *            一般传NULL
	 * @param version
	 *            数据库版本
	 */
	public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Uses DB.DATABASE_NAME and DB.VERSION; raising VERSION is what makes SQLiteOpenHelper call
	 * onUpgrade on an existing database.
	 */
	public DatabaseHelper(Context context) {
		/*
		 * create a new db
		 */
		super(context, DB.DATABASE_NAME, null, DB.VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuffer cityExecStr = new StringBuffer();
		cityExecStr.append("CREATE TABLE IF NOT EXISTS ")
				.append(DB.TABLE_CITY_DISTRICTS)
				.append(" (")
				.append("_id")
				.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
				.append(DB.COL_CITY)
				.append(" TEXT, ")
				.append(DB.COL_LASTMODIFIED)
				.append(" DECIMAL, ")
				.append(DB.COL_DATA)
				.append(" TEXT);");
		// IF NOT EXISTS lets this statement run again without error when the table is already
		// present.
		db.execSQL(cityExecStr.toString());
		
		StringBuffer messageExecStr = new StringBuffer();
		// Message columns are written here as literal names rather than DB constants, so renaming
		// one means changing both this statement and the one in onUpgrade.
		messageExecStr.append("CREATE TABLE IF NOT EXISTS ")
		.append(DB.TABLE_MESSAGE)
		.append(" (")
		.append("_id")
		.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
		.append("title")
		.append(" TEXT, ")
        .append("content")
        .append(" TEXT, ")
        .append("time")
        .append(" TEXT, ")
		.append("type")
		.append(" INTEGER, ")
        .append("url")
        .append(" TEXT);");

		db.execSQL(messageExecStr.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a version 1 database is upgraded; its city table already exists, so just the
        // message table is added.
        if(oldVersion == 1){
            StringBuffer messageExecStr = new StringBuffer();
            messageExecStr.append("CREATE TABLE IF NOT EXISTS ")
                    .append(DB.TABLE_MESSAGE)
                    .append("(")
                    .append("_id")
                    .append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                    .append("title")
                    .append(" TEXT, ")
                    .append("content")
                    .append(" TEXT, ")
                    .append("time")
                    .append(" TEXT, ")
                    .append("type")
                    .append(" INTEGER, ")
                    .append("url")
                    .append(" TEXT);");

            db.execSQL(messageExecStr.toString());
        }
	}

}
