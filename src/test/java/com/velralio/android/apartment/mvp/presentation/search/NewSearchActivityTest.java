/*
 * Drives the apartment search page end to end under Robolectric. Each test opens the short-rent
 * list, taps its search bar, and builds the search page from the intent the list would have
 * started, so the page gets exactly the extras the list sends. The local server answers the page's
 * hot-house and suggestion requests. Results go back by reading the page's result intent and
 * handing it to the list with receiveResult. That is how the list's new search, and the history
 * the next search page shows, are checked. Which history appears depends on the last city saved in
 * shared preferences.
 */
package com.velralio.android.apartment.mvp.presentation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.velralio.android.Screens;
import com.velralio.android.apartment.mvp.presentation.product.list.ShortRentProductListActivity;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import localserver.LocalServer;

/** The apartment search page, opened from the short-rent list's search bar, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NewSearchActivityTest {

    /**
     * One instance per test; tearDown must stop it so the next setUp can start again on the same
     * port.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        // The tab home is built before any list, although no test uses it afterwards; only the
        // set-up its creation performs matters here.
        Robolectric.buildActivity(TabHomeActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Drains tasks still queued on the main looper while the server can still answer them,
        // instead of leaving them for a later test.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    @Test
    public void suggestsFromTheServerReturnsThePickToTheListAndKeepsIt() throws Exception {
        ShortRentProductListActivity list = Robolectric.buildActivity(ShortRentProductListActivity.class, new Intent()).setup().get();
        // More than four rows means the list's first page has arrived; the search tap below only
        // records an intent, which getNextStartedActivity then returns.
        Screens.waitUntil(() -> list.lvHouse.getAdapter().getCount() > 4);
        list.tvSearch.performClick();
        Intent asked = shadowOf(list).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), asked.getComponent().getClassName());

        // The captured intent is reused rather than a fresh one, so the page sees the list's own
        // extras.
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, asked).setup().get();
        Screens.waitUntil(() -> search.findViewById(R.id.llv_hot_house).isShown());
        assertTrue(Screens.texts(search.findViewById(R.id.sl_top_content)).containsAll(Arrays.asList("北京市热门房源", "南锣鼓巷·青瓦四合院")));

        EditText box = (EditText) search.findViewById(R.id.cet_search);
        ListView results = (ListView) search.findViewById(R.id.lv_search_result);
        box.setText("三里屯");
        // Each suggestion row contributes its name and its kind label, so one area row and one
        // house row yield these four strings.
        Screens.waitUntil(() -> Screens.texts(results).containsAll(Arrays.asList("三里屯,北京市", "区域", "三里屯·太古里旁loft", "房源")));
        box.setText("无此地");
        // An unknown word must empty the adapter, so earlier suggestions are replaced rather than
        // kept.
        Screens.waitUntil(() -> results.getAdapter().getCount() == 0);

        // The same word is typed again so that row 0 is the area suggestion picked next.
        box.setText("三里屯");
        Screens.waitUntil(() -> Screens.texts(results).contains("三里屯,北京市"));
        results.performItemClick(results.getChildAt(0), 0, 0);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent picked = shadowOf(search).getResultIntent();
        // The pick travels back as a serializable SuggestListItem under "keySelectedSearchResult";
        // its Id identifies the area.
        assertEquals("100000022", ((SuggestListItem) picked.getSerializableExtra("keySelectedSearchResult")).Id);

        // the list searches the pick; the next search page offers it as history
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, picked);
        // The wait is for an exact count, so a list still showing its earlier rows does not
        // satisfy it.
        Screens.waitUntil(() -> list.lvHouse.getAdapter().getCount() == 2 + 2 + 1);
        assertEquals("三里屯,北京市", list.tvSearch.getText().toString());
        list.tvSearch.performClick();
        NewSearchActivity again = Robolectric.buildActivity(NewSearchActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("三里屯,北京市", ((EditText) again.findViewById(R.id.cet_search)).getText().toString());
        // With the pick prefilled in the box the history is hidden; it only appears once the box
        // is emptied below.
        assertFalse(again.findViewById(R.id.llv_history_record).isShown());
        ((EditText) again.findViewById(R.id.cet_search)).setText("");
        assertEquals(Arrays.asList("三里屯,北京市"), Screens.texts(again.findViewById(R.id.llv_history_record)));
    }

    @Test
    public void theHotHousesAreTheSelectedCitys() throws Exception {
        ShortRentProductListActivity list = Robolectric.buildActivity(ShortRentProductListActivity.class, new Intent()).setup().get();
        Screens.waitUntil(() -> list.lvHouse.getAdapter().getCount() > 4);
        list.tvCity.performClick();
        // The city chooser is never built; the list receives the result a chooser would return, a
        // CachedCity under "keySelectedCity".
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("keySelectedCity", new CachedCity("23101", "成都市")));
        list.tvSearch.performClick();
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Screens.waitUntil(() -> search.findViewById(R.id.llv_hot_house).isShown());
        assertTrue(Screens.texts(search.findViewById(R.id.sl_top_content)).containsAll(Arrays.asList("成都市热门房源", "宽窄巷子·川西院落")));
        // The previous city's hot house must be gone, so the page does not merge both cities'
        // lists.
        assertFalse(Screens.texts(search.findViewById(R.id.sl_top_content)).contains("南锣鼓巷·青瓦四合院"));
    }

    @Test
    public void historyKeepsTheSixNewestKeywordsOfTheCity() throws Exception {
        ShortRentProductListActivity list = Robolectric.buildActivity(ShortRentProductListActivity.class, new Intent()).setup().get();
        Screens.waitUntil(() -> list.lvHouse.getAdapter().getCount() > 4);
        list.tvSearch.performClick();
        Intent asked = shadowOf(list).getNextStartedActivity();
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, asked).setup().get();
        EditText box = (EditText) search.findViewById(R.id.cet_search);

        // a blank keyword searches nothing
        box.setText("  ");
        // IME_ACTION_SEARCH stands in for the keyboard's search key; a blank keyword must leave
        // the page open.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(search.isFinishing());

        // Seven distinct words, then 词3 again. Newest first, this gives 词3, 词7, 词6, 词5, 词4, 词2,
        // 词1. The repeat moves to the front instead of appearing twice, and the cap of six drops
        // the oldest, 词1.
        for (String keyword : new String[]{"词1", "词2", "词3", "词4", "词5", "词6", "词7", "词3"}) {
            box.setText(keyword);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // The result intent holds the last keyword searched, not the first.
        assertEquals("词3", ((SuggestListItem) shadowOf(search).getResultIntent().getSerializableExtra("keySelectedSearchResult")).Name);
        // A new page built from the same intent reads the stored history back.
        NewSearchActivity again = Robolectric.buildActivity(NewSearchActivity.class, asked).setup().get();
        assertEquals(Arrays.asList("词3", "词7", "词6", "词5", "词4", "词2"), Screens.texts(again.findViewById(R.id.llv_history_record)));

        // another city's search page drops it
        CustomerUtils.saveLastCityToSP(list, new CachedCity("20201", "上海市"));
        NewSearchActivity shanghai = Robolectric.buildActivity(NewSearchActivity.class, asked).setup().get();
        assertFalse(shanghai.findViewById(R.id.llv_history_record).isShown());
        // Going back to the first city still shows no history, so the city switch cleared it
        // rather than keeping one history per city.
        CustomerUtils.saveLastCityToSP(list, new CachedCity("20202", "北京市"));
        NewSearchActivity back = Robolectric.buildActivity(NewSearchActivity.class, asked).setup().get();
        assertFalse(back.findViewById(R.id.llv_history_record).isShown());
    }
}
