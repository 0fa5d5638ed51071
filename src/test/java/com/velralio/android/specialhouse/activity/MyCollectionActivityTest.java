/*
 * Tests the favourites screen against a local server on port 18080, starting each time from a
 * signed-out user. The helpers lay the list out, read the house names in order, and find the heart
 * button of the row that shows a given house. The tests cover signing in through the host login
 * and removing a house by its heart, failing to remove a house that another screen already
 * removed, and paging after a removal without skipping or repeating a saved house.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.velralio.activity.others.LoginActivity;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.myelong.usermanager.User;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The older favourites screen: the host login from its login button, the list, remove by the heart. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        User.getInstance().signOut();
        Robolectric.buildActivity(TabHomeActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
        User.getInstance().signOut();
    }

    private static ListView list(Activity page) {
        // Lays the list out on every call, so rows added since the last read exist as child views.
        ListView lv = page.findViewById(R.id.lv_collection);
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 4000);
        return lv;
    }

    /** The house names the list shows, top to bottom (room texts are "n室·n床"). */
    private static List<String> names(Activity page) {
        List<String> names = new ArrayList<>();
        for (String t : Screens.texts(list(page))) {
            // Keeps texts containing "·" but drops the room texts, which also end in "床".
            if (t.contains("·") && !t.endsWith("床")) {
                names.add(t);
            }
        }
        return names;
    }

    /** The heart of the row showing the house. */
    private static View heart(Activity page, String house) {
        ListView lv = list(page);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (Screens.texts(lv.getChildAt(i)).contains(house)) {
                return lv.getChildAt(i).findViewById(R.id.iv_collection);
            }
        }
        // Fails the test at once when no shown row has the house, instead of returning null.
        throw new AssertionError(house + " not shown");
    }

    @Test
    public void theLoginButtonSignsInThroughTheHostAndShowsTheFavourites() throws Exception {
        MyCollectionActivity page = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        View login = page.findViewById(R.id.btn_login);
        // While signed out, the screen shows its login button.
        assertTrue(login.isShown());
        login.performClick();
        Intent host = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), host.getComponent().getClassName());
        LoginActivity hostLogin = Robolectric.buildActivity(LoginActivity.class, host).setup().get();
        hostLogin.cardNoInput.setText("110001");
        hostLogin.loginButton.performClick();
        // Hands the host login's result code back to the screen, which then loads the favourites.
        shadowOf(page).receiveResult(host, shadowOf(hostLogin).getResultCode(), null);

        Screens.waitUntil(() -> names(page).size() == 4);
        assertEquals(Arrays.asList("南锣鼓巷·青瓦四合院", "徐汇·梧桐区小公寓", "外滩·老洋房江景套房", "曾厝垵·文艺海景单间"), names(page));
        // Card 110001 signs in as user id "7001".
        assertEquals("7001", Account.getInstance().getUserId());
        assertTrue(!login.isShown());

        // the heart of the second row removes it on the server
        heart(page, "徐汇·梧桐区小公寓").performClick();
        Screens.waitUntil(() -> names(page).size() == 3);
        assertEquals(Arrays.asList("南锣鼓巷·青瓦四合院", "外滩·老洋房江景套房", "曾厝垵·文艺海景单间"), names(page));
        // A new screen shows three houses, so the removal was made on the server and not only in
        // this list.
        MyCollectionActivity again = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        Screens.waitUntil(() -> names(again).size() == 3);
    }

    @Test
    public void removingAHouseAnotherScreenRemovedSaysItFailed() throws Exception {
        Screens.signIn(110002);
        MyCollectionActivity page = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        Screens.waitUntil(() -> names(page).size() == 2);
        // Kept from before the other screen removes the house, so this row now points at a
        // favourite the server no longer has.
        View heart = heart(page, "后海·湖景小院单间");
        MyCollectionActivity other = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        Screens.waitUntil(() -> names(other).size() == 2);
        heart(other, "后海·湖景小院单间").performClick();
        Screens.waitUntil(() -> names(other).size() == 1);

        heart.performClick();
        // The failed removal leaves this list unchanged at two rows.
        Screens.waitUntil(() -> page.getString(R.string.cancel_collection_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, names(page).size());
    }
    @Test
    public void removingAHouseThenLoadingMoreSkipsNoSavedHouse() throws Exception {
        Screens.signIn(110001);
        // eight more saved from another device of the guest's: twelve in all, two pages
        for (long house : new long[] {100002, 100003, 100004, 100102, 100103, 100201, 100202, 100204}) {
            // Saves straight to the local server with a JSON body, as another device would; each
            // save must answer 200.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/collection/addCollectionInfo").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"UserId\":7001,\"HouseId\":" + house + "}").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
            // Keeps two milliseconds between saves, so each one is made later than the one before.
            Thread.sleep(2);
        }
        MyCollectionActivity page = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // The first page shows 10 of the 12 saved houses.
        Screens.waitUntil(() -> names(page).size() == 10);
        heart(page, names(page).get(0)).performClick();
        Screens.waitUntil(() -> names(page).size() == 9);

        // scrolled to the end twice, the list comes to all eleven left
        SuperListView lv = page.findViewById(R.id.lv_collection);
        // After each simulated end of scroll, waits for one more row: 10 after the first scroll
        // and 11 after the second, counted by OlderMessageScreensTest.rowCount.
        for (int rows = 10; rows <= 11; rows++) {
            lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            lv.layout(0, 0, 480, 8000);
            lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // Copies the loop variable, since the lambda can only capture an effectively final
            // value.
            int want = rows;
            Screens.waitUntil(() -> OlderMessageScreensTest.rowCount(lv) == want);
        }
        Set<String> shown = new HashSet<>();
        for (int i = 1; i <= 11; i++) {
            // Reads the adapter items at positions 1 through 11.
            shown.add(((HouseItemList) lv.getAdapter().getItem(i)).HouseName);
        }
        // Eleven different names means that no saved house was skipped or repeated across the two
        // pages after the removal.
        assertEquals(11, shown.size());
    }
}
