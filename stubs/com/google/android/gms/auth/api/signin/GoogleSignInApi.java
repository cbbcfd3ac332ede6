/*
 * Stand-in for Google Play services' GoogleSignInApi (com.google.android.gms.auth.api.signin.GoogleSignInApi).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public interface GoogleSignInApi {
    /** Never null: an Intent without an account (or a null one) gives a failed result. */
    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
