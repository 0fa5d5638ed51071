/*
 * Tests the favourites page against a LocalServer that each test starts on port 18080 and stops
 * afterwards, signing the User out at both ends so no member carries over between tests. Setup
 * also builds the home tab first, so app-wide state such as Account exists before any favourites
 * page opens. Each test drives CollectionListActivity through Robolectric and polls with
 * Screens.waitUntil, because server replies arrive asynchronously. The list is read through
 * rows(), the confirm dialog through shownConfirm(), and new pages are rebuilt to show that a
 * change is kept on the server.
 */
package com.velralio.android.youfang.mvp.presentation.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.myelong.usermanager.User;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Favourites: the signed-in user's saved houses by save date, remove, open, and the logged-out login. */
@RunWith(RobolectricTestRunner.class)
public class CollectionListActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test; tearDown stops it before the next test starts another one on
        // the same port.
        server = LocalServer.start(18080);
        // Signs out before the home tab is built, so it starts with no member whatever an earlier
        // test left behind.
        User.getInstance().signOut();
        // the program's start: the home tab sets up the app and keeps Account in step with the host
        Robolectric.buildActivity(TabHomeActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
        // Signs out again so a login made during the test does not reach the next test class.
        User.getInstance().signOut();
    }

    /** The house names and save-month headers the list shows, top to bottom. */
    private static List<String> rows(CollectionListActivity page) {
        ListView lv = page.lvCollect;
        // The list is measured and laid out at a fixed 480 by 4000 pixels so that it creates row
        // views; the tall height leaves room for every row these tests expect, at most seven.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (String t : Screens.texts(lv)) {
            // Keeps house titles, which contain the middle dot, and save-month headers, which
            // start with 收藏于; any other text in the rows is dropped.
            if (t.contains("·") || t.startsWith("收藏于")) {
                rows.add(t);
            }
        }
        return rows;
    }

    private static ConfirmDialog shownConfirm() {
        // Shown dialogs may since have been dismissed, so only one still showing counts; null
        // means no confirm dialog is up.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ConfirmDialog && d.isShowing()) {
                return (ConfirmDialog) d;
            }
        }
        return null;
    }

    @Test
    public void loggedOutLoginShowsTheUsersFavouritesBySaveDate() throws Exception {
        ActivityController<CollectionListActivity> controller = Robolectric.buildActivity(CollectionListActivity.class).setup();
        CollectionListActivity page = controller.get();
        // Logged out, the page offers only the login button and hides the list.
        assertEquals(View.VISIBLE, page.btnLogin.getVisibility());
        assertEquals(View.GONE, page.lvCollect.getVisibility());

        page.btnLogin.performClick();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginRegisterSelectActivity.class.getName(), login.getComponent().getClassName());
        // The page is paused while the login page runs and is resumed at the step below, as if the
        // login screen had covered it; the resume is what lets it react to the new member.
        controller.pause();
        LoginRegisterSelectActivity signIn = Robolectric.buildActivity(LoginRegisterSelectActivity.class, login).setup().get();
        signIn.cardNoInput.setText("110001");
        signIn.loginButton.performClick();
        // Login finishes asynchronously, and the page finishing marks success; card 110001 maps to
        // user id 7001 on the server.
        Screens.waitUntil(signIn::isFinishing);
        assertEquals("7001", Account.getInstance().getUserId());

        controller.resume();
        // Seven rows are three month headers and four houses, with the newest save month first.
        Screens.waitUntil(() -> rows(page).size() == 7);
        assertEquals(Arrays.asList("收藏于2018年09月", "南锣鼓巷·青瓦四合院", "收藏于2018年08月", "徐汇·梧桐区小公寓",
                "外滩·老洋房江景套房", "收藏于2018年07月", "曾厝垵·文艺海景单间"), rows(page));
        assertEquals(View.GONE, page.btnLogin.getVisibility());

        // an offline house does not open; an online one opens its details
        page.lvCollect.performItemClick(null, page.lvCollect.getHeaderViewsCount() + 1, 0);
        assertNull(shadowOf(page).getNextStartedActivity());
        // The first favourite is online, so it opens its details with the house id as the HouseId
        // extra.
        page.lvCollect.performItemClick(null, page.lvCollect.getHeaderViewsCount(), 0);
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(100001L, details.getLongExtra("HouseId", 0));
    }

    @Test
    public void removingAFavouriteKeepsItRemovedForThatUserOnly() throws Exception {
        // Screens.signIn signs in directly, without going through the login page.
        Screens.signIn(110002);
        CollectionListActivity page = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        Screens.waitUntil(() -> rows(page).size() == 4);
        assertEquals(Arrays.asList("收藏于2018年09月", "春熙路·太古里轻奢公寓", "收藏于2018年06月", "后海·湖景小院单间"), rows(page));

        ListView lv = page.lvCollect;
        // The long-click listener is called directly with a null view; the position, equal to the
        // header count, picks the first favourite.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, lv.getHeaderViewsCount(), 0);
        ConfirmDialog confirm = shownConfirm();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("是否要取消收藏"));
        confirm.findViewById(R.id.tv_positive).performClick();
        // The September header goes together with its only house, leaving the June group alone.
        Screens.waitUntil(() -> rows(page).equals(Arrays.asList("收藏于2018年06月", "后海·湖景小院单间")));

        // A new page loads from the server again, so the removal must have been stored there and
        // not only in the old adapter.
        CollectionListActivity again = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        Screens.waitUntil(() -> rows(again).equals(Arrays.asList("收藏于2018年06月", "后海·湖景小院单间")));

        // The other member's favourites are untouched by the removal.
        Screens.signIn(110001);
        CollectionListActivity other = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        Screens.waitUntil(() -> rows(other).contains("南锣鼓巷·青瓦四合院"));
    }

    @Test
    public void anUnknownMemberStaysOnTheLoginWithTheFailure() throws Exception {
        CollectionListActivity page = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        page.btnLogin.performClick();
        Intent login = shadowOf(page).getNextStartedActivity();
        LoginRegisterSelectActivity signIn = Robolectric.buildActivity(LoginRegisterSelectActivity.class, login).setup().get();
        // A card number the server does not know.
        signIn.cardNoInput.setText("123456");
        signIn.loginButton.performClick();
        Screens.waitUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed login the login page stays open, and neither Account nor User is logged
        // in.
        assertTrue(!signIn.isFinishing() && !Account.getInstance().isLogin() && !User.getInstance().isLogin());
    }
}
