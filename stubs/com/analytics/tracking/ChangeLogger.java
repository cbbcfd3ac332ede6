/*
 * Stand-in for the analytics logger ChangeLogger: it records the app's events to the Android log.
 */
package com.analytics.tracking;

import android.util.Log;

public final class ChangeLogger {
    private static final String TAG = "ChangeLogger";

    private ChangeLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logEvent(String event) {
        Log.i(TAG, "event: " + event);
    }
}
