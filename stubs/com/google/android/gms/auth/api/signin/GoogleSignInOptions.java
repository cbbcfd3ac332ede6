/*
 * Stand-in for Google Play services' GoogleSignInOptions
 * (com.google.android.gms.auth.api.signin.GoogleSignInOptions): the scopes a sign-in asks for.
 * It is a Parcelable because the decompiled sign-in service proxy writes it into a Parcel.
 */
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInOptions implements Parcelable {
    /** Sign-in for Play Games: the games_lite scope. */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN =
            new GoogleSignInOptions("https://www.googleapis.com/auth/games_lite");

    private final String[] scopes;

    private GoogleSignInOptions(String... scopes) {
        this.scopes = scopes;
    }

    public String[] getScopeArray() {
        return scopes.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(scopes);
    }
}
