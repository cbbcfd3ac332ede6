/*
 * Stand-in for Google Play Games' RoomEntity
 * (com.google.android.gms.games.multiplayer.realtime.RoomEntity): a room id and its participants.
 */
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.ParticipantEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub a room holds only an id and its participants, unlike the public RoomEntity, which
 * also carries the room's creator, status, variant and auto-match criteria.
 */
public final class RoomEntity implements Room {
    private final String roomId;
    private final ArrayList<ParticipantEntity> participants;

    public RoomEntity(String roomId, List<ParticipantEntity> participants) {
        this.roomId = roomId;
        this.participants = new ArrayList<>(participants);
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public ArrayList<Participant> getParticipants() {
        return new ArrayList<Participant>(participants);
    }

    @Override
    public ArrayList<String> getParticipantIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (ParticipantEntity participant : participants) {
            ids.add(participant.getParticipantId());
        }
        return ids;
    }

    @Override
    public String getParticipantId(String playerId) {
        for (ParticipantEntity participant : participants) {
            if (participant.getPlayer().getPlayerId().equals(playerId)) {
                return participant.getParticipantId();
            }
        }
        return null;
    }
}
