/*
 * Stand-in for Google Play Games' RealTimeMultiplayerClient
 * (com.google.android.gms.games.RealTimeMultiplayerClient). There is no game server here: a
 * created room holds the local player and the one opponent auto-matching names, a participant who
 * never connects, so the game seats computer players and plays that seat itself. The room's
 * callbacks come one after another on the main thread, in the order the real service gives them:
 * onRoomCreated, onConnectedToRoom, onRoomConnected. A reliable message to a participant of a
 * joined room is accepted and goes nowhere; any other send or leave fails with the real status code.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.ParticipantEntity;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomEntity;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RealTimeMultiplayerClient {
    /** GamesCallbackStatusCodes.REAL_TIME_MESSAGE_SEND_FAILED. */
    private static final int REAL_TIME_MESSAGE_SEND_FAILED = 7001;
    /** GamesCallbackStatusCodes.REAL_TIME_ROOM_NOT_JOINED. */
    private static final int REAL_TIME_ROOM_NOT_JOINED = 7004;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Player player;
    private final Map<String, Room> rooms = new HashMap<>();
    private int nextTokenId = 1;

    RealTimeMultiplayerClient(Activity activity, GoogleSignInAccount account) {
        this.player = PlayerEntity.of(activity, account);
    }

    public interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }

    public Task<Void> create(final RoomConfig config) {
        final Room room = new RoomEntity(UUID.randomUUID().toString(), Arrays.asList(
                new ParticipantEntity("p_" + player.getPlayerId(), player, true),
                new ParticipantEntity("p_" + UUID.randomUUID(), new PlayerEntity("Player 2", "Player 2", null), false)));
        rooms.put(room.getRoomId(), room);
        final RoomUpdateCallback roomCallback = config.getRoomUpdateCallback();
        final RoomStatusUpdateCallback statusCallback = config.getRoomStatusUpdateCallback();
        // Each callback is posted when the one before has run, so work it posts comes first; a room
        // left meanwhile reports no more.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (roomCallback != null) {
                    roomCallback.onRoomCreated(0, room);
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!rooms.containsKey(room.getRoomId())) {
                            return;
                        }
                        if (statusCallback != null) {
                            statusCallback.onConnectedToRoom(room);
                        }
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                if (roomCallback != null && rooms.containsKey(room.getRoomId())) {
                                    roomCallback.onRoomConnected(0, room);
                                }
                            }
                        });
                    }
                });
            }
        });
        return done(null, 0);
    }

    public Task<Void> leave(RoomConfig config, final String roomId) {
        if (rooms.remove(roomId) == null) {
            return done(null, REAL_TIME_ROOM_NOT_JOINED);
        }
        final RoomUpdateCallback roomCallback = config.getRoomUpdateCallback();
        if (roomCallback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    roomCallback.onLeftRoom(0, roomId);
                }
            });
        }
        return done(null, 0);
    }

    /** The task gives the message's token id; the callback, if any, follows on the main thread. */
    public Task<Integer> sendReliableMessage(byte[] messageData, String roomId, final String recipientParticipantId,
                                             final ReliableMessageSentCallback callback) {
        Room room = rooms.get(roomId);
        final int status = room != null && room.getParticipantIds().contains(recipientParticipantId)
                ? 0 : REAL_TIME_MESSAGE_SEND_FAILED;
        final int tokenId = nextTokenId++;
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onRealTimeMessageSent(status, tokenId, recipientParticipantId);
                }
            });
        }
        return done(tokenId, status);
    }

    private static <T> Task<T> done(T result, int statusCode) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        if (statusCode == 0) {
            source.setResult(result);
        } else {
            source.setException(new ApiException(new Status(statusCode)));
        }
        return source.getTask();
    }
}
