/*
 * Stand-in for Google Play Games' ParticipantEntity
 * (com.google.android.gms.games.multiplayer.ParticipantEntity): a player's place in a room.
 */
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

import com.google.android.gms.games.Player;

/**
 * A room participant: a fixed id and connection flag, with name and icon read from its player.
 */
public final class ParticipantEntity implements Participant {
    private final String participantId;
    private final Player player;
    private final boolean connectedToRoom;

    public ParticipantEntity(String participantId, Player player, boolean connectedToRoom) {
        this.participantId = participantId;
        this.player = player;
        this.connectedToRoom = connectedToRoom;
    }

    @Override
    public String getParticipantId() {
        return participantId;
    }

    @Override
    public boolean isConnectedToRoom() {
        return connectedToRoom;
    }

    @Override
    public String getDisplayName() {
        return player.getDisplayName();
    }

    @Override
    public Uri getIconImageUri() {
        return player.getIconImageUri();
    }

    public Player getPlayer() {
        return player;
    }
}
