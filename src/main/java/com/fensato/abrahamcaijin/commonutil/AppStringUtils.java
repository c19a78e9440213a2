/*
 * Delegates to StringUtils.isEmpty, which is true only for null or zero length.
 */
package com.fensato.abrahamcaijin.commonutil;

/**
 * String checks.
 */
public class AppStringUtils {

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }
}
