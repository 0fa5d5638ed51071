// Stand-in for the LPS event tracker (analytics, an outside service): its settings. Nothing is
// recorded, so nothing is logged and the support ids stay 0.
package com.velralio.lps.countly.utils;

import android.content.Context;

public class LPSCountlyConfig {
    public static class SupportConfig {
        public int getActivityId() {
            return 0;
        }

        public int getOFId() {
            return 0;
        }
    }

    private final String serverUrl;
    private final int clientType;
    private final SupportConfig supportConfig = new SupportConfig();

    public LPSCountlyConfig(Context context, String serverUrl, int clientType) {
        this.serverUrl = serverUrl;
        this.clientType = clientType;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /** true: collect events, false: collect none; this stand-in collects none either way. */
    public void setCountlyOn(boolean countlyOn) {
    }

    public boolean isLog() {
        return false;
    }

    public int getClientType() {
        return clientType;
    }

    public int getProductLine() {
        return 0;
    }

    public SupportConfig getSupportConfig() {
        return supportConfig;
    }
}
