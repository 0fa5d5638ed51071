/*
 * Static helpers with no state of their own. The city methods take the file name from
 * OrderUtils.getSPFileName on every call, so whatever that returns at the time decides which file
 * is read or written. Cities are written as fastjson text through SPManager and read back through
 * getCity, which never returns null.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Adapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.constant.BuildConfig;
import com.velralio.android.youfang.mvp.data.storage.SPManager;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.presentation.utils.OrderUtils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Shared helpers of the youfang screens: emptiness checks, plug-in mode, screen width, toasts and
 * the located and last cities, kept as City JSON in the sale channel's preferences file.
 */
public class YouFangUtils {
    /**
     * Keys inside the file named by getSPFileName; they are public so other code can reach the
     * same entries.
     */
    public static final String SP_KEY_LOCATED_CITY = "located_city";
    public static final String SP_KEY_LAST_CITY = "last_city";

    /** null, an empty text, collection, map or array, or an adapter without rows. */
    public static boolean isEmpty(Object obj) {
        // The checks run in order: a String is judged by its length, so "" is empty but " " is
        // not. An empty int[] is empty. Any other object, such as a number or an entity, counts as
        // not empty.
        if (obj == null) {
            return true;
        } else if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        } else if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        } else if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        } else if (obj.getClass().isArray()) {
            // Array.getLength also handles primitive arrays, which a cast to Object[] would not.
            return Array.getLength(obj) == 0;
        } else if (obj instanceof Adapter) {
            return ((Adapter) obj).getCount() == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /** True when this build runs as a plug-in of the host travel app. */
    public static boolean isPlugin() {
        // Exact, case-sensitive match on BUILD_TYPE; any other value gives false.
        return "plugin".equals(BuildConfig.BUILD_TYPE);
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels of the current display metrics, so it changes with rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String getSPFileName(Context context) {
        return OrderUtils.getSPFileName(context);
    }

    public static String getSaleChannel(Context context) {
        return OrderUtils.getSaleChannel(context);
    }

    public static void saveSaleChannel(Context context, String saleChannel) {
        OrderUtils.saveSaleChannel(context, saleChannel);
    }

    public static void saveLocatedCity(Context context, City city) {
        // The whole City is replaced on every save, under SP_KEY_LOCATED_CITY in the file that
        // getSPFileName names at this moment.
        SPManager.getInstance().writeToPreferences(context, getSPFileName(context), SP_KEY_LOCATED_CITY, JSON.toJSONString(city));
    }

    /** The located city, or an empty City when none was saved. */
    public static City getLocatedCity(Context context) {
        return getCity(context, SP_KEY_LOCATED_CITY);
    }

    /** The city last searched, or an empty City when none was saved. */
    public static City getLastCityFromSP(Context context) {
        return getCity(context, SP_KEY_LAST_CITY);
    }

    private static City getCity(Context context, String key) {
        String json = SPManager.getInstance().getStringFromPreferences(context, getSPFileName(context), key);
        // SPManager returns "" for an absent key, so the isEmpty check is what catches a city that
        // was never saved.
        City city = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, City.class);
        // Falling back to new City() lets callers use the result without a null check; its fields
        // then hold what City's constructor gives.
        return city != null ? city : new City();
    }
}
