/*
 * Null-safe emptiness checks and price rounding. The String form of formatPrice parses the text,
 * rounds it through the double overload and turns the result back into text.
 */
package com.velralio.android.specialhouse.utils;

import java.math.BigDecimal;

/**
 * Text checks and the whole-number prices shown as "￥358/晚".
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** The price rounded half up to a whole number. */
    public static int formatPrice(double price) {
        // Double.toString gives the shortest decimal text, so 268.5 rounds to 269 and 268.45 to
        // 268. intValue keeps only the low 32 bits when the result does not fit in an int.
        return new BigDecimal(Double.toString(price)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /** A price text as a whole number, e.g. "268.0" gives "268"; a text that is no number is returned as it is. */
    public static String formatPrice(String price) {
        if (isEmpty(price)) {
            return price;
        }
        try {
            return String.valueOf(formatPrice(Double.parseDouble(price.trim())));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String toRoundInt(String price) {
        return formatPrice(price);
    }
}
