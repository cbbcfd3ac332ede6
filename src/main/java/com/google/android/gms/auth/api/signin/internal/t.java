package com.google.android.gms.auth.api.signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.akt;
import com.google.android.gms.internal.akv;

/**
 * Client-side binder proxy for the interface named in the constructor. Each method writes the
 * callback and then the options into a Parcel and sends it with a transaction code: 101 for a and
 * 103 for b. The remote side must read the arguments in that same order.
 */
public final class t extends akt implements s {
    t(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    @Override
    public final void a(q callbacks, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = m_();
        akv.a(parcel, callbacks);
        akv.a(parcel, googleSignInOptions);
        b(101, parcel);
    }

    @Override
    public final void b(q callbacks, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = m_();
        akv.a(parcel, callbacks);
        akv.a(parcel, googleSignInOptions);
        b(103, parcel);
    }
}
