/*
 * Robolectric tests drive ProductListActivity as a user would, against a LocalServer on port 18080
 * whose fixture data fixes every expected title, count and id. Most tests open the list through
 * openFromHome, which saves a city, builds the home tab and replays the Intent its search button
 * records. They then tap rows, pop-ups and drawers and wait until the list's titles match. The
 * helpers titles, row, text and tap walk the view tree, scrolling each RecyclerView one position
 * at a time and forcing a layout so off-screen rows get view holders. setUp and tearDown reset the
 * shared server, location and user state around every test.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdeto.maskview.MaskView;
import com.velralio.android.Messages;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.activity.AdsActivity;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.message.BaseMessageListFragment;
import com.velralio.android.youfang.mvp.presentation.message.MessageListActivity;
import com.velralio.android.youfang.mvp.presentation.message.sysmessage.NoticeListTest;
import com.velralio.android.youfang.mvp.presentation.product.area.AreaActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.filter.ProductFilterActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The house list, opened from the home tab's search panel: list, sort, filter drawer, area panel, guide mask. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    /**
     * Answers the app's requests for a single test; assigned in setUp and stopped in tearDown.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, so the requests made while the first screen sets
        // up already have an answer.
        server = LocalServer.start(18080);
        Screens.forgetRepositories();
        Screens.enableClicks();
    }

    @After
    public void tearDown() {
        // If LocalServer.start threw, server is still null, yet JUnit runs tearDown anyway; the
        // guard keeps a NullPointerException from hiding the original failure.
        if (server != null) {
            server.stop();
        }
        // Location and the signed-in user are singletons that outlive the activities.
        // distanceIsOfferedInTheLocatedCity sets a location and the message test signs in, so both
        // are cleared here; otherwise later tests would see a Beijing location or a signed-in
        // guest.
        BDLocationManager.clearLocation();
        User.getInstance().signOut();
    }

    /** Opens the home tab on the city and taps its search button; returns the list it starts, loaded. */
    public static ProductListActivity openFromHome(String cityId, String cityName) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Saved before TabHomeActivity is built, so the home tab sets up on this city and its
        // search button carries it into the Intent.
        CustomerUtils.saveLastCityToSP(app, new CachedCity(cityId, cityName));
        TabHomeActivity tabs = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        View search = tabs.findViewById(R.id.btn_search_minsu);
        // Clicking before the button is shown could start nothing, and getNextStartedActivity
        // would then return null.
        Screens.waitUntil(search::isShown);
        search.performClick();
        // Robolectric only records started activities. The recorded Intent is taken here and built
        // into the list, so its extras are exactly what the home tab sent.
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        // Any of three states ends the wait: titled rows, the no-result-for-keyword view, or the
        // no-result-for-filters view. That lets a caller get the activity back even when the
        // server has nothing to show.
        Screens.waitUntil(() -> !titles(list).isEmpty() || list.mSearchEmptyView.isShown() || list.mFilterEmptyView.isShown());
        return list;
    }

    /** The house titles the list shows, row by row. */
    static List<String> titles(ProductListActivity list) {
        RecyclerView rv = list.productListRecyclerView;
        List<String> out = new ArrayList<>();
        // While an empty view covers the list, this returns an empty list rather than rows left
        // over from an earlier load.
        if (rv.isShown()) {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                // RecyclerView binds holders only for laid-out rows, so every position is scrolled
                // to and laid out before its holder is asked for. A null holder contributes
                // nothing.
                rv.scrollToPosition(i);
                layout(rv);
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
                for (String t : holder == null ? new ArrayList<String>() : Screens.texts(holder.itemView)) {
                    // A house title contains "·" (as in "后海·湖景小院单间"), and texts that also contain
                    // "•" are left out. Each matching text is added once per row, in adapter
                    // order, so the result can be compared with an expected array by equals.
                    if (t.contains("·") && !t.contains("•")) {
                        out.add(t);
                    }
                }
            }
        }
        return out;
    }

    /**
     * Re-measures with EXACTLY specs at the view's current size and lays it out at its current
     * bounds. No frame is drawn under Robolectric after scrollToPosition, so this call makes
     * RecyclerView attach and bind the holders for the new position. A view of zero size lays out
     * no rows, which is why row waits for a positive height.
     */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /** The shown TextView under root with exactly this text, or null. */
    static TextView text(View root, String text) {
        // A hidden view hides its whole subtree, so the search skips it without descending.
        if (!root.isShown()) {
            return null;
        }
        // The match is exact: looking for "三里屯" does not return the row titled "三里屯·太古里旁loft",
        // only a view whose whole text is "三里屯".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // Depth-first in child order; the first match wins, so when a text appears twice, the
        // earlier sibling is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text in a row of the list, scrolled into view (rows may hold lists of their own). */
    public static TextView row(RecyclerView rv, String text) throws Exception {
        try {
            // Waits for a shown list with height, an adapter and at least one item; without a
            // height, layout would bind nothing and every holder would be null.
            Screens.waitUntil(() -> rv.isShown() && rv.getHeight() > 0 && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        } catch (AssertionError e) {
            // Rethrows with the list's visibility, height and adapter, which tell a maintainer
            // which of the three conditions never held.
            throw new AssertionError(text + ": " + rv.isShown() + " " + rv.getHeight() + " " + rv.getAdapter());
        }
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            layout(rv);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            // text searches the holder's whole subtree, so a row that holds a list of its own
            // (such as a chip row) is searched through too.
            TextView found = holder == null ? null : text(holder.itemView, text);
            if (found != null) {
                return found;
            }
        }
        // Lists every text the RecyclerView currently shows, so a failed lookup shows what was
        // there instead.
        throw new AssertionError(text + " not in " + Screens.texts(rv));
    }

    /** Taps the view, or the nearest parent that listens for taps, and lets the tap's posts run (ButterKnife lets one tap through per frame). */
    public static void tap(View v) {
        // A label inside a row usually has no listener of its own; the listener sits on the row
        // container, so the loop climbs parents until a view has one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Advances the paused main looper by 20 ms, so work the click posted runs and a following
        // tap lands in a later frame instead of being dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void waitForTitles(ProductListActivity list, String... expected) throws Exception {
        try {
            // Both conditions must hold at once: the list must be shown and the titles must be
            // equal in order, so a reorder alone still fails.
            Screens.waitUntil(() -> list.productListRecyclerView.isShown() && titles(list).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            // The failure message carries the titles, the latest toast and every text on screen,
            // which usually shows whether an empty view, an error toast or a stale list was
            // showing.
            throw new AssertionError("list shows " + titles(list) + " " + ShadowToast.getTextOfLatestToast() + " " + Screens.texts(list.getWindow().getDecorView()));
        }
    }

    /**
     * The server's default order for city 20202. It doubles as the result of the default sort and
     * of clearing every location filter.
     */
    static final String[] BEIJING = {"三里屯·太古里旁loft", "南锣鼓巷·青瓦四合院", "后海·湖景小院单间", "国贸·亲子高层两居"};

    @Test
    public void listShowsTheCityChipsBannerAndOpensAHouse() throws Exception {
        ProductListActivity list = openFromHome("20202", "北京市");
        waitForTitles(list, BEIJING);
        // The count in the toast, 4, matches the four BEIJING titles.
        assertEquals("为您找到4个房源", ShadowToast.getTextOfLatestToast());
        assertEquals("新用户首单立减50元", list.tvBanner.getText().toString());
        list.llBanner.performClick();
        Intent ad = shadowOf(list).getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://127.0.0.1/act/newuser", ad.getStringExtra("url"));

        // The quick-filter chip sets the business area, like picking "三里屯" in the area panel;
        // compare areaPanelFiltersByBusinessAreaAndMetroStation.
        tap(row(list.rvQuickFilter, "三里屯"));
        waitForTitles(list, "三里屯·太古里旁loft", "国贸·亲子高层两居");
        assertEquals("三里屯", list.tvLocation.getText().toString());
        assertEquals("2套", list.tvQuickFilterDesc.getText().toString());

        tap(row(list.productListRecyclerView, "国贸·亲子高层两居"));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        HouseInfoRequestParam param = (HouseInfoRequestParam) detail.getSerializableExtra("ApartmentInfoRequestParam");
        // 100004 is the server's id for "国贸·亲子高层两居".
        assertEquals(100004L, param.houseId);
        // Only the day of year is compared, so differences in time of day between the presenter's
        // calendar and the passed one don't matter.
        assertEquals(list.getPresenter().getCheckinDate().get(java.util.Calendar.DAY_OF_YEAR),
                param.getCheckInDate().get(java.util.Calendar.DAY_OF_YEAR));
    }

    @Test
    public void aSecondCityPagesItsHouses() throws Exception {
        ProductListActivity list = openFromHome("23101", "成都市");
        // 22 houses in total, of which the first page holds 20, as the next assertion checks.
        assertEquals("为您找到22个房源", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = list.productListRecyclerView;
        List<String> first = titles(list);
        assertEquals(20, first.size());

        // titles left the list scrolled to its end, so it is reset to the top before the smooth
        // scroll that makes the list load the next page.
        rv.scrollToPosition(0);
        layout(rv);
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        Screens.waitUntil(() -> list.loadMoreAdapter.getList().size() == 23); // 22 and the smart-filter row
        // At least one title on screen now was not on the first page, which proves the second page
        // was appended.
        assertFalse(first.containsAll(titles(list)));
        assertNotNull(row(rv, "没有更多的民宿了"));
        assertTrue(list.ivBackTop.isShown());
        // ivBackTop appears only once the list is scrolled away from the top; tapping it returns
        // to the top and hides it again.
        list.ivBackTop.performClick();
        assertFalse(list.ivBackTop.isShown());
        // pulled down at the top, the list starts again from the server's first page (the pull's
        // handler is called as the layout calls it; its header animation never settles under Robolectric)
        java.lang.reflect.Field pull = in.srain.cube.views.ptr.PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        pull.setAccessible(true);
        ((in.srain.cube.views.ptr.PtrHandler) pull.get(list.pullToRefreshLayout)).onRefreshBegin(list.pullToRefreshLayout);
        // The refresh replaces the two appended pages with exactly the first 20 titles, in their
        // order.
        Screens.waitUntil(() -> titles(list).equals(first));
    }

    @Test
    public void aKeywordWithNoHouseOffersTheAreaElsewhere() throws Exception {
        ProductListActivity list = openFromHome("20202", "北京市");
        SuggestListItem keyword = new SuggestListItem();
        keyword.Name = "外滩";
        keyword.Type = 999;
        // The search bar starts the keyword page, and the next line takes that request's Intent so
        // the result can be delivered against it.
        list.findViewById(R.id.rl_search_bar).performClick();
        Intent asked = shadowOf(list).getNextStartedActivity();
        // receiveResult plays the keyword page's answer into the list's onActivityResult, as if a
        // suggestion had been picked.
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("keySelectedSearchResult", keyword));
        Screens.waitUntil(() -> list.mSearchEmptyView.isShown());
        assertFalse(list.productListRecyclerView.isShown());
        assertEquals("外滩", list.tvSearch.getText().toString());

        // The no-result view offers the keyword as a tappable text; tapping it reloads the list in
        // the city that has the place.
        tap(text(list.mSearchEmptyView, "外滩"));
        waitForTitles(list, "外滩·老洋房江景套房");
        // 20201 is the id the other tests pair with "上海市"; the tap also saved it as the last city.
        assertEquals("20201", CustomerUtils.getLastCityFromSP(list).ItemId);
    }

    @Test
    public void theOrderPagesOtherHousesListShowsTheUnreadBadge() throws Exception {
        // what the order details page sends (btn_other_house): the city alone, no dates
        Robolectric.buildActivity(TabHomeActivity.class).setup();
        // The Intent carries only CityId and CityName, with no dates or other search extras, and
        // the list still loads that city's three houses.
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("CityId", "20201").putExtra("CityName", "上海市")).setup().get();
        waitForTitles(list, "外滩·老洋房江景套房", "田子坊·弄堂青年床位", "陆家嘴·迪士尼直达三居");
        assertFalse(list.mNewMsgView.isShown());
        // After the broadcast, idling the looper for 20 ms lets the activity's receiver run before
        // the badge is checked.
        list.sendBroadcast(new Intent(ProductListActivity.ACTION_GET_MESSAGE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(list.mNewMsgView.isShown());
    }

    @Test
    public void signedInTheMessageIconOpensTheUsersConversations() throws Exception {
        // The user is signed in and a message is seeded before the list opens, so the conversation
        // list has it to show.
        Messages.signIn(Messages.GUEST_CARD, true);
        Messages.send(Messages.OTHER_LANDLORD, Messages.GUEST, Messages.TO_GUEST, "江景房还空着");
        ProductListActivity list = openFromHome("20201", "上海市");
        tap(list.findViewById(R.id.icon_message));
        Intent open = shadowOf(list).getNextStartedActivity();
        // Resolving the Intent checks that it names an activity the manifest declares, before it
        // is built.
        assertNotNull(list.getPackageManager().resolveActivity(open, 0));
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        BaseMessageListFragment page = (BaseMessageListFragment) messages.getSupportFragmentManager().getFragments().get(0);
        Screens.waitUntil(() -> page.mAdapter.getCount() == 3);
        // Row 2 is the seeded message; its texts include the sender's name and the message sent
        // above.
        assertTrue(Messages.rows(NoticeListTest.list(page)).get(2).containsAll(Arrays.asList("沈先生", "江景房还空着")));
    }

    // ------------------------------------------------------------------ sort

    /** Opens the sort drop-down and picks the row at the position among those it offers. */
    static List<String> sortBy(ProductListActivity list, int row) throws Exception {
        // Opening the drop-down shows a PopupWindow; the application's shadow records it as the
        // latest one.
        list.findViewById(R.id.rl_list_order).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView orders = popup.getContentView().findViewById(R.id.rv_order_by);
        Screens.waitUntil(() -> orders.getChildCount() > 0);
        // The texts are read before the click because picking a row closes the popup.
        List<String> offered = Screens.texts(orders);
        // row counts among the offered rows, not in R.array.order_by_selection. Without a
        // location, distance is left out, so row 1 is orders[2]; once the city is located, row 1
        // is orders[1].
        orders.getChildAt(row).performClick();
        assertFalse(popup.isShowing());
        return offered;
    }

    @Test
    public void eachSortOrderReloadsTheListInTheServersOrder() throws Exception {
        ProductListActivity list = openFromHome("20202", "北京市");
        String[] orders = list.getResources().getStringArray(R.array.order_by_selection);
        // not located in Beijing: no distance order
        assertEquals(Arrays.asList(orders[0], orders[2], orders[3], orders[4]), sortBy(list, 1));
        waitForTitles(list, "后海·湖景小院单间", "三里屯·太古里旁loft", "国贸·亲子高层两居", "南锣鼓巷·青瓦四合院");
        // After picking row 1 of the four offered, the header shows orders[2].
        assertEquals(orders[2], list.tvOrder.getText().toString());
        sortBy(list, 2);
        waitForTitles(list, "南锣鼓巷·青瓦四合院", "国贸·亲子高层两居", "三里屯·太古里旁loft", "后海·湖景小院单间");
        sortBy(list, 0);
        waitForTitles(list, BEIJING);
    }

    @Test
    public void distanceIsOfferedInTheLocatedCity() throws Exception {
        // Permission and location are both set before the list opens, so the list finds the user
        // located in the city it shows and offers distance.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BDLocationManager.setLocation(39.9405, 116.3850, "北京市", null); // by Houhai
        ProductListActivity list = openFromHome("20202", "北京市");
        String[] orders = list.getResources().getStringArray(R.array.order_by_selection);
        // All five orders are offered, so row 1 here is orders[1], the distance order; the titles
        // below are nearest first from the given point.
        assertEquals(Arrays.asList(orders), sortBy(list, 1));
        waitForTitles(list, "后海·湖景小院单间", "南锣鼓巷·青瓦四合院", "三里屯·太古里旁loft", "国贸·亲子高层两居");
    }

    // ------------------------------------------------------------------ filter drawer

    /** Opens the filter drawer and lets it slide in. */
    static RecyclerView openFilters(ProductListActivity list) throws Exception {
        list.findViewById(R.id.rl_list_filter).performClick();
        Screens.waitUntil(() -> {
            // DrawerLayout slides through computeScroll, which no frame calls under Robolectric;
            // calling it on each poll moves the slide forward until the drawer is open.
            list.mDrawerLayout.computeScroll();
            return list.mDrawerLayout.isDrawerOpen(Gravity.END) && list.getFilterFragment() != null
                    && list.getFilterFragment().getView() != null && list.getFilterFragment().getView().isShown();
        });
        return list.getFilterFragment().getView().findViewById(R.id.rv_filters);
    }

    /** Confirms the drawer's choice and lets the drawer slide out. */
    static void confirmFilters(ProductListActivity list) throws Exception {
        tap(list.getFilterFragment().getView().findViewById(R.id.btn_confirm_filters));
        Screens.waitUntil(() -> {
            list.mDrawerLayout.computeScroll();
            // Waits for not open and also not visible, so the drawer has fully slid out before the
            // list is checked.
            return !list.mDrawerLayout.isDrawerOpen(Gravity.END) && !list.mDrawerLayout.isDrawerVisible(Gravity.END);
        });
    }

    @Test
    public void filterDrawerNarrowsTheListAndAFilterThatLeavesNoneShowsItsTags() throws Exception {
        ProductListActivity list = openFromHome("20202", "北京市");
        RecyclerView filters = openFilters(list);
        tap(row(filters, "可带宠物"));
        confirmFilters(list);
        waitForTitles(list, "国贸·亲子高层两居");
        // The badge counts chosen filter values; one tag gives "1".
        assertEquals("1", list.tvFilterNum.getText().toString());

        filters = openFilters(list);
        // Reopening shows the confirmed tag still selected, so the drawer keeps the last confirmed
        // choice.
        assertTrue(row(filters, "可带宠物").isSelected());
        tap(row(filters, "四合院"));
        confirmFilters(list);
        try {
        // Pets and "四合院" together match no house. On failure, the message adds the presenter's
        // search parameters as JSON.
        Screens.waitUntil(() -> list.mFilterEmptyView.isShown());
        } catch (AssertionError e) { throw new AssertionError(titles(list) + " " + list.tvFilterNum.getText() + com.alibaba.fastjson.JSON.toJSONString(list.getPresenter().getSearchParam()) + Screens.texts(list.getWindow().getDecorView())); }
        assertFalse(list.productListRecyclerView.isShown());
        assertEquals("2", list.tvFilterNum.getText().toString());
        // Each chosen tag is shown in the no-result view; tapping "四合院" drops just that filter,
        // leaving pets, and the count returns to 1.
        tap(text(list.mFilterEmptyView, "四合院"));
        waitForTitles(list, "国贸·亲子高层两居");
        assertEquals("1", list.tvFilterNum.getText().toString());

        filters = openFilters(list);
        // Clearing removes the pets tag, so only the price range is counted afterwards.
        tap(list.getFilterFragment().getView().findViewById(R.id.btn_clear_filters));
        tap(row(filters, "151-300"));
        confirmFilters(list);
        waitForTitles(list, "后海·湖景小院单间");
        assertEquals("1", list.tvFilterNum.getText().toString());
    }

    @Test
    public void closingTheDrawerWithoutConfirmKeepsTheList() throws Exception {
        ProductListActivity list = openFromHome("20202", "北京市");
        RecyclerView filters = openFilters(list);
        tap(row(filters, "可带宠物"));
        // Back closes the drawer without confirming, so the tapped tag is thrown away.
        list.onBackPressed();
        Screens.waitUntil(() -> {
            list.mDrawerLayout.computeScroll();
            return !list.mDrawerLayout.isDrawerOpen(Gravity.END) && !list.mDrawerLayout.isDrawerVisible(Gravity.END);
        });
        // On reopening, the tag is unselected; the drawer is rebuilt from the confirmed choice,
        // not from taps made before back.
        assertFalse(row(openFilters(list), "可带宠物").isSelected());
        // No filter is confirmed, so the count badge stays hidden and the list is unchanged.
        assertFalse(list.tvFilterNum.isShown());
        assertEquals(Arrays.asList(BEIJING), titles(list));
    }

    // ------------------------------------------------------------------ area panel

    static RecyclerView column(ProductListActivity list, int id) throws Exception {
        // The area fragment and its view are created only after rl_list_location is clicked, so
        // each lookup waits for both; the id picks the left, middle or right column.
        Screens.waitUntil(() -> list.getAreaFragment() != null && list.getAreaFragment().getView() != null);
        return list.getAreaFragment().getView().findViewById(id);
    }

    @Test
    public void areaPanelFiltersByBusinessAreaAndMetroStation() throws Exception {
        ProductListActivity list = openFromHome("20202", "北京市");
        list.findViewById(R.id.rl_list_location).performClick();
        tap(row(column(list, R.id.lv_left), "商圈"));
        tap(row(column(list, R.id.lv_mid), "三里屯"));
        waitForTitles(list, "三里屯·太古里旁loft", "国贸·亲子高层两居");
        // Picking a final value closes the area panel on its own.
        assertFalse(list.getAreaFragment().isVisible());
        assertEquals("三里屯", list.tvLocation.getText().toString());
        assertEquals("2套", list.tvQuickFilterDesc.getText().toString());

        list.findViewById(R.id.rl_list_location).performClick();
        tap(row(column(list, R.id.lv_left), "地铁"));
        tap(row(column(list, R.id.lv_mid), "6号线"));
        tap(row(column(list, R.id.lv_right), "南锣鼓巷站"));
        waitForTitles(list, "南锣鼓巷·青瓦四合院", "后海·湖景小院单间");
        assertEquals("南锣鼓巷站", list.tvLocation.getText().toString());
        // The "2套" description only goes with a business area; choosing a metro station hides it.
        assertFalse(list.tvQuickFilterDesc.isShown());

        list.findViewById(R.id.rl_list_location).performClick();
        tap(row(column(list, R.id.lv_left), "行政区"));
        tap(row(column(list, R.id.lv_mid), "不限"));
        waitForTitles(list, BEIJING);
        // "不限" under 行政区 clears the location, leaving an empty label and the full default list.
        assertEquals("", list.tvLocation.getText().toString());
    }

    // ------------------------------------------------------------------ guide mask

    static MaskView mask(Activity a) {
        // Only the decor view's direct children are searched; a guide mask added there covers the
        // whole window.
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaskView) {
                return (MaskView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void guideMaskShowsOnceOnTheFirstList() throws Exception {
        ProductListActivity list = openFromHome("20202", "北京市");
        Screens.waitUntil(() -> mask(list) != null);
        assertTrue(mask(list).isShown());

        ProductListActivity again = openFromHome("20201", "上海市");
        waitForTitles(again, "外滩·老洋房江景套房", "田子坊·弄堂青年床位", "陆家嘴·迪士尼直达三居");
        // A second list in the same test shows no mask, so the first list's showing is remembered
        // beyond that activity.
        assertNull(mask(again));
    }

    // ------------------------------------------------------------------ the full-screen area and filter pages

    @Test
    public void areaPageShowsTheChoiceItWasGivenAndReturnsTheNewOne() throws Exception {
        // The list is opened first so the city and its area data are in place when AreaActivity is
        // built on its own.
        openFromHome("20202", "北京市");
        AreaItem given = new AreaItem();
        given.ItemId = "2";
        given.Name = "三里屯";
        given.Value = "100000022";
        AreaActivity page = Robolectric.buildActivity(AreaActivity.class,
                new Intent().putExtra("selected_area_item", given)).setup().get();
        RecyclerView mid = page.findViewById(R.id.lv_mid);
        // The selected state may sit on the label or on its parent row, so either one passes.
        assertTrue(row(mid, "三里屯").isSelected() || ((View) row(mid, "三里屯").getParent()).isSelected());
        tap(row(page.findViewById(R.id.lv_left), "地标"));
        tap(row(mid, "故宫"));
        // Picking a landmark in the middle column finishes the page at once, with RESULT_OK and
        // the pick.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        AreaItem picked = (AreaItem) shadowOf(page).getResultIntent().getSerializableExtra("selected_area_item");
        assertEquals("故宫", picked.Name);
        // 100000031 is the server's value for "故宫", just as 100000022 is the one given for "三里屯".
        assertEquals("100000031", picked.Value);
    }

    @Test
    public void filterPageShowsTheGivenChoiceAndReturnsIt() throws Exception {
        openFromHome("20202", "北京市"); // the list keeps the city's filters for the page
        ResultFilters pets = new ResultFilters();
        pets.FilterType = 1;
        pets.FilterItems = new ArrayList<>(Arrays.asList(new FilterItem("可带宠物", 102, true)));
        SearchListPriceRange price = new SearchListPriceRange();
        price.Low = 150;
        price.High = 300;
        ProductFilterActivity page = Robolectric.buildActivity(ProductFilterActivity.class, new Intent()
                .putExtra("all_selected_filters", new ArrayList<>(Arrays.asList(pets)))
                .putExtra("selected_price_range", price)).setup().get();
        View root = page.getWindow().getDecorView();
        // The page shows the given range formatted as "每晚¥150 - ¥300" and the given tag; waiting
        // for both means the extras were read before confirming.
        Screens.waitUntil(() -> text(root, "每晚¥150 - ¥300") != null && text(root, "可带宠物") != null);
        tap(page.findViewById(R.id.tv_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent back = shadowOf(page).getResultIntent();
        SearchListPriceRange range = (SearchListPriceRange) back.getSerializableExtra("selected_price_range");
        assertEquals(150, range.Low);
        assertEquals(300, range.High);
        List<ResultFilters> filters = (List<ResultFilters>) back.getSerializableExtra("all_selected_filters");
        // The tag's value 102 comes back unchanged in the result, along with the 150 to 300 range
        // above.
        assertEquals(102, filters.get(0).FilterItems.get(0).Value);
    }
}
