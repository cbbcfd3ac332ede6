/*
 * Stand-in for Google Nearby Connections' ConnectionInfo
 * (com.google.android.gms.nearby.connection.ConnectionInfo); the app reads nothing from it.
 */
package com.google.android.gms.nearby.connection;

public final class ConnectionInfo {
}
