/*
 * Drives the newer home under Robolectric, with RealSleepClock as a shadow, against a local server
 * on port 18080. It covers the house list, the search page, the filter, area and city choosers the
 * home opens, the debug server switch and the favourite marks. startNewHome starts the program
 * through HomeActivityTest, builds the home, registers its controller in HomeActivityTest.HOMES so
 * that closeHomes in tearDown ends it, and waits for the first list load. Each chooser test
 * follows one path: tap the home's control, take the intent it started, build that activity from
 * the intent, act on it, then hand its result back to the home with answer and wait for the list
 * to change.
 */
package com.velralio.android.specialhouse.activity;

import static com.velralio.android.specialhouse.activity.ApartmentListActivityTest.answer;
import static com.velralio.android.specialhouse.activity.HomeActivityTest.rows;
import static com.velralio.android.specialhouse.activity.HomeActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.activity.others.LoginActivity;
import com.velralio.android.RealSleepClock;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.City;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;
import com.velralio.utils.BDLocationManager;
import com.velralio.myelong.usermanager.User;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The newer home that is also the search list, with its search, city and filter choosers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepClock.class)
public class NewHomeActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        server.stop();
        // Closes every home that startNewHome registered, including the several that one test may
        // start, before signing out.
        HomeActivityTest.closeHomes();
        User.getInstance().signOut();
    }

    static NewHomeActivity startNewHome() throws Exception {
        HomeActivityTest.startProgram();
        ActivityController<NewHomeActivity> controller = Robolectric.buildActivity(NewHomeActivity.class).setup();
        // The controller is registered before anything can fail, so closeHomes ends this home even
        // if the wait below throws.
        HomeActivityTest.HOMES.add(controller);
        NewHomeActivity home = controller.get();
        ListView houses = home.findViewById(R.id.lv_home_list);
        // Returns only once the first page of houses has arrived, so callers can read titles right
        // away.
        Screens.waitUntil(() -> !titles(rows(houses)).isEmpty());
        return home;
    }

    /** Types the keyword into the search page the home opened and searches it, as the home gets it back. */
    private static void search(NewHomeActivity home, String keyword) throws Exception {
        home.findViewById(R.id.tv_home_search).performClick();
        // The search page is built from the very intent the home started, so the same request can
        // later go to answer and route the page's result back to the home.
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), request.getComponent().getClassName());
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, request).setup().get();
        EditText box = search.findViewById(R.id.cet_search);
        box.setText(keyword);
        // Pressing the keyboard's search action is what submits the keyword.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the search page lists the keyword in the app's list first, then hands it back
        Intent listed = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), listed.getComponent().getClassName());
        assertEquals(keyword, ((SuggestListItem) listed.getSerializableExtra("suggest_list_item")).Name);
        // The list page gets a cancelled result with no data, which ends that leg, before the
        // search page's own result is handed to the home.
        shadowOf(search).receiveResult(listed, Activity.RESULT_CANCELED, null);
        answer(home, request, search);
    }

    @Test
    public void listsTheCityAndItsKeywordSearches() throws Exception {
        NewHomeActivity home = startNewHome();
        ListView houses = home.findViewById(R.id.lv_home_list);
        // These are the four houses of the starting city in list order; the keyword, filter and
        // area tests count against this list.
        assertEquals(Arrays.asList("三里屯·太古里旁loft", "南锣鼓巷·青瓦四合院", "后海·湖景小院单间", "国贸·亲子高层两居"), titles(rows(houses)));
        TextView tip = home.findViewById(R.id.tv_exception_tip);

        search(home, "四合院");
        // Two of the four houses match. The list changes asynchronously, so the size is polled
        // rather than read once.
        Screens.waitUntil(() -> titles(rows(houses)).size() == 2);
        assertTrue(titles(rows(houses)).contains("南锣鼓巷·青瓦四合院"));
        // A keyword that finds houses leaves the tip empty.
        assertEquals("", tip.getText().toString());

        // a keyword without houses: the city's houses instead, with the tip saying so
        search(home, "海景");
        String suggest = home.getString(R.string.banner_tips_suggest_search);
        Screens.waitUntil(() -> suggest.equals(tip.getText().toString()));
        assertEquals(4, titles(rows(houses)).size());
    }

    @Test
    public void theTipShowsOverTheListAsTheScreenLaysOut() throws Exception {
        NewHomeActivity home = startNewHome();
        search(home, "海景");
        TextView tip = home.findViewById(R.id.tv_exception_tip);
        Screens.waitUntil(() -> tip.getText().length() > 0);
        // a scroll moves the tip under the option bar; the next layout places it over the list
        ListView houses = home.findViewById(R.id.lv_home_list);
        // Selection index 3 is the last of the four houses, the furthest scroll the list allows.
        houses.setSelection(3);
        View screen = home.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        // isShown needs the tip and every one of its parents to be visible, so this also fails if
        // the tip's container is hidden.
        assertTrue(tip.isShown());
    }

    @Test
    public void theSearchPageSearchesTheHomesCity() throws Exception {
        City xiamen = new City();
        xiamen.setCityId("21801");
        xiamen.setCityName("厦门市");
        // The last selected city is saved before the home starts, so the home and the search page
        // it opens both use 21801 instead of the city the other tests see.
        PrefUtils.setLastSelectedCity(RuntimeEnvironment.getApplication(), xiamen);
        NewHomeActivity home = startNewHome();
        home.findViewById(R.id.tv_home_search).performClick();
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The hot-house list and its label are filled from the home's city, 厦门市, not from a city
        // the test passes.
        Screens.waitUntil(() -> HomeActivityTest.allTexts(search.findViewById(R.id.llv_hot_house)).contains("鼓浪屿·海景花园别墅"));
        assertEquals("厦门市热门房源", ((TextView) search.findViewById(R.id.tv_label_hot_house)).getText().toString());
        ((EditText) search.findViewById(R.id.cet_search)).setText("别墅");
        // Here typing alone brings matches into the result list, without the search action that
        // search() uses.
        Screens.waitUntil(() -> rows(search.findViewById(R.id.lv_search_result)).contains("鼓浪屿·海景花园别墅"));
    }

    @Test
    public void theFilterChooserNarrowsTheList() throws Exception {
        NewHomeActivity home = startNewHome();
        ListView houses = home.findViewById(R.id.lv_home_list);
        home.findViewById(R.id.rl_list_filter).performClick();
        Intent filterRequest = shadowOf(home).getNextStartedActivity();
        // Built from the home's own request so the confirm result can be answered back to the
        // home.
        ApartmentFilterActivity filter = Robolectric.buildActivity(ApartmentFilterActivity.class, filterRequest).setup().get();
        ((CheckBox) filter.findViewById(R.id.ck_house_type_room)).setChecked(true);
        // Only the room house type is checked, and only one of the four houses passes it.
        filter.findViewById(R.id.tv_filter_confirm).performClick();
        answer(home, filterRequest, filter);
        // The comparison is with a one-element list, so any other house still listed keeps the
        // wait going.
        Screens.waitUntil(() -> titles(rows(houses)).equals(Collections.singletonList("后海·湖景小院单间")));

        // the filter opens again with the condition the home keeps
        home.findViewById(R.id.rl_list_filter).performClick();
        // The reopened chooser is built only from the home's new intent, so a ticked box here
        // shows that the home kept the condition from the first round.
        ApartmentFilterActivity again = Robolectric.buildActivity(ApartmentFilterActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.ck_house_type_room)).isChecked());
    }

    /** The lists of the area tree, left to right. */
    static void lists(View view, java.util.List<ListView> out) {
        // Searches depth-first, adding a view before its children, so side-by-side lists come out
        // in the order they appear from left to right.
        if (view instanceof ListView) {
            out.add((ListView) view);
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views, so no
        // cast is ever tried on them.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            lists(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps the row of the list whose texts hold the text. */
    static void pick(ListView list, String text) {
        // Rows are made fresh from the adapter with getView(i, null, list) instead of being read
        // from the list's children, so rows that are not laid out can still be found. The click
        // goes to the same position with the adapter's id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (HomeActivityTest.allTexts(row).contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // The failure shows the rows the list did hold.
        throw new AssertionError(text + " not in " + rows(list));
    }

    @Test
    public void theAreaChooserNarrowsTheListToTheArea() throws Exception {
        NewHomeActivity home = startNewHome();
        ListView houses = home.findViewById(R.id.lv_home_list);
        home.findViewById(R.id.rl_list_area).performClick();
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(NewAreaSelectActivity.class.getName(), request.getComponent().getClassName());
        NewAreaSelectActivity area = Robolectric.buildActivity(NewAreaSelectActivity.class, request).setup().get();
        java.util.List<ListView> tree = new java.util.ArrayList<>();
        lists(area.findViewById(R.id.treeView), tree);
        // the city's districts and their business areas, as the home's last search listed them
        pick(tree.get(0), "行政区");
        pick(tree.get(1), "朝阳区");
        assertTrue(rows(tree.get(2)).contains("三里屯"));
        pick(tree.get(2), "三里屯");
        answer(home, request, area);
        // Two of the four starting houses lie in "三里屯", and equals also checks their order.
        Screens.waitUntil(() -> titles(rows(houses)).equals(Arrays.asList("三里屯·太古里旁loft", "国贸·亲子高层两居")));
    }

    @Test
    public void theCityChooserListsTheServersCitiesAndTheLocatedOne() throws Exception {
        NewHomeActivity home = startNewHome();
        ListView houses = home.findViewById(R.id.lv_home_list);
        home.findViewById(R.id.tv_home_city).performClick();
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(NewCitySelectActivity.class.getName(), request.getComponent().getClassName());
        NewCitySelectActivity chooser = Robolectric.buildActivity(NewCitySelectActivity.class, request).setup().get();
        ListView cities = chooser.findViewById(R.id.lv_city);
        // the hot cities in the header, then the cities under their letters
        Screens.waitUntil(() -> rows(cities).size() == 12);
        assertEquals(Arrays.asList("A", "北京市", "C", "成都市", "S", "上海市", "X", "厦门市"), rows(cities).subList(4, 12));
        View chengdu = cities.getAdapter().getView(4, null, cities);
        // The click passes id 0 rather than the adapter's id; its effect is judged only by the
        // home's houses changing to the chosen city's.
        cities.performItemClick(chengdu, 4, 0);
        answer(home, request, chooser);
        Screens.waitUntil(() -> titles(rows(houses)).contains("宽窄巷子·川西院落"));
        // The starting city's loft being gone shows the list was replaced, not merged.
        assertTrue(!titles(rows(houses)).contains("三里屯·太古里旁loft"));

        // located in Shanghai: the chooser offers the located city first, and a tap picks it
        BDLocationManager.setLocation(31.2304, 121.4737, "上海市", null);
        try {
            home.findViewById(R.id.tv_home_city).performClick();
            Intent again = shadowOf(home).getNextStartedActivity();
            NewCitySelectActivity located = Robolectric.buildActivity(NewCitySelectActivity.class, again).setup().get();
            ListView list = located.findViewById(R.id.lv_city);
            // The adapter arrives asynchronously, so the test waits for it before building its
            // first row.
            Screens.waitUntil(() -> list.getAdapter() != null);
            // Row 0 built from the adapter holds the current-city view. Its text is polled because
            // the located name arrives later, and it reads "上海" without the "市" the location was
            // set with.
            TextView current = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_current_city);
            Screens.waitUntil(() -> "上海".equals(current.getText().toString()));
            current.performClick();
            answer(home, again, located);
            Screens.waitUntil(() -> titles(rows(houses)).contains("外滩·老洋房江景套房"));
        } finally {
            BDLocationManager.clearLocation();
        }
    }

    /** Opens the debug entry's server list, as the home shows it. */
    private static ListView servers(NewHomeActivity home) {
        // The debug button shows a dialog whose first item opens a popup with the server list; the
        // list is taken from the application's latest popup window.
        home.findViewById(R.id.home_debug_test_btn).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_multicheck_list);
    }

    @Test
    public void theServerSwitchKeepsTheChoiceAndAsksTheChosenServerAgain() throws Exception {
        NewHomeActivity home = startNewHome();
        ListView servers = servers(home);
        // There are three servers, and the first is checked at the start.
        assertEquals(Arrays.asList("测试环境", "灰度环境", "生产环境"), rows(servers));
        assertEquals(0, servers.getCheckedItemPosition());
        // with the server gone, the home's new search fails and says so
        server.stop();
        servers.performItemClick(servers.getAdapter().getView(1, null, servers), 1, 1);
        Screens.waitUntil(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(home.getString(R.string.network_unavailable)));
        // Reopening the list shows position 1 checked, so the choice was kept even though the
        // search after it failed.
        assertEquals(1, servers(home).getCheckedItemPosition());
    }

    /** The favourite mark of the card with the title, as the list shows it now. */
    private static ImageView favourite(NewHomeActivity home, String title) throws Exception {
        // Found afresh on each call, so each check reads the row the list shows at that moment.
        return HomeActivityTest.shownRow(home.findViewById(R.id.lv_home_list), title).findViewById(R.id.iv_favlist);
    }

    @Test
    public void theCardsFavouriteMarkAddsAndRemovesTheHouseOnTheServer() throws Exception {
        String title = "后海·湖景小院单间";
        // Signed out first, so a tap on the mark leads to the login page instead of a server call.
        User.getInstance().signOut();
        NewHomeActivity out = startNewHome();
        favourite(out, title).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        Screens.signIn(110001);
        // A second home after signing in; the first home stays registered and is closed in
        // tearDown.
        NewHomeActivity home = startNewHome();
        // the plug-in's login keeps the host's session, so the home does not sign it out again
        assertEquals(User.getInstance().getSessionToken(), Account.getInstance().getAccessToken());
        // getCreatedFromResId tells which drawable resource the mark was made from, so the
        // collected state is read without comparing images.
        assertEquals(R.drawable.icon_collect_unselected, shadowOf(favourite(home, title).getDrawable()).getCreatedFromResId());
        favourite(home, title).performClick();
        Screens.waitUntil(() -> home.getString(R.string.add_collection_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.icon_collect_selected, shadowOf(favourite(home, title).getDrawable()).getCreatedFromResId());
        // the server keeps it: the list loaded again shows the card collected, and a tap takes it out
        NewHomeActivity again = startNewHome();
        // A third home loads the list anew, so its selected mark comes from the server's answer,
        // not from the second home's views.
        assertEquals(R.drawable.icon_collect_selected, shadowOf(favourite(again, title).getDrawable()).getCreatedFromResId());
        favourite(again, title).performClick();
        Screens.waitUntil(() -> again.getString(R.string.cancel_collection_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.icon_collect_unselected, shadowOf(favourite(again, title).getDrawable()).getCreatedFromResId());
        // A fourth home shows that the removal reached the server too.
        assertEquals(R.drawable.icon_collect_unselected, shadowOf(favourite(startNewHome(), title).getDrawable()).getCreatedFromResId());
    }
}
