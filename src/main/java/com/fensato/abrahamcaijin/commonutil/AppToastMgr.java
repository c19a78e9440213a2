/*
 * Shows text as a short toast by delegating to ToastUtils.show.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.content.Context;

/**
 * Toasts.
 */
public class AppToastMgr {

    public static void shortToast(Context context, String text) {
        ToastUtils.show(context, text);
    }
}
