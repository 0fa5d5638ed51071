/*
 * Tests the member's own page against a LocalServer on port 18080, which provides each member's
 * profile. Setup builds the home tab first, and each test signs in with Screens.signIn, opens
 * HomePageMyActivity and polls until the server's nickname and verification text have been bound
 * before checking the other fields.
 */
package com.velralio.android.youfang.mvp.presentation.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velralio.android.Screens;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.myelong.usermanager.User;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My page: the signed-in member's profile and verification state from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomePageMyActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        // Builds the home tab so app state exists before a member signs in.
        Robolectric.buildActivity(TabHomeActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
        User.getInstance().signOut();
    }

    @Test
    public void showsTheMembersProfileAndVerifiedState() throws Exception {
        Screens.signIn(110001);
        HomePageMyActivity page = Robolectric.buildActivity(HomePageMyActivity.class).setup().get();
        // Waits on both fields, since the profile arrives asynchronously and the other texts are
        // bound with it.
        Screens.waitUntil(() -> "小雨".equals(page.nickNameTextView.getText().toString())
                && "已通过实名认证".equals(page.authTextView.getText().toString()));
        List<String> shown = Screens.texts(page.getWindow().getDecorView());
        for (String text : new String[]{"个人主页", "女", "1992年05月20日", "喜欢住老房子的摄影爱好者"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    @Test
    public void anUnverifiedMemberWithoutIntroGetsThePrompts() throws Exception {
        Screens.signIn(110002);
        HomePageMyActivity page = Robolectric.buildActivity(HomePageMyActivity.class).setup().get();
        // Card 110002 is unverified and has no introduction, so the page shows the verification
        // prompt and the prompt to write an introduction.
        Screens.waitUntil(() -> "Kevin".equals(page.nickNameTextView.getText().toString())
                && "前往实名认证，成为认证房东".equals(page.authTextView.getText().toString()));
        assertEquals("男", page.sexTextView.getText().toString());
        assertEquals("去写点什么介绍下自己吧", page.introTextView.getText().toString());
    }
}
