/*
 * Stores captured HTTP exchanges in a single SQLite table through a process-wide helper. NetSpot
 * is the record. It travels between components as a Parcelable, and toContentValues turns it into
 * a row keyed by the names in NetSpotColumns. Those same names build the CREATE TABLE statement.
 * The table is created the first time a writable database is opened, which insert triggers.
 */
package com.galdeto.netspot;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;

public class NetSpotDBHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "NetSpot";
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file. It calls
     * onCreate only for a new file and onUpgrade when this number is higher.
     */
    public static final int DATABASE_VERSION = 1;
    private Context mContext;
    /**
     * Single shared helper, created lazily under the class lock in getInstance.
     */
    private static NetSpotDBHelper sInstance;

    /**
     * Only the first call's context and name are used. Later calls return that same helper
     * whatever name they pass.
     */
    public synchronized static NetSpotDBHelper getInstance(Context context, String DATABASE_NAME) {
        if (sInstance == null) {
            sInstance = new NetSpotDBHelper(context, DATABASE_NAME);
        }
        return sInstance;
    }

    private NetSpotDBHelper(Context context, String DATABASE_NAME) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createNetSpotTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    private void createNetSpotTable(SQLiteDatabase db) {
        // The _id column autoincrements, so each inserted row gets a fresh, increasing id. Columns
        // declared long get SQLite's numeric affinity and still hold the timestamps as integers.
        String tableSql = " (" +
                "_id" + " integer primary key autoincrement, " +
                NetSpotColumns.REQUEST_URL + " text, " +
                NetSpotColumns.REQUEST_METHOD + " text, " +
                NetSpotColumns.STATUS_CODE + " integer, " +
                NetSpotColumns.START_TS + " long, " +
                NetSpotColumns.END_TS + " long, " +
                NetSpotColumns.REQUEST_HEADERS + " text, " +
                NetSpotColumns.REQUEST_BODY + " text," +
                NetSpotColumns.RESPONSE_HEADERS + " text," +
                NetSpotColumns.RESPONSE_BODY + " text" +
                ");";
        // The statement has no "if not exists", so it relies on onCreate running only once per
        // database file.
        db.execSQL("create table " + TABLE_NAME + tableSql);
    }

    public void insert(NetSpot netSpot){
        ContentValues contentValues = netSpot.toContentValues();
        // The first call opens the database and runs onCreate if needed. SQLiteDatabase.insert
        // returns -1 on failure, and the result is not passed back to the caller.
        getWritableDatabase().insert(TABLE_NAME,null,contentValues);
    }

    /**
     * One captured request and response. Its fields map one-to-one onto table columns and Parcel
     * entries.
     */
    public static class NetSpot implements Parcelable {
        public String request_url;
        public String request_method;
        public int status_code;
        public String request_headers;
        /**
         * Kept as raw bytes, unlike the response body. Put into a text column, a byte array is
         * stored by SQLite as a blob.
         */
        public byte[] request_body;
        public String response_headers;
        public String response_body;
        public long start_ts;
        public long end_ts;

        public NetSpot() {
        }


        /**
         * Reads fields in exactly the order writeToParcel writes them. Reordering either side
         * alone would shift values into the wrong fields.
         */
        public NetSpot(Parcel in) {
            request_url = in.readString();
            request_method = in.readString();
            status_code = in.readInt();
            request_headers = in.readString();
            // A null array written by writeByteArray comes back as null here.
            request_body = in.createByteArray();
            response_headers = in.readString();
            response_body = in.readString();
            start_ts = in.readLong();
            end_ts = in.readLong();
        }

        /**
         * Required by Parcelable, so that getParcelableExtra in NetSpotService can rebuild a
         * NetSpot from an Intent.
         */
        public static final Creator<NetSpot> CREATOR = new Creator<NetSpot>() {
            @Override
            public NetSpot createFromParcel(Parcel in) {
                return new NetSpot(in);
            }

            @Override
            public NetSpot[] newArray(int size) {
                return new NetSpot[size];
            }
        };

        public ContentValues toContentValues(){
            // Keys are the NetSpotColumns names. _id is left out so SQLite assigns it, and null
            // strings become SQL NULL.
            ContentValues contentValues = new ContentValues();
            contentValues.put(NetSpotColumns.REQUEST_URL,request_url);
            contentValues.put(NetSpotColumns.REQUEST_METHOD,request_method);
            contentValues.put(NetSpotColumns.STATUS_CODE,status_code);
            contentValues.put(NetSpotColumns.REQUEST_HEADERS,request_headers);
            contentValues.put(NetSpotColumns.REQUEST_BODY,request_body);
            contentValues.put(NetSpotColumns.RESPONSE_HEADERS,response_headers);
            contentValues.put(NetSpotColumns.RESPONSE_BODY,response_body);
            contentValues.put(NetSpotColumns.START_TS,start_ts);
            contentValues.put(NetSpotColumns.END_TS,end_ts);
            return contentValues;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the contract that the Parcel constructor follows.
            dest.writeString(request_url);
            dest.writeString(request_method);
            dest.writeInt(status_code);
            dest.writeString(request_headers);
            dest.writeByteArray(request_body);
            dest.writeString(response_headers);
            dest.writeString(response_body);
            dest.writeLong(start_ts);
            dest.writeLong(end_ts);
        }

        @Override
        public String toString() {
            // Only URL, method, status and timestamps appear. Headers and bodies are left out of
            // the text.
            return "NetSpot{" +
                    "request_url='" + request_url + '\'' +
                    ", request_method='" + request_method + '\'' +
                    ", status_code=" + status_code +
                    "', start_ts=" + start_ts +
                    ", end_ts=" + end_ts +
                    '}';
        }
    }

    /**
     * Column names shared by the CREATE TABLE statement and toContentValues, so both stay in step.
     */
    public static class NetSpotColumns {
        public static final String REQUEST_URL = "request_url";
        public static final String REQUEST_METHOD = "request_method";
        public static final String STATUS_CODE = "status_code";
        public static final String START_TS = "start_ts";
        public static final String END_TS = "end_ts";
        public static final String REQUEST_HEADERS = "request_headers";
        public static final String REQUEST_BODY = "request_body";
        public static final String RESPONSE_HEADERS = "response_headers";
        public static final String RESPONSE_BODY = "response_body";

    }
}
