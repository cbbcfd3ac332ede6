/*
 * Stand-in for Google Nearby Connections' Strategy (com.google.android.gms.nearby.connection.Strategy).
 */
package com.google.android.gms.nearby.connection;

public final class Strategy {
    /** Many-to-many connections. */
    public static final Strategy P2P_CLUSTER = new Strategy("P2P_CLUSTER");

    private final String name;

    private Strategy(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
