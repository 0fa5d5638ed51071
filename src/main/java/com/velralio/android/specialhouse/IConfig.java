/*
 * Holds app-wide switches and timing values, and loads the server addresses and the API key at
 * start-up. initServerUrl reads a raw properties resource chosen by the caller and splits its
 * three entries between Config and PAYMENT_URL. initMapiKey reads manifest meta-data. Neither
 * method throws on a missing or unreadable source; both fall back to empty strings, so callers
 * must treat an empty URL or key as not configured.
 */
package com.velralio.android.specialhouse;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class IConfig {

    public static final boolean DEBUG_ON = true;
    public static final boolean COUNTLY_ON = true;
    public static final boolean AUTO_TEST_ON = false;

    // 大于此时间（毫秒）进行数据更新
    public static final long CITY_DISTRICTDATA_UPDATEPERIOD = 10 * 60 * 1000;
    public static final long CITY_FILTERDATA_UPDATEPERIOD = 10 * 60 * 1000;
    /**
     * 2880 * 60 * 1000 is 172,800,000 ms, which is forty-eight hours. The product is computed in
     * int before it is widened to long, so raising the minute factor past about 35,791 would
     * overflow.
     */
    public static final long GROUPON_CITY_DISTRICTDATA_UPDATEPERIOD = 2880 * 60 * 1000;
    public static final int NETWORK_TIMEOUT = 15 * 1000;// 网络超时时间
    public static final int SCREEN_RELEASE_TIME = 500;
    /**
     * Unlike the settings around it this is not final, so it can be changed at run time. It starts
     * equal to COMPRESS_GZIP.
     */
    public static String DEFAULT_COMPRESS = "gzip";
    public static final String COMPRESS_GZIP = "gzip";
    public static final String COMPRESS_LZSS = "lzss";
    public static final boolean COMPRESS_NETWORK_DATA = true;

    public static final boolean MANAGE_ACTIVITYSTACK_MANUALLY = true; //判断是否手动管理ActivityStack

    public static final boolean CLICKABLE_MONKEY_ADS = true; // 是否应用点击型广告

    public static final int APARTMENT_CHECKIN_CHECKOUT_DAYS = 7; //公寓默认checkout和checkin相隔的天数
    public static final int WRITE_LOG_TO_WHERE = 3;

    public final static String KEY_MAPI_ROOT_URL = "MAPI_ROOT_URL";
    public final static String KEY_PAYMENT_ROOT_URL = "PAYMENT_ROOT_URL";
    public final static String KEY_IMG_UPLOAD_ROOT_URL = "IMG_UPLOAD_ROOT_URL";

    /**
     * Empty until initServerUrl runs, and stays empty when the properties have no PAYMENT_ROOT_URL
     * entry.
     */
    public static String PAYMENT_URL = "";

    /**
     * Reads the server properties (raw server_test, server_gray or server_online) and puts their
     * addresses in force: the API root, the payment root and the image upload root.
     */
    public static void initServerUrl(Context ctx, int resid) {
        // If loading fails, the Properties come back empty or partly filled, and each value below
        // that is absent becomes an empty string.
        Properties props = loadServerProp(ctx, resid);
        Config.setServerUrl(props.getProperty(KEY_MAPI_ROOT_URL, ""));
        PAYMENT_URL = props.getProperty(KEY_PAYMENT_ROOT_URL, "");
        Config.SERVER_UPLOAD_URL = props.getProperty(KEY_IMG_UPLOAD_ROOT_URL, "");
    }

    /**
     * The mapi key from the manifest meta-data MAPI_KEY_TEST (test server) or MAPI_KEY; empty
     * when it is not there.
     */
    public static String initMapiKey(Context ctx, boolean test) {
        String key = null;
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                // The test flag picks MAPI_KEY_TEST. In either case a missing entry leaves key
                // null, which is turned into an empty string below.
                key = appInfo.metaData.getString(test ? "MAPI_KEY_TEST" : "MAPI_KEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return key == null ? "" : key;
    }

    private static Properties loadServerProp(Context ctx, int resid) {
        Properties props = new Properties();

        InputStream inputStream = ctx.getResources().openRawResource(resid);
        try {
            // An IOException is only logged. Whatever was loaded before the error is still
            // returned.
            props.load(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return props;
    }

}
