/*
 * Null-safe string checks: null and "" count as empty, but whitespace such as " " does not; trim
 * returns null for null.
 */
package com.fensato.abrahamcaijin.commonutil;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static String trim(String str) {
        return str == null ? null : str.trim();
    }
}
