/*
 * Two back presses within EXIT_INTERVAL finish every tracked activity and then the caller. A
 * single press only records its time and shows a hint.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Press back twice to exit.
 */
public class AppExit2Back {

    /** 两次按键的最长间隔 */
    public static final long EXIT_INTERVAL = 2000;
    private static long lastPressTime;

    public static void exitApp(Activity activity) {
        long now = SystemClock.uptimeMillis();
        // Presses at uptime 10000 and 11500 ms are 1500 apart, under 2000, so the app exits.
        // Resetting to 0 makes the next press start over.
        if (lastPressTime > 0 && now - lastPressTime < EXIT_INTERVAL) {
            lastPressTime = 0;
            AppDavikActivityMgr.getScreenManager().removeAllActivity();
            activity.finish();
        } else {
            lastPressTime = now;
            ToastUtils.show(activity, "再按一次退出程序");
        }
    }
}
