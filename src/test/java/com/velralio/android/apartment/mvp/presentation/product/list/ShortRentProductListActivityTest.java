/*
 * Checks ShortRentProductListActivity against the local server: city, sort, filter page and
 * network-failure behaviour, each reached through the taps a user would make. setUp starts the
 * server on port 18080, drops the cached repositories so nothing from an earlier test's
 * application or preferences carries over, and sets up TabHomeActivity as the host. Pages the list
 * starts are answered with receiveResult, or are built from the started intent when their own
 * content is checked. tearDown runs pending main-thread work and stops the server unless a test
 * has already stopped it.
 */
package com.velralio.android.apartment.mvp.presentation.product.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.city.CitySwitchActivity;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.filter.ProductFilterActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import localserver.LocalServer;

/** The short-rent list, started by the host with a plain intent once the program runs, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShortRentProductListActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        // Runs before the host and the list are built, so neither of them picks up a repository
        // left by an earlier test.
        Screens.forgetRepositories();
        Robolectric.buildActivity(TabHomeActivity.class).setup();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        // The server is null after refusedConnectionShowsTheNetworkError, which stops it itself.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void listsEachCitysHousesSortsThemAndOpensOne() throws Exception {
        ShortRentProductListActivity list = Robolectric.buildActivity(ShortRentProductListActivity.class, new Intent()).setup().get();
        // Four houses means the first answer has arrived and been listed.
        Screens.waitUntil(() -> names(list).size() == 4);
        assertEquals(Arrays.asList("公寓", "四合院"), Screens.texts(list.rvHouseType));
        assertEquals("北京市", list.tvCity.getText().toString());

        // the sort pop-up: price from low to high
        list.findViewById(R.id.rl_list_order).performClick();
        // The sort options open in a PopupWindow, which is reached through the application shadow
        // and not through the activity.
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) sort.getContentView().findViewById(R.id.order_type_list);
        // Measuring and laying out gives the options list a size before its adapter builds a row.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1600);
        // Option 2 is the low-to-high price sort; clicking the row the adapter builds selects it.
        options.getAdapter().getView(2, null, options).performClick();
        Screens.waitUntil(() -> "价格从低到高".equals(list.tvOrder.getText().toString()));
        // The re-sorted list arrives in a later answer, so its first name is waited for apart from
        // the label.
        Screens.waitUntil(() -> names(list).get(0).equals("后海·湖景小院单间"));

        // another city from the city page
        list.tvCity.performClick();
        // The city page is not run; its result is handed back directly.
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(CitySwitchActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("keySelectedCity", new CachedCity("20201", "上海市")));
        Screens.waitUntil(() -> names(list).contains("外滩·老洋房江景套房"));
        // The second city has three houses, compared as a set because their order is not checked.
        assertEquals(new HashSet<>(Arrays.asList("外滩·老洋房江景套房", "陆家嘴·迪士尼直达三居", "田子坊·弄堂青年床位")),
                new HashSet<>(names(list)));
        assertEquals("上海市", list.tvCity.getText().toString());

        // a tap opens the house with the list's dates
        ListView lv = list.lvHouse;
        // The first house sits right after the headers in adapter positions.
        int first = lv.getHeaderViewsCount();
        House house = (House) lv.getAdapter().getItem(first);
        lv.performItemClick(null, first, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Only the house id is compared; the request parameter travels as a Serializable extra.
        HouseInfoRequestParam param = (HouseInfoRequestParam) detail.getSerializableExtra("ApartmentInfoRequestParam");
        assertEquals(house.HouseId, param.houseId);
    }

    @Test
    public void filterPageChoicesAreCountedAndAnOpenPriceRangeIsNone() throws Exception {
        ShortRentProductListActivity list = Robolectric.buildActivity(ShortRentProductListActivity.class, new Intent()).setup().get();
        Screens.waitUntil(() -> names(list).size() == 4);
        list.findViewById(R.id.rl_list_filter).performClick();
        Intent filter = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductFilterActivity.class.getName(), filter.getComponent().getClassName());
        // A type 1 group with two checked items, sent back with each result below.
        ResultFilters features = new ResultFilters();
        features.FilterType = 1;
        features.FilterTypeName = "特色";
        features.FilterItems = new ArrayList<>(Arrays.asList(new FilterItem("有投影", 103, true), new FilterItem("免费停车", 104, true)));
        ArrayList<ResultFilters> chosen = new ArrayList<>(Collections.singletonList(features));

        // 0 to the top is no price filter: two items counted, either one kept
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, new Intent()
                .putExtra("selected_price_range", new SearchListPriceRange(0, Integer.MAX_VALUE)).putExtra("all_selected_filters", chosen));
        // Two of the four houses have at least one of the items.
        Screens.waitUntil(() -> names(list).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("三里屯·太古里旁loft", "南锣鼓巷·青瓦四合院")), new HashSet<>(names(list)));
        // The badge counts the chosen items, here the two features.
        assertEquals("2", list.tvFilterNum.getText().toString());

        // The same filter intent is answered again; this time the range adds a price condition.
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, new Intent()
                .putExtra("selected_price_range", new SearchListPriceRange(400, 700)).putExtra("all_selected_filters", chosen));
        Screens.waitUntil(() -> names(list).size() == 1);
        assertEquals("三里屯·太古里旁loft", names(list).get(0));
        // Two items plus the closed price range make three.
        assertEquals("3", list.tvFilterNum.getText().toString());

        // a cancelled filter page changes nothing
        shadowOf(list).receiveResult(filter, Activity.RESULT_CANCELED, null);
        // A cancel with null data must not fail either.
        assertEquals("3", list.tvFilterNum.getText().toString());
    }

    @Test
    public void anotherCitysFilterPageOffersThatCitysTypes() throws Exception {
        ShortRentProductListActivity list = Robolectric.buildActivity(ShortRentProductListActivity.class, new Intent()).setup().get();
        Screens.waitUntil(() -> names(list).size() == 4);
        list.tvCity.performClick();
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("keySelectedCity", new CachedCity("23101", "成都市")));
        // Waits for a house that only the new city lists, so the filter page below is opened for
        // that city.
        Screens.waitUntil(() -> names(list).contains("宽窄巷子·背包客床位"));
        list.findViewById(R.id.rl_list_filter).performClick();
        // The filter page is built from the intent the list started, so it asks for the city the
        // list now shows.
        View page = Robolectric.buildActivity(ProductFilterActivity.class, shadowOf(list).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        // The page's types come in their own answer; 青旅 appears for this city and 单间 does not.
        Screens.waitUntil(() -> Screens.texts(page).contains("青旅"));
        assertTrue(!Screens.texts(page).contains("单间"));
    }

    @Test
    public void refusedConnectionShowsTheNetworkError() throws Exception {
        // Stopping the server first makes every request fail with a refused connection.
        server.stop();
        // Set to null so tearDown does not stop the server a second time.
        server = null;
        Robolectric.buildActivity(ShortRentProductListActivity.class, new Intent()).setup();
        // The list reports the failure with this toast; waitUntil fails if it never appears.
        Screens.waitUntil(() -> "网络异常,请检查您的网络连接".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The house names the list holds, in order. */
    static List<String> names(ShortRentProductListActivity list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.lvHouse.getAdapter();
        // A null adapter gives an empty list; only House items are kept, so header entries drop
        // out.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof House) {
                names.add(((House) adapter.getItem(i)).HouseName);
            }
        }
        return names;
    }

    @Test
    public void aHousesSellTagsShowInItsRow() throws Exception {
        ShortRentProductListActivity list = Robolectric.buildActivity(ShortRentProductListActivity.class, new Intent()).setup().get();
        Screens.waitUntil(() -> names(list).size() == 4);
        // Position header count builds the first house's row directly from the adapter.
        View row = list.lvHouse.getAdapter().getView(list.lvHouse.getHeaderViewsCount(), null, list.lvHouse);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lv_sell_tags).getVisibility());
    }
}
