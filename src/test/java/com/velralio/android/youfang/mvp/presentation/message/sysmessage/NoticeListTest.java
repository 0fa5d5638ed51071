/*
 * Drives the message tab and the notice lists it opens, against a LocalServer that is started
 * before each test and stopped after it. messageTab builds the home activity, switches to the
 * message tab and waits until the channel adapter holds the expected number of rows. open taps a
 * channel row, asserts which notice-list activity that click started, then builds it from the same
 * intent and waits for its first page. tap clicks a notice and returns the intent it started. Each
 * test signs in first, as guest or landlord, because the channels and the notices served depend on
 * the user.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.velralio.android.Messages;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.youfang.mvp.data.repository.message.entity.TypePushMessage;
import com.velralio.android.youfang.mvp.presentation.message.BaseMessageListFragment;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity;
import com.velralio.android.youfang.mvp.presentation.orderdetails.landlord.LandlordOrderDetailActivity;
import com.velralio.myelong.usermanager.User;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The notice lists, opened from the message tab's channels: rows, paging, taps, read state. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {

    /**
     * Server that answers the app's requests; each test gets a new one.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        server.stop();
        // The User singleton is set by Messages.signIn in each test, so signing out here keeps one
        // test's user out of the next.
        User.getInstance().signOut();
    }

    /**
     * Expected header texts are read from the app's resources through the Robolectric application
     * rather than written out, so they follow the resource files.
     */
    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    public static BaseMessageListFragment messageTab(int rows) throws Exception {
        // setup() takes the activity through create, start and resume, so the tab bar exists
        // before it is clicked.
        TabHomeActivity tabs = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        tabs.findViewById(R.id.tab_message).performClick();
        // Idling the main looper runs the posted fragment transaction, which findFragmentById
        // needs before it can see the message fragment.
        shadowOf(tabs.getMainLooper()).idle();
        BaseMessageListFragment tab = (BaseMessageListFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.tab_content);
        // Channels load asynchronously; the wait ends only when the count equals rows, e.g. 2 for
        // an order channel plus a system or balance channel.
        Screens.waitUntil(() -> tab.mAdapter.getCount() == rows);
        Messages.rows(list(tab));
        return tab;
    }

    public static ListView list(BaseMessageListFragment tab) {
        // The list id comes from the message module's R class, not the app's.
        return (ListView) tab.getView().findViewById(com.velralio.android.specialhouse.message.R.id.lv_message);
    }

    /** Taps the tab's row and starts the notice list it opens, waiting for its first page. */
    static <T extends BaseSysMessageListActivity> T open(BaseMessageListFragment tab, int row, Class<T> expected, int rows) throws Exception {
        // The click reports position row + 1 (row 0 gives position 1), so the listener is given a
        // position one past the data row's index.
        list(tab).performItemClick(Messages.row(list(tab), row), row + 1, 0);
        // The started intent is consumed here, and the class is asserted before anything is built,
        // so a wrong target fails at this point.
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T list = Robolectric.buildActivity(expected, intent).setup().get();
        Screens.waitUntil(() -> list.mMessageListAdapter.getCount() == rows);
        return list;
    }

    static Intent tap(BaseSysMessageListActivity list, int row) {
        list.lvMessage.performItemClick(Messages.row(list.lvMessage, row), row + 1, 0);
        // The cast selects the Activity shadow; getNextStartedActivity gives null when the tap
        // started nothing.
        return shadowOf((Activity) list).getNextStartedActivity();
    }

    @Test
    public void guestOrderNoticesShowTheOrderBlockAndOpenTheOrder() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        OrderMessageListActivity list = open(messageTab(2), 0, OrderMessageListActivity.class, 2);
        assertEquals(text(com.velralio.android.specialhouse.message.R.string.order_notification), list.tvHeader.getText().toString());
        List<List<String>> rows = Messages.rows(list.lvMessage);
        // The first notice carries the full order block (house, stay, check-in hint); the second,
        // an unpaid order, has its status and house but lacks that hint.
        assertTrue(rows.get(0).containsAll(java.util.Arrays.asList("订单已确认", "房东已确认您的订单，请按时入住", "订单信息",
                "房源", "南锣鼓巷·青瓦四合院", "入住", "1晚 1间", "入住当天14:00后可办理入住")));
        assertTrue(rows.get(1).containsAll(java.util.Arrays.asList("订单待支付", "外滩·老洋房江景套房")));
        assertFalse(rows.get(1).contains("入住当天14:00后可办理入住"));

        Intent order = tap(list, 0);
        assertEquals("com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity",
                order.getComponent().getClassName());
        // The order travels to the details screen as the mGorderId extra.
        assertEquals("G1006", order.getStringExtra("mGorderId"));
        // the list was read: the tab's order channel has no unread notice left, the system one keeps its eleven
        BaseMessageListFragment again = messageTab(2);
        assertEquals(0, ((TypePushMessage) again.mAdapter.getItem(0)).unreadCount);
        assertEquals(11, ((TypePushMessage) again.mAdapter.getItem(1)).unreadCount);
    }

    @Test
    public void orderNoticesOpenTheirOrdersInBothDetails() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        // Row 1 of the order list is the unpaid order; its intent is handed straight to the guest
        // details screen.
        Intent unpaid = tap(open(messageTab(2), 0, OrderMessageListActivity.class, 2), 1);
        ActivityController<?> guest = Robolectric.buildActivity(CustomerOrderDetailsActivity.class, unpaid).setup();
        Screens.waitUntil(() -> Screens.texts(guest.get().getWindow().getDecorView()).contains("订单号: Y1007"));
        // The guest screen is destroyed before signing in as landlord, so it is not left running
        // under the other user.
        guest.destroy();
        Messages.signIn(Messages.LANDLORD_CARD, false);
        // As landlord the order channel holds one notice, so open waits for a single row.
        Intent booked = tap(open(messageTab(2), 0, OrderMessageListActivity.class, 1), 0);
        ActivityController<?> landlord = Robolectric.buildActivity(LandlordOrderDetailActivity.class, booked).setup();
        Screens.waitUntil(() -> Screens.texts(landlord.get().getWindow().getDecorView()).contains("Y1006"));
        landlord.destroy();
    }

    @Test
    public void systemNoticesComeTenAPageAndOpenTheMessageTab() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        // The system channel is row 1; the first page holds 10 of its 11 notices.
        SystemMessageListActivity list = open(messageTab(2), 1, SystemMessageListActivity.class, 10);
        List<List<String>> rows = Messages.rows(list.lvMessage);
        assertTrue(rows.get(0).containsAll(java.util.Arrays.asList("春节特惠", "春节入住享8折")));
        // scrolled to the end, the second page brings the last notice; then no page follows
        list.lvMessage.onScrollStateChanged(list.lvMessage, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Screens.waitUntil(() -> list.mMessageListAdapter.getCount() == 11);
        assertTrue(Messages.rows(list.lvMessage).get(10).contains("最早的一条"));
        list.lvMessage.onScrollStateChanged(list.lvMessage, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // No count change is expected here, so a fixed sleep plus an idle gives any further load
        // time to land before the count is checked to still be 11.
        Thread.sleep(300);
        shadowOf(list.getMainLooper()).idle();
        assertEquals(11, list.mMessageListAdapter.getCount());

        Intent home = tap(list, 3);
        assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());
        // The default 0 differs from the expected 1, so a missing extra fails the check.
        assertEquals(1, home.getIntExtra("tabIndex", 0));
    }

    @Test
    public void landlordSeesSettlementAndPlainOrderNotices() throws Exception {
        Messages.signIn(Messages.LANDLORD_CARD, false);
        BaseMessageListFragment tab = messageTab(2);
        // For a landlord the second channel is the settlement list, which holds one notice.
        BalanceMessageListActivity balance = open(tab, 1, BalanceMessageListActivity.class, 1);
        assertEquals(text(com.velralio.android.specialhouse.message.R.string.settlement_notification), balance.tvHeader.getText().toString());
        assertTrue(Messages.rows(balance.lvMessage).get(0).containsAll(java.util.Arrays.asList("结算到账", "您的房费888元已结算到账")));
        assertEquals("com.velralio.android.specialhouse.activity.landlord.AccountManagerActivity", tap(balance, 0).getComponent().getClassName());

        // The same tab object is reused; its channel rows are still in place after the balance
        // list was opened.
        OrderMessageListActivity orders = open(tab, 0, OrderMessageListActivity.class, 1);
        List<String> row = Messages.rows(orders.lvMessage).get(0);
        assertTrue(row.containsAll(java.util.Arrays.asList("新订单", "小雨预订了南锣鼓巷·青瓦四合院")));
        // The landlord's order notice has no order-information block, unlike the guest's.
        assertFalse(row.contains("订单信息"));
        Intent order = tap(orders, 0);
        assertEquals("com.velralio.android.youfang.mvp.presentation.orderdetails.landlord.LandlordOrderDetailActivity",
                order.getComponent().getClassName());
        assertEquals("G1006", order.getStringExtra("mGorderId"));
    }
}
