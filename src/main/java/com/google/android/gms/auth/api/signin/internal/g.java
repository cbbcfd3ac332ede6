/*
 * Receives the service's sign-in reply. A non-null account is stored through m together with the
 * owning task's options, and then the f task is completed with a result holding the account and
 * status.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

final class g extends a {
    private f a;

    g(f task) {
        this.a = task;
    }

    @Override
    public final void a(GoogleSignInAccount googleSignInAccount, Status status) throws RemoteException {
        // A null account skips storage, but the task is still completed with the status.
        if (googleSignInAccount != null) {
            m storage = m.a(this.a.a);
            storage.a(this.a.b, googleSignInAccount);
        }
        this.a.a(new com.google.android.gms.auth.api.signin.d(googleSignInAccount, status));
    }
}
