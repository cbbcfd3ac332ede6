/*
 * Stand-in for the analytics agent com.a.a.a_2 (Flurry's FlurryAgent: init, setLogEnabled,
 * logEvent, onEndSession). Events go to the Android log only; logging enabled or not only
 * governs the agent's own session lines.
 */
package com.a.a;

import android.content.Context;
import android.util.Log;

public final class a_2 {
    private static final String TAG = "FlurryAgent";

    private static boolean logEnabled = true;

    private a_2() {
    }

    /** init(context, apiKey). */
    public static void a(Context context, String apiKey) {
        if (logEnabled) {
            Log.i(TAG, "session started for " + context.getPackageName());
        }
    }

    /** setLogEnabled(enabled). */
    public static void a(boolean enabled) {
        logEnabled = enabled;
    }

    /** logEvent(event). */
    public static void a(String event) {
        Log.i(TAG, "event: " + event);
    }

    /** onEndSession(context). */
    public static void a(Context context) {
        if (logEnabled) {
            Log.i(TAG, "session ended for " + context.getPackageName());
        }
    }
}
