/*
 * Keeps the latest captured requests in memory and drives the floating NetSpotWindowManager
 * window. Each start intent may carry a NetSpot to append and a show_type saying whether to show,
 * hide or toggle the window. The list is pushed to the window whenever a show succeeds or the
 * window is already up. Destroying the service stops the window manager.
 */
package com.galdeto.netspot;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class NetSpotService extends Service {

    public static final int TYPE_SHOW = 1;
    public static final int TYPE_HIDE = 2;
    public static final int TYPE_TOGGLE = 3;
    public static final String SHOW_TYPE = "show_type";
    public static final String NET_SPOT_ITEM = "net_spot_item";

    private static final String TAG = "NetSpotService";
    /**
     * In memory only, so it is lost when the service is destroyed. onStartCommand keeps it to at
     * most 20 entries.
     */
    private List<NetSpotDBHelper.NetSpot> list = new ArrayList<>();

    public NetSpotService() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            NetSpotDBHelper.NetSpot netSpot = intent.getParcelableExtra(NET_SPOT_ITEM);
            if (netSpot != null) {
                list.add(netSpot);
            }
            // At most one entry is added per intent, so removing the oldest once the size hits 21
            // keeps the list at 20.
            if (list.size() > 20) {
                list.remove(0);
            }
            // A missing extra gives 0, which matches no case. An intent with only a NetSpot
            // records it without refreshing a window that is already showing.
            int showType = intent.getIntExtra(SHOW_TYPE, 0);
            switch (showType) {
                case TYPE_SHOW:
                    if (NetSpotWindowManager.isShowing()) {
                        NetSpotWindowManager.updateNetSpotWindow(list);
                    } else if (NetSpotWindowManager.showNetSpotWindow(getApplicationContext())) {
                        NetSpotWindowManager.updateNetSpotWindow(list);
                    }
                    break;
                case TYPE_HIDE:
                    if (NetSpotWindowManager.isShowing()) {
                        NetSpotWindowManager.hideNetSpotWindow();
                    }
                    break;
                case TYPE_TOGGLE:
                    // Toggle hides a visible window, or shows a hidden one and fills it with the
                    // current list.
                    if (NetSpotWindowManager.isShowing()) {
                        NetSpotWindowManager.hideNetSpotWindow();
                    } else if (NetSpotWindowManager.showNetSpotWindow(getApplicationContext())) {
                        NetSpotWindowManager.updateNetSpotWindow(list);
                    }
                default:
                    break;
            }
        }
        // The default result lets the system restart the service. A restart can deliver a null
        // intent, which the check above skips.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetSpotWindowManager.stop();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so clients interact only through start intents.
        return null;
    }
}
