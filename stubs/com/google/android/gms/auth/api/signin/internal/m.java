/*
 * Stand-in for Google Play services' obfuscated sign-in storage (signin.internal.m), named by the
 * decompiled sign-in internal g: it keeps the signed-in account and its scopes in the app's
 * preferences.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

final class m {
    private final SharedPreferences preferences;

    private m(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    static m a(Context context) {
        return new m(context.getApplicationContext());
    }

    /** Saves the account as the default one, with the scopes it was signed in for. */
    void a(GoogleSignInOptions options, GoogleSignInAccount account) {
        String id = account.getId();
        preferences.edit()
                .putString("defaultGoogleSignInAccount", id)
                .putString("googleSignInAccount:" + id, account.getDisplayName())
                .putString("googleSignInOptions:" + id, TextUtils.join(" ", options.getScopeArray()))
                .apply();
    }
}
