/*
 * Provides calendar and date helpers for date pickers, and builds selector drawables and colors
 * that switch to a pressed color. The date methods pass the work on to DateTimeUtils.
 */
package com.velralio.android.specialhouse.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.Calendar;

/**
 * Calendar helpers for the date pickers and order dates.
 */
public class CalendarUtils {

    /**
     * A new Calendar at the device's current time (DateTimeUtils.getCurrentDateTime adds the
     * server time offset on top).
     */
    public static Calendar getCalendarInstance() {
        // Returns a new instance on every call, so callers can change it freely.
        return Calendar.getInstance();
    }

    /**
     * Parses date with pattern; a date that does not parse throws IllegalArgumentException.
     */
    public static Calendar parseCalendar(String date, String pattern) {
        // The parsing itself is done in DateTimeUtils.getCalendarFromString.
        return DateTimeUtils.getCalendarFromString(date, pattern);
    }

    /**
     * The weekday label of cal, e.g. "周一".
     */
    public static String getWeek(Calendar cal) {
        // The label comes from DateTimeUtils.getWeekDayFromCalendar.
        return DateTimeUtils.getWeekDayFromCalendar(cal);
    }

    /**
     * A background in normalColor that turns pressedColor while the view is pressed or selected.
     */
    public static Drawable createBGSelector(int normalColor, int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so pressed and selected must
        // come before the fallback.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(pressedColor));
        // An empty state set matches every state, so it must be added last, where it serves as the
        // normal background.
        drawable.addState(new int[]{}, new ColorDrawable(normalColor));
        return drawable;
    }

    /**
     * A text color of normalColor that turns pressedColor while the view is pressed or selected.
     */
    public static ColorStateList createTextSelector(int normalColor, int pressedColor) {
        // ColorStateList also uses the first matching entry, and colors[i] goes with states[i];
        // the empty set at the end is the fallback.
        int[][] states = new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}};
        int[] colors = new int[]{pressedColor, pressedColor, normalColor};
        return new ColorStateList(states, colors);
    }
}
