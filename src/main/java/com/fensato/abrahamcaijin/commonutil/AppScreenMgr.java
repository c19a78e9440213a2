/*
 * Returns the display width in pixels from the resources' display metrics, which follow the
 * current orientation.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.content.Context;

/**
 * Screen size.
 */
public class AppScreenMgr {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
