/*
 * Sign-in call that, once run against a connected client, sends the stored options to the service
 * through method a with a g callback. A failure status becomes a result that carries no account.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

final class f extends j {
    final Context a;
    final GoogleSignInOptions b;

    f(com.google.android.gms.common.api.f googleApiClient, Context context, GoogleSignInOptions options) {
        super(googleApiClient);
        this.a = context;
        this.b = options;
    }

    @Override
    protected final void a(com.google.android.gms.common.api.a.c client) throws RemoteException {
        ((s) ((d) client).u()).a(new g(this), this.b);
    }

    @Override
    protected final com.google.android.gms.common.api.l a(Status status) {
        // Failure result with a null account and the given status.
        return new com.google.android.gms.auth.api.signin.d(null, status);
    }
}
