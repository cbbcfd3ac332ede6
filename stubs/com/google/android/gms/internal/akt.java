/*
 * Stand-in for Google Play services' obfuscated binder proxy base (com.google.android.gms.internal.akt),
 * named by the decompiled sign-in internal t: it writes the interface token and runs transactions.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class akt implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected akt(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A new Parcel that starts with this interface's token. */
    protected final Parcel m_() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Runs transaction code with data (then recycled) and rethrows an exception from the other side. */
    protected final void b(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
