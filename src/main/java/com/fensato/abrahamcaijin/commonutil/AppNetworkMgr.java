/*
 * Reports whether the active network is connected; a missing ConnectivityManager or no active
 * network both give false.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class AppNetworkMgr {

    public static boolean isNetworkConnecteds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
