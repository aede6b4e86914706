/*
 * Does decimal arithmetic on doubles by routing them through BigDecimal.valueOf, which uses the
 * double's shortest decimal text, so add(0.1, 0.2) gives 0.3 rather than 0.30000000000000004.
 * Every division goes through the private div, which rounds HALF_UP to two places and throws
 * ArithmeticException when the divisor is zero.
 */
package com.fenvonix.app.youhui.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Arith {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static Double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static long muls(String v1, double v2) {
        // Parses v1 as text, multiplies and rounds HALF_UP to a whole number: muls("2.345", 100)
        // gives 234.5, which becomes 235. A null or non-numeric v1 throws.
        return new BigDecimal(v1).multiply(BigDecimal.valueOf(v2)).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    public static Double div1(double v1, double v2) {
        return div(v1, v2).doubleValue();
    }

    public static String div_text(double v1, double v2) {
        // Drops trailing zeros and avoids exponent form: 10/4 gives 2.50 and prints "2.5"; 300/3
        // gives 100.00 and prints "100", not "1E+2".
        return div(v1, v2).stripTrailingZeros().toPlainString();
    }

    public static String div_text2(double v1, double v2) {
        return div_text(v1, v2);
    }

    public static String two_text(Double v) {
        // A null v throws NullPointerException when it is unboxed; 2.345 becomes "2.35".
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal div(double v1, double v2) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), 2, RoundingMode.HALF_UP);
    }
}
