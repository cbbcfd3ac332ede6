/*
 * Stand-in for Google Nearby Connections' PayloadTransferUpdate
 * (com.google.android.gms.nearby.connection.PayloadTransferUpdate); the app reads nothing from it.
 */
package com.google.android.gms.nearby.connection;

public final class PayloadTransferUpdate {
}
