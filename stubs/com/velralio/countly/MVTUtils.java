// Stand-in for the A/B-test and event analytics library (an outside service): records nothing; no experiment is
// loaded, so every lookup falls back to its default.
package com.velralio.countly;

import com.velralio.countly.bean.Event;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.countly.net.MvtConfigResp;

import java.util.List;

public class MVTUtils {
    private static final MvtConfigResp CONFIG = new MvtConfigResp();

    public static MvtConfigResp getConfig() {
        return CONFIG;
    }

    public static String getMvtValue(String actId) {
        return null;
    }

    public static List<MvtConfigResp.MvtConfigItem> getMvtVarList(String actId) {
        return null;
    }

    public static void recordShowEvent(Event event) {
    }

    public static void recordClickEvent(Event event) {
    }

    public static void recordInfoEvent(InfoEvent event) {
    }
}
