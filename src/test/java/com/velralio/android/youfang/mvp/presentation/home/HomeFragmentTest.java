/*
 * Tests the home tab's feed against a LocalServer on port 18080: the city-dependent sections,
 * reloading when the city changes, network errors, pull to refresh, the promotion dialog, the
 * search panel and the location-based city offer. Each test builds TabHomeActivity and takes
 * HomeFragment from its tab_content container. feed() collects every text by scrolling the
 * RecyclerView, houses() reduces that to house titles, and row() finds the row of a view type.
 * Some tests stop the server on purpose, so tearDown checks for null before stopping it, and it
 * always clears the fake location.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.activity.AdsActivity;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.presentation.city.CitySwitchActivity;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.home.adapter.HomeAdapter;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;
import com.velralio.utils.BDLocationManager;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The home tab: feed per city, its sections and taps, refresh, promotion, search panel, location. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** The seed's online houses per city, as their titles. */
    static final Set<String> BEIJING = set("南锣鼓巷·青瓦四合院", "三里屯·太古里旁loft", "后海·湖景小院单间", "国贸·亲子高层两居");
    /**
     * Titles of the online houses in the seed for the two cities the tests switch between; feeds
     * are compared to these sets regardless of order.
     */
    static final Set<String> SHANGHAI = set("外滩·老洋房江景套房", "陆家嘴·迪士尼直达三居", "田子坊·弄堂青年床位");

    private LocalServer server;

    static Set<String> set(String... titles) {
        return new HashSet<>(Arrays.asList(titles));
    }

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        // Null when a test has already stopped the server to provoke a network error.
        if (server != null) {
            server.stop();
        }
        // Clears any location a test set, so later tests run without one.
        BDLocationManager.clearLocation();
    }

    private static HomeFragment home(Activity tabs) {
        return (HomeFragment) ((TabHomeActivity) tabs).getSupportFragmentManager()
                .findFragmentById(com.velralio.android.specialhouse.R.id.tab_content);
    }

    private static HomeFragment startHome() {
        return home(Robolectric.buildActivity(TabHomeActivity.class).setup().get());
    }

    /** Every text the feed shows, read while scrolling it from top to bottom. */
    private static Set<String> feed(HomeFragment home) {
        RecyclerView rv = home.rvHomeContainer;
        // Scrolling to the top and forcing a layout at the view's own size makes the first screen
        // bind before anything is read.
        rv.scrollToPosition(0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        Set<String> texts = new LinkedHashSet<>(Screens.texts(rv));
        // Scrolls by half a screen at a time so no row is skipped between reads; the LinkedHashSet
        // drops texts seen twice in overlapping views.
        while (rv.canScrollVertically(1)) {
            rv.scrollBy(0, rv.getHeight() / 2);
            texts.addAll(Screens.texts(rv));
        }
        return texts;
    }

    /** The house titles among the feed's texts (the seed's titles are "area·name"). */
    private static Set<String> houses(Set<String> feed) {
        Set<String> titles = new HashSet<>();
        for (String t : feed) {
            if (t.contains("·")) {
                titles.add(t);
            }
        }
        return titles;
    }

    private static Set<String> loadedFeed(HomeFragment home) throws Exception {
        // Waits until the wrapper holds more than one item before reading the feed.
        Screens.waitUntil(() -> home.wrapper.getItemCount() > 1);
        return feed(home);
    }

    /** The row of the feed holding the first item of the view type, scrolled into view. */
    private static View row(HomeFragment home, int viewType) throws Exception {
        RecyclerView rv = home.rvHomeContainer;
        int pos = 0;
        // Walks adapter positions until the first row of the requested type; the caller relies on
        // the feed having such a row.
        while (rv.getAdapter().getItemViewType(pos) != viewType) {
            pos++;
        }
        final int at = pos;
        rv.scrollToPosition(at);
        // Scrolling only requests a layout, so the test polls until a holder is bound at that
        // position.
        Screens.waitUntil(() -> rv.findViewHolderForAdapterPosition(at) != null);
        return rv.findViewHolderForAdapterPosition(at).itemView;
    }

    private static Intent next(HomeFragment home) {
        return shadowOf(home.getActivity()).getNextStartedActivity();
    }

    @Test
    public void eachCityGetsTheFeedTheServerComputesForIt() throws Exception {
        HomeFragment home = startHome();
        assertEquals(BEIJING, houses(loadedFeed(home)));

        // Tapping the city label starts the city picker.
        home.getView().findViewById(R.id.tv_location).performClick();
        Intent pick = next(home);
        assertEquals(CitySwitchActivity.class.getName(), pick.getComponent().getClassName());
        // Delivers the picker's result as if Shanghai, id 20201, had been chosen; the fragment
        // then reloads the feed for that city.
        shadowOf(home.getActivity()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("keySelectedCity", new CachedCity("20201", "上海市")));

        Screens.waitUntil(() -> houses(feed(home)).contains("外滩·老洋房江景套房"));
        assertEquals(SHANGHAI, houses(feed(home)));
        // The chosen city is also saved as the last city in preferences.
        assertEquals("20201", CustomerUtils.getLastCityFromSP(home.getActivity()).ItemId);
    }

    @Test
    public void refusedConnectionShowsTheNetworkError() throws Exception {
        // With the server stopped before the tab starts, the first feed request is refused, and
        // the tab shows the network-error toast.
        server.stop();
        server = null;
        startHome();
        Screens.waitUntil(() -> "网络异常,请检查您的网络连接".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedShowsEverySectionTheServerComputes() throws Exception {
        Set<String> feed = loadedFeed(startHome());
        // nav icons of the city (闪订, 特价优惠, 亲子出游), its house types, the two carousels, the landlord
        // pick, the guarantee block and the recommended houses (with their bed count)
        for (String shown : new String[]{"闪订", "特价优惠", "亲子出游", "公寓", "四合院", "热门民宿", "当地口碑好房",
                "守着一座四合院的二十年", "胡同老周", "实名房东，安全支付，入住有保障", "为你推荐", "4床"}) {
            assertTrue(shown + " in " + feed, feed.contains(shown));
        }
        // This house type label must not appear in this city's feed.
        assertFalse(feed.contains("海景房"));
    }

    @Test
    public void pullToRefreshAsksTheServerAgain() throws Exception {
        HomeFragment home = startHome();
        loadedFeed(home);
        server.stop();
        server = null;
        // The refresh hits the stopped server; the test waits for the error toast and then for the
        // refresh indicator to stop.
        home.ptrHome.autoRefresh();
        Screens.waitUntil(() -> "网络异常,请检查您的网络连接".equals(ShadowToast.getTextOfLatestToast()));
        Screens.waitUntil(() -> !home.ptrHome.isRefreshing());
    }

    private static List<Dialog> promotions() {
        List<Dialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Promotion dialogs are recognised by their ly_container view.
            if (d.findViewById(R.id.ly_container) != null) {
                list.add(d);
            }
        }
        return list;
    }

    @Test
    public void promotionDialogShowsOnceAndOpensTheActivity() throws Exception {
        HomeFragment home = startHome();
        Screens.waitUntil(() -> promotions().size() == 1 && promotions().get(0).isShowing());
        // Tapping the promotion opens AdsActivity with the promotion's URL.
        promotions().get(0).findViewById(R.id.ly_container).performClick();
        Intent ad = next(home);
        assertEquals(AdsActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://127.0.0.1/act/newuser", ad.getStringExtra("url"));

        // A second start of the home tab must not show the promotion again, so the count of
        // promotion dialogs stays one.
        loadedFeed(startHome());
        assertEquals(1, promotions().size());
    }

    @Test
    public void searchPanelOpensTheListOfTheCityDatesAndKeyword() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Preferences are set before the tab starts: Xiamen as last city, check-in tomorrow and
        // check-out two days later, and a saved keyword with Type 999.
        CustomerUtils.saveLastCityToSP(app, new CachedCity("21801", "厦门市"));
        Calendar in = Calendar.getInstance();
        in.add(Calendar.DATE, 1);
        Calendar out = (Calendar) in.clone();
        out.add(Calendar.DATE, 2);
        CustomerUtils.saveDateToSP(app, in.getTimeInMillis(), out.getTimeInMillis());
        SuggestListItem keyword = new SuggestListItem();
        keyword.Name = "亲子";
        keyword.Type = 999;
        CustomerUtils.saveToSP(app, "search_condition", JSON.toJSONString(keyword));

        HomeFragment home = startHome();
        loadedFeed(home);
        home.getView().findViewById(R.id.btn_search_minsu).performClick();
        Intent search = next(home);
        assertEquals(ProductListActivity.class.getName(), search.getComponent().getClassName());

        // Xiamen's family house free on those nights: not the villa (closed then), no other city, nothing without the keyword
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, search).setup().get();
        Screens.waitUntil(() -> Screens.texts(list.productListRecyclerView).contains("五缘湾·亲子海景两居"));
        List<String> titles = new ArrayList<>();
        for (String t : Screens.texts(list.productListRecyclerView)) {
            // Texts containing the bullet character are skipped, leaving only house titles.
            if (t.contains("·") && !t.contains("•")) {
                titles.add(t);
            }
        }
        assertEquals(Arrays.asList("五缘湾·亲子海景两居"), titles);
    }

    @Test
    public void tapsOpenTheHouseTheListOrTheRoutedPage() throws Exception {
        HomeFragment home = startHome();
        loadedFeed(home);

        View house = row(home, HomeAdapter.ITEM_VIEW_TYPE_RECOMMEND);
        assertTrue(Screens.texts(house).contains("三里屯·太古里旁loft"));
        house.findViewById(R.id.house_item).performClick();
        Intent detail = next(home);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        HouseInfoRequestParam param = (HouseInfoRequestParam) detail.getSerializableExtra("ApartmentInfoRequestParam");
        assertEquals(100002, param.houseId);
        // Only the day of year is compared, so the time of day in the two Calendars does not
        // matter.
        assertEquals(home.getPresenter().getCheckinDate().get(Calendar.DAY_OF_YEAR), param.CheckInDate.get(Calendar.DAY_OF_YEAR));

        row(home, HomeAdapter.ITEM_VIEW_TYPE_MORE_RECOMMEND).findViewById(R.id.tv_order_book).performClick();
        Intent more = next(home);
        assertEquals(ProductListActivity.class.getName(), more.getComponent().getClassName());
        // The more button opens the list for city 20202, read from the JSON search parameters.
        assertEquals("20202", JSON.parseObject(more.getStringExtra("search_list_params")).getJSONObject("SearchCity").getString("ItemId"));

        RecyclerView banners = (RecyclerView) row(home, HomeAdapter.ITEM_VIEW_TYPE_BANNER_ACTIVITY).findViewById(R.id.rl_list_location);
        // The first banner of the activity carousel opens AdsActivity with its URL.
        banners.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent page = next(home);
        assertEquals(AdsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/act/newuser", page.getStringExtra("url"));
    }

    @Test
    public void locatedCityOtherThanTheSearchedOneOffersTheSwitch() throws Exception {
        // Location permission is granted and a Shanghai fix is set, so the tab finds the located
        // city.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BDLocationManager.setLocation(31.2304, 121.4737, "上海市", null);
        HomeFragment home = startHome();
        Screens.waitUntil(() -> "20201".equals(CustomerUtils.getLocatedCity(home.getActivity()).ItemId));
        // The feed stays on the searched city until the member accepts the switch.
        assertEquals(BEIJING, houses(loadedFeed(home)));

        ConfirmDialog offer = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The loop keeps the last confirm dialog still showing.
            if (d instanceof ConfirmDialog && d.isShowing()) {
                offer = (ConfirmDialog) d;
            }
        }
        assertNotNull(offer);
        assertTrue(Screens.texts(offer.getWindow().getDecorView()).contains("系统检测到您当前的城市为上海市,是否要更换城市"));
        // Accepting the offer reloads the feed for Shanghai.
        offer.findViewById(com.velralio.android.specialhouse.R.id.tv_positive).performClick();
        Screens.waitUntil(() -> houses(feed(home)).contains("外滩·老洋房江景套房"));
        assertEquals(SHANGHAI, houses(feed(home)));
    }

    @Test
    public void withoutALocationTheCityIsNotLookedUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeFragment home = startHome();
        loadedFeed(home);
        // With permission but no fix, the located city stays 20202 with a house count of 1, and no
        // switch is offered.
        assertEquals("20202", CustomerUtils.getLocatedCity(home.getActivity()).ItemId);
        assertEquals(1L, CustomerUtils.getLocatedCityHouseNum(home.getActivity()));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ConfirmDialog);
        }
    }
}
