/*
 * Follows a booking past the form: the booking-submitted page, the payment counter and pay
 * success, reading the order back from the LocalServer through ServerOrders. submitted reuses
 * FillOrderActivityTest's book, addNewTraveller and submit to create exactly one order, then
 * builds the submitted page from the intent the form started. The helpers open and back, from the
 * same class, start screens and return their results as the system would. Whether paying succeeds
 * is switched by the static AbsPaymentCounterActivity.setPaidForTest flag, which tearDown resets
 * together with the looper, the server and the signed-in user.
 */
package com.velralio.android.youfang.mvp.presentation.order.fillorder;

import static com.velralio.android.youfang.mvp.presentation.order.fillorder.FillOrderActivityTest.LOFT;
import static com.velralio.android.youfang.mvp.presentation.order.fillorder.FillOrderActivityTest.ROOM;
import static com.velralio.android.youfang.mvp.presentation.order.fillorder.FillOrderActivityTest.addNewTraveller;
import static com.velralio.android.youfang.mvp.presentation.order.fillorder.FillOrderActivityTest.back;
import static com.velralio.android.youfang.mvp.presentation.order.fillorder.FillOrderActivityTest.book;
import static com.velralio.android.youfang.mvp.presentation.order.fillorder.FillOrderActivityTest.night;
import static com.velralio.android.youfang.mvp.presentation.order.fillorder.FillOrderActivityTest.open;
import static com.velralio.android.youfang.mvp.presentation.order.fillorder.FillOrderActivityTest.submit;
import static com.velralio.android.youfang.mvp.presentation.order.fillorder.FillOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.BookingSubmitedActivity;
import com.velralio.android.specialhouse.payment.ApartmentPaymentCounterImpl;
import com.velralio.android.youfang.mvp.presentation.payment.PaySuccessActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.AbsPaymentCounterActivity;

import localserver.LocalServer;
import localserver.ServerOrders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking submitted, the pay counter on the payment stand-in, pay success. */
@RunWith(RobolectricTestRunner.class)
public class BookingPaymentTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        // Every test starts signed in, since the booking and payment screens need a user.
        Screens.signIn(110001);
    }

    @After
    public void tearDown() {
        // Pending main-looper work runs first, so posted tasks finish while the server and flag
        // are still in place.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The flag is static; left true, it would make payments in later tests succeed.
        AbsPaymentCounterActivity.setPaidForTest(false);
        server.stop();
        User.getInstance().signOut();
    }

    /** The house booked from the home tab for three nights (the loft's offer: 10% off) and one traveller: the booking-submitted page it leads to. */
    private BookingSubmitedActivity submitted(String house) throws Exception {
        // Check-in 3 days from today and check-out on day 6 gives three nights, enough for the
        // loft's offer.
        FillOrderActivity form = book(house, 3, 6);
        addNewTraveller(form, "张三", "110101199003074514");
        form.cetContactPhone.setText("13912345678");
        // submit returns the latest toast, and null means no check stopped the order.
        assertNull(submit(form));
        Intent intent = shadowOf(form).getNextStartedActivity();
        return Robolectric.buildActivity(BookingSubmitedActivity.class, intent).setup().get();
    }

    private JSONObject order() {
        // Exactly one order is required, so a duplicate or leftover order fails rather than being
        // read silently.
        assertEquals(1, ServerOrders.of(server).size());
        return ServerOrders.of(server).get(0);
    }

    /** 支付 on the counter, then the answers of the server. */
    private static void pay(ApartmentPaymentCounterImpl counter) throws Exception {
        // Dialogs already shown are counted first; a larger count afterwards means the tap raised
        // a new alert, even when older dialogs are still recorded.
        int dialogs = ShadowDialog.getShownDialogs().size();
        counter.payButton.performClick();
        // The wait ends on either outcome: the counter finishing (paid) or a new dialog (refused).
        Screens.waitUntil(() -> counter.isFinishing() || ShadowDialog.getShownDialogs().size() > dialogs);
    }

    private static String alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The cast fails when the latest dialog is not an AlertDialog.
        return shadowOf((AlertDialog) d).getMessage().toString();
    }

    @Test
    public void theSubmittedPageSaysAnInstantBookingIsConfirmed() throws Exception {
        BookingSubmitedActivity submitted = submitted(LOFT);
        // The loft books at once, so only the confirmed line is shown and the second line is
        // hidden.
        assertEquals(submitted.getString(R.string.order_submited_desc2_isconfirm), text(submitted, R.id.tv_order_desc));
        assertEquals(View.GONE, submitted.findViewById(R.id.tv_order_desc1).getVisibility());
    }

    @Test
    public void theSubmittedPageSaysABookingToConfirmWaitsForTheLandlordOnce() throws Exception {
        BookingSubmitedActivity submitted = submitted(ROOM);
        assertEquals(submitted.getString(R.string.order_submited_desc2), text(submitted, R.id.tv_order_desc));
        // The room needs the landlord's confirmation, so both description lines are set.
        assertEquals(submitted.getString(R.string.order_submited_desc1), text(submitted, R.id.tv_order_desc1));
    }

    @Test
    public void theCreatedOrderIsPaidOnlyWhenTheTestPaysAndThenShowsPaySuccess() throws Exception {
        BookingSubmitedActivity submitted = submitted(LOFT);
        // Each night costs 458, or 528 when it falls on a Friday or Saturday, and three nights
        // take 10% off; e.g. three weekday nights give 1374 × 0.9 = 1236.6.
        double amount = (night(3, 458, 528) + night(4, 458, 528) + night(5, 458, 528)) * 0.9;
        submitted.findViewById(R.id.tv_goto_pay).performClick();
        ApartmentPaymentCounterImpl counter = open(submitted, ApartmentPaymentCounterImpl.class);
        assertEquals(order().getString("GorderId"), counter.getIntent().getStringExtra("orderId"));
        // The expected total is formatted with the payment module's MathUtils.doubleFormat, so it
        // follows the counter's own rounding.
        assertTrue(Screens.texts(counter.getWindow().getDecorView()).contains(counter.getString(R.string.pay_total_price) + " ￥ " + com.velralio.payment.utils.MathUtils.doubleFormat(amount)));

        // the stand-in has no pay channel: the order stays unpaid
        pay(counter);
        assertFalse(counter.isFinishing());
        assertEquals("没有可用的支付方式，订单未支付", alert());
        assertFalse(order().getBooleanValue("Paid"));
        // Status 1 is the unpaid state that the order was created with.
        assertEquals(1, order().getIntValue("OrderStatus"));

        // only the test's own call pays: the counter hands the token and amount to the server
        AbsPaymentCounterActivity.setPaidForTest(true);
        pay(counter);
        // RESULT_OK is the result that back later hands to the submitted page.
        assertEquals(Activity.RESULT_OK, shadowOf(counter).getResultCode());
        assertTrue(order().getBooleanValue("Paid"));
        // the loft is booked at once (闪订): the paid order waits for the stay
        assertEquals(5, order().getIntValue("OrderStatus"));
        // Delivering the counter's result makes the submitted page start pay success and finish
        // itself.
        back(submitted, counter);
        PaySuccessActivity success = open(submitted, PaySuccessActivity.class);
        assertTrue(submitted.isFinishing());
        assertEquals(order().getString("GorderId"), success.getIntent().getStringExtra("gorderId"));
        assertEquals(order().getString("OrderId"), success.getIntent().getStringExtra("orderId"));
        success.findViewById(com.velralio.android.specialhouse.customer.R.id.tv_order_detail).performClick();
        assertEquals(order().getString("GorderId"), shadowOf(success).getNextStartedActivity().getStringExtra("mGorderId"));

        // paying it again: the server gives no token for a paid order, and the counter offers the order
        Intent again = new Intent(submitted.getIntent()).setClass(submitted, BookingSubmitedActivity.class);
        BookingSubmitedActivity second = Robolectric.buildActivity(BookingSubmitedActivity.class, again).setup().get();
        second.findViewById(R.id.tv_goto_pay).performClick();
        ApartmentPaymentCounterImpl counterAgain = open(second, ApartmentPaymentCounterImpl.class);
        pay(counterAgain);
        assertEquals("该订单已支付", alert());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(counterAgain.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(counterAgain).getResultCode());
        // A refused counter finishes with RESULT_CANCELED and sends whereToBack = orderDetail
        // back.
        assertEquals("orderDetail", shadowOf(counterAgain).getResultIntent().getStringExtra("whereToBack"));
    }

    @Test
    public void paySuccessShowsTheServersContactPhoneAndLeadsToTheOrderAndTheHouse() throws Exception {
        BookingSubmitedActivity submitted = submitted(LOFT);
        String gorderId = order().getString("GorderId");
        // PaySuccessActivity reads the gorderId and orderId extras; the same intent is used before
        // and after payment.
        Intent paid = new Intent().putExtra("gorderId", gorderId).putExtra("orderId", order().getString("OrderId"));

        // before it is paid the server refuses the pay-success info, and the page says so
        ShadowToast.reset();
        com.velralio.android.youfang.mvp.presentation.payment.PaySuccessActivity early = Robolectric.buildActivity(
                com.velralio.android.youfang.mvp.presentation.payment.PaySuccessActivity.class, paid).setup().get();
        Screens.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单尚未支付", ShadowToast.getTextOfLatestToast());
        // When the server refuses, the contact line stays empty.
        assertEquals("", ((TextView) early.findViewById(com.velralio.android.specialhouse.customer.R.id.tv_contact_mobile)).getText().toString());

        AbsPaymentCounterActivity.setPaidForTest(true);
        submitted.findViewById(R.id.tv_goto_pay).performClick();
        pay(open(submitted, ApartmentPaymentCounterImpl.class));
        assertTrue(order().getBooleanValue("Paid"));

        com.velralio.android.youfang.mvp.presentation.payment.PaySuccessActivity success = Robolectric.buildActivity(
                com.velralio.android.youfang.mvp.presentation.payment.PaySuccessActivity.class, paid).setup().get();
        TextView contact = success.findViewById(com.velralio.android.specialhouse.customer.R.id.tv_contact_mobile);
        Screens.waitUntil(() -> contact.getText().length() > 0);
        assertEquals("订单确认短信会发送至" + order().getString("ContactMobile"), contact.getText().toString());
        // endsWith lets the server's ContactMobile hold anything in front of the typed number.
        assertTrue(order().getString("ContactMobile").endsWith("13912345678"));

        success.findViewById(com.velralio.android.specialhouse.customer.R.id.tv_order_detail).performClick();
        Intent detail = shadowOf(success).getNextStartedActivity();
        assertEquals("com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity", detail.getComponent().getClassName());
        assertEquals(gorderId, detail.getStringExtra("mGorderId"));
        // Idling before the second tap lets the click handler accept another tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        success.findViewById(com.velralio.android.specialhouse.customer.R.id.tv_product_detail).performClick();
        Intent house = shadowOf(success).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), house.getComponent().getClassName());
        // 100002 is the loft's house id, the same one the order records.
        assertEquals(100002L, house.getLongExtra("HouseId", 0));
    }

    @Test
    public void thePayWindowRunsFromTheOrdersCreation() throws Exception {
        submitted(LOFT);
        // The 2-second sleep after creation means the window, counted from the order's creation,
        // must have dropped to at most 30 × 60 − 2 = 1798 seconds.
        Thread.sleep(2000);
        org.robolectric.android.controller.ActivityController<com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity> details =
                Robolectric.buildActivity(com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity.class,
                        new Intent().putExtra("mGorderId", order().getString("GorderId"))).setup();
        Screens.waitUntil(() -> details.get().getPresenter().getOrderData() != null);
        long left = details.get().getPresenter().getOrderData().RemainingTime;
        details.destroy();
        // The remaining time is the assertion's message, so a failure shows the value.
        assertTrue(String.valueOf(left), left <= 30 * 60 - 2);
    }
}
