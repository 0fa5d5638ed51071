/*
 * Books houses end to end: from the home tab's list through a house's details to the booking form,
 * then the traveller screens, the price detail and the house rules, checking the order the
 * LocalServer stores. The static helpers (book, open, back, tap, submit, addNewTraveller, night,
 * text) are shared with BookingPaymentTest. Robolectric only records activity starts, so open
 * takes the latest recorded start and builds that activity, and back hands the finished screen's
 * result code and intent to the screen that started it. Dates and expected prices are computed
 * from the day the test runs, through day and night, because the seeded houses charge a weekend
 * price on Fridays and Saturdays.
 */
package com.velralio.android.youfang.mvp.presentation.order.fillorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.BookingSubmitedActivity;
import com.velralio.android.specialhouse.activity.FrequentTravellerEditActivity;
import com.velralio.android.specialhouse.activity.FrequentTravellerListActivity;
import com.velralio.android.specialhouse.activity.LodgerRulesActivity;
import com.velralio.android.specialhouse.activity.PriceDetailActivity;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.BookSubmittedParam;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Booking: the form from a house's details, its travellers, price detail, rules and checks, the order on the server. */
@RunWith(RobolectricTestRunner.class)
public class FillOrderActivityTest {

    /**
     * Titles of the two seeded houses used by the tests; the orders show the loft as HouseId
     * 100002 and the room as 100003.
     */
    static final String LOFT = "三里屯·太古里旁loft", ROOM = "后海·湖景小院单间";

    /**
     * Fresh server per test, so ServerOrders starts empty and onlyOrder can demand exactly one
     * order.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        Screens.signIn(110001);
    }

    @After
    public void tearDown() {
        // ButterKnife takes taps again only once its posted reset has run
        shadowOf(android.os.Looper.getMainLooper()).idle();
        server.stop();
        User.getInstance().signOut();
    }

    // ---------------------------------------------------------------- the path from the home tab

    static Calendar day(int days) {
        // Offsets count from the current moment, so the tests work on any run date; only the date
        // part matters to the form and the server.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    static String format(int days, String pattern) {
        // Renders the same day the way the screens do: MM-dd on the form, yyyy-MM-dd in the order
        // and the price detail.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(day(days).getTime());
    }

    /** The seed's nightly price: the Friday and Saturday price where the house has one. */
    static int night(int days, int price, int weekend) {
        // The night is priced by the day it starts on: e.g. when day(3) is a Friday, night(3, 458,
        // 528) is 528, and on a Tuesday it is 458.
        int weekday = day(days).get(Calendar.DAY_OF_WEEK);
        return weekday == Calendar.FRIDAY || weekday == Calendar.SATURDAY ? weekend : price;
    }

    /** Home (dates kept from the last pick) → the house's row → details → 预订 → the booking form, loaded. */
    static FillOrderActivity book(String title, int in, int out) throws Exception {
        // Saving the stay into the app's stored last pick means home and the form open with these
        // dates, without going through the date picker.
        CustomerUtils.saveDateToSP(RuntimeEnvironment.getApplication(), day(in).getTimeInMillis(), day(out).getTimeInMillis());
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_home_container);
        // The home rows load asynchronously, so the search is retried until the house's row is
        // laid out.
        Screens.waitUntil(() -> row(list, title) != null);
        house(row(list, title), title).performClick();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Screens.waitUntil(() -> detail.getPresenter().getProductDetailsResp() != null);
        // Drains every start recorded so far (the loop body is empty on purpose), so open below
        // sees only the form that the book button starts.
        while (shadowOf(detail).getNextStartedActivityForResult() != null || shadowOf(detail).getNextStartedActivity() != null) {
            // what was started before
        }
        tap(detail.findViewById(R.id.btn_book));
        Screens.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        FillOrderActivity form = open(detail, FillOrderActivity.class);
        // The form counts as loaded once its presenter holds the price details; the asserted texts
        // come from them.
        Screens.waitUntil(() -> form.getPresenter().getPriceDetailsResp() != null);
        return form;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView only binds holders for rows that are laid out, so each position is
            // scrolled to and then given a fixed 480×800 measure and layout before its holder is
            // looked up.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A row counts only when it contains a house card whose texts include the title; rows
            // of other kinds are skipped.
            if (holder != null && holder.itemView.findViewById(R.id.house_item) != null && Screens.texts(holder.itemView).contains(title)) {
                return holder.itemView;
            }
        }
        // Null lets waitUntil poll again after more rows arrive.
        return null;
    }

    /** The house card (R.id.house_item) showing the title. */
    private static View house(View view, String title) {
        // Depth-first search through the view tree; the first card that both has the id and shows
        // the title wins.
        if (view.getId() == R.id.house_item && Screens.texts(view).contains(title)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = house(((android.view.ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts the screen the activity started for a result, as the system would. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // The latest start-for-result is the one the caller just triggered.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        while (shadowOf(from).getNextStartedActivityForResult() != null || shadowOf(from).getNextStartedActivity() != null) {
            // the latest comes first; older ones (and the same start in the other list) go
        }
        // A different screen than expected fails here, before any activity is built.
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T to = Robolectric.buildActivity(type, started.intent).setup().get();
        to.setIntent(started.intent);
        return to;
    }

    /** Hands the finished screen's result back to the activity that started it. */
    static void back(Activity from, Activity finished) {
        // A result only exists once the screen has called finish, so an unfinished screen fails
        // the test.
        assertTrue(finished.isFinishing());
        Intent request = new Intent(finished.getIntent());
        // Robolectric matches the request by the intent the finished screen was started with, then
        // calls onActivityResult on from with the code and data.
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** A new traveller typed on the edit screen the form opens when none is saved yet. */
    static void addNewTraveller(FillOrderActivity form, String name, String idCard) {
        // With no traveller saved yet, the add button opens the edit screen directly; with saved
        // travellers it opens the list instead.
        tap(form.tvAddTraveller);
        FrequentTravellerEditActivity edit = open(form, FrequentTravellerEditActivity.class);
        ((TextView) edit.findViewById(R.id.et_name)).setText(name);
        ((TextView) edit.findViewById(R.id.tv_identity_card_num)).setText(idCard);
        // common_edit saves the traveller and finishes the edit screen, which back requires.
        edit.findViewById(R.id.common_edit).performClick();
        back(form, edit);
    }

    /** A tap; ButterKnife's taps are taken again once the main looper has run. */
    static void tap(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String submit(FillOrderActivity form) throws Exception {
        // The reset means the returned toast belongs to this submit.
        ShadowToast.reset();
        tap(form.findViewById(R.id.tv_goto_pay));
        // Three outcomes end the wait: the next screen started, a check's toast, or a confirm
        // dialog from the server.
        Screens.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null
                || ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // Null means the order went through or a dialog came up instead of a toast.
        return ShadowToast.getTextOfLatestToast();
    }

    private JSONObject onlyOrder() {
        assertEquals(1, ServerOrders.of(server).size());
        return ServerOrders.of(server).get(0);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void aHouseBookedFromItsDetailsIsOrderedAtTheServersPrice() throws Exception {
        FillOrderActivity form = book(LOFT, 3, 5);
        // Two nights, days 3 and 4; the check-out day is not charged.
        int price = night(3, 458, 528) + night(4, 458, 528);
        assertEquals(LOFT, text(form, R.id.tv_house_name));
        assertEquals(format(3, "MM-dd"), text(form, R.id.tv_check_in_date));
        assertEquals(format(5, "MM-dd"), text(form, R.id.tv_check_out_date));
        assertEquals(form.getString(com.velralio.android.specialhouse.customer.R.string.fill_order_total_nights, "2"), text(form, R.id.tv_total_nights));
        // The price is appended as price + ".0" because the form shows it as a double.
        assertEquals(form.getString(com.velralio.android.specialhouse.customer.R.string.fill_order_online_pay, price + ".0"), text(form, R.id.tv_price));
        assertEquals("1套", text(form, R.id.tv_product_num));
        // The contact name is filled from the signed-in user; the server records that user as
        // UserId 7001.
        assertEquals("小雨", text(form, R.id.cet_contact_name));
        assertEquals("+86", text(form, R.id.tv_phone_area_code));

        addNewTraveller(form, "张三", "110101199003074514");
        assertEquals(Arrays.asList(form.getString(R.string.identity_card) + ":110101199003074514", "张三"),
                Screens.texts(form.findViewById(R.id.llv_frequent_traveller)));
        form.cetContactPhone.setText("13912345678");
        assertNull(submit(form));

        Intent submitted = shadowOf(form).getNextStartedActivity();
        assertEquals(BookingSubmitedActivity.class.getName(), submitted.getComponent().getClassName());
        // The form finishes after starting the submitted page, so back leads past it.
        assertTrue(form.isFinishing());
        JSONObject order = onlyOrder();
        assertEquals(100002L, order.getLongValue("HouseId"));
        assertEquals("7001", order.getString("UserId"));
        assertEquals(format(3, "yyyy-MM-dd"), order.getString("CheckInDate"));
        assertEquals(format(5, "yyyy-MM-dd"), order.getString("CheckOutDate"));
        assertEquals(1, order.getIntValue("RoomNum"));
        assertEquals(1, order.getIntValue("OrderStatus"));
        // Two nights get no offer, so the amount is the plain sum of the nights.
        assertEquals(price, order.getDoubleValue("Amount"), 0.001);
        assertEquals("小雨", order.getString("ContactName"));
        assertEquals("张三", order.getJSONArray("Passengers").getJSONObject(0).getString("name"));
        BookSubmittedParam param = (BookSubmittedParam) submitted.getSerializableExtra("bookSubmitedParams");
        assertEquals(order.getString("GorderId"), param.gorderId);
        assertEquals(order.getString("OrderId"), param.orderId);
    }

    @Test
    public void theFormSaysWhatIsLeftAndNamesItsRules() throws Exception {
        FillOrderActivity form = book(LOFT, 3, 5);
        assertEquals("仅剩1套", text(form, R.id.tv_leave_num));
        Spanned rules = (Spanned) ((TextView) form.findViewById(R.id.tv_elong_rule_desc)).getText();
        // Index 1 is the second clickable span in the terms text.
        ClickableSpan lodger = rules.getSpans(0, rules.length(), ClickableSpan.class)[1];
        assertEquals("《入住须知》", rules.subSequence(rules.getSpanStart(lodger), rules.getSpanEnd(lodger)).toString());
    }

    @Test
    public void twoRoomsOfARoomHouseTakeTwoSavedTravellers() throws Exception {
        FillOrderActivity first = book(ROOM, 10, 13);
        addNewTraveller(first, "张三", "110101199003074514");
        // Finishing the first form leaves the saved traveller on the server for the second
        // booking.
        first.finish();

        FillOrderActivity form = book(ROOM, 10, 13);
        // The room house has two rooms left.
        assertEquals(form.getString(com.velralio.android.specialhouse.customer.R.string.fill_order_only_leave_num, "2间"), text(form, R.id.tv_leave_num));
        // two rooms from the count list
        tap(form.findViewById(R.id.ll_product_num));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView counts = popup.getContentView().findViewById(com.velralio.android.specialhouse.customer.R.id.lv_num);
        // Entry 1 of the count list is two rooms; getView builds the row, so its click handler
        // runs without the popup being laid out.
        counts.getAdapter().getView(1, null, counts).findViewById(com.velralio.android.specialhouse.customer.R.id.tv_num).performClick();
        assertEquals("2", text(form, R.id.tv_product_num));
        // 299 per night × 3 nights × 2 rooms = 1794.
        assertEquals(form.getString(com.velralio.android.specialhouse.customer.R.string.fill_order_online_pay, 299 * 3 * 2 + ".0"), text(form, R.id.tv_price));

        // the saved traveller is offered in the list; a second one is added there, and both are picked
        tap(form.tvAddTraveller);
        FrequentTravellerListActivity saved = open(form, FrequentTravellerListActivity.class);
        assertTrue(Screens.texts(saved.findViewById(R.id.lv_frequent_traveller)).contains("张三"));
        saved.findViewById(R.id.ll_add_frequent_traveller).performClick();
        FrequentTravellerEditActivity edit = open(saved, FrequentTravellerEditActivity.class);
        ((TextView) edit.findViewById(R.id.et_name)).setText("李四");
        ((TextView) edit.findViewById(R.id.tv_identity_card_num)).setText("440304198510121233");
        edit.findViewById(R.id.common_edit).performClick();
        back(saved, edit);
        ListView travellers = saved.findViewById(R.id.lv_frequent_traveller);
        // Clicking every row's checkbox picks all saved travellers, here the existing one and the
        // new one.
        for (int i = 0; i < travellers.getAdapter().getCount(); i++) {
            travellers.getAdapter().getView(i, null, travellers).findViewById(R.id.cc_selected_traveller).performClick();
        }
        saved.findViewById(R.id.tv_submit).performClick();
        back(form, saved);
        // The picked list puts the newer traveller first.
        assertEquals(Arrays.asList("李四", "张三"), names(form));

        form.cetContactPhone.setText("13912345678");
        assertNull(submit(form));
        JSONObject order = onlyOrder();
        assertEquals(100003L, order.getLongValue("HouseId"));
        assertEquals(2, order.getIntValue("RoomNum"));
        assertEquals(299 * 3 * 2, order.getDoubleValue("Amount"), 0.001);
        assertEquals(format(10, "yyyy-MM-dd"), order.getString("CheckInDate"));
        assertEquals(2, order.getJSONArray("Passengers").size());
    }

    private static List<String> names(FillOrderActivity form) {
        List<String> out = new java.util.ArrayList<>();
        for (Object p : form.getPresenter().getSelectedPassengerList()) {
            out.add(((com.velralio.android.specialhouse.entity.Passenger) p).cName);
        }
        return out;
    }

    /** The confirm dialog showing now, with its message. */
    static ConfirmDialog confirm(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ConfirmDialog && d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains(message)) {
                return (ConfirmDialog) d;
            }
        }
        throw new AssertionError("no dialog: " + message);
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void theFormsChecksStopTheOrderAndSayWhy() throws Exception {
        FillOrderActivity form = book(LOFT, 3, 5);
        form.cetContactName.setText("");
        form.cetContactPhone.setText("13912345678");
        // An empty contact name is checked first and gives the contact hint.
        assertEquals(form.getString(com.velralio.android.specialhouse.customer.R.string.fill_order_contact_hint), submit(form));
        form.cetContactName.setText("小雨");
        form.cetContactPhone.setText("1391234");
        // A 7-digit mainland number fails the phone check.
        assertEquals(form.getString(R.string.toast_desc_mainland), submit(form));
        form.cetContactPhone.setText("13912345678");
        // With a valid phone and no traveller picked, the traveller count is what stops the order.
        assertEquals("请填写至少1人，最多2人入住人", submit(form));

        // an area code picked in its dialog: a Hong Kong number passes the phone check
        tap(form.findViewById(R.id.tv_phone_area_code));
        RecyclerView codes = ShadowDialog.getLatestDialog().findViewById(R.id.rv_phone_area_code_select);
        codes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        codes.layout(0, 0, 480, 800);
        // Position 1 in the area-code list is +852; the list is laid out the same way as the home
        // rows, so its holder exists.
        codes.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("+852", text(form, R.id.tv_phone_area_code));
        form.cetContactPhone.setText("91234567");
        // The 8-digit number passes under +852, so the traveller check is again what stops the
        // order.
        assertEquals("请填写至少1人，最多2人入住人", submit(form));
        // None of these stops reached the server, and the form stays open.
        assertTrue(ServerOrders.of(server).isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void leavingTheFormAsksFirst() throws Exception {
        FillOrderActivity form = book(LOFT, 3, 5);
        String ask = form.getString(com.velralio.android.specialhouse.customer.R.string.fill_order_back_tips);
        form.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        // The positive button keeps the form; the negative button below is the one that leaves it.
        confirm(ask).findViewById(R.id.tv_positive).performClick();
        assertFalse(form.isFinishing());
        form.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        confirm(ask).findViewById(R.id.tv_negative).performClick();
        assertTrue(form.isFinishing());
        assertTrue(ServerOrders.of(server).isEmpty());
    }

    @Test
    public void priceDetailShowsTheNightsAndTheOfferAndTheRulesOpen() throws Exception {
        // the loft's offer: 10% off a stay of three nights or more
        FillOrderActivity form = book(LOFT, 20, 23);
        int full = night(20, 458, 528) + night(21, 458, 528) + night(22, 458, 528);
        // Rounded to two decimals as the form shows it; e.g. a full price of 1374 gives 1236.6.
        double pay = Math.round(full * 0.9 * 100) / 100.0;
        assertEquals(form.getString(com.velralio.android.specialhouse.customer.R.string.fill_order_online_pay, String.valueOf(pay)), text(form, R.id.tv_price));
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_discount_money_info).getVisibility());
        // The discount text starts with a one-character sign that substring(1) drops; the rest
        // equals 10% of the full price.
        assertEquals(full * 0.1, Double.parseDouble(text(form, R.id.tv_discount_money_num).substring(1)), 0.001);

        tap(form.findViewById(R.id.ll_price_detail));
        Intent detailIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(PriceDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        PriceDetailActivity detail = Robolectric.buildActivity(PriceDetailActivity.class, detailIntent).setup().get();
        List<String> shown = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("连住3晚9折"));
        assertTrue(shown.contains("¥" + pay));
        assertTrue(shown.contains(format(20, "yyyy-MM-dd")));
        assertTrue(shown.contains(format(22, "yyyy-MM-dd")));
        // The last night listed is day 22, the night before the check-out day 23, at that day's
        // price.
        assertTrue(shown.contains("¥" + (double) night(22, 458, 528)));

        // the booking terms' links open the house rules
        Spanned rules = (Spanned) ((TextView) form.findViewById(R.id.tv_elong_rule_desc)).getText();
        ClickableSpan[] links = rules.getSpans(0, rules.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(form.findViewById(R.id.tv_elong_rule_desc));
        Intent rulesIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(LodgerRulesActivity.class.getName(), rulesIntent.getComponent().getClassName());
        // The default −1 makes a missing WebType fail.
        assertEquals(1, rulesIntent.getIntExtra("WebType", -1));
        LodgerRulesActivity lodger = Robolectric.buildActivity(LodgerRulesActivity.class, rulesIntent).setup().get();
        ListView list = lodger.findViewById(R.id.rules_list_view);
        int rulesInFile = com.alibaba.fastjson.JSON.parseObject(new String(readRaw(lodger), "UTF-8")).getJSONArray("LodgerRules").size();
        // The rules list shows one entry more than the rules stored in the raw file.
        assertEquals(rulesInFile + 1, list.getAdapter().getCount());
    }

    private static byte[] readRaw(Activity a) throws Exception {
        java.io.InputStream in = a.getResources().openRawResource(R.raw.lodger_rules);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // The loop stops when read returns 0 or less, which covers −1 at the end of the stream.
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void theServerRefusesASecondUnpaidOrderForTheSameStayAndOffersTheOrders() throws Exception {
        FillOrderActivity first = book(ROOM, 10, 12);
        addNewTraveller(first, "张三", "110101199003074514");
        first.cetContactPhone.setText("13912345678");
        assertNull(submit(first));
        assertEquals(1, ServerOrders.of(server).size());

        FillOrderActivity again = book(ROOM, 10, 12);
        // After the first order the room house shows only one room left.
        assertEquals(again.getString(com.velralio.android.specialhouse.customer.R.string.fill_order_only_leave_num, "1间"), text(again, R.id.tv_leave_num));
        tap(again.tvAddTraveller);
        FrequentTravellerListActivity saved = open(again, FrequentTravellerListActivity.class);
        ListView travellers = saved.findViewById(R.id.lv_frequent_traveller);
        // The first row is the traveller saved by the first booking.
        travellers.getAdapter().getView(0, null, travellers).findViewById(R.id.cc_selected_traveller).performClick();
        saved.findViewById(R.id.tv_submit).performClick();
        back(again, saved);
        again.cetContactPhone.setText("13912345678");
        submit(again);
        // The server refuses the duplicate with a confirm dialog; its positive button opens the
        // order list at index 1.
        confirm("您已有该房源同日期的待支付订单，请勿重复预订").findViewById(R.id.tv_positive).performClick();
        Intent orders = shadowOf(again).getNextStartedActivity();
        assertEquals("com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivity", orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("select_index", -1));
        // The refused order never reached the server's list.
        assertEquals(1, ServerOrders.of(server).size());
    }

    @Test
    public void savedTravellersAreEditedAndDeletedAndTheFormFollows() throws Exception {
        FillOrderActivity form = book(LOFT, 3, 5);
        addNewTraveller(form, "张三", "110101199003074514");

        // a picked traveller edited from the form: the row and the saved list follow
        ((android.view.ViewGroup) form.findViewById(R.id.llv_frequent_traveller)).getChildAt(0).performClick();
        FrequentTravellerEditActivity edit = open(form, FrequentTravellerEditActivity.class);
        assertEquals("张三", ((TextView) edit.findViewById(R.id.et_name)).getText().toString());
        ((TextView) edit.findViewById(R.id.et_name)).setText("张三丰");
        edit.findViewById(R.id.common_edit).performClick();
        back(form, edit);
        assertEquals(Arrays.asList("张三丰"), names(form));
        // The presenter's saved-traveller list carries the new name as well.
        assertEquals("张三丰", form.getPresenter().getPassengerList().get(0).cName);

        // deleted from the saved list: the list closes with nothing picked, and the form drops it
        tap(form.findViewById(R.id.tv_second_add_frequent_traveller));
        FrequentTravellerListActivity saved = open(form, FrequentTravellerListActivity.class);
        ListView travellers = saved.findViewById(R.id.lv_frequent_traveller);
        // An item click on a saved row opens the edit screen for that traveller, where it can be
        // deleted.
        travellers.performItemClick(travellers.getAdapter().getView(0, null, travellers), 0, 0);
        FrequentTravellerEditActivity delete = open(saved, FrequentTravellerEditActivity.class);
        delete.findViewById(R.id.tv_delete_traveller).performClick();
        // The confirm message is the delete hint followed by the traveller's name.
        confirm(delete.getString(R.string.delete_traveller_hint) + "张三丰").findViewById(R.id.tv_positive).performClick();
        back(saved, delete);
        back(form, saved);
        assertTrue(names(form).isEmpty());
        assertTrue(form.getPresenter().getPassengerList().isEmpty());
        // With nothing picked, the first add button is shown again.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_add_frequent_traveller).getVisibility());
    }
}
