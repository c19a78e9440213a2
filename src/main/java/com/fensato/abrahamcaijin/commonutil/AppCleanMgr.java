/*
 * Measures and empties the internal and external cache directories. Both methods walk the tree
 * recursively. Clearing deletes everything inside each directory but keeps the directories
 * themselves.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its size and clearing it.
 */
public class AppCleanMgr {

    /** 清除缓存，成功返回 1 */
    public static int cleanApplicationData(Context context) {
        boolean ok = deleteContents(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            // The external directory is null when shared storage is unavailable, and then only the
            // internal one is cleared. The &= makes a single failure in either tree show in the
            // result.
            ok &= deleteContents(external);
        }
        return ok ? 1 : 0;
    }

    /** 缓存大小，如 "2.5M" */
    public static String getAppClearSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Locale.US keeps the decimal separator a dot; for example 2,621,440 bytes is 2.5 MB and
        // prints "2.5M".
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static boolean deleteContents(File dir) {
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // A directory's contents are removed first because File.delete fails on a
                    // non-empty directory.
                    ok &= deleteContents(child);
                }
                ok &= child.delete();
            }
        }
        return ok;
    }
}
