/*
 * Stand-in for Google Nearby Connections' Payload (com.google.android.gms.nearby.connection.Payload):
 * a BYTES payload.
 */
package com.google.android.gms.nearby.connection;

public class Payload {
    private final byte[] bytes;

    private Payload(byte[] bytes) {
        this.bytes = bytes;
    }

    public static Payload fromBytes(byte[] bytes) {
        return new Payload(bytes.clone());
    }

    public byte[] asBytes() {
        return bytes;
    }
}
