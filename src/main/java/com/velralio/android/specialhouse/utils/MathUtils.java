/*
 * Rounds and formats decimal amounts with BigDecimal and Math.round.
 */
package com.velralio.android.specialhouse.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MathUtils {
	public static final double roudingDouble(double v,
			int scale) {
		BigDecimal b = new BigDecimal(v);
		// new BigDecimal(v) keeps the exact binary value, so 2.675, stored slightly below, rounds
		// to 2.67 at scale 2.
		return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static final String doubleFormat(double d) {
		// Rounds half up to cents, then prints exactly two decimals, e.g. 3.14159 gives "3.14" and
		// 0.5 gives "0.50".
		double dou = (double) Math.round(d * 100.0) / 100;
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(dou);
	}

	public static final String doubleFormat(String str) {
		double d = Double.parseDouble(str);
		double dou = (double) Math.round(d * 100.0) / 100;
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(dou);
	}

	public static double sub(double v1, double v2) {
		// Going through Double.toString makes 0.3 minus 0.1 give 0.2 rather than
		// 0.19999999999999998.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

	/** The whole number at or below v, e.g. 358.9 gives 358. */
	public static long roundingDownInt(double v) {
		return new BigDecimal(Double.toString(v)).setScale(0, BigDecimal.ROUND_FLOOR).longValue();
	}

	/** The whole number at or above v, e.g. 358.1 gives 359. */
	public static long roundingUpInt(double v) {
		return new BigDecimal(Double.toString(v)).setScale(0, BigDecimal.ROUND_CEILING).longValue();
	}

	public static long roundingUpInt(String str) {
		return roundingUpInt(Double.parseDouble(str));
	}
}
