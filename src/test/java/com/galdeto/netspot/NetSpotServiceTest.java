/*
 * Drives NetSpotService the way its host does, with start intents that carry a recorded request
 * and a show type, and checks the overlay window the service adds to the window manager. Each
 * start call sends a fresh start id and then runs the main looper, so the service's posted work
 * has finished before anything is checked. windows() reads the views the shadowed window manager
 * holds, and overlayTexts lays the single overlay out on a fixed screen before it collects the
 * texts. The service controller is created for each test instance and destroyed in tearDown.
 */
package com.galdeto.netspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** The network inspector, started by intent as its host starts it: request items and show_type. */
@RunWith(RobolectricTestRunner.class)
public class NetSpotServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A new controller for each test instance, already past onCreate; start ids count up from 1
     * through startId.
     */
    private final ServiceController<NetSpotService> service = Robolectric.buildService(NetSpotService.class).create();
    private int startId;

    @Test
    public void twoRequestsAreListedInTheOverlayThenHidden() throws Exception {
        // Show type 0 only records the request and adds no window; the overlay appears with the
        // TYPE_SHOW start that follows.
        start(item("http://127.0.0.1:18080/house/searchListNew?req=1", "GET", 200), 0);
        start(item("http://127.0.0.1:18080/suggest/houseSuggestV", "POST", 500), NetSpotService.TYPE_SHOW);
        List<String> rows = overlayTexts();
        // Rows come after the two bar buttons, oldest first, and end in host and path (no port, no
        // query) followed by method and status.
        assertTrue(rows.toString(), rows.get(2).endsWith("\n127.0.0.1/house/searchListNew\nGET 200"));
        assertTrue(rows.toString(), rows.get(3).endsWith("\n127.0.0.1/suggest/houseSuggestV\nPOST 500"));
        assertEquals(4, rows.size()); // the bar's two buttons, then one row per item

        start(null, NetSpotService.TYPE_HIDE);
        assertEquals(0, windows().size());

        // the helper stores an item as a row of its table
        NetSpotDBHelper db = NetSpotDBHelper.getInstance(app, "netspot.db");
        db.insert(item("http://127.0.0.1:18080/city/getCityList", "GET", 200));
        Cursor c = db.getReadableDatabase().rawQuery("select request_method, status_code, request_url from NetSpot", null);
        assertTrue(c.moveToFirst());
        assertEquals("GET 200 http://127.0.0.1:18080/city/getCityList", c.getString(0) + " " + c.getInt(1) + " " + c.getString(2));
        c.close();
    }

    @Test
    public void toggleShowsTheTwentyNewestAndHidesAgain() throws Exception {
        for (int i = 1; i <= 21; i++) {
            start(item("http://127.0.0.1:18080/p" + i, "GET", 200), 0);
        }
        assertEquals(0, windows().size());
        // The service must accept a start without an intent; the toggle below must still produce
        // exactly one window.
        service.get().onStartCommand(null, 0, ++startId); // a restart by the system brings no intent
        start(null, NetSpotService.TYPE_TOGGLE);
        List<String> rows = overlayTexts();
        // With 21 recorded and only 20 kept, p1 is gone and p2 is the first row after the bar.
        assertTrue(rows.toString(), rows.get(2).contains("/p2\n")); // the oldest kept, p1 dropped
        assertEquals(20, find(windows().get(0), NetSpotView.class).getAdapter().getItemCount());
        start(null, NetSpotService.TYPE_TOGGLE);
        assertEquals(0, windows().size());
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    private void start(NetSpotDBHelper.NetSpot item, int showType) {
        Intent intent = new Intent(app, NetSpotService.class).putExtra(NetSpotService.SHOW_TYPE, showType);
        if (item != null) {
            intent.putExtra(NetSpotService.NET_SPOT_ITEM, item);
        }
        // ++startId gives every start a new id, as the system would.
        service.withIntent(intent).startCommand(0, ++startId);
        // Runs what the service posted to the main looper, so its window is added or removed
        // before the caller looks.
        ShadowLooper.idleMainLooper();
    }

    private static NetSpotDBHelper.NetSpot item(String url, String method, int status) {
        NetSpotDBHelper.NetSpot spot = new NetSpotDBHelper.NetSpot();
        spot.request_url = url;
        spot.request_method = method;
        spot.status_code = status;
        spot.start_ts = System.currentTimeMillis();
        // Start and end timestamps are always 35 ms apart.
        spot.end_ts = spot.start_ts + 35;
        return spot;
    }

    /**
     * Depth-first search that returns the first view of the type, including the view itself; null
     * when nothing matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The overlay's texts: its bar, then its request rows, laid out on a 1080 x 1920 screen. */
    private List<String> overlayTexts() throws Exception {
        assertEquals(1, windows().size());
        View window = windows().get(0);
        // Measuring and laying out on a 1080 by 1920 screen lets the window create and place its
        // row views before their texts are read.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        return Screens.texts(window);
    }
}
