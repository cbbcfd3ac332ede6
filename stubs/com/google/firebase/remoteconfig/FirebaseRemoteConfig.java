/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig).
 * The config server holds no values beyond the app's defaults: with a network, fetch succeeds and
 * brings an empty config, which activateFetched activates once; without one it fails, as the real
 * library does offline. The getters return the defaults set from the XML defaults map
 * (<defaultsMap><entry><key>..</key><value>..</value></entry></defaultsMap>), or the library's
 * own defaults (0, false, "") for a key it does not hold.
 */
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Application application;
    private final Map<String, String> defaults = new HashMap<>();
    /** A fetched config waits to be activated. */
    private boolean fetched;

    private FirebaseRemoteConfig(Application application) {
        this.application = application;
    }

    /**
     * The real library takes the app's context from FirebaseApp, which its manifest provider
     * starts; this stand-in takes the process's Application.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            try {
                Application application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (application == null) {
                    throw new IllegalStateException("No Application in this process");
                }
                instance = new FirebaseRemoteConfig(application);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No Application in this process", e);
            }
        }
        return instance;
    }

    /** Replaces the defaults with the XML defaults map of resource resourceId. */
    public synchronized void setDefaults(int resourceId) {
        Map<String, String> map = new HashMap<>();
        XmlResourceParser parser = application.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if (tag.equals("value")) {
                        value = "";
                    }
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        key = parser.getText().trim();
                    } else if (tag.equals("value")) {
                        value = parser.getText().trim();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry")) {
                        if (key != null && value != null) {
                            map.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file", e);
        } finally {
            parser.close();
        }
        defaults.clear();
        defaults.putAll(map);
    }

    /** Succeeds with a network, fails without one. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        NetworkInfo network = ((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            synchronized (this) {
                fetched = true;
            }
            source.setResult(null);
        } else {
            source.setException(new Exception("Remote Config fetch failed: no network"));
        }
        return source.getTask();
    }

    /** True when a fetched config was waiting and is now active; false when none, or already active. */
    public synchronized boolean activateFetched() {
        boolean activated = fetched;
        fetched = false;
        return activated;
    }

    public synchronized long getLong(String key) {
        try {
            return defaults.containsKey(key) ? Long.parseLong(defaults.get(key)) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public synchronized boolean getBoolean(String key) {
        return defaults.containsKey(key) && TRUE.matcher(defaults.get(key)).matches();
    }

    public synchronized String getString(String key) {
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }
}
