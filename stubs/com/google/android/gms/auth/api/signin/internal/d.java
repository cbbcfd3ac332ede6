/*
 * Stand-in for Google Play services' obfuscated sign-in client (signin.internal.d), named by the
 * decompiled sign-in internals: the connected client holding the sign-in service and the options.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

class d implements com.google.android.gms.common.api.a.c {
    private final IInterface service;
    private final GoogleSignInOptions options;

    d(IInterface service, GoogleSignInOptions options) {
        this.service = service;
        this.options = options;
    }

    /** The connected service (an s). */
    final IInterface u() {
        return service;
    }

    final GoogleSignInOptions e() {
        return options;
    }
}
