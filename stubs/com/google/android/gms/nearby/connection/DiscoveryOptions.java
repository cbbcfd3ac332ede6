/*
 * Stand-in for Google Nearby Connections' DiscoveryOptions
 * (com.google.android.gms.nearby.connection.DiscoveryOptions).
 */
package com.google.android.gms.nearby.connection;

public final class DiscoveryOptions {
    public DiscoveryOptions(Strategy strategy) {
    }
}
