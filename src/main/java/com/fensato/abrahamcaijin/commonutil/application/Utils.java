package com.fensato.abrahamcaijin.commonutil.application;

import android.content.Context;

import com.fensato.abrahamcaijin.commonutil.AppFileMgr;

/**
 * Holds the application context for the utility classes.
 */
public class Utils {

    private static Context context;

    /**
     * 初始化工具类，在 Application.onCreate 中最先调用
     */
    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
        AppFileMgr.CACHE_DIRECTORY = Utils.context.getCacheDir().getAbsolutePath();
    }

    public static Context getContext() {
        return context;
    }
}
