/*
 * Stand-in for Google Play services' sign-in screen
 * (com.google.android.gms.auth.api.signin.internal.SignInHubActivity), declared in the manifest.
 * It asks nothing: it returns the local account at once with RESULT_OK.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account = GoogleSignInAccount.createDefault(this);
        Log.d("SignIn", "signed in as the local account " + account.getId());
        setResult(RESULT_OK, account.toIntent());
        finish();
    }
}
