package com.sellalio.fuwan.utils;

import java.math.BigDecimal;

/**
 * Arithmetic on amounts kept as decimal strings.
 */
public class BigDecimalUtils {

    /**
     * True when v1 is greater than v2.
     */
    public static boolean compare(String v1, String v2) {
        return new BigDecimal(v1).compareTo(new BigDecimal(v2)) > 0;
    }
}
