package com.aldeto.callbridge;

import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.b_2;
import com.google.android.gms.games.o;
import com.google.android.gms.nearby.a.l;
import com.google.android.gms.nearby.a.m;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Card table screen for online and LAN play. It holds the callbacks for nearby connections,
 * discovery, payloads, realtime rooms and room messages, and maps remote peers onto the left, top
 * and right seats around the local bottom player.
 */
public class OnlineActivity extends AppCompatActivity  {
    ProgressBar progressBar;
    com.google.android.gms.games.multiplayer.realtime.f realtimeRoom;
    com.google.android.gms.games.multiplayer.realtime.e realtimeClient;
    protected String myParticipantId;
    LinearLayout tableLayout;
    RelativeLayout lobbyLayout;
    /**
     * A seat is identified by its message field, which holds the remote endpoint or participant
     * ID, and by count, its zero-based seat index.
     */
    PlaybackState leftSeat;
    PlaybackState rightPlayer;
    PlaybackState topPlayer;
    int gameState;
    int delayMs;
    float density;
    final int levelFive = 5;
    final int levelSix = 6;
    final int levelSeven = 7;
    private int[] codeUnits = new int[]{99, 111, 109, 46, 107, 97, 109, 97, 108, 46, 99, 97, 108, 108, 98, 114, 105, 100, 103, 101};
    int turnIndex = 0;
    final int kittyTimeout = 0;
    final int bidTimeout = 1;
    int roundNumber = 1;
    int turnNumber = 1;
    int roundScore = 0;
    int totalScore = 0;
    int winCount = 0;
    boolean bottomTimerRunning = false;
    boolean bidTimerRunning = false;
    boolean paused = false;
    int bidAmount = 2;
    int cardTwo = 3;
    int autoPlayLimit = 13;
    int cardFour = 0;
    int cardFive = 0;
    int bigKnockCount = 0;
    boolean bidAmount2 = false;
    boolean gameStarted = true;
    String myID = "";
    boolean hasBid = false;
    boolean hasJoined = false;
    boolean connectionIssue = false;
    boolean waitingMsg = false;
    final int suitZero = 0;
    final int suitOne = 1;
    final int suitTwo = 2;
    final int suitThree = 3;
    int countdownSeconds = 10;
    int maxScore = 100;
    int boardSize = 40;
    int animationDelay = 500;
    int timeUp = 0;
    /**
     * Inside the anonymous listeners `this` is the listener itself, so this alias is what gets
     * passed where an Activity is required.
     */
    final AppCompatActivity activity = this;
    final String debugTag = "GameDebug";
    final int inviteLimit = 1;
    final int actionDelay = 1;
    final int dealerSeat = 2;
    final int inviteCode = 3;
    int gameMode = 1;
    final int initialState = 1;
    final int roundState = 2;
    int connectionState = 1;
    int roomNumber = 100003;
    int banCount = 1;
    com.google.android.gms.auth.api.signin.c signInClient = null;
    GoogleSignInAccount signedInAccount = null;
    o gamesClient =  null;
    int connectionStatusProblemCount = 0;
    boolean gameOver = false;
    ArrayList<String> participantIds = new ArrayList<>();
    int minLanPlayers = 1;
    GameInfo gameInfo = new GameInfo();
    MatchSyncMessage deck = new MatchSyncMessage();
    String playerName = "You";
    int whichRound = 0;
    boolean isHost = false;
    boolean interstitialShown = false;
    public boolean isConnected = false;
    int bidWinner = 0;
    final int maxWaitRounds = 9003;
    int animationDuration = 300;
    final int maxWaitIndex = 4000;
    final int longTimeout = 10000;
    final int rankIndex0 = 0;
    final int rankIndex1 = 1;
    final int rankIndex2 = 2;
    final int rankIndex3 = 3;
    final int rankIndex4 = 4;
    final int rankIndex5 = 5;
    final int rankIndex6 = 6;
    final int rankIndex7 = 7;
    final int rankIndex8 = 8;
    final int rankIndex9 = 9;
    final int rankIndex10 = 10;
    final int rankIndex11 = 11;
    final int rankIndex12 = 12;
    final int actionCode1 = 1;
    final int actionCode2 = 2;
    final int actionCode3 = 3;
    final int actionCode4 = 4;
    final int actionCode5 = 5;
    final int actionCode6 = 6;
    final int noSuit = -1;
    final int stage0 = 0;
    final int stage1 = 1;
    final int stage2 = 2;
    final int stage3 = 3;
    final int stage4 = 4;
    final int stage5 = 5;
    final int stage6 = 6;
    final int stage7 = 7;
    final int stage8 = 8;
    final int stage9 = 9;
    final int stage10 = 10;
    final int stage11 = 11;
    final int stage12 = 12;
    final int stage13 = 13;
    final int stage14 = 14;
    final int stage15 = 15;
    final int stage16 = 16;
    int gameLength = 15;
    int dealState = 0;

    /**
     * Each hand holds up to 14 entries, one more than a quarter of the 52-card deck.
     */
    int[] bottomHand = new int[14];
    int[] rightHand = new int[14];
    int[] topHand = new int[14];
    int[] leftHand = new int[14];

    int[] deckCards = new int[52];
    /**
     * cardSeen has one slot more than deckCards, so an index of 52 is in range here but not in
     * deckCards.
     */
    int[] cardSeen = new int[53];
    int[] dealBuffer = new int[52];

    boolean isFirstRound = true;
    boolean gameFinished = true;

    private ArrayList<Card> allCardViews = new ArrayList<>();
    private ArrayList<Card> allCardViews2 = new ArrayList<>();
    private ArrayList<Card> cardsPileC = new ArrayList<>();
    private ArrayList<Card> bidCards = new ArrayList<>();
    private ArrayList<Card> bottomCardViews = new ArrayList<>();
    private ArrayList<Card> hand1 = new ArrayList<>();
    private ArrayList<Card> dealtCards = new ArrayList<>();
    private ArrayList<String> messageLog = new ArrayList<>();
    Random random = new Random();
    boolean isMoving = false;
    boolean gameOver2 = false;
    int autoPlay = 2;
    boolean turnReceived = false;
    int dealer = 1;
    boolean isDealing = false;
    boolean isFirstGame = true;
    final int phase1 = 1;
    final int phase2 = 2;
    final int phase3 = 3;
    final int phase4 = 4;
    final int phase5 = 5;
    final int phase6 = 6;
    final int phase7 = 7;
    final int phase8 = 8;
    final int phase9 = 9;
    Point screenSize = new Point();
    Point cardSize = new Point();
    Point cardSize2 = new Point();

    private com.google.android.gms.ads.reward.c rewardedAdListener = new com.google.android.gms.ads.reward.c() {
        @Override
        public void a() {
            Log.d(debugTag, "onRewarded Video Ad Loaded");
        }

        @Override
        public void b() {

        }

        @Override
        public void c() {

        }

        @Override
        public void d() {
            Log.d(debugTag, "onRewardedVideoAdClosed");
            if (!bottomTimerRunning) {
            }

        }

        @Override
        public void a(com.google.android.gms.ads.reward.a_2 reward) {
            // A granted reward sets bottomTimerRunning.
            bottomTimerRunning = true;
            Log.d(debugTag, "onRewarded");
        }

        @Override
        public void e() {

        }

        @Override
        public void a(int errorCode) {

        }

    };

    // Nearby connection lifecycle: tracks LAN peers joining and leaving
    com.google.android.gms.nearby.a.c advertisingOptions = new com.google.android.gms.nearby.a.c() {
        @Override
        public void a(String endpointId, com.google.android.gms.nearby.a.b connectionInfo) {
            com.google.android.gms.nearby.a_2.a(activity)
                    .a(endpointId, nearbyListener);
        }

        @Override
        public void a(String endpointId, com.google.android.gms.nearby.a.d resolution) {
            switch (resolution.a().e()) {

                case 0:
                    // The endpoint is added before the size test and duplicates are not checked,
                    // so a peer that reconnects counts twice. The test is ==, so the host starts
                    // the table only when the count first reaches minLanPlayers; with
                    // minLanPlayers = 1 the first peer starts it and later peers do not restart
                    // it.
                    participantIds.add(endpointId);

                    if (isHost) {
                        if (participantIds.size() == minLanPlayers) {
                            com.google.android.gms.nearby.a_2.a(activity).a();
                            lobbyLayout.setVisibility(RelativeLayout.GONE);
                            tableLayout.setVisibility(RelativeLayout.VISIBLE);
                            initiateLanGame();
                        }
                    } else {
                        com.google.android.gms.nearby.a_2.a(activity).b();

                    }

                    Log.d(debugTag, "allLanParticipantIDs:" + participantIds.size());
                    Log.d(debugTag, "successfully connected with " + endpointId);
                    break;
                case 8004:
                    Log.d(debugTag, "error connecting with " + endpointId);
                    break;
                case 8005:
                    Log.d(debugTag, "error Not Connected " + endpointId);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void a(String endpointId) {
            Log.d(debugTag, "Disconnected:" + endpointId);

            // Seats are matched by comparing the endpoint ID with each seat's message field. The
            // seat number passed on is fixed: left = 3, top = 2, right = 1. Only the first
            // matching seat is handled.
            if (isHost) {
                if (endpointId.equals(leftSeat.message)) {
                    Log.d(debugTag, "leftPlayer DisConnected:");
                    ((ImageView) findViewById(R.id.leftPlayerImage)).setImageResource(R.drawable.bot);
                    // The seat is marked paused before the delayed call is posted, so the takeover
                    // run always sees it paused.
                    leftSeat.isPaused = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playForRecentDisconnectedPlayer(3);
                        }
                    }, delayMs);
                } else if (endpointId.equals(topPlayer.message)) {
                    Log.d(debugTag, "topPlayer DisConnected:");
                    ((ImageView) findViewById(R.id.topPlayerImage)).setImageResource(R.drawable.bot);
                    topPlayer.isPaused = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playForRecentDisconnectedPlayer(2);
                        }
                    }, delayMs);
                } else if (endpointId.equals(rightPlayer.message)) {
                    Log.d(debugTag, "rightPlayer DisConnected:");
                    ((ImageView) findViewById(R.id.rightPlayerImage)).setImageResource(R.drawable.bot);
                    rightPlayer.isPaused = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playForRecentDisconnectedPlayer(1);
                        }
                    }, delayMs);
                }
            } else {

                ((ImageView) findViewById(R.id.leftPlayerImage)).setImageResource(R.drawable.bot);
                ((ImageView) findViewById(R.id.topPlayerImage)).setImageResource(R.drawable.bot);
                ((ImageView) findViewById(R.id.rightPlayerImage)).setImageResource(R.drawable.bot);
                leftSeat.isPaused = true;
                topPlayer.isPaused = true;
                rightPlayer.isPaused = true;

                if (endpointId.equals(leftSeat.message)) {
                    Log.d(debugTag, "leftPlayer DisConnected:");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playForRecentDisconnectedPlayer(3);
                        }
                    }, delayMs);
                } else if (endpointId.equals(topPlayer.message)) {
                    Log.d(debugTag, "topPlayer DisConnected:");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playForRecentDisconnectedPlayer(2);
                        }
                    }, delayMs);
                } else if (endpointId.equals(rightPlayer.message)) {
                    Log.d(debugTag, "rightPlayer DisConnected:");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playForRecentDisconnectedPlayer(1);
                        }
                    }, delayMs);
                }
            }
        }
    };

    // Discovery Call back
    com.google.android.gms.nearby.a.j discoveryCallback = new com.google.android.gms.nearby.a.j() {
        @Override
        public void a(String endpointId, com.google.android.gms.nearby.a.h info) {
            Log.d(debugTag, "end point found : " + endpointId);

            Log.d(debugTag, info.a());

            // A connection is requested as soon as an endpoint is found, under the fixed name
            // "Room1". The join message is shown only when connectionState is 2, and failures are
            // ignored.
            com.google.android.gms.nearby.a_2.a(activity).a("Room1", endpointId, advertisingOptions).a(new com.google.android.gms.b.d<Void>() {
                @Override
                public void a(Void aVoid) {

                    if (connectionState == 2) {
                        showJoinSuccess();
                    }

                }
            }).a(new com.google.android.gms.b.c() {
                @Override
                public void a(Exception e) {

                }
            });
        }

        @Override
        public void a(String endpointId) {

        }
    };

    l nearbyListener = new l() {
        @Override
        public void a(String endpointId, com.google.android.gms.nearby.a.k payload) {
            // Each payload replaces deck outright. The host relays it before handling it, so the
            // other clients get the same message even if local handling changes deck afterwards.
            deck = MatchSyncMessage.fromBytes(payload.c());
            if (isHost) {
                forwardMessage();
            }
            handleGameData();
        }

        @Override
        public void a(String endpointId, m update) {

        }


    };

    private com.google.android.gms.games.multiplayer.realtime.i realtimeListener = new com.google.android.gms.games.multiplayer.realtime.i() {
        @Override
        public void a(int statusCode, com.google.android.gms.games.multiplayer.realtime.e room) {

            realtimeClient = room;

            // If the activity was paused while the room was being created, it leaves the room and
            // cleans up here. Execution still continues into the status check below.
            if (paused) {

                if (gamesClient != null && realtimeClient != null && realtimeRoom != null) {
                    Log.d(debugTag, "onRoomCreated After exit ");

                    gamesClient.a(realtimeRoom, realtimeClient.c());
                    realtimeClient = null;
                }


                cleanUpGame();


            }

            if (statusCode != 0 || room == null) {
                Log.w(debugTag, "Error creating room: " + statusCode);
                Toast toast = Toast.makeText(getApplicationContext(), "Connection Error, Try Again", Toast.LENGTH_LONG);
                // The offset is 52 dp turned into pixels; for example, at density 2.0 the toast is
                // drawn 104 px above the center.
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, (int) (-52 * density));

                toast.show();
                // Ads are turned off in HomeActivity before this activity closes after a failed
                // room creation.
                HomeActivity.adShowAllowed = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 50);
            } else {
                Log.d(debugTag, "Room " + room.c() + " created.");
                
                // The private-table creator panel appears only for gameMode 3 when connectionState
                // is still 1.
                if (gameMode == 3) {
                    TextView roomCode = (TextView) findViewById(R.id.privateTableText1);
                    if (connectionState == 1) {
                        roomCode.setVisibility(View.INVISIBLE);
                        RelativeLayout creatorLayout = (RelativeLayout) findViewById(R.id.privateTableCreatorView);
                        creatorLayout.setVisibility(View.VISIBLE);
                    }

                }
            }
        }

        @Override
        public void a(int statusCode, String roomId) {
            Log.d(debugTag, "room left " + roomId);
        }

        @Override
        public void b(int statusCode, com.google.android.gms.games.multiplayer.realtime.e room) {
            realtimeClient = room;
            if (statusCode == 0 && room != null) {
                Log.d(debugTag, "Room " + room.c() + " joined.");

            } else {
                Log.w(debugTag, "Error joinning room: " + statusCode);
            }
        }


        @Override
        public void c(int statusCode, com.google.android.gms.games.multiplayer.realtime.e room) {
            realtimeClient = room;
            if (statusCode == 0 && room != null) {
                Log.d(debugTag, "Room " + room.c() + " connected.");

                showGameBoard();
                com.a.a.a_2.a("Online Game Start With Player No:" + String.valueOf(banCount));

                Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                // VibrationEffect exists only from API 26, so older devices use the long-duration
                // overload; both vibrate for 300 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(300L, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    v.vibrate(300L);
                }
                if (bidAmount2) {
                    showAlert("Attention", "Join Table Successful.", 0);
                }
            } else {
                Log.w(debugTag, "Error connecting room: " + statusCode);
                com.a.a.a_2.a("Error connecting room");
            }
        }
    };

    private com.google.android.gms.games.multiplayer.realtime.a_2 messageListener = new com.google.android.gms.games.multiplayer.realtime.a_2() {
        @Override
        public void a(com.google.android.gms.games.multiplayer.realtime.b message) {
            deck = MatchSyncMessage.fromBytes(message.a());

            // A player who left is now played by a bot
            if (deck.playerLeft) {
                // leftPlayerNumber is compared with count + 1, so count is a zero-based seat index
                // and the message carries a one-based player number. The three tests are separate
                // ifs, not else-ifs, so every seat with that number is paused.
                if (deck.leftPlayerNumber == (rightPlayer.count + 1)) {
                    rightPlayer.isPaused = true;
                }
                if (deck.leftPlayerNumber == (topPlayer.count + 1)) {
                    topPlayer.isPaused = true;
                }
                if (deck.leftPlayerNumber == (leftSeat.count + 1)) {
                    leftSeat.isPaused = true;
                }
            }
            handleTurnUpdate();
        }
    };

    private com.google.android.gms.games.multiplayer.realtime.g roomStatusListener = new com.google.android.gms.games.multiplayer.realtime.g() {
        @Override
        public void a(com.google.android.gms.games.multiplayer.realtime.e room) {
            Log.d(debugTag, "onRoomConnecting");
            realtimeClient = room;
        }

        @Override
        public void b(com.google.android.gms.games.multiplayer.realtime.e room) {
            Log.d(debugTag, "onRoomAutoMatching");
            realtimeClient = room;
        }

        @Override
        public void a(com.google.android.gms.games.multiplayer.realtime.e room, List<String> participantIdList) {
            realtimeClient = room;
        }

        @Override
        public void b(com.google.android.gms.games.multiplayer.realtime.e room, List<String> participantIdList) {
            realtimeClient = room;
        }

        @Override
        public void c(com.google.android.gms.games.multiplayer.realtime.e room, List<String> participantIdList) {
            Log.d(debugTag, "onPeerJoined");
            realtimeClient = room;
        }


        @Override
        public void d(com.google.android.gms.games.multiplayer.realtime.e room, List<String> participantIdList) {
            Log.d(debugTag, "onPeerLeft");
            realtimeClient = room;
            if (realtimeClient == null) {
                Log.d(debugTag, "onPeerLeft Room = null");
            } else {
                Log.d(debugTag, "onPeerLeft Participant No:" + realtimeClient.k().size());
                ArrayList<com.google.android.gms.games.multiplayer.c> participants = realtimeClient.b();
                // activeCount is used only for the log line below.
                int activeCount = 0;
                for (int index = 0; index < participants.size(); index++) {
                    if (participants.get(index).e()) {
                        activeCount++;
                    }
                }
                // Only in gameState 15 does a peer leaving make this device leave the room as
                // well. Both room references are cleared, so later callbacks see no room.
                if (gameState == 15) {
                    if (realtimeRoom != null && myParticipantId != null) {
                        gamesClient.a(realtimeRoom, myParticipantId);
                        realtimeClient = null;
                        realtimeRoom = null;
                    }
                    handlePlayerLeft(banCount);
                }
                Log.d(debugTag, "onPeerLeft Active Participant No:" + activeCount);
            }
        }


        @Override
        public void c(com.google.android.gms.games.multiplayer.realtime.e room) {
            realtimeClient = room;
            isConnected = true;
            // myParticipantId stays null until this asynchronous lookup returns. It reads
            // realtimeClient when the result arrives, not when the request is made.
            b_2.b(activity, signedInAccount).a().a(new com.google.android.gms.b.d<String>() {
                @Override
                public void a(String playerId) {
                    myParticipantId = realtimeClient.a(playerId);
                }
            });
        }

        @Override
        public void d(com.google.android.gms.games.multiplayer.realtime.e room) {
            Log.d(debugTag, "onDisconnectedFromRoom");
            realtimeClient = null;
            realtimeRoom = null;
            realtimeRoom = null;
        }

        @Override
        public void e(com.google.android.gms.games.multiplayer.realtime.e room, List<String> participantIdList) {
            realtimeClient = room;
            Log.d(debugTag, "onPeersConnected");
        }

        @Override
        public void f(com.google.android.gms.games.multiplayer.realtime.e room, List<String> participantIdList) {
            Log.d(debugTag, "onPeersDisConnected:");
            realtimeClient = room;
            // Each disconnected ID is matched to at most one seat, since continue skips the
            // remaining tests. The seat numbers follow the LAN mapping (left = 3, top = 2, right =
            // 1). The bot image is shown only in gameMode 3, and isPaused is not set on this path.
            for (String participantId : participantIdList) {
                Log.d(debugTag, "List:" + participantId);
                if (participantId.equals(leftSeat.message)) {
                    Log.d(debugTag, "leftPlayer DisConnected:");
                    if (gameMode == 3) {
                        ((ImageView) findViewById(R.id.leftPlayerImage)).setImageResource(R.drawable.bot);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playForRecentDisconnectedPlayer(3);
                        }
                    }, delayMs);
                    continue;
                }
                if (participantId.equals(topPlayer.message)) {
                    Log.d(debugTag, "topPlayer DisConnected:");
                    if (gameMode == 3) {
                        ((ImageView) findViewById(R.id.topPlayerImage)).setImageResource(R.drawable.bot);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playForRecentDisconnectedPlayer(2);
                        }
                    }, delayMs);
                    continue;
                }
                if (participantId.equals(rightPlayer.message)) {
                    Log.d(debugTag, "rightPlayer DisConnected:");
                    if (gameMode == 3) {
                        ((ImageView) findViewById(R.id.rightPlayerImage)).setImageResource(R.drawable.bot);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playForRecentDisconnectedPlayer(1);
                        }
                    }, delayMs);
                }
            }
        }

        @Override
        public void a(String participantId) {
            Log.d(debugTag, "onP2PConnected With:" + participantId);
        }

        @Override
        public void b(String participantId) {
            Log.d(debugTag, "onP2PDisconnected:" + participantId);
        }
    };

    private o.a_2 messageListener2 = new o.a_2() {
        @Override
        public void a(int statusCode, int tokenId, String recipientId) {

        }
    };

    final int levelFour = 4;
    final int levelThree = 3;
    final int levelTwo = 2;
    final int levelOne = 1;

}
