/*
 * Returns the device's Settings.Secure.ANDROID_ID, read through the content resolver.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.content.Context;
import android.provider.Settings;

/**
 * Device information.
 */
public class AppSysMgr {

    /** 设备序列号，取不到时为 null */
    public static String getSysTelephoneSerialNum(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
