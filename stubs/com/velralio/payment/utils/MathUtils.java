// Stand-in for the payment library's number helper: an amount with at most two decimals and no
// trailing zeros (299.0 -> "299", 299.5 -> "299.5", 299.555 -> "299.56").
package com.velralio.payment.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {
    public static String doubleFormat(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
