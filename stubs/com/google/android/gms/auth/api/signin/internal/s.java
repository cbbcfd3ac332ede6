/*
 * Stand-in for Google Play services' obfuscated ISignInService (signin.internal.s), named by the
 * decompiled sign-in internals; t is its binder proxy.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

interface s extends IInterface {
    /** Silent sign-in (transaction 101). */
    void a(q callbacks, GoogleSignInOptions options) throws RemoteException;

    /** Sign-out (transaction 103). */
    void b(q callbacks, GoogleSignInOptions options) throws RemoteException;
}
