// Stand-in for the LPS event tracker (analytics, an outside service): keeps its configuration and
// records nothing.
package com.velralio.lps.countly;

import com.velralio.lps.countly.utils.LPSCountlyConfig;

public class LPSCountly {
    private static LPSCountlyConfig config;

    public static boolean isInit() {
        return config != null;
    }

    public static void init(LPSCountlyConfig countlyConfig) {
        config = countlyConfig;
    }

    public static LPSCountlyConfig getConfig() {
        return config;
    }

    public static void recordShowEvent(String pageId) {
    }

    public static void recordClickEvent(String pageId, String spotId) {
    }

    public static void recordClickEvent(String pageId, String spotId, boolean sendImmediately) {
    }

    public static void sendEventImmediately() {
    }
}
