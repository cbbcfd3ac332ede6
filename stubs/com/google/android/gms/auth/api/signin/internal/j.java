/*
 * Stand-in for Google Play services' obfuscated sign-in API call base (signin.internal.j), named by
 * the decompiled sign-in internals f and h: a call run on an API client, ending in one result.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.l;

abstract class j {
    private final com.google.android.gms.common.api.f googleApiClient;
    private l result;

    j(com.google.android.gms.common.api.f googleApiClient) {
        this.googleApiClient = googleApiClient;
    }

    /** Runs the call against the connected client. */
    protected abstract void a(com.google.android.gms.common.api.a.c client) throws RemoteException;

    /** The result that stands for a failure with this status. */
    protected abstract l a(Status status);

    /** Delivers the call's result; a call ends once. */
    final synchronized void a(l result) {
        if (this.result != null) {
            throw new IllegalStateException("Result already delivered: " + this.result);
        }
        this.result = result;
    }
}
