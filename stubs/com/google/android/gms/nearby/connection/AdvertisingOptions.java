/*
 * Stand-in for Google Nearby Connections' AdvertisingOptions
 * (com.google.android.gms.nearby.connection.AdvertisingOptions).
 */
package com.google.android.gms.nearby.connection;

public final class AdvertisingOptions {
    public AdvertisingOptions(Strategy strategy) {
    }
}
