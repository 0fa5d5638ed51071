// Stand-in for the host app's globals (host app): the application context, given by init at start.
package com.dp.android.elong;

import android.content.Context;

public class Globals {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
