/*
 * Stand-in for Google Play services' GoogleSignIn (com.google.android.gms.auth.api.signin.GoogleSignIn).
 * Sign-in is not a licence check: it succeeds with the local account (see GoogleSignInClient).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }
}
