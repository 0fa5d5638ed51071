/*
 * Checks a resident ID number by format, birth date and check digit. The input is normalized once
 * in the constructor, and validate can then be called any number of times.
 */
package com.velralio.android.specialhouse.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A mainland China resident ID number: 18 characters (17 digits and a check digit, 0-9 or X) or
 * the old 15 digits.
 */
public class IDCard {
    /**
     * The weights for the first 17 digits of the 18-character form, taken in order.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11: 0 gives '1', 1 gives '0', 2 gives 'X', and so on.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String mNumber;

    public IDCard(String number) {
        // null becomes "", which matches neither pattern, so validate returns false. Upper-casing
        // lets a lowercase x pass as the check character.
        mNumber = number == null ? "" : number.trim().toUpperCase(Locale.ROOT);
    }

    /**
     * True for a well-formed number with a real, past birth date and, for 18 characters, the
     * right check digit.
     */
    public boolean validate() {
        if (mNumber.matches("[1-9]\\d{16}[0-9X]")) {
            // Characters 6 to 13 of the 18-character form are the birth date as yyyyMMdd.
            if (!isBirthDate(mNumber.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (mNumber.charAt(i) - '0') * WEIGHTS[i];
            }
            // Example: a weighted sum of 100 gives 100 % 11 = 1, so the last character must be
            // '0'.
            return CHECK_CODES[sum % 11] == mNumber.charAt(17);
        }
        if (mNumber.matches("[1-9]\\d{14}")) {
            // The 15-digit form has a six-digit yyMMdd date at positions 6 to 11, taken to be in
            // the 1900s.
            return isBirthDate("19" + mNumber.substring(6, 12));
        }
        return false;
    }

    private static boolean isBirthDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates such as 19990230 instead of rolling them over into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Dates in the future or before 1800-01-01 are rejected. Comparing strings works here
            // because both sides have eight digits.
            return !date.after(new Date()) && yyyyMMdd.compareTo("18000101") >= 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
