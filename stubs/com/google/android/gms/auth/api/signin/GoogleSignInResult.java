/*
 * Stand-in for Google Play services' GoogleSignInResult
 * (com.google.android.gms.auth.api.signin.GoogleSignInResult): an account (null on failure) and a status.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.l;

/**
 * Pairs a sign-in account, null on failure, with a status; only code 0 counts as success.
 */
public class GoogleSignInResult implements l {
    private final GoogleSignInAccount signInAccount;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount signInAccount, Status status) {
        this.signInAccount = signInAccount;
        this.status = status;
    }

    public boolean isSuccess() {
        return status.getStatusCode() == 0;
    }

    public Status getStatus() {
        return status;
    }

    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }
}
