/*
 * Drives the house map screen under Robolectric by reusing a ProductListActivityTest instance for
 * setup, teardown and its list helpers, so this class shares that class's environment. The main
 * test follows the app's own path: it opens the house list from home, taps a named house, builds
 * the detail activity from the intent the list started, and clicks the location row. It then
 * builds the map from the intent that click produced and works through its navigation dialog. The
 * second test builds the map from an intent that only names the house and expects it to close
 * itself.
 */
package com.velralio.android.youfang.mvp.presentation.product.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velralio.android.Screens;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivityTest;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The house map on the Baidu stand-in, opened from a house's details reached from the list. */
@RunWith(RobolectricTestRunner.class)
public class DetailMapActivityTest {

    private final ProductListActivityTest list = new ProductListActivityTest();

    @Before
    public void setUp() throws Exception {
        list.setUp();
    }

    @After
    public void tearDown() {
        list.tearDown();
    }

    /** The house-location row of the details page, scrolled into view. */
    private static View locationRow(RecyclerView rows) {
        // RecyclerView only binds holders for rows that are laid out, so each position is scrolled
        // to and laid out before its holder is looked up. Rows that are not bound give a null
        // holder and are skipped. If no row holds the location view, the test fails with an
        // AssertionError.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            ProductListActivityTest.layout(rows);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            View found = holder == null ? null : holder.itemView.findViewById(R.id.location_root_view);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no location row");
    }

    @Test
    public void mapShowsTheHouseTriesTheWalkFromTheLandmarkAndOffersTheMapApps() throws Exception {
        ProductListActivity houses = ProductListActivityTest.openFromHome("20202", "北京市");
        ProductListActivityTest.tap(ProductListActivityTest.row(houses.productListRecyclerView, "南锣鼓巷·青瓦四合院"));
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(houses).getNextStartedActivity()).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv_detail_container);
        // The click below needs the location row to be present and the presenter's traffic info to
        // be loaded. Waiting for more than three rows and a non-null traffic info keeps the test
        // from clicking too early.
        Screens.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 3
                && detail.getPresenter().getHouseTrafficInfo() != null); // the nearest landmark
        locationRow(rows).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailMapActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("南锣鼓巷·青瓦四合院", open.getStringExtra("houseName"));

        // The map is built from the captured intent, so it receives the extras exactly as the
        // detail page sent them.
        DetailMapActivity map = Robolectric.buildActivity(DetailMapActivity.class, open).setup().get();
        assertFalse(map.isFinishing());
        // the route service stand-in finds no walking route from the nearest landmark
        Screens.waitUntil(() -> "抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast()));

        // The navigation button is expected to show a MapSelectDialog, which is read back through
        // ShadowDialog.getLatestDialog.
        map.findViewById(R.id.map_navigation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MapSelectDialog && dialog.isShowing());
        RecyclerView apps = dialog.findViewById(R.id.rv_map);
        // The dialog's app list fills after it is shown, so the test polls until both rows are
        // laid out before reading their texts.
        Screens.waitUntil(() -> apps.getChildCount() == 2);
        assertEquals(Arrays.asList("百度地图", "腾讯地图"), Screens.texts(apps));
        // Tapping the second app must start an ACTION_VIEW intent with an http-prefixed URI and
        // dismiss the dialog.
        apps.getChildAt(1).findViewById(R.id.tv_map_item).performClick();
        Intent web = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString(), web.getDataString().startsWith("http"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aHouseWithoutCoordinatesClosesTheMap() throws Exception {
        // The intent carries only houseName and no location extras, so the map must finish during
        // setup and show its error toast.
        DetailMapActivity map = Robolectric.buildActivity(DetailMapActivity.class,
                new Intent().putExtra("houseName", "南锣鼓巷·青瓦四合院")).setup().get();
        assertTrue(map.isFinishing());
        assertEquals("房源地理位置信息错误", ShadowToast.getTextOfLatestToast());
        // The main looper is run for 100 ms so that work the map posted while loading runs before
        // tearDown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the map still loads
    }
}
