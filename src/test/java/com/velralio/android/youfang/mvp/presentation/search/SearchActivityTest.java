/*
 * Robolectric tests that drive the search page against a local server on port 18080, reaching it
 * the ways users do: from the home tab's search box and from the product list's search bar. setUp
 * starts the server, brings up the home activity and waits for its header to show the city, and
 * tearDown stops the server again. Each test taps the home search box, captures the intent it
 * sends, builds the search page from that intent and waits for the hot list to load. The test then
 * types, clicks or submits, and checks the intent or result the search page produces. The helpers
 * share one rule: getNextStartedActivity consumes the intent it returns, so each started activity
 * is read once and in order.
 */
package com.velralio.android.youfang.mvp.presentation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.velralio.android.Screens;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.presentation.home.HomeHeaderView;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivityTest;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import localserver.LocalServer;

/** The search page, opened as the home tab and the product list open it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SearchActivityTest {

    private LocalServer server;
    /**
     * Kept alongside the activity so historyIsKeptAfterASearch can pause and resume the home tab.
     */
    private ActivityController<TabHomeActivity> homeController;
    private TabHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        // setup() runs the home activity through create, start and resume, so its header can load
        // before the wait below.
        homeController = Robolectric.buildActivity(TabHomeActivity.class).setup();
        home = homeController.get();
        // the home tab knows its city once the header shows it
        Screens.waitUntil(() -> {
            // The header may not be in the hierarchy yet, and find then returns null; the null
            // check keeps the condition false rather than throwing.
            HomeHeaderView header = find(home.getWindow().getDecorView(), HomeHeaderView.class);
            return header != null && Screens.texts(header).contains("北京市");
        });
    }

    @After
    public void tearDown() {
        // ButterKnife's click debounce is static and re-enabled by a posted task: let it run
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    @Test
    public void homeSearchBoxOpensTheCitysHotWordsAndBusinessAreas() throws Exception {
        Intent intent = clickHomeSearchBox();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The city id the home tab passes along must be the one whose header the setUp wait saw.
        assertEquals("20202", ((City) intent.getSerializableExtra(SearchActivity.EXTRA_KEY_CITY_INFO)).ItemId);
        Calendar in = (Calendar) intent.getSerializableExtra(SearchActivity.EXTRA_KEY_CHECKIN_DATE);
        Calendar out = (Calendar) intent.getSerializableExtra(SearchActivity.EXTRA_KEY_CHECKOUT_DATE);
        // Only the day of year is compared, so the time of day the intent was built does not
        // matter.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), in.get(Calendar.DAY_OF_YEAR));
        // This mutates the extracted check-in date. At year end, day 365 plus one rolls to day 1
        // of the next year, which still equals a checkout date of the next day.
        in.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(in.get(Calendar.DAY_OF_YEAR), out.get(Calendar.DAY_OF_YEAR));

        SearchActivity search = open(intent);
        List<String> texts = Screens.texts(search.lvHotBusinessArea);
        // The hot words must belong to the current city; a word from another city must be absent.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("四合院", "三里屯", "后海", "亲子", "京城过大年")));
        assertFalse(texts.contains("外滩"));
        // three business areas under the header, the one with most houses first
        assertEquals(4, search.lvHotBusinessArea.getAdapter().getCount());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("三里屯", "2套房源 ¥458起", "南锣鼓巷", "什刹海")));
        // The result container stays hidden until something is typed.
        assertFalse(search.llSearchResultContainer.isShown());
    }

    @Test
    public void typingShowsTheCitysSuggestionsThenOtherCities() throws Exception {
        SearchActivity search = open(clickHomeSearchBox());
        // The keyword matches rows in more than one city, so the test waits for a row from the
        // other city before reading the list.
        type(search, "巷", "宽窄巷子");
        List<String> rows = Screens.texts(search.lvSearchResult);
        assertEquals("在 北京市 的查询结果如下（酒店起价为参考价）", rows.get(0));
        int here = rows.indexOf("南锣鼓巷"), other = rows.indexOf("其他城市 的查询结果如下（酒店起价为参考价）");
        // indexOf returns -1 for a missing row, so the chain fails if any row is absent. The city
        // header must come first, then this city's match, then the other-cities header, then the
        // other city's match.
        assertTrue(rows.toString(), 0 < here && here < other && other < rows.indexOf("宽窄巷子"));
        // The price text is built by the same helper the detail test uses, so both tests agree on
        // the expected amount.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("南锣鼓巷·青瓦四合院", "¥" + ProductDetailActivityTest.tonight(888, 988), "成都市")));
        assertFalse(search.lvHotBusinessArea.isShown());
    }

    @Test
    public void aKeywordWithNoSuggestionsLeavesOnlyTheSearchRow() throws Exception {
        SearchActivity search = open(clickHomeSearchBox());
        // The list is first filled with matches, so the wait below proves it actually empties for
        // an unmatched keyword.
        type(search, "巷", "宽窄巷子");
        search.cetSearch.setText("无此地");
        Screens.waitUntil(() -> search.lvSearchResult.getAdapter().getItemCount() == 0);
        assertEquals(Arrays.asList("无此地"), Screens.texts(search.llSearchResultContainer));

        // Tapping the search label sends the typed text itself to the product list, marked as a
        // custom search.
        search.llLabelSearch.performClick();
        SuggestListItem item = listItem(search);
        assertEquals("无此地", item.Name);
        assertEquals(SearchActivity.TYPE_CUSTOM_SEARCH, item.Type);
    }

    @Test
    public void aPickOpensTheListOrTheHouse() throws Exception {
        SearchActivity search = open(clickHomeSearchBox());
        // From the home entry, a hot business area opens the product list directly with that
        // area's id and city.
        clickHotBusinessArea(search, "什刹海");
        SuggestListItem area = listItem(search);
        assertEquals(SearchActivity.TYPE_BUSINESS, area.Type);
        assertEquals("什刹海", area.Name);
        assertEquals("100000023", area.Id);
        assertEquals("20202", area.CityId);

        type(search, "三里屯", "三里屯·太古里旁loft");
        clickRow(search, "三里屯");
        SuggestListItem suggestion = listItem(search);
        assertEquals(SearchActivity.TYPE_BUSINESS, suggestion.Type);
        assertEquals("100000022", suggestion.Id);

        // A house suggestion skips the list and opens the detail page for that house.
        clickRow(search, "三里屯·太古里旁loft");
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        HouseInfoRequestParam param = (HouseInfoRequestParam) detail.getSerializableExtra("ApartmentInfoRequestParam");
        assertEquals(100002L, param.houseId);
        // The check-in date carried over from the home intent reaches the detail request
        // unchanged.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), param.getCheckInDate().get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void aPickReturnsToTheListThatAsked() throws Exception {
        SearchActivity first = open(clickHomeSearchBox());
        clickHotBusinessArea(first, "什刹海");
        // The list is built from the intent the search page started, so its search bar opens a
        // search page that must report back.
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        list.findViewById(R.id.rl_search_bar).performClick();
        Intent asked = shadowOf(list).getNextStartedActivity();

        SearchActivity search = open(asked);
        type(search, "三里屯", "三里屯·太古里旁loft");
        clickRow(search, "三里屯");
        // When the search page was opened by the list, a pick finishes it with a result instead of
        // starting another list.
        assertTrue(search.isFinishing());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("100000022", ((SuggestListItem) result.getSerializableExtra("keySelectedSearchResult")).Id);

        // Delivering the result to the list makes it reload for the picked area, which the wait
        // confirms by the house appearing.
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, result);
        Screens.waitUntil(() -> Screens.texts(list.getWindow().getDecorView()).contains("三里屯·太古里旁loft"));
    }

    @Test
    public void historyIsKeptAfterASearch() throws Exception {
        SearchActivity search = open(clickHomeSearchBox());
        assertFalse(Screens.texts(search.lvHotBusinessArea).contains("后海小院"));
        search.cetSearch.setText("后海小院");
        // The keyboard's search action submits the typed text the same way the search label does.
        search.cetSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("后海小院", listItem(search).Name);

        homeController.pause().resume();
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, clickHomeSearchBox()).setup().get();
        assertEquals("后海小院", again.cetSearch.getText().toString());
        // Clearing the box brings back the hot list, which now holds the earlier search next to
        // the city's hot words.
        again.cetSearch.setText("");
        Screens.waitUntil(() -> Screens.texts(again.lvHotBusinessArea).containsAll(Arrays.asList("后海小院", "四合院")));
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the home tab's search box and returns the intent it sends. */
    private Intent clickHomeSearchBox() {
        find(home.getWindow().getDecorView(), HomeHeaderView.class).findViewById(R.id.tv_search).performClick();
        // The intent is consumed here, so a later call returns only the next tap's intent.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Starts the search page from the intent and waits for its hot business areas. */
    private static SearchActivity open(Intent intent) throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // More than one entry means real data has arrived beyond the first row.
        Screens.waitUntil(() -> search.lvHotBusinessArea.getAdapter().getCount() > 1);
        return search;
    }

    /** Types text and waits for the suggestion row that shows expected. */
    private static void type(SearchActivity search, String text, String expected) throws Exception {
        search.cetSearch.setText(text);
        Screens.waitUntil(() -> Screens.texts(search.lvSearchResult).contains(expected));
    }

    private static void clickRow(SearchActivity search, String text) {
        RecyclerView rv = search.lvSearchResult;
        // Only laid-out children are scanned, so the row must be on screen; the 1600dp height from
        // @Config leaves room for more rows.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Screens.texts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
        // The failure message lists every visible text, so the missing row can be compared with
        // what was shown.
        throw new AssertionError(text + " not in " + Screens.texts(rv));
    }

    private static void clickHotBusinessArea(SearchActivity search, String name) {
        ListView lv = search.lvHotBusinessArea;
        // Header rows are children too; they are skipped unless their texts contain the name.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (Screens.texts(lv.getChildAt(i)).contains(name)) {
                lv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not in " + Screens.texts(lv));
    }

    /** The suggestion the product list was started with. */
    private static SuggestListItem listItem(SearchActivity search) {
        // Asserting the target class first makes a start of the detail page, or no start at all,
        // fail here rather than at the cast.
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        return (SuggestListItem) list.getSerializableExtra("suggest_list_item");
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null if
     * none is found.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
