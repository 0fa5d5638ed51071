// Stand-in for the Baidu map SDK (a renderer): nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Empty here, unlike the real SDK, which sets up its map engine before any MapView is used.
     */
    public static void initialize(Context context) {
    }
}
