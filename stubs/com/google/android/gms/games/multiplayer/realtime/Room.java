/*
 * Stand-in for Google Play Games' Room (com.google.android.gms.games.multiplayer.realtime.Room).
 */
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public interface Room {
    String getRoomId();

    ArrayList<Participant> getParticipants();

    ArrayList<String> getParticipantIds();

    /** The participant id of the given player in this room, or null. */
    String getParticipantId(String playerId);
}
