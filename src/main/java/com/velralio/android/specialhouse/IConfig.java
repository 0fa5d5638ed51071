package com.velralio.android.specialhouse;

import android.content.Context;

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
    public static final long GROUPON_CITY_DISTRICTDATA_UPDATEPERIOD = 2880 * 60 * 1000;
    public static final int NETWORK_TIMEOUT = 15 * 1000;// 网络超时时间
    public static final int SCREEN_RELEASE_TIME = 500;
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

    private static Properties loadServerProp(Context ctx, int resid) {
        Properties props = new Properties();

        InputStream inputStream = ctx.getResources().openRawResource(resid);
        try {
            props.load(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return props;
    }

}
