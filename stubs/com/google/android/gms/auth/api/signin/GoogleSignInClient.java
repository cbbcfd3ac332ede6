/*
 * Stand-in for Google Play services' GoogleSignInClient
 * (com.google.android.gms.auth.api.signin.GoogleSignInClient). Silent sign-in completes
 * successfully with the local account; the sign-in Intent opens the stand-in sign-in screen
 * (internal.SignInHubActivity), which returns that account at once.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleSignInClient {
    private final Activity activity;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInHubActivity.class);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        source.setResult(GoogleSignInAccount.createDefault(activity));
        return source.getTask();
    }
}
