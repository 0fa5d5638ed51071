/*
 * Drives the guest and landlord order-detail screens end to end under Robolectric, against a
 * LocalServer started fresh for each test so that refunds, cancellations and reviews never carry
 * over between tests. Each test signs in through open(), which also sets the customer or landlord
 * role, and builds a detail screen from a gorder id. It then waits on the texts drawn in the
 * window, presses buttons or confirm dialogs, and follows the Intents each screen starts into the
 * next screen. setUp and tearDown bracket every test so each one begins signed out, with no
 * earlier screen still listening for logins.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.velralio.android.Screens;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.BookingSubmitedActivity;
import com.velralio.android.specialhouse.activity.EvaluationSucceedActivity;
import com.velralio.android.specialhouse.activity.OrderLogActivity;
import com.velralio.android.specialhouse.activity.PriceDetailActivity;
import com.velralio.android.specialhouse.activity.PublishEvaluationActivity;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.youfang.mvp.presentation.canclerules.CancleRulesActivity;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity;
import com.velralio.android.youfang.mvp.presentation.orderdetails.landlord.LandlordOrderDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.myelong.usermanager.User;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Order details, log, price detail and review on seed.json's orders of guest 7003 at landlord 9007's house. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    /**
     * Card numbers handed to Screens.signIn; the chat test expects friendId 9007 for the landlord,
     * so the ids the screens carry are not these numbers.
     */
    static final long GUEST = 110003, LANDLORD = 119007;

    /**
     * Only valid between setUp and tearDown; a new server is started for each test and stopped
     * after it.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // no screen of an earlier test hears this test's logins
        YouFangLoginManager.getInstance(RuntimeEnvironment.getApplication()).onDestroy();
        Screens.enableClicks();
        // The screens under test must reach the server on port 18080, and a fresh start per test
        // means every test reads the orders in their starting states.
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        // The server stops first, then both the User and Account sign-outs run, so the next test's
        // open() starts with no session of either kind.
        server.stop();
        User.getInstance().signOut();
        Account.getInstance().logout();
        YouFangLoginManager.getInstance(RuntimeEnvironment.getApplication()).onDestroy();
    }

    /**
     * Builds and sets up a home tab before signing in, then sets the role, then builds the
     * requested screen with the order id under "mGorderId", the extra every detail screen here
     * reads; the role must be set before the screen's setup so it loads the matching view of the
     * order.
     */
    static <T extends Activity> T open(Class<T> screen, long card, boolean customer, String gorderId) throws Exception {
        Robolectric.buildActivity(TabHomeActivity.class).setup();
        Screens.signIn(card);
        Account.getInstance().setCurrentIsCustomer(customer);
        return Robolectric.buildActivity(screen, new Intent().putExtra("mGorderId", gorderId)).setup().get();
    }

    /**
     * Resolves a string resource with its format arguments, so assertions compare against the
     * app's own text rather than a copied literal.
     */
    static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /**
     * Every text found under the decor view, dialogs excluded since they have their own windows.
     */
    static List<String> shown(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    /**
     * Matches on the joined list's toString, so the text only has to be a substring of something
     * on screen; on timeout it rethrows with everything that was shown, which is what makes a
     * failing wait readable.
     */
    static void waitForText(Activity a, String text) throws Exception {
        try {
            Screens.waitUntil(() -> shown(a).toString().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + shown(a));
        }
    }

    static void press(int button) {
        // Dialogs stay in the shown list after they are dismissed, so isShowing picks the one
        // still open; only the first match is clicked and any other dialog type is ignored.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ConfirmDialog && d.isShowing()) {
                d.findViewById(button).performClick();
                return;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    /** The row of the list that holds a view with the id, laid out on a phone-sized screen; null if none. */
    private static View row(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView here binds holders only for laid-out positions, so each position is
            // scrolled to, then measured and laid out at 480 by 800 exactly; without that pass
            // findViewHolderForAdapterPosition returns null.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Returns the first bound row that contains the id; positions whose holder is still
            // null are skipped, not awaited.
            if (holder != null && holder.itemView.findViewById(id) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    @Test
    public void comingStayOnTheHomeTabOpensItsDetails() throws Exception {
        Robolectric.buildActivity(TabHomeActivity.class).setup();
        Screens.signIn(GUEST);
        // A second home tab is built after sign-in; the one built before it, as in open(), has no
        // session to list stays for.
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(com.velralio.android.specialhouse.R.id.rv_home_container);
        Screens.waitUntil(() -> row(list, com.velralio.android.specialhouse.R.id.tv_list_location) != null);
        // The view with this id is itself a RecyclerView nested in the row; it is laid out at 2000
        // by 300 so its children exist and their texts can be read.
        RecyclerView stays = row(list, com.velralio.android.specialhouse.R.id.tv_list_location).findViewById(com.velralio.android.specialhouse.R.id.tv_list_location);
        stays.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        stays.layout(0, 0, 2000, 300);
        assertTrue(Screens.texts(stays).toString(), Screens.texts(stays).contains("宽窄巷子·背包客床位"));
        stays.getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomerOrderDetailsActivity.class.getName(), open.getComponent().getClassName());

        CustomerOrderDetailsActivity d = Robolectric.buildActivity(CustomerOrderDetailsActivity.class, open).setup().get();
        // The details show the order number with G swapped for Y, so the Intent's G1002 appears as
        // Y1002.
        waitForText(d, "订单号: " + open.getStringExtra("mGorderId").replace('G', 'Y'));
    }

    @Test
    public void guestDetailsShowTheOrderAndRefundByTheCancelRule() throws Exception {
        // G1002 is waiting on the landlord: the guest can only send a reminder, with neither pay
        // nor cancel offered.
        CustomerOrderDetailsActivity d = open(CustomerOrderDetailsActivity.class, GUEST, true, "G1002");
        waitForText(d, "订单号: Y1002");
        List<String> texts = shown(d);
        for (String t : new String[]{"宽窄巷子·背包客床位", "成都市青羊区宽窄巷子", "(共2晚/2套)", "联系人: 王小明", "王小明", "李红", "¥316"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        assertTrue(texts.toString(), texts.toString().contains("待房东接单"));
        assertTrue(d.findViewById(R.id.btn_reminder).isShown());
        assertFalse(d.findViewById(R.id.btn_pay).isShown());
        assertFalse(d.findViewById(R.id.btn_cancel).isShown());
        // the static map comes from an outside service that can't be reached: the loader's placeholder stays
        ImageView map = d.findViewById(R.id.img_map);
        // The map keeps the loader's placeholder resource, so the assertion checks the resource id
        // it was created from.
        assertEquals(R.drawable.bg_loading_default, shadowOf(map.getDrawable()).getCreatedFromResId());

        d.findViewById(R.id.btn_reminder).performClick();
        Screens.waitUntil(() -> text(R.string.reminder_order).equals(ShadowToast.getTextOfLatestToast()));
        // Idling the main looper lets the pending frame run so the next click is not swallowed, as
        // noted further down.
        ShadowLooper.idleMainLooper();
        d.findViewById(R.id.tv_im_btn).performClick();
        Intent chat = shadowOf(d).getNextStartedActivity();
        assertEquals("com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity", chat.getComponent().getClassName());
        // The chat opens with the landlord of the order as its friend.
        assertEquals(9007L, chat.getLongExtra("friendId", 0));
        ShadowLooper.idleMainLooper();

        // paid, ten days before check-in: all of it comes back
        d.findViewById(R.id.btn_refund).performClick();
        // On this dialog the negative button is the one that goes ahead with the refund.
        press(com.velralio.android.specialhouse.R.id.tv_negative);
        waitForText(d, "已退款");
        // The full order price of ¥316 for two nights and two sets comes back, and the refund
        // button gives way to one for another house.
        assertTrue(shown(d).toString(), shown(d).contains("订单已取消，退款¥316将原路退回"));
        assertFalse(d.findViewById(R.id.btn_refund).isShown());
        assertTrue(d.findViewById(R.id.btn_other_house).isShown());
    }

    @Test
    public void cancelRulesOpenFromTheOrder() throws Exception {
        CustomerOrderDetailsActivity d = open(CustomerOrderDetailsActivity.class, GUEST, true, "G1002");
        waitForText(d, "订单号: Y1002");
        d.findViewById(R.id.rl_book_rule).performClick();
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(CancleRulesActivity.class.getName(), open.getComponent().getClassName());
        CancleRulesActivity rules = Robolectric.buildActivity(CancleRulesActivity.class, open).setup().get();
        waitForText(rules, "入住当天及以后不可取消");
    }

    @Test
    public void refundTheDayBeforeCheckInKeepsTheFirstNight() throws Exception {
        // G1005 checks in tomorrow: check-in can't be confirmed yet, and the refund shown is ¥79.
        CustomerOrderDetailsActivity d = open(CustomerOrderDetailsActivity.class, GUEST, true, "G1005");
        waitForText(d, "待入住");
        assertFalse(d.findViewById(R.id.btn_confirm).isShown());
        d.findViewById(R.id.btn_refund).performClick();
        press(com.velralio.android.specialhouse.R.id.tv_negative);
        waitForText(d, "已退款");
        assertTrue(shown(d).toString(), shown(d).contains("订单已取消，退款¥79将原路退回"));
    }

    @Test
    public void checkInDayCanNotBeCancelledButConfirmed() throws Exception {
        // G1003 checks in today: refund and cancel are hidden, and only confirming check-in is
        // left, through the dialog's positive button this time.
        CustomerOrderDetailsActivity d = open(CustomerOrderDetailsActivity.class, GUEST, true, "G1003");
        waitForText(d, "待入住");
        assertFalse(d.findViewById(R.id.btn_refund).isShown());
        assertFalse(d.findViewById(R.id.btn_cancel).isShown());
        d.findViewById(R.id.btn_confirm).performClick();
        press(com.velralio.android.specialhouse.R.id.tv_positive);
        waitForText(d, "已入住");
        assertFalse(d.findViewById(R.id.btn_confirm).isShown());
    }

    @Test
    public void unpaidOrderCancelledIsNotRefundedAndLogged() throws Exception {
        CustomerOrderDetailsActivity d = open(CustomerOrderDetailsActivity.class, GUEST, true, "G1001");
        waitForText(d, "待支付");
        assertTrue(d.findViewById(R.id.btn_pay).isShown());
        d.findViewById(R.id.btn_pay).performClick();
        // The pay click starts its screen asynchronously, so the test waits for the Intent before
        // reading it.
        Screens.waitUntil(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent pay = shadowOf(d).getNextStartedActivity();
        assertEquals("com.velralio.android.specialhouse.activity.BookingSubmitedActivity", pay.getComponent().getClassName());
        assertEquals("G1001", pay.getStringExtra("gorderId"));
        // isContinuePay marks paying for an order that already exists, with the original G id
        // passed along.
        assertTrue(pay.getBooleanExtra("isContinuePay", false));
        // leaving the payment counter unpaid comes back to these details, not to the older detail page
        BookingSubmitedActivity booking = Robolectric.buildActivity(BookingSubmitedActivity.class, pay).setup().get();
        // Setting up the booking screen starts the payment counter at once, with no tap needed.
        Intent counter = shadowOf(booking).getNextStartedActivity();
        assertEquals("com.velralio.android.specialhouse.payment.ApartmentPaymentCounterImpl", counter.getComponent().getClassName());
        // Cancelling at the counter finishes the booking screen without starting anything, so
        // control falls back to the details screen d.
        shadowOf(booking).receiveResult(counter, Activity.RESULT_CANCELED, null);
        assertTrue(booking.isFinishing());
        Intent next = shadowOf(booking).peekNextStartedActivity();
        assertTrue(String.valueOf(next), next == null);

        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        d.findViewById(R.id.btn_cancel).performClick();
        press(com.velralio.android.specialhouse.R.id.tv_negative);
        waitForText(d, "已取消");
        // Once cancelled, the order can no longer be paid.
        assertFalse(d.findViewById(R.id.btn_pay).isShown());

        // the log from the status header
        d.findViewById(R.id.order_head_ll).performClick();
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(OrderLogActivity.class.getName(), open.getComponent().getClassName());
        // The log carries the order number with its Y prefix, plus both the submit and the cancel
        // entries.
        OrderLogActivity log = Robolectric.buildActivity(OrderLogActivity.class, open).setup().get();
        waitForText(log, "取消订单");
        assertTrue(shown(log).toString(), shown(log).contains("订单号：Y1001"));
        assertTrue(shown(log).toString(), shown(log).contains("提交订单"));

        // the price per night from the price row
        d.findViewById(R.id.rl_price_detail).performClick();
        open = shadowOf(d).getNextStartedActivity();
        assertEquals(PriceDetailActivity.class.getName(), open.getComponent().getClassName());
        PriceDetailActivity price = Robolectric.buildActivity(PriceDetailActivity.class, open).setup().get();
        // Two nights at ¥79.0 make the ¥158.0 total, and the nights fall 20 and 21 days from
        // today, so the server's dates move with the test's run date.
        waitForText(price, "总计:¥ 158.0");
        List<String> nights = shown(price);
        assertTrue(nights.toString(), nights.contains(java.time.LocalDate.now().plusDays(20).toString()));
        assertTrue(nights.toString(), nights.contains(java.time.LocalDate.now().plusDays(21).toString()));
        assertTrue(nights.toString(), nights.contains("¥79.0"));
    }

    @Test
    public void landlordSeesANewOrderWithoutTheGuestsPhoneAndAcceptsIt() throws Exception {
        // The landlord role is set through open() with customer false; the guest's name shows
        // while the order is new, but the phone is hidden until the order is accepted.
        LandlordOrderDetailActivity d = open(LandlordOrderDetailActivity.class, LANDLORD, false, "G1002");
        waitForText(d, "新订单");
        assertTrue(shown(d).toString(), shown(d).contains("王小明"));
        assertFalse(shown(d).toString().contains("13800000003"));
        d.findViewById(R.id.btn_accept).performClick();
        waitForText(d, "待入住");
        assertTrue(shown(d).toString(), shown(d).toString().contains("13800000003"));
        assertFalse(d.findViewById(R.id.btn_accept).isShown());
        // After accepting, both accept and refuse disappear.
        assertFalse(d.findViewById(R.id.btn_refuse).isShown());

        // the unpaid one refused with a reason
        LandlordOrderDetailActivity other = Robolectric.buildActivity(LandlordOrderDetailActivity.class,
                new Intent().putExtra("mGorderId", "G1001")).setup().get();
        waitForText(other, "新订单");
        other.findViewById(R.id.btn_refuse).performClick();
        AlertDialog reasons = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The refuse click shows a list of reasons; the third item, at position 2, is picked
        // before confirming.
        reasons.getListView().performItemClick(reasons.getListView().getChildAt(2), 2, 2);
        reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForText(other, "已取消");
    }

    @Test
    public void reviewAfterTheStayShowsInTheHousesComments() throws Exception {
        // G1004's stay is over and waiting for a review.
        CustomerOrderDetailsActivity d = open(CustomerOrderDetailsActivity.class, GUEST, true, "G1004");
        waitForText(d, "待点评");
        d.findViewById(R.id.btn_comment).performClick();
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(PublishEvaluationActivity.class.getName(), open.getComponent().getClassName());
        PublishEvaluationActivity form = Robolectric.buildActivity(PublishEvaluationActivity.class, open).setup().get();
        assertTrue(shown(form).contains("宽窄巷子·背包客床位"));

        // no stars yet: the form says so and sends nothing
        ((EditText) form.findViewById(com.velralio.android.specialhouse.R.id.et_evaluation_content)).setText("床位干净，老板很热情");
        form.findViewById(com.velralio.android.specialhouse.R.id.tv_submit).performClick();
        // Text alone is not enough: with no rating the form shows a toast and starts nothing.
        assertEquals(text(com.velralio.android.specialhouse.R.string.rate_can_not_be_null), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(form).peekNextStartedActivity() == null);

        ((RatingBar) form.findViewById(com.velralio.android.specialhouse.R.id.rating_bar)).setRating(4);
        form.findViewById(com.velralio.android.specialhouse.R.id.tv_submit).performClick();
        // With four stars the submit goes to the server, and the success screen starts only after
        // the reply.
        Screens.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent done = shadowOf(form).getNextStartedActivity();
        assertEquals(EvaluationSucceedActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(form.isFinishing());
        Robolectric.buildActivity(EvaluationSucceedActivity.class, done).setup();

        // the house's page lists it
        ProductDetailActivity house = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("HouseId", 100203L)).setup().get();
        Screens.waitUntil(() -> house.getPresenter().getProductDetailsResp() != null);
        assertEquals("床位干净，老板很热情", house.getPresenter().getProductDetailsResp().Comment.CommentItems.get(0).CommentContent);

        // d was built before the review, so it is refreshed by hand to show the finished state
        // with no review button.
        d.getPresenter().refreshOrderDetailsData();
        waitForText(d, "已完成");
        assertFalse(d.findViewById(R.id.btn_comment).isShown());
    }
}
