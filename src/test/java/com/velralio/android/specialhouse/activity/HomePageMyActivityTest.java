/*
 * Tests the my page against a local server on port 18080, with the app set up first and the member
 * signed out afterwards. One test reads the profile and verified state that the server returns for
 * card 110001. The other restarts the server under a signed-in member, so the stored session is no
 * longer known, and expects the page to log out and open the host login.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velralio.activity.others.LoginActivity;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.myelong.usermanager.User;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older my page: profile and verification from the server, and the timed-out session. */
@RunWith(RobolectricTestRunner.class)
public class HomePageMyActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        // Sets up the app before the page is built.
        Robolectric.buildActivity(TabHomeActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
        User.getInstance().signOut();
    }

    private static String text(HomePageMyActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMembersProfileAndVerifiedState() throws Exception {
        Screens.signIn(110001);
        HomePageMyActivity page = Robolectric.buildActivity(HomePageMyActivity.class).setup().get();
        // Waits for both texts, since each one only appears after the server answers.
        Screens.waitUntil(() -> "小雨".equals(text(page, R.id.tv_mypage_name))
                && "身份证已验证".equals(text(page, R.id.tv_mypage_authstate)));
        assertEquals(page.getString(R.string.female), text(page, R.id.tv_mypage_sex));
        assertEquals("1992年05月20日", text(page, R.id.tv_mypage_birthday));
        // The intro is shown indented by eight spaces, exactly as in the assertion.
        assertEquals("        喜欢住老房子的摄影爱好者", text(page, R.id.tv_mypage_intro));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsOutToTheHostLogin() throws Exception {
        Screens.signIn(110002);
        // a restarted server has forgotten every session
        server.stop();
        // Restarts on the same port, so the page's requests still reach a server, now one that has
        // no sessions.
        server = LocalServer.start(18080);
        HomePageMyActivity page = Robolectric.buildActivity(HomePageMyActivity.class).setup().get();
        // Waits for the page to log out; only then does it start the host's LoginActivity.
        Screens.waitUntil(() -> !Account.getInstance().isLogin());
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
