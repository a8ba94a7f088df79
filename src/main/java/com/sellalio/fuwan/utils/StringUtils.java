/*
 * Masks a phone number: keeps the first three characters and everything from the eighth on, with
 * four asterisks between. Null, or text under seven characters, comes back unchanged.
 */
package com.sellalio.fuwan.utils;

public class StringUtils {

    /**
     * 手机号中间四位显示为*，如 138****0000
     */
    public static String turn2Star(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
