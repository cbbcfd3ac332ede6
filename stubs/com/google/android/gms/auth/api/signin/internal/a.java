/*
 * Stand-in for Google Play services' obfuscated callbacks base (signin.internal.a), named by the
 * decompiled sign-in internals: a local Binder whose callbacks refuse unless a subclass takes them.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

class a extends Binder implements q {
    @Override
    public void a(GoogleSignInAccount account, Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void b(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
