/*
 * Converts dp to pixels by screen density and rounds; at density 1.5, 15dp is 22.5 and becomes 23.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.content.Context;

/**
 * Unit conversion.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }
}
