/*
 * Reads this app's version from PackageManager and checks whether a process with a given name is
 * in the running-process list. Both version getters share one lookup that turns a missing package
 * into null, so callers get 0 or null instead of an exception.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Application information.
 */
public class AppApplicationMgr {

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo, which already holds versionCode and
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** 取不到时为 null */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : info.versionName;
    }

    /** 该包名的进程是否在运行 */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null list from getRunningAppProcesses counts as no match. Matching is by exact process
        // name, so a process whose name adds a suffix to the package name does not count.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (packageName.equals(process.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
