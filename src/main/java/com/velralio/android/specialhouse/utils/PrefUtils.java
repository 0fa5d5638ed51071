/*
 * Every accessor opens the same private preferences file through the application context and
 * writes with commit(), so a value is on disk when the setter returns and a getter called right
 * after sees it. Flags and counts are stored as primitives. The city, the area list and the search
 * history are stored as fastjson text and parsed back on read; their getters return null or ""
 * when nothing was written. saveSearchHistories reads the current history through
 * getSearchHistories before it writes the new list, so the two work on one key.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.entity.City;
import com.velralio.android.specialhouse.entity.LocationListItem;
import com.velralio.android.specialhouse.entity.RegionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * App state kept between runs in one private SharedPreferences file: new-message flag and counts,
 * push binding, last position and city, area list and search history. clear() wipes at logout what
 * belongs to the account (messages and push binding); the device's position, city and searches stay.
 */
public class PrefUtils {
    /**
     * Changing this name starts a new, empty file, and values saved under the old name are no
     * longer read.
     */
    private static final String FILE_NAME = "specialhouse_pref_data";

    private static final String KEY_HAVE_NEW_MESSAGE = "have_new_message";
    private static final String KEY_NEW_MESSAGE_COUNT = "new_message_count";
    private static final String KEY_LANDLORD_MSG_COUNT = "landlord_msg_count";
    private static final String KEY_TENANT_MSG_COUNT = "tenant_msg_count";
    private static final String KEY_BINDING_PUSH_SERVICE = "is_binding_push_service";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_LAST_POSITION = "last_position";
    private static final String KEY_LAST_SELECTED_CITY = "last_selected_city";
    private static final String KEY_LOCATION_LIST = "location_list";
    private static final String KEY_SEARCH_HISTORIES = "search_histories";

    /**
     * Going through the application context means the lookup does not depend on which Activity or
     * Service is passed; the framework returns one shared SharedPreferences object per file name.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void clear(Context context) {
        // Removes only the message keys and the push-binding flag, in one commit. The client id,
        // last position, city, area list and search history keys stay, so their getters still
        // return the saved values after logout.
        getPreferences(context).edit().remove(KEY_HAVE_NEW_MESSAGE).remove(KEY_NEW_MESSAGE_COUNT)
                .remove(KEY_LANDLORD_MSG_COUNT).remove(KEY_TENANT_MSG_COUNT).remove(KEY_BINDING_PUSH_SERVICE).commit();
    }

    public static void setIfHaveNewMessage(Context context, boolean haveNewMessage) {
        getPreferences(context).edit().putBoolean(KEY_HAVE_NEW_MESSAGE, haveNewMessage).commit();
    }

    /**
     * false until the setter has run, and again after clear().
     */
    public static boolean getIfHaveNewMessage(Context context) {
        return getPreferences(context).getBoolean(KEY_HAVE_NEW_MESSAGE, false);
    }

    public static void setNewMessageCount(Context context, int count) {
        getPreferences(context).edit().putInt(KEY_NEW_MESSAGE_COUNT, count).commit();
    }

    /**
     * 0 both before the first write and after clear(), so callers cannot tell the two apart.
     */
    public static int getNewMessageCount(Context context) {
        return getPreferences(context).getInt(KEY_NEW_MESSAGE_COUNT, 0);
    }

    /** Unread counts of the landlord and of the tenant identity, as last fetched by MessageUtils. */
    public static void setMsgCount(Context context, int landlordCount, int tenantCount) {
        // Both counts go in one edit and one commit, so a reader never sees the new landlord count
        // of this call next to the old tenant count.
        getPreferences(context).edit().putInt(KEY_LANDLORD_MSG_COUNT, landlordCount)
                .putInt(KEY_TENANT_MSG_COUNT, tenantCount).commit();
    }

    /**
     * 0 before setMsgCount has run and after clear().
     */
    public static int getLandlordMsgCount(Context context) {
        return getPreferences(context).getInt(KEY_LANDLORD_MSG_COUNT, 0);
    }

    public static int getTenantMsgCount(Context context) {
        return getPreferences(context).getInt(KEY_TENANT_MSG_COUNT, 0);
    }

    /** Whether the user id and push client id are already bound on the server. */
    public static void setIsBindingPushService(Context context, boolean isBinding) {
        getPreferences(context).edit().putBoolean(KEY_BINDING_PUSH_SERVICE, isBinding).commit();
    }

    /**
     * false after clear(), so the next account starts out as not bound.
     */
    public static boolean getIsBindingPushService(Context context) {
        return getPreferences(context).getBoolean(KEY_BINDING_PUSH_SERVICE, false);
    }

    /**
     * Stored under its own key, which clear() does not remove.
     */
    public static void setClientId(Context context, String clientId) {
        getPreferences(context).edit().putString(KEY_CLIENT_ID, clientId).commit();
    }

    /** HistoryLocation JSON. */
    public static void setLastPosition(Context context, String positionJson) {
        getPreferences(context).edit().putString(KEY_LAST_POSITION, positionJson).commit();
    }

    /**
     * "" when nothing was saved, so callers must check for empty text before they parse it.
     */
    public static String getLastPosition(Context context) {
        return getPreferences(context).getString(KEY_LAST_POSITION, "");
    }

    public static void setLastSelectedCity(Context context, City city) {
        getPreferences(context).edit().putString(KEY_LAST_SELECTED_CITY, JSON.toJSONString(city)).commit();
    }

    /** null when no city was saved. */
    public static City getLastSelectedCity(Context context) {
        // The default is null rather than "" so that an absent key and an empty stored text both
        // reach the isEmpty check, which treats them alike.
        String json = getPreferences(context).getString(KEY_LAST_SELECTED_CITY, null);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, City.class);
    }

    public static void saveLocationList(Context context, List<LocationListItem> locationList) {
        // The whole list is replaced on every call. The stored text is a JSON array that
        // getLocationList parses element by element into LocationListItem.
        getPreferences(context).edit().putString(KEY_LOCATION_LIST, JSON.toJSONString(locationList)).commit();
    }

    /** null when no list was saved. */
    public static List<LocationListItem> getLocationList(Context context) {
        String json = getPreferences(context).getString(KEY_LOCATION_LIST, null);
        return TextUtils.isEmpty(json) ? null : JSON.parseArray(json, LocationListItem.class);
    }

    /** Puts the region first in the stored history; an equal earlier entry is dropped. */
    public static void saveSearchHistories(Context context, RegionResult region) {
        // Example: stored [B, A] and region A. The parsed list is [B, A], remove(A) leaves [B],
        // and A goes in at index 0, giving [A, B]. remove uses RegionResult.equals and drops only
        // the first equal entry. The list has no size limit.
        List<RegionResult> histories = new ArrayList<RegionResult>();
        String json = getSearchHistories(context);
        if (!TextUtils.isEmpty(json)) {
            List<RegionResult> saved = JSON.parseArray(json, RegionResult.class);
            // When parsing yields null, the old entries are not kept and the saved list holds only
            // the new region.
            if (saved != null) {
                histories.addAll(saved);
                histories.remove(region);
            }
        }
        histories.add(0, region);
        getPreferences(context).edit().putString(KEY_SEARCH_HISTORIES, JSON.toJSONString(histories)).commit();
    }

    /** JSON array of RegionResult, or "" when there is no history. */
    public static String getSearchHistories(Context context) {
        return getPreferences(context).getString(KEY_SEARCH_HISTORIES, "");
    }
}
