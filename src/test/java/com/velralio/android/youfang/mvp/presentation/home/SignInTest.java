/*
 * Tests liking a landlord story: a logged-out tap sends the user to the host LoginActivity, a
 * later tap logs in to the plug-in on the LocalServer, and a further tap stores a like that
 * survives a restart. Each test starts a server on port 18080 and signs the User out before and
 * after. storyLike() locates the story row's like icon in the home feed, and shown() reads which
 * drawable resource that icon was created from, so the test can check the liked state.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.velralio.activity.others.LoginActivity;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.youfang.mvp.presentation.home.adapter.HomeAdapter;
import com.velralio.myelong.usermanager.User;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-in: the host login stand-in, then the plug-in login on the server into Account, then the push binding. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        // Signs out first so the first tap is made by a logged-out user.
        User.getInstance().signOut();
    }

    @After
    public void tearDown() {
        server.stop();
        User.getInstance().signOut();
    }

    private static HomeFragment startHome() {
        TabHomeActivity tabs = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        return (HomeFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.tab_content);
    }

    /** The like icon of the feed's first landlord story. */
    private static ImageView storyLike(HomeFragment home) throws Exception {
        Screens.waitUntil(() -> home.wrapper.getItemCount() > 1);
        RecyclerView rv = home.rvHomeContainer;
        // A one-element array, because the lambda below can only assign through a final reference.
        ImageView[] like = new ImageView[1];
        // looked for again until bound: a signed-in user's coming stays may still join the feed above it
        Screens.waitUntil(() -> {
            int pos = 0;
            // Walks to the first story row; its position is searched again on every poll, since
            // rows can still be added above it.
            while (rv.getAdapter().getItemViewType(pos) != HomeAdapter.ITEM_VIEW_TYPE_IDOL) {
                pos++;
            }
            rv.scrollToPosition(pos);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
            // Null until the row is bound; iv_clear_search_condition is the id the story row gives
            // its like icon.
            like[0] = holder == null ? null : holder.itemView.findViewById(R.id.iv_clear_search_condition);
            return like[0] != null;
        });
        return like[0];
    }

    private static int shown(ImageView icon) {
        // Robolectric records the resource id a drawable was created from, which identifies the
        // icon shown.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void likingAStoryLoggedOutSignsInThroughTheHostLogin() throws Exception {
        HomeFragment home = startHome();
        storyLike(home).performClick();
        Intent login = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The first tap only opens the host login; the plug-in Account is not logged in yet.
        assertFalse(Account.getInstance().isLogin());

        LoginActivity host = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        host.cardNoInput.setText("110001");
        host.loginButton.performClick();
        // The host login finishes right away, without waiting for the server.
        assertTrue(host.isFinishing());

        // back on the home tab the next tap logs in to the plug-in with the host's card number
        storyLike(home).performClick();
        // This tap uses the host's card number to log in to the plug-in on the server; card 110001
        // gives user 7001 with a verified identity, and the member is not a landlord.
        Screens.waitUntil(() -> Account.getInstance().isLogin());
        assertEquals("7001", Account.getInstance().getUserId());
        assertEquals("小雨", Account.getInstance().getNickName());
        assertEquals("Y", Account.getInstance().getIdentityPass());
        assertFalse(Account.getInstance().isLandlord());
        assertFalse(Account.getInstance().getAccessToken().isEmpty());
        // After login the push binding flag is set in preferences, asynchronously.
        Screens.waitUntil(() -> PrefUtils.getIsBindingPushService(RuntimeEnvironment.getApplication()));

        storyLike(home).performClick();
        // The icon switches to the liked drawable once the server accepts the like.
        Screens.waitUntil(() -> shown(storyLike(home)) == R.drawable.icon_like);
        // the server keeps the like for this user: a new start shows it
        assertEquals(R.drawable.icon_like, shown(storyLike(startHome())));
    }
}
