/*
 * Opens LandlordPageActivity from a house's details, or directly with a landlordId extra, against
 * a local server, and checks the texts the page lays out. row() finds a row of the details
 * RecyclerView by forcing layout one position at a time. shown() lays the page's ListView out tall
 * enough to collect all its texts. Before each test a TabHomeActivity is set up and dropped; after
 * each, the server stops and the browsing-history database is closed.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.utils.ProductDaoManager;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The landlord page: opened from a house's details, the landlord's profile and other houses. */
@RunWith(RobolectricTestRunner.class)
public class LandlordPageActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        // The home is built and discarded, so its start-up has already run before the pages under
        // test open.
        Robolectric.buildActivity(TabHomeActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
        // the house viewed here stays out of the next test's browsing history
        ProductDaoManager.getInstance().closeDatabase();
    }

    /** The row of the details list that holds a view with the id; null if none. */
    private static View row(RecyclerView list, int id) {
        // RecyclerView binds holders only for laid-out positions, so each position is scrolled to
        // and laid out at a fixed 480 by 800 before its holder is asked for. A position still
        // unbound gives null and is passed over.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(id) != null) {
                // The whole row is returned, so callers search it again for the view they want.
                return holder.itemView;
            }
        }
        return null;
    }

    private static List<String> shown(LandlordPageActivity page) {
        ListView lv = page.findViewById(R.id.olv_content);
        // A ListView makes child views only for rows that fit, so a 4000-pixel height lays every
        // row out at once; rows past that height would be missing from the texts.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 4000);
        return Screens.texts(lv);
    }

    @Test
    public void theLandlordOfAHouseShowsProfileAndOtherHouses() throws Exception {
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("HouseId", 100001L)).setup().get();
        // The details list is searched only after the presenter holds the details response.
        Screens.waitUntil(() -> detail.getPresenter().getProductDetailsResp() != null);
        RecyclerView list = detail.findViewById(R.id.rv_detail_container);
        row(list, R.id.landlord_root_view).findViewById(R.id.landlord_root_view).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(LandlordPageActivity.class.getName(), open.getComponent().getClassName());
        // The landlord id travels as a string extra, not a number.
        assertEquals("9001", open.getStringExtra("landlordId"));

        LandlordPageActivity page = Robolectric.buildActivity(LandlordPageActivity.class, open).setup().get();
        // The page loads after opening, so its texts are read once the landlord's name appears.
        Screens.waitUntil(() -> shown(page).contains("胡同老周"));
        List<String> texts = shown(page);
        for (String text : new String[]{"超赞房东", "土生土长老北京，院子里种了两棵枣树", "北京", "高中", "退休教师", "后海·湖景小院单间"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // the house the page was opened from is not among the landlord's other houses
        assertTrue(!texts.contains("南锣鼓巷·青瓦四合院"));
    }

    @Test
    public void aVerifiedLandlordShowsTheBadgeAndLabelledProfileLinesAnUnverifiedOneNoBadge() throws Exception {
        // Landlord 9007 shows the verified badge text and the labelled city line, while 学历 stays
        // out.
        LandlordPageActivity verified = Robolectric.buildActivity(LandlordPageActivity.class, new Intent().putExtra("landlordId", "9007")).setup().get();
        Screens.waitUntil(() -> shown(verified).contains("小马"));
        List<String> texts = shown(verified);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("身份证已验证", "居住城市", "成都市")));
        assertFalse(texts.contains("学历"));

        // Landlord 9006 shows its name but not the verified badge text.
        LandlordPageActivity unverified = Robolectric.buildActivity(LandlordPageActivity.class, new Intent().putExtra("landlordId", "9006")).setup().get();
        Screens.waitUntil(() -> shown(unverified).contains("蓉蓉"));
        assertFalse(shown(unverified).contains("身份证已验证"));
    }
}
