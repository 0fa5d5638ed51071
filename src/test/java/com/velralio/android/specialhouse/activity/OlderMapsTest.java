/*
 * Opens the map screen from two places, the list screen's common_search view and the newer home's
 * map button. It checks that each map's pager holds the list's four houses and that tapping a card
 * starts the matching details screen. cards reads house titles from the pager's current child
 * views, and openCard clicks the child whose titles hold the name, so both see only the pages the
 * pager has built. Each test runs against a local server on port 18080, and tearDown closes the
 * homes.
 */
package com.velralio.android.specialhouse.activity;

import static com.velralio.android.specialhouse.activity.ApartmentListActivityTest.openList;
import static com.velralio.android.specialhouse.activity.HomeActivityTest.rows;
import static com.velralio.android.specialhouse.activity.HomeActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.velralio.android.RealSleepClock;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.youfang.mvp.presentation.product.details.DetailsActivity;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The result maps: the list's map and the newer home's map, on the map stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepClock.class)
public class OlderMapsTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        server.stop();
        HomeActivityTest.closeHomes();
    }

    /** The house cards of the map's pager, by name, as the pager builds them. */
    private static List<String> cards(ViewPager pager) {
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the pager's attached children are read, so a house on a page not yet built is
            // missing here even when the adapter counts it.
            names.addAll(titles(HomeActivityTest.allTexts(pager.getChildAt(i))));
        }
        return names;
    }

    private static void openCard(Activity map, ViewPager pager, String name) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (titles(HomeActivityTest.allTexts(pager.getChildAt(i))).contains(name)) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        // The failure lists the names that the built pages do show.
        throw new AssertionError(name + " not among " + cards(pager));
    }

    @Test
    public void theListsMapShowsItsHousesAndOpensOne() throws Exception {
        ApartmentListActivity list = openList("20202", "北京市");
        ListView houses = list.findViewById(R.id.lv_apartment_list);
        Screens.waitUntil(() -> titles(rows(houses)).size() == 4);
        // On this list the common_search view opens the map, as the class check below confirms.
        list.findViewById(R.id.common_search).performClick();
        Intent request = shadowOf(list).getNextStartedActivity();
        assertEquals(ApartmentListMapActivity.class.getName(), request.getComponent().getClassName());
        ApartmentListMapActivity map = Robolectric.buildActivity(ApartmentListMapActivity.class, request).setup().get();
        ViewPager pager = map.findViewById(R.id.vp_house_list);
        // Waits until the adapter holds all four houses and at least one page is built, so cards
        // has something to read.
        Screens.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4 && pager.getChildCount() > 0);
        assertTrue(cards(pager).contains("三里屯·太古里旁loft"));
        openCard(map, pager, "三里屯·太古里旁loft");
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(ApartmentDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The loft's card passes house id 100002 to the details screen.
        assertEquals(100002L, ((HouseInfoRequestParam) detail.getSerializableExtra("ApartmentInfoRequestParam")).houseId);
    }

    @Test
    public void theNewerHomesMapShowsItsHousesAndOpensOne() throws Exception {
        NewHomeActivity home = NewHomeActivityTest.startNewHome();
        home.findViewById(R.id.iv_map).performClick();
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(NewListMapActivity.class.getName(), request.getComponent().getClassName());
        NewListMapActivity map = Robolectric.buildActivity(NewListMapActivity.class, request).setup().get();
        ViewPager pager = map.findViewById(R.id.vp_house_list);
        Screens.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4 && pager.getChildCount() > 0);
        // Opens whichever card comes first, because the test checks only that the newer details
        // screen starts.
        openCard(map, pager, cards(pager).get(0));
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
    }
}
