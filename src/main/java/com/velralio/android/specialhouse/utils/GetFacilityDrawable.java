/*
 * Finds drawable resource ids by name at runtime, building the name from the item's type and id. A
 * missing icon falls back to the type's default icon.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;

/**
 * Icons of the filter page's items, looked up by name. Type "3" (facilities) uses
 * icon_facility_&lt;id&gt; and, for a selected item, icon_facility_&lt;id&gt;_orange; other types use
 * icon_filter_&lt;type&gt;_&lt;id&gt;.
 */
public class GetFacilityDrawable {

    /**
     * The item's icon; the type's default icon when there is none.
     */
    public static int getResId(Context context, String type, String id) {
        int resId = find(context, getPrefix(type) + id);
        // getIdentifier returns 0 when no drawable has that name. Example: type "2", id "5" tries
        // icon_filter_2_5 and then icon_filter_2_default. If the default is missing too, the
        // result is 0.
        return resId > 0 ? resId : find(context, getPrefix(type) + "default");
    }

    /**
     * The selected (orange) icon; the plain icon when there is no orange one.
     */
    public static int getOrangeResId(Context context, String type, String id) {
        int resId = find(context, getPrefix(type) + id + "_orange");
        // Falls back through getResId, so a missing orange icon can still end at the default icon.
        return resId > 0 ? resId : getResId(context, type, id);
    }

    private static int find(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private static String getPrefix(String type) {
        // Example: type "3" with id "7" gives icon_facility_7, while type "1" with id "7" gives
        // icon_filter_1_7.
        return "3".equals(type) ? "icon_facility_" : "icon_filter_" + type + "_";
    }
}
