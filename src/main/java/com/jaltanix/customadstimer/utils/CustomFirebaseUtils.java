package com.jaltanix.customadstimer.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends an app event with one string parameter to Firebase Analytics.
 */
public class CustomFirebaseUtils {

    public static void logEvent(Context context, String event, String key, String value) {
        if (context != null) {
            Bundle params = new Bundle();
            params.putString(key, value);
            FirebaseAnalytics.getInstance(context).logEvent(event, params);
        }
    }
}
