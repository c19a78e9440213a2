/*
 * True only for MEDIA_MOUNTED, so read-only or removed storage reports false.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.os.Environment;

/**
 * SD card state.
 */
public class SdCardUtil {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
