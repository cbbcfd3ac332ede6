/*
 * Stand-in for Google Play services' obfuscated ISignInCallbacks (signin.internal.q), named by the
 * decompiled sign-in internals: what the sign-in service calls back with.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

interface q extends IInterface {
    /** A sign-in ended: the account (null on failure) and the status. */
    void a(GoogleSignInAccount account, Status status) throws RemoteException;

    /** A sign-out or revoke ended with this status. */
    void b(Status status) throws RemoteException;
}
