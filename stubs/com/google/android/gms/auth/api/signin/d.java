/*
 * Stand-in for Google Play services' obfuscated GoogleSignInResult
 * (com.google.android.gms.auth.api.signin.d), the result type the decompiled sign-in internals build.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class d extends GoogleSignInResult {
    public d(GoogleSignInAccount signInAccount, Status status) {
        super(signInAccount, status);
    }
}
