/*
 * Checks the older apartment list, ProductListActivity, against the local server, after a
 * TabHomeActivity has been set up as the host would set it up. Each test waits on the house names
 * the adapter holds, then drives the screen through clicks and through results handed back for the
 * pages it starts, such as the filter page and the city page, and checks the names, views, toasts
 * or intents that follow. The tall screen qualifier keeps every row of a city on screen, and the
 * paging check depends on that. setUp starts the single server on port 18080 and tearDown stops
 * it.
 */
package com.velralio.android.apartment.mvp.presentation.product.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.city.CitySwitchActivity;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.product.details.DetailsActivity;
import com.velralio.android.youfang.mvp.presentation.product.filter.ProductFilterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import localserver.LocalServer;

/** The older apartment list, started by the host with a plain intent once the program runs, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
// tall enough that a city's whole list is on screen, so scrolling stops at its last row
@Config(qualifiers = "h3000dp")
public class ApartmentProductListActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        // The host activity is set up first, as in the running program, before any list activity
        // is built.
        Robolectric.buildActivity(TabHomeActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Pending main-thread work runs while the server is still up, before it stops.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    @Test
    public void filtersByHouseTypeAndFacetPagesToTheEndAndOpensAHouse() throws Exception {
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, new Intent()).setup().get();
        // The list counts as loaded once its adapter holds four houses.
        Screens.waitUntil(() -> names(list).size() == 4);

        // the header's house types come from the server; a tap keeps that type's houses
        RecyclerView types = (RecyclerView) list.listHeaderView.findViewById(R.id.rv_house_type);
        // The house types come in a separate answer, so their rows are waited for on their own.
        Screens.waitUntil(() -> types.getChildCount() > 0);
        assertEquals(Arrays.asList("公寓", "四合院"), Screens.texts(types));
        // Child 1 is the second type, 四合院, which leaves the two houses checked next.
        types.getChildAt(1).performClick();
        Screens.waitUntil(() -> names(list).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("南锣鼓巷·青瓦四合院", "后海·湖景小院单间")), new HashSet<>(names(list)));

        // a facet from the filter page that no house has: the empty view shows its tag, a tap drops it
        list.findViewById(R.id.tv_list_filter_wrapper).performClick();
        // The click starts the filter page; the test answers for it with receiveResult and never
        // runs it.
        Intent filter = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductFilterActivity.class.getName(), filter.getComponent().getClassName());
        ResultFilters sea = new ResultFilters();
        // One group with one checked item that no house in the server's data matches, so the list
        // empties.
        sea.FilterType = 6;
        sea.FilterTypeName = "民宿类型";
        sea.FilterItems = new ArrayList<>(Collections.singletonList(new FilterItem("海景房", 605, true)));
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK,
                new Intent().putExtra("all_selected_filters", new ArrayList<>(Collections.singletonList(sea))));
        Screens.waitUntil(() -> list.mFilterEmptyView.isShown());
        assertEquals(Arrays.asList("海景房"), Screens.texts(list.mFilterEmptyView));
        ((android.view.ViewGroup) list.mFilterEmptyView.findViewById(R.id.filter_tag)).getChildAt(0).performClick();
        // With the tag removed, the list view comes back and holds all four houses again.
        Screens.waitUntil(() -> list.lvHouse.isShown() && names(list).size() == 4);

        // another city; its last house ends the paging
        list.tvCity.performClick();
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("keySelectedCity", new CachedCity("21801", "厦门市")));
        Screens.waitUntil(() -> names(list).contains("鼓浪屿·海景花园别墅"));
        // An idle scroll with the last row on screen asks for the next page; the city has no more
        // houses, so the list shows its no-more toast.
        list.lvHouse.onScrollStateChanged(list.lvHouse, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("没有更多公寓了", ShadowToast.getTextOfLatestToast());

        // a tap opens the house's details
        int first = list.lvHouse.getHeaderViewsCount();
        House house = (House) list.lvHouse.getAdapter().getItem(first);
        // Clicks the first house by position, without a row view.
        list.lvHouse.performItemClick(null, first, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(house.HouseId, ((HouseInfoRequestParam) detail.getSerializableExtra("ApartmentInfoRequestParam")).houseId);
    }

    @Test
    public void theCityPageShowsTheListsCity() throws Exception {
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, new Intent()).setup().get();
        Screens.waitUntil(() -> names(list).size() == 4);
        list.tvCity.performClick();
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("keySelectedCity", new CachedCity("21801", "厦门市")));
        Screens.waitUntil(() -> names(list).contains("鼓浪屿·海景花园别墅"));
        list.tvCity.performClick();
        // The city page is built from the exact intent the list started, so it shows the city the
        // list carries.
        CitySwitchActivity page = Robolectric.buildActivity(CitySwitchActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Screens.waitUntil(() -> ((AbsListView) page.findViewById(R.id.gv_hot_city)).getAdapter() != null);
        assertEquals("厦门市", ((TextView) page.findViewById(R.id.tv_selected_city)).getText().toString());
    }

    /** The house names the list holds, in order. */
    static List<String> names(ProductListActivity list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.lvHouse.getAdapter();
        // A null adapter gives an empty list; items that are not House, such as header entries,
        // are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof House) {
                names.add(((House) adapter.getItem(i)).HouseName);
            }
        }
        return names;
    }

    @Test
    public void aHousesSellTagsShowInItsRow() throws Exception {
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, new Intent()).setup().get();
        Screens.waitUntil(() -> names(list).size() == 4);
        // getView at the header count builds the first house's row directly, without a layout
        // pass.
        View row = list.lvHouse.getAdapter().getView(list.lvHouse.getHeaderViewsCount(), null, list.lvHouse);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lv_sell_tags).getVisibility());
    }
}
