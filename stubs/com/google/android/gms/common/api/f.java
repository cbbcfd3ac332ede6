/*
 * Stand-in for Google Play services' obfuscated GoogleApiClient (com.google.android.gms.common.api.f),
 * named by the decompiled sign-in internals as the client an API call runs on.
 */
package com.google.android.gms.common.api;

public abstract class f {
}
