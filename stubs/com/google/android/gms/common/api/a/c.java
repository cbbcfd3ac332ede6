/*
 * Stand-in for Google Play services' obfuscated Api.Client (com.google.android.gms.common.api.a.c),
 * named by the decompiled sign-in internals as the connected client a call is executed against.
 */
package com.google.android.gms.common.api.a;

public interface c {
}
