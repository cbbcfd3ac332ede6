/*
 * Stand-in for Google Play Games' RealTimeMessage
 * (com.google.android.gms.games.multiplayer.realtime.RealTimeMessage): the bytes a participant sent.
 */
package com.google.android.gms.games.multiplayer.realtime;

public final class RealTimeMessage {
    private final byte[] messageData;

    public RealTimeMessage(byte[] messageData) {
        this.messageData = messageData.clone();
    }

    public byte[] getMessageData() {
        return messageData.clone();
    }
}
