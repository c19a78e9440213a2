/*
 * Wraps the private "share_data" SharedPreferences file. put picks the typed setter from the
 * value's runtime class, and get picks the getter from the default's class. A key must therefore
 * be read with a default of the type it was stored as, or SharedPreferences throws
 * ClassCastException.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file; values are read back typed like the default.
 */
public class AppSharePreferenceMgr {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 保存数据，按值的类型存放；null 存为空串 */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double or a custom object, is stored as its toString text,
            // so 1.5d comes back only as the String "1.5".
            editor.putString(key, value == null ? "" : value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after this sees the new value.
        editor.apply();
    }

    /** 读取数据，类型与默认值相同 */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A String or null default ends up here; with a null default the result is null when the
        // key is absent.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
