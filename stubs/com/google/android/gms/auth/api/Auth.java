/*
 * Stand-in for Google Play services' Auth (com.google.android.gms.auth.api.Auth): the entry point
 * that reads a sign-in result back from the Intent the sign-in screen returned.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    /** SIGN_IN_CANCELLED (GoogleSignInStatusCodes): the screen returned no account. */
    private static final int SIGN_IN_CANCELLED = 12501;

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            GoogleSignInAccount account = GoogleSignInAccount.fromIntent(data);
            if (account != null) {
                return new GoogleSignInResult(account, new Status(0));
            }
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
        }
    };

    private Auth() {
    }
}
