/*
 * Maps a facility id to a drawable resource looked up by the name icon_facility_<id> at runtime.
 */
package com.velralio.android.youfang.mvp.presentation.product.facilities;

import android.content.Context;

public class GetFacilitiesDrawable {
    public static int getResId(Context context, String id) {
        // An id of "-1" is shown with the drawable for id "1".
        if (id.equals("-1")) {
            id = "1";
        }
        String imgname = "icon_facility_" + id;
        int resId = context.getResources().getIdentifier(imgname, "drawable", "com.velralio.android.youfang");
        // getIdentifier returns 0 when no drawable of that name exists in the
        // com.velralio.android.youfang package, so an unmatched id such as "999" gets
        // icon_facility_default.
        if (resId <= 0) {
            resId = context.getResources().getIdentifier("icon_facility_default", "drawable", "com.velralio.android.youfang");
        }
        return resId;
    }
}
