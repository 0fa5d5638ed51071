/*
 * Signs a user in, then moves between the guest home TabHomeActivity and LandlordTabHomeActivity
 * through the identity switch on the message tab. After each switch it checks which tab shows,
 * which home was started and whether Account's currentIsCustomer flag flipped. tab() reads the
 * fragment in tab_content. switchIdentity() clicks the switch, requires the current home to finish
 * and returns the next home's intent, which the test then builds itself. A local server on port
 * 18080 runs for each test, and the user is signed out afterward.
 */
package com.velralio.android.specialhouse.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.youfang.mvp.presentation.message.BaseMessageListFragment;
import com.velralio.android.youfang.mvp.presentation.orderlist.LandlordOrderListFragment;
import com.velralio.myelong.usermanager.User;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Identity switch and the landlord home: the message tab's switch there and back. */
@RunWith(RobolectricTestRunner.class)
public class LandlordTabHomeActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        server.stop();
        User.getInstance().signOut();
    }

    private static Fragment tab(FragmentActivity home) {
        // Both homes host their current tab in the same tab_content container, so one lookup
        // serves either home.
        return home.getSupportFragmentManager().findFragmentById(R.id.tab_content);
    }

    /** Taps the message tab's identity switch and returns the home it starts. */
    private static Intent switchIdentity(FragmentActivity home) {
        // The switch is looked up in the shown tab's view, so a tab without ll_switch_identity
        // would make this fail on a null view.
        tab(home).getView().findViewById(R.id.ll_switch_identity).performClick();
        // The old home must finish on switching, leaving only the newly started one.
        assertTrue(home.isFinishing());
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void switchingToTheLandlordAndBackKeepsTheMessageTabAndTheUser() throws Exception {
        Screens.signIn(119001);
        // In the guest home tabIndex 1 selects the message tab, while the same index selects the
        // order tab in the landlord home, as theSystemNoticesOpenTheLandlordsOrders checks.
        TabHomeActivity guestHome = Robolectric.buildActivity(TabHomeActivity.class,
                new Intent().putExtra("tabIndex", 1)).setup().get();
        assertTrue(tab(guestHome) instanceof BaseMessageListFragment);

        Intent toLandlord = switchIdentity(guestHome);
        assertEquals(LandlordTabHomeActivity.class.getName(), toLandlord.getComponent().getClassName());
        // The switch has already flipped the account's role to landlord before the landlord home
        // is built.
        assertFalse(Account.getInstance().currentIsCustomer());
        LandlordTabHomeActivity landlordHome = Robolectric.buildActivity(LandlordTabHomeActivity.class, toLandlord).setup().get();
        // The landlord home opens on the tab the switch was made from and marks tab_message
        // selected.
        assertTrue(tab(landlordHome) instanceof BaseMessageListFragment);
        assertTrue(landlordHome.findViewById(R.id.tab_message).isSelected());

        // The tab's fragment is replaced after the click, so the test waits for the new fragment
        // before checking which tab is selected.
        landlordHome.findViewById(R.id.tab_order).performClick();
        Screens.waitUntil(() -> tab(landlordHome) instanceof LandlordOrderListFragment);
        assertTrue(landlordHome.findViewById(R.id.tab_order).isSelected());
        landlordHome.findViewById(R.id.tab_message).performClick();
        Screens.waitUntil(() -> tab(landlordHome) instanceof BaseMessageListFragment);

        Intent toGuest = switchIdentity(landlordHome);
        assertEquals(TabHomeActivity.class.getName(), toGuest.getComponent().getClassName());
        assertTrue(Account.getInstance().currentIsCustomer());
        TabHomeActivity back = Robolectric.buildActivity(TabHomeActivity.class, toGuest).setup().get();
        assertTrue(tab(back) instanceof BaseMessageListFragment);
        assertTrue(Account.getInstance().isLogin());
        // After switching both ways the user is still signed in, under the id 9001.
        assertEquals("9001", Account.getInstance().getUserId());
    }

    @Test
    public void theSystemNoticesOpenTheLandlordsOrders() throws Exception {
        Screens.signIn(119001);
        // The role is set to landlord directly, without the switch, before the landlord home is
        // built.
        Account.getInstance().setCurrentIsCustomer(false);
        LandlordTabHomeActivity landlordHome = Robolectric.buildActivity(LandlordTabHomeActivity.class,
                new Intent().putExtra("tabIndex", 1)).setup().get();
        assertTrue(tab(landlordHome) instanceof LandlordOrderListFragment);
    }
}
