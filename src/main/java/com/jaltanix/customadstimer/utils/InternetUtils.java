/*
 * Reports whether the active network is connected, using the deprecated NetworkInfo API.
 * isConnected runs the same check under another name.
 */
package com.jaltanix.customadstimer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks of the layer. A null context counts as offline.
 */
@SuppressWarnings("deprecation")
public class InternetUtils {

    public static boolean isInternetAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // No active network gives null, which counts as offline. A connected network is not tested
        // for real internet reach.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isInternetAvailable(context);
    }
}
