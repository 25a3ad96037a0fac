package com.jaltanix.customadstimer;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaltanix.customadstimer.utils.LogUtils;

/**
 * Analytics events of the layer, all sent to Firebase Analytics. A null context logs nothing.
 */
public class EventUtils {

    public static void logEvent(Context context, String event, Bundle params) {
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent(event, params);
        }
    }

    /**
     * Attribution event tokens (such as "hhzqy6" for an ad click) have no tracker in this build,
     * so they are only logged.
     */
    public static void trackEvent(String token) {
        LogUtils.log("EventUtils", "Track event " + token);
    }

    public static void logAppEvent(Context context, String event) {
        logEvent(context, event, new Bundle());
    }

    public static void logBundleEvent(Context context, String event, Bundle params) {
        logEvent(context, event, params);
    }

    public static void logValueEvent(Context context, String event, String value) {
        Bundle params = new Bundle();
        params.putString("value", value);
        logEvent(context, event, params);
    }

    /**
     * An empty key sends the event without parameters.
     */
    public static void logParamsEvent(Context context, String event, String key, String value) {
        Bundle params = new Bundle();
        if (key != null && !key.isEmpty()) {
            params.putString(key, value);
        }
        logEvent(context, event, params);
    }
}
