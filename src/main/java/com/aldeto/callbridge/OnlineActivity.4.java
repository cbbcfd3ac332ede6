package com.aldeto.callbridge;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.RealTimeMultiplayerClient;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.Strategy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;

public class OnlineActivity extends AppCompatActivity {

    public static Activity activeActivity;

    ProgressBar leftTimerBar;

    com.google.android.gms.games.multiplayer.realtime.f realtimeClient;
    Room realtimeRoom;

    // for google play games service
    protected String localPlayerId;
    protected String myParticipantId;
    String photoUrl;
    String displayName;

    LinearLayout tableLayout;
    RelativeLayout lobbyLayout;
    RelativeLayout gameLayout;
    RelativeLayout blueToothContainer;
    RelativeLayout boardLayout;

    ImageView cardImage;
    AnimatorSet cardAnimator;
    TextView bluetoothText1, statusText;

    PlaybackState leftSeat, bottomSeat, rightPlayer, topPlayer;
    TextView bottomLabel, leftScoreLabel, chipsText, downPointText;

    BroadcastReceiver connectivityReceiver;

    final int minPlayers;
    int bigKnockCount;
    final int maxPlayers;
    final int botCount;
    int dealer;
    int firstPlaceCount;
    int roundCount;
    int gamesLost;
    int currentSeat2;
    boolean bottomTimerRunning;
    boolean isConnected2;
    boolean paused;
    int dealState;
    int cardFour;
    int cardFive;
    int cardTwo;
    int bidAmount;
    int autoPlayLimit;
    String lastMessage;
    final int maxRounds2;
    int animationStep;
    int gameMode;
    int connectionState;
    int roomNumber;
    int banCount;

    GoogleSignInClient signInClient;
    GoogleSignInAccount signedInAccount;
    RealTimeMultiplayerClient gamesClient;
    int autoMatchCriteria;

    boolean gameOver;
    ArrayList<String> participantIds;
    GameMessage gameSettings;
    MatchSyncMessage deck;
    String localName;
    int localParticipantIndex;
    boolean isHost;
    boolean hasJoined;
    int localSeat;
    int animationDuration;
    int adShowCount;

    int[] bottomHand;
    int[] rightHand;
    int[] topHand;
    int[] leftHand;

    private ArrayList<CardView> allCardViews2;
    private ArrayList<CardView> cardsPileC;
    private ArrayList<CardView> bidCards;
    private ArrayList<CardView> bottomCardViews;
    private ArrayList<CardView> hand1;

    ConnectionLifecycleCallback advertisingOptions;
    EndpointDiscoveryCallback discoveryCallback;
    private RealTimeMultiplayerClient.ReliableMessageSentCallback messageListener2;

    /**
     * Sends a bid value to every other player as gameState 11 in gameSettings, not in deck. When
     * gameOver is true (set by setGameMode(2)) it goes over Nearby to the participantIds
     * endpoints; otherwise it goes as a reliable message through the realtime room. Nothing is
     * sent while paused.
     */
    void broadcastToPlayers(int index, int value) {

        if (!paused) {
            //set player's informations
            gameSettings.senderIndex = bottomSeat.count;//my current number;
            gameSettings.valueUpdatedPlayerIndex = index;
            gameSettings.gameState = 11;
            gameSettings.bidedCallValue = value;


            if (paused) {// sender has paused the game
                //mark the sender has quit from game
                gameSettings.isSenderQuit = true;
            }


            if (gameOver) {
                for (int i = 0; i < participantIds.size(); i++) {
                    // participantIds holds Nearby endpoint ids, so the local entry is skipped by
                    // index, not by id.
                    if (i != localParticipantIndex) { // check not to send message to itself
                        Nearby.a(this)
                                .a(
                                        participantIds.get(i),
                                        Payload.a(gameSettings.toJsonBytes()));

                    }

                }

            } else {

                // The room's participant list includes this device, so the loop below skips it by
                // participant id.
                ArrayList<Participant> participants = realtimeRoom.b();

                for (final Participant participant : participants) {
                    if (!participant.i().equals(myParticipantId)) {


                        gamesClient.a(
                                gameSettings.toJsonBytes(),
                                realtimeRoom.c(),
                                participant.i(), messageListener2)
                                .a(new OnCompleteListener<Integer>() {
                                    @Override
                                    public void a(Task<Integer> task) {
                                        if (!task.b()) {
                                            showDataSendError();
                                        }
                                    }
                                })
                                .a(new OnFailureListener() {
                                    @Override
                                    public void a(Exception e) {
                                        Log.d("GameDebug", "Data Sent onFailure");
                                        showDataSendError();

                                    }
                                });
                    }
                }
            }
        }


    }


    /**
     * Same fields as sendGameStart, but this one always goes through the realtime room, whatever
     * gameOver is.
     */
    void sendGameStartData() {

        if (!paused) {
            //set player's informations
            deck.senderIndex = bottomSeat.count;//my current number;
            deck.valueUpdatedPlayerIndex = bottomSeat.count;
            deck.gameState = 12;
            deck.playerName = lastMessage;//send my name instead of message


            if (paused) {// sender has paused the game
                //mark the sender has quit from game
                deck.senderQuit = true;
            }


            ArrayList<Participant> participants = realtimeRoom.b();

            for (final Participant participant : participants) {
                if (!participant.i().equals(myParticipantId)) {


                    gamesClient.a(
                            deck.toBytes(),
                            realtimeRoom.c(),
                            participant.i(), messageListener2)
                            .a(new OnCompleteListener<Integer>() {
                                @Override
                                public void a(Task<Integer> task) {
                                    if (!task.b()) {
                                        showDataSendError();
                                    }
                                }
                            })
                            .a(new OnFailureListener() {
                                @Override
                                public void a(Exception e) {
                                    Log.d("GameDebug", "Data Sent onFailure");
                                    showDataSendError();

                                }
                            });
                }
            }
        }
    }

    /**
     * Writes all four hands into one flat table of 13 slots per seat: slot = seat * 13 + card. For
     * example seat 2, card 5 goes to index 31. Each loop's bound comes from a card view list, so
     * that list must never be longer than the hand array it reads.
     */
    void sendHandData() {
        if (!paused) {
            //set local player hand value to shared matcherSyncMsg Object
            for (int i = 0; i < bottomCardViews.size(); i++) {
                deck.playersCards[bottomSeat.count * 13 + i] = bottomHand[i];
            }

            for (int i = 0; i < bidCards.size(); i++) {
                deck.playersCards[rightPlayer.count * 13 + i] = rightHand[i];
            }

            for (int i = 0; i < cardsPileC.size(); i++) {
                deck.playersCards[topPlayer.count * 13 + i] = topHand[i];
            }

            for (int i = 0; i < hand1.size(); i++) {
                deck.playersCards[leftSeat.count * 13 + i] = leftHand[i];
            }

            //set player's informations
            deck.senderIndex = bottomSeat.count;
            deck.valueUpdatedPlayerIndex = bottomSeat.count;
            deck.gameState = 2;

            if (paused) {// sender has paused the game
                //mark the sender has quit from game
                deck.senderQuit = true;
            }

            if (gameOver) {

                // On Nearby, sendPlayerData overwrites senderIndex with localParticipantIndex, so
                // the sender is identified by list position there rather than by seat.
                sendPlayerData();

            } else {
                ArrayList<Participant> participants = realtimeRoom.b();

                for (final Participant participant : participants) {
                    if (participant != null) {
                        if (!participant.i().equals(myParticipantId)) {

                            gamesClient.a(
                                    deck.toBytes(),
                                    realtimeRoom.c(),
                                    participant.i(), messageListener2)
                                    .a(new OnCompleteListener<Integer>() {
                                        @Override
                                        public void a(Task<Integer> task) {
                                            if (!task.b()) {
                                                showDataSendError();
                                            }
                                        }
                                    })
                                    .a(new OnFailureListener() {
                                        @Override
                                        public void a(Exception e) {
                                            Log.d("GameDebug", "Data Sent onFailure");
                                            showDataSendError();

                                        }
                                    });

                        }
                    }

                }
            }


        }
    }

    /**
     * Advertises under the same service id string and Strategy constant that joinLanServer
     * discovers with. Nearby only matches an advertiser and a discoverer when both agree, so
     * change them together.
     */
    void createLanServer() {
        // Endpoint name shown to discoverers; the service id below is what they match on.
        String name = "Room1";
        Nearby.a(this)
                .a(name, "com.example.callbridge",
                        advertisingOptions,
                        new AdvertisingOptions(Strategy.a))
                .a(new OnSuccessListener<Void>() {
                    @Override
                    public void a(Void aVoid) {

                        Log.d("GameDebug", "successfully created lan server");
                        // Only the UI changes here; players are not added until a connection
                        // arrives.
                        showTableCreated();

                    }
                })
                .a(new OnFailureListener() {
                    @Override
                    public void a(Exception e) {
                        Log.d("GameDebug", "error creating lan server");

                    }
                });
    }


    void showTableCreated() {
        bluetoothText1.setText("Successfully table created");
        statusText.setText("Game will start when all players join the table.");
    }

    /**
     * The service id here must stay identical to the one passed in createLanServer.
     */
    void joinLanServer() {
        String name = "com.example.callbridge";
        Nearby.a(this)
                .a(
                        name,
                        discoveryCallback,
                        new DiscoveryOptions(Strategy.a))
                .a(new OnSuccessListener<Void>() {
                    @Override
                    public void a(Void aVoid) {
                        Log.d("GameDebug", "joinlanServer.onsuccess");
                    }
                })
                .a(new OnFailureListener() {
                    @Override
                    public void a(Exception e) {
                        Log.d("GameDebug", "joinLanServer.onfailure");

                    }
                });
    }

    void showJoinSuccess() {
        bluetoothText1.setText("Join table successful");
        statusText.setText("Game will start when all players join the table.");
    }


    /**
     * Runs only on the host, and only once: the host puts its own name at index 0, so it is always
     * participant 0 and takes seat 0 in assignSeats.
     */
    void initiateLanGame() {
        Log.d("GameDebug", "initiatelanGame");
        com.a.a.a_2.a("successfully Lan Game Started");

        if (isHost && !hasJoined) {
            lobbyLayout.setVisibility(View.GONE);
            tableLayout.setVisibility(View.VISIBLE);
            Log.d("GameDebug", "creator==true");

            localParticipantIndex = 0;

            participantIds.add(localParticipantIndex, localName);

            // Must run before startGameTable so clients receive the roster (gameState 0) and can
            // build their own seats.
            sendInitialPlayerData();

            startGameTable();
        }

    }

    /**
     * Builds the roster message. Sizes other than 2 to 4 send no player ids, only the count.
     */
    void sendInitialPlayerData() {

        deck.gameState = 0;

        if (participantIds.size() == 4) {
            deck.firstPlayerId = participantIds.get(0);
            deck.secondPlayerId = participantIds.get(1);
            deck.thirdPlayerId = participantIds.get(2);
            deck.forthPlayerId = participantIds.get(3);
        } else if (participantIds.size() == 3) {
            deck.firstPlayerId = participantIds.get(0);
            deck.secondPlayerId = participantIds.get(1);
            deck.thirdPlayerId = participantIds.get(2);
        } else if (participantIds.size() == 2) {
            deck.firstPlayerId = participantIds.get(0);
            deck.secondPlayerId = participantIds.get(1);
        }


        deck.gameState = 0;
        deck.bluetoothPlayerCount = participantIds.size();

        deck.senderIndex = localParticipantIndex;
        for (int i = 0; i < participantIds.size(); i++) {
            if (i != localParticipantIndex) { // check not to send message to itself
                // receiverIndex is reset before each send, and toBytes() is called inside the
                // loop, so each client receives its own position in the host's list.
                if (isHost) {

                    deck.receiverIndex = i;
                }
                Nearby.a(this)
                        .a(
                                participantIds.get(i),
                                Payload.a(deck.toBytes()));
            }
        }

    }

    void sendPlayerData() {

        deck.senderIndex = localParticipantIndex;
        for (int i = 0; i < participantIds.size(); i++) {
            if (i != localParticipantIndex) { // check not to send message to itself

                Nearby.a(this)
                        .a(
                                participantIds.get(i),
                                Payload.a(deck.toBytes()));
            }
        }

    }


    /**
     * Relays a received message to everyone except this device and its original sender, so nobody
     * gets its own message back. States 10 and 11 travel as gameSettings JSON, so they are copied
     * across before relaying; all other states are relayed as deck bytes.
     */
    void forwardMessage() {
        if (deck.gameState != 10 && deck.gameState != 11) {

            for (int i = 0; i < participantIds.size(); i++) {
                if (i != localParticipantIndex && i != deck.senderIndex) {

                    Nearby.a(this)
                            .a(
                                    participantIds.get(i),
                                    Payload.a(deck.toBytes()));
                }
            }

        } else {

            gameSettings.senderIndex = deck.senderIndex;
            gameSettings.receiverIndex = deck.receiverIndex;

            // Without this, players two hops away would not know whose value changed.
            gameSettings.valueUpdatedPlayerIndex = deck.valueUpdatedPlayerIndex; // needed so that any player get valueUpdatedPlayerIndex

            gameSettings.gameState = deck.gameState;

            gameSettings.playedCardValue = deck.playedCardValue;
            gameSettings.bidedCallValue = deck.bidedCallValue;


            for (int i = 0; i < participantIds.size(); i++) {
                if (i != localParticipantIndex && i != gameSettings.senderIndex) {

                    Nearby.a(this)
                            .a(
                                    participantIds.get(i),
                                    Payload.a(gameSettings.toJsonBytes()));
                }
            }


        }
    }

    void handleGameData() {

        if (deck == null) Log.d("GameDebug", "data null");

        // State 0 is the roster. It is applied only by a client that has not joined yet, so a
        // repeated roster is ignored.
        if (deck.gameState == 0) {
            lobbyLayout.setVisibility(View.GONE);
            tableLayout.setVisibility(View.VISIBLE);

            if (!isHost && !hasJoined) {// if i am not host and if i have not joined already
                // The received ids are appended after whatever entry the list already holds. They
                // line up with the host's indices only if exactly one entry (index 0) is present
                // first.
                if (deck.bluetoothPlayerCount == 4) {

                    participantIds.add(deck.secondPlayerId);
                    participantIds.add(deck.thirdPlayerId);
                    participantIds.add(deck.forthPlayerId);
                } else if (deck.bluetoothPlayerCount == 3) {
                    participantIds.add(deck.secondPlayerId);
                    participantIds.add(deck.thirdPlayerId);

                } else if (deck.bluetoothPlayerCount == 2) {
                    participantIds.add(deck.secondPlayerId);

                }


                // The host set this per recipient, so it is this device's position in the shared
                // list.
                localParticipantIndex = deck.receiverIndex;

                localName = participantIds.get(localParticipantIndex);
                hasJoined = true;

                startGameTable();
            }
        } else {

            handleTurnUpdate();
        }

    }

    /**
     * Seats must be assigned before sendGameStart, because it reads bottomSeat.count.
     */
    void startGameTable() {//clients and Server initiate game from this point

        lobbyLayout.setVisibility(View.GONE);
        tableLayout.setVisibility(View.VISIBLE);

        assignSeats();
        sendGameStart();// so that each device can see all users names

        for (int i = 0; i < allCardViews2.size(); i++) {
            allCardViews2.get(i).setVisibility(View.VISIBLE);
        }
        chipsText.setVisibility(View.VISIBLE);
        downPointText.setVisibility(View.VISIBLE);
        bottomLabel.setVisibility(View.VISIBLE);
        leftScoreLabel.setVisibility(View.VISIBLE);
        roundCount++;
        saveStats();
        adShowCount = 0;

        // prepareRound is deferred 50 ms on this thread's looper rather than called inline, so the
        // visibility changes above are queued first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                prepareRound();
            }
        }, 50);


    }


    /**
     * Seats rotate so the local player is always at the bottom. right = (own + 1) % 4, top = own +
     * 2, left = own + 3. For example, own seat 2 gives right 3, top 0, left 1. With two humans
     * they take seats 0 and 2 opposite each other and seats 1 and 3 are bots. With three humans,
     * seat 3 is a bot. isPlaying marks the seats that hold bots.
     */
    void assignSeats() {

        String firstName = "";
        String secondName = "";
        String thirdName = "";
        String forthName = "";

        if (participantIds.size() == 4) {
            firstName = participantIds.get(0);
            secondName = participantIds.get(1);
            thirdName = participantIds.get(2);
            forthName = participantIds.get(3);

        } else if (participantIds.size() == 3) {

            firstName = participantIds.get(0);
            secondName = participantIds.get(1);
            thirdName = participantIds.get(2);
            forthName = "Bot";

        } else if (participantIds.size() == 2) {

            firstName = participantIds.get(0);
            thirdName = participantIds.get(1);
            forthName = "Bot2";
            secondName = "Bot1";

        }


        // Matching is by name and the first match wins, so duplicate names all land in the earlier
        // seat. If no name matches, the seats keep their previous values.
        if (localName.equals(firstName)) {// if my name = Host name

            //update my information
            localSeat = 0;
            bottomSeat.count = 0;
            bottomSeat.message = firstName;
            bottomSeat.title = firstName;

            rightPlayer.count = 1;
            rightPlayer.message = secondName;
            rightPlayer.title = secondName;

            topPlayer.count = 2;
            topPlayer.message = thirdName;
            topPlayer.title = thirdName;

            leftSeat.count = 3;
            leftSeat.message = forthName;
            leftSeat.title = forthName;

            // Bots sit at seats 1 and 3, which from seat 0 are right and left.
            if (participantIds.size() == 2) {

                rightPlayer.isPlaying = true;
                leftSeat.isPlaying = true;
            } else if (participantIds.size() == 3) {
                // Seat 3 is the bot, which from seat 0 is on the left.
                leftSeat.isPlaying = true;

            }

        } else if (localName.equals(secondName)) {

            //update my information
            localSeat = 1;
            bottomSeat.count = 1;
            bottomSeat.message = secondName;
            bottomSeat.title = secondName;

            rightPlayer.count = 2;
            rightPlayer.message = thirdName;
            rightPlayer.title = thirdName;

            topPlayer.count = 3;
            topPlayer.message = forthName;
            topPlayer.title = forthName;

            leftSeat.count = 0;
            leftSeat.message = firstName;
            leftSeat.title = firstName;

            if (participantIds.size() == 2) {

                rightPlayer.isPlaying = true;
                leftSeat.isPlaying = true;
            } else if (participantIds.size() == 3) {
                topPlayer.isPlaying = true;

            }

        } else if (localName.equals(thirdName)) {

            //update my information
            localSeat = 2;
            bottomSeat.count = 2;
            bottomSeat.message = thirdName;
            bottomSeat.title = thirdName;

            rightPlayer.count = 3;
            rightPlayer.message = forthName;
            rightPlayer.title = forthName;

            topPlayer.count = 0;
            topPlayer.message = firstName;
            topPlayer.title = firstName;

            leftSeat.count = 1;
            leftSeat.message = secondName;
            leftSeat.title = secondName;

            if (participantIds.size() == 2) {

                leftSeat.isPlaying = true;
                rightPlayer.isPlaying = true;
            } else if (participantIds.size() == 3) {
                rightPlayer.isPlaying = true;

            }

        } else if (localName.equals(forthName)) {

            //update my information
            localSeat = 3;
            bottomSeat.count = 3;
            bottomSeat.message = forthName;
            bottomSeat.title = forthName;

            rightPlayer.count = 0;
            rightPlayer.message = firstName;
            rightPlayer.title = firstName;

            topPlayer.count = 1;
            topPlayer.message = secondName;
            topPlayer.title = secondName;

            leftSeat.count = 2;
            leftSeat.message = thirdName;
            leftSeat.title = thirdName;

            if (participantIds.size() == 2) {

                leftSeat.isPlaying = true;
                rightPlayer.isPlaying = true;
            } else if (participantIds.size() == 3) {
                bottomSeat.isPlaying = true;

            }
        }

        ((TextView) findViewById(R.id.leftPlayerName)).setText(leftSeat.message);
        ((TextView) findViewById(R.id.downPlayerName)).setText(bottomSeat.message);
        ((TextView) findViewById(R.id.rightPlayerName)).setText(rightPlayer.message);
        ((TextView) findViewById(R.id.topPlayerName)).setText(topPlayer.message);

        // Runs after the isPlaying flags are set, because it uses them to pick the bot images.
        loadPlayerImages();

    }

    /**
     * Only fills in the message. It is sent only on Nearby (gameOver true); the realtime path uses
     * sendGameStartData instead.
     */
    void sendGameStart() {
        //set player's informations
        deck.senderIndex = bottomSeat.count;//my current number;
        deck.valueUpdatedPlayerIndex = bottomSeat.count;
        deck.gameState = 12;
        deck.playerName = lastMessage;//send my name instead of message


        if (gameOver) {

            sendPlayerData();

        }

    }


    void savePlayerNames() {
        SharedPreferences sharedPreferences = getSharedPreferences("enter", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("leftPlayerName", leftSeat.title);
        editor.putString("topPlayerName", topPlayer.title);
        editor.putString("rightPlayerName", rightPlayer.title);
        editor.putString("userPlayerName", bottomSeat.title);
        // commit() writes synchronously on the calling thread and returns once the names are
        // stored.
        editor.commit();
    }

    /**
     * gameOver selects the transport: true sends over Nearby, false sends through the realtime
     * room. Mode 2 is the only value that turns it on; any value other than 1, 2 or 3 leaves it
     * unchanged.
     */
    void setGameMode(int currentMode) {
        if (currentMode == 1) {
            gameOver = false;

        } else if (currentMode == 2) {
            gameOver = true;

        } else if (currentMode == 3) {
            gameOver = false;
        }
    }


    void showPendingJoin() {
        // Deferred 10 ms on this thread's looper rather than run inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // gameMode picks which panel is shown; connectionState 2 adds the "joining" text.
                if (gameMode == 1) {
                    gameLayout.setVisibility(View.VISIBLE);
                } else if (gameMode == 2) {
                    if (connectionState == 2) {
                        bluetoothText1.setText("Joining bluetooth table...");
                    }
                    blueToothContainer.setVisibility(View.VISIBLE);
                }
                if (gameMode == 3) {
                    boardLayout.setVisibility(View.VISIBLE);
                    if (connectionState == 2) {
                        ((TextView) findViewById(R.id.privateTableText1)).setText("Joining private table...");
                    }
                }

                lobbyLayout.setVisibility(View.VISIBLE);
                tableLayout.setVisibility(View.INVISIBLE);

                showWaitingView();
            }
        }, 10);

    }

    /**
     * REVERSE with INFINITE repeats scales 1 to 1.3 and back forever. The set's 1000 ms applies to
     * each child, so one full pulse takes 2 s. The animation is started here and never stopped in
     * this method.
     */
    void startSpinnerAnimation() {
        // pulse the waiting image
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(cardImage,
                "scaleX", 1f, 1.3f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(cardImage,
                "scaleY", 1f, 1.3f);

        scaleDownX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDownY.setRepeatCount(ObjectAnimator.INFINITE);

        scaleDownX.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDownY.setRepeatMode(ObjectAnimator.REVERSE);

        cardAnimator = new AnimatorSet();
        cardAnimator.setDuration(1000);
        cardAnimator.play(scaleDownX).with(scaleDownY);

        cardAnimator.start();
    }


    void showWaitingView() {

        lobbyLayout.setVisibility(View.VISIBLE);
        tableLayout.setVisibility(View.INVISIBLE);

        lobbyLayout.animate().alpha(1f).setDuration(animationDuration);

    }


    public void backBtnClicked(View view) {
        Intent intent=new Intent(OnlineActivity.this,ExitActivity.class);
        startActivityForResult(intent,5);
    }

    public void tableNoShareClicked(View view) {
        // The room number shared here is what onSignedIn reads in mode 3, so joiners who enter it
        // derive the same player setting.
        String shareBody = "Let's play CallBridge in my private room. Room number: "+ String.valueOf(roomNumber)+". Download Link: http://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "\n\n");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Title"));
    }


    void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // 9003 is the request code for the sign-in result; other codes are ignored here.
        if (requestCode == 9003) {
            GoogleSignInResult result = Auth.GoogleSignInApi.a(data);

            if (result.c()) {
                Log.d("GameDebug", "successfully signed in");
                com.a.a.a_2.a("successfully signed in to Google Play Service");

                signedInAccount = result.a();

                onSignedIn();

            } else {

                String message = result.b().a();
                Log.d("GameDebug", "sc: " + result.b().e());

                // Falls back to a fixed text when the status carries no message.
                if (message == null || message.isEmpty()) {
                    message = "there was an issue with sign in. please try again later";
                }

                Log.d("GameDebug", message);

                com.a.a.a_2.a("signed in Failed  to Google Play Service Activity Result");

                // The error is shown 500 ms later, not immediately. showSignInError also finishes
                // the activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSignInError();
                    }
                }, 500);


            }


        }


    }

    private void signIn() {
        // When the package name differs from buildPackageName(), sign-in is skipped silently, with
        // no callback or error.
        if (getPackageName().equals(buildPackageName())) {
            signInClient.b().a(this, new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void a(Task<GoogleSignInAccount> task) {

                    if (task.b()) {
                        Log.d("GameDebug", "successfully signed in");
                        com.a.a.a_2.a("successfully signed in to Google Play Service");

                        signedInAccount = task.c();
                        onSignedIn();
                    } else {

                        Log.d("GameDebug", "signed Failed");
                        handleSignInFailure((com.google.android.gms.common.api.b) task.d());
                        Log.d("GameDebug", "signed Failed" + task.d());
                        com.a.a.a_2.a("signed in Failed  to Google Play Service");
                    }


                }
            });
        }


    }

    void showSignInError() {

        showAlert("Sign in error !", "Google Play Service sign in failed. Please try again.", 0);
        finish();

    }

    private void onSignedIn() {
        // The same package check as signIn; when it fails nothing below runs.
        if (getPackageName().equals(buildPackageName())) {

            if (gameMode == 1) {
                startSpinnerAnimation();

            }

            gamesClient = Games.a(this, signedInAccount);

            // The player lookup completes asynchronously. localPlayerId, displayName and photoUrl
            // stay unset until it succeeds, and the createRoom calls below do not wait for it.
            Games.b(this, signedInAccount).b()
                    .a(new OnSuccessListener<Player>() {
                        @Override
                        public void a(Player player) {
                            localPlayerId = player.c();
                            displayName = player.b();
                            Uri mediaUri = player.g();
                            photoUrl = mediaUri.toString();

                        }
                    });


            // Mode 1 passes banCount as it already stands. Mode 3 derives it from the room number
            // first.
            if (gameMode == 1) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createRoom(banCount);
                    }
                }, 500);

            } else if (gameMode == 3) {

                autoMatchCriteria = roomNumber;

                // Takes the last digit of the room number, capped at 3. For example, 4821 gives 1
                // and 4827 gives 7, which is capped to 3.
                banCount = roomNumber % 10;
                if (banCount > 3) banCount = 3;

                Log.d("GameDebug", "noOfPlayer:" + banCount);


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createRoom(banCount);
                    }
                }, 500);

            }
        }

    }

    /**
     * The bottom seat gets no image here. Bot drawables are set after the remote images, so a seat
     * marked isPlaying always ends up showing the bot image.
     */
    void loadPlayerImages() {

        if (leftSeat.mediaUri != null) {
            ImageManager.a(this).a((ImageView) findViewById(R.id.leftPlayerImage),
                    leftSeat.mediaUri);
        }
        if (topPlayer.mediaUri != null) {
            ImageManager.a(this).a((ImageView) findViewById(R.id.topPlayerImage),
                    topPlayer.mediaUri);
        }
        if (rightPlayer.mediaUri != null) {
            ImageManager.a(this).a((ImageView) findViewById(R.id.rightPlayerImage),
                    rightPlayer.mediaUri);
        }

        if (leftSeat.isPlaying) {

            ((ImageView) findViewById(R.id.leftPlayerImage))
                    .setImageResource(R.drawable.bot);
        }
        if (topPlayer.isPlaying) {

            ((ImageView) findViewById(R.id.topPlayerImage))
                    .setImageResource(R.drawable.bot);
        }
        if (rightPlayer.isPlaying) {

            ((ImageView) findViewById(R.id.rightPlayerImage))
                    .setImageResource(R.drawable.bot);
        }


    }


}
