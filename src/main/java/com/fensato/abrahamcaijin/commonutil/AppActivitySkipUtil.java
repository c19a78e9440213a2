/*
 * Starts an activity by class through an Intent and turns each map value into its String form, so
 * the target reads every extra with getStringExtra. A null value is put as a null String extra.
 * The finishing variant starts the new activity before it finishes the caller.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.Map;

/**
 * Starts activities; every map entry goes in as a String extra.
 */
public class AppActivitySkipUtil {

    public static void skipToActivity(Context context, Class<?> cls) {
        skipAnotherActivity(context, cls, Collections.<String, Object>emptyMap());
    }

    public static void skipAnotherActivity(Context context, Class<?> cls, Map<String, ?> params) {
        Intent intent = new Intent(context, cls);
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            intent.putExtra(entry.getKey(), value == null ? null : String.valueOf(value));
        }
        context.startActivity(intent);
    }

    public static void skipAnotherActivityFinishActivity(Activity activity, Class<?> cls, Map<String, ?> params) {
        skipAnotherActivity(activity, cls, params);
        activity.finish();
    }
}
