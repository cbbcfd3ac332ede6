/*
 * Stand-in for Google Play services' obfuscated Result (com.google.android.gms.common.api.l),
 * named by the decompiled sign-in internals: the result of an API call.
 */
package com.google.android.gms.common.api;

public interface l {
}
