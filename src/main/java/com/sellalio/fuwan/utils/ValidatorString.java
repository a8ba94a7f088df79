/*
 * Checks that a string is exactly 11 digits, starting with 1 and then 3 to 9. Null is rejected
 * rather than thrown on.
 */
package com.sellalio.fuwan.utils;

import java.util.regex.Pattern;

public class ValidatorString {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 中国大陆手机号：1开头的11位数字，第二位为3-9
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
