/*
 * Stand-in for Google Play Games' RoomConfig (com.google.android.gms.games.multiplayer.realtime.RoomConfig):
 * the callbacks of a room.
 */
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

/**
 * Carries a room's three callbacks, which are set once through the Builder and read back by the
 * multiplayer client; auto-match criteria and variant are accepted but not kept.
 */
public final class RoomConfig {
    private final RoomUpdateCallback roomUpdateCallback;
    private final RoomStatusUpdateCallback roomStatusUpdateCallback;
    private final OnRealTimeMessageReceivedListener onMessageReceivedListener;

    private RoomConfig(Builder builder) {
        this.roomUpdateCallback = builder.roomUpdateCallback;
        this.roomStatusUpdateCallback = builder.roomStatusUpdateCallback;
        this.onMessageReceivedListener = builder.onMessageReceivedListener;
    }

    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt("min_automatch_players", minAutoMatchPlayers);
        criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
        criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
        return criteria;
    }

    /** The callback may be null; such a room reports no created/connected/left events. */
    public static Builder builder(RoomUpdateCallback roomUpdateCallback) {
        return new Builder(roomUpdateCallback);
    }

    public RoomUpdateCallback getRoomUpdateCallback() {
        return roomUpdateCallback;
    }

    public RoomStatusUpdateCallback getRoomStatusUpdateCallback() {
        return roomStatusUpdateCallback;
    }

    public OnRealTimeMessageReceivedListener getOnMessageReceivedListener() {
        return onMessageReceivedListener;
    }

    public static final class Builder {
        private final RoomUpdateCallback roomUpdateCallback;
        private RoomStatusUpdateCallback roomStatusUpdateCallback;
        private OnRealTimeMessageReceivedListener onMessageReceivedListener;

        private Builder(RoomUpdateCallback roomUpdateCallback) {
            this.roomUpdateCallback = roomUpdateCallback;
        }

        public Builder setOnMessageReceivedListener(OnRealTimeMessageReceivedListener listener) {
            this.onMessageReceivedListener = listener;
            return this;
        }

        public Builder setRoomStatusUpdateCallback(RoomStatusUpdateCallback callback) {
            this.roomStatusUpdateCallback = callback;
            return this;
        }

        // A room on one machine needs no auto-match criteria or variant.
        public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
            return this;
        }

        /**
         * The variant is dropped too, unlike the real builder, which stores it in the config.
         */
        public Builder setVariant(int variant) {
            return this;
        }

        public RoomConfig build() {
            return new RoomConfig(this);
        }
    }
}
