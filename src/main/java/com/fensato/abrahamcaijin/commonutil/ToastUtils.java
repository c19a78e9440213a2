/*
 * Shows short toasts from text or from a string resource; the resource overload resolves the
 * string and calls the text overload.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
