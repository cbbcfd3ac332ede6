/*
 * Stand-in for Google Play services' GoogleSignInAccount
 * (com.google.android.gms.auth.api.signin.GoogleSignInAccount). There is no Google account here:
 * the account is the local device's (its Android id and its name).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

public class GoogleSignInAccount {
    private static final String EXTRA_ID = "googleSignInAccountId";
    private static final String EXTRA_DISPLAY_NAME = "googleSignInAccountDisplayName";

    private final String id;
    private final String displayName;

    GoogleSignInAccount(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    /** The local account: the device's Android id, and the name the user gave the device (else its model). */
    public static GoogleSignInAccount createDefault(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String name = Build.VERSION.SDK_INT >= 25
                ? Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME) : null;
        return new GoogleSignInAccount(id != null ? id : "local", name != null ? name : Build.MODEL);
    }

    /** The account written by toIntent, or null when the Intent holds none. */
    public static GoogleSignInAccount fromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return null;
        }
        return new GoogleSignInAccount(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_DISPLAY_NAME));
    }

    public Intent toIntent() {
        return new Intent().putExtra(EXTRA_ID, id).putExtra(EXTRA_DISPLAY_NAME, displayName);
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
