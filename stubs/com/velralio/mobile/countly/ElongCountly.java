// Stand-in for the host app's analytics (an outside service): records nothing.
package com.velralio.mobile.countly;

import java.util.Map;

public class ElongCountly {
    public static void recordShowEvent(Map<String, Object> segmentation) {
    }

    public static void recordClickEvent(Map<String, Object> segmentation) {
    }

    public static void recordInfoEvent(Map<String, Object> segmentation) {
    }
}
