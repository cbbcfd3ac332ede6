/*
 * Stand-in for Google Nearby's Nearby (com.google.android.gms.nearby.Nearby): one Connections
 * client per process, as there is one per device.
 */
package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.nearby.connection.ConnectionsClient;

public final class Nearby {
    private static ConnectionsClient connectionsClient;

    private Nearby() {
    }

    public static synchronized ConnectionsClient getConnectionsClient(Context context) {
        if (connectionsClient == null) {
            connectionsClient = new ConnectionsClient();
        }
        return connectionsClient;
    }
}
