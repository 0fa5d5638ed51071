/*
 * Covers the older apartment list: its first page for a city, price sorting through the order
 * popup, opening a house, filter and area choosers that narrow the search, the district tree, the
 * empty view, the loading footer, and the area chooser's keyword history. Choosers are built from
 * the intent the list starts. answer then hands their finish result back to the list, repeating
 * the real round trip without the activity manager. The static helpers are package-level so other
 * tests can reuse them. rows, titles, shownRow and tap come from HomeActivityTest.
 */
package com.velralio.android.specialhouse.activity;

import static com.velralio.android.specialhouse.activity.HomeActivityTest.rows;
import static com.velralio.android.specialhouse.activity.HomeActivityTest.shownRow;
import static com.velralio.android.specialhouse.activity.HomeActivityTest.tap;
import static com.velralio.android.specialhouse.activity.HomeActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ViewSwitcher;

import com.velralio.android.RealSleepClock;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.ApartmentKeyword;
import com.velralio.android.specialhouse.entity.ApartmentSearchParam;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The older search list with its sort, and the filter and keyword choosers it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepClock.class)
public class ApartmentListActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list as the home's hot city opens it. */
    static ApartmentListActivity openList(String cityId, String cityName) {
        HomeActivityTest.startProgram();
        ApartmentSearchParam param = new ApartmentSearchParam();
        param.CityID = cityId;
        param.CityName = cityName;
        return Robolectric.buildActivity(ApartmentListActivity.class,
                new Intent().putExtra("ApartmentSearchParam", param)).setup().get();
    }

    /**
     * Keeps only texts shaped like ￥, digits, then /晚, and strips every non-digit. For example
     * "￥388/晚" gives 388, while a bare number or other labels are skipped. The result keeps the
     * on-screen order.
     */
    static List<Integer> prices(List<String> texts) {
        List<Integer> out = new ArrayList<>();
        for (String t : texts) {
            if (t.matches("￥\\d+/晚")) {
                out.add(Integer.valueOf(t.replaceAll("\\D", "")));
            }
        }
        return out;
    }

    /** Opens the area chooser with the list's request and searches the word there. */
    static ApartmentAreaSelectActivity searchInAreaChooser(Intent areaRequest, String word) {
        ApartmentAreaSelectActivity area = Robolectric.buildActivity(ApartmentAreaSelectActivity.class, areaRequest).setup().get();
        EditText box = area.findViewById(R.id.city_select_search);
        // Setting the text alone does not search; the activity's onEditorAction is called as its
        // listener would be, with no key event.
        box.setText(word);
        area.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null);
        return area;
    }

    /** Hands the chooser's answer back to the screen that asked for it. */
    static void answer(Activity asker, Intent request, Activity chooser) {
        // Result code and intent are only final once the chooser has finished, so a chooser that
        // stayed open fails here.
        assertTrue(chooser.isFinishing());
        // Passes back whatever code and intent the chooser set, so a cancelled chooser would reach
        // the list as cancelled.
        shadowOf(asker).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void listsTheCitysHousesSortsThemByPriceAndOpensOne() throws Exception {
        ApartmentListActivity list = openList("20202", "北京市");
        ListView houses = list.findViewById(R.id.lv_apartment_list);
        // Four titles means the first page has loaded.
        Screens.waitUntil(() -> titles(rows(houses)).size() == 4);
        assertEquals(Arrays.asList("三里屯·太古里旁loft", "南锣鼓巷·青瓦四合院", "后海·湖景小院单间", "国贸·亲子高层两居"), titles(rows(houses)));

        list.findViewById(R.id.rl_list_order).performClick();
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView orders = sort.getContentView().findViewById(R.id.order_type_list);
        // The row is found by its shown label, and the click goes to its rl_order_type child
        // rather than to the list row.
        shownRow(orders, "价格从低到高").findViewById(R.id.rl_order_type).performClick();
        // The count is already four before sorting, so the wait also needs the first title to
        // change; otherwise it could pass on the old order.
        Screens.waitUntil(() -> titles(rows(houses)).size() == 4 && !titles(rows(houses)).get(0).equals("三里屯·太古里旁loft"));
        List<Integer> sorted = new ArrayList<>(prices(rows(houses)));
        Collections.sort(sorted);
        // Shown prices equal their sorted copy only if they are ascending.
        assertEquals(sorted, prices(rows(houses)));
        // All four rows must have yielded a price; if rows were skipped, a shorter list could
        // still look sorted.
        assertEquals(4, sorted.size());

        assertEquals("后海·湖景小院单间", titles(rows(houses)).get(0));
        tap(houses, shownRow(houses, "后海·湖景小院单间"));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ApartmentDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row's house id travels inside the HouseInfoRequestParam extra.
        assertEquals(100003L, ((HouseInfoRequestParam) detail.getSerializableExtra("ApartmentInfoRequestParam")).houseId);
    }

    @Test
    public void theFilterAndTheAreaChoosersNarrowTheSearch() throws Exception {
        ApartmentListActivity list = openList("20202", "北京市");
        ListView houses = list.findViewById(R.id.lv_apartment_list);
        Screens.waitUntil(() -> titles(rows(houses)).size() == 4);

        // filter: rooms only
        list.findViewById(R.id.rl_list_filter).performClick();
        Intent filterRequest = shadowOf(list).getNextStartedActivity();
        ApartmentFilterActivity filter = Robolectric.buildActivity(ApartmentFilterActivity.class, filterRequest).setup().get();
        ((CheckBox) filter.findViewById(R.id.ck_house_type_room)).setChecked(true);
        // Confirm finishes the filter with its result, which answer checks and hands back.
        filter.findViewById(R.id.tv_filter_confirm).performClick();
        answer(list, filterRequest, filter);
        Screens.waitUntil(() -> titles(rows(houses)).equals(Collections.singletonList("后海·湖景小院单间")));

        // area: a business area picked among the suggestions of the keyword box (the filter is cleared)
        list.findViewById(R.id.iv_floating_search).performClick();
        Intent areaRequest = shadowOf(list).getNextStartedActivity();
        assertEquals(ApartmentAreaSelectActivity.class.getName(), areaRequest.getComponent().getClassName());
        ApartmentAreaSelectActivity area = Robolectric.buildActivity(ApartmentAreaSelectActivity.class, areaRequest).setup().get();
        ((EditText) area.findViewById(R.id.city_select_search)).setText("三里");
        // The suggestion popup appears only after the server answers the typed text, so the test
        // polls for it.
        Screens.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.search_dropdown_list);
        // Rows alternate between a name and its kind: one business area followed by two houses.
        assertEquals(Arrays.asList("三里屯", "商圈", "三里屯·太古里旁loft", "房源", "国贸·亲子高层两居", "房源"), rows(suggestions));
        shownRow(suggestions, "三里屯").performClick();
        answer(list, areaRequest, area);
        Screens.waitUntil(() -> titles(rows(houses)).equals(Arrays.asList("三里屯·太古里旁loft", "国贸·亲子高层两居")));
    }

    @Test
    public void theAreaChooserListsTheCitysDistricts() throws Exception {
        ApartmentListActivity list = openList("21801", "厦门市");
        list.findViewById(R.id.iv_floating_search).performClick();
        ApartmentAreaSelectActivity area = Robolectric.buildActivity(ApartmentAreaSelectActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        List<ListView> tree = new ArrayList<>();
        // The tree's lists are collected again on every poll, because the district levels appear
        // only after loading.
        Screens.waitUntil(() -> {
            tree.clear();
            NewHomeActivityTest.lists(area.findViewById(R.id.treeView), tree);
            return !tree.isEmpty() && rows(tree.get(0)).contains("行政区");
        });
        NewHomeActivityTest.pick(tree.get(0), "行政区");
        // Picking the first-level entry fills the second level, which starts with the whole-city
        // entry ahead of the districts.
        assertEquals(Arrays.asList("全城", "思明区", "湖里区"), rows(tree.get(1)));
    }

    @Test
    public void aKeywordWithoutHousesShowsTheEmptyList() throws Exception {
        ApartmentListActivity list = openList("20202", "北京市");
        ListView houses = list.findViewById(R.id.lv_apartment_list);
        Screens.waitUntil(() -> titles(rows(houses)).size() == 4);
        list.findViewById(R.id.iv_floating_search).performClick();
        Intent areaRequest = shadowOf(list).getNextStartedActivity();
        ApartmentAreaSelectActivity area = searchInAreaChooser(areaRequest, "海景");
        answer(list, areaRequest, area);
        ViewSwitcher switcher = list.findViewById(R.id.house_list_listswitcher);
        // Child 1 of the switcher is the one shown when the keyword finds no houses.
        Screens.waitUntil(() -> switcher.getDisplayedChild() == 1);
    }

    @Test
    public void aTapOnTheLoadingRowOpensNothing() throws Exception {
        ApartmentListActivity list = openList("23101", "成都市");
        ListView houses = list.findViewById(R.id.lv_apartment_list);
        Screens.waitUntil(() -> houses.getFooterViewsCount() == 1);
        // The loading footer occupies the adapter's last position.
        int footer = houses.getAdapter().getCount() - 1;
        // The footer's view comes from the adapter, because it may not be laid out on screen.
        houses.performItemClick(houses.getAdapter().getView(footer, null, houses), footer, houses.getItemIdAtPosition(footer));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aTapOnTheAreaChoosersHistoryPicksThatKeyword() throws Exception {
        ApartmentListActivity list = openList("20202", "北京市");
        list.findViewById(R.id.iv_floating_search).performClick();
        Intent areaRequest = shadowOf(list).getNextStartedActivity();
        // This first chooser's search only stores "海景" in the history; its result is never handed
        // back.
        searchInAreaChooser(areaRequest, "海景");

        ApartmentAreaSelectActivity again = Robolectric.buildActivity(ApartmentAreaSelectActivity.class, areaRequest).setup().get();
        EditText boxAgain = again.findViewById(R.id.city_select_search);
        // The box is changed and then emptied, so the page reacts to an empty box by showing its
        // history.
        boxAgain.setText("x");
        boxAgain.setText("");
        ListView history = again.findViewById(R.id.apartment_search_keyword_history_lv);
        tap(history, shownRow(history, "海景"));
        // A history tap finishes the chooser with an ApartmentKeyword under "keyword_object".
        assertEquals("海景", ((ApartmentKeyword) shadowOf(again).getResultIntent().getSerializableExtra("keyword_object")).getName());
    }
}
