/*
 * Drives the guest's order list and order detail screens under Robolectric, against a local server
 * started on port 18080 before each test and stopped after it. Each test first builds the tab
 * home, signs in as GUEST and waits for the login manager's isLogining flag to clear, and only
 * then builds the order screen, so that screen's loading starts with a session. The static helpers
 * do three things: they lay out the visible list and read each row's status text, find a row by
 * that text, and tap the positive button of a shown dialog. waitForRows polls until the status
 * sequence matches exactly and turns a timeout into a message that holds both sequences.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The older order screens started with their callers' extras, on seed.json's orders of guest 7003. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /**
     * Every test signs in with this id through Screens.signIn, and the orders and details the
     * tests expect are the ones the local server returns for it.
     */
    static final long GUEST = 110003;

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // no screen of an earlier test hears this test's logins
        YouFangLoginManager.getInstance(RuntimeEnvironment.getApplication()).onDestroy();
        Screens.enableClicks();
        // Started per test and stopped in tearDown, so the fixed port is free again for the next
        // test's start.
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        // The server is stopped first; then both sessions are signed out and the login manager is
        // torn down the same way setUp does, so the next test's screens start signed out.
        server.stop();
        User.getInstance().signOut();
        Account.getInstance().logout();
        YouFangLoginManager.getInstance(RuntimeEnvironment.getApplication()).onDestroy();
    }

    /**
     * Collects all texts under the activity's whole window as Screens.texts gathers them; the
     * detail tests check only whether a text is in this list.
     */
    static List<String> shown(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** The order rows of the shown list, laid out on a tall screen. */
    static List<View> rows(MyOrderActivity a) {
        // Only the list that is shown among the four tab lists is read, so the result follows
        // whichever tab is selected.
        List<View> rows = new ArrayList<>();
        for (int id : new int[]{R.id.lv_my_order_all, R.id.lv_my_order_being, R.id.lv_my_order_wait, R.id.lv_my_order_finish}) {
            ListView lv = a.findViewById(id);
            if (!lv.isShown()) {
                continue;
            }
            // Measuring at exactly 480 by 6000 and laying out makes the ListView create a child
            // view for every row that fits, so all five orders are present as children to read.
            lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            lv.layout(0, 0, 480, 6000);
            for (int i = 0; i < lv.getChildCount(); i++) {
                // Only children holding a status view count as order rows; any other child is left
                // out.
                if (lv.getChildAt(i).findViewById(R.id.tv_my_order_status) != null) {
                    rows.add(lv.getChildAt(i));
                }
            }
        }
        return rows;
    }

    static List<String> statuses(MyOrderActivity a) {
        List<String> out = new ArrayList<>();
        for (View row : rows(a)) {
            out.add(((TextView) row.findViewById(R.id.tv_my_order_status)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the first row in on-screen order whose status equals the text. When two rows share a
     * status, as the two "待入住" orders do, the upper one is taken.
     */
    static View row(MyOrderActivity a, String status) {
        for (View row : rows(a)) {
            if (((TextView) row.findViewById(R.id.tv_my_order_status)).getText().toString().equals(status)) {
                return row;
            }
        }
        // The failure lists the statuses that were present, to show what was there instead.
        throw new AssertionError("no row " + status + " in " + statuses(a));
    }

    /**
     * The comparison is exact and ordered, so an extra, missing or reordered row keeps the wait
     * going until Screens.waitUntil gives up with an AssertionError. That error is replaced by one
     * naming the rows seen and the rows wanted.
     */
    static void waitForRows(MyOrderActivity a, String... statuses) throws Exception {
        List<String> want = Arrays.asList(statuses);
        try {
            Screens.waitUntil(() -> want.equals(statuses(a)));
        } catch (AssertionError e) {
            throw new AssertionError("rows " + statuses(a) + ", want " + want);
        }
    }

    /**
     * Clicks the positive button of the first dialog that is still showing and has one; the
     * isShowing check skips dialogs that were shown earlier and have since closed.
     */
    static void confirm() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_positive_button) != null) {
                d.findViewById(R.id.dialog_positive_button).performClick();
                return;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    @Test
    public void myOrdersListRemindConfirmAndCancel() throws Exception {
        Robolectric.buildActivity(TabHomeActivity.class).setup();
        Screens.signIn(GUEST);
        Screens.waitUntil(() -> !YouFangLoginManager.isLogining); // the push binding after the login
        // Built only after the login has settled, so its first load asks for this guest's orders.
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // All five orders appear on the all tab in the order the list shows them, and two of them
        // share "待入住".
        waitForRows(a, "待点评", "待入住", "待房东接单", "待支付", "待入住");

        // The reminder changes no status; its only sign is a toast with the reminder_order text.
        row(a, "待房东接单").findViewById(R.id.tv_my_order_reminder).performClick();
        Screens.waitUntil(() -> a.getString(R.string.reminder_order).equals(ShadowToast.getTextOfLatestToast()));

        // row() takes the upper "待入住" row, the second in the list, so only that row turns into
        // "已入住" and the fifth stays "待入住".
        row(a, "待入住").findViewById(R.id.tv_my_order_confirm).performClick();
        waitForRows(a, "待点评", "已入住", "待房东接单", "待支付", "待入住");

        // Cancelling asks first, and the row becomes "已取消" only after confirm() taps the dialog's
        // positive button.
        row(a, "待支付").findViewById(R.id.tv_my_order_cancel).performClick();
        confirm();
        waitForRows(a, "待点评", "已入住", "待房东接单", "已取消", "待入住");

        // Switching to the finished tab hides the all list, so rows() now reads only the finished
        // list, which holds just the "待点评" order.
        a.findViewById(R.id.tv_my_order_finish).performClick();
        waitForRows(a, "待点评");
    }

    @Test
    public void myOrderDetailFromItsCallersExtraCancelsAndRefunds() throws Exception {
        Robolectric.buildActivity(TabHomeActivity.class).setup();
        Screens.signIn(GUEST);
        Screens.waitUntil(() -> !YouFangLoginManager.isLogining); // the push binding after the login
        // The screen is opened with nothing but the "mGorderId" extra, as a caller would pass it,
        // and loads the rest itself.
        MyOrderDetailActivity d = Robolectric.buildActivity(MyOrderDetailActivity.class, new Intent().putExtra("mGorderId", "G1002")).setup().get();
        // "Y1002" appearing marks the detail's load as done, and the checks below rely on it.
        Screens.waitUntil(() -> shown(d).contains("Y1002"));
        for (String t : new String[]{"宽窄巷子·背包客床位", "王小明", "小马", "￥316", "待房东接单"}) {
            assertTrue(t + " in " + shown(d), shown(d).contains(t));
        }
        // An order still waiting for the host to accept offers no pay button.
        assertFalse(d.findViewById(R.id.btn_go_to_pay).isShown());

        // On this order the first button sends the reminder, as the same toast as on the list
        // shows.
        d.findViewById(R.id.btn_order_detail_btn1).performClick();
        Screens.waitUntil(() -> d.getString(R.string.reminder_order).equals(ShadowToast.getTextOfLatestToast()));

        // The negative button cancels only after the dialog is confirmed; then the order shows
        // "已退款" and the cancel button goes away.
        d.findViewById(R.id.btn_order_detail_negative).performClick();
        confirm();
        Screens.waitUntil(() -> shown(d).contains("已退款"));
        assertFalse(d.findViewById(R.id.btn_order_detail_negative).isShown());
    }

    @Test
    public void myOrderDetailOfAStayOverOffersTheComment() throws Exception {
        Robolectric.buildActivity(TabHomeActivity.class).setup();
        Screens.signIn(GUEST);
        Screens.waitUntil(() -> !YouFangLoginManager.isLogining);
        MyOrderDetailActivity d = Robolectric.buildActivity(MyOrderDetailActivity.class, new Intent().putExtra("mGorderId", "G1004")).setup().get();
        Screens.waitUntil(() -> shown(d).contains("Y1004"));
        // On this order the first button carries the go_to_evaluation text, where G1002's button
        // sent the reminder.
        assertTrue(shown(d).toString(), d.findViewById(R.id.btn_order_detail_btn1).isShown());
        assertEquals(d.getString(R.string.go_to_evaluation), ((TextView) d.findViewById(R.id.btn_order_detail_btn1)).getText().toString());
    }
}
