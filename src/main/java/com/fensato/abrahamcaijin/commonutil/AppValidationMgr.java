/*
 * Checks a mainland mobile-number pattern and delegates the non-empty check to StringUtils.
 */
package com.fensato.abrahamcaijin.commonutil;

import java.util.regex.Pattern;

/**
 * Input validation.
 */
public class AppValidationMgr {

    /** 大陆手机号：11 位数字，以 1 开头 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * "13812345678" matches and "12812345678" fails on its second digit; null returns false
     * without running the pattern.
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isNotEmpty(String str) {
        return StringUtils.isNotEmpty(str);
    }
}
