/*
 * Tests the date-picking CalendarActivity under Robolectric against a local server on port 18080,
 * opening it either from the home tab or directly with the extras its callers pass. Dates are day
 * offsets from today: day builds the Calendar, and row scrolls the RecyclerView position by
 * position until a week row holds that date. indexIn finds the cell's column through the reflected
 * private datas list, and tap sends an ACTION_UP at the middle of that column. Once a stay is
 * accepted, assertReturned checks that the activity finished with RESULT_OK and an
 * ApartmentDatepickerParam holding the picked days. Results reach the home tab only through
 * receiveResult, between pause and resume.
 */
package com.velralio.android.youfang.mvp.presentation.calendar;

import static com.velralio.android.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.mvp.presentation.calendar.adapter.CalendarView;
import com.velralio.android.youfang.mvp.presentation.calendar.entity.CalendarCellModel;
import com.velralio.android.youfang.mvp.presentation.home.HomeHeaderView;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        // Started before each test, because the home tab and the price calendar both load data
        // from it during setup.
        server = LocalServer.start(18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void datesPickedFromTheHomeTabComeBackAndAreKept() throws Exception {
        // One home activity serves both picks, so the second pick starts from the dates the first
        // one left.
        ActivityController<TabHomeActivity> home = Robolectric.buildActivity(TabHomeActivity.class).setup();
        // Once through the header's check-in date, once through the search panel's check-out date.
        pickOnHomeTab(home, header(home.get()).findViewById(R.id.ll_checkin_date), 3, 5);
        // The first pick must show on the header and on the search panel alike, not only on the
        // view it was started from.
        assertHomeShows(home.get(), 3, 5);
        pickOnHomeTab(home, home.get().findViewById(R.id.ll_search_container).findViewById(R.id.tv_checkout_date), 10, 14);
        assertHomeShows(home.get(), 10, 14);

        // The program started again shows the last dates picked.
        assertHomeShows(Robolectric.buildActivity(TabHomeActivity.class).setup().get(), 10, 14);
    }

    @Test
    public void priceCalendarShowsTheServersPricesForTheHouse() throws Exception {
        // As the house detail page opens it: isShowPrice with the house's ids.
        ApartmentDatepickerParam param = param();
        // houseId is a string in this param, unlike the long used by the details screens.
        param.houseId = "100001";
        CalendarActivity calendar = open(param, true);
        // Prices arrive after setup, so the test waits until tomorrow's cell has a price text.
        waitUntil(() -> cell(calendar, 1).priceText.length() > 0);

        // Checks the first week night by night. For example, a day whose DAY_OF_WEEK is FRIDAY
        // expects "¥988", and a Tuesday expects "¥888".
        for (int days = 1; days <= 7; days++) {
            int weekday = day(days).get(Calendar.DAY_OF_WEEK);
            boolean weekend = weekday == Calendar.FRIDAY || weekday == Calendar.SATURDAY;
            assertEquals(weekend ? "¥988" : "¥888", cell(calendar, days).priceText);
            // Every priced night in the first week is also confirmed.
            assertTrue(cell(calendar, days).isConfirm);
        }
        // Nights 9 and 10 from today are closed for this house.
        assertEquals("已租", cell(calendar, 9).priceText);
        // The rented night shows its label and can't be tapped.
        assertFalse(cell(calendar, 9).isEnable);

        // A stay may end on the first rented day, but not run over it.
        tap(calendar, 7);
        // After check-in on day 7, day 9 is enabled as a check-out even though its night is
        // rented. Day 11 would run over nights 9 and 10, so it stays off.
        assertTrue(cell(calendar, 9).isEnable);
        assertFalse(cell(calendar, 11).isEnable);
        tap(calendar, 9);
        // Day 9 is accepted as the check-out, so the calendar returns nights 7 and 8.
        assertReturned(calendar, 7, 9);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void checkOutBeforeCheckInRestartsAndTheCheckInCellCancels() throws Exception {
        CalendarActivity calendar = open(param(), false);
        // Days gone by in this month (before 6 a.m. yesterday still counts) are disabled.
        if (day(-2).get(Calendar.MONTH) == day(0).get(Calendar.MONTH)) {
            // Only checked while day -2 falls in the current month.
            assertFalse(cell(calendar, -2).isEnable);
            tap(calendar, -2);
            // The out label stays visible, which shows the tap on the disabled day was ignored.
            assertEquals(View.VISIBLE, calendar.tvOutDate.getVisibility());
        }

        // Tapping 5 then 2 puts the check-out before the check-in, so day 2 becomes the new
        // check-in instead of closing the calendar.
        tap(calendar, 5);
        tap(calendar, 2);
        assertFalse(calendar.isFinishing());
        assertEquals(format(day(2), "MM月dd日"), calendar.tvInDate.getText().toString());
        // The out label hides while only a check-in is set.
        assertEquals(View.INVISIBLE, calendar.tvOutDate.getVisibility());

        // Tapping the check-in cell again cancels it, which hides the in label.
        tap(calendar, 2);
        assertEquals(View.INVISIBLE, calendar.tvInDate.getVisibility());
        tap(calendar, 4);
        tap(calendar, 6);
        // A fresh pair after the cancel is returned as usual.
        assertReturned(calendar, 4, 6);
    }

    @Test
    public void stayLimitsOfThePriceCalendarRejectTooShortAndTooLongStays() throws Exception {
        ApartmentDatepickerParam param = param();
        param.houseId = "100002";
        // The stay must be between 2 and 4 nights.
        param.shortestStay = 2;
        param.longestStay = 4;
        CalendarActivity calendar = open(param, true);
        waitUntil(() -> cell(calendar, 1).priceText.length() > 0);

        tap(calendar, 20);
        // From 20 to 21 is 1 night, fewer than 2, so a toast asks for 2 or more and day 20 stays
        // the check-in.
        tap(calendar, 21);
        assertEquals("房东要求最少入住2天", ShadowToast.getTextOfLatestToast());
        // From 20 to 25 is 5 nights, more than 4, so it is refused with the maximum toast.
        tap(calendar, 25);
        assertEquals("房东要求最多入住4天", ShadowToast.getTextOfLatestToast());
        assertFalse(calendar.isFinishing());
        // From 20 to 24 is exactly 4 nights, within the limits, so the calendar returns it.
        tap(calendar, 24);
        assertReturned(calendar, 20, 24);
    }

    /** A check-in yesterday is a dawn stay (before 6 a.m.) that ends at noon today. */
    @Test
    public void dayDescriptions() {
        assertEquals("今天凌晨", DateTimeUtils.getCheckInDateDesc(day(-1)));
        assertEquals("今天", DateTimeUtils.getCheckInDateDesc(day(0)));
        assertEquals("今天中午", DateTimeUtils.getCheckOutDateDesc(day(0)));
        assertEquals("明天", DateTimeUtils.getCheckOutDateDesc(day(1)));
        assertEquals("后天", DateTimeUtils.getDayDesc(format(day(2), "yyyy-MM-dd")));
        // Three days out has no word of its own, so the check-in description falls back to the
        // weekday.
        assertEquals(DateTimeUtils.getWeekDayFromCalendar(day(3)), DateTimeUtils.getCheckInDateDesc(day(3)));
        assertTrue(DateTimeUtils.bIsAfterA(day(1), day(0)));
        assertFalse(DateTimeUtils.bIsAfterA(day(0), Calendar.getInstance()));
    }

    // ---------------------------------------------------------------- helpers

    /** Taps a date of the home tab, picks the two days on the calendar and hands the result back. */
    private void pickOnHomeTab(ActivityController<TabHomeActivity> home, View date, int in, int out) throws Exception {
        date.performClick();
        // The for-result form keeps the request code, so the result can go back to the same
        // request.
        ShadowActivity.IntentForResult started = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(CalendarActivity.class.getName(), started.intent.getComponent().getClassName());
        // Home is paused while the calendar is in front and resumed after the result, in the order
        // a real return would follow.
        home.pause();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, started.intent).setup().get();
        tap(calendar, in);
        tap(calendar, out);
        // The second tap alone finishes the calendar; nothing else confirms the pick.
        assertTrue(calendar.isFinishing());
        // The calendar's result code and intent are handed to home by hand under the original
        // request.
        shadowOf(home.get()).receiveResult(started.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        home.resume();
    }

    /**
     * The header and the search panel both hold tv_checkin_date and tv_checkout_date, so each is
     * looked up under its own root. The nights are out minus in; for example, 10 and 14 must show
     * "共4晚".
     */
    private void assertHomeShows(TabHomeActivity home, int in, int out) throws Exception {
        View header = header(home);
        assertEquals(format(day(in), "MM月dd日"), text(header, R.id.tv_checkin_date));
        assertEquals(format(day(out), "MM月dd日"), text(header, R.id.tv_checkout_date));
        assertEquals("共" + (out - in) + "晚", text(header, R.id.tv_total_nights));
        View panel = home.findViewById(R.id.ll_search_container);
        assertEquals(format(day(in), "MM月dd日") + "入住", text(panel, R.id.tv_checkin_date));
        assertEquals(format(day(out), "MM月dd日") + "离开", text(panel, R.id.tv_checkout_date));
    }

    /**
     * Dates are compared as yyyy-MM-dd strings, so the returned Calendars' times of day don't
     * matter.
     */
    private void assertReturned(CalendarActivity calendar, int in, int out) {
        assertTrue(calendar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        ApartmentDatepickerParam back = (ApartmentDatepickerParam) shadowOf(calendar).getResultIntent()
                .getSerializableExtra("ApartmentDatepickerParam");
        assertEquals(format(day(in), "yyyy-MM-dd"), format(back.checkInDate, "yyyy-MM-dd"));
        assertEquals(format(day(out), "yyyy-MM-dd"), format(back.checkOutDate, "yyyy-MM-dd"));
    }

    /** The window the calendar's callers give it: 180 days from now. */
    private static ApartmentDatepickerParam param() {
        ApartmentDatepickerParam param = new ApartmentDatepickerParam();
        // The window starts now and runs for 180 days.
        param.startDate = DateTimeUtils.getCurrentDateTime();
        param.dateRange = 180;
        return param;
    }

    /** The program is started (its launcher sets the app up), then the calendar opened as its callers open it. */
    private static CalendarActivity open(ApartmentDatepickerParam param, boolean showPrice) {
        // This home activity is built and dropped; only the side effects of its setup are needed.
        Robolectric.buildActivity(TabHomeActivity.class).setup();
        Intent intent = new Intent().putExtra("ApartmentDatepickerParam", param).putExtra("isShowPrice", showPrice);
        // The component is named explicitly, with the package string and the activity's class
        // name.
        intent.setClassName("com.velralio.android.youfang", CalendarActivity.class.getName());
        return Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
    }

    /**
     * The header sits inside the home list and may be added after setup, so the lookup is retried
     * through waitUntil. The one-element array carries the found view out of the lambda.
     */
    private static HomeHeaderView header(TabHomeActivity home) throws Exception {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = find(home.getWindow().getDecorView(), HomeHeaderView.class)) != null);
        return (HomeHeaderView) found[0];
    }

    /**
     * Depth-first search that returns the first view of the type at or under the given view, or
     * null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Today plus the given number of days. */
    private static Calendar day(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries over into the next month or year, so day(30) near the end of a
        // month lands in the next month.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    private static String format(Calendar c, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    /** Scrolls the calendar to the week row of the day; returns that row's view. */
    private static CalendarView row(CalendarActivity calendar, int days) throws Exception {
        RecyclerView rv = calendar.rvCalendar;
        for (int pos = 0; pos < rv.getAdapter().getItemCount(); pos++) {
            rv.scrollToPosition(pos);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
            // Holders of other view types, and rows without the date, are passed over.
            if (holder != null && holder.itemView instanceof CalendarView && indexIn((CalendarView) holder.itemView, days) >= 0) {
                return (CalendarView) holder.itemView;
            }
        }
        throw new AssertionError("no cell for " + format(day(days), "yyyy-MM-dd"));
    }

    /**
     * Padding cells with isEmptyView set are skipped, and dates are compared as yyyy-MM-dd
     * strings. The index returned is the cell's column in the row, or -1 when the date isn't
     * there.
     */
    private static int indexIn(CalendarView row, int days) throws Exception {
        List<CalendarCellModel> cells = cells(row);
        for (int i = 0; i < cells.size(); i++) {
            if (!cells.get(i).isEmptyView && format(cells.get(i).date, "yyyy-MM-dd").equals(format(day(days), "yyyy-MM-dd"))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Looks the row up, then returns the model behind the matching column.
     */
    private static CalendarCellModel cell(CalendarActivity calendar, int days) throws Exception {
        CalendarView row = row(calendar, days);
        return cells(row).get(indexIn(row, days));
    }

    /** A finger lifted on the day's cell. */
    private static void tap(CalendarActivity calendar, int days) throws Exception {
        CalendarView row = row(calendar, days);
        // The width is divided by 7 in integer arithmetic before it becomes a float. A 1080 px row
        // gives 154 per cell, and column 3 is tapped at 154*3+77 = 539.
        float cellWidth = row.getWidth() / 7;
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, cellWidth * indexIn(row, days) + cellWidth / 2, row.getHeight() / 2f, 0);
        // No ACTION_DOWN is sent first; the row is expected to act on the up event alone.
        row.dispatchTouchEvent(up);
        // The event is returned to MotionEvent's pool once dispatched.
        up.recycle();
    }

    @SuppressWarnings("unchecked")
    private static List<CalendarCellModel> cells(CalendarView row) throws Exception {
        Field datas = CalendarView.class.getDeclaredField("datas");
        datas.setAccessible(true);
        return (List<CalendarCellModel>) datas.get(row);
    }

    @Test
    public void cancelledCheckInBeforeARentedDayKeepsTheDaysPastTheWindowOff() throws Exception {
        ApartmentDatepickerParam param = param();
        param.houseId = "100001";
        // before 6 in the morning the calendar starts yesterday
        int first = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 6 ? -1 : 0;
        // a window whose last day is not a month's last, so the days after it show, disabled
        param.dateRange = day(first + 180).get(Calendar.MONTH) == day(first + 179).get(Calendar.MONTH) ? 180 : 179;
        // The window above ends inside a month, so the days after its last day still show in the
        // grid.
        CalendarActivity calendar = open(param, true);
        waitUntil(() -> cell(calendar, 1).priceText.length() > 0);
        tap(calendar, 7);
        // Two taps on day 7 set the check-in and then cancel it. Nights 9 and 10 are rented after
        // it.
        tap(calendar, 7);
        assertEquals(View.INVISIBLE, calendar.tvInDate.getVisibility());
        // The last day of the window is first + dateRange - 1. With first 0 and a range of 180,
        // day 179 must be enabled and day 180 disabled even after the cancel.
        assertTrue(cell(calendar, first + param.dateRange - 1).isEnable);
        assertFalse(cell(calendar, first + param.dateRange).isEnable);
    }
}
