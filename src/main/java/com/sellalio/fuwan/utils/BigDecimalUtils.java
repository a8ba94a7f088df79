/*
 * Does decimal arithmetic on numbers passed as text, so results carry no binary floating-point
 * error. Text that is not a number makes the BigDecimal constructor throw NumberFormatException.
 */
package com.sellalio.fuwan.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、积分的精确计算，数值以文本传入传出
 */
public class BigDecimalUtils {

    /**
     * a + b，保留 scale 位小数（舍去多余位）
     */
    public static String add(String a, String b, int scale) {
        // RoundingMode.DOWN cuts toward zero: 1.239 at scale 2 gives 1.23, and -1.239 gives -1.23.
        // toPlainString keeps the result out of exponent notation.
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    /**
     * a × b，保留 scale 位小数（舍去多余位）
     */
    public static String mul(String a, String b, int scale) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    /**
     * a 大于 b 时为 true
     */
    public static boolean compare(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b)) > 0;
    }
}
