package com.velralio.android.youfang.mvp.presentation.product.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.utils.ProductDaoManager;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        ProductDaoManager.getInstance().closeDatabase();
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A house opened from the home tab loads its details and shows under "recently viewed" when the home tab starts again. */
    @Test
    public void houseOpenedFromHomeShowsAsRecentlyViewed() throws Exception {
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_home_container);
        Screens.waitUntil(() -> row(list, R.id.house_item) != null);
        row(list, R.id.house_item).findViewById(R.id.house_item).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), open.getComponent().getClassName());

        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
        Screens.waitUntil(() -> detail.getPresenter().getProductDetailsResp() != null);
        String title = detail.getPresenter().getProductDetailsResp().HouseTitle;
        String price = String.valueOf(Double.valueOf(detail.getPresenter().getProductDetailsResp().DailyPriceDesc));
        assertEquals(title, ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        detail.finish();

        TabHomeActivity again = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        RecyclerView homeList = again.findViewById(R.id.rv_home_container);
        Screens.waitUntil(() -> row(homeList, R.id.tv_list_location) != null);
        assertEquals(Arrays.asList("最近浏览", title, price, "最近浏览"), Screens.texts(row(homeList, R.id.tv_list_location)));
    }

    /** The row of the list that holds a view with the id, laid out on a phone-sized screen; null if none. */
    private static View row(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(id) != null) {
                return holder.itemView;
            }
        }
        return null;
    }
}
