/*
 * Writes info logs through android.util.Log behind one static switch that is on by default and
 * affects every caller.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.util.Log;

/**
 * Log helper that can be switched off.
 */
public class AppLogMessageMgr {

    private static final String TAG = "AppLogMessageMgr";
    private static boolean isDebug = true;

    /** false 关闭全部日志 */
    public static void isEnableDebug(boolean enable) {
        isDebug = enable;
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            // A null tag falls back to TAG, and a null message prints as "null".
            Log.i(tag == null ? TAG : tag, String.valueOf(msg));
        }
    }
}
