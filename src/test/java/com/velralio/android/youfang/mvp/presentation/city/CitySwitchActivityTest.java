/*
 * Checks the city switch screen reached from the home tab's city label. setUp grants location
 * permissions, starts the home tab and waits for its default city. Each test then opens the
 * switcher through openFromHome, acts on it, and hands the result back through returnToHome.
 * openFromHome stores the started intent in lastRequest, and returnToHome needs that intent to
 * deliver the result, so the two run in that order for each opening. Lists are inspected only
 * through their shown children. Letter jumps go through touchLetter, which turns a section into a
 * y position on the index bar.
 */
package com.velralio.android.youfang.mvp.presentation.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.Screens;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.home.HomeHeaderView;
import com.velralio.utils.BDLocationManager;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CitySwitchActivityTest {

    private LocalServer server;
    private TabHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        // Both location permissions are granted up front, so the switcher can ask for a location
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        Screens.waitUntil(() -> "北京市".equals(homeCity().getText().toString()));
    }

    @After
    public void tearDown() {
        // Clears any location set by a test, so a located city cannot carry over into the next
        // one.
        BDLocationManager.clearLocation();
        server.stop();
    }

    @Test
    public void pickFromTheCityListReturnsItToTheHomeTab() throws Exception {
        CitySwitchActivity cities = openFromHome();
        ListView list = cities.olvCity;
        // Cities come from the server, so the B separator is awaited before the list is read.
        Screens.waitUntil(() -> row(list, "B") != null);
        // the server's cities under their letters, its hot cities by bookings, and no location given
        List<String> rows = new ArrayList<>();
        // Rows are built through the adapter rather than taken from the shown children, so
        // off-screen rows count too. Rows without a city name are letter separators.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.tv_city_name);
            rows.add((name != null ? name : (TextView) row.findViewById(R.id.tv_city_separator)).getText().toString());
        }
        assertEquals(Arrays.asList("B", "北京市", "C", "成都市", "S", "上海市", "X", "厦门市"), rows);
        assertEquals(Arrays.asList("成都市", "北京市", "上海市", "厦门市"), Screens.texts(cities.findViewById(R.id.gv_hot_city)));
        TextView located = cities.findViewById(R.id.tv_location_address);
        // No location is set in this test, so the location label shows the failure text.
        assertEquals(cities.getString(R.string.city_switch_location_failed), located.getText().toString());

        // Jumping to S brings 上海市 into view, because row() only searches shown children.
        touchLetter(cities.sbLetter, "S");
        Screens.waitUntil(() -> row(list, "上海市") != null);
        click(row(list, "上海市"));
        returnToHome(cities);
        assertEquals("上海市", homeCity().getText().toString());
    }

    @Test
    public void letterBarJumpsToALetterAndBackToTheTop() throws Exception {
        CitySwitchActivity cities = openFromHome();
        Screens.waitUntil(() -> row(cities.olvCity, "B") != null);
        // Before the jump, the X section is not among the laid-out rows.
        assertNull(row(cities.olvCity, "X"));
        touchLetter(cities.sbLetter, "X");
        Screens.waitUntil(() -> row(cities.olvCity, "X") != null && row(cities.olvCity, "厦门市") != null);
        assertTrue(cities.olvCity.getFirstVisiblePosition() > 0);
        // "热门" is the second section on the bar, and it scrolls the list back to its first
        // position.
        touchLetter(cities.sbLetter, "热门");
        Screens.waitUntil(() -> cities.olvCity.getFirstVisiblePosition() == 0);
    }

    @Test
    public void keywordSearchShowsMatchesOrNoResultAndAPickEntersHistory() throws Exception {
        CitySwitchActivity cities = openFromHome();
        cities.cetSearchCity.setText("拉萨");
        Screens.waitUntil(() -> cities.tvNoResult.isShown());

        cities.cetSearchCity.setText("宽窄");
        Screens.waitUntil(() -> row(cities.olvSearchResult, "宽窄巷子") != null);
        // Results replace both the city list and the no-result text.
        assertTrue(!cities.tvNoResult.isShown() && !cities.olvCity.isShown());
        click(row(cities.olvSearchResult, "宽窄巷子"));
        CachedCity picked = returnToHome(cities);
        assertEquals("23101", picked.ItemId);
        assertEquals("宽窄巷子", picked.LocationFilter.Name);

        CitySwitchActivity again = openFromHome();
        View history = again.findViewById(R.id.gv_search_history);
        Screens.waitUntil(() -> Screens.texts(history).contains("宽窄巷子"));
    }

    @Test
    public void locatedCityCanBePicked() throws Exception {
        // The faked address keeps its country prefix. The label later shows it without 中国.
        BDLocationManager.setLocation(30.66, 104.06, "成都市", "中国四川省成都市青羊区");
        CitySwitchActivity cities = openFromHome();
        TextView located = cities.findViewById(R.id.tv_location_address);
        Screens.waitUntil(() -> "四川省成都市青羊区".equals(located.getText().toString()));
        // The tap is repeated on every poll until the screen finishes, so a tap made before the
        // location is ready does not fail the test.
        Screens.waitUntil(() -> {
            click(located);
            return cities.isFinishing();
        });
        assertEquals("成都市", returnToHome(cities).Name);
        assertEquals("成都市", homeCity().getText().toString());
    }

    private TextView homeCity() {
        return find(home.getWindow().getDecorView(), HomeHeaderView.class).findViewById(R.id.tv_location);
    }

    /** Taps the city on the home header and starts the screen it asks for. */
    private CitySwitchActivity openFromHome() {
        click(homeCity());
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CitySwitchActivity.class.getName(), started.intent.getComponent().getClassName());
        // Only the low 16 bits are compared. A request started from a fragment carries the
        // fragment's index in the high bits.
        assertEquals(1001, started.requestCode & 0xffff);
        lastRequest = started.intent;
        return Robolectric.buildActivity(CitySwitchActivity.class, started.intent).setup().get();
    }

    /**
     * Written by openFromHome and read by returnToHome, so it always holds the latest opening's
     * intent.
     */
    private Intent lastRequest;

    /** Hands the picked city back to the home tab as the system would. */
    private CachedCity returnToHome(CitySwitchActivity cities) throws Exception {
        assertTrue(cities.isFinishing());
        ShadowActivity shadow = shadowOf(cities);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CachedCity picked = (CachedCity) shadow.getResultIntent().getSerializableExtra("keySelectedCity");
        assertNotNull(picked);
        // The result goes back under the original intent, and the looper is then run so home can
        // update the header before it is checked.
        shadowOf(home).receiveResult(lastRequest, shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper();
        return picked;
    }

    /** A tap, and the main looper run after it (ButterKnife's debouncing lets the next tap through then). */
    private static void click(View view) {
        // A hidden view cannot be tapped by a user, so a click on one fails here instead of
        // passing silently.
        assertTrue(view.isShown());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void touchLetter(View bar, String letter) {
        String[] sections = {"当前", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
                "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        int i = Arrays.asList(sections).indexOf(letter);
        // Each of the 28 sections gets an equal band of the bar, and the tap lands at its centre.
        // On a 560-pixel bar, "S" (index 20) lands at y = 20.5 * 560 / 28 = 410. A label not in
        // the list gives index -1, which is a point above the bar.
        float y = (i + 0.5f) * bar.getHeight() / sections.length;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // An up event 50 milliseconds after the down event, at the same point, completes the touch
        // on the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
    }

    /** The shown row of the list whose first text is the text. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            List<String> texts = Screens.texts(child);
            if (child.isShown() && !texts.isEmpty() && texts.get(0).equals(text)) {
                return child;
            }
        }
        return null;
    }

    /**
     * The same depth-first search as in the calendar test, but typed, so callers get the view
     * without a cast.
     */
    private static <T extends View> T find(View view, Class<T> type) {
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
}
