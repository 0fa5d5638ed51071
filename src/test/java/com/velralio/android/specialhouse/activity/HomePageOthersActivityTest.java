/*
 * Tests the landlord page, opened with a landlord id and name as extras, against a local server on
 * port 18080, starting from a signed-out user. The first test checks the profile, verification and
 * houses, and then shows that "contact" first goes to the host login for a result and only opens
 * the chat after that login comes back. The second checks that a landlord whose sex comes from
 * elsewhere than a user record still shows it.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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

import java.util.List;

/** The older landlord page: profile, verification, houses, chat after login. */
@RunWith(RobolectricTestRunner.class)
public class HomePageOthersActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        // Signs out before the page is built, so the first contact tap meets a signed-out user.
        User.getInstance().signOut();
        Robolectric.buildActivity(TabHomeActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
        User.getInstance().signOut();
    }

    private static List<String> shown(HomePageOthersActivity page) {
        // Lays the list out at 480 by 4000 so its rows exist before their texts are read, since
        // Screens.texts walks the real child views.
        ListView lv = page.findViewById(R.id.lv_other_house);
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 4000);
        return Screens.texts(lv);
    }

    @Test
    public void theLandlordsPageShowsProfileHousesAndOpensChatAfterLogin() throws Exception {
        // the intent the older details page sends for its landlord's photo
        Intent open = new Intent().putExtra("landlordId", "9001").putExtra("landlordName", "胡同老周");
        HomePageOthersActivity page = Robolectric.buildActivity(HomePageOthersActivity.class, open).setup().get();
        // Waits for a house row, the part that loads through the list's own adapter.
        Screens.waitUntil(() -> shown(page).contains("后海·湖景小院单间"));
        List<String> texts = shown(page);
        for (String text : new String[]{"胡同老周", "男", "1960年03月08日", "    土生土长老北京，院子里种了两棵枣树", "身份证已验证", "南锣鼓巷·青瓦四合院"}) {
            // The message prints every shown text, so a failure shows what was there instead.
            assertTrue(text + " in " + texts, texts.contains(text));
        }

        View contact = page.findViewById(R.id.tv_contact_he);
        contact.performClick();
        // While signed out, contact starts the host login for a result rather than the chat.
        Intent host = shadowOf(page).getNextStartedActivityForResult().intent;
        LoginActivity hostLogin = Robolectric.buildActivity(LoginActivity.class, host).setup().get();
        hostLogin.cardNoInput.setText("110002");
        hostLogin.loginButton.performClick();
        // Passes the login's result code back to the page, as the system would when the login
        // screen finishes.
        shadowOf(page).receiveResult(host, shadowOf(hostLogin).getResultCode(), null);
        Screens.waitUntil(() -> Account.getInstance().isLogin());

        // The same view, now clicked while signed in.
        contact.performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The extra has to be a Long equal to 9001; the String "9001" or an Integer would fail
        // this equals check.
        assertEquals(9001L, chat.getSerializableExtra("friendId"));
    }

    @Test
    public void aLandlordWithoutAUserRecordShowsTheirSex() throws Exception {
        // Landlord 9004's page must still show "男" in its profile.
        Intent open = new Intent().putExtra("landlordId", "9004").putExtra("landlordName", "沈先生");
        HomePageOthersActivity page = Robolectric.buildActivity(HomePageOthersActivity.class, open).setup().get();
        Screens.waitUntil(() -> shown(page).contains("外滩·老洋房江景套房"));
        assertTrue(shown(page).toString(), shown(page).contains("男"));
    }
}
