/*
 * Stand-in for Google Play services' obfuscated sign-out callback (signin.internal.i), named by the
 * decompiled sign-in internal h: it ends h with the service's status.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class i extends a {
    private final h call;

    i(h call) {
        this.call = call;
    }

    @Override
    public void b(Status status) throws RemoteException {
        call.a((com.google.android.gms.common.api.l) status);
    }
}
