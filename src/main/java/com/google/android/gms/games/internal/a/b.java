package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.cf;

/**
 * Base for games calls that complete a task. The final a casts the client to the games client and
 * runs the subclass's typed a. A SecurityException or RemoteException thrown there is handed to
 * taskSource.b instead of propagating to the caller.
 */
public abstract class b<TResult> extends cf {
    protected abstract void a(com.google.android.gms.games.internal.a gamesClient,
            com.google.android.gms.b.g<TResult> taskSource) throws RemoteException;

    @Override
    protected final void a(com.google.android.gms.common.api.a.c client, com.google.android.gms.b.g taskSource)
            throws RemoteException {
        com.google.android.gms.games.internal.a gamesClient = (com.google.android.gms.games.internal.a) client;
        try {
            a(gamesClient, taskSource);
        } catch (SecurityException | RemoteException e) {
            taskSource.b(e);
        }
    }
}
