/*
 * Drives two older choosers under Robolectric, with RealSleepClock, against a local server on port
 * 18080: the home's destination chooser and the list's date pickers. Each test taps a control,
 * builds the started activity from the intent it got, acts on it and hands its result back with
 * answer. The static cell finds a calendar day by the millisecond tag its view holds and compares
 * whole days as yyyy-MM-dd text. Both date tests pick days counted from today through cell, so
 * they don't depend on the day they run.
 */
package com.velralio.android.specialhouse.activity;

import static com.velralio.android.specialhouse.activity.ApartmentListActivityTest.answer;
import static com.velralio.android.specialhouse.activity.ApartmentListActivityTest.openList;
import static com.velralio.android.specialhouse.activity.HomeActivityTest.rows;
import static com.velralio.android.specialhouse.activity.HomeActivityTest.shownRow;
import static com.velralio.android.specialhouse.activity.HomeActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.RealSleepClock;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.ApartmentSearchParam;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The older choosers: the destination chooser of the home and the date picker of the list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepClock.class)
public class OlderChoosersTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        server.stop();
        HomeActivityTest.closeHomes();
    }

    @Test
    public void destinationChooserListsTheCityAndTheHomeKeepsIt() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        ListView houses = home.findViewById(R.id.lv_home);
        // The test waits for the home's first load before opening the chooser, so the later check
        // sees the list change.
        Screens.waitUntil(() -> rows(houses).contains("三里屯·太古里旁loft"));
        home.findViewById(R.id.tv_home_search).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        ApartmentCitySelectActivity2 chooser = Robolectric.buildActivity(ApartmentCitySelectActivity2.class, pick).setup().get();
        // The chooser's city list is filled from the server, so the four names are polled.
        Screens.waitUntil(() -> Screens.texts(chooser.getWindow().getDecorView()).containsAll(Arrays.asList("北京市", "成都市", "上海市", "厦门市")));

        ((EditText) chooser.findViewById(R.id.apartment_search_input_keyword)).setText("成都");
        // Typing shows a popup of suggestions, and its list lives in the latest popup window, not
        // in the chooser's view tree.
        Screens.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.search_dropdown_list);
        Screens.waitUntil(() -> rows(suggestions).contains("成都市"));
        // The tap goes to the name view inside the row, not to the row itself.
        shownRow(suggestions, "成都市").findViewById(R.id.cityselect_item_name).performClick();

        Intent listed = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ApartmentListActivity.class.getName(), listed.getComponent().getClassName());
        // The chosen suggestion carries city id 23101 in the search parameters passed to the list.
        assertEquals("23101", ((ApartmentSearchParam) listed.getSerializableExtra("ApartmentSearchParam")).CityID);
        ApartmentListActivity list = Robolectric.buildActivity(ApartmentListActivity.class, listed).setup().get();
        ListView found = list.findViewById(R.id.lv_apartment_list);
        Screens.waitUntil(() -> titles(rows(found)).contains("宽窄巷子·川西院落"));
        // The missing starting-city loft shows that the list searched only the chosen city.
        assertTrue(!titles(rows(found)).contains("三里屯·太古里旁loft"));

        // The list is closed and the chooser gets an OK result with an empty intent; only then is
        // the chooser's own result answered to the home.
        list.back();
        shadowOf(chooser).receiveResult(listed, android.app.Activity.RESULT_OK, new Intent());
        answer(home, pick, chooser);
        Screens.waitUntil(() -> rows(houses).contains("宽窄巷子·川西院落"));
        assertEquals("成都市", ((TextView) home.findViewById(R.id.tv_home_search)).getText().toString());
        // The chosen city is stored as the last position, so it holds the id 23101.
        assertTrue(PrefUtils.getLastPosition(home).contains("23101"));
    }

    /** The calendar cell of the day that many days from today. */
    static View cell(View view, int days) {
        // Calendar.add rolls over month and year ends, so any day count gives a valid target date,
        // formatted as yyyy-MM-dd in the root locale.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
        // A day cell is a clickable view tagged with a Long of milliseconds. Formatting the tag
        // the same way compares the day only, so the time of day in the tag doesn't matter.
        // Unclickable views are never returned.
        if (view.getTag() instanceof Long && view.isClickable()
                && day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date((Long) view.getTag())))) {
            return view;
        }
        // Searches the children depth-first and returns the first match, or null when no view
        // holds that day; callers poll on that null until the calendar is built.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), days);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The check-in tap must come before the check-out tap, and the picker's result is handed back
     * to the list with answer.
     */
    private static void pickDates(ApartmentListActivity list, int in, int out) throws Exception {
        list.findViewById(R.id.ll_check_date).performClick();
        Intent request = shadowOf(list).getNextStartedActivity();
        assertEquals(DatePickerActivity.class.getName(), request.getComponent().getClassName());
        DatePickerActivity picker = Robolectric.buildActivity(DatePickerActivity.class, request).setup().get();
        View calendar = picker.findViewById(R.id.flCalendar);
        // Both callers pass an out later than in, so waiting for the check-out cell covers the
        // check-in cell too.
        Screens.waitUntil(() -> cell(calendar, out) != null);
        cell(calendar, in).performClick();
        cell(calendar, out).performClick();
        answer(list, request, picker);
    }

    @Test
    public void datePickerGivesTheListTwoDateRanges() throws Exception {
        ApartmentListActivity list = openList("20202", "北京市");
        ListView houses = list.findViewById(R.id.lv_apartment_list);
        // Four houses are listed before any dates are chosen.
        Screens.waitUntil(() -> titles(rows(houses)).size() == 4);

        // With two to four days ahead all four houses stay, and the dates shown are kept to
        // compare after the second pick.
        pickDates(list, 2, 4);
        Screens.waitUntil(() -> titles(rows(houses)).size() == 4);
        String[] shown = {((TextView) list.findViewById(R.id.tv_check_in_date)).getText().toString(),
                ((TextView) list.findViewById(R.id.tv_check_out_date)).getText().toString()};

        // the courtyard house is closed 9 and 10 days from today
        pickDates(list, 8, 11);
        // Eight to eleven days ahead covers the nights 8, 9 and 10, so the closed days take out
        // one house and three remain.
        Screens.waitUntil(() -> titles(rows(houses)).size() == 3);
        assertTrue(!titles(rows(houses)).contains("南锣鼓巷·青瓦四合院"));
        // The check-in text must have changed from the first pick's.
        assertTrue(!shown[0].equals(((TextView) list.findViewById(R.id.tv_check_in_date)).getText().toString()));
    }

    /** The pop-up calendar as the house details open it for the house (their dates, the house's stay rules). */
    private static ApartmentDatepickerParam popUpPick(int in, int out) throws Exception {
        // Check-in today and check-out tomorrow, with a 180-day range and stays of 1 to 180 nights
        // for house 100001.
        ApartmentDatepickerParam param = new ApartmentDatepickerParam();
        param.checkInDate = Calendar.getInstance();
        param.checkOutDate = Calendar.getInstance();
        param.checkOutDate.add(Calendar.DATE, 1);
        param.startDate = DateTimeUtils.getCurrentDateTime();
        param.dateRange = 180;
        param.shortestStay = 1;
        param.longestStay = 180;
        param.houseId = "100001";
        NewDatePickerPopActivity picker = Robolectric.buildActivity(NewDatePickerPopActivity.class,
                new Intent().putExtra("ApartmentDatepickerParam", param)).setup().get();
        View calendar = picker.getWindow().getDecorView();
        // the house's nightly prices come from the server
        Screens.waitUntil(() -> cell(calendar, out) != null
                && HomeActivityTest.allTexts(cell(calendar, 3)).toString().matches(".*¥(888|988).*"));
        // The cell three days ahead must show ¥888 or ¥988 first, so the taps happen on a calendar
        // with the server's prices loaded.
        cell(calendar, in).performClick();
        cell(calendar, out).performClick();
        // The check-out tap finishes the picker at once and leaves the picked dates in its result
        // intent.
        assertTrue(picker.isFinishing());
        return (ApartmentDatepickerParam) shadowOf(picker).getResultIntent().getSerializableExtra("ApartmentDatepickerParam");
    }

    /**
     * Both days are cut to yyyy-MM-dd and parsed back, which drops the time of day. The
     * millisecond gap is divided by 86400000 and rounded, so an hour gained or lost at a
     * daylight-saving change still gives whole days: a 47-hour gap rounds to 2.
     */
    private static int fromToday(Calendar day) {
        Calendar today = Calendar.getInstance();
        return (int) Math.round((DateTimeUtils.getCalendarFromString(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime()), "yyyy-MM-dd").getTimeInMillis()
                - DateTimeUtils.getCalendarFromString(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(today.getTime()), "yyyy-MM-dd").getTimeInMillis()) / 86400000.0);
    }

    @Test
    public void popUpCalendarReturnsTheDatesPickedOnTheHousesPrices() throws Exception {
        // The program is started first; the picker is then built on its own, without a home.
        HomeActivityTest.startProgram();
        ApartmentDatepickerParam first = popUpPick(2, 4);
        assertEquals(2, fromToday(first.checkInDate));
        assertEquals(4, fromToday(first.checkOutDate));
        // A second picker opened the same way returns its own picks, five and seven days ahead,
        // not the first picker's.
        ApartmentDatepickerParam second = popUpPick(5, 7);
        assertEquals(5, fromToday(second.checkInDate));
        assertEquals(7, fromToday(second.checkOutDate));
    }
}
