/*
 * Stand-in for Google Play Games' Participant (com.google.android.gms.games.multiplayer.Participant).
 */
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

public interface Participant {
    String getParticipantId();

    boolean isConnectedToRoom();

    String getDisplayName();

    /** May be null. */
    Uri getIconImageUri();
}
