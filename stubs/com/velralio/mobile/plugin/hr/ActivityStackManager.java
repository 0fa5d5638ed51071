// Stand-in for the plug-in host's activity stack (host app): the app runs on its own, so there is
// no host stack to tell.
package com.velralio.mobile.plugin.hr;

public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void onActivityFinish(String pluginPackage, String activityClassName, int code) {
    }
}
