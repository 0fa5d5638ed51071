/*
 * Helpers for the message and chat tests: fixed user ids and host card numbers from the server's
 * seed data, sign-in as either side, sending a message over HTTP to the local server the way
 * another user's app would, and reading or gesturing on a ListView. rows must lay a list out
 * before row can map an adapter position to a child view, and pullDown calls rows itself for that
 * reason.
 */
package com.velralio.android;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Test helpers for messages and chat: users of the seed, messages sent through the server replacement, list rows. */
public final class Messages {

    /** Seed users: the guest 小雨 and the landlord 胡同老周, who is user 9001; 沈先生 is landlord 9004. */
    public static final long GUEST = 7001, LANDLORD = 9001, OTHER_LANDLORD = 9004;
    /**
     * Host card numbers passed to signIn, one for the guest and one for the landlord.
     */
    public static final long GUEST_CARD = 110001, LANDLORD_CARD = 119001;
    /** Sides of a conversation as the server's CollectIdentity names them. */
    public static final int TO_LANDLORD = 1, TO_GUEST = 2;

    private Messages() {
    }

    /** Signs the member in (the guest or the landlord card) as the program does, acting as the given side. */
    public static void signIn(long card, boolean asGuest) throws Exception {
        Screens.signIn(card);
        // Runs only after Screens.signIn has waited for the login, and picks the side the member
        // acts as.
        Account.getInstance().setCurrentIsCustomer(asGuest);
    }

    /** Sends a chat message through the server replacement's send endpoint, as another user's app would. */
    public static void send(long from, long to, int toSide, String text) throws Exception {
        JSONObject req = new JSONObject();
        req.put("SenderId", from);
        req.put("CollectId", to);
        req.put("CollectIdentity", toSide);
        req.put("Content", text);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/im/insertMessage").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        try (OutputStream out = c.getOutputStream()) {
            out.write(req.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request; any status other than 200 fails, and the
        // response body is closed unread.
        if (c.getResponseCode() != 200) {
            throw new AssertionError("send failed: " + c.getResponseCode());
        }
        c.getInputStream().close();
    }

    /** Lays the list out and returns the shown texts of each of its adapter rows (header and footer left out). */
    public static List<List<String>> rows(ListView list) {
        // A 20000-pixel-tall list makes child views for all rows at once, not only for the rows a
        // phone screen would hold.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            // Example: one header, three items and one footer give getCount 5, so positions 1 to 3
            // are kept.
            if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
                rows.add(Screens.texts(list.getChildAt(i)));
            }
        }
        return rows;
    }

    /** The row view of an adapter position, after rows(list) laid it out. */
    public static View row(ListView list, int index) {
        // Example: one header, first visible position 0 and index 0 give child 1, the first item
        // row.
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }

    /** Pulls the list down from its top and lets go, as a finger does to refresh it. */
    public static void pullDown(ListView list) {
        rows(list);
        list.setSelection(0);
        long t = android.os.SystemClock.uptimeMillis();
        // A press at the top, a move 1500 pixels down 50 ms later, then a release at that point.
        list.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 0, 0));
        list.onTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, 1500, 0));
        list.onTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, 1500, 0));
    }
}
