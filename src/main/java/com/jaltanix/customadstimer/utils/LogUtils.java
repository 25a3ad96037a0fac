package com.jaltanix.customadstimer.utils;

import android.util.Log;

/**
 * Log output of the layer and the app. c(false) turns all of it off; messages may be null.
 */
public class LogUtils {
    private static boolean enabled = true;

    /**
     * Turns logging on or off for the whole process.
     */
    public static void c(boolean enable) {
        enabled = enable;
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    /**
     * Debug message.
     */
    public static void b(String tag, String message) {
        log(tag, message);
    }

    public static void e(String tag, String message) {
        logError(tag, message);
    }

    public static void logError(String tag, String message) {
        if (enabled) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
