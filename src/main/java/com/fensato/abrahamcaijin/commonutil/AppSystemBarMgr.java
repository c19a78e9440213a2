/*
 * Looks up the platform "status_bar_height" dimension by name and returns 0 instead of throwing
 * when the id is not found.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.content.Context;

/**
 * System bar sizes.
 */
public class AppSystemBarMgr {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
