/*
 * Tests the home screen against a local server on port 18080: suggested houses for the last city,
 * the banner, the located-city offer, paging, and the hot-city fallback. RealSleepClock is
 * installed as a shadow, and the banners scroll on their own threads. Each HomeActivity controller
 * is recorded in the static HOMES list so that tearDown can destroy it, and tearDown also clears
 * any location a test set. The static helpers read the texts of a list's rows, lay a list out so
 * that real row views exist, and tap a row the way the list itself would. Tests wait on those
 * texts with Screens.waitUntil and check taps by reading the next started activity.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velralio.android.RealSleepClock;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.ApartmentSearchParam;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.ui.PopDialog;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.utils.BDLocationManager;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The older home: suggested houses, hot cities, banner, located city, taps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepClock.class)
public class HomeActivityTest {

    /**
     * Null after noAnswerShowsTheHotCities stops it, so tearDown checks it first.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // Clears any location a test set, so the next test's home starts without one.
        BDLocationManager.clearLocation();
        closeHomes();
    }

    /** The program starts (its launcher sets up the app) before the host opens an older screen. */
    static void startProgram() {
        Robolectric.buildActivity(TabHomeActivity.class).setup();
    }

    /** The texts of the list's rows as its adapter builds them (headers included), visible views only. */
    static List<String> rows(ListView list) {
        // Asks the adapter for a fresh view at every position (convertView null), so rows are read
        // without layout or scrolling; a null adapter gives an empty list.
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), texts);
        }
        return texts;
    }

    /** The texts of the visible views under the view, laid out or not. */
    static List<String> allTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Walks the tree depth first, parents before children. A view that is not VISIBLE is skipped
     * together with everything under it, and empty texts are left out.
     */
    static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The list's shown row holding the text, laid out by the list itself (its taps check their parent). */
    static View shownRow(ListView list, String text) throws Exception {
        // A ListView only has child rows after it is measured and laid out, so every poll lays it
        // out at 480 by 4000 before it looks for the row.
        Screens.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            return row(list, text) != null;
        });
        // Returns the list's own child view, so the parent checks that the taps make succeed.
        return row(list, text);
    }

    private static View row(ListView list, String text) {
        // Returns the first child row whose texts include the text, or null if none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void tap(ListView list, View row) {
        // The position counts header rows as well; a view that is not a child of the list gives
        // INVALID_POSITION.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The located-city offer (a PopDialog, whose window is its own). */
    private static PopupWindow popup(HomeActivity home) throws Exception {
        // Reads the private isSwitchCityDialog field of HomeActivity and then that PopDialog's
        // private window field; renaming either field makes this throw NoSuchFieldException.
        Field dialog = HomeActivity.class.getDeclaredField("isSwitchCityDialog");
        dialog.setAccessible(true);
        Field window = PopDialog.class.getDeclaredField("window");
        window.setAccessible(true);
        return (PopupWindow) window.get(dialog.get(home));
    }

    /** Home screens started by a test; their banners scroll on a thread of their own until they are destroyed. */
    static final List<ActivityController<?>> HOMES = new ArrayList<>();

    static HomeActivity startHome() {
        // Sets up the app through TabHomeActivity before the home is built, as startProgram's
        // comment requires.
        startProgram();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        HOMES.add(home);
        return home.get();
    }

    /** Destroys the home screens the test started, which ends their banner threads. */
    static void closeHomes() {
        for (ActivityController<?> home : HOMES) {
            // Runs pause, stop and destroy in lifecycle order; destroying a home ends its banner
            // thread.
            home.pause().stop().destroy();
        }
        HOMES.clear();
    }

    /**
     * Keeps only the texts containing "·", which here are the house names; other row texts such as
     * "单间" or "3室1厅" are dropped.
     */
    static List<String> titles(List<String> texts) {
        List<String> out = new ArrayList<>();
        for (String t : texts) {
            if (t.contains("·")) {
                out.add(t);
            }
        }
        return out;
    }

    @Test
    public void showsTheLastCitysSuggestedHousesTheirBannerAndTheirTaps() throws Exception {
        HomeActivity home = startHome();
        ListView houses = home.findViewById(R.id.lv_home);
        Screens.waitUntil(() -> rows(houses).contains("三里屯·太古里旁loft"));
        // Beijing (no last city yet), by rank, with the price for tonight and the rent type
        assertEquals(Arrays.asList("三里屯·太古里旁loft", "南锣鼓巷·青瓦四合院", "后海·湖景小院单间", "国贸·亲子高层两居"), titles(rows(houses)));
        assertTrue(rows(houses).containsAll(Arrays.asList("单间", "3室1厅")));
        assertEquals(View.VISIBLE, houses.getVisibility());
        // While there are houses, the hot-city list stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.lv_home_city).getVisibility());
        assertEquals("北京市", ((TextView) home.findViewById(R.id.tv_home_search)).getText().toString());

        tap(houses, shownRow(houses, "后海·湖景小院单间"));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ApartmentDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row's house reaches the details screen by id, here 100003.
        assertEquals(100003L, ((HouseInfoRequestParam) detail.getSerializableExtra("ApartmentInfoRequestParam")).houseId);

        ViewPager banner = home.findViewById(R.id.ads_viewpager);
        // The banner's pages are added after its ads arrive, so this waits for both an adapter and
        // a child page.
        Screens.waitUntil(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://127.0.0.1/act/spring", ad.getStringExtra("url"));
        assertEquals("民宿过大年", ad.getStringExtra("title"));
    }

    @Test
    public void theCityPickedInTheChooserIsLoaded() throws Exception {
        HomeActivity home = startHome();
        ListView houses = home.findViewById(R.id.lv_home);
        Screens.waitUntil(() -> rows(houses).contains("三里屯·太古里旁loft"));
        home.findViewById(R.id.tv_home_search).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(ApartmentCitySelectActivity2.class.getName(), pick.getComponent().getClassName());
        // the chooser keeps the city it searched as the last position
        PrefUtils.setLastPosition(home, "{\"cityId\":\"20201\",\"cityName\":\"上海市\"}");
        // Returns RESULT_OK with an empty intent; the home takes the city from the stored last
        // position rather than from the result.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent());
        Screens.waitUntil(() -> rows(houses).contains("外滩·老洋房江景套房"));
        assertEquals(Arrays.asList("外滩·老洋房江景套房", "田子坊·弄堂青年床位", "陆家嘴·迪士尼直达三居"), titles(rows(houses)));
        assertEquals("上海市", ((TextView) home.findViewById(R.id.tv_home_search)).getText().toString());
    }

    @Test
    public void theEndOfTheListLoadsTheCitysNextPageUntilAllAreShown() throws Exception {
        // Stored before the home starts, so the home opens on this city instead of Beijing.
        PrefUtils.setLastPosition(RuntimeEnvironment.getApplication(), "{\"cityId\":\"23101\",\"cityName\":\"成都市\"}");
        HomeActivity home = startHome();
        SuperListView houses = home.findViewById(R.id.lv_home);
        // The first page holds 20 houses, the second adds 2 more for 22, and a third request
        // yields only the "no more" toast.
        Screens.waitUntil(() -> titles(rows(houses)).size() == 20);
        List<String> first = titles(rows(houses));
        scrolledToTheEnd(houses);
        Screens.waitUntil(() -> titles(rows(houses)).size() == 22);
        // Later pages are added after the first 20, which keep their order.
        assertEquals(first, titles(rows(houses)).subList(0, 20));
        scrolledToTheEnd(houses);
        Screens.waitUntil(() -> "没有更多公寓了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(22, titles(rows(houses)).size());
    }

    /** Lays the whole list out and ends a scroll, as a user's fling to its last row does. */
    private static void scrolledToTheEnd(SuperListView list) {
        // Lays out 40000 pixels of height so every loaded row exists, then reports an idle scroll
        // directly, which SuperListView treats as reaching the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 40000);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void locatedCityWithoutHousesShowsTheHotCities() throws Exception {
        // A located city other than the shown Beijing makes the home offer to switch.
        BDLocationManager.setLocation(30.2741, 120.1551, "杭州市", null);
        HomeActivity home = startHome();
        ListView houses = home.findViewById(R.id.lv_home);
        Screens.waitUntil(() -> rows(houses).contains("三里屯·太古里旁loft"));
        PopupWindow offer = popup(home);
        assertTrue(offer.isShowing());
        assertTrue(Screens.texts(offer.getContentView()).contains("是否切换城市"));
        ViewGroup answers = offer.getContentView().findViewById(R.id.content);
        // The first answer accepts the switch to the located city.
        answers.getChildAt(0).performClick();

        ListView hotCities = home.findViewById(R.id.lv_home_city);
        Screens.waitUntil(() -> hotCities.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, houses.getVisibility());
        assertEquals("杭州市", ((TextView) home.findViewById(R.id.tv_home_search)).getText().toString());
        // The switch is stored as the last position, with city id 21201.
        assertTrue(PrefUtils.getLastPosition(home).contains("21201"));
        // the hot cities of the asset, first Beijing, then Shanghai: a tap lists that city
        hotCities.performItemClick(hotCities.getAdapter().getView(3, null, hotCities), 3, 0);
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(ApartmentListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("20201", ((ApartmentSearchParam) list.getSerializableExtra("ApartmentSearchParam")).CityID);
    }

    @Test
    public void noAnswerShowsTheHotCities() throws Exception {
        // With the server stopped, the home's requests get no answer; null tells tearDown to skip
        // stopping it again.
        server.stop();
        server = null;
        HomeActivity home = startHome();
        Screens.waitUntil(() -> home.findViewById(R.id.lv_home_city).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDeclinedLocatedCityLeavesTheNextPageToTheShownCity() throws Exception {
        // The shown city (Chengdu) and the located city (Beijing) differ, so the offer appears
        // once the first page is in.
        PrefUtils.setLastPosition(RuntimeEnvironment.getApplication(), "{\"cityId\":\"23101\",\"cityName\":\"成都市\"}");
        BDLocationManager.setLocation(39.9042, 116.4074, "北京市", null);
        HomeActivity home = startHome();
        SuperListView houses = home.findViewById(R.id.lv_home);
        Screens.waitUntil(() -> titles(rows(houses)).size() == 20 && popup(home).isShowing());
        ((ViewGroup) popup(home).getContentView().findViewById(R.id.content)).getChildAt(1).performClick();
        scrolledToTheEnd(houses);
        Screens.waitUntil(() -> titles(rows(houses)).size() == 22);
    }
}
