/*
 * Call that invokes the service's b method with an i callback and the value from the client's e().
 * On failure the status itself serves as the result.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class h extends j {
    h(com.google.android.gms.common.api.f googleApiClient) {
        super(googleApiClient);
    }

    @Override
    protected final void a(com.google.android.gms.common.api.a.c client) throws RemoteException {
        ((s) ((d) client).u()).b(new i(this), ((d) client).e());
    }

    @Override
    protected final com.google.android.gms.common.api.l a(Status status) {
        return status;
    }
}
