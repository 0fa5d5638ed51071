/*
 * Robolectric tests that drive OrderListActivity against a LocalServer started for each test, in
 * the guest role (customer true) and the landlord role (customer false). They check the rows,
 * buttons, toasts and dialogs the list shows, and the intents each action starts. open() builds
 * the home tab, signs in with a card, sets the Account role and then starts the list on a tab.
 * page(), rows(), statuses(), row() and waitForRows() read the shown tab's ListView. Within a
 * test, each step depends on the server changes made by the steps before it, so the steps must run
 * in their written order. setUp() and tearDown() reset the login manager, the server and both
 * sign-ins, so no test sees another test's user or role.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.velralio.activity.others.LoginActivity;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.BookingSubmitedActivity;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.order.R;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Order lists on seed.json's orders of guest 7003 at landlord 9007's house: Y1001 unpaid,
 * Y1002 paid and waiting for the landlord, Y1003 checking in today, Y1004 stayed and not reviewed, Y1005 (the
 * oldest) checking in tomorrow.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    /** Host card numbers of seed.json's guest 7003 and of landlord 9007. */
    static final long GUEST = 110003, LANDLORD = 119007;

    /**
     * One server per test: started in setUp and stopped in tearDown, so the next setUp can start
     * it again.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // no screen of an earlier test hears this test's logins
        YouFangLoginManager.getInstance(RuntimeEnvironment.getApplication()).onDestroy();
        // Runs before the server starts and before any screen is built, so every screen a test
        // opens sees it.
        Screens.enableClicks();
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        // Stopped first, so nothing the sign-outs below set off reaches this test's server.
        server.stop();
        // open() signs in through Screens and sets the Account role, so both User and Account are
        // cleared; otherwise the next test would start signed in, in this test's role.
        User.getInstance().signOut();
        Account.getInstance().logout();
        YouFangLoginManager.getInstance(RuntimeEnvironment.getApplication()).onDestroy();
    }

    /** The order list as FillOrderActivity opens it (select_index), for the member signed in with the card, in the role. */
    static OrderListActivity open(long card, boolean customer, int tab) throws Exception {
        // Sets up the home tab before the sign-in and before the list, so the list starts in an
        // application where the home screen already exists.
        Robolectric.buildActivity(TabHomeActivity.class).setup();
        // A card of 0 or less leaves the member logged out, as the logged-out tests use with
        // open(0, ...).
        if (card > 0) {
            Screens.signIn(card);
        }
        // Account must be initialised before its role is set; customer true gives the guest list,
        // and false gives the landlord list.
        Account.init(RuntimeEnvironment.getApplication());
        Account.getInstance().setCurrentIsCustomer(customer);
        // setup() runs create, start and resume. select_index picks the starting tab; tab 1 shows
        // the same single unpaid row that rb_order_2 shows.
        return Robolectric.buildActivity(OrderListActivity.class, new Intent().putExtra("select_index", tab)).setup().get();
    }

    /**
     * Formats a string resource with its arguments, so tests compare toasts and dialog text with
     * the app's own strings and not with copied text.
     */
    static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The page of the tab shown. */
    static OrderListContentFragment page(OrderListActivity a) {
        // The tab container sits in R.id.ll_content. Each tab is a child fragment, and only the
        // one the user sees has a visible hint and a created view.
        Fragment tabs = a.getSupportFragmentManager().findFragmentById(R.id.ll_content);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return (OrderListContentFragment) f;
            }
        }
        // Null while no tab is visible with its view; rows() then returns an empty list.
        return null;
    }

    /** The order rows of the shown page, laid out on a tall screen. */
    static List<OrderListItemView> rows(OrderListActivity a) {
        // Always returns a list. It is empty when no page is shown, and never null.
        List<OrderListItemView> rows = new ArrayList<>();
        OrderListContentFragment page = page(a);
        if (page == null) {
            return rows;
        }
        ListView lv = page.lvOrderList;
        // A 6000-pixel-tall exact height lets the ListView create a child view for every order. A
        // screen-sized height would leave lower rows unbuilt, and they would be missing from the
        // list.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 6000);
        for (int i = 0; i < lv.getChildCount(); i++) {
            // Each list child holds its order view under R.id.order_item. A child whose order view
            // is hidden, or has a hidden ancestor, is skipped by isShown().
            View row = lv.getChildAt(i).findViewById(R.id.order_item);
            if (row != null && row.isShown()) {
                rows.add((OrderListItemView) row);
            }
        }
        return rows;
    }

    /** The statuses the rows show, in order. */
    static List<String> statuses(OrderListActivity a) {
        List<String> out = new ArrayList<>();
        for (OrderListItemView row : rows(a)) {
            out.add(row.tvStatus.getText().toString());
        }
        return out;
    }

    /**
     * Returns the first row with that status in list order. With two check-in rows, "待入住" always
     * gives the upper one.
     */
    static OrderListItemView row(OrderListActivity a, String status) {
        for (OrderListItemView row : rows(a)) {
            if (row.tvStatus.getText().toString().equals(status)) {
                return row;
            }
        }
        throw new AssertionError("no row " + status + " in " + statuses(a));
    }

    /**
     * The comparison covers order and duplicates. Passing no statuses waits for an empty list.
     */
    static void waitForRows(OrderListActivity a, String... statuses) throws Exception {
        List<String> want = Arrays.asList(statuses);
        try {
            Screens.waitUntil(() -> want.equals(statuses(a)));
        } catch (AssertionError e) {
            // Replaces the timeout error from Screens.waitUntil with the rows actually shown next
            // to the rows wanted.
            throw new AssertionError("rows " + statuses(a) + ", want " + want);
        }
    }

    /**
     * Dialogs dismissed in earlier steps stay in ShadowDialog's list, so only one still showing
     * counts.
     */
    static ConfirmDialog confirmDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ConfirmDialog && d.isShowing()) {
                return (ConfirmDialog) d;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndNoOrders() throws Exception {
        // Card 0: nobody signs in.
        OrderListActivity a = open(0, true, 0);
        View tabs = a.getSupportFragmentManager().findFragmentById(R.id.ll_content).getView();
        // The empty hint appears only after the list loads, so the test waits instead of checking
        // at once.
        Screens.waitUntil(() -> tabs.findViewById(R.id.ll_empty_hint).isShown());
        assertTrue(tabs.findViewById(R.id.btn_login).isShown());
        assertFalse(tabs.findViewById(R.id.ll_order_view).isShown());
        assertTrue(rows(a).isEmpty());
    }

    @Test
    public void loggedOutLoginOpensTheHostLogin() throws Exception {
        OrderListActivity a = open(0, true, 0);
        View tabs = a.getSupportFragmentManager().findFragmentById(R.id.ll_content).getView();
        Screens.waitUntil(() -> tabs.findViewById(R.id.btn_login).isShown());
        tabs.findViewById(R.id.btn_login).performClick();
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once.
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void guestTabsListTheServersOrdersWithTheirCountdown() throws Exception {
        OrderListActivity a = open(GUEST, true, 0);
        // The first tab lists all five orders.
        waitForRows(a, "待点评", "待入住", "待房东接单", "待支付", "待入住");
        assertTrue(Screens.texts(page(a).getView()).contains("您有1个订单待支付，请在30分钟内完成支付，超时订单将自动取消"));
        OrderListItemView unpaid = row(a, "待支付");
        assertEquals("¥158", unpaid.tvPrice.getText().toString());
        String hint = unpaid.tvOrderStatusHint.getText().toString();
        assertTrue(hint, hint.contains("分钟"));
        // The countdown hint is read once and then polled until its text changes, which proves the
        // countdown keeps ticking on the row.
        Screens.waitUntil(() -> !hint.equals(row(a, "待支付").tvOrderStatusHint.getText().toString()));
        // two rooms for two nights
        assertEquals("¥316", row(a, "待房东接单").tvPrice.getText().toString());

        // Each tab button filters the same orders. rb_order_2 keeps the unpaid one, rb_order_3
        // keeps the two check-in rows and the one waiting for the landlord, and rb_order_4 keeps
        // the stay still to review.
        a.findViewById(R.id.rb_order_2).performClick();
        waitForRows(a, "待支付");
        a.findViewById(R.id.rb_order_3).performClick();
        waitForRows(a, "待入住", "待房东接单", "待入住");
        a.findViewById(R.id.rb_order_4).performClick();
        waitForRows(a, "待点评");

        // every order shown: loading more asks nothing and says so
        rows(a);
        // The rows() call just above has laid the list out, so the idle scroll state reaches a
        // list that has its children.
        page(a).lvOrderList.onScrollStateChanged(page(a).lvOrderList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("没有更多订单了", ShadowToast.getTextOfLatestToast());
    }

    /** Drags the shown list down and lets go. */
    static void pullToRefresh(OrderListActivity a) {
        // Used after an action that changes an order on the server, so the next rows reflect the
        // server's new state.
        ListView lv = page(a).lvOrderList;
        long t = SystemClock.uptimeMillis();
        // The arguments are downTime, eventTime, action, x, y and metaState. The list is pressed
        // at its top and dragged 2000 pixels down within 20 ms, then released.
        lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        lv.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 2000, 0));
        lv.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 2000, 0));
    }

    @Test
    public void guestActionsChangeTheOrderOnTheServer() throws Exception {
        OrderListActivity a = open(GUEST, true, 0);
        waitForRows(a, "待点评", "待入住", "待房东接单", "待支付", "待入住");

        // remind the landlord once: the button goes once the list is pulled again
        row(a, "待房东接单").tvBtnReminder.performClick();
        // Waits for the reminder toast, which shows the server has answered before the list is
        // pulled again.
        Screens.waitUntil(() -> text(R.string.reminder_order).equals(ShadowToast.getTextOfLatestToast()));
        pullToRefresh(a);
        // The reminder button is gone only after the refresh, so the server records the reminder
        // and the list does not just hide the button locally.
        Screens.waitUntil(() -> !row(a, "待房东接单").tvBtnReminder.isShown());

        // confirm check-in after the dialog
        row(a, "待入住").tvBtnConfirm.performClick();
        // The dialog's buttons come from the com.velralio.android.specialhouse resources, not from
        // this module's R.
        confirmDialog().findViewById(com.velralio.android.specialhouse.R.id.tv_positive).performClick();
        // Only the upper check-in row changes status, and the rows keep their order.
        waitForRows(a, "待点评", "已入住", "待房东接单", "待支付", "待入住");

        // contact the landlord, navigate to the house, book it again
        row(a, "待房东接单").tvBtnContact.performClick();
        // The chat is opened with the landlord's id from the class comment, 9007.
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals("com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity", chat.getComponent().getClassName());
        assertEquals(9007L, chat.getLongExtra("friendId", 0));
        assertEquals("小马", chat.getStringExtra("friendName"));
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        row(a, "已入住").tvBtnNavi.performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals("com.velralio.android.youfang.mvp.presentation.product.map.DetailMapActivity", map.getComponent().getClassName());
        assertEquals(30.6621, map.getDoubleExtra("BaiduLatitude", 0), 1e-6);
        ShadowLooper.idleMainLooper();
        row(a, "待点评").tvBtnBook.performClick();
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals("com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity", again.getComponent().getClassName());
        assertEquals(100203L, again.getLongExtra("HouseId", 0));

        // delete the finished stay
        assertTrue(row(a, "待点评").tvBtnDelete.isShown());
        // Each button click on the list is preceded by an idle main looper, as noted above.
        ShadowLooper.idleMainLooper();
        row(a, "待点评").tvBtnDelete.performClick();
        // In the delete confirmation, the negative button carries out the delete, as the row
        // disappearing shows.
        confirmDialog().findViewById(com.velralio.android.specialhouse.R.id.tv_negative).performClick();
        waitForRows(a, "已入住", "待房东接单", "待支付", "待入住");
        assertEquals(text(R.string.delete_order_succeed), ShadowToast.getTextOfLatestToast());

        // pay goes to the payment screen with the order
        row(a, "待支付").tvBtnPay.performClick();
        // Starting payment waits on the server, so the test waits with peek, which does not
        // consume the intent.
        Screens.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(BookingSubmitedActivity.class.getName(), pay.getComponent().getClassName());
        // The extras carry the unpaid order's id and its row price: ¥158 on the row, 158.0 in
        // totalPrice.
        assertEquals("G1001", pay.getStringExtra("gorderId"));
        assertEquals(158.0, pay.getDoubleExtra("totalPrice", 0), 0);

        // an order tapped opens its details
        row(a, "待支付").performClick();
        // A row tap starts the guest's details at once, with the same order id under mGorderId.
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomerOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("G1001", details.getStringExtra("mGorderId"));
    }

    @Test
    public void landlordAcceptsAndRefusesNewOrdersWithAReason() throws Exception {
        // The landlord's first tab shows only the two new orders.
        OrderListActivity a = open(LANDLORD, false, 0);
        waitForRows(a, "新订单", "新订单");
        // A landlord's row shows a contact-customer button and no pay button.
        OrderListItemView paid = rows(a).get(0);
        assertFalse(paid.tvBtnPay.isShown());
        assertTrue(paid.tvBtnContactCustomer.isShown());
        paid.tvBtnAccept.performClick();
        Screens.waitUntil(() -> text(R.string.accept_order_success).equals(ShadowToast.getTextOfLatestToast()));
        // The accepted order leaves the new-orders tab, so one row is left.
        waitForRows(a, "新订单");

        // refusing asks for a reason
        row(a, "新订单").tvBtnRefuse.performClick();
        // Refusing opens a plain AlertDialog listing reasons. The item at position 1 (id 1) is
        // chosen, then the positive button confirms.
        AlertDialog reasons = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        reasons.getListView().performItemClick(reasons.getListView().getChildAt(1), 1, 1);
        reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No new orders remain: one was accepted, one refused.
        waitForRows(a);
        assertEquals(text(R.string.refuse_order_success), ShadowToast.getTextOfLatestToast());

        // all: the refused one cancelled (deletable), the accepted one to check in, the others
        a.findViewById(R.id.rb_order_4).performClick();
        waitForRows(a, "租客已离店", "待入住", "待入住", "已取消", "待入住");
        // Of these rows, only the cancelled one is checked for a delete button.
        assertTrue(row(a, "已取消").tvBtnDelete.isShown());

        // an order tapped opens the landlord's details
        row(a, "已取消").performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(LandlordOrderDetailActivity.class.getName(), details.getComponent().getClassName());
        // The cancelled row is the refused order, G1001, opened in the landlord's details.
        assertEquals("G1001", details.getStringExtra("mGorderId"));
    }

    @Test
    public void payingAnOrderNoLongerPayableOffersToReload() throws Exception {
        // Tab 1 shows only the unpaid order.
        OrderListActivity guest = open(GUEST, true, 1);
        waitForRows(guest, "待支付");
        // cancelled meanwhile from its details
        row(guest, "待支付").performClick();
        // The details screen is built from the intent the list started, and it talks to the same
        // server. The cancel there leaves the list's row stale.
        CustomerOrderDetailsActivity details = Robolectric.buildActivity(CustomerOrderDetailsActivity.class,
                shadowOf(guest).getNextStartedActivity()).setup().get();
        Screens.waitUntil(() -> details.findViewById(R.id.btn_cancel).isShown());
        details.findViewById(R.id.btn_cancel).performClick();
        // In the cancel confirmation, the negative button performs the cancel.
        confirmDialog().findViewById(com.velralio.android.specialhouse.R.id.tv_negative).performClick();
        // The cancel button disappears once the server has cancelled the order.
        Screens.waitUntil(() -> !details.findViewById(R.id.btn_cancel).isShown());

        // The list has not reloaded, so it still offers to pay the cancelled order.
        row(guest, "待支付").tvBtnPay.performClick();
        Screens.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only a showing ConfirmDialog whose text contains the cannot-pay hint counts, so
                // earlier dialogs cannot satisfy the wait.
                if (d instanceof ConfirmDialog && d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains(text(R.string.cannot_pay_hint))) {
                    return true;
                }
            }
            return false;
        });
        // The payment screen was never started.
        assertTrue(shadowOf(guest).peekNextStartedActivity() == null);
        confirmDialog().findViewById(com.velralio.android.specialhouse.R.id.tv_positive).performClick();
        // Confirming reloads the list, and the list comes back empty because the only unpaid order
        // is cancelled.
        waitForRows(guest);
    }
    @Test
    public void aTurnedScreenStillShowsOneOrderList() throws Exception {
        // Called only to set up the home tab, sign the guest in and set the role; the list it
        // returns is not used.
        open(GUEST, true, 1);
        ActivityController<OrderListActivity> turned = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra("select_index", 1)).setup();
        waitForRows(turned.get(), "待支付");
        // recreate() destroys and rebuilds the activity as a configuration change would, including
        // its fragment state.
        turned.recreate();
        waitForRows(turned.get(), "待支付");
        // After the rebuild the activity holds exactly one fragment, the tab container, with no
        // second copy restored beside a new one.
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().size());
    }
}
