/*
 * Tests the booking form against a local server on port 18080, with the app set up and member card
 * 110002 signed in before each test, and the server stopped and the member signed out after. The
 * open helper launches the form the way its caller does, with a total of 1, and each test then
 * waits for the form to show the server's own price. The first test works out the price from the
 * real weekdays of the stay and follows the submitted order through the submitted page to the pay
 * counter's intent. The second test shows that an empty guest name is stopped by a toast, so no
 * order is created.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.BookRequestParam;
import com.velralio.android.specialhouse.request.CreateOrderReq;
import com.velralio.android.specialhouse.ui.AddSubView;
import com.velralio.myelong.usermanager.User;

import localserver.LocalServer;
import localserver.ServerOrders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The older booking form, started with the extras its caller (the older house details) sends. */
@RunWith(RobolectricTestRunner.class)
public class AskForBookingActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Started before any screen is built, so the first requests those screens send find the
        // server listening.
        server = LocalServer.start(18080);
        Robolectric.buildActivity(TabHomeActivity.class).setup();
        Screens.signIn(110002);
    }

    @After
    public void tearDown() {
        // Runs the main looper's pending tasks while the server still answers, before it stops and
        // the member is signed out.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        server.stop();
        User.getInstance().signOut();
    }

    /**
     * Today plus the given number of days on the local calendar; day(6) is six days from now, and
     * two calls for the same offset give the same date.
     */
    private static Calendar day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /** The BookRequestParam ApartmentDetailsActivity.gotoBook builds, with the details' own (older) total. */
    private static AskForBookingActivity open(long houseId, String name, int in, int out) {
        // One night for each day between check-in and check-out: offsets 6 and 8 give totalDays 2.
        BookRequestParam param = new BookRequestParam();
        param.houseId = houseId;
        param.checkInDate = day(in);
        param.checkOutDate = day(out);
        param.apartmentName = name;
        param.totalDays = out - in;
        // A total of 1 shows as "￥1.00" until the server's price replaces it, which the second
        // test waits on.
        param.sumPrice = 1;
        param.maxPeopleNum = 2;
        param.cancelRules = "入住前1天取消，扣除首晚房费";
        param.isCanCancel = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskForBookingActivity.class).putExtra("BookRequestParam", param);
        return Robolectric.buildActivity(AskForBookingActivity.class, intent).setup().get();
    }

    private static String text(AskForBookingActivity a, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theServersPriceIsOrderedAndReachesTheSubmittedPage() throws Exception {
        // 曾厝垵 room (238, 298 on Friday and Saturday; 50 off two nights or more)
        AskForBookingActivity form = open(100302, "曾厝垵·文艺海景单间", 6, 8);
        int price = 0;
        // The nights are the check-in day and each day up to, but not including, check-out, so
        // offsets 6 and 7 are priced and 8 is not.
        for (int d = 6; d < 8; d++) {
            int weekday = day(d).get(Calendar.DAY_OF_WEEK);
            // For example, Thursday then Friday gives 238 + 298 = 536, and Friday then Saturday
            // gives 298 + 298 = 596.
            price += weekday == Calendar.FRIDAY || weekday == Calendar.SATURDAY ? 298 : 238;
        }
        // The stay is two nights, so the 50 off applies: 536 becomes 486 and 596 becomes 546.
        int pay = price - 50;
        // The price comes back asynchronously, so this polls until the total shows with two
        // decimals, for example "￥486.00".
        Screens.waitUntil(() -> text(form, R.id.tv_total_price).equals("\uffe5" + pay + ".00"));
        // The guest name is filled in from the signed-in member.
        assertEquals("Kevin", text(form, R.id.et_checkin_person));
        ((AddSubView) form.findViewById(R.id.add_sub_view_checkin_people_num)).setCount(2);
        ((TextView) form.findViewById(R.id.et_leave_msg_to_landlord)).setText("晚上九点到");

        form.findViewById(R.id.tv_submit).performClick();
        // peek leaves the intent queued, so the get on the next line still returns it.
        Screens.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent submitted = shadowOf(form).getNextStartedActivity();
        assertEquals(BookingSubmitedActivity.class.getName(), submitted.getComponent().getClassName());
        assertEquals(1, ServerOrders.of(server).size());
        JSONObject order = ServerOrders.of(server).get(0);
        assertEquals(100302L, order.getLongValue("HouseId"));
        // The server records card 110002 as user "7002".
        assertEquals("7002", order.getString("UserId"));
        assertEquals(2, order.getIntValue("CustomerCount"));
        assertEquals("晚上九点到", order.getString("MessageToLandlord"));
        assertEquals(pay, order.getDoubleValue("Amount"), 0.001);
        assertEquals(order.getString("GorderId"), submitted.getStringExtra("gorderId"));
        // The request handed to the submitted page carries the total as a string with two
        // decimals.
        assertEquals(pay + ".00", ((CreateOrderReq) submitted.getSerializableExtra("orderReqParams")).sumPrice);

        // Builds the submitted page from the exact intent the form sent, so its pay button sees
        // the same extras.
        BookingSubmitedActivity page = Robolectric.buildActivity(BookingSubmitedActivity.class, submitted).setup().get();
        page.findViewById(R.id.tv_goto_pay).performClick();
        Intent counter = shadowOf(page).getNextStartedActivity();
        assertEquals(pay, counter.getDoubleExtra("totalPrice", 0), 0.001);
        assertEquals(order.getString("GorderId"), counter.getStringExtra("orderId"));
    }

    @Test
    public void anEmptyNameIsRefusedBeforeTheServer() throws Exception {
        AskForBookingActivity form = open(100302, "曾厝垵·文艺海景单间", 6, 8);
        // Waits until the server's price has replaced the opening 1.00, so the refusal below comes
        // from the empty name and not from a form that has not finished loading.
        Screens.waitUntil(() -> !text(form, R.id.tv_total_price).equals("\uffe51.00"));
        ((TextView) form.findViewById(R.id.et_checkin_person)).setText("");
        // Clears earlier toasts, so the latest toast can only come from this click.
        ShadowToast.reset();
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals(form.getString(R.string.please_input_check_in_person), ShadowToast.getTextOfLatestToast());
        assertTrue(ServerOrders.of(server).isEmpty());
    }
}
