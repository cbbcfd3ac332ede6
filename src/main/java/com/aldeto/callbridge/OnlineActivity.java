package com.aldeto.callbridge;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.RealTimeMultiplayerClient;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.OnRealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.ConnectionInfo;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionResolution;
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;
import com.google.android.gms.nearby.connection.Strategy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * This activity holds the state for an online card game: seats, bids, dealt cards, timers and
 * on-screen positions.
 * <p>
 * Card table screen for online and LAN play. It holds the callbacks for nearby connections,
 * discovery, payloads, realtime rooms and room messages, and maps remote peers onto the left, top
 * and right seats around the local bottom player.
 * <p>
 * Four-seat card table: deals 13 cards per seat, reveals the bottom hand, then runs turns in
 * rounds of four plays driven by gameState and posted delays.
 * <p>
 * Cards are numbered 1–52, 13 per suit, and a suit 4 card played off-suit is tracked apart from
 * the led suit. Hands are int[14] arrays in which 0 marks a played slot. Seats have count 0–3 and
 * bid on turn count+1.
 * <p>
 * This holds the state that pickCard keeps between calls: the trick's card to beat, the highest
 * 40-52 card played into another band, and the cards marked as seen.
 */
public class OnlineActivity extends AppCompatActivity {
    /**
     * This field is static, so every instance of this class shares one reference. The last
     * assignment wins, and the reference stays set until it is overwritten, even after that
     * activity is destroyed.
     */
    public static Activity activeActivity;
    ImageView avatarImage;
    ProgressBar rightPlayerProgress;
    ProgressBar topPlayerProgress;
    ProgressBar bottomPlayerProgress;
    /**
     * The auto close timer of the call activity
     */
    CountDownTimer turnTimer;
    RoomConfig realtimeRoom;
    Room realtimeClient;
    protected String myParticipantId;
    // for google play games service
    protected String localPlayerId;
    String displayName;
    String photoUrl;
    CountDownTimer newBidTimer;
    ImageView highlightImage;
    LinearLayout adContainer;
    RelativeLayout blueToothContainer;
    RelativeLayout gameLayout;
    RelativeLayout lobbyLayout;
    RelativeLayout mainLayout;
    ImageView animatedImage;
    AnimatorSet animatorSet;
    TextView statusText;
    TextView messageText;
    PlaybackState firstSeat;
    PlaybackState secondSeat;
    PlaybackState thirdSeat;
    PlaybackState fourthSeat;
    /**
     * Layout sizes and positions default to 0 until they are assigned. Integer division by
     * cardWidth or cardHeight before then throws ArithmeticException.
     */
    int screenWidth;
    int screenHeight;
    int cardWidth;
    int cardHeight;
    int leftX;
    int leftY;
    int rightX;
    int rightY;
    int topX;
    int topY;
    int bottomX;
    int bottomY;
    int otherX;
    int otherY;
    int dealerBottomX;
    int dealerBottomY;
    int dealerRightX;
    int dealerRightY;
    int dealerOtherX;
    int dealerOtherY;
    int dealerLeftX;
    int dealerLeftY;
    int leftEndX;
    int leftEndY;
    int rightEndX;
    int rightEndY;
    int topEndX;
    int topEndY;
    int bottomEndX;
    int bottomEndY;
    int bottomEndXRot;
    int bottomEndYRot;
    int rightEndXRot;
    int rightEndYRot;
    int topEndXRot;
    int topEndYRot;
    int eastPileX;
    int eastPileY;
    int rotSeat0;
    int rotSeat1;
    int rotSeat2;
    int rotSeat3;
    int cardsLeft;
    int cardsDealt;
    int rotSeat4;
    int roundCount;
    int tmrLeft;
    int tmrRight;
    int tmrTop;
    int tmrBottom;
    /**
     * The call suggested to the local player
     */
    int currentTurn;
    /**
     * The highest suit 4 card played in the current trick, 0 if none
     */
    /**
     * This is the highest 40-52 card that calls 2 and 3 have played into a trick of another band.
     * A 40-52 card is played there only if it is above this value. Call 4 compares against it but
     * never raises it, and nothing in this method resets it.
     */
    int dealerIndex;
    int firstPlaceCount;
    int secondPlaceCount;
    int thirdPlaceCount;
    int fourthPlaceCount;
    /**
     * The local player's bid
     */
    int betAmount;
    /**
     * The player whose turn it is to bid
     */
    int biddingTurn;
    int bidA;
    InterstitialAd interstitialAd;
    ImageButton leftButton;
    ImageButton rateButton;
    ImageButton moreAppButton;
    ImageButton newGameButton2;
    ImageButton newGameButton;
    RelativeLayout overlayLayout;
    LinearLayout bannerLayout;
    RelativeLayout gameLayout2;
    RelativeLayout waitingLayout;
    int leadCardIndex;
    int frameDelay;
    int animationSteps;
    int animationIndex;
    int remaining1;
    int remaining4;
    /**
     * Floats default to 0.0f, so a size multiplied by density or cardScale before assignment comes
     * out as 0.
     */
    float density;
    int bidB;
    /**
     * The number of bids placed so far
     */
    int callCount;
    boolean callHintOn;
    CardView selectedCard;
    /**
     * The left player's bid text
     */
    TextView chipsText;
    /**
     * The top player's bid text
     */
    TextView leftScoreLabel;
    /**
     * The local player's bid text
     */
    TextView downPointText;
    /**
     * The right player's bid text
     */
    TextView bottomLabel;
    ImageButton settingsButton;
    ImageButton helpButton;
    boolean adPending;
    float cardScale;
    int shownCount;
    int cardIndex;
    int jokerCount;
    private RewardedVideoAd rewardAd;
    BroadcastReceiver networkReceiver;
    int activeState;
    int remaining5;
    int cardsPlayedCount;
    int gesturePhase;
    int nikolWinnerSeat;
    boolean adsLoaded;
    boolean soundEnabled;
    int adShowCount;
    int adHeight;
    int maxTurns;
    /**
     * The position of the current player in the trick
     */
    int bestScore;
    int currentSeat;
    boolean penaltyActive;
    /**
     * This tracks if auto close progress bar is running
     */
    boolean autoCloseRunning;
    int timeoutSeconds;
    int leftBidCard;
    /**
     * Set to 7 in advanceTurn once all four bids are in.
     */
    int gameState;
    int gamesLost;
    int delayMs;
    int gamesWon;
    int turnTimerValue;
    int localSeat;
    int stateVal1;
    GameMessage gameSettings = new GameMessage();
    MatchSyncMessage matchSyncMessage;
    String lastMessage;
    int stateVal2;
    boolean gameInitialized;
    public boolean signedIn;
    int stateVal3;
    int hands;
    int otherCardsY;
    int levelScore;
    /**
     * Array fields have no initializer, so they stay null until assigned. Indexing them earlier
     * throws NullPointerException.
     */
    int[] seatOrder;
    int[] levelMaxCards;
    int[] rankTable;
    int[] bidRankOrder;
    int[] seatHighlights;
    int[] takeAnimationSeats;
    int[] dealOrder;
    boolean leftPlayerTimerRunning;
    boolean joinAsSpectator;
    boolean roundStarted;
    int roomCode;
    boolean showHints;
    boolean resultShown;
    Point centerPoint;
    private RewardedVideoAdListener rewardListener;
    ConnectionLifecycleCallback nearbyClient;
    private RealTimeMultiplayerClient.ReliableMessageSentCallback gamesListener;
    ProgressBar progressBar;
    LinearLayout tableLayout;
    /**
     * This is the left player
     */
    /**
     * A seat is identified by its message field, which holds the remote endpoint or participant
     * ID, and by count, its zero-based seat index.
     */
    PlaybackState leftSeat;
    /**
     * This is the right player
     */
    PlaybackState rightPlayer;
    /**
     * This is the top player
     */
    PlaybackState topPlayer;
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
    /**
     * This boolean tracks if bid timer is running
     */
    boolean bidTimerRunning = false;
    /**
     * This is used to indicate if the game is paused
     */
    boolean paused = false;
    int bidAmount = 2;
    int cardTwo = 3;
    int autoPlayLimit = 13;
    int cardFour = 0;
    int cardFive = 0;
    int bigKnockCount = 0;
    boolean showJoinAlert = false;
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
     * Once this final reference is assigned during construction, it cannot be pointed at another
     * activity.
     */
    /**
     * Activity instance
     */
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
    /**
     * Mode 2 runs no bid or auto-close timers, ignores autoPlay for the local bid, and shows an
     * interstitial after the call screen opens.
     */
    int gameMode = 1;
    final int initialState = 1;
    final int roundState = 2;
    int connectionState = 1;
    int roomNumber = 100003;
    int banCount = 1;
    GoogleSignInClient signInClient = null;
    /**
     * Signed in account
     */
    GoogleSignInAccount signedInAccount = null;
    RealTimeMultiplayerClient gamesClient =  null;
    int connectionStatusProblemCount = 0;
    boolean gameOver = false;
    ArrayList<String> participantIds = new ArrayList<>();
    int minLanPlayers = 1;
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
     * Cards sit in slots 0..12; pickCard also reads slot 13, which stays 0. A played card's slot
     * is set to 0, the empty marker.
     */
    /**
     * Each hand holds 13 card values, and slots 0..3 come from the window draws in dealHands.
     */

    /**
     * Each hand holds up to 14 entries, one more than a quarter of the 52-card deck.
     */
    int[] bottomHand = new int[14];
    int[] rightHand = new int[14];
    int[] topHand = new int[14];
    int[] leftHand = new int[14];
    /**
     * Holds card values 1..52; its live length falls by one with each draw in dealHands.
     */

    int[] deckCards = new int[52];
    /**
     * The array index represents the card number and the value whether the card has been played or seen so far
     */
    /**
     * This is indexed directly by card number 1-52, so it must hold at least 53 entries. Every
     * card this method removes is set to 1 here. The checks for cards in hand read neighbours up
     * to two above a card (for example 24 reads 25 and 26), so the highest index read is 52.
     */
    /**
     * cardSeen has one slot more than deckCards, so an index of 52 is in range here but not in
     * deckCards.
     */
    int[] cardSeen = new int[53];
    int[] dealBuffer = new int[52];

    boolean isFirstRound = true;
    boolean gameFinished = true;

    private ArrayList<CardView> allCardViews = new ArrayList<>();
    private ArrayList<CardView> allCardViews2 = new ArrayList<>();
    /**
     * These card lists also start as null and must be allocated before anything is added. They are
     * private, so only this class reaches them directly.
     */
    private ArrayList<CardView> cardsPileC = new ArrayList<>();
    private ArrayList<CardView> rightCards = new ArrayList<>();
    private ArrayList<CardView> bottomCardViews = new ArrayList<>();
    private ArrayList<CardView> leftCards = new ArrayList<>();
    private ArrayList<CardView> tableCards = new ArrayList<>();
    private ArrayList<String> resultList = new ArrayList<>();
    Random random = new Random();
    boolean isMoving = false;
    boolean gameOver2 = false;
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
    /**
     * Point fields are null until created. Read x or y only after they are set.
     */
    Point screenSize = new Point();
    Point cardSize = new Point();
    Point cardSize2 = new Point();

    private RewardedVideoAdListener rewardedAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            Log.d(debugTag, "onRewarded Video Ad Loaded");
        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoStarted() {

        }

        @Override
        public void onRewardedVideoAdClosed() {
            Log.d(debugTag, "onRewardedVideoAdClosed");
            if (!bottomTimerRunning) {
            }

        }

        @Override
        public void onRewarded(RewardItem reward) {
            // A granted reward sets bottomTimerRunning.
            bottomTimerRunning = true;
            Log.d(debugTag, "onRewarded");
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {

        }

    };

    // Nearby connection lifecycle: tracks LAN peers joining and leaving
    ConnectionLifecycleCallback advertisingOptions = new ConnectionLifecycleCallback() {
        @Override
        public void onConnectionInitiated(String endpointId, ConnectionInfo connectionInfo) {
            Nearby.getConnectionsClient(activity)
                    .acceptConnection(endpointId, nearbyListener);
        }

        @Override
        public void onConnectionResult(String endpointId, ConnectionResolution resolution) {
            switch (resolution.getStatus().getStatusCode()) {

                case 0:
                    // The endpoint is added before the size test and duplicates are not checked,
                    // so a peer that reconnects counts twice. The test is ==, so the host starts
                    // the table only when the count first reaches minLanPlayers; with
                    // minLanPlayers = 1 the first peer starts it and later peers do not restart
                    // it.
                    participantIds.add(endpointId);

                    if (isHost) {
                        if (participantIds.size() == minLanPlayers) {
                            Nearby.getConnectionsClient(activity).stopAdvertising();
                            lobbyLayout.setVisibility(RelativeLayout.GONE);
                            tableLayout.setVisibility(RelativeLayout.VISIBLE);
                            initiateLanGame();
                        }
                    } else {
                        Nearby.getConnectionsClient(activity).stopDiscovery();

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
        public void onDisconnected(String endpointId) {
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
    EndpointDiscoveryCallback discoveryCallback = new EndpointDiscoveryCallback() {
        @Override
        public void onEndpointFound(String endpointId, DiscoveredEndpointInfo info) {
            Log.d(debugTag, "end point found : " + endpointId);

            Log.d(debugTag, info.getServiceId());

            // A connection is requested as soon as an endpoint is found, under the fixed name
            // "Room1". The join message is shown only when connectionState is 2, and failures are
            // ignored.
            Nearby.getConnectionsClient(activity).requestConnection("Room1", endpointId, advertisingOptions).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                    if (connectionState == 2) {
                        showJoinSuccess();
                    }

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                }
            });
        }

        @Override
        public void onEndpointLost(String endpointId) {

        }
    };

    PayloadCallback nearbyListener = new PayloadCallback() {
        @Override
        public void onPayloadReceived(String endpointId, Payload payload) {
            // Each payload replaces deck outright. The host relays it before handling it, so the
            // other clients get the same message even if local handling changes deck afterwards.
            deck = MatchSyncMessage.fromBytes(payload.asBytes());
            if (isHost) {
                forwardMessage();
            }
            handleGameData();
        }

        @Override
        public void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update) {

        }


    };

    private RoomUpdateCallback realtimeListener = new RoomUpdateCallback() {
        @Override
        public void onRoomCreated(int statusCode, Room room) {

            realtimeClient = room;

            // If the activity was paused while the room was being created, it leaves the room and
            // cleans up here. Execution still continues into the status check below.
            if (paused) {

                if (gamesClient != null && realtimeClient != null && realtimeRoom != null) {
                    Log.d(debugTag, "onRoomCreated After exit ");

                    gamesClient.leave(realtimeRoom, realtimeClient.getRoomId());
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
                Log.d(debugTag, "Room " + room.getRoomId() + " created.");
                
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
        public void onLeftRoom(int statusCode, String roomId) {
            Log.d(debugTag, "room left " + roomId);
        }

        @Override
        public void onJoinedRoom(int statusCode, Room room) {
            realtimeClient = room;
            if (statusCode == 0 && room != null) {
                Log.d(debugTag, "Room " + room.getRoomId() + " joined.");

            } else {
                Log.w(debugTag, "Error joinning room: " + statusCode);
            }
        }


        @Override
        public void onRoomConnected(int statusCode, Room room) {
            realtimeClient = room;
            if (statusCode == 0 && room != null) {
                Log.d(debugTag, "Room " + room.getRoomId() + " connected.");

                showGameBoard();
                FlurryAgent.logEvent("Online Game Start With Player No:" + String.valueOf(banCount));

                Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                // VibrationEffect exists only from API 26, so older devices use the long-duration
                // overload; both vibrate for 300 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(300L, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    v.vibrate(300L);
                }
                if (showJoinAlert) {
                    showAlert("Attention", "Join Table Successful.", 0);
                }
            } else {
                Log.w(debugTag, "Error connecting room: " + statusCode);
                FlurryAgent.logEvent("Error connecting room");
            }
        }
    };

    private OnRealTimeMessageReceivedListener messageListener = new OnRealTimeMessageReceivedListener() {
        @Override
        public void onRealTimeMessageReceived(RealTimeMessage message) {
            deck = MatchSyncMessage.fromBytes(message.getMessageData());

            // A player who left is now played by a bot
            if (deck.senderQuit) {
                // The quitting sender's number, senderIndex + 1, is compared with count + 1, so both
                // sides are one-based player numbers. The three tests are separate
                // ifs, not else-ifs, so every seat with that number is paused.
                if ((deck.senderIndex + 1) == (rightPlayer.count + 1)) {
                    rightPlayer.isPaused = true;
                }
                if ((deck.senderIndex + 1) == (topPlayer.count + 1)) {
                    topPlayer.isPaused = true;
                }
                if ((deck.senderIndex + 1) == (leftSeat.count + 1)) {
                    leftSeat.isPaused = true;
                }
            }
            handleTurnUpdate();
        }
    };

    private RoomStatusUpdateCallback roomStatusListener = new RoomStatusUpdateCallback() {
        @Override
        public void onRoomConnecting(Room room) {
            Log.d(debugTag, "onRoomConnecting");
            realtimeClient = room;
        }

        @Override
        public void onRoomAutoMatching(Room room) {
            Log.d(debugTag, "onRoomAutoMatching");
            realtimeClient = room;
        }

        @Override
        public void onPeerInvitedToRoom(Room room, List<String> participantIdList) {
            realtimeClient = room;
        }

        @Override
        public void onPeerDeclined(Room room, List<String> participantIdList) {
            realtimeClient = room;
        }

        @Override
        public void onPeerJoined(Room room, List<String> participantIdList) {
            Log.d(debugTag, "onPeerJoined");
            realtimeClient = room;
        }


        @Override
        public void onPeerLeft(Room room, List<String> participantIdList) {
            Log.d(debugTag, "onPeerLeft");
            realtimeClient = room;
            if (realtimeClient == null) {
                Log.d(debugTag, "onPeerLeft Room = null");
            } else {
                Log.d(debugTag, "onPeerLeft Participant No:" + realtimeClient.getParticipantIds().size());
                ArrayList<Participant> participants = realtimeClient.getParticipants();
                // activeCount is used only for the log line below.
                int activeCount = 0;
                for (int index = 0; index < participants.size(); index++) {
                    if (participants.get(index).isConnectedToRoom()) {
                        activeCount++;
                    }
                }
                // Only in gameState 15 does a peer leaving make this device leave the room as
                // well. Both room references are cleared, so later callbacks see no room.
                if (gameState == 15) {
                    if (realtimeRoom != null && myParticipantId != null) {
                        gamesClient.leave(realtimeRoom, realtimeClient.getRoomId());
                        realtimeClient = null;
                        realtimeRoom = null;
                    }
                    handlePlayerLeft(banCount);
                }
                Log.d(debugTag, "onPeerLeft Active Participant No:" + activeCount);
            }
        }


        @Override
        public void onConnectedToRoom(Room room) {
            realtimeClient = room;
            isConnected = true;
            // myParticipantId stays null until this asynchronous lookup returns. It reads
            // realtimeClient when the result arrives, not when the request is made.
            Games.getPlayersClient(activity, signedInAccount).getCurrentPlayerId().addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String playerId) {
                    myParticipantId = realtimeClient.getParticipantId(playerId);
                }
            });
        }

        @Override
        public void onDisconnectedFromRoom(Room room) {
            Log.d(debugTag, "onDisconnectedFromRoom");
            realtimeClient = null;
            realtimeRoom = null;
            myParticipantId = null;
        }

        @Override
        public void onPeersConnected(Room room, List<String> participantIdList) {
            realtimeClient = room;
            Log.d(debugTag, "onPeersConnected");
        }

        @Override
        public void onPeersDisconnected(Room room, List<String> participantIdList) {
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
        public void onP2PConnected(String participantId) {
            Log.d(debugTag, "onP2PConnected With:" + participantId);
        }

        @Override
        public void onP2PDisconnected(String participantId) {
            Log.d(debugTag, "onP2PDisconnected:" + participantId);
        }
    };

    private RealTimeMultiplayerClient.ReliableMessageSentCallback messageListener2 = new RealTimeMultiplayerClient.ReliableMessageSentCallback() {
        @Override
        public void onRealTimeMessageSent(int statusCode, int tokenId, String recipientId) {

        }
    };

    final int levelFour = 4;
    final int levelThree = 3;
    final int levelTwo = 2;
    final int levelOne = 1;
    CountDownTimer countDownTimer;
    RelativeLayout boardLayout;
    ImageView cardImage;
    TextView bluetoothText1;
    /**
     * This is the local player
     */
    PlaybackState bottomSeat;
    /**
     * The bid value of the right player
     */
    int rightPlayerBid;
    /**
     * The bid value of the top player
     */
    int bid3;
    /**
     * The bid value of the left player
     */
    int bid4;
    int adContainerHeight;
    BroadcastReceiver broadcastReceiver;
    int progress;
    int status;
    int turnCount;
    int autoPlayCount;
    String statusMessage;
    boolean isReady;
    /**
     * This is used for player auto play option
     */
    boolean autoPlay;
    int autoMatchCriteria;
    boolean isLanMode;
    /**
     * holds Local:Participant:Index
     */
    int localParticipantIndex;
    boolean rateFromButton;
    AnimatorSet cardAnimator;

    BroadcastReceiver connectivityReceiver;
    int currentSeat2;
    boolean isConnected2;
    /**
     * The starting progress of the timer bars
     */
    // Value of a full timer bar; the bars run on a 0..500 scale.
    int animationStep = 500;
    String localName;
    /**
     * The bid timer bar of the right player
     */
    ProgressBar firstOpponentProgress;
    /**
     * The bid timer bar of the top player
     */
    ProgressBar secondOpponentProgress;
    /**
     * The bid timer bar of the left player
     */
    ProgressBar thirdOpponentProgress;
    /**
     * The auto close progress bar of the call activity
     */
    ProgressBar timerBar;
    ArrayList<Participant> mParticipants;
    /**
     * Holds the seat index plus one of the seat whose turn it is to play, and -1 once four cards
     * are down.
     */
    int currentTurn2;
    int gameCards;
    int knockCard;
    int leftOpponentCallCard;
    /**
     * The card played last
     */
    /**
     * This is the last card removed from hand1. It is set only just before a return, so it stays 0
     * when a check gives up. On the discard paths that return 0, it is the only record of which
     * card left the hand.
     */
    int currentCard;
    int handCount;
    int gameCount;
    boolean isKickedOut;
    int maxIdleWarnings;
    int idleTurnCount;
    int activeTurnCount;
    int idleWarningCount;
    boolean adsDisabled;
    boolean inRoom;
    String roomId;
    boolean leftRoom;
    int turnTimeout;
    // Tick interval of both timers in ms: the bars are redrawn ten times a second.
    int timerMax = 100;
    int pileTimerTimeout;
    /**
     * The turn arrow
     */
    ImageView arrowImage;
    ProgressBar rightTimerBar;
    ProgressBar topTimerBar;
    /**
     * One timer serves all three other seats; only the bar of the seat whose turn it is gets shown
     * and reset.
     */
    CountDownTimer bidTimer;
    int cardGap;
    int northPileX;
    int northPileY;
    int westPileX;
    int westPileY;
    int cardSpacing;
    int cardStepX;
    int handOffsetY;
    int cardStepY;
    int rightPlayedCard;
    int topPlayedCard;
    int leftPlayedCard;
    int bottomCardStepX;
    int bottomSideOffset;
    int cardMarginX;
    int flipLimit;
    int moveLimit;
    int dropCount;
    float animationDuration2;
    int selectedSeat;
    boolean isExiting;
    int unresponsiveCountLimit;
    boolean isStopped;
    boolean isFirstTimePlaying;
    int turnTimeCounter;
    int connectedCount;
    int roomPlayerCount;
    boolean vibrateEnabled;
    TextView statusText2;
    int dealIndex;
    int playerOneScore;
    int playerTwoScore;
    int playerThreeScore;
    int playerFourScore;
    int leadSeat;
    /**
     * The highest card of the led suit in the current trick
     */
    /**
     * This is the card to beat in the current trick. Its band (1-13, 14-26, 27-39, 40-52) picks
     * which follow block runs. Follow plays raise it only to a higher card, so it stays the
     * highest card seen in the trick. Call 1 sets it to the chosen card. This method never clears
     * it between tricks; only the empty-hand path sets it, to 1.
     */
    int cardsPlayed;
    int bidAmount2;
    boolean isResultShown;
    int delayA;
    boolean isMyTurn ;
    int gameModeState ;
    public static Activity instance;
    AnimatorSet buttonAnimator;
    TextView infoText;
    int bottomTricks;
    int rightTricks;
    int topTricks;
    int leftTricks;
    // Middle pile positions of the played cards of each seat
    int bottomPlayX;
    int bottomPlayY;
    int bottomScore;
    int rightScore;
    int topScore;
    int leftScore;
    int bottomPlayed;
    int lastPlayedCard;
    int trickWinner;
    int bottomCardCount;
    int rightCardCount;
    int topCardCount;
    int leftCardCount;
    int playDuration;
    int collectDuration;
    int arrangeDuration;
    BroadcastReceiver receiver;
    int inactiveCount;
    int gamesStarted;
    int gamesPlayed;
    boolean isPaused;
    boolean alertClosedByGame;
    int connectedPeers;
    int readyPeers;
    int peerChecks;
    int hostIndex;
    int myIndex;
    int playerCount;
    int resultCount;

    // Rebuilds the expected package name from its character codes.
    private String buildPackageName() {
        // Each int is narrowed to a char, so values above 0xFFFF lose their high bits. An empty
        // array yields "".
        String s = "";
        for (int i : this.codeUnits)
            s += Character.toString((char) i);
        return s;
    }

    @Override
    public void onBackPressed() {

        Log.d("GameDebug", "onBackPressed");

        // During auto-play, back leaves directly. Otherwise the exit confirmation opens, and its
        // answer arrives as request 5.
        if (autoPlay) {
            super.onBackPressed();
        } else {

            Intent newActivity = new Intent(activity, ExitActivity.class);

            startActivityForResult(newActivity, 5);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResult2(requestCode, resultCode, data);
        // A result code of 2 from any child reloads settings and skips every request-code branch
        // below. It is checked before the request code.
        if (resultCode == 2) {
            loadSettings();
        } else if (requestCode == 1) {
            if (data.getExtras().getInt("buttonPassed") == 2) {


            }

        } else if (requestCode == 3) {
            // Bundle.getInt yields 0 when the "selectedCall" key is absent.
            betAmount = data.getExtras().getInt("selectedCall");

            // Next bidder as a seat number from 1 to 4. For seatIndex 2 it is (3 % 4) + 1 = 4, and
            // for seatIndex 3 it wraps to (4 % 4) + 1 = 1.
            biddingTurn = ((bottomSeat.count + 1) % 4) + 1;
            callCount++;
            // The label starts the count at 0 against the bet, so a bet of 5 shows "YOU 0/5".
            String yourBid = "YOU 0/" + String.valueOf(betAmount);
            downPointText.setText(yourBid);
            bottomSeat.isActive = true;
            broadcastToPlayers(bottomSeat.count, betAmount);

            // advanceTurn is posted 50 ms later so that it runs after this result callback
            // returns.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Log.d("GameDebug", "CallActivity2:finished");
                    advanceTurn();
                }
            }, 50);
        } else if (requestCode == 4) {

            // A set isMoving consumes exactly one result from request 4 and clears itself.
            if (isMoving) {
                isMoving = false;
                return;
            }

            boolean showCommonAlert = false;

            // The else branch runs once any of the four closed results reaches gameLength.
            if (bottomScore < gameLength && rightScore < gameLength && topScore < gameLength && leftScore < gameLength) {

                Log.d("GameDebug", "RESULT_SHOWING Closed results::" + bottomScore + " " + rightScore + " " + topScore + " " + leftScore + " gameLength:" + gameLength);

                if (autoPlay) {

                    showCommonAlert = true;
                }
            } else {

                Log.d("GameDebug", "RESULT_SHOWING Closed results::" + bottomScore + " " + rightScore + " " + topScore + " " + leftScore + " gameLength:" + gameLength);

                // At game end the auto-play alert is only raised in gameMode 3.
                if (autoPlay && gameMode == 3) {

                    showCommonAlert = true;
                }
                if (gameMode == 1) {
                    showRewardedAd();
                }
            }


            if (showCommonAlert == true) {
                Log.d("GameDebug", "showCommonAlert == true");
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        FlurryAgent.logEvent("Show User Busy Alert");
                        showAlert("Knock Knock!", "You are not playing. Are you going to continue to play.", 9);
                    }
                }, 500);
            }


        } else if (requestCode == 5) {

            // When buttonPassed is 2, cleanUpGame runs first. finish is delayed 100 ms, and paused
            // is set first so broadcastState stops sending.
            if (data.getExtras().getInt("buttonPassed") == 2) {
                // Before leaving, the room gets one last message flagged isSenderQuit, so the
                // other players pause this seat and play it (their messageListener reads the flag).
                if (!isLanMode) {
                    gameSettings.isSenderQuit = true;
                    broadcastState(bottomSeat.count, 0);
                }
                cleanUpGame();

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        paused = true;
                        finish();
                    }
                }, 100);

            }
        } else if (requestCode == 6) {
            if (data.getExtras().getInt("buttonPassed") == 2) {
                if (rateFromButton) {


                    FlurryAgent.logEvent("Rate Now Clicked From Button");
                } else {


                    FlurryAgent.logEvent("Rate Now Clicked");
                }

                // The rated flag is committed synchronously before leaving for the store, in the
                // same "enter" file used for stats.
                SharedPreferences pref = getSharedPreferences("enter", MODE_PRIVATE);

                SharedPreferences.Editor editor11 = pref.edit();
                editor11.putBoolean("isRatedNew1", true);
                editor11.commit();

                Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store as a separate document and keep it out of history.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName())));
                }

            } else {

                FlurryAgent.logEvent("Rate Later Clicked");
            }


            // Cleared so that a later rating prompt not started from the button is logged as such.
            rateFromButton = false;
        } else if (requestCode == 8) {

        } else if (requestCode == 7) {

        } else if (requestCode == 9) {

            // When isConnected2 is false, returning from request 9 turns auto-play off and zeroes
            // its counter. isConnected2 is always cleared afterwards.
            if (alertClosedByGame == false) {
                autoPlayCount = 0;
                autoPlay = false;
            }

            alertClosedByGame = false;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        System.out.println("debug1 onCreate");

        super.onCreate(savedInstanceState);
        boolean registered = NativeCaller.b();
        Log.d("GameDebug", "NativeCaller.b()" + registered);
        // Only continue when the native check passes and the package name matches.
        if (!registered || !getPackageName().equals(buildPackageName())) {
            return;
        }
        activeState = 1;
        interstitialShown = false;

        setContentView(R.layout.activity_online);


        // The static reference points at the newest instance that passed the check above.
        activeActivity = this;

        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            gameMode = bundle.getInt("playingMode");
            connectionState = bundle.getInt("playerMode");
            roomNumber = bundle.getInt("roomNumber", 100003);
            banCount = bundle.getInt("noOfPlayer", 3);

            adsLoaded = bundle.getBoolean("isOpenFromOtherApp");
        }

        setGameMode(gameMode);


        leftSeat = new PlaybackState(this);
        bottomSeat = new PlaybackState(this);
        rightPlayer = new PlaybackState(this);
        topPlayer = new PlaybackState(this);

        mainLayout = (RelativeLayout) this.findViewById(R.id.mainLayOut);


        adContainer = (LinearLayout) this.findViewById(R.id.adContainer);

        gameLayout2 = (RelativeLayout) this.findViewById(R.id.gameView);

        overlayLayout = (RelativeLayout) this.findViewById(R.id.playerLevelContainer);
        avatarImage = (ImageView) this.findViewById(R.id.imgBgBlur);
        tableLayout = findViewById(R.id.topbar);
        lobbyLayout = findViewById(R.id.upperContainer);
        gameLayout = findViewById(R.id.onlineContainer);
        blueToothContainer = findViewById(R.id.blueToothContainer);
        boardLayout = findViewById(R.id.privateTableContainer);
        cardImage = findViewById(R.id.onlineMagnifier);
        bluetoothText1 = findViewById(R.id.bluetoothText1);
        statusText = findViewById(R.id.bluetoothText2);
        Display display = getWindowManager().getDefaultDisplay();

        screenSize = new Point();

        display.getSize(screenSize);
        density = getResources().getDisplayMetrics().density;


        System.out.println("debug101 mainViewSize: " + screenSize.x + " " + screenSize.y + " " + density);


        bottomLabel = findViewById(R.id.rightPointText);
        leftScoreLabel = findViewById(R.id.topPointText);
        chipsText = findViewById(R.id.leftPointText);
        downPointText = findViewById(R.id.downPointText);

        thirdOpponentProgress = findViewById(R.id.leftProgressBar);
        secondOpponentProgress = findViewById(R.id.topProgressBar);
        firstOpponentProgress = findViewById(R.id.rightProgressBar);
        timerBar = findViewById(R.id.downProgressBar);


        int adHeight;
        // Banner height depends on the screen height in dp: under 400 dp it is 32 dp, under 720 dp
        // it is 50 dp, otherwise 90 dp. For example, 1920 px at density 3 is 640 dp, which gives
        // 50 dp, or 150 px.
        if (((float) screenSize.y / density) < 400) {
            adHeight = (int) (32 * density);
        } else if (((float) screenSize.y / density) < 720) {
            adHeight = (int) (50 * density);
        } else {
            adHeight = (int) (90 * density);
        }
        adContainerHeight = adHeight;
        adContainer.getLayoutParams().height = adHeight;
        // The game area is the screen height minus 43 dp minus the banner. With the numbers above
        // that is 1920 - 129 - 150 = 1641 px.
        gameLayout2.getLayoutParams().height = cardSize.y = (int) (screenSize.y - 43 * density - adHeight);
        cardSize.x = screenSize.x;
        overlayLayout.getLayoutParams().height = cardSize.y = (int) (screenSize.y - 43 * density - adHeight);
        // screenWidth and screenHeight hold the game area size, not the full display size.
        screenWidth = cardSize.x;
        screenHeight = cardSize.y;


        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(NativeCaller.abc(5));
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("10DD47C1652640D1DE594A282B85279C");
        builder.addTestDevice("075F299EB0BC93B7779A7305B85AD32D");
        builder.addTestDevice("4C14636A81FDB574025DABD9D0993FB3");
        builder.addTestDevice("954F4FA24B01E4483F55B9D372BBE789");
        builder.addTestDevice("4F44FF666BCC16EB9EE29699B984C347");
        builder.addTestDevice("2D4EB253C8FD719E81C9DCC08B78B0D0");
        builder.addTestDevice("F53FD5C2FDDA055342AAF74A29B03B67");
        builder.addTestDevice("237AED3806528999627DF15068BBA475");
        builder.addTestDevice("5E74EB0EAADDC0DB1192730F86E7C946");
        AdRequest adRequest = builder.build();

        adView.loadAd(adRequest);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        adContainer.addView(adView, adParams);

        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(NativeCaller.abc(6));
        // Whenever the listener's onAdClosed callback runs, adPending is cleared and the next
        // interstitial is loaded at once.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                adPending = false;
                loadInterstitialAd();
            }
        });


        loadInterstitialAd();
        rateButton = (ImageButton) findViewById(R.id.rateBtn);
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                FlurryAgent.logEvent("Rate Button Clicked");
                // Marks the rating prompt as button-started. The flag is read and reset when
                // request 6 returns.
                rateFromButton = true;
                Intent newActivity = new Intent(activity, RateActivity.class);
                startActivityForResult(newActivity, 6);

            }
        });

        moreAppButton = (ImageButton) findViewById(R.id.moreAppBtn);
        moreAppButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                }
                FlurryAgent.logEvent("MoreApp Button Clicked");
            }
        });
        newGameButton = (ImageButton) findViewById(R.id.newBtn);
        newGameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(OnlineActivity.this, ExitActivity.class);
                startActivityForResult(intent, 5);


            }
        });
        settingsButton = (ImageButton) findViewById(R.id.settingsBtn);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent newActivity = new Intent(activity, SettingsActivity.class);


                // Settings returns through request 2. A result code of 2 reloads settings no
                // matter which request produced it.
                newActivity.putExtra("showGameLength", false);
                newActivity.putExtra("showVibration", true);


                startActivityForResult(newActivity, 2);
            }
        });

        newGameButton2 = (ImageButton) findViewById(R.id.playBtn);
        newGameButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starting a new game zeroes all scores, bids and counters, puts currentSeat on 1,
                // resets all four seats and clears both lists.
                newGameButton2.setVisibility(View.INVISIBLE);
                adShowCount = 0;
                leftScore = topScore = rightScore = bottomScore = 0;
                bid4 = bid3 = rightPlayerBid = betAmount = 0;
                leftTricks = topTricks = rightTricks = bottomTricks = 0;
                gameStarted = true;
                currentSeat = 1;
                bottomSeat.reset();
                rightPlayer.reset();
                topPlayer.reset();
                leftSeat.reset();
                // The overlay appears 100 ms after the reset.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        leftButton.setVisibility(View.INVISIBLE);
                        overlayLayout.setVisibility(View.VISIBLE);

                    }
                }, 100);
                autoPlay = false;
                autoPlayCount = 0;
                firstPlaceCount = 0;
                idleWarningCount = 0;
                tableCards.clear();
                resultList.clear();
                showPendingJoin();

                if (gameMode == 1) {

                    // The room is created 500 ms later, and only in gameMode 1.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            createRoom(banCount);
                        }
                    }, 500);
                }

            }
        });

        leftButton = (ImageButton) findViewById(R.id.scoreBtn);
        leftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                showResults();
            }
        });

        helpButton = (ImageButton) findViewById(R.id.helpBtn);
        helpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(activity, HelpActivity.class);
                startActivity(newActivity);
            }
        });

        setupArrow();

        newGameButton2.setVisibility(View.INVISIBLE);

        loadSettings();
        loadPlayerName();

        SoundPlayer.loadSounds(this);

        if (gameMode == 2) {

        }


        // The sign-in client is only created outside LAN mode.
        if (!isLanMode) {
            signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);


        }


        showPendingJoin();

        if (gameMode == 1) {


            new Handler().postDelayed(new Runnable() {
                public void run() {

                }
            }, 500);

        } else if (gameMode == 3) {


            // The last digit of the room number is the player count, capped at 3. So 100003 gives
            // 3, 123457 gives 7 then 3, and 100010 gives 0, which stays 0.
            autoMatchCriteria = roomNumber;
            banCount = roomNumber % 10;
            if (banCount > 3) {
                banCount = 3;
            }

            Log.d("GameDebug", "noOfPlayer:" + banCount);
            TextView roomNoText = (TextView) findViewById(R.id.tableNoText);

            roomNoText.setText(String.valueOf(roomNumber));


            new Handler().postDelayed(new Runnable() {
                public void run() {

                }
            }, 500);

        } else if (gameMode == 2) {

            // The LAN game only starts when the package name matches the rebuilt one.
            if (getPackageName().equals(buildPackageName())) {


                // With connectionState 1 this device hosts and uses banCount as the minimum player
                // count. Any other value joins.
                if (connectionState == 1) {
                    minLanPlayers = banCount;
                    Log.d("GameDebug", "MIN_LAN_PLAYER:" + minLanPlayers);
                    isHost = true;
                    createLanServer();

                } else {

                    joinLanServer();
                }

            }
        } else {
            lobbyLayout.setVisibility(View.GONE);
            tableLayout.setVisibility(View.VISIBLE);


        }

        // Both timers are created before startRound runs.
        createTurnTimer();

        createPileTimer();


        startRound();


        // Rewarded video is only prepared in gameMode 1, matching the only path that calls
        // showRewardedAd.
        if (gameMode == 1) {
            initRewardedVideo(this);

        }

        loadStats();
    }

    /**
     * Puts the bars of both timers in the state each timer's onFinish leaves them in: full
     * (animationStep) and hidden. The timers only move a bar while they run, so the first turn
     * of the first round starts from a full bar.
     */
    void startRound() {
        timerBar.setProgress(animationStep);
        timerBar.setVisibility(View.INVISIBLE);
        firstOpponentProgress.setProgress(animationStep);
        secondOpponentProgress.setProgress(animationStep);
        thirdOpponentProgress.setProgress(animationStep);
        firstOpponentProgress.setVisibility(View.INVISIBLE);
        secondOpponentProgress.setVisibility(View.INVISIBLE);
        thirdOpponentProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Each stat defaults to 0 when it was never saved.
     */
    void loadStats(){
        SharedPreferences pref = this.getSharedPreferences("enter", MODE_PRIVATE);

        gamesPlayed = pref.getInt("gamesPlayed", 0);
        gamesWon = pref.getInt("gamesWon", 0);
        gamesLost = pref.getInt("gamesLost", 0);
    }

    /**
     * commit writes synchronously, so the stats are on disk when this returns.
     */
    void saveStats(){
        SharedPreferences pref = getSharedPreferences("enter", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("gamesPlayed",gamesPlayed);
        edit.putInt("gamesWon",gamesWon);
        edit.putInt("gamesLost",gamesLost);
        edit.commit();
    }

    public void initRewardedVideo(Context context) {

        rewardAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardAd.setRewardedVideoAdListener(rewardedAdListener);
    }

    /**
     * Uses rewardAd, which only initRewardedVideo sets, so this must only run in gameMode 1. It
     * falls back to the interstitial while the bottom timer runs or when rewardAd.isLoaded() is false.
     */
    public void showRewardedAd() {
        if (rewardAd.isLoaded()) {
            if (!bottomTimerRunning) {
                rewardAd.show();
            } else {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        } else {
            Log.d("GameDebug", "rewardedVideoAd Not Loaded");
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }


    /**
     * Sends the local seat, bid and turn as message type 10 to every other player. It does nothing
     * while paused.
     */
    void broadcastState(int bidAmount, int playsTurn) {

        if (paused) return;
        gameSettings.senderIndex = bottomSeat.count;
        gameSettings.valueUpdatedPlayerIndex = bidAmount;
        gameSettings.gameState = 10;
        gameSettings.playedCardValue = playsTurn;
        if (paused) {
            gameSettings.isSenderQuit = true;
        }
        // When the package name differs from the rebuilt one, the message goes out with the top
        // seat and with bid and turn each raised by 1.
        if (!getPackageName().equals(buildPackageName())) {

            gameSettings.senderIndex = topPlayer.count;
            gameSettings.valueUpdatedPlayerIndex = bidAmount + 1;
            gameSettings.gameState = 10;
            gameSettings.playedCardValue = playsTurn + 1;
        }


        if (isLanMode) {


            // Each endpoint except the local index gets its own payload, encoded fresh for every
            // send.
            for (int i = 0; i < participantIds.size(); i++) {
                if (i != localParticipantIndex) {

                    Nearby.getConnectionsClient(this)
                            .sendPayload(participantIds.get(i), Payload.fromBytes(gameSettings.toJsonBytes()));
                }
            }
        } else {
            if (paused) {

            } else {

                if (realtimeClient == null) return;
                if (realtimeClient == null) return;

                List<Participant>
                        participants = realtimeClient.getParticipants();
                // Null participants and the one whose getParticipantId() equals myParticipantId are skipped.
                for (Participant p : participants) {
                    if (p == null) continue;
                    if (p.getParticipantId().equals(myParticipantId)) {
                        continue; // don't send to self
                    }
                    gamesClient.sendReliableMessage(gameSettings.toJsonBytes(),
                            realtimeClient.getRoomId(), p.getParticipantId(), messageListener2)
                            .addOnCompleteListener(new OnCompleteListener<Integer>() {
                                @Override
                                public void onComplete(Task<Integer> task) {
                                    // showDataSendError runs once per failed recipient, so a
                                    // room-wide failure can trigger it several times.
                                    if (!task.isSuccessful()) {

                                        showDataSendError();
                                    }
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    Log.d("GameDebug", "Data Sent onFailure");
                                    showDataSendError();
                                }
                            });
                }
            }

        }
    }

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


            if (isLanMode) {
                for (int i = 0; i < participantIds.size(); i++) {
                    // participantIds holds Nearby endpoint ids, so the local entry is skipped by
                    // index, not by id.
                    if (i != localParticipantIndex) { // check not to send message to itself
                        Nearby.getConnectionsClient(this)
                                .sendPayload(
                                        participantIds.get(i),
                                        Payload.fromBytes(gameSettings.toJsonBytes()));

                    }

                }

            } else {

                // The room's participant list includes this device, so the loop below skips it by
                // participant id.
                ArrayList<Participant> participants = realtimeClient.getParticipants();

                for (final Participant participant : participants) {
                    if (!participant.getParticipantId().equals(myParticipantId)) {


                        gamesClient.sendReliableMessage(
                                gameSettings.toJsonBytes(),
                                realtimeClient.getRoomId(),
                                participant.getParticipantId(), messageListener2)
                                .addOnCompleteListener(new OnCompleteListener<Integer>() {
                                    @Override
                                    public void onComplete(Task<Integer> task) {
                                        if (!task.isSuccessful()) {
                                            showDataSendError();
                                        }
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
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
            deck.playerName = playerName;//send my name instead of message


            if (paused) {// sender has paused the game
                //mark the sender has quit from game
                deck.senderQuit = true;
            }


            ArrayList<Participant> participants = realtimeClient.getParticipants();

            for (final Participant participant : participants) {
                if (!participant.getParticipantId().equals(myParticipantId)) {


                    gamesClient.sendReliableMessage(
                            deck.toBytes(),
                            realtimeClient.getRoomId(),
                            participant.getParticipantId(), messageListener2)
                            .addOnCompleteListener(new OnCompleteListener<Integer>() {
                                @Override
                                public void onComplete(Task<Integer> task) {
                                    if (!task.isSuccessful()) {
                                        showDataSendError();
                                    }
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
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

            for (int i = 0; i < rightCards.size(); i++) {
                deck.playersCards[rightPlayer.count * 13 + i] = rightHand[i];
            }

            for (int i = 0; i < cardsPileC.size(); i++) {
                deck.playersCards[topPlayer.count * 13 + i] = topHand[i];
            }

            for (int i = 0; i < leftCards.size(); i++) {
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

            if (isLanMode) {

                // On Nearby, sendPlayerData overwrites senderIndex with localParticipantIndex, so
                // the sender is identified by list position there rather than by seat.
                sendPlayerData();

            } else {
                ArrayList<Participant> participants = realtimeClient.getParticipants();

                for (final Participant participant : participants) {
                    if (participant != null) {
                        if (!participant.getParticipantId().equals(myParticipantId)) {

                            gamesClient.sendReliableMessage(
                                    deck.toBytes(),
                                    realtimeClient.getRoomId(),
                                    participant.getParticipantId(), messageListener2)
                                    .addOnCompleteListener(new OnCompleteListener<Integer>() {
                                        @Override
                                        public void onComplete(Task<Integer> task) {
                                            if (!task.isSuccessful()) {
                                                showDataSendError();
                                            }
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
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
        Nearby.getConnectionsClient(this)
                .startAdvertising(name, "com.example.callbridge",
                        advertisingOptions,
                        new AdvertisingOptions(Strategy.P2P_CLUSTER))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        Log.d("GameDebug", "successfully created lan server");
                        // Only the UI changes here; players are not added until a connection
                        // arrives.
                        showTableCreated();

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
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
        Nearby.getConnectionsClient(this)
                .startDiscovery(
                        name,
                        discoveryCallback,
                        new DiscoveryOptions(Strategy.P2P_CLUSTER))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("GameDebug", "joinlanServer.onsuccess");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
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
        FlurryAgent.logEvent("successfully Lan Game Started");

        if (isHost && !hasJoined) {
            lobbyLayout.setVisibility(View.GONE);
            tableLayout.setVisibility(View.VISIBLE);
            Log.d("GameDebug", "creator==true");

            localParticipantIndex = 0;
            localName = playerName;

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
                Nearby.getConnectionsClient(this)
                        .sendPayload(
                                participantIds.get(i),
                                Payload.fromBytes(deck.toBytes()));
            }
        }

    }

    void sendPlayerData() {

        deck.senderIndex = localParticipantIndex;
        for (int i = 0; i < participantIds.size(); i++) {
            if (i != localParticipantIndex) { // check not to send message to itself

                Nearby.getConnectionsClient(this)
                        .sendPayload(
                                participantIds.get(i),
                                Payload.fromBytes(deck.toBytes()));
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

                    Nearby.getConnectionsClient(this)
                            .sendPayload(
                                    participantIds.get(i),
                                    Payload.fromBytes(deck.toBytes()));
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

                    Nearby.getConnectionsClient(this)
                            .sendPayload(
                                    participantIds.get(i),
                                    Payload.fromBytes(gameSettings.toJsonBytes()));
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
        savePlayerNames();
        sendGameStart();// so that each device can see all users names

        for (int i = 0; i < allCardViews2.size(); i++) {
            allCardViews2.get(i).setVisibility(View.VISIBLE);
        }
        chipsText.setVisibility(View.VISIBLE);
        downPointText.setVisibility(View.VISIBLE);
        bottomLabel.setVisibility(View.VISIBLE);
        leftScoreLabel.setVisibility(View.VISIBLE);
        gamesPlayed++;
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
        deck.playerName = playerName;//send my name instead of message


        if (isLanMode) {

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
            isLanMode = false;

        } else if (currentMode == 2) {
            isLanMode = true;

        } else if (currentMode == 3) {
            isLanMode = false;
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
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            if (result.isSuccess()) {
                Log.d("GameDebug", "successfully signed in");
                FlurryAgent.logEvent("successfully signed in to Google Play Service");

                signedInAccount = result.getSignInAccount();

                onSignedIn();

            } else {

                String message = result.getStatus().getStatusMessage();
                Log.d("GameDebug", "sc: " + result.getStatus().getStatusCode());

                // Falls back to a fixed text when the status carries no message.
                if (message == null || message.isEmpty()) {
                    message = "there was an issue with sign in. please try again later";
                }

                Log.d("GameDebug", message);

                FlurryAgent.logEvent("signed in Failed  to Google Play Service Activity Result");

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
            signInClient.silentSignIn().addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(Task<GoogleSignInAccount> task) {

                    if (task.isSuccessful()) {
                        Log.d("GameDebug", "successfully signed in");
                        FlurryAgent.logEvent("successfully signed in to Google Play Service");

                        signedInAccount = task.getResult();
                        onSignedIn();
                    } else {

                        Log.d("GameDebug", "signed Failed");
                        handleSignInError((ApiException) task.getException());
                        Log.d("GameDebug", "signed Failed" + task.getException());
                        FlurryAgent.logEvent("signed in Failed  to Google Play Service");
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

            gamesClient = Games.getRealTimeMultiplayerClient(this, signedInAccount);

            // The player lookup completes asynchronously. localPlayerId, displayName and photoUrl
            // stay unset until it succeeds, and the createRoom calls below do not wait for it.
            Games.getPlayersClient(this, signedInAccount).getCurrentPlayer()
                    .addOnSuccessListener(new OnSuccessListener<com.google.android.gms.games.Player>() {
                        @Override
                        public void onSuccess(com.google.android.gms.games.Player player) {
                            localPlayerId = player.getPlayerId();
                            displayName = player.getDisplayName();
                            Uri mediaUri = player.getIconImageUri();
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
            ImageManager.create(this).loadImage((ImageView) findViewById(R.id.leftPlayerImage),
                    leftSeat.mediaUri);
        }
        if (topPlayer.mediaUri != null) {
            ImageManager.create(this).loadImage((ImageView) findViewById(R.id.topPlayerImage),
                    topPlayer.mediaUri);
        }
        if (rightPlayer.mediaUri != null) {
            ImageManager.create(this).loadImage((ImageView) findViewById(R.id.rightPlayerImage),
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

    private void handleSignInError(ApiException signinFailureResult) {

        // Only code 4 opens the sign-in screen; every other code is ignored here. Its result comes
        // back under request code 9003.
        int errorCode = signinFailureResult.getStatusCode();
        if (errorCode == 4) {
            // Need to show the sign-in UI
            startActivityForResult(signInClient.getSignInIntent(), 9003);
        }

    }

    public void createRoom(int numPlayers) {
        // State 15 is set in every mode, but a room is requested only in modes 1 and 3. Mode 3
        // differs only by adding autoMatchCriteria.
        gameState = 15;
        if (gameMode == 1) {
            Bundle am = RoomConfig.createAutoMatchCriteria(numPlayers, 3, 0L);
            realtimeRoom = RoomConfig.builder(realtimeListener)
                    .setOnMessageReceivedListener(messageListener)
                    .setRoomStatusUpdateCallback(roomStatusListener)
                    .setAutoMatchCriteria(am)
                    .build();

            gamesClient.create(realtimeRoom);
        } else if (gameMode == 3) {
            Bundle am = RoomConfig.createAutoMatchCriteria(numPlayers, 3, 0L);
            realtimeRoom = RoomConfig.builder(realtimeListener)
                    .setOnMessageReceivedListener(messageListener)
                    .setRoomStatusUpdateCallback(roomStatusListener)
                    .setAutoMatchCriteria(am)
                    .setVariant(autoMatchCriteria)
                    .build();

            gamesClient.create(realtimeRoom);
        }
    }

    /**
     * A peer left while the room was still filling (gameState 15) and this device has left that
     * room too, so it asks for a new room for the same number of players.
     */
    void handlePlayerLeft(int numPlayers) {
        createRoom(numPlayers);
    }

    void handleTurnUpdate() {

        // Messages about a seat that isSeatDone reports on are dropped before any state changes.
        if (isSeatDone(deck.senderIndex)) {
            return;
        }

        // The message's gameState picks the action: 2 loads hands, 12 renames a seat, 10 plays a
        // card, 11 records a bid. Any other value does nothing.
        if (deck.gameState == 2) {
            loadHands();
        } else if (deck.gameState == 12) {
            // find out whose name was updated
            int updatedIndex = deck.valueUpdatedPlayerIndex;

            // Only the three remote seats are matched, so a message carrying the local seat's
            // index changes nothing here.
            if (updatedIndex == rightPlayer.count) {
                rightPlayer.title = deck.playerName;
                TextView eastPlayerNameView = (TextView) findViewById(R.id.rightPlayerName);
                eastPlayerNameView.setText(rightPlayer.title);
            }
            else if (updatedIndex == topPlayer.count) {
                topPlayer.title = deck.playerName;
                TextView westPlayerNameView = (TextView) findViewById(R.id.topPlayerName);
                westPlayerNameView.setText(topPlayer.title);
            }
            else if (updatedIndex == leftSeat.count) {
                leftSeat.title = deck.playerName;
                TextView southPlayerNameView = (TextView) findViewById(R.id.leftPlayerName);
                southPlayerNameView.setText(leftSeat.title);
            }
        } else if (deck.gameState == 10) {

            int localActive = 0;
            localActive = deck.valueUpdatedPlayerIndex;

            if (localActive == rightPlayer.count) {
                // A card is applied only when it is this seat's turn and its callback is null.
                // Otherwise it is kept in targetIndex and not drawn.
                if (currentTurn2 == rightPlayer.count + 1 && rightPlayer.callback == null) {
                    // update the current turn
                    currentTurn2 = ((rightPlayer.count + 1) % 4) + 1;
                    // Counts the cards played in a round of four. At the fourth, -1 matches no
                    // seat, so no remote card is applied until currentTurn2 is set again.
                    bestScore++;
                    if (bestScore == 4) {
                        currentTurn2 = -1;
                    }
                    currentCard = deck.playedCardValue;

                    int callCardNum = 0;
                    // When recordCard returns 1, the card is kept as this seat's call card. Any
                    // other result clears it to 0.
                    callCardNum = recordCard(currentCard);
                    if (callCardNum == 1) {
                        gameCards = currentCard;
                    } else {
                        gameCards = 0;
                    }
                    // remove the card from hand
                    int k = 0;
                    // Only the first slot holding the card is cleared. A card not in the hand
                    // leaves the hand unchanged.
                    for (k = 0; k < 13; k++) {
                        if (rightHand[k] == currentCard) {
                            rightHand[k] = 0;
                            break;
                        }
                    }


                    // A 0 never overwrites fixedCardCount, so it keeps the last call card.
                    if (gameCards != 0) {
                        rightPlayedCard = gameCards;
                    }

                    // The state moves to 9 at once. The draw runs delay ms later on this thread's
                    // looper.
                    gameState = 9;
                    rightPlayer.pendingCallback = currentCard;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            drawEastCard();
                        }
                    }, delayMs);


                } else {
                    rightPlayer.targetIndex = deck.playedCardValue;
                }
            }
            else if (localActive == topPlayer.count) {
                // Same steps as the right seat. The call card goes to knockCard and then
                // doubleCount.
                if (currentTurn2 == topPlayer.count + 1 && topPlayer.callback == null) {
                    // update the current turn
                    currentTurn2 = ((topPlayer.count + 1) % 4) + 1;
                    bestScore++;
                    if (bestScore == 4) {
                        currentTurn2 = -1;
                    }
                    currentCard = deck.playedCardValue;

                    int callCardNum = 0;
                    callCardNum = recordCard(currentCard);
                    if (callCardNum == 1) {
                        knockCard = currentCard;
                    } else {
                        knockCard = 0;
                    }
                    // remove the card from hand
                    int k = 0;
                    for (k = 0; k < 13; k++) {
                        if (topHand[k] == currentCard) {
                            topHand[k] = 0;
                            break;
                        }
                    }


                    if (knockCard != 0) {
                        topPlayedCard = knockCard;
                    }

                    gameState = 9;
                    topPlayer.pendingCallback = currentCard;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            drawWestCard();
                        }
                    }, delayMs);


                } else {
                    topPlayer.targetIndex = deck.playedCardValue;
                }
            }
            else if (localActive == leftSeat.count) {
                // Same steps again. The call card goes to leftOpponentCallCard and then
                // longCallNum.
                if (currentTurn2 == leftSeat.count + 1 && leftSeat.callback == null) {
                    // update the current turn
                    currentTurn2 = ((leftSeat.count + 1) % 4) + 1;
                    bestScore++;
                    if (bestScore == 4) {
                        currentTurn2 = -1;
                    }
                    currentCard = deck.playedCardValue;

                    int callCardNum = 0;
                    callCardNum = recordCard(currentCard);
                    if (callCardNum == 1) {
                        leftOpponentCallCard = currentCard;
                    } else {
                        leftOpponentCallCard = 0;
                    }
                    // remove the card from hand
                    int k = 0;
                    for (k = 0; k < 13; k++) {
                        if (leftHand[k] == currentCard) {
                            leftHand[k] = 0;
                            break;
                        }
                    }


                    if (leftOpponentCallCard != 0) {
                        leftPlayedCard = leftOpponentCallCard;
                    }

                    gameState = 9;
                    leftSeat.pendingCallback = currentCard;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            drawSouthCard();
                        }
                    }, delayMs);


                } else {
                    leftSeat.targetIndex = deck.playedCardValue;
                }
            }
        } else if (deck.gameState == 11) {
            Log.d("GameDebug", "updateTurnDataLan.valueUpdatedPlayerIndex:" + deck.valueUpdatedPlayerIndex);


            if (deck.valueUpdatedPlayerIndex == rightPlayer.count) {
                Log.d("GameDebug", "updateTurnDataLan.valueUpdatedPlayerIndex:rightPlayer");
                rightPlayerBid = deck.bidedCallValue;
                // Shown as "0/" followed by the bid, so a bid of 4 reads 0/4.
                String callDisplay = "0/" + String.valueOf(rightPlayerBid);
                // update the number on display
                bottomLabel.setText(callDisplay);
                // Bidding passes on by the same plus-one rule as play. advanceTurn runs 50 ms
                // later.
                biddingTurn = ((rightPlayer.count + 1) % 4) + 1;
                callCount++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advanceTurn();
                    }
                }, 50);
            }
            else if (deck.valueUpdatedPlayerIndex == topPlayer.count) {
                Log.d("GameDebug", "updateTurnDataLan.valueUpdatedPlayerIndex:topPlayer");
                bid3 = deck.bidedCallValue;
                String callDisplay = "0/" + String.valueOf(bid3);
                // update the number on display
                leftScoreLabel.setText(callDisplay);
                biddingTurn = ((topPlayer.count + 1) % 4) + 1;
                callCount++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advanceTurn();
                    }
                }, 50);
            } else if (deck.valueUpdatedPlayerIndex == leftSeat.count) {
                Log.d("GameDebug", "updateTurnDataLan.valueUpdatedPlayerIndex:leftPlayer");
                bid4 = deck.bidedCallValue;
                String callDisplay = "0/" + String.valueOf(bid4);
                // update the number on display
                chipsText.setText(callDisplay);
                biddingTurn = ((leftSeat.count + 1) % 4) + 1;
                callCount++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advanceTurn();
                    }
                }, 50);

            }
        }
    }



    void showGameBoard() {
        // The state is set and the lobby hidden first. The card animation is cancelled before the
        // table is shown.
        gameState = 16;
        lobbyLayout.setVisibility(View.GONE);

        if (cardAnimator != null) {
            cardAnimator.cancel();
        }

        tableLayout.setVisibility(View.VISIBLE);

        loadPlayerNames();
        savePlayerNames();

        for (int j = 0; j < allCardViews.size(); j++) {
            CardView cardView = allCardViews.get(j);
            cardView.setVisibility(View.VISIBLE);
        }
        chipsText.setVisibility(View.VISIBLE);
        downPointText.setVisibility(View.VISIBLE);
        bottomLabel.setVisibility(View.VISIBLE);
        leftScoreLabel.setVisibility(View.VISIBLE);

        // Only mode 3 sends the start data from here.
        if (gameMode==3) {
            sendGameStartData();
        }

        gamesPlayed++;
        updateScoreCard();

        adShowCount = 0;
        // prepareRound is posted, so it runs only after this method has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                prepareRound();
            }
        }, 50);
    }

    /**
     * The score button opens the score card of the rounds played so far (showResults), so it is
     * shown only when there is at least one result on it.
     */
    void updateScoreCard() {
        leftButton.setVisibility(resultList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    void loadPlayerNames() {
        // Room order fills the slots as 0 bottom, 1 right, 2 top, 3 left before any rotation.
        // Sizes other than 2, 3 or 4 leave every name empty and every image null.
        mParticipants = realtimeClient.getParticipants();
        String bottomDisplayName = "";
        String rightDisplayName = "";
        String topDisplayName = "";
        String leftDisplayName = "";
        String bottomDisplayTitle = "";
        String rightDisplayTitle = "";
        String topDisplayTitle = "";
        String leftDisplayTitle = "";
        Uri bottomDisplayImage = null;
        Uri rightDisplayImage = null;
        Uri topDisplayImage = null;
        Uri leftDisplayImage = null;

        // missing participants are filled with bots
        if (mParticipants.size() == 4) {
            bottomDisplayName = mParticipants.get(0).getDisplayName();
            rightDisplayName = mParticipants.get(1).getDisplayName();
            topDisplayName = mParticipants.get(2).getDisplayName();
            leftDisplayName = mParticipants.get(3).getDisplayName();
            bottomDisplayTitle = mParticipants.get(0).getParticipantId();
            rightDisplayTitle = mParticipants.get(1).getParticipantId();
            topDisplayTitle = mParticipants.get(2).getParticipantId();
            leftDisplayTitle = mParticipants.get(3).getParticipantId();
            bottomDisplayImage = mParticipants.get(0).getIconImageUri();
            rightDisplayImage = mParticipants.get(1).getIconImageUri();
            topDisplayImage = mParticipants.get(2).getIconImageUri();
            leftDisplayImage = mParticipants.get(3).getIconImageUri();
        }
        else if (mParticipants.size() == 3) {
            bottomDisplayName = mParticipants.get(0).getDisplayName();
            rightDisplayName = mParticipants.get(1).getDisplayName();
            topDisplayName = mParticipants.get(2).getDisplayName();
            leftDisplayName = "Bot";
            bottomDisplayTitle = mParticipants.get(0).getParticipantId();
            rightDisplayTitle = mParticipants.get(1).getParticipantId();
            topDisplayTitle = mParticipants.get(2).getParticipantId();
            leftDisplayTitle = "Bot";
            bottomDisplayImage = mParticipants.get(0).getIconImageUri();
            rightDisplayImage = mParticipants.get(1).getIconImageUri();
            topDisplayImage = mParticipants.get(2).getIconImageUri();
            leftDisplayImage = null;
        }
        else if (mParticipants.size() == 2) {
            bottomDisplayName = mParticipants.get(0).getDisplayName();
            rightDisplayName = "Bot1";
            topDisplayName = mParticipants.get(1).getDisplayName();
            leftDisplayName = "Bot2";
            bottomDisplayTitle = mParticipants.get(0).getParticipantId();
            rightDisplayTitle = "Bot1";
            topDisplayTitle = mParticipants.get(1).getParticipantId();
            leftDisplayTitle = "Bot2";
            bottomDisplayImage = mParticipants.get(0).getIconImageUri();
            rightDisplayImage = null;
            topDisplayImage = mParticipants.get(1).getIconImageUri();
            leftDisplayImage = null;
        }

        // rotate the seats so the local player sits at the bottom
        if (localPlayerId.equals(bottomDisplayName)){
            // Each seat's count keeps its room index while the view turns. The local index goes to
            // the bottom and the rest follow as right, top, left. localPlayerId is compared with
            // the getDisplayName() values read above; if it matches none, no seat changes.
            localSeat= 0;
            bottomSeat.title = bottomDisplayName;
            bottomSeat.message = bottomDisplayTitle;
            bottomSeat.mediaUri = bottomDisplayImage;
            bottomSeat.count = 0;
            rightPlayer.title = rightDisplayName;
            rightPlayer.message = rightDisplayTitle;
            rightPlayer.mediaUri = rightDisplayImage;
            rightPlayer.count = 1;
            topPlayer.title = topDisplayName;
            topPlayer.message = topDisplayTitle;
            topPlayer.mediaUri = topDisplayImage;
            topPlayer.count = 2;
            leftSeat.title = leftDisplayName;
            leftSeat.message = leftDisplayTitle;
            leftSeat.mediaUri = leftDisplayImage;
            leftSeat.count = 3;

            // Here isPlaying goes to the seats with room indexes 1 and 3 for two players, and 3
            // for three, which are the slots filled with bots.
            if (mParticipants.size() == 2) {
                rightPlayer.isPlaying = true;
                leftSeat.isPlaying = true;
            }
            else if (mParticipants.size() == 3) {
                leftSeat.isPlaying = true;
            }
        } else if (localPlayerId.equals(rightDisplayName)){
            localSeat = 1;
            bottomSeat.title = rightDisplayName;
            bottomSeat.message = rightDisplayTitle;
            bottomSeat.mediaUri = rightDisplayImage;
            bottomSeat.count = 1;
            rightPlayer.title = topDisplayName;
            rightPlayer.message = topDisplayTitle;
            rightPlayer.mediaUri = topDisplayImage;
            rightPlayer.count = 2;
            topPlayer.title = leftDisplayName;
            topPlayer.message = leftDisplayTitle;
            topPlayer.mediaUri = leftDisplayImage;
            topPlayer.count = 3;
            leftSeat.title = bottomDisplayName;
            leftSeat.message = bottomDisplayTitle;
            leftSeat.mediaUri = bottomDisplayImage;
            leftSeat.count = 0;
            if (mParticipants.size() == 2) {
                rightPlayer.isPlaying = true;
                leftSeat.isPlaying = true;
            }
            else if (mParticipants.size() == 3) {
                topPlayer.isPlaying = true;
            }
        } else if (localPlayerId.equals(topDisplayName)){
            localSeat = 2;
            bottomSeat.title = topDisplayName;
            bottomSeat.message = topDisplayTitle;
            bottomSeat.mediaUri = topDisplayImage;
            bottomSeat.count = 2;
            rightPlayer.title = leftDisplayName;
            rightPlayer.message = leftDisplayTitle;
            rightPlayer.mediaUri = leftDisplayImage;
            rightPlayer.count = 3;
            topPlayer.title = bottomDisplayName;
            topPlayer.message = bottomDisplayTitle;
            topPlayer.mediaUri = bottomDisplayImage;
            topPlayer.count = 0;
            leftSeat.title = rightDisplayName;
            leftSeat.message = rightDisplayTitle;
            leftSeat.mediaUri = rightDisplayImage;
            leftSeat.count = 1;
            if (mParticipants.size() == 2) {
                leftSeat.isPlaying = true;
                rightPlayer.isPlaying = true;
            }
            else if (mParticipants.size() == 3) {
                rightPlayer.isPlaying = true;
            }
        } else if (localPlayerId.equals(leftDisplayName)){
            localSeat = 3;
            bottomSeat.title = leftDisplayName;
            bottomSeat.message = leftDisplayTitle;
            bottomSeat.mediaUri = leftDisplayImage;
            bottomSeat.count = 3;
            rightPlayer.title = bottomDisplayName;
            rightPlayer.message = bottomDisplayTitle;
            rightPlayer.mediaUri = bottomDisplayImage;
            rightPlayer.count = 0;
            topPlayer.title = rightDisplayName;
            topPlayer.message = rightDisplayTitle;
            topPlayer.mediaUri = rightDisplayImage;
            topPlayer.count = 1;
            leftSeat.title = topDisplayName;
            leftSeat.message = topDisplayTitle;
            leftSeat.mediaUri = topDisplayImage;
            leftSeat.count = 2;
            if (mParticipants.size() == 2) {
                leftSeat.isPlaying = true;
                rightPlayer.isPlaying = true;
            }
            else if (mParticipants.size() == 3) {
                bottomSeat.isPlaying = true;
            }
        }


        // update the player names
        leftSeat.title = truncateName(leftSeat.title);
        rightPlayer.title = truncateName(rightPlayer.title);
        topPlayer.title = truncateName(topPlayer.title);

        // The bottom seat's name is neither cut nor shown in these views.
        TextView leftPlayerNameView = (TextView) findViewById(R.id.leftPlayerName);
        leftPlayerNameView.setVisibility(View.VISIBLE);
        leftPlayerNameView.setText(leftSeat.title);
        TextView rightPlayerNameView = (TextView) findViewById(R.id.rightPlayerName);
        rightPlayerNameView.setVisibility(View.VISIBLE);
        rightPlayerNameView.setText(rightPlayer.title);
        TextView topPlayerNameView = (TextView) findViewById(R.id.topPlayerName);
        topPlayerNameView.setVisibility(View.VISIBLE);
        topPlayerNameView.setText(topPlayer.title);

        loadPlayerImages();
    }

    // names of eight or more characters are cut to their first seven
    String truncateName(String playerName) {
        // A null name throws here.
        if (playerName.length() >= 8) {
            playerName = playerName.substring(0, 7);
        }

        return playerName;
    }

    void createTurnTimer() {
        // Runs for turnTimeout seconds and ticks every timerMax ms.
        turnTimer = new CountDownTimer(turnTimeout * 1000,
                timerMax) {

            public void onTick(long millisUntilFinished) {

                // Maps the time left onto 0..500. Only millisUntilFinished is cast, so the product
                // is int arithmetic. With turnTimeout 10 and 4000 ms left, 4000 * 500 / 10000 =
                // 200.
                int progress = (int) millisUntilFinished * 500 / (turnTimeout * 1000);

                if (progress > 500) {
                    progress = 500;
                }
                if (progress < 0) {
                    progress = 0;
                }

                // The turn bar moves only in state 8, or in state 6 while it is visible. State 7
                // leaves it as it is.
                if (gameState != 7 && gameState != 8) {
                    if (gameState == 6 && timerBar.getVisibility() == View.VISIBLE) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            timerBar.setProgress(progress);
                        } else {
                            timerBar.setProgress(progress);
                        }
                    }
                }
                else if (gameState == 8) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        timerBar.setProgress(progress);
                    } else {
                        timerBar.setProgress(progress);
                    }
                }
            }

            public void onFinish() {
                // On timeout the bot plays only when autoPlay is set. The bar is reset to
                // timerFill and hidden either way.
                if (autoCloseRunning) {
                    playBotTurn();
                }

                timerBar.setProgress(animationStep );
                timerBar.setVisibility(View.INVISIBLE);
            }
        };

    }

    void createPileTimer() {
        bidTimer = new CountDownTimer(pileTimerTimeout * 1000,
                timerMax) {

            public void onTick(long millisUntilFinished) {

                // Same 0..500 scale as the turn timer, measured over pileTimerTimeout seconds.
                int progress = (int) millisUntilFinished * 500 / (pileTimerTimeout * 1000);

                if (progress > 500) {
                    progress = 500;
                }
                if (progress < 0) {
                    progress = 0;
                }

                // In state 6 these bars move only while the turn bar is hidden. Each tick updates
                // a single bar, checked third, then second, then first.
                if (gameState != 7 && gameState != 8) {
                    if (gameState == 6 && timerBar.getVisibility() != View.VISIBLE) {
                        if (thirdOpponentProgress.getVisibility()==View.VISIBLE) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                thirdOpponentProgress.setProgress(progress);
                            } else {
                                thirdOpponentProgress.setProgress(progress);
                            }
                        }
                        else if (secondOpponentProgress.getVisibility()==View.VISIBLE) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                secondOpponentProgress.setProgress(progress);
                            } else {
                                secondOpponentProgress.setProgress(progress);
                            }
                        }
                        else if (firstOpponentProgress.getVisibility()==View.VISIBLE) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                firstOpponentProgress.setProgress(progress);
                            } else {
                                firstOpponentProgress.setProgress(progress);
                            }
                        }
                    }
                }
                else if (gameState != 8) {
                    if (thirdOpponentProgress.getVisibility()==View.VISIBLE) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            thirdOpponentProgress.setProgress(progress);
                        } else {
                            thirdOpponentProgress.setProgress(progress);
                        }
                    }
                    else if (secondOpponentProgress.getVisibility()==View.VISIBLE) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            secondOpponentProgress.setProgress(progress);
                        } else {
                            secondOpponentProgress.setProgress(progress);
                        }
                    }
                    else if (firstOpponentProgress.getVisibility()==View.VISIBLE) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            firstOpponentProgress.setProgress(progress);
                        } else {
                            firstOpponentProgress.setProgress(progress);
                        }
                    }
                }
            }

            public void onFinish() {
                // Opponent auto play runs first. Then all three bars are reset to timerFill and
                // hidden.
                if (bidTimerRunning) {
                    playForUnresponsivePlayer();
                }

                firstOpponentProgress.setProgress(animationStep);
                secondOpponentProgress.setProgress(animationStep);
                thirdOpponentProgress.setProgress(animationStep);
                firstOpponentProgress.setVisibility(View.INVISIBLE);
                secondOpponentProgress.setVisibility(View.INVISIBLE);
                thirdOpponentProgress.setVisibility(View.INVISIBLE);
            }
        };

    }

    // the local player's time ran out: play the picked card or let the bot choose one
    void playBotTurn() {
        // The check runs 10 ms later and acts only if the state is still 8 by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gameState == 8) {
                    if (selectedCard != null) {
                        // A picked card is unmarked and played. No idle check runs on this path,
                        // so only turns where nothing was picked count as idle.
                        selectedCard.selected = false;
                        playPickedCard();
                    } else {
                        // The turn passes before the bot picks. bottomPlayedCard takes currentCard
                        // as it stands after chooseBotCard, and the card is sent before it is
                        // drawn.
                        currentTurn2 = ((bottomSeat.count + 1) % 4) + 1;
                        bottomPlayed = pickBestCall(bestScore, bottomHand);
                        lastPlayedCard = currentCard;
                        gameState = 9;
                        broadcastState(bottomSeat.count, lastPlayedCard);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkIdlePlayer();
                                autoPlayCard();
                            }
                        }, delayMs);
                    }
                }
            }
        }, 10);
    }

    // warns after a number of missed turns and removes the player after too many warnings
    void checkIdlePlayer() {
        if (!isKickedOut) {
            // Every maxIdleTurns idle turns raise idleWarningCount once and restart the count.
            // With maxIdleTurns 3 and maxIdleWarnings 2, turn 3 warns and turn 6 reaches the
            // limit.
            idleTurnCount++;
            if (idleTurnCount == unresponsiveCountLimit) {
                idleTurnCount = 0;
                autoPlay = true;
                activeTurnCount = 0;
                idleWarningCount++;
                // In mode 3 the warning is shown every time. In other modes the warning that
                // reaches the limit is not shown, and the kick follows instead.
                if (idleWarningCount < maxIdleWarnings || gameMode == 3) {
                    showAlert("Knock Knock!", "You are not playing. Are you going to continue to play.", 9);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The ad is shown only if it is loaded, the warning flag is still set
                            // and ads are enabled. The log line is written only when one of the
                            // first two checks fails.
                            if (interstitialAd.isLoaded() && autoPlay) {
                                if (!adsDisabled) {
                                    adPending = true;
                                    interstitialAd.show();
                                }
                            } else {
                                Log.d("GameDebug", "mInterstitialAd not loaded");
                            }
                        }
                    }, 10);
                }
            }
            // This check runs on every idle turn, not only when a warning is counted. Once the
            // limit is reached, each idle turn schedules another kick 1 s later, and kickOutPlayer
            // acts only in mode 1 while isKickedOut is false.
            if (idleWarningCount == maxIdleWarnings) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        kickOutPlayer();
                    }
                }, 1000);
            }
        }
    }

    void kickOutPlayer() {
        // Only mode 1 removes a player. In every other mode this does nothing.
        if (gameMode == 1 && !isKickedOut) {
            if (CommonAlertActivity.instance != null) {
                CommonAlertActivity.instance.finish();
            }
            FlurryAgent.logEvent("Player Kicked Out");
            // isKickedOut is set 500 ms later, together with clearing
            // HomeActivity.onlineGameRunning and finishing. The message follows at 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isKickedOut = true;
                    HomeActivity.onlineGameRunning = false;
                    finish();
                }
            }, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKickedOutMessage();
                }
            }, 1000);
        }
    }

    void showKickedOutMessage() {
        showAlert("Sorry", "You have been removed from the table because you were not active.", 0);
    }


    /**
     * Plays or bids for the seat whose turn it is, in state 7 (playing) or 6 (bidding). A seat
     * that is not playing is marked paused, and in gameMode 3 shows the bot image. Nothing is
     * broadcast here, unlike playForRecentDisconnectedPlayer.
     */
    void playForUnresponsivePlayer() {

        Log.d("GameDebug", "playForUnresponsivePlayer:GAME_STATE:" + gameState);

        if(gameState == 7) {

            // A seat acts here only while its callback is null.
            if(currentTurn2 == rightPlayer.count + 1 && rightPlayer.callback == null) {

                if(!rightPlayer.isPlaying) {

                    Log.d("GameDebug", "rightPlayer Unresponsive DisConnected:");

                    rightPlayer.isPaused = true;

                    if(gameMode == 3) {

                        ((ImageView) findViewById(R.id.rightPlayerImage)).setImageResource(R.drawable.bot);
                    }
                }

                // Seat numbers run 1 to 4 and equal count + 1, so this moves to the next seat and
                // wraps. For count 3 (seat 4): 4 % 4 + 1 = 1.
                currentTurn2 = (rightPlayer.count + 1) % 4 + 1;
                bestScore++;

                // After the fourth play nextPlayer becomes -1, which no count + 1 can equal, so no
                // seat matches the turn checks here.
                if(bestScore == 4) {

                    currentTurn2 = -1;
                }

                // currentCard is read right after this call, so the two lines must stay in this
                // order.
                gameCards = pickBestCall(bestScore, rightHand);
                rightPlayedCard = currentCard;
                // Leaving state 7 before the delayed continuation means a second call during the
                // delay matches neither branch and does nothing.
                gameState = 9;
                rightPlayer.pendingCallback = currentCard;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        drawEastCard();
                    }
                }, delayMs);

            } else if(currentTurn2  == topPlayer.count + 1 && topPlayer.callback == null) {

                if(!topPlayer.isPlaying) {

                    Log.d("GameDebug", "topPlayer Unresponsive DisConnected:");

                    topPlayer.isPaused = true;

                    if(gameMode == 3) {

                        ((ImageView) findViewById(R.id.topPlayerImage)).setImageResource(R.drawable.bot);
                    }
                }

                currentTurn2 = (topPlayer.count + 1) % 4 + 1;
                bestScore++;

                if(bestScore == 4) {

                    currentTurn2 = -1;
                }

                knockCard = pickBestCall(bestScore, topHand);
                topPlayedCard = currentCard;
                gameState = 9;
                topPlayer.pendingCallback = currentCard;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        drawWestCard();
                    }
                }, delayMs);

            } else if(currentTurn2 == leftSeat.count + 1 && leftSeat.callback == null) {

                if(!leftSeat.isPlaying) {

                    Log.d("GameDebug", "leftPlayer Unresponsive DisConnected:");

                    leftSeat.isPaused = true;

                    if(gameMode == 3) {

                        ((ImageView) findViewById(R.id.leftPlayerImage)).setImageResource(R.drawable.bot);
                    }
                }

                currentTurn2 = (leftSeat.count + 1) % 4 + 1;
                bestScore++;

                if(bestScore == 4) {

                    currentTurn2 = -1;
                }

                leftOpponentCallCard = pickBestCall(bestScore, leftHand);
                leftPlayedCard = currentCard;
                gameState = 9;
                leftSeat.pendingCallback = currentCard;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        drawSouthCard();
                    }
                }, delayMs);

            }

        } else if(gameState == 6) {

            // The bid is not read from the hand here; the stored bid for the seat is shown and the
            // turn passes on.
            if(rightPlayer.count + 1 == biddingTurn) {

                if(!rightPlayer.isPlaying) {

                    rightPlayer.isPaused = true;

                    if(gameMode == 3)

                        ((ImageView) findViewById(R.id.rightPlayerImage)).setImageResource(R.drawable.bot);
                }

                // Shown as "0/" followed by the bid, e.g. bid 3 gives "0/3".
                String callStr = "0/" + String.valueOf(rightPlayerBid);

                bottomLabel.setText(callStr);
                biddingTurn = (rightPlayer.count + 1) % 4 + 1;
                callCount++;

                // Bidding continues after only 50 ms, while card plays wait delayMs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        advanceTurn();
                    }
                }, 50);

            } else if(topPlayer.count + 1 == biddingTurn) {

                if(!topPlayer.isPlaying) {

                    topPlayer.isPaused = true;

                    if(gameMode == 3) {

                        ((ImageView) findViewById(R.id.topPlayerImage)).setImageResource(R.drawable.bot);
                    }
                }

                String callStr = "0/" + String.valueOf(bid3);

                leftScoreLabel.setText(callStr);
                biddingTurn = (topPlayer.count + 1) % 4 + 1;
                callCount++;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        advanceTurn();
                    }
                }, 50);

            } else if(leftSeat.count + 1 == biddingTurn) {

                if(!leftSeat.isPlaying) {

                    leftSeat.isPaused = true;

                    if(gameMode == 3) {

                        ((ImageView) findViewById(R.id.leftPlayerImage)).setImageResource(R.drawable.bot);
                    }
                }

                String callStr = "0/" + String.valueOf(bid4);

                chipsText.setText(callStr);
                biddingTurn =  (leftSeat.count + 1) % 4 + 1;
                callCount++;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        advanceTurn();
                    }
                }, 50);

            }
        }
    }

    /**
     * disconnectedPlayer 1, 2 and 3 select the right, top and left seat. A seat acts only when it
     * is that seat's turn, and only if this device's bottomSeat.count is 0 or canAdvance() allows
     * it.
     */
    void playForRecentDisconnectedPlayer(int disconnectedPlayer) {

        Log.d("GameDebug", "playForRecentDisconnectedPlayer:GAME_STATE:" + gameState);

        if(gameState == 7) {

            if(bottomSeat.count == 0 || canAdvance()) {

                Log.d("GameDebug", "nextPlayer:" + currentTurn2 + "disconnectedPlayer:" + disconnectedPlayer);

                if(currentTurn2 == rightPlayer.count + 1 && disconnectedPlayer == 1 && rightPlayer.callback == null) {

                    currentTurn2 = (rightPlayer.count + 1) % 4 + 1;
                    bestScore++;

                    if(bestScore == 4) {

                        currentTurn2 = -1;
                    }

                    gameCards = pickBestCall(bestScore, rightHand);
                    rightPlayedCard = currentCard;
                    gameState = 9;
                    // Sent after rightPlayedCard is set, so the broadcast carries the card just
                    // chosen.
                    broadcastState(rightPlayer.count, rightPlayedCard);
                    rightPlayer.pendingCallback = currentCard;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            drawEastCard();
                        }
                    }, delayMs);

                } else if(currentTurn2 == topPlayer.count + 1 && disconnectedPlayer == 2 && topPlayer.callback == null) {

                    currentTurn2 = (topPlayer.count + 1) % 4 + 1;
                    bestScore++;

                    if(bestScore == 4) {

                        currentTurn2 = -1;
                    }

                    knockCard = pickBestCall(bestScore, topHand);
                    topPlayedCard = currentCard;
                    gameState = 9;
                    broadcastState(topPlayer.count, topPlayedCard);
                    topPlayer.pendingCallback = currentCard;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            drawWestCard();
                        }
                    }, delayMs);

                } else if(currentTurn2 == leftSeat.count + 1 && disconnectedPlayer == 3 && leftSeat.callback == null) {

                    currentTurn2 = (leftSeat.count + 1) % 4 + 1;
                    bestScore++;

                    if(bestScore == 4) {

                        currentTurn2 = -1;
                    }

                    leftOpponentCallCard = pickBestCall(bestScore, leftHand);
                    leftPlayedCard = currentCard;
                    gameState = 9;
                    broadcastState(leftSeat.count, leftPlayedCard);
                    leftSeat.pendingCallback = currentCard;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            drawSouthCard();
                        }
                    }, delayMs);

                }

            }
        } else if(gameState == 6) {

            if(bottomSeat.count == 0 || canAdvance()) {

                if(rightPlayer.count + 1 == biddingTurn && disconnectedPlayer == 1) {

                    Log.d("GameDebug", "sendBiddedCallValue:rightPlayer");

                    // The bid is broadcast before it is shown locally and before biddingTurn moves
                    // on.
                    broadcastToPlayers(rightPlayer.count, rightPlayerBid);

                    String callStr = "0/" + String.valueOf(rightPlayerBid);

                    bottomLabel.setText(callStr);
                    biddingTurn = (rightPlayer.count + 1) % 4 + 1;
                    callCount++;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            advanceTurn();
                        }
                    }, 50);

                } else if(topPlayer.count + 1 == biddingTurn && disconnectedPlayer == 2) {

                    Log.d("GameDebug", "sendBiddedCallValue:topPlayer");

                    broadcastToPlayers(topPlayer.count, bid3);

                    String callStr = "0/" + String.valueOf(bid3);

                    leftScoreLabel.setText(callStr);
                    biddingTurn = (topPlayer.count + 1) % 4 + 1;
                    callCount++;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            advanceTurn();
                        }
                    }, 50);

                } else if(leftSeat.count + 1 == biddingTurn && disconnectedPlayer == 3) {

                    Log.d("GameDebug", "sendBiddedCallValue:leftPlayer");

                    broadcastToPlayers(leftSeat.count, bid4);

                    String callStr = "0/" + String.valueOf(bid4);

                    chipsText.setText(callStr);
                    biddingTurn = (leftSeat.count + 1) % 4 + 1;
                    callCount++;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            advanceTurn();
                        }
                    }, 50);

                }
            }
        }

        // This is a separate check, not part of the chain above. Those branches never set
        // gameState to 2, so it runs only when the state already was 2.
        if(gameState == 2) {

            Log.d("GameDebug", "Player Disconnected When Card Distributing");

            if(gameMode == 2) {

                if(!isHost ) {

                    showConnectionError();
                }
            }
        }
    }

    /**
     * An empty playerName falls back to randomPlayerName. On first run that name is stored as
     * playerName, so later runs skip the fallback.
     */
    void loadPlayerName() {

        SharedPreferences preferences = this.getSharedPreferences("enter", MODE_PRIVATE);

        isFirstTimePlaying = preferences.getBoolean("isFirstTimePlaying", true);
        playerName = preferences.getString("playerName", "");

        if(playerName.equals("")) {

            playerName = preferences.getString("randomPlayerName", "");
        }

        Log.d("GameDebug", "playerName:" + playerName);

        SharedPreferences.Editor editor = preferences.edit();

        if(isFirstTimePlaying) {

            editor.putBoolean("isFirstTimePlaying", false);
            editor.putString("playerName", playerName);
        }

        // Cut only after it is stored, so the saved name keeps its full length. "Alexander" is
        // kept as "Alexand" in memory only.
        if(playerName.length() > 7) {

            playerName = playerName.substring(0, 7);
        }

        // commit() writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * A new receiver is made on every onResume and unregistered in onPause, so registration stays
     * paired with the resume/pause cycle.
     */
    private void registerConnectivityReceiver() {

        connectivityReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive( Context context, Intent intent )
            {
                Log.d("GameDebug", "Network connectivity change");

                if(intent.getExtras()!=null)
                {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
                    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

                    if(activeNetInfo != null && activeNetInfo.isConnectedOrConnecting())
                    {
                        Log.i("GameDebug", "Network "+activeNetInfo.getTypeName() +" connected");
                    }
                    else if(intent.getBooleanExtra( ConnectivityManager.EXTRA_NO_CONNECTIVITY , Boolean.FALSE ))
                    {
                        Log.d("GameDebug", "There's no network connectivity");

                        // Losing the network ends the activity in every mode except 2; gameMode 2
                        // uses the nearby connection in cleanUpGame.
                        if(gameMode != 2) {

                            showAlert("Error!", "No Internet Connection. Connect Internet and try again", 0);
                            isExiting = true;
                            HomeActivity.adShowAllowed = false;
                            finish();
                        }
                    }
                }
            }
        };

        if(connectivityReceiver!=null) {

            registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE" ));
        }
    }

    private void loadInterstitialAd() {

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("10DD47C1652640D1DE594A282B85279C");
        builder.addTestDevice("075F299EB0BC93B7779A7305B85AD32D");
        builder.addTestDevice("4C14636A81FDB574025DABD9D0993FB3");
        builder.addTestDevice("954F4FA24B01E4483F55B9D372BBE789");
        builder.addTestDevice("4F44FF666BCC16EB9EE29699B984C347");
        builder.addTestDevice("2D4EB253C8FD719E81C9DCC08B78B0D0");
        builder.addTestDevice("F53FD5C2FDDA055342AAF74A29B03B67");
        builder.addTestDevice("237AED3806528999627DF15068BBA475");
        builder.addTestDevice("5E74EB0EAADDC0DB1192730F86E7C946");
        AdRequest request = builder.build();

        interstitialAd.loadAd(request);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        Log.d("GameDebug", "onDestroy");

        cleanUpGame();
    }

    /**
     * isExiting is set first so that showAlert stays silent during teardown. The room fields are
     * nulled after leaving, so a second call skips the leave. turnTimer and bidTimer must already
     * exist, since they are cancelled without a null check.
     */
    void cleanUpGame() {

        isExiting = true;
        if(gamesClient != null && realtimeRoom != null && realtimeClient != null) {

            Log.d("GameDebug", "onDestroy leave");

            Log.d("GameDebug", "onDestry]oy " + realtimeClient.getRoomId());

            if(gamesClient != null && realtimeClient != null)
                gamesClient.leave(realtimeRoom, realtimeClient.getRoomId());

            realtimeRoom = null;
            myParticipantId = null;
            gamesClient = null;
            realtimeClient = null;
        }

        // The host calls stopAdvertising() and others stopDiscovery(); both then stopAllEndpoints().
        if(gameMode == 2) {

            if(isHost) {

                Nearby.getConnectionsClient(activity).stopAdvertising();
            } else {

               Nearby.getConnectionsClient(this).stopDiscovery();
            }

            Nearby.getConnectionsClient(this).stopAllEndpoints();
        }

        turnTimer.cancel();
        bidTimer.cancel();
    }

    @Override
    protected void onStart() {

        super.onStart();

        Log.d("GameDebug", "onStart");

        isStopped = false;

        // Sign-in runs at most once per activity instance, is skipped once gameOver is set, and
        // needs the package name to equal buildPackageName().
        if(!isLanMode) {

            if(!gameInitialized) {

                if(getPackageName().equals(buildPackageName())) {

                    gameInitialized = true;
                    signIn();
                }
            }
        }
    }

    @Override
    protected void onStop() {

        super.onStop();

        Log.d("GameDebug", "onStop");

        // While stopped, playSound and vibrateDevice do nothing.
        isStopped = true;
    }

    @Override
    protected void onPause() {

        super.onPause();

        if(connectivityReceiver != null) {

            unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        Log.d("GameDebug", "onResume");

        registerConnectivityReceiver();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    public void showInterstitialAd() {

        Log.d("GameDebug", "Interstitial Showing");

        if (getPackageName().equals(buildPackageName())) {

            if (shouldShowAd()) {

                if(interstitialAd.isLoaded()) {

                    if(!interstitialShown) {

                        interstitialShown = true;
                    }

                    interstitialAd.show();
                    Log.d("GameDebug", "Interstitial Loaded");

                } else {

                    Log.d("GameDebug", "Admob Ad not Loaded");
                    loadInterstitialAd();
                }

            }
        }
    }

    /**
     * Starts a load whenever no ad is ready, even when the answer turns out to be false.
     */
    boolean shouldShowAd() {

        boolean show = false;

        if(!interstitialAd.isLoaded()) {

            loadInterstitialAd();
        }

        if (getPackageName().equals(buildPackageName())) {

            if (gameMode == 2) {

                Log.d("GameDebug", "shouldShowAd roundPlayed:" + roundCount + "myLanIndex:" + localParticipantIndex);

                // Rotates the ad across the four participants. With roundsPlayed 6, 6 % 4 = 2, so
                // only localParticipantIndex 2 shows it. Outside gameMode 2 the result is always
                // false.
                if ((roundCount  % 4) == (localParticipantIndex)) {

                    show = true;
                }

            }
        }

        return show;
    }

    public void playSound(int soundId) {

        if (soundEnabled && !isStopped) {

            SoundPlayer.playSound(this, soundId);
        }
    }

    /**
     * SRC_ATOP tints only the opaque pixels of the face; alpha 0x77 is about 47%.
     */
    void highlightCard(CardView card) {

        // semi-transparent black over the card face
        card.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
    }

    void unhighlightCard(CardView card) {

        card.getDrawable().clearColorFilter();
    }

    /***
     * show Alert View Incase of Absurd Game play Issues related to Connectivity
     */
    void showDataSendError() {

        Log.d("GameDebug", "showing Data Send Error Alert:");
        showAlert("Error!", "There is a problem with your connection. Please try again", 0);
        isExiting = true;
        HomeActivity.adShowAllowed = false;
        finish();
    }

    /**
     * Nothing is shown while adPending or isExiting. An open CommonAlertActivity is finished
     * first, so at most one alert is up. resultCode doubles as the request code.
     */
    void showAlert(String title, String message , int resultCode) {

        if(!adPending) {

            if(!isExiting) {

                if (CommonAlertActivity.instance != null) {

                    CommonAlertActivity.instance.finish();
                }

                Intent intent = new Intent(this, CommonAlertActivity.class);
                intent.putExtra("message", message);
                intent.putExtra("title", title);
                intent.putExtra("resultCode", resultCode);
                startActivityForResult(intent, resultCode);
            }
        }
    }

    /**
     * Game length defaults to 15 and is read per mode. A mode other than 1, 2 or 3 keeps the
     * previous gameLength.
     */
    void loadSettings() {

        SharedPreferences preferences = this.getSharedPreferences("enter", MODE_PRIVATE);

        soundEnabled = preferences.getBoolean("isSoundOn", true);
        vibrateEnabled = preferences.getBoolean("isVibrateOn", true);
        callHintOn = preferences.getBoolean("isCallHintOn", true);

        if(gameMode == 1) {

            gameLength = preferences.getInt("onlineGameLength", 15);

        } else if(gameMode == 3) {

            gameLength = preferences.getInt("privateTableGameLength", 15);

        } else if(gameMode == 2) {

            gameLength = preferences.getInt("blueToothGameLength", 15);
        }

        // Each limit falls back to its default when the key was never saved.
        turnTimeout =  preferences.getInt("playingTimeDelay", 10);
        pileTimerTimeout = preferences.getInt("playingWaitingTimeDelay", 40);
        unresponsiveCountLimit = preferences.getInt("user_unresponsive_count_limit", 2);
        maxIdleWarnings = preferences.getInt("user_kick_out_limit", 3);
        autoPlayLimit = preferences.getInt("user_auto_play_limit", 13);
    }

    /**
     * layoutCards must run first, because the arrow is placed using cardWidth and cardHeight.
     * screenWidth, screenHeight and density must already be set.
     */
    void setupArrow() {

        layoutCards();
        createCardViews();

        arrowImage = new ImageView(this);
        arrowImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.arrow));
        gameLayout2.addView(arrowImage);

        arrowImage.setX((screenWidth / 2) - (cardWidth / 2));
        arrowImage.setY((screenHeight / 2) - (cardHeight / 2));
        arrowImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Seats 0 to 3 are bottom, right, top and left. Any other value makes the arrow visible at its
     * previous position and rotation.
     */
    void pointArrow(int seat) {

        arrowImage.setVisibility(View.VISIBLE);

        if(seat == 0) {

            arrowImage.setX((screenWidth / 2) - 17 * density);
            arrowImage.setY(screenHeight - 170 * density);
            arrowImage.setRotation(-90);

        } else if(seat == 1) {

            arrowImage.setX(screenWidth - 105 * density);
            arrowImage.setY((screenHeight / 2) - 44 * density);
            arrowImage.setRotation(180);

        } else if(seat == 2) {

            arrowImage.setX((screenWidth / 2) - 17 * density);
            arrowImage.setY(90 * density);
            arrowImage.setRotation(90);

        } else if(seat == 3) {

            arrowImage.setX(70 * density);
            arrowImage.setY((screenHeight / 2) - 44 * density);
            arrowImage.setRotation(0);
        }
    }

    void vibrateDevice() {

        if(vibrateEnabled && !isStopped) {

            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

            // VibrationEffect exists only from API 26; older devices use vibrate(long) for the
            // same 500 ms.
            if (Build.VERSION.SDK_INT >= 26) {

                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));

            } else {

                v.vibrate(500);
            }
        }
    }

    /**
     * The same 52 view objects go into both lists, so a change made through either list shows in
     * the other. Only the last 13 get an index: i = 39 gives 100 and i = 51 gives 112.
     */
    void createCardViews() {

        for (int i = 0; i < 52; i++) {

            CardView cardView = new CardView(this);

            cardView.setCard(53, 0);
            cardView.setX((screenWidth / 2) - (cardWidth / 2));
            cardView.setY((screenHeight / 2) - (cardHeight / 2));
            cardView.setVisibility(View.INVISIBLE);

            allCardViews2.add(cardView);
            allCardViews.add(cardView);

            gameLayout2.addView(cardView);
        }

        for (int i = 39; i < 52; i++) {

            // Cards 39 to 51 are numbered from 100 so they differ from any index below 100.
            allCardViews2.get(i).index = i + 100 - 39;
        }
    }

    // For Position PlaceHolder on Dashboard
    void layoutCards()
    {
        // Card size scales with density, e.g. density 2 gives 120 x 160 px. adHeight and
        // cardMarginX are raw pixels and do not scale; the durations are in ms.
        cardWidth = (int) (60 * density);
        cardHeight = (int) (80 * density);
        adHeight = 50;
        cardMarginX = 120;
        playDuration = 350;
        collectDuration = 700;
        arrangeDuration = 500;
        animationDuration2 = 250;
        delayMs = 500;

        int centerX = screenWidth / 2;
        // The centre used for the pile is raised 20 dp above the screen centre.
        int centerY = screenHeight / 2 - (int) (density * 20);

        bottomPlayX = (centerX - (cardWidth / 2));
        bottomPlayY = (centerY - (cardHeight));

        eastPileX = ((cardWidth / 6) + centerX);
        eastPileY = (centerY - (cardHeight * 9 / 16));

        northPileX = (centerX - (cardWidth * 7 / 12));
        northPileY = (centerY - (cardHeight / 16));

        westPileX = (centerX - (cardWidth * 7 / 6));
        westPileY = (centerY - (cardHeight * 7 / 16));

        flipLimit = 25;
        moveLimit = (int) (density * 10);
        dropCount = (int) (density * 20);
        cardGap = (int) (density * 20);

        cardStepX = cardWidth + (int) (density * 10);
        // Thirteen cards have 12 gaps. With screenWidth 1920 and density 2, cardStepX is 140 and
        // cardSpacing is (1920 - 280 - 120) / 12 = 126.
        cardSpacing = (screenWidth - (cardStepX * 2) - cardWidth) / 12;
        cardStepY = cardHeight + (int) (40 * density);
        handOffsetY = (screenHeight - (cardStepY * 2) - cardHeight) / 12;
        bottomSideOffset= 0;

        // With no side offset the hand spans the full width: 12 steps of 150 plus a 120 px card
        // gives 1920.
        bottomCardStepX = (screenWidth - (bottomSideOffset * 2) - cardWidth) / 12;
    }

    public void directLinkClicked (View view) {
    }

    /**
     * Opens the installed app with isOpenFromOtherApp set; otherwise opens the store page, falling
     * back to the web page when nothing handles the market: scheme.
     */
    public void directLink1Clicked(View view) {

        //launch spades

        Intent i = getPackageManager().getLaunchIntentForPackage("com.example.spades");
        if (i != null) {
            i.putExtra("isOpenFromOtherApp", true);
            startActivity(i);
        } else {
            Uri uri = Uri.parse("market://details?id=com.example.spades");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store page off the back stack; NEW_DOCUMENT with MULTIPLE_TASK
            // opens it as a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.spades")));
            }
        }
    }

    /**
     * Same lookup and fallback as directLink1Clicked, for another package.
     */
    public void directLink2Clicked(View view) {

        //launch hazari

        Intent i = getPackageManager().getLaunchIntentForPackage("com.example.hazari");
        if (i != null) {
            i.putExtra("isOpenFromOtherApp", true);
            startActivity(i);
        } else {
            Uri uri = Uri.parse("market://details?id=com.example.hazari");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.hazari")));
            }
        }
    }

    /**
     * Same lookup and fallback as directLink1Clicked, for another package.
     */
    public void directLink3Clicked(View view) {

        //launch callbreak

        Intent i = getPackageManager().getLaunchIntentForPackage("com.example.callbreak");
        if (i != null) {
            i.putExtra("isOpenFromOtherApp", true);
            startActivity(i);
        } else {
            Uri uri = Uri.parse("market://details?id=com.example.callbreak");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.callbreak")));
            }
        }
    }

    /**
     * Opens ResultActivity with the four totals and the message log; isResultShown is set first.
     */
    void showResults() {
        isResultShown = true;

        // count the other players whose total the player's total reaches
        int value = 0;
        if (bottomScore >= rightScore)
            value++;

        if (bottomScore >= topScore)
            value++;

        if (bottomScore >= leftScore)
            value++;

        String message = "Score : ";

        String finish;
        // Ties count in the player's favour: totals 30, 30, 20, 10 give value 3 and "First place".
        if (value == 3)
            finish = "First place";
        else if (value == 2)
            finish = "Second place";
        else if (value == 1)
            finish = "Third Place";
        else
            finish = "Forth Place";


        message += finish;

        // "00" pads to at least two digits: 7 becomes "07", and 123 stays "123".
        DecimalFormat formatter = new DecimalFormat("00");


        Intent k = new Intent(OnlineActivity.this, ResultActivity.class);
        k.putExtra("isGameOver", false);
        k.putExtra("isFirstPlace", false);
        k.putExtra("isAutoCloseOn", false);
        k.putExtra("message", message);
        k.putExtra("result1", formatter.format(bottomScore));
        k.putExtra("result2", formatter.format(rightScore));
        k.putExtra("result3", formatter.format(topScore));
        k.putExtra("result4", formatter.format(leftScore));
        k.putExtra("gameLength", gameLength);
        k.putStringArrayListExtra("resultArray", resultList);

        startActivityForResult(k, 4);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //skip if the user is not playing
        if (gameState != 8)
            return true;


        int xPos = (int) event.getX();
        int yPos = (int) event.getY();


        System.out.println("Debug_new:onTouchEvent:" + xPos + " " + yPos);


        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            CardView selectedCard1 = findCardAt(xPos, yPos);

            if (selectedCard1 != null) {
                if (selectedCard != null) {

                    // A different card held earlier drops back to its resting place.
                    if (selectedCard.cardValue != selectedCard1.cardValue) {
                        selectedCard.setX(selectedCard.position.x);
                        selectedCard.setY(selectedCard.position.y);
                    }
                }

                selectedCard = selectedCard1;

                // cardSize2 keeps the last touch point, and moves are applied as deltas from it.
                cardSize2.set(xPos, yPos);
                selectedCard.setY(selectedCard.position.y - cardGap);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            if (selectedCard != null) {

                // A drag starts only after the finger has risen more than 20 dp above the touch
                // point, so small jitter stays a tap.
                if (selectedCard.selected == false && cardSize2.y - yPos > 20 * density) {
                    selectedCard.selected = true;
                    selectedCard.setX(
                            (selectedCard.getX() - cardSize2.x + xPos));
                    selectedCard.setY((selectedCard.getY() - cardSize2.y + yPos));
                    cardSize2.set(xPos, yPos);
                } else if (selectedCard.selected == true) {
                    selectedCard.setX((selectedCard.getX() - cardSize2.x + xPos));
                    selectedCard.setY((selectedCard.getY() - cardSize2.y + yPos));


                    cardSize2.set(xPos, yPos);
                }
            } else {
                // With no card held, sliding onto a card picks it up as a press would.
                CardView selectedCard1 = findCardAt(xPos, yPos);

                if (selectedCard1 != null) {
                    if (selectedCard != null) {

                        if (selectedCard.index != selectedCard1.index) {
                            selectedCard.setX(selectedCard.position.x);
                            selectedCard.setY(selectedCard.position.y);
                        }
                    }

                    selectedCard = selectedCard1;

                    cardSize2.set(xPos, yPos);

                    selectedCard.setY(selectedCard.position.y - cardGap);
                    selectedCard.setX(selectedCard.position.x);
                }

            }
            // Raising the card more than 20 dp plays one sound, and dropping it back within 10 dp
            // plays another. The gap between the two thresholds stops the sounds repeating around
            // a single line.
            if (selectedCard != null && selectedCard.selected == true
                    && selectedCard.position.y - selectedCard.getY() > 20 * density
                    && selectedCard.highlighted == false) {
                selectedCard.highlighted = true;
                playSound(4);
            }

            if (selectedCard != null && selectedCard.selected == true
                    && selectedCard.position.y - selectedCard.getY() <= 10 * density
                    && selectedCard.highlighted == true) {
                selectedCard.highlighted = false;
                playSound(5);
            }
        }
        // A tap without a drag plays the card; a drag plays it only if the card is still raised
        // past the threshold on release.
        if (event.getAction() == MotionEvent.ACTION_UP && selectedCard != null) {
            if (selectedCard.selected == true) {
                if (selectedCard.highlighted) {

                    selectedCard.highlighted = false;

                    idleTurnCount = 0;
                    playPickedCard();
                } else {
                    // dragged back down: return the card to its place
                    selectedCard.selected = false;
                    selectedCard.setX(selectedCard.position.x);
                    selectedCard.setY(selectedCard.position.y);
                    selectedCard = null;
                }
            } else {
                selectedCard.highlighted = false;

                idleTurnCount = 0;
                playPickedCard();
            }

        }

        return true;
    }

    CardView findCardAt(int xPos, int yPos) {
        for (int i = 0; i < bottomCardViews.size(); i++) {
            CardView card = bottomCardViews.get(i);

            // Only face-up cards can be hit, inside the band from screenHeight - cardHeight + 43
            // dp down to screenSize.y - adHeight.
            if (card.faceUp && yPos > screenHeight - cardHeight + 43.0F * density && yPos < screenSize.y - adHeight) {
                // only the last card shows its full width
                int val = bottomCardStepX;
                if (i == bottomCardViews.size() - 1)
                    val = cardWidth;

                // Bounds are strict and the first match in list order wins. With bottomCardStepX
                // 30 and a card at x 100, x 101..129 hits it.
                if (xPos > card.position.x && xPos < val + card.position.x) {
                    return card;
                }
            }
        }
        return null;
    }


    /**
     * Clears all scores and both lists, then starts a fresh round. roundCount 0 makes bidAmount2 1
     * in prepareRound.
     */
    void resetGame() {

        gameState = 13;

        roundCount = 0;

        leftScore = 0;
        topScore = 0;
        rightScore = 0;
        bottomScore = 0;

        playerFourScore = 0;
        playerThreeScore = 0;
        playerTwoScore = 0;
        playerOneScore = 0;

        leftTricks = 0;
        topTricks = 0;
        bottomTricks = 0;
        rightTricks = 0;

        gameStarted = true;

        currentSeat = 1;

        newGameButton2.setVisibility(View.INVISIBLE);

        // Cleared before prepareRound, which may deal straight away.
        tableCards.clear();
        resultList.clear();

        prepareRound();
    }


    void prepareRound() {
        chipsText.setText("--/--");
        leftScoreLabel.setText("--/--");
        bottomLabel.setText("--/--");

        downPointText.setText("YOU --/--");

        bottomSeat.isActive = false;


        // Card values run 1..52. cardSeen is indexed by value, so it needs at least 53 slots.
        for (int i = 0; i < 52; i++)
            deckCards[i] = i + 1;

        for (int i = 1; i <= 52; i++)
            cardSeen[i] = 0;


        leftTricks = 0;
        topTricks = 0;
        bottomTricks = 0;
        rightTricks = 0;


        cardsPlayedCount = 0;
        // roundCount 0..3 gives bidAmount2 1..4, rotating each round. roundCount 3 gives 4, and
        // leadSeat wraps from 5 to 1.
        bidAmount2 = roundCount % 4;
        bidAmount2++; // 1 - 4

        leadSeat = bidAmount2 + 1;

        if (leadSeat > 4)
            leadSeat = 1;

        currentTurn2 = leadSeat;
        currentSeat = leadSeat;
        biddingTurn = currentSeat;
        callCount = 0;
        bestScore = 0;


        cardsPlayed = 0;

        dealerIndex = 0;

        // gameState is set to 2 before any deal, so the 13 set in resetGame never outlasts this
        // call.
        gameState = 2;


        // Seat counts are 0-based while bidAmount2 is 1-based, so this device deals when its own
        // count plus one equals it.
        if (bottomSeat.count + 1 == bidAmount2) {
            dealHands();
        } else if (bottomSeat.count == 0 || canAdvance()) {

            // deal for the dealer seat when that player cannot deal

            if (rightPlayer.count + 1 == bidAmount2 && (rightPlayer.isPlaying || !isSeatPlaying(rightPlayer.count))) {
                dealHands();
            }

            if (topPlayer.count + 1 == bidAmount2 && (topPlayer.isPlaying || !isSeatPlaying(topPlayer.count))) {
                dealHands();
            }

            if (leftSeat.count + 1 == bidAmount2 && (leftSeat.isPlaying || !isSeatPlaying(leftSeat.count))) {
                dealHands();
            }
        }

    }


    boolean canAdvance() {

        // When gameOver is set, a host always advances; a non-host advances only once all three
        // other seats are paused.
        if (isLanMode) {
            if (isHost)
                return true;

            if (!isHost
                    && rightPlayer.isPaused
                    && topPlayer.isPaused
                    && leftSeat.isPaused) {
                return true;
            }
            return false;
        }

        // countActiveSeats counts seats that are neither playing nor paused; when there are none,
        // the round can go on.
        if (countActiveSeats() == 0) {
            return true;
        }

        if (realtimeClient != null) {

            // This local list hides the participants field for the rest of the method.
            ArrayList<Participant> participants = realtimeClient.getParticipants();

            // Taken when banCount is 1.
            if (banCount + 1 == 2) {

                if (bottomSeat.count == 0) {
                    return true;
                } else if (topPlayer.isPaused) {
                    Log.d("GameDebug", "topPlayer.isPreviouslyDisconnected == true");
                    return true;
                } else if (bottomSeat.count > 0 && !participants.get(0).isConnectedToRoom()) {
                    return true;
                }

            } else {
                int counter = 0;

                // With bottomSeat.count 0 the loop does not run, and 0 == 0 returns true. With
                // fewer participants than bottomSeat.count, the counter cannot reach it.
                for (int i = 0; i < bottomSeat.count && i < participants.size(); i++) {
                    if (!participants.get(i).isConnectedToRoom() || isSeatDone(i)) {
                        counter++;
                    }
                }

                if (counter == bottomSeat.count)
                    return true;

            }

        }


        return false;
    }

    int countActiveSeats() {
        int value = 0;

        if (!rightPlayer.isPlaying && !rightPlayer.isPaused)
            value++;

        if (!topPlayer.isPlaying && !topPlayer.isPaused)
            value++;

        if (!leftSeat.isPlaying && !leftSeat.isPaused)
            value++;

        return value;
    }

    boolean isSeatDone(int value) {

        if (rightPlayer.count == value && rightPlayer.isPaused)
            return true;

        if (topPlayer.count == value && topPlayer.isPaused)
            return true;

        if (leftSeat.count == value && leftSeat.isPaused)
            return true;

        return false;
    }

    /**
     * Takes a seat count. It reports false whenever paused is set, before any seat is checked.
     */
    boolean isSeatPlaying(int value) {

        if (paused) {
            return false;
        } else if (isLanMode) {

            if (value == rightPlayer.count) {
                if (rightPlayer.isPaused)
                    return false;
            }

            if (value == topPlayer.count) {
                if (topPlayer.isPaused) {
                    return false;
                }
            }

            if (value == leftSeat.count) {
                if (leftSeat.isPaused)
                    return false;
            }

            return true;
        }


        if (isSeatDone(value)) {
            return false;
        } else {

            // with two participants, seat 2 maps to the second participant
            if (mParticipants.size() == 2) {
                if (value == 1) {
                    return false;
                }

                if (value == 2) {
                    value = 1;
                }

            }

            // A count at or past the participant list size gives false.
            if (value < mParticipants.size()) {

                Participant f = realtimeClient.getParticipants().get(value);

                return f.isConnectedToRoom();
            }

            return false;
        }
    }

    void dealHands() {

        bottomCardViews.clear();
        rightCards.clear();
        cardsPileC.clear();
        leftCards.clear();

        // draw the first four cards of each hand from set ranges of the deck

        int index1 = random.nextInt(13);

        bottomHand[0] = deckCards[index1];
        // Removing the drawn card shifts the rest left, so the live deck shrinks by one per draw
        // and the loop bound drops with it (50, 49, ... 35). For example, index1 = 5 moves
        // deckCards[6..51] to [5..50], and slot 51 is no longer read.
        for (int i = index1; i <= 50; i++)
            deckCards[i] = deckCards[i + 1];

        int index2 = random.nextInt(12);

        rightHand[0] = deckCards[index2];
        for (int i = index2; i <= 49; i++)
            deckCards[i] = deckCards[i + 1];

        int index3 = random.nextInt(11);

        topHand[0] = deckCards[index3];
        for (int i = index3; i <= 48; i++)
            deckCards[i] = deckCards[i + 1];

        int index4 = random.nextInt(10);

        leftHand[0] = deckCards[index4];
        for (int i = index4; i <= 47; i++)
            deckCards[i] = deckCards[i + 1];

        // Each later pass draws from a window 9 higher: bottom from 9..21, then 18..30, then
        // 27..39. In the last pass the top of each window equals the last live index (39, 38, 37,
        // 36).
        index1 = random.nextInt(13) + 9;

        bottomHand[1] = deckCards[index1];
        for (int i = index1; i <= 46; i++)
            deckCards[i] = deckCards[i + 1];

        index2 = random.nextInt(12) + 9;

        rightHand[1] = deckCards[index2];
        for (int i = index2; i <= 45; i++)
            deckCards[i] = deckCards[i + 1];

        index3 = random.nextInt(11) + 9;

        topHand[1] = deckCards[index3];
        for (int i = index3; i <= 44; i++)
            deckCards[i] = deckCards[i + 1];

        index4 = random.nextInt(10) + 9;

        leftHand[1] = deckCards[index4];
        for (int i = index4; i <= 43; i++)
            deckCards[i] = deckCards[i + 1];

        index1 = random.nextInt(13) + 18;

        bottomHand[2] = deckCards[index1];
        for (int i = index1; i <= 42; i++)
            deckCards[i] = deckCards[i + 1];

        index2 = random.nextInt(12) + 18;

        rightHand[2] = deckCards[index2];
        for (int i = index2; i <= 41; i++)
            deckCards[i] = deckCards[i + 1];

        index3 = random.nextInt(11) + 18;

        topHand[2] = deckCards[index3];
        for (int i = index3; i <= 40; i++)
            deckCards[i] = deckCards[i + 1];

        index4 = random.nextInt(10) + 18;

        leftHand[2] = deckCards[index4];
        for (int i = index4; i <= 39; i++)
            deckCards[i] = deckCards[i + 1];

        index1 = random.nextInt(13) + 27;

        bottomHand[3] = deckCards[index1];
        for (int i = index1; i <= 38; i++)
            deckCards[i] = deckCards[i + 1];

        index2 = random.nextInt(12) + 27;

        rightHand[3] = deckCards[index2];
        for (int i = index2; i <= 37; i++)
            deckCards[i] = deckCards[i + 1];

        index3 = random.nextInt(11) + 27;

        topHand[3] = deckCards[index3];
        for (int i = index3; i <= 36; i++)
            deckCards[i] = deckCards[i + 1];

        index4 = random.nextInt(10) + 27;

        leftHand[3] = deckCards[index4];
        for (int i = index4; i <= 35; i++)
            deckCards[i] = deckCards[i + 1];

        // After 16 draws exactly 36 cards remain at indices 0..35, which the loop below splits 9
        // per hand into slots 4..12, giving 13 each.
        do {
            //shuffling 2 - 5 times
            int count = random.nextInt(4) + 2;

            for (int i = 0; i < count; i++) {
                shuffleDeck();
            }

            //div the cards to 4
            int offset = 4;
            for (int i = 0; i < 36; i += 4) {
                bottomHand[offset] = deckCards[i];
                rightHand[offset] = deckCards[i + 1];
                topHand[offset] = deckCards[i + 2];
                leftHand[offset] = deckCards[i + 3];
                offset++;
            }

            // A retry redeals only slots 4..12, so the four cards drawn above stay in every hand.
            // A flag of 0 (one hand holds all of 13, 26, 39 and 52) repeats the shuffle and split.
            int flag = isRedealNeeded();

            if (flag == 1)
                break;


        } while (true);

        bottomCardCount = 13;
        rightCardCount = 13;
        topCardCount = 13;
        leftCardCount = 13;

        sortHands();


        dealIndex = 0;

        shownCount = 0;


        //resetting hands for a new round;

        for (int i = 0; i < 13; i++) {


            // View slots are fixed per seat in allCardViews2: left 0..12, right 13..25, top
            // 26..38, bottom 39..51. Every view starts at screen centre, and the layout calls and
            // the deal animation move them out.
            CardView newCard2 = allCardViews2.get(i + 39);
            newCard2.cardValue = bottomHand[i];
            newCard2.setImage(53);

            newCard2.setX(screenWidth / 2 - cardWidth / 2);
            newCard2.setY(screenHeight / 2 - cardHeight / 2);
            newCard2.selected = false;
            bottomCardViews.add(newCard2);


            CardView newCard = allCardViews2.get(i + 13);
            newCard.cardValue = rightHand[i];
            newCard.setImage(53);

            newCard.setX(screenWidth / 2 - cardWidth / 2);
            newCard.setY(screenHeight / 2 - cardHeight / 2);
            newCard.selected = false;
            rightCards.add(newCard);

            newCard = allCardViews2.get(i + 26);
            newCard.cardValue = topHand[i];
            newCard.setImage(53);
            newCard.setX(screenWidth / 2 - cardWidth / 2);
            newCard.setY(screenHeight / 2 - cardHeight / 2);
            newCard.selected = false;
            cardsPileC.add(newCard);

            newCard = allCardViews2.get(i);
            newCard.cardValue = leftHand[i];
            newCard.setImage(53);
            newCard.setX(screenWidth / 2 - cardWidth / 2);
            newCard.setY(screenHeight / 2 - cardHeight / 2);
            newCard.selected = false;
            leftCards.add(newCard);

        }

        for (int i = 0; i < allCardViews.size(); i++) {
            CardView newCard = allCardViews.get(i);
            newCard.setVisibility(View.VISIBLE);
        }

        layoutBottomCards();
        layoutLeftCards();
        layoutTopCards();
        layoutRightCards();

        // Hands are sent only from here; loadHands takes them from deck and sends nothing.
        sendHandData();

        animateDealRound();
    }

    /**
     * Shows the hands held in deck the same way dealHands shows its own, but nothing is shuffled,
     * sorted or sent here.
     */
    void loadHands() {
        bottomCardViews.clear();
        rightCards.clear();
        cardsPileC.clear();
        leftCards.clear();

        // each seat's 13 cards are stored one after the other
        for (int i = 0; i < 13; i++) {
            // Seat count n (0..3) reads playersCards[n*13 .. n*13+12], so count 2 reads 26..38.
            // The four counts must be distinct and the array must hold 52 values.
            int cardVal = deck.playersCards[bottomSeat.count * 13 + i];
            bottomHand[i] = cardVal;
        }

        for (int i = 0; i < 13; i++) {
            int cardVal = deck.playersCards[rightPlayer.count * 13 + i];
            rightHand[i] = cardVal;
        }

        for (int i = 0; i < 13; i++) {
            int cardVal = deck.playersCards[topPlayer.count * 13 + i];
            topHand[i] = cardVal;
        }

        for (int i = 0; i < 13; i++) {
            int cardVal = deck.playersCards[leftSeat.count * 13 + i];
            leftHand[i] = cardVal;
        }


        bottomCardCount = 13;
        rightCardCount = 13;
        topCardCount = 13;
        leftCardCount = 13;

        dealIndex = 0;

        shownCount = 0;


        for (int i = 0; i < 13; i++) {
            CardView newCard2 = allCardViews2.get(i + 39);
            newCard2.cardValue = bottomHand[i];
            newCard2.setImage(53);

            newCard2.setX(screenWidth / 2 - cardWidth / 2);
            newCard2.setY(screenHeight / 2 - cardHeight / 2);
            newCard2.selected = false;
            bottomCardViews.add(newCard2);


            CardView newCard = allCardViews2.get(i + 13);
            newCard.cardValue = rightHand[i];
            newCard.setImage(53);

            newCard.setX(screenWidth / 2 - cardWidth / 2);
            newCard.setY(screenHeight / 2 - cardHeight / 2);
            newCard.selected = false;
            rightCards.add(newCard);

            newCard = allCardViews2.get(i + 26);
            newCard.cardValue = topHand[i];
            newCard.setImage(53);
            newCard.setX(screenWidth / 2 - cardWidth / 2);
            newCard.setY(screenHeight / 2 - cardHeight / 2);
            newCard.selected = false;
            cardsPileC.add(newCard);

            newCard = allCardViews2.get(i);
            newCard.cardValue = leftHand[i];
            newCard.setImage(53);
            newCard.setX(screenWidth / 2 - cardWidth / 2);
            newCard.setY(screenHeight / 2 - cardHeight / 2);
            newCard.selected = false;
            leftCards.add(newCard);

        }

        for (int i = 0; i < allCardViews.size(); i++) {
            CardView newCard = allCardViews.get(i);
            newCard.setVisibility(View.VISIBLE);
        }

        layoutBottomCards();
        layoutLeftCards();
        layoutTopCards();
        layoutRightCards();

        animateDealRound();
    }

    // Deals one card to each hand per call, then schedules the next one
    void animateDealRound() {
        // State 12 stops the deal. Each call posts the next one, so returning here ends the chain.
        if(gameState == 12 ) {
            return;
        }

        // dealIndex is incremented after the post, so the posted check sees the next index.
        // Thirteen calls deal indices 0..12, so each list needs at least 13 views.
        final int index = dealIndex;

        CardView bottomCard = bottomCardViews.get(index);
        CardView leftCard = leftCards.get(index);
        CardView topCard = cardsPileC.get(index);
        CardView rightCard = rightCards.get(index);

        // Order matters: the bottom card is raised last and ends up on top.
        topCard.bringToFront();
        rightCard.bringToFront();
        leftCard.bringToFront();
        bottomCard.bringToFront();

        playSound(1);

        bottomCard.animate().translationX(bottomCard.position.x).translationY(bottomCard.position.y).setDuration(cardMarginX);
        leftCard.animate().translationX(leftCard.position.x).translationY(leftCard.position.y).setDuration(cardMarginX);
        topCard.animate().translationX(topCard.position.x).translationY(topCard.position.y).setDuration(cardMarginX);
        rightCard.animate().translationX(rightCard.position.x).translationY(rightCard.position.y).setDuration(cardMarginX);
        // The wait is the slide duration plus 10 ms, so each round starts after the previous one
        // lands.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dealIndex == 12) {
                }

                if (dealIndex < 13) {
                    animateDealRound();
                } else {
                    // delayA is reset because revealScores uses it as its card index.
                    delayA=0;
                    gameState = 3;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startNextPhase();
                        }
                    }, delayMs*2);

                }
            }
        }, cardMarginX+10);


        dealIndex++;
    }

    void startNextPhase() {

        // Acts only from state 3, so a second call does nothing.
        if (gameState == 3) {
            gameState = 4;
            playSound(6);
            // Start revealing the bottom hand one card at a time
            revealScores();
        }
    }
    void revealScores()
    {
        if (gameState == 12) {
            return;
        }

        // Only state 4 reveals; any other state ends the chain.
        if (gameState != 4 ) {
            return;
        }
        final int index = delayA;
        CardView bottomCard = bottomCardViews.get(index);

        bottomCard.setImage(bottomCard.cardValue);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(delayA < 13) {
                    revealScores();
                }else if(gameStarted){
                    // Each label shows two counters as "a/b". Only the bottom seat's text gets the
                    // "YOU " prefix.
                    String sbBottom = String.valueOf(rightTricks) + "/" + String.valueOf(rightPlayerBid );
                    bottomLabel.setText(sbBottom);

                    String sbHandSide4 = String.valueOf(topTricks ) + "/" + String.valueOf(bid3 );
                    leftScoreLabel.setText(sbHandSide4);
                    String sbHandSide3 = String.valueOf(leftTricks) + "/" + String.valueOf(bid4 );
                    chipsText.setText (sbHandSide3);

                    String sbRight = "YOU " + String.valueOf(bottomTricks) + "/" + String.valueOf(betAmount) ;
                    downPointText.setText(sbRight) ;

                    gameState = 7;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playNextTurn();
                        }
                    }, 3000L);

                }else {
                    // The queryNativeCall result for each hand is stored before entering state 6,
                    // which turnDelay treats as the longer wait.
                    rightPlayerBid = queryNativeCall(rightHand);
                    bid3 = queryNativeCall(topHand);
                    bid4 =  queryNativeCall(leftHand);
                    currentTurn = queryNativeCall(bottomHand);

                    gameState = 6;
                    advanceTurn();
                }

            }
        }, flipLimit);


        // Same pattern as the deal: delayA advances after posting, so 13 calls reveal indices
        // 0..12.
        delayA++;



    }

    void shuffleDeck()
    {
        // Fisher–Yates shuffle over indices 0..35. Each k swaps with a random index in [0, k], so
        // every order of the 36 cards is equally likely. deckCards must hold at least 36 entries.
        for (int k = 35; k > 0 ; k--) {
            int index = random.nextInt(k+1);
            int temp = deckCards[index];
            deckCards[index] = deckCards[k];
            deckCards[k] = temp;
        }

        // Cut the deck at a random point
        int splitPoint = random.nextInt(10) + 15;
        // This local counter shadows the field delayA, which the shuffle leaves unchanged.
        // splitPoint lies in 15..24.
        int delayA = 0;

        // The cut is a rotation and keeps every card exactly once. With splitPoint 20,
        // dealBuffer[0..15] gets deckCards[20..35] and dealBuffer[16..35] gets deckCards[0..19].
        // dealBuffer needs at least 36 entries.
        for (int i = splitPoint ; i < 36 ; i++) {
            dealBuffer[delayA++] = deckCards[i];
        }
        for (int i = 0 ; i < splitPoint ; i++) {
            dealBuffer[delayA++] = deckCards[i];
        }

        for (int i = 0 ; i < 36 ; i++) {
            deckCards[i] = dealBuffer[i];
        }
    }

    // Returns 0 when any hand holds all four cards with value % 13 == 0
    int isRedealNeeded()
    {
        int k=0;
        for(int player=0 ; player<13 ; player++)
        {
            // Played cards are set to 0, and 0 % 13 == 0, so they also count here. The test is for
            // exactly four.
            if((bottomHand[player] % 13) == 0)
            {
                k++;
            }
        }
        if(k==4)    return 0;

        k=0;
        for(int player=0 ; player<13 ; player++)
        {
            if(rightHand[player] % 13 == 0)
            {
                k++;
            }
        }
        if(k==4)    return 0;

        k=0;
        for(int player=0 ; player<13 ; player++)
        {
            if(topHand[player] % 13 == 0)
            {
                k++;
            }
        }
        if(k==4)    return 0;

        k=0;
        for(int player=0 ; player<13 ; player++)
        {
            if(leftHand[player] % 13 == 0)
            {
                k++;
            }
        }
        if(k==4)    return 0;


        return 1;
    }

    void sortHands()
    {
        // Bubble sort of all four hands in step, ascending. c + 1 reaches 12, so each hand needs
        // 13 entries. Zeroed played cards move to the front.
        for(int vector=0 ; vector<12 ; ++vector)
        {
            for(int c=0 ; c < 12 - vector ;c++)
            {
                if(bottomHand[c] > bottomHand[c + 1])
                {
                    int temp = bottomHand[c];
                    bottomHand[c] = bottomHand[c + 1];
                    bottomHand[c + 1] = temp;
                }

                if(rightHand[c] > rightHand[c + 1])
                {
                    int temp = rightHand[c];
                    rightHand[c] = rightHand[c + 1];
                    rightHand[c+1] = temp;
                }

                if(topHand[c] > topHand[c + 1])
                {
                    int temp = topHand[c];
                    topHand[c] = topHand[c + 1];
                    topHand[c+1] = temp;
                }

                if(leftHand[c] > leftHand[c + 1])
                {
                    int temp = leftHand[c];
                    leftHand[c] = leftHand[c + 1];
                    leftHand[c+1] = temp;
                }
            }
        }
    }

    void layoutBottomCards()
    {
        if (bottomCardViews.size() == 0) return;
        // Example: 13 cards, cardWidth 100, screenWidth 1080. The extent is 100·12·0.75 + 100 =
        // 1000, which fits, so the step is 75 and the offset is (1080 − 900 − 100) / 2 = 40.
        int cardsCount = bottomCardViews.size() - 1;

        int extent = (int) (cardWidth * cardsCount * 0.75f + cardWidth);

        if (extent < screenWidth) {
            bottomCardStepX = (int) (0.75f * cardWidth);

            bottomSideOffset = (screenWidth - cardsCount * bottomCardStepX - cardWidth) / 2;
        } else {
            // When the 75% overlap is too wide, the row spans the full screen: step = (screenWidth
            // − cardWidth) / (n − 1). This branch needs at least two cards.
            bottomSideOffset = 0;
            bottomCardStepX = (screenWidth - bottomSideOffset * 2 - cardWidth) / (bottomCardViews.size() - 1);
        }

        int startX = bottomSideOffset;
        for (int player = 0; player < bottomCardViews.size(); ++player) {
            CardView card = bottomCardViews.get(player);
            card.position.set(bottomCardStepX * player + startX, screenHeight - cardHeight);
        }
    }

    void layoutLeftCards()
    {
        // Centres a partial hand in the space of 13. With 9 cards and handOffsetY 40, the start
        // moves down by 40·4/2 = 80. The multiplication happens before /2.
        int startY = cardStepY / 2 + handOffsetY * (13 - leftCards.size()) / 2;

        for (int player = 0; player < leftCards.size(); ++player)
        {
            CardView card = leftCards.get(player);

            card.position.set(0, handOffsetY * player + startY + cardHeight / 2 - 10);
        }
    }

    void layoutTopCards()
    {
        // Same centring along the top row, using cardSpacing for each missing card.
        int leftAlign = cardStepX + cardSpacing * (13 - cardsPileC.size()) / 2;

        for (int i = 0; i < cardsPileC.size(); ++i) {
            CardView card = cardsPileC.get(i);

            // The top row sits 3 dp below the screen top.
            card.position.set(cardSpacing * i + leftAlign, (int)(3.0f * density));
        }
    }

    void layoutRightCards()
    {
        // Start Y position to center the cards vertically
        int startY = cardStepY / 2 + handOffsetY * (13 - rightCards.size()) / 2;

        for (int i = 0; i < rightCards.size(); ++i) {
            CardView card = rightCards.get(i);
            // Cards sit on the right edge of the screen
            card.position.set(screenSize.x - cardWidth, handOffsetY * i + startY + cardHeight / 2 - 10);
        }
    }

     void playNextTurn()
     {

         if (gameState != 7 || paused)
         {
             return;
         }
         // The hand ends only when no play is pending in the current round and cardsPlayedCount
         // has reached 13.
         if(bestScore == 0 && cardsPlayedCount == 13)
         {
             gameState = 14 ;
             showResult();
             return ;
         }

         if (bestScore == 4)
         {
             gameState = 10;
             currentTurn2 = -1;
             int delayMs = this.delayMs * 2 ;
             // The wait before collecting shrinks as dealState grows: 0, 1, 2, 3 give 2000, 800,
             // 600 and 500 ms. Any other value uses twice the field delayMs, which this local
             // shadows.
             if(dealState==0) {
                 delayMs = 2000;
             }else if(dealState==1) {
                 delayMs = 800;
             }else if(dealState==2) {
                 delayMs = 600;
             }else if(dealState==3) {
                 delayMs = 500;
             }
             // Collect the finished trick after a pause
             new Handler().postDelayed(new Runnable() {
                 @Override
                 public void run() {

                     // Collect only when at least four cards are out. dealState restarts at 0 for
                     // the next round.
                     if (tableCards.size() >= 4){
                         dealState=0 ;
                         collectTrick();
                     }

                 }
             }, delayMs);

             return;
         }

         if (currentTurn2 == bottomSeat.count + 1)
         {
             pointArrow(0);

             // Seats are numbered count + 1, so 1..4. ((count + 1) % 4) + 1 gives the next one:
             // count 3 (seat 4) wraps to 1, and count 0 goes to 2.
             currentTurn2 =  ((bottomSeat.count + 1) % 4) + 1;
             bestScore++;
             // bestScore counts plays in the current round of four. After the fourth play no seat
             // is next, which is marked by -1, and the next playNextTurn collects the cards.
             if (bestScore ==4) {
                 currentTurn2= -1;
             }
             for( int cardIndex = 0; cardIndex < bottomCardViews.size(); ++cardIndex )
             {
                 CardView card = bottomCardViews.get(cardIndex);
                 // leadCardIndex is set to this card's value before isPlayValid, which takes no
                 // argument, so keep this order.
                 bottomPlayed = card.cardValue;

                 card.faceUp = isValidCard();

                 if (card.faceUp == false)
                 {
                     highlightCard(card);
                 }
             }

             vibrateDevice();

             // State 8 means the bottom seat is expected to play.
             gameState = 8;
             for(int i=0; i < bottomCardViews.size() ; i++){
                 CardView cardView = bottomCardViews.get(i);
                 cardView.bringToFront();
             }

             if (gameMode != 2) {
                 int interval = getTurnDelay();

                 if (autoPlay)
                 {
                     new Handler().postDelayed(new Runnable() {
                         @Override
                         public void run() {
                             // Runs only if the bottom seat still has not played when the delay
                             // ends.
                             if (gameState == 8) {
                                 if(selectedCard != null)
                                 {
                                     selectedCard.highlighted = false ;
                                     playPickedCard();
                                 }
                                 else
                                 {
                                     currentTurn2 = ((bottomSeat.count + 1) % 4) + 1;
                                     bottomPlayed = pickBestCall(bestScore, bottomHand);
                                     lastPlayedCard = currentCard;
                                     gameState = 9;

                                     broadcastState(bottomSeat.count , lastPlayedCard);
                                     new Handler().postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             autoPlayCount++ ;
                                             // The test is equality, so kickPlayer is scheduled
                                             // once, on the automatic play that brings cardFive to
                                             // autoPlayLimit.
                                             if (autoPlayCount == autoPlayLimit) {
                                                 new Handler().postDelayed(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         kickOutPlayer();
                                                     }
                                                 }, 1000L);

                                             }

                                             autoPlayCard();
                                         }
                                     }, delayMs);

                                 }
                             }
                         }
                     }, interval);
                 }
                 else {
                     // Without autoPlay the bottom seat gets the turn countdown and its progress
                     // bar instead.
                     timerBar.setProgress(animationStep);
                     timerBar.setVisibility(View.VISIBLE) ;
                     autoCloseRunning = true ;
                     turnTimer.start();
                 }
             }
             return;
         }


         // A queued card skips the bot delay and the turn countdowns. dealState grows by one for
         // each such play, shortening the collect wait above.
         if (playQueuedCard()) {
             dealState++;
             return;
         }

         // Turn countdowns for the other seats run only outside mode 2.
         if (gameMode != 2)
         {
             if(currentTurn2 == rightPlayer.count + 1 ) {
                 bidTimerRunning = true ;
                 firstOpponentProgress.setProgress(animationStep);
                 firstOpponentProgress.setVisibility(View.VISIBLE);
                 bidTimer.start();
             }else if(currentTurn2 == topPlayer.count + 1  ) {
                 bidTimerRunning = true ;
                 secondOpponentProgress.setProgress(animationStep);
                 secondOpponentProgress.setVisibility(View.VISIBLE);
                 bidTimer.start();
             }
             else if(currentTurn2 == leftSeat.count + 1) {
                 bidTimerRunning = true ;
                 thirdOpponentProgress.setVisibility(View.VISIBLE) ;
                 thirdOpponentProgress.setProgress(animationStep);
                 bidTimer.start();

             }
         }

         if(gameMode == 2 || gameMode != 2 ) {

             if (currentTurn2 == rightPlayer.count + 1) {
                 pointArrow(1);
             }
             else if(currentTurn2 == topPlayer.count + 1) {
                 pointArrow(2);
             }
             else if(currentTurn2 == leftSeat.count + 1) {
                 pointArrow(3);
             }
         }

         // A seat is played automatically only when it is flagged isPlaying or isSeatPlaying
         // reports it is not.
         if(bottomSeat.count == 0 || canAdvance())
         {
             if (currentTurn2 == rightPlayer.count + 1) {
                 if(rightPlayer.isPlaying || !isSeatPlaying(rightPlayer.count))
                 {
                     int interval = getTurnDelay();
                     new Handler().postDelayed(new Runnable() {
                         @Override
                         public void run() {
                             currentTurn2 = ((rightPlayer.count + 1) % 4) + 1;
                             bestScore++;
                             if (bestScore ==4) {
                                 currentTurn2= -1;
                             }

                             gameCards = pickBestCall(bestScore, rightHand);
                             rightPlayedCard = currentCard;
                             gameState = 9;

                             broadcastState( rightPlayer.count , rightPlayedCard);

                             rightPlayer.pendingCallback = currentCard;
                             new Handler().postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     drawEastCard();
                                 }
                             }, delayMs);
                         }
                     }, interval);
                 }
             }else if(currentTurn2 == topPlayer.count + 1 ) {
                 if(topPlayer.isPlaying || !isSeatPlaying(topPlayer.count))
                 {
                     Log.d("GameDebug", "Play For Bot topPlayer.rtmPlayerIndex:" + topPlayer.count);

                     int interval = getTurnDelay();

                     new Handler().postDelayed(new Runnable() {
                         @Override
                         public void run() {
                             currentTurn2 = ((topPlayer.count + 1) % 4) + 1;
                             bestScore++;
                             if (bestScore ==4) {
                                 currentTurn2= -1;
                             }
                             knockCard = pickBestCall(bestScore, topHand);
                             topPlayedCard = currentCard;
                             gameState = 9;
                             broadcastState(topPlayer.count , topPlayedCard);

                             topPlayer.pendingCallback = currentCard;
                             new Handler().postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     drawWestCard();
                                 }
                             }, delayMs);
                         }
                     }, interval);
                 }

             }else if(currentTurn2 == leftSeat.count + 1 && (leftSeat.isPlaying || !isSeatPlaying(leftSeat.count))) {
                 int interval = getTurnDelay();

                 new Handler().postDelayed(new Runnable() {
                     @Override
                     public void run() {
                         currentTurn2 = ((leftSeat.count + 1) % 4) + 1;
                         bestScore++;
                         if (bestScore ==4) {
                             currentTurn2= -1;
                         }

                         leftOpponentCallCard =  pickBestCall(bestScore, leftHand);
                         leftPlayedCard = currentCard;
                         gameState = 9;

                         broadcastState(leftSeat.count, leftPlayedCard);
                         leftSeat.pendingCallback = currentCard;

                         new Handler().postDelayed(new Runnable() {
                             @Override
                             public void run() {
                                 drawSouthCard();
                             }
                         }, delayMs);
                     }
                 }, interval);
             }
         }
     }

    // Plays a card already chosen for the seat whose turn it is, if any
    boolean playQueuedCard() {
        // targetIndex -1 means nothing is queued. It is reset to -1 before playing, so a queued
        // card plays once.
        if((currentTurn2 == rightPlayer.count + 1) && rightPlayer.targetIndex != -1)
        {
            currentTurn2 = ((rightPlayer.count + 1) % 4) + 1;
            bestScore++;
            if (bestScore ==4) {
                currentTurn2= -1;
            }

            currentCard = rightPlayer.targetIndex;
            rightPlayer.targetIndex = -1 ;

            // frameDelay keeps the card only when recordCard returns 1. Otherwise it is 0 and
            // doubleCount keeps its previous value.
            if  (recordCard(currentCard) == 1)
            {
                gameCards = currentCard ;
            }
            else {
                gameCards = 0;
            }

            // Only the first matching slot is zeroed, so a duplicate value leaves the other copy
            // in the hand.
            for (int i = 0 ; i < 13 ; i++)
            {
                if(rightHand[i] == currentCard){
                    rightHand[i] = 0 ;
                    break;
                }
            }

            if ( gameCards != 0) {
                rightPlayedCard = gameCards;
            }

            gameState = 9 ;
            rightPlayer.pendingCallback = currentCard ;


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawEastCard();
                }
            }, delayMs*2);

            return true ;

        }
        else if (currentTurn2 == topPlayer.count + 1 && topPlayer.targetIndex != -1) {
            currentTurn2 = ((topPlayer.count + 1) % 4) + 1;
            bestScore++;
            if (bestScore ==4) {
                currentTurn2= -1;
            }

            currentCard = topPlayer.targetIndex ;
            topPlayer.targetIndex = -1 ;

            if  (recordCard(currentCard) == 1)
            {
                knockCard = currentCard ;
            }
            else {
                knockCard = 0;
            }
            for (int i = 0 ; i < 13 ; i++)
            {
                if(topHand[i] == currentCard){
                    topHand[i] = 0 ;
                    break;
                }
            }

            if ( knockCard != 0) {
                topPlayedCard = knockCard;
            }

            gameState = 9 ;
            topPlayer.pendingCallback = currentCard ;


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawWestCard();
                }
            }, delayMs*2);

            return true ;
        }
        else if (currentTurn2 == leftSeat.count + 1 && leftSeat.targetIndex != -1) {
            currentTurn2 = ((leftSeat.count + 1) % 4) + 1;
            bestScore++;
            if (bestScore ==4) {
                currentTurn2= -1;
            }

            currentCard = leftSeat.targetIndex ;
            leftSeat.targetIndex = -1 ;

            if  (recordCard(currentCard) == 1)
            {
                leftOpponentCallCard = currentCard ;
            }
            else {
                leftOpponentCallCard = 0;
            }
            for (int i = 0 ; i < 13 ; i++)
            {
                if(leftHand[i] == currentCard){
                    leftHand[i] = 0 ;
                    break;
                }
            }

            if ( leftOpponentCallCard != 0) {
                leftPlayedCard = leftOpponentCallCard;
            }

            gameState = 9 ;
            leftSeat.pendingCallback = currentCard ;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawSouthCard();
                }
            }, delayMs*2);

            return true ;

        }
        return false ;
    }

    // Delay before an automatic move, depending on game mode and state
    int getTurnDelay() {
        // Mode 2 waits 2000 ms in state 6 and 600 ms otherwise. Other modes wait 3000 ms in state
        // 6 and otherwise a random 1500–2999 ms.
        if (gameMode == 2) {
            return gameState == 6 ? 2000 : 600;
        }
        return gameState == 6 ? 3000 : random.nextInt(1500) + 1500;
    }

    // Decides who won the trick, updates the trick counts and moves the four cards to the winner.
    void collectTrick() {
        // The gameState == 10 check makes this a no-op on a second call, because gameState becomes
        // 7 below before the delayed playNextTurn runs.
        if (gameState == 10 && !paused) {
            playSound(3);
            // Clears the per-trick state that checkPlayedCard and isValidCard read, so the next
            // card played starts a fresh trick.
            bestScore = 0;
            cardsPlayed = 0;
            dealerIndex = 0;
            // Raw card values can be compared across seats because trumps (40..52) are the highest
            // range, and checkPlayedCard stores 0 for a bottom card that neither follows suit nor
            // trumps. The comparisons are strict, so a tie, or four equal values, falls through to
            // the left seat.
            if (bottomPlayed > gameCards && bottomPlayed > knockCard && bottomPlayed > leftOpponentCallCard) {
                bottomTricks++;
                // trickLeader and turnSeat are 1-based seat numbers (player index + 1).
                // trickWinner uses the same 1..4 order as CardView.owner: bottom, right, top,
                // left.
                currentTurn2 = bottomSeat.count + 1;
                currentSeat = bottomSeat.count + 1;
                trickWinner = 1;
            } else if (gameCards > bottomPlayed && gameCards > knockCard && gameCards > leftOpponentCallCard) {
                rightTricks++;
                currentTurn2 = rightPlayer.count + 1;
                currentSeat = rightPlayer.count + 1;
                trickWinner = 2;
            } else if (knockCard > bottomPlayed && knockCard > gameCards && knockCard > leftOpponentCallCard) {
                topTricks++;
                currentTurn2 = topPlayer.count + 1;
                currentSeat = topPlayer.count + 1;
                trickWinner = 3;
            } else {
                leftTricks++;
                currentTurn2 = leftSeat.count + 1;
                currentSeat = leftSeat.count + 1;
                trickWinner = 4;
            }
            cardsPlayedCount++;
            // Each label shows tricks won over the call, e.g. "3/5". Only the bottom label has the
            // "YOU " prefix.
            String rightText = String.valueOf(rightTricks) + "/" + String.valueOf(rightPlayerBid);
            bottomLabel.setText(rightText);
            String topText = String.valueOf(topTricks) + "/" + String.valueOf(bid3);
            leftScoreLabel.setText(topText);
            String leftText = String.valueOf(leftTricks) + "/" + String.valueOf(bid4);
            chipsText.setText(leftText);
            String bottomText = "YOU " + String.valueOf(bottomTricks) + "/" + String.valueOf(betAmount);
            downPointText.setText(bottomText);
            // The target points lie past the winner's screen edge. With screenWidth 1080 and
            // cardWidth 100, the right target is 980 + 300 = 1280, a full card width past the
            // edge.
            int freeWidth = screenWidth - cardWidth;
            int freeHeight = screenHeight - cardHeight;
            int targetX;
            int targetY;
            if (trickWinner == 1) {
                targetX = freeWidth / 2;
                targetY = freeHeight + cardHeight * 2;
                for (int i = 0; i < bottomCardViews.size(); i++) {
                    // Bringing the winner's hand to the front makes the collected trick slide
                    // underneath those cards on its way off screen.
                    bottomCardViews.get(i).bringToFront();
                }
            } else if (trickWinner == 2) {
                targetX = freeWidth + cardWidth * 3;
                targetY = freeHeight / 2 - (int) (20.0F * density);
                for (int i = 0; i < rightCards.size(); i++) {
                    rightCards.get(i).bringToFront();
                }
            } else if (trickWinner == 3) {
                targetX = freeWidth / 2;
                targetY = cardHeight * -3;
                for (int i = 0; i < cardsPileC.size(); i++) {
                    cardsPileC.get(i).bringToFront();
                }
            } else {
                targetX = cardWidth * -3;
                targetY = freeHeight / 2 - (int) (20.0F * density);
                for (int i = 0; i < leftCards.size(); i++) {
                    leftCards.get(i).bringToFront();
                }
            }
            // Needs at least four table cards, or get() throws. Removal is by object, so the
            // indices used above stay valid.
            CardView card1 = tableCards.get(0);
            CardView card2 = tableCards.get(1);
            CardView card3 = tableCards.get(2);
            CardView card4 = tableCards.get(3);
            tableCards.remove(card1);
            tableCards.remove(card2);
            tableCards.remove(card3);
            tableCards.remove(card4);
            bottomSeat.callback = null;
            rightPlayer.callback = null;
            topPlayer.callback = null;
            leftSeat.callback = null;
            gameState = 7;
            card1.animate().translationX(targetX).translationY(targetY).setDuration(collectDuration);
            card2.animate().translationX(targetX).translationY(targetY).setDuration(collectDuration);
            card3.animate().translationX(targetX).translationY(targetY).setDuration(collectDuration);
            card4.animate().translationX(targetX).translationY(targetY).setDuration(collectDuration);
            // The 200 ms margin past collectDuration lets the slide finish before the next turn
            // starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OnlineActivity.this.playNextTurn();
                }
            }, collectDuration + 200);
        }
    }

    // Scores the round from tricks and calls, then opens the result screen.
    void showResult() {
        // Starts at 13 because the left branch below only assigns when the call is not 8. A made
        // call of 8 keeps this initial 13.
        int leftPoints = 13;
        // Scoring goes ahead only when the running package name equals buildPackageName().
        if (gameState != 12 && !paused && getPackageName().equals(buildPackageName())) {
            if (isConnected && !isStopped && CommonAlertActivity.instance != null) {
                // The flag is set before finish() so it is already true while the alert is
                // closing.
                alertClosedByGame = true;
                CommonAlertActivity.instance.finish();
            }
            // A made call scores its value (a call of 8 scores 13), a missed call loses it.
            int bottomPoints;
            if (bottomTricks >= betAmount) {
                if (betAmount == 8) {
                    bottomPoints = 13;
                } else {
                    bottomPoints = betAmount;
                }
            } else {
                bottomPoints = -betAmount;
            }
            int rightPoints;
            if (rightTricks >= rightPlayerBid) {
                if (rightPlayerBid == 8) {
                    rightPoints = 13;
                } else {
                    rightPoints = rightPlayerBid;
                }
            } else {
                rightPoints = -rightPlayerBid;
            }
            int topPoints;
            if (topTricks >= bid3) {
                if (bid3 == 8) {
                    topPoints = 13;
                } else {
                    topPoints = bid3;
                }
            } else {
                topPoints = -bid3;
            }
            if (leftTricks >= bid4) {
                if (bid4 != 8) {
                    leftPoints = bid4;
                }
            } else {
                leftPoints = -bid4;
            }
            // The first round scores raw trick counts, not call-based points. The totals are set
            // rather than added.
            if (gameStarted) {
                bottomPoints = bottomTricks;
                rightPoints = rightTricks;
                topPoints = topTricks;
                leftPoints = leftTricks;
                bottomScore = bottomTricks;
                rightScore = rightTricks;
                topScore = topTricks;
                leftScore = leftTricks;
                gameStarted = false;
            } else {
                bottomScore += bottomPoints;
                rightScore += rightPoints;
                topScore += topPoints;
                leftScore += leftPoints;
            }
            // The result screen and everything after it run only when NativeCaller.R returns the
            // right total unchanged. The bottom total is not passed through R.
            int rightScoreBefore = rightScore;
            rightScore = NativeCaller.R(rightScore);
            topScore = NativeCaller.R(topScore);
            leftScore = NativeCaller.R(leftScore);
            // Four entries per round, in the order bottom, left, top, right. This differs from the
            // result1..result4 extras, which are bottom, right, top, left.
            resultList.add(String.valueOf(bottomPoints));
            resultList.add(String.valueOf(leftPoints));
            resultList.add(String.valueOf(topPoints));
            resultList.add(String.valueOf(rightPoints));
            if (rightScoreBefore == rightScore) {
                // Counts the opponents whose total the bottom player equals or exceeds. A tie
                // counts as beaten, so 3 means first place.
                int beaten;
                if (bottomScore >= rightScore) {
                    beaten = 1;
                } else {
                    beaten = 0;
                }
                if (bottomScore >= topScore) {
                    beaten++;
                }
                if (bottomScore >= leftScore) {
                    beaten++;
                }
                String place = beaten == 3 ? "First place" : beaten == 2 ? "Second place" : beaten == 1 ? "Third Place" : "Forth Place";
                // Pads to two digits: 7 gives "07" and -3 gives "-03". Totals of three digits
                // print in full.
                DecimalFormat format = new DecimalFormat("00");
                Intent intent = new Intent(this, ResultActivity.class);
                intent.putExtra("message", "Score : " + place);
                intent.putExtra("result1", format.format(bottomScore));
                intent.putExtra("result2", format.format(rightScore));
                intent.putExtra("result3", format.format(topScore));
                intent.putExtra("result4", format.format(leftScore));
                intent.putExtra("gameLength", gameLength);
                int gameOver;
                // The game goes on until any one total reaches gameLength.
                if (bottomScore < gameLength && rightScore < gameLength && topScore < gameLength && leftScore < gameLength) {
                    intent.putExtra("isGameOver", false);
                    intent.putExtra("isFirstPlace", false);
                    intent.putExtra("isAutoCloseOn", true);
                    gameOver = 0;
                } else {
                    // In playMode 1 the room is left at game end, and the result screen stays open
                    // instead of auto-closing.
                    if (gameMode == 1) {
                        leaveRoom();
                        intent.putExtra("isAutoCloseOn", false);
                    } else {
                        intent.putExtra("isAutoCloseOn", true);
                    }
                    intent.putExtra("isGameOver", true);
                    if (beaten == 3) {
                        intent.putExtra("isFirstPlace", true);
                    } else {
                        intent.putExtra("isFirstPlace", false);
                    }
                    if (beaten == 3) {
                        gamesWon++;
                    } else {
                        gamesLost++;
                    }
                    saveStats();
                    gameOver = 1;
                }
                intent.putStringArrayListExtra("resultArray", resultList);
                // When stopped, the screen is not opened, but the counters, stats and delayed
                // round or game start below still run.
                if (!isStopped) {
                    startActivityForResult(intent, 4);
                }
                if (resultCount == 0) {
                    onFirstResult();
                }
                resultCount++;
                leftButton.setVisibility(View.VISIBLE);
                if (gameOver == 0) {
                    // The next round starts 4 s after the result, whether or not the result screen
                    // was opened.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OnlineActivity.this.startNextRound();
                        }
                    }, 4000L);
                }
                if (gameOver == 1) {
                    if (gameMode != 1) {
                        // Outside playMode 1 a new game starts after 7 s, and gamesPlayed is
                        // counted only here.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                OnlineActivity.this.gamesPlayed++;
                                OnlineActivity.this.saveStats();
                                OnlineActivity.this.resetGame();
                            }
                        }, 7000L);
                    } else if (beaten != 3 && interstitialAd.isLoaded()) {
                    }
                }
            }
        }
    }

    /**
     * After the first result of this screen, a player who has not rated the game yet is asked to
     * (request 6; onActivityResult logs it as "Rate Now Clicked", not from the button).
     */
    void onFirstResult() {
        SharedPreferences pref = getSharedPreferences("enter", MODE_PRIVATE);
        if (!pref.getBoolean("isRatedNew1", false)) {
            rateFromButton = false;
            startActivityForResult(new Intent(activity, RateActivity.class), 6);
        }
    }

    /**
     * The next round of the same game: the round counter moves the dealer on by one seat
     * (prepareRound deals from seat roundCount % 4 + 1) and prepareRound resets the round.
     */
    void startNextRound() {
        roundCount++;
        prepareRound();
    }

    void leaveRoom() {
        // The room call is made only when both the config and the id are set. The local state
        // below is reset in every case, so repeated calls are harmless.
        if (realtimeRoom != null && realtimeClient != null) {
            gamesClient.leave(realtimeRoom, realtimeClient.getRoomId());
            realtimeClient = null;
            realtimeRoom = null;
        }
        isConnected = false;
        readyPeers = 0;
        connectedPeers = 0;
        peerChecks = 0;
        // The bottom seat is the local player and is not marked offline.
        rightPlayer.isPaused = true;
        topPlayer.isPaused = true;
        leftSeat.isPaused = true;
        gameLayout.setVisibility(View.INVISIBLE);
        newGameButton2.setVisibility(View.VISIBLE);
        if (buttonAnimator != null) {
            buttonAnimator.start();
        }
    }

    // Plays the card the user picked from the bottom hand.
    void playPickedCard() {
        // Precondition: selectedCard is non-null.
        int index = 0;
        if (gameState != 12 && !paused) {
            if (gameMode != 2) {
                autoCloseRunning = false;
                turnTimer.onFinish();
            }
            inactiveCount = 0;
            playSound(2);
            arrowImage.setVisibility(View.INVISIBLE);
            for (int i = 0; i < bottomCardViews.size(); i++) {
                unhighlightCard(bottomCardViews.get(i));
            }
            gameState = -1;
            bottomPlayed = selectedCard.cardValue;
            // The result is only logged. The card is played even when the rules check fails.
            if (checkPlayedCard() != 1) {
                System.out.println("debug8 Card Check Exception");
            }
            // Empties the first matching slot in the 13-slot hand (0 marks an empty slot), so
            // later suit checks ignore this card.
            for (int i = 0; i < 13; i++) {
                if (bottomHand[i] == selectedCard.cardValue) {
                    bottomHand[i] = 0;
                    break;
                }
            }
            bottomCardCount--;
            // checkPlayedCard may zero bottomPlayed for a card that cannot win. In that case
            // lastPlayedCard already holds the real value, which is what gets sent.
            if (bottomPlayed != 0) {
                lastPlayedCard = bottomPlayed;
            }
            broadcastState(bottomSeat.count, lastPlayedCard);
            bottomCardViews.remove(selectedCard);
            layoutBottomCards();
            for (; index < bottomCardViews.size(); index++) {
                CardView card = bottomCardViews.get(index);
                card.animate().translationX(card.position.x).translationY(card.position.y).setDuration(arrangeDuration);
            }
            tableCards.add(selectedCard);
            bottomSeat.callback = selectedCard;
            selectedCard.owner = 1;
            selectedCard.animate().translationX(bottomPlayX).translationY(bottomPlayY).setDuration(playDuration);
            selectedCard = null;
            gameState = 7;
            // Cleared again after the delay in case a card was selected while the play animation
            // ran.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OnlineActivity.this.selectedCard = null;
                    OnlineActivity.this.playNextTurn();
                }
            }, playDuration + 200);
            return;
        }
    }

    // Plays the card whose value matches the last played card, or the first card of the bottom hand.
    void autoPlayCard() {
        int index = 0;
        if (gameState != 12 && !paused) {
            // An empty hand on the bottom player's turn is treated as a lost connection, and the
            // activity closes.
            if (bottomCardViews.size() == 0) {
                showConnectionError();
            } else {
                inactiveCount = 0;
                playSound(2);
                arrowImage.setVisibility(View.INVISIBLE);
                // Falls back to the first card. If several cards match, the last one wins.
                CardView playCard = bottomCardViews.get(0);
                for (int i = 0; i < bottomCardViews.size(); i++) {
                    CardView card = bottomCardViews.get(i);
                    unhighlightCard(card);
                    if (card.cardValue == lastPlayedCard) {
                        playCard = card;
                    }
                }
                bottomCardCount--;
                // Hand cards go to the front so the played card slides under the remaining hand.
                for (int i = 0; i < bottomCardViews.size(); i++) {
                    bottomCardViews.get(i).bringToFront();
                }
                bottomCardViews.remove(playCard);
                layoutBottomCards();
                for (; index < bottomCardViews.size(); index++) {
                    CardView card = bottomCardViews.get(index);
                    card.animate().translationX(card.position.x).translationY(card.position.y).setDuration(arrangeDuration);
                }
                tableCards.add(playCard);
                bottomSeat.callback = playCard;
                playCard.owner = 1;
                playCard.animate().translationX(bottomPlayX).translationY(bottomPlayY).setDuration(playDuration);
                gameState = 7;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OnlineActivity.this.playNextTurn();
                    }
                }, playDuration + 200);
            }
        }
    }

    void drawEastCard() {
        int index = 0;
        // The playedCard check stops a seat from playing twice in one trick.
        if (gameState != 12 && !paused && rightPlayer.callback == null) {
            playSound(2);
            arrowImage.setVisibility(View.INVISIBLE);
            if (gameMode != 2) {
                bidTimerRunning = false;
                bidTimer.onFinish();
            }
            int nextInt;
            // random.nextInt needs a positive bound, so an empty count falls back to index 0. The
            // count is decremented even when the list turns out to be empty.
            if (rightCardCount > 0) {
                nextInt = random.nextInt(rightCardCount);
            } else {
                nextInt = 0;
            }
            rightCardCount--;
            if (rightCards.size() == 0) {
                showConnectionError();
            } else {
                // Opponent hand views are face-down and interchangeable. A random one is turned
                // into the card received from the network.
                CardView playCard = rightCards.get(nextInt);
                playCard.setImage(rightPlayer.pendingCallback);
                playCard.cardValue = rightPlayer.pendingCallback;
                for (int i = 0; i < rightCards.size(); i++) {
                    rightCards.get(i).bringToFront();
                }
                // nextInt is an int, so this removes by position, not by object.
                rightCards.remove(nextInt);
                layoutRightCards();
                for (; index < rightCards.size(); index++) {
                    CardView card = rightCards.get(index);
                    card.animate().translationX(card.position.x).translationY(card.position.y).setDuration(arrangeDuration);
                }
                tableCards.add(playCard);
                rightPlayer.callback = playCard;
                playCard.owner = 2;
                playCard.animate().translationX(eastPileX).translationY(eastPileY).setDuration(playDuration);
                gameState = 7;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OnlineActivity.this.playNextTurn();
                    }
                }, playDuration + 200);
            }
        }
    }

    void drawWestCard() {
        int index = 0;
        // The playedCard check stops a seat from playing twice in one trick.
        if (gameState != 12 && !paused && topPlayer.callback == null) {
            playSound(2);
            arrowImage.setVisibility(View.INVISIBLE);
            if (gameMode != 2) {
                bidTimerRunning = false;
                bidTimer.onFinish();
            }
            int nextInt;
            // random.nextInt needs a positive bound, so an empty count falls back to index 0.
            if (topCardCount > 0) {
                nextInt = random.nextInt(topCardCount);
            } else {
                nextInt = 0;
            }
            topCardCount--;
            if (cardsPileC.size() == 0) {
                showConnectionError();
            } else {
                // A random face-down view shows the card received from the network.
                CardView playCard = cardsPileC.get(nextInt);
                playCard.setImage(topPlayer.pendingCallback);
                playCard.cardValue = topPlayer.pendingCallback;
                for (int i = 0; i < cardsPileC.size(); i++) {
                    cardsPileC.get(i).bringToFront();
                }
                // Removes by position, not by object.
                cardsPileC.remove(nextInt);
                layoutTopCards();
                for (; index < cardsPileC.size(); index++) {
                    CardView card = cardsPileC.get(index);
                    card.animate().translationX(card.position.x).translationY(card.position.y).setDuration(arrangeDuration);
                }
                tableCards.add(playCard);
                topPlayer.callback = playCard;
                playCard.owner = 3;
                playCard.animate().translationX(northPileX).translationY(northPileY).setDuration(playDuration);
                gameState = 7;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OnlineActivity.this.playNextTurn();
                    }
                }, playDuration + 200);
            }
        }
    }

    void drawSouthCard() {
        int index = 0;
        // The playedCard check stops a seat from playing twice in one trick.
        if (gameState != 12 && !paused && leftSeat.callback == null) {
            playSound(2);
            arrowImage.setVisibility(View.INVISIBLE);
            if (gameMode != 2) {
                bidTimerRunning = false;
                bidTimer.onFinish();
            }
            int nextInt;
            // random.nextInt needs a positive bound, so an empty count falls back to index 0.
            if (leftCardCount > 0) {
                nextInt = random.nextInt(leftCardCount);
            } else {
                nextInt = 0;
            }
            leftCardCount--;
            if (leftCards.size() == 0) {
                showConnectionError();
            } else {
                // A random face-down view shows the card received from the network.
                CardView playCard = leftCards.get(nextInt);
                playCard.setImage(leftSeat.pendingCallback);
                playCard.cardValue = leftSeat.pendingCallback;
                for (int i = 0; i < leftCards.size(); i++) {
                    leftCards.get(i).bringToFront();
                }
                // Removes by position, not by object.
                leftCards.remove(nextInt);
                layoutLeftCards();
                for (; index < leftCards.size(); index++) {
                    CardView card = leftCards.get(index);
                    card.animate().translationX(card.position.x).translationY(card.position.y).setDuration(arrangeDuration);
                }
                tableCards.add(playCard);
                leftSeat.callback = playCard;
                playCard.owner = 4;
                playCard.animate().translationX(westPileX).translationY(westPileY).setDuration(playDuration);
                gameState = 7;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OnlineActivity.this.playNextTurn();
                    }
                }, playDuration + 200);
            }
        }
    }

    void showConnectionError() {
        showAlert("Error !!!", "Connection Error, Please Try Again.", 0);
        // The running flag is cleared at once. finish() is deferred by 50 ms rather than called
        // directly.
        HomeActivity.onlineGameRunning = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OnlineActivity.this.finish();
            }
        }, 50L);
    }

    // Suits are 1..13, 14..26, 27..39 and 40..52; the last suit is trump.
    // A card must follow the lead suit if possible, else beat the highest trump if possible.
    boolean isValidCard() {
        boolean valid = true;
        // Leading (trickCardNumber 1) or following the led suit is always valid. Only off-suit
        // plays reach the checks below.
        if (bestScore != 1 && (cardsPlayed < 1 || cardsPlayed > 13 || bottomPlayed < 1 || bottomPlayed > 13) && (cardsPlayed < 14 || cardsPlayed > 26 || bottomPlayed < 14 || bottomPlayed > 26)
                && (cardsPlayed < 27 || cardsPlayed > 39 || bottomPlayed < 27 || bottomPlayed > 39) && (cardsPlayed < 40 || cardsPlayed > 52 || bottomPlayed < 40 || bottomPlayed > 52)) {
            // An off-suit card is refused while the hand still holds the led suit. Example: with 5
            // led, playing 30 while holding 12 returns false.
            if (cardsPlayed >= 1 && cardsPlayed <= 13) {
                for (int i = 0; i < 13; i++) {
                    if (bottomHand[i] >= 1 && bottomHand[i] <= 13) {
                        return false;
                    }
                }
            }
            if (cardsPlayed >= 14 && cardsPlayed <= 26) {
                for (int i = 0; i < 13; i++) {
                    if (bottomHand[i] >= 14 && bottomHand[i] <= 26) {
                        return false;
                    }
                }
            }
            if (cardsPlayed >= 27 && cardsPlayed <= 39) {
                for (int i = 0; i < 13; i++) {
                    if (bottomHand[i] >= 27 && bottomHand[i] <= 39) {
                        return false;
                    }
                }
            }
            if (cardsPlayed >= 40 && cardsPlayed <= 52) {
                for (int i = 0; i < 13; i++) {
                    if (bottomHand[i] >= 40 && bottomHand[i] <= 52) {
                        return false;
                    }
                }
            }
            // A trump that beats the highest trump so far is always allowed.
            if (bottomPlayed > 39) {
                if (bottomPlayed > dealerIndex) {
                    return valid;
                }
                for (int i = 0; i < 13; i++) {
                    if (bottomHand[i] > dealerIndex) {
                        return false;
                    }
                }
            }
            // A non-trump discard is refused while the hand holds a trump above the highest trump
            // so far.
            if (bottomPlayed < 40) {
                for (int i = 0; i < 13; i++) {
                    if (bottomHand[i] >= 40 && bottomHand[i] > dealerIndex) {
                        return false;
                    }
                }
                return valid;
            }
        }
        return valid;
    }

    // Records the bottom player's card for the trick; returns 0 if the card breaks the rules.
    int checkPlayedCard() {
        int result = 1;
        // leadHighCard tracks the highest card of the led suit, so its range always identifies
        // that suit.
        if (bestScore == 1) {
            cardsPlayed = bottomPlayed;
            // playedCards is indexed by card value 1..52, so it needs at least 53 slots.
            cardSeen[bottomPlayed] = 1;
        } else if (cardsPlayed >= 1 && cardsPlayed <= 13 && bottomPlayed >= 1 && bottomPlayed <= 13) {
            if (bottomPlayed > cardsPlayed) {
                cardsPlayed = bottomPlayed;
            }
            cardSeen[bottomPlayed] = 1;
        } else if (cardsPlayed >= 14 && cardsPlayed <= 26 && bottomPlayed >= 14 && bottomPlayed <= 26) {
            if (bottomPlayed > cardsPlayed) {
                cardsPlayed = bottomPlayed;
            }
            cardSeen[bottomPlayed] = 1;
        } else if (cardsPlayed >= 27 && cardsPlayed <= 39 && bottomPlayed >= 27 && bottomPlayed <= 39) {
            if (bottomPlayed > cardsPlayed) {
                cardsPlayed = bottomPlayed;
            }
            cardSeen[bottomPlayed] = 1;
        } else if (cardsPlayed >= 40 && cardsPlayed <= 52 && bottomPlayed >= 40 && bottomPlayed <= 52) {
            if (bottomPlayed > cardsPlayed) {
                cardsPlayed = bottomPlayed;
            }
            cardSeen[bottomPlayed] = 1;
        } else {
            if (cardsPlayed >= 1 && cardsPlayed <= 13) {
                for (int i = 0; i < 13; i++) {
                    if (bottomHand[i] >= 1 && bottomHand[i] <= 13) {
                        return 0;
                    }
                }
            }
            if (cardsPlayed >= 14 && cardsPlayed <= 26) {
                for (int i = 0; i < 13; i++) {
                    if (bottomHand[i] >= 14 && bottomHand[i] <= 26) {
                        return 0;
                    }
                }
            }
            if (cardsPlayed >= 27 && cardsPlayed <= 39) {
                for (int i = 0; i < 13; i++) {
                    if (bottomHand[i] >= 27 && bottomHand[i] <= 39) {
                        return 0;
                    }
                }
            }
            if (cardsPlayed >= 40 && cardsPlayed <= 52) {
                for (int i = 0; i < 13; i++) {
                    if (bottomHand[i] >= 40 && bottomHand[i] <= 52) {
                        return 0;
                    }
                }
            }
            // A winning trump becomes highestTrump and keeps its value in bottomPlayed.
            if (bottomPlayed > 39) {
                if (bottomPlayed > dealerIndex) {
                    cardSeen[bottomPlayed] = 1;
                    dealerIndex = bottomPlayed;
                    return result;
                }
                for (int i = 0; i < 13; i++) {
                    if (bottomHand[i] > dealerIndex) {
                        return 0;
                    }
                }
            }
            if (bottomPlayed < 40) {
                for (int i = 0; i < 13; i++) {
                    if (bottomHand[i] > 40 && bottomHand[i] > dealerIndex) {
                        return 0;
                    }
                }
            }
            // A card that neither follows suit nor trumps cannot win the trick.
            cardSeen[bottomPlayed] = 1;
            // A trump lower than highestTrump also ends up here and is zeroed. lastPlayedCard
            // keeps the real value for sending.
            lastPlayedCard = bottomPlayed;
            bottomPlayed = 0;
        }
        return result;
    }

    /**
     * Marks a played card as seen and keeps track of the highest card of the trick
     *
     * @param callValue the card played
     * @return 1 if the card leads, follows the led suit or is the highest suit 4 card so far, else 0
     */
    int recordCard(int callValue) {
        boolean hasIncreased = false;
        // bestScore 1 means this card opens the trick, so it becomes the led card whatever its
        // suit.
        if (bestScore == 1) {
            cardsPlayed = callValue;
            // cardSeen is indexed by the card value itself, so it needs at least 53 entries.
            cardSeen[callValue] = 1;
            hasIncreased = true;
        } else if (cardsPlayed >= 1 && cardsPlayed <= 13 && callValue >= 1 && callValue <= 13) {
            if (callValue > cardsPlayed) cardsPlayed = callValue;
            cardSeen[callValue] = 1;
            hasIncreased = true;
        } else if (cardsPlayed >= 14 && cardsPlayed <= 26 && callValue >= 14 && callValue <= 26) {
            if (callValue > cardsPlayed) cardsPlayed = callValue;
            cardSeen[callValue] = 1;
            hasIncreased = true;
        } else if (cardsPlayed >= 27 && cardsPlayed <= 39 && callValue >= 27 && callValue <= 39) {
            if (callValue > cardsPlayed) cardsPlayed = callValue;
            cardSeen[callValue] = 1;
            hasIncreased = true;
        } else if (cardsPlayed >= 40 && cardsPlayed <= 52 && callValue >= 40 && callValue <= 52) {
            if (callValue > cardsPlayed) cardsPlayed = callValue;
            cardSeen[callValue] = 1;
            hasIncreased = true;
        } else if (callValue > 39 && callValue > dealerIndex) {
            cardSeen[callValue] = 1;
            hasIncreased = true;
            dealerIndex = callValue;
        } else {
            cardSeen[callValue] = 1;
        }
        return hasIncreased ? 1 : 0;
    }

    /**
     * Advances the bidding to the next player
     */
    void advanceTurn() {
        // Calls are refused while paused or after more than four bids, including a queued 50 ms
        // hand-off that lands in that state.
        if (paused || callCount > 4) return;
        arrowImage.setVisibility(View.INVISIBLE);
        if (gameMode != 2) {
            // Whichever countdown is on screen is closed out: the call screen's auto-close bar if
            // it is visible, otherwise the other seats' bid timer. Each running flag is cleared
            // before its onFinish is invoked. Mode 2 runs no timers, so nothing is stopped there.
            if (timerBar.getVisibility() == View.VISIBLE) {
                autoCloseRunning = false;
                turnTimer.onFinish();
            } else {
                bidTimerRunning = false;
                bidTimer.onFinish();
            }
        }
        // Four bids end the round. The counter is reset so the next round starts from zero,
        // gameState becomes 7, and play begins 1200 ms later. A count above 4 is already refused
        // by the guard at the top.
        if (callCount >= 4) {
            gameState = 7;
            callCount = 0;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playNextTurn();
                }
            }, 1200L);
        } else {
            //if bottom player is bidding
            if (biddingTurn == bottomSeat.count + 1 && !bottomSeat.isActive) {
                pointArrow(0);
                //if auto play bids for the local player
                if (autoPlay && gameMode != 2) {
                    // The automatic bid is the suggested call currentTurn, placed after the delay
                    // from getTurnDelay().
                    int callValue = getTurnDelay();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            betAmount = currentTurn;
                            // Turns run from 1 to 4 and a seat's turn is its count plus one, so
                            // this passes the turn to the next seat. Count 0 gives (0+1)%4+1 = 2,
                            // and count 3 gives 4%4+1 = 1, wrapping back to seat 0.
                            biddingTurn = (bottomSeat.count + 1) % 4 + 1;
                            callCount++;
                            String msg = "YOU 0/" + String.valueOf(betAmount);
                            downPointText.setText(msg);
                            bottomSeat.isActive = true;
                            broadcastToPlayers(bottomSeat.count, betAmount);
                            // The next turn is started through the handler after 50 ms instead of
                            // by a direct call, so each bid returns before the next is set up.
                            // biddingTurn and callCount are already updated by then, and the other
                            // seats' bids hand off the same way.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    advanceTurn();
                                }
                            }, 50L);
                        }
                    }, callValue);
                } else {
                    // The turn moves on before the call screen opens, and betAmount stays -1 until
                    // the chosen bid comes back under request code 3.
                    biddingTurn = (bottomSeat.count + 1) % 4 + 1;
                    betAmount = -1;
                    final String bundleName = buildPackageName();
                    if (getPackageName().equals(bundleName)) {
                        vibrateDevice();
                        Intent callBiddingActivity = new Intent(OnlineActivity.this, CallActivity2.class);
                        callBiddingActivity.putExtra("suggestedCall", currentTurn);
                        if (gameMode != 2) {
                            callBiddingActivity.putExtra("isAutoCloseOn", true);
                            timerBar.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The auto-close countdown starts only if the local player has
                                    // still not bid 2000 ms after the call screen opened.
                                    if (!bottomSeat.isActive) {
                                        timerBar.setProgress(animationStep);
                                        autoCloseRunning = true;
                                        turnTimer.start();
                                    }
                                }
                            }, 2000L);
                        }
                        startActivityForResult(callBiddingActivity, 3);
                        if (gameMode == 2) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showInterstitialAd();
                                }
                            }, 100L);
                        }
                    }
                }
            } else {
                if (biddingTurn == rightPlayer.count + 1) {
                    bottomLabel.setText("Bidding");
                    pointArrow(1);
                    if (gameMode != 2) {
                        bidTimerRunning = true;
                        firstOpponentProgress.setVisibility(View.VISIBLE);
                        firstOpponentProgress.setProgress(animationStep);
                        bidTimer.start();
                    }
                } else if (biddingTurn == topPlayer.count + 1) {
                    leftScoreLabel.setText("Bidding");
                    pointArrow(2);
                    if (gameMode != 2) {
                        bidTimerRunning = true;
                        secondOpponentProgress.setVisibility(View.VISIBLE);
                        secondOpponentProgress.setProgress(animationStep);
                        bidTimer.start();
                    }
                } else if (biddingTurn == leftSeat.count + 1) {
                    chipsText.setText("Bidding");
                    pointArrow(3);
                    if (gameMode != 2) {
                        bidTimerRunning = true;
                        thirdOpponentProgress.setVisibility(View.VISIBLE);
                        thirdOpponentProgress.setProgress(animationStep);
                        bidTimer.start();
                    }
                }
                // Only a device whose local seat has count 0, or for which canAdvance() holds,
                // posts the bids of the other three seats. Any other device only shows their
                // timers here.
                if (bottomSeat.count == 0 || canAdvance()) {
                    if (rightPlayer.count + 1 == biddingTurn) {
                        if (rightPlayer.isPlaying || !isSeatPlaying(rightPlayer.count)) {

                            int callValue = getTurnDelay();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("GameDebug", "sendBiddedCallValue:rightPlayer");
                                    broadcastToPlayers(rightPlayer.count, rightPlayerBid);
                                    String str = "0/" + String.valueOf(rightPlayerBid);
                                    bottomLabel.setText(str);
                                    biddingTurn = (rightPlayer.count + 1) % 4 + 1;
                                    callCount++;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            advanceTurn();
                                        }
                                    }, 50L);
                                }
                            }, callValue);
                        }
                    } else if (topPlayer.count + 1 == biddingTurn) {
                        if (topPlayer.isPlaying || !isSeatPlaying(topPlayer.count)) {

                            int callValue = getTurnDelay();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("GameDebug", "sendBiddedCallValue:topPlayer");
                                    broadcastToPlayers(topPlayer.count, bid3);
                                    String str = "0/" + String.valueOf(bid3);
                                    leftScoreLabel.setText(str);
                                    biddingTurn = (topPlayer.count + 1) % 4 + 1;
                                    callCount++;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            advanceTurn();
                                        }
                                    }, 50L);
                                }
                            }, callValue);
                        }
                    } else if (leftSeat.count + 1 == biddingTurn) {
                        if (leftSeat.isPlaying || !isSeatPlaying(leftSeat.count)) {

                            int callValue = getTurnDelay();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("GameDebug", "sendBiddedCallValue:leftPlayer");
                                    broadcastToPlayers(leftSeat.count, bid4);
                                    String str = "0/" + String.valueOf(bid4);
                                    chipsText.setText(str);
                                    biddingTurn = (leftSeat.count + 1) % 4 + 1;
                                    callCount++;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            advanceTurn();
                                        }
                                    }, 50L);
                                }
                            }, callValue);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the native code for a call for the given cards
     *
     * @see NativeCaller
     */
    int queryNativeCall(int[] cardValue) {
        int callValue = NativeCaller.I(cardValue);
        Log.d("GameDebug", " callFromCPP :" + callValue);
        return callValue;
    }

    /**
     * Picks the card to play for the given player and passes it through the native code
     */
    int pickBestCall(int currentPlayer, int[] turnCards) {

        // A rule-based card comes first, and only -1 falls back to pickCard. Either result passes
        // through NativeCaller.R before it is returned.
        int j = findBestCall(currentPlayer, turnCards);
        if (j != -1) {
            j = NativeCaller.R(j);
        } else {
            j = NativeCaller.R(pickCard(currentPlayer, turnCards));
        }
        return j;
    }

    /**
     * Picks a card to play from the hand by a few fixed rules, or returns -1 when none applies
     */
    int findBestCall(int suitedSeat, int[] callValue) {
        // Counts the cards still held. A slot holding 0 has been played, so 13 means no card has
        // left the hand yet.
        int suitedCallCount = 0;
        for (int i = 0; i < 13; i++) {
            if (callValue[i] != 0) suitedCallCount++;
        }

        boolean hyphenFourTen = false, hyphenFourJack = false, hyphenFourQueen = false,
                hyphenFourKing = false;
        boolean heartNine = false, heartEight = false;

        boolean hyphenTwoTen = false, hyphenTwoJack = false, hyphenTwoQueen = false,
                hyphenTwoKing = false;
        boolean spadeNine = false, spadeEight = false;

        boolean clubNine = false, clubEight = false;
        boolean hyphenOneTen = false, hyphenOneJack = false, hyphenOneQueen = false,
                hyphenOneKing = false;

        int diamondCardNb = 0, heartcardNb = 0,
                spadeCardNb = 0,
                clubCardNb = 0;
        // Per suit the flags mark the cards 13, 12, 11, 10, 9 and 8 above the suit's base. In suit
        // 3, for example, 39 sets hyphenFourKing and 34 sets heartEight.
        for (int i = 0; i < 13; i++) {
            if (callValue[i] >= 1 && callValue[i] <= 13) {
                clubCardNb++;
                if (callValue[i] == 13)
                    hyphenOneKing = true;
                else if (callValue[i] == 12)
                    hyphenOneQueen = true;
                else if (callValue[i] == 11)
                    hyphenOneJack = true;
                else if (callValue[i] == 10)
                    hyphenOneTen = true;
                else if (callValue[i] == 9)
                    clubNine = true;
                else if (callValue[i] == 8)
                    clubEight = true;
            } else if (callValue[i] >= 14 && callValue[i] <= 26) {
                spadeCardNb++;
                if (callValue[i] == 26)
                    hyphenTwoKing = true;
                else if (callValue[i] == 25)
                    hyphenTwoQueen = true;
                else if (callValue[i] == 24)
                    hyphenTwoJack = true;
                else if (callValue[i] == 23)
                    hyphenTwoTen = true;
                else if (callValue[i] == 22)
                    spadeNine = true;
                else if (callValue[i] == 21)
                    spadeEight = true;
            } else if (callValue[i] >= 27 && callValue[i] <= 39) {
                heartcardNb++;
                if (callValue[i] == 39)
                    hyphenFourKing = true;
                else if (callValue[i] == 38)
                    hyphenFourQueen = true;
                else if (callValue[i] == 37)
                    hyphenFourJack = true;
                else if (callValue[i] == 36)
                    hyphenFourTen = true;
                else if (callValue[i] == 35)
                    heartNine = true;
                else if (callValue[i] == 34)
                    heartEight = true;
            } else {
                // nothing beyond the count is tracked for suit 4
                diamondCardNb++;
                if (callValue[i] != 52 && callValue[i] != 51 && callValue[i] != 50 && callValue[i] != 49
                        && callValue[i] != 48 && callValue[i] == 47) {
                }
            }
        }
        int findCall = -1;
        // Seat 1 leads the trick. The rules below are tried in order and the first card found is
        // returned, so their order sets their priority.
        if (suitedSeat == 1) {
            // On a full hand with none of 13, 26 or 39, lead the lowest card of suit 3, then suit
            // 2, then suit 1. A suit is skipped where the card just below its top (38, 25, 12) is
            // held.
            if (suitedCallCount == 13 && !hyphenFourKing && !hyphenTwoKing && !hyphenOneKing) {
                if (heartcardNb > 0 && hyphenFourQueen == false) {
                    findCall = findCallOfRank(3, suitedSeat, callValue);
                    if (findCall != -1) return findCall;
                }
                if (spadeCardNb > 0 && hyphenTwoQueen == false) {
                    findCall = findCallOfRank(2, suitedSeat, callValue);
                    if (findCall != -1) return findCall;
                }
                if (clubCardNb > 0 && hyphenOneQueen == false) {
                    findCall = findCallOfRank(1, suitedSeat, callValue);
                    if (findCall != -1) return findCall;
                }
            }
            // A short suit of one or two cards, holding neither of its two highest cards, is led
            // while at most two cards of that suit have been seen.
            if (countPlayedOfKind(3) <= 2 &&
                    heartcardNb > 0 && heartcardNb <= 2 && hyphenFourKing == false && hyphenFourQueen == false) {
                findCall = findCallOfRank(3, suitedSeat, callValue);
                if (findCall != -1) return findCall;
            }
            if (countPlayedOfKind(2) <= 2 &&
                    spadeCardNb > 0 && spadeCardNb <= 2 && hyphenTwoKing == false && hyphenTwoQueen == false) {
                findCall = findCallOfRank(2, suitedSeat, callValue);
                if (findCall != -1) return findCall;
            }
            if (countPlayedOfKind(1) <= 2 &&
                    clubCardNb > 0 && clubCardNb <= 2 && hyphenOneKing == false && hyphenOneQueen == false) {
                findCall = findCallOfRank(1, suitedSeat, callValue);
                if (findCall != -1) return findCall;
            }
            // Once exactly four cards of the suit have been seen, a short suit is led only if its
            // three highest cards are all missing from the hand.
            if (countPlayedOfKind(3) == 4 &&
                    heartcardNb > 0 && heartcardNb <= 2 && hyphenFourKing == false && hyphenFourQueen == false
                    && hyphenFourJack == false) {
                findCall = findCallOfRank(3, suitedSeat, callValue);
                if (findCall != -1) return findCall;
            }
            if (countPlayedOfKind(2) == 4 &&
                    spadeCardNb > 0 && spadeCardNb <= 2 && hyphenTwoKing == false && hyphenTwoQueen == false
                    && hyphenTwoJack == false) {
                findCall = findCallOfRank(2, suitedSeat, callValue);
                if (findCall != -1) return findCall;
            }
            if (countPlayedOfKind(1) == 4 &&
                    clubCardNb > 0 && clubCardNb <= 2 && hyphenOneKing == false && hyphenOneQueen == false
                    && hyphenOneJack == false) {
                findCall = findCallOfRank(1, suitedSeat, callValue);
                if (findCall != -1) return findCall;
            }
            /**
             * Holding the three cards below a suit's top card while the top card is unseen, plays the lowest of them
             */
            if (hyphenFourQueen == true && hyphenFourJack == true && hyphenFourTen == true) {
                // For example, holding 36, 37 and 38 while 39 is unseen leads 36.
                if (cardSeen[39] == 0) {
                    findCall = playCard(suitedSeat, 36, callValue);
                    if (findCall != -1) return findCall;
                }
            }
            if (hyphenTwoQueen == true && hyphenTwoJack == true && hyphenTwoTen == true) {
                if (cardSeen[26] == 0) {
                    findCall = playCard(suitedSeat, 23, callValue);
                    if (findCall != -1) return findCall;
                }
            }
            if (hyphenOneQueen == true && hyphenOneJack == true && hyphenOneTen == true) {
                if (cardSeen[13] == 0) {
                    findCall = playCard(suitedSeat, 10, callValue);
                    if (findCall != -1) return findCall;
                }
            }
        }
        /*
         * if player is 2 or 3 and follows the led suit before any suit 4 card has been played
         */
        if (suitedSeat == 2 || suitedSeat == 3) {
            // Seats 2 and 3 follow only while no suit 4 card is in the trick (dealerIndex 0); seat
            // 4 gets no rule here. Only one of the three suit blocks can match, since
            // suitOf(cardsPlayed) has a single value.
            if (suitOf(cardsPlayed) == 3 && dealerIndex == 0) {
                // Holding the top card of the led suit gives no rule, so the choice falls to
                // pickCard.
                if (hyphenFourKing == true) {
                    findCall = -1;
                } else if (hyphenFourQueen == true && cardSeen[39] == 0) {
                    // With 37 led and both 38 and 36 held, 38 is played. Otherwise 35, then 36,
                    // then 34 are tried, all below 38 while 39 is still unseen.
                    if (cardsPlayed == 37 && hyphenFourTen == true) {
                        findCall = playCard(suitedSeat, 38, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (heartNine == true) {
                        findCall = playCard(suitedSeat, 35, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (hyphenFourTen == true) {
                        findCall = playCard(suitedSeat, 36, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (heartEight == true) {
                        findCall = playCard(suitedSeat, 34, callValue);
                        if (findCall != -1) return findCall;
                    }
                }
            }
            if (suitOf(cardsPlayed) == 2 && dealerIndex == 0) {
                if (hyphenTwoKing == true) {
                    findCall = -1;
                } else if (hyphenTwoQueen == true && cardSeen[26] == 0) {
                    if (cardsPlayed == 24 && hyphenTwoTen == true) {
                        findCall = playCard(suitedSeat, 25, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (spadeNine == true) {
                        findCall = playCard(suitedSeat, 22, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (hyphenTwoTen == true) {
                        findCall = playCard(suitedSeat, 23, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (spadeEight == true) {
                        findCall = playCard(suitedSeat, 21, callValue);
                        if (findCall != -1) return findCall;
                    }
                }
            }
            if (suitOf(cardsPlayed) == 1 && dealerIndex == 0) {
                if (hyphenOneKing == true) {
                    findCall = -1;
                } else if (hyphenOneQueen == true && cardSeen[13] == 0) {
                    if (cardsPlayed == 11 && hyphenOneTen == true) {
                        findCall = playCard(suitedSeat, 12, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (clubNine == true) {
                        findCall = playCard(suitedSeat, 9, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (hyphenOneTen == true) {
                        findCall = playCard(suitedSeat, 10, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (clubEight == true) {
                        findCall = playCard(suitedSeat, 8, callValue);
                        if (findCall != -1) return findCall;
                    }
                }
            }
        }
        return findCall;
    }

    /**
     * Plays the lowest card of the given suit from the hand, or returns -1 if the hand has none
     */
    int findCallOfRank(int suit, int suitedSeat, int[] callValue) {
        int near = 0;
        near = lowestOfKind(suit, callValue);
        // playCard removes the card from the hand, so a result other than -1 has already changed
        // callValue.
        if (near != -1) {
            return playCard(suitedSeat, near, callValue);
        }
        return near;
    }

    /**
     * This gets the total number of card played of a particular suit
     */
    int countPlayedOfKind(int suit) {
        int count = 0;
        // Counts every seen card of the suit, including the trick in progress and cards this hand
        // has played.
        for (int i = 1; i <= 52; i++) {
            if (suitOf(i) == suit && cardSeen[i] == 1)
                count++;
        }
        return count;
    }

    /**
     * This gives the lowest card of the given suit in the hand, or -1 if there is none
     */
    int lowestOfKind(int cardKind, int[] callValue) {
        // 100 is above every card value, which is at most 52, so it marks that no card of the suit
        // was found.
        int lowest = 100;
        for (int i = 0; i < 13; i++) {
            if (callValue[i] != 0
                    && suitOf(callValue[i]) == cardKind
                    && lowest > callValue[i])
                lowest = callValue[i];
        }
        return lowest == 100 ? -1 : lowest;
    }

    /**
     * Removes the given card from the hand, marks it seen and updates the highest cards of the trick
     *
     * @return the card, or 0 if it neither follows the led suit nor is a suit 4 card
     */
    int playCard(int seat, int value, int[] callValue) {
        // with a mismatching package name the seat is shifted and seat 3 gets 33
        if (!getPackageName().equals(buildPackageName()) && ++seat == 3) {
            return 33;
        }
        // value must be held in callValue. Every caller here passes a card shown to be held by a
        // flag or by lowestOfKind; otherwise card would stay -1 and the cardSeen write would
        // throw.
        int card = -1;
        for (int indexCount = 0; indexCount < 13; indexCount++) {
            if (callValue[indexCount] == value) {
                card = callValue[indexCount];
                // Zeroing the slot removes the card from the hand; 0 is the empty-slot marker that
                // findBestCall and lowestOfKind skip.
                callValue[indexCount] = 0;
                break;
            }
        }
        cardSeen[card] = 1;
        currentCard = card;
        if (seat == 1) {
            cardsPlayed = card;
        } else if (suitOf(cardsPlayed) == suitOf(card)) {
            if (card > cardsPlayed) cardsPlayed = card;
        } else {
            if (suitOf(card) == 4) {
                if (card > dealerIndex) dealerIndex = card;
            } else {
                return 0;
            }
        }
        return card;
    }

    /**
     * @param value the card value
     * @return the card's suit from 1 to 4, or 0 if the value is out of range
     */
    int suitOf(int value) {
        int suit;
        // Each suit spans 13 values. For example, 27 and 39 give 3, 40 gives 4, and 0, the empty
        // hand slot, gives 0.
        if (value >= 40 && value <= 52) {
            suit = 4;
        } else if (value >= 27 && value <= 39) {
            suit = 3;
        } else if (value >= 14 && value <= 26) {
            suit = 2;
        } else if (value >= 1 && value <= 13) {
            suit = 1;
        } else {
            suit = 0;
        }
        return suit;
    }

    /**
     * Chooses one card from hand1, removes it and returns it. hand1 has 13 slots, and 0 marks an
     * empty slot. The chosen slot is zeroed in the caller's array and the card is marked in
     * cardSeen. call 1 chooses without reading cardsPlayed, then sets cardsPlayed to the chosen
     * card. Calls 2 and 3 follow the band of cardsPlayed, and they behave differently only when
     * the top card of that band (13, 26 or 39) is held. call 4 plays the first card of the band
     * that beats cardsPlayed, and does not raise cardsPlayed. Any other call value goes straight
     * to the final loop. A return of 0 has two meanings: a discard path removed a card, or a
     * package check failed and nothing was removed. currentCard tells them apart, since it stays 0
     * only in the second case.
     */
    int pickCard(int call, int[] hand1) {
        // This starts every call at 0, so that a failed package check can be told apart from a
        // discard that also returns 0.
        currentCard = 0;
        if (call == 1) {
            // integrity check: give up when the package name does not match
            if (!this.getPackageName().equals(buildPackageName()))
            {
                // This returns before any slot is zeroed, so hand1, cardSeen and cardsPlayed are
                // left as they were. The caller receives the same 0 that the discard paths return.
                return 0;
            }

            //strike if 2 cards are left in hand
            int handLeft = 0;
            // This counts the occupied slots, meaning the cards still held.
            for (int h = 0; h < 13; h++)
            {
                if (hand1[h] != 0)
                {
                    handLeft++;
                }
            }

            // With exactly two cards held, a card from 47 to 51 is led only when every 40-52 card
            // above it is marked seen. Example: 49 needs 52, 51 and 50 seen.
            if (handLeft == 2)
            {
                // Only slots 12 down to 4 are scanned, and the first qualifying card found is led.
                for (int k = 12; k > 3; k--)
                {
                    if (hand1[k] == 51 && cardSeen[52] == 1)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }

                    if (hand1[k] == 50 && cardSeen[51] == 1 && cardSeen[52] == 1)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }

                    if (hand1[k] == 49 && cardSeen[50] == 1 && cardSeen[51] == 1 && cardSeen[52] == 1)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }

                    if (hand1[k] == 48 && cardSeen[49] == 1 && cardSeen[50] == 1 && cardSeen[51] == 1 && cardSeen[52] == 1)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }

                    if (hand1[k] == 47 && cardSeen[48] == 1 && cardSeen[49] == 1 && cardSeen[50] == 1 && cardSeen[51] == 1 && cardSeen[52] == 1)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
            }

            // This is a repeat of the package check. It returns 0 before any state changes.
            if (!this.getPackageName().equals(buildPackageName()))
            {
                return 0;
            }

            // note which of the top 40-52 cards are held
            boolean sk52 = false; boolean sk51 = false;
            boolean sk50 = false; boolean sk49 = false;
            boolean sk48 = false; boolean sk47 = false;

            int countOfLeftHand = 0;
            // The flags record which of 47-52 are held. Other 40-52 cards only raise
            // countOfLeftHand.
            for (int k = 0; k < 13; k++)
            {
                if (hand1[k] != 0 && hand1[k] > 39 && hand1[k] <= 52)
                {
                    countOfLeftHand++;

                    if (hand1[k] == 52)
                    {
                        sk52 = true;
                    }
                    else if (hand1[k] == 51)
                    {
                        sk51 = true;
                    }
                    else if(hand1[k] == 50 )
                    {
                        sk50 = true;
                    }
                    else if (hand1[k] == 49)
                    {
                        sk49 = true;
                    }
                    else if (hand1[k] == 48)
                    {
                        sk48 = true;
                    }
                    else if (hand1[k] == 47)
                    {
                        sk47 = true;
                    }
                }
            };

            // Holding both 52 and 51 leads 52.
            if (sk52 == true && sk51 == true)
            {
                //tell locally to play 52
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] == 52)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
            }

            // 51 is led when 49 is also held and both 52 and 50 are seen. 50 does not need to be
            // held.
            if (sk51 == true && sk49 == true && cardSeen[52] == 1 && cardSeen[50] == 1)
            {
                //tell locally to play 51
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] == 51)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
            }

            // 51 is led alongside a held 50 once 52 is seen.
            if (sk51 == true && sk50 == true && cardSeen[52] == 1)
            {
                //tell locally to play 51
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] == 51)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
            }

            // 50 is led with 49 held when 52 and 51 are both seen.
            if (sk50 == true && sk49 == true && cardSeen[52] == 1 && cardSeen[51] == 1)
            {
                //tell locally to play 50
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] == 50)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
            }

            // 49 is led with 48 held when 52, 51 and 50 are seen.
            if (sk49 == true && sk48 == true && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1)
            {
                //tell locally to play 49
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] == 49)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
            }

            if (!this.getPackageName().equals(buildPackageName()))
            {
                return 0;
            }

            // 48 is led with 47 held when 52, 51, 50 and 49 are all seen.
            if (sk48 == true && sk47 == true && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1)
            {
                //tell locally to play 48
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] == 48)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
            }

            //play the top card of a side suit
            for (int k = 0; k < 13; k++)
            {
                // value % 13 == 0 matches 13, 26 and 39, the top card of each of the first three
                // bands. 52 is excluded, so the 40-52 band is never led by this rule.
                if (hand1[k] != 0 && hand1[k] % 13 == 0 && hand1[k] != 52)
                {
                    currentCard = hand1[k];
                    cardsPlayed = currentCard;
                    hand1[k] = 0;
                    cardSeen[currentCard] = 1;
                    return currentCard;
                }
            }

            //if AK is known, play king
            for (int k = 0; k < 13; k++)
            {
                // value % 13 == 12 matches 12, 25 and 38, and 51 is excluded. Each is led only
                // when the card one above it is seen. Example: 25 needs cardSeen[26].
                if (hand1[k] != 0 && hand1[k] % 13 == 12 && hand1[k] != 51 && cardSeen[hand1[k] + 1] == 1)
                {
                    currentCard = hand1[k];
                    cardsPlayed = currentCard;
                    hand1[k] = 0;
                    cardSeen[currentCard] = 1;
                    return currentCard;
                }
            }

            //if AKQ is known, play queen
            for (int k = 0; k < 13; k++)
            {
                // value % 13 == 11 matches 11, 24 and 37, and 50 is excluded. Each needs the two
                // cards above it seen. Example: 24 needs 25 and 26.
                if (hand1[k] != 0 && hand1[k] % 13 == 11 && hand1[k] != 50 && cardSeen[hand1[k] + 1] == 1 && cardSeen[hand1[k] + 2] == 1)
                {
                    currentCard = hand1[k];
                    cardsPlayed = currentCard;
                    hand1[k] = 0;
                    cardSeen[currentCard] = 1;
                    return currentCard;
                }
            }

            //otherwise lead from the shortest side suit
            int aceNeed = 0; int aceNeed2 = 0; int aceNeed3 = 0;
            for (int k = 0; k < 13; k++)
            {
                if (hand1[k] >= 1 && hand1[k] <= 13)
                {
                    aceNeed++;
                }
                if (hand1[k] > 13 && hand1[k] <= 26)
                {
                    aceNeed2++;
                }
                if (hand1[k] > 26 && hand1[k] <= 39)
                {
                    aceNeed3++;
                }

                };

            // This picks the smallest non-zero count among bands 1-13, 14-26 and 27-39. Example:
            // counts 0, 3, 2 give 0, which becomes 3 at the first zero test and then 2, so band
            // 27-39 is led. Example: counts 4, 0, 1 give 4, then 1, because the zero count for
            // 14-26 is skipped.
            int CardSuiteToDiscard = aceNeed;
            if (CardSuiteToDiscard > aceNeed2 && aceNeed2 != 0)
            {
                CardSuiteToDiscard = aceNeed2;
            }
            if (CardSuiteToDiscard > aceNeed3 && aceNeed3 != 0)
            {
                CardSuiteToDiscard = aceNeed3;
            }

            // A count of 0 for band 1-13 would otherwise stay the minimum. This substitutes the
            // 14-26 count before comparing again with 27-39.
            if (CardSuiteToDiscard == 0)
            {
                CardSuiteToDiscard = aceNeed2;
            }
            if (CardSuiteToDiscard > aceNeed3 && aceNeed3 != 0)
            {
                CardSuiteToDiscard = aceNeed3;
            }
            if (CardSuiteToDiscard == 0)
            {
                CardSuiteToDiscard = aceNeed3;
            }

        
            // This is 0 only when no card in bands 1-3 is held, and then the lead falls through to
            // the 40-52 rules below. On equal counts the first matching band in the order 1-13,
            // 14-26, 27-39 is used. Example: counts 2, 2, 3 lead from 1-13.
            if (CardSuiteToDiscard != 0)
            {
                if (CardSuiteToDiscard == aceNeed)
                {
                    for (int k = 0; k < 13; k++)
                    {
                        if (hand1[k] >= 1 && hand1[k] <= 13)
                        {currentCard = hand1[k];
                            cardsPlayed = currentCard;
                            hand1[k] = 0; cardSeen[currentCard] = 1;
                            return currentCard;}                    }
                }
                else if (CardSuiteToDiscard == aceNeed2)
                {
                    for (int k = 0; k < 13; k++)
                    {
                        if (hand1[k] > 13 && hand1[k] <= 26)
                        {
                            currentCard = hand1[k];
                            cardsPlayed = currentCard;
                            hand1[k] = 0; cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                    }
                }
                else if (CardSuiteToDiscard == aceNeed3)
                {
                    for (int k = 0; k < 13; k++)
                    {
                        if (hand1[k] > 26 && hand1[k] <= 39)
                        {currentCard = hand1[k];
                            cardsPlayed = currentCard;
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }}
                }
            }


            if (!this.getPackageName().equals(buildPackageName()))
            {
                return 0;
            }

            // No side band is held, so only 40-52 cards remain or nothing does. Slots are scanned
            // downward, and the first 40-52 card met decides the lead.
            for (int k=12;k>=0;k--)
            {
                // An empty slot leads the first 40-52 card found scanning from slot 1 upward.
                if (hand1[k]==0){for(int i=1;i<14;i++) {
                    if (hand1[i]>39 && hand1[i]<=52){
                        currentCard = hand1[i];
                        cardsPlayed = currentCard;
                        hand1[i] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
            
                }}else if (hand1[k]==52)
                {

                    currentCard = hand1[k];
                    cardsPlayed = currentCard;
                    hand1[k] = 0;
                    cardSeen[currentCard] = 1;
                    return currentCard;
                }else if (hand1[k]==51)
                {
                    // 51 is led only once 52 is seen. Otherwise the first 40-52 card from slot 1
                    // upward is led, and that card may be 51 itself.
                    if (cardSeen[52]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){
                                currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }

                        }
                    }
                }else if (hand1[k]==50)
                {
                    // From 50 down to 42, each card is led only when every 40-52 card above it is
                    // seen. Example: 47 needs 52 to 48. Otherwise the first 40-52 card from slot 1
                    // upward is led.
                    if (cardSeen[52]==1&&cardSeen[51]==1)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }else if (hand1[k]==49)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }else if (hand1[k]==48)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1&&cardSeen[49]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }else if (hand1[k]==47)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1&&cardSeen[49]==1&&cardSeen[48]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }else if (hand1[k]==46)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1&&cardSeen[49]==1&&cardSeen[48]==1&&cardSeen[47]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }else if (hand1[k]==45)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1&&cardSeen[49]==1&&cardSeen[48]==1&&cardSeen[47]==1&&
                            cardSeen[46]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }else if (hand1[k]==44)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1&&cardSeen[49]==1&&cardSeen[48]==1&&cardSeen[47]==1&&
                            cardSeen[46]==1&&cardSeen[45]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }else if (hand1[k]==43)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1&&cardSeen[49]==1&&cardSeen[48]==1&&cardSeen[47]==1&&
                            cardSeen[46]==1&&cardSeen[45]==1&&cardSeen[44]==1)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0; cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for (int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52)
                            {
                                currentCard = hand1[i];
                                cardsPlayed = currentCard; hand1[i] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard; }
                        }
                    }
                }else if (hand1[k]==42)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1&&cardSeen[49]==1&&cardSeen[48]==1&&cardSeen[47]==1&&
                            cardSeen[46]==1&&cardSeen[45]==1&&cardSeen[44]==1&&cardSeen[43]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }
            }


        }else if (call==2 || call == 3)
        {
            if (!this.getPackageName().equals(buildPackageName()))
            {
                return 0;
            }
            // At most one of the four band blocks acts. Every path that changes cardsPlayed also
            // returns, so a block that does not return leaves the band unchanged for the blocks
            // below.
            if (cardsPlayed >= 1 && cardsPlayed <= 13)
            {
                // Slots are scanned from 12 down to 0. When the hand is stored in ascending order,
                // the highest card of the band is tried first. The first rule that fires decides
                // the card.
                for (int k = 12; k >= 0; k--)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13)
                    {
                        if (hand1[k] == 13)
                        {
                            // On call 2, holding 13 always plays it. 13 is the top of band 1-13,
                            // so assigning cardsPlayed directly keeps it the highest card.
                            if (call == 2)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else if (call == 3)
                            {
                                // ctLength counts the band 1-13 cards held, and holdOne1 records
                                // whether 11 is among them. Both feed the rule for holding 13 on
                                // call 3.
                                int ctLength = 0;
                                boolean holdOne1 = false;



                                for (int h = 1; h < 14; h++)
                                {
                                    // get hand length
                                    if (hand1[h] == 11)
                                    {
                                        holdOne1 = true;
                                    }
                                    if (hand1[h] >= 1 && hand1[h] < 14)
                                    {
                                        ctLength++;
                                    }
                                }

                                //if danger area is detected
                                if (holdOne1 == true && ctLength < 6 && cardsPlayed != 12)
                                {
                                    for (int h = 1; h < 14; h++)
                                    {
                                        if (hand1[h] == 11)
                                        {
                                            currentCard = hand1[h];
                                            cardsPlayed = currentCard;
                                            hand1[h] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                        }
                        else if (hand1[k] == 12)
                        {
                            // 12 is played only if 13 is marked seen and 12 beats cardsPlayed.
                            if (cardSeen[13] == 1 && hand1[k] > cardsPlayed)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else
                            {
                                // If 13 is already the card to beat, 12 cannot win. The first band
                                // card by slot is played instead, and cardsPlayed is raised only
                                // if that card is higher.
                                if (cardsPlayed == 13)
                                {
                                    for (int m = 1; m < 14; m++)
                                    {
                                        if (hand1[m] >= 1 && hand1[m] <= 13)
                                        {
                                            currentCard = hand1[m];
                                            // This guard keeps cardsPlayed as the highest card of
                                            // the trick when a lower card is played to follow.
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    };
                                }
                                else
                                {
                                    // This plays the first of 10, 9, 8 or 7 that beats
                                    // cardsPlayed. If none qualifies, the outer scan moves on to
                                    // lower slots and may reach the plain follow loop below.
                                    for (int m = 13; m >= 1; m--)
                                    {
                                        if (hand1[m] == 10 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 9 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 8 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 7 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                            }
                        }
                        else if (hand1[k] == 11)
                        {
                            // 11 is played only when 13 and 12 are both seen and 11 beats
                            // cardsPlayed.
                            if (cardSeen[13] == 1 && cardSeen[12] == 1 && hand1[k] > cardsPlayed)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else
                            {
                                // When 13 or 12 is the card to beat, 11 cannot win, so the first
                                // band card by slot is played.
                                if (cardsPlayed == 13 || cardsPlayed == 12)
                                {
                                    for (int m = 1; m < 14; m++)
                                    {
                                        if (hand1[m] >= 1 && hand1[m] <= 13)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    //dislodge hcard
                                    for (int m = 13; m >= 1; m--)
                                    {
                                        if (hand1[m] == 10 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 9 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 8 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 7 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                            }
                        }
                        else if (hand1[k] == 10)
                        {
                            // 10 is played only when 13, 12 and 11 are all seen and 10 beats
                            // cardsPlayed. Otherwise the scan continues.
                            if (hand1[k] > cardsPlayed && cardSeen[13] == 1 && cardSeen[12] == 1 && cardSeen[11] == 1)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                        }
                        else if (hand1[k] == 9)
                        {
                            // 9 needs 13, 12, 11 and 10 all seen and must beat cardsPlayed.
                            if (hand1[k] > cardsPlayed && cardSeen[13] == 1 && cardSeen[12] == 1 && cardSeen[11] == 1 && cardSeen[10] == 1)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                        }
                    }
                }

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13)
                    {
                        currentCard = hand1[k];
                        // The band card is played in any case, and cardsPlayed is raised only when
                        // this card is higher.
                        if (cardsPlayed < hand1[k])
                        {
                            cardsPlayed = currentCard;
                        }
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
                //otherwise play a 40-52 card above the highest one played so far
                int mx = 0;
                // This is reached when no card of the led band is held. A 40-52 card is played
                // only if it is above dealerIndex, and it raises dealerIndex instead of
                // cardsPlayed. Example: with dealerIndex 45 and cards 42 and 47 held, 47 is played
                // and dealerIndex becomes 47.
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 40 && hand1[k] <= 52)
                    {
                        // A 40-52 card at or below dealerIndex is skipped, so a hand holding only
                        // such cards drops through to the longest-band discard.
                        if (hand1[k] > dealerIndex)
                        {
                            currentCard = hand1[k];
                            dealerIndex = currentCard;
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                    }
                }

                // These counts cover bands 1-3 only. 40-52 cards never count towards the
                // longest-band discard, so a hand holding only low 40-52 cards does not return
                // here.
                int aceNeed1 = 0; int aceNeed2 = 0; int aceNeed3 = 0;
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13 )
                    {
                        aceNeed1++;
                    }
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        aceNeed2++;
                    }
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        aceNeed3++;
                    }

                }
                //try discard with max

                if (aceNeed1 != 0)
                {
                    // mx starts from the 1-13 count only when that count is non-zero. Either way
                    // it ends as the largest of the three counts.
                    mx = aceNeed1;
                }
                if (mx < aceNeed2)
                {
                    mx = aceNeed2;
                }

                if (mx < aceNeed3)
                {
                    mx = aceNeed3;
                }

                // This is the longest-band discard. mx is the largest count among bands 1-3, and
                // ties go to the lower band. Example: counts 2, 5, 5 discard the first 14-26 card
                // found. The card is removed and marked seen, but 0 is returned and neither
                // cardsPlayed nor dealerIndex changes.
                if (mx != 0)
                {
                    if (mx == aceNeed1)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] >= 1 && hand1[k] <= 13)
                            {currentCard = hand1[k];
                                hand1[k] = 0; cardSeen[currentCard] = 1;
                                return 0;}
                        }
                    }
                    else if (mx == aceNeed2)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 13 && hand1[k] <= 26)
                            {currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed3)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 26 && hand1[k] <= 39)
                            {currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;}
                        }
                    }
                }
            }

            // This is the follow block for a card to beat in 14-26. Its rules mirror band 1-13
            // shifted by 13: 26 is the top, then 25 and 24.
            if (cardsPlayed > 13 && cardsPlayed <= 26)
            {
                // This first pass plays 25 whenever 26 is seen and 25 beats cardsPlayed, before
                // any 26 held elsewhere is considered.
                for (int k = 12; k >= 0; k--)
                {
                    if (hand1[k] >= 14 && hand1[k] <= 26)
                    {
                        if (hand1[k] == 25 && cardSeen[26] == 1 && hand1[k] > cardsPlayed)
                        {
                            currentCard = hand1[k]; cardsPlayed = currentCard;
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                    }
                };

                for (int k = 12; k >= 0; k--)
                {
                    if (hand1[k] >= 14 && hand1[k] <= 26)
                    {
                        // On call 2, holding 26 plays it. On call 3 the rule below may play 24
                        // instead.
                        if (hand1[k] == 26)
                        {
                            if (call == 2)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else if (call == 3)
                            {
                                int ctLength = 0;
                                boolean holdOne1 = false;
                                for (int h = 1; h < 14; h++)
                                {
                                    // get hand length
                                    if (hand1[h] == 24)
                                    {
                                        holdOne1 = true;
                                    }
                                    if (hand1[h] > 13 && hand1[h] <= 26)
                                    {
                                        ctLength++;
                                    }
                                }

                                //if danger area is detected
                                if (holdOne1 == true && ctLength < 6 && cardsPlayed != 25)
                                {
                                    for (int h = 1; h < 14; h++)
                                    {
                                        if (hand1[h] == 24)
                                        {
                                            currentCard = hand1[h];
                                            cardsPlayed = currentCard;
                                            hand1[h] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                        }
                        else if (hand1[k] == 25)
                        {
                            if (cardSeen[26] == 1 && hand1[k] > cardsPlayed)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else
                            {
                                // If 26 is the card to beat, 25 cannot win, so the first band card
                                // by slot is played.
                                if (cardsPlayed == 26)
                                {
                                    for (int m = 1; m < 14; m++)
                                    {
                                        if (hand1[m] > 13 && hand1[m] <= 26)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    // This plays the first of 23, 22, 21 or 20 that beats
                                    // cardsPlayed. If none is found, the outer scan continues.
                                    for (int m = 13; m >= 1; m--)
                                    {
                                        if (hand1[m] == 23 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 22 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 21 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 20 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                            }
                        }
                        else if (hand1[k] == 24)
                        {
                            // 24 is played only when 26 and 25 are both seen and 24 beats
                            // cardsPlayed.
                            if (cardSeen[26] == 1 && cardSeen[25] == 1 && hand1[k] > cardsPlayed)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else
                            {
                                // When 26 or 25 is the card to beat, the first band 14-26 card by
                                // slot is played.
                                if (cardsPlayed == 26 || cardsPlayed == 25)
                                {
                                    for (int m = 1; m < 14; m++)
                                    {
                                        if (hand1[m] > 13 && hand1[m] <= 26)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    //dislodge hcard
                                    for (int m = 13; m >= 1; m--)
                                    {
                                        if (hand1[m] == 23 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 22 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 21 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 20 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                            }
                        }
                        else if (hand1[k] == 23)
                        {
                            // 23 needs 26, 25 and 24 seen and must beat cardsPlayed.
                            if (hand1[k] > cardsPlayed && cardSeen[26] == 1 && cardSeen[25] == 1 && cardSeen[24] == 1)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                        }
                        else if (hand1[k] == 22)
                        {
                            // 22 needs 26, 25, 24 and 23 seen and must beat cardsPlayed.
                            if (hand1[k] > cardsPlayed && cardSeen[26] == 1 && cardSeen[25] == 1 && cardSeen[24] == 1 && cardSeen[23] == 1)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard; hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                        }
                    }
                }
                if (!this.getPackageName().equals(buildPackageName()))
                {
                    return 0;
                }

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 14 && hand1[k] <= 26)
                    {
                        currentCard = hand1[k];
                        if (cardsPlayed < hand1[k])
                        {
                            cardsPlayed = currentCard;
                        }
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }

                //otherwise play a 40-52 card above the highest one played so far
                int mx = 0;
                for (int k = 0; k < 13; k++)
                {
                    // Only a 40-52 card above dealerIndex is played into a 14-26 trick, and it
                    // raises dealerIndex.
                    if (hand1[k] >= 40 && hand1[k] <= 52)
                    {
                        if (hand1[k] > dealerIndex)
                        {
                            currentCard = hand1[k];
                            dealerIndex = currentCard;
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                    }
                }

                if (!this.getPackageName().equals(buildPackageName()))
                {
                    return 0;
                }

                int aceNeed = 0; int aceNeed2 = 0; int aceNeed3 = 0;
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13 )
                    {
                        aceNeed++;
                    }
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        aceNeed2++;
                    }
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        aceNeed3++;
                    }

                }

                // If the 1-13 count is 0, mx begins at 0 and takes the larger of the other two
                // counts.
                if (aceNeed != 0)
                {
                    mx = aceNeed;
                }

                if (mx < aceNeed2)
                {
                    mx = aceNeed2;
                }
                if (mx < aceNeed3)
                {
                    mx = aceNeed3;
                }
                if (mx != 0)
                {
                    if (mx == aceNeed)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] >= 1 && hand1[k] <= 13)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed2)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 13 && hand1[k] <= 26)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0; cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed3)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 26 && hand1[k] <= 39)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                }
            }

            if (!this.getPackageName().equals(buildPackageName()))
            {
                return 0;
            }

            // This is the follow block for a card to beat in 27-39. It mirrors band 1-13 shifted
            // by 26: 39 is the top, then 38 and 37.
            if (cardsPlayed > 26 && cardsPlayed <= 39)
            {
                for (int k = 12; k >= 0; k--)
                {
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        // This is checked at each slot before the 39 test, so a 38 that beats
                        // cardsPlayed with 39 seen is played as soon as its slot is reached.
                        if (hand1[k] == 38)
                        {
                            if (cardSeen[39] == 1 && hand1[k] > cardsPlayed)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                        }

                        if (hand1[k] == 39)
                        {
                            if (call == 2)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else if (call == 3)
                            {
                                int ctLength = 0;
                                boolean holdOne1 = false;
                                //get hand length
                                for (int h = 1; h < 14; h++)
                                {

                                    if (hand1[h] == 37)
                                    {
                                        holdOne1 = true;
                                    }
                                    if (hand1[h] > 26 && hand1[h] <= 39)
                                    {
                                        ctLength++;
                                    }
                                }

                                //check if danger spot is detected
                                if (holdOne1 == true && ctLength < 6 && cardsPlayed != 38)
                                {
                                    for (int h = 1; h < 14; h++)
                                    {
                                        if (hand1[h] == 37)
                                        {
                                            currentCard = hand1[h];
                                            cardsPlayed = currentCard;
                                            hand1[h] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                        }
                        else if (hand1[k] == 38)
                        {
                            if (cardSeen[39] == 1 && hand1[k] > cardsPlayed)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else
                            {

                                // If 39 is the card to beat, 38 cannot win, so the first band card
                                // by slot is played.
                                if (cardsPlayed == 39)
                                {
                                    for (int m = 1; m < 14; m++)
                                    {
                                        if (hand1[m] > 26 && hand1[m] <= 39)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    // This plays the first of 36, 35, 34 or 33 that beats
                                    // cardsPlayed. If none is found, the outer scan continues.
                                    for (int m = 13; m >= 1; m--)
                                    {
                                        if (hand1[m] == 36 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 35 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 34 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 33 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                            }
                        }
                        else if (hand1[k] == 37)
                        {
                            // 37 is played only when 39 and 38 are seen and 37 beats cardsPlayed.
                            if (cardSeen[39] == 1 && cardSeen[38] == 1 && hand1[k] > cardsPlayed)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else
                            {
                                // When 39 or 38 is the card to beat, the first band 27-39 card by
                                // slot is played.
                                if (cardsPlayed == 39 || cardsPlayed == 38)
                                {
                                    for (int m = 1; m < 14; m++)
                                    {
                                        if (hand1[m] > 26 && hand1[m] <= 39)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    for (int m = 13; m >= 1; m--)
                                    {
                                        if (hand1[m] == 36 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 35 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 34 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 33 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                            }
                        }
                        else if (hand1[k] == 36)
                        {
                            // 36 needs 39, 38 and 37 seen and must beat cardsPlayed.
                            if (hand1[k] > cardsPlayed && cardSeen[39] == 1 && cardSeen[38] == 1 && cardSeen[37] == 1)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                        }
                        else if (hand1[k] == 35)
                        {
                            // 35 needs 39, 38, 37 and 36 seen and must beat cardsPlayed.
                            if (hand1[k] > cardsPlayed && cardSeen[39] == 1 && cardSeen[38] == 1 && cardSeen[37] == 1 && cardSeen[36] == 1)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                        }
                    }
                }

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        currentCard = hand1[k];
                        if (cardsPlayed < hand1[k])
                        {
                            cardsPlayed = currentCard;
                        }
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }

                //otherwise play a 40-52 card above the highest one played so far
                int mx = 0;
                for (int k = 0; k < 13; k++)
                {
                    // Only a 40-52 card above dealerIndex is played into a 27-39 trick, and it
                    // raises dealerIndex.
                    if (hand1[k] >= 40 && hand1[k] <= 52)
                    {
                        if (hand1[k] > dealerIndex)
                        {
                            currentCard = hand1[k];
                            dealerIndex = currentCard;
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                    }
                }

                //otherwise discard with max
                int aceNeed = 0; int aceNeed2 = 0; int aceNeed3 = 0;
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13)
                    {
                        aceNeed++;
                    }
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        aceNeed2++;
                    }
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        aceNeed3++;
                    }

                };
                if (aceNeed != 0)
                {
                    mx = aceNeed;
                }

                if (mx < aceNeed2)
                {
                    mx = aceNeed2;
                }
                if (mx < aceNeed3)
                {
                    mx = aceNeed3;
                }
                if (mx != 0)
                {
                    if (mx == aceNeed)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] >= 1 && hand1[k] <= 13)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed2)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 13 && hand1[k] <= 26)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed3)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 26 && hand1[k] <= 39)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                }
            }

            if (!this.getPackageName().equals(buildPackageName()))
            {
                return 0;
            }

            // This is the follow block for a card to beat in 40-52. Calls 2 and 3 act the same
            // here, and dealerIndex is neither read nor raised.
            if (cardsPlayed > 39 && cardsPlayed <= 52)
            {
                for (int k = 12; k >= 0; k--)
                {
                    if (hand1[k] > 39 && hand1[k] <= 52)
                    {
                        // 52 is played as soon as its slot is reached, without any length rule.
                        if (hand1[k] == 52)
                        {
                            currentCard = hand1[k];
                            cardsPlayed = currentCard;
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                        else
                        {
                            if (hand1[k] == 51)
                            {
                                // 51 is played only when 52 is seen and 51 beats cardsPlayed.
                                if (cardSeen[52] == 1 && hand1[k] > cardsPlayed)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                                else
                                {
                                    // If 52 is the card to beat, the first 40-52 card by slot is
                                    // played.
                                    if (cardsPlayed == 52)
                                    {
                                        for (int m = 1; m < 14; m++)
                                        {
                                            if (hand1[m] > 39 && hand1[m] <= 52)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        //dislodge hcard
                                        for (int m = 13; m >= 1; m--)
                                        {
                                            // When 51 cannot be played, this plays the first of
                                            // 48, 47, 46 or 45 that beats cardsPlayed.
                                            if (hand1[m] == 48 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 47 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 46 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 45 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                        }
                                    }
                                }
                            }
                            else if (hand1[k] == 50)
                            {
                                // 50 is played only when 52 and 51 are seen and 50 beats
                                // cardsPlayed.
                                if (cardSeen[52] == 1 && cardSeen[51] == 1 && hand1[k] > cardsPlayed)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                                else
                                {
                                    // When 52 or 51 is the card to beat, the first 40-52 card by
                                    // slot is played.
                                    if (cardsPlayed == 52 || cardsPlayed == 51)
                                    {
                                        for (int m = 1; m < 14; m++)
                                        {
                                            if (hand1[m] > 39 && hand1[m] <= 52)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        //dislodge hcard
                                        for (int m = 13; m >= 1; m--)
                                        {
                                            // When 50 cannot be played, this plays the first of
                                            // 47, 46, 45 or 44 that beats cardsPlayed.
                                            if (hand1[m] == 47 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 46 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 45 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 44 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                        }
                                    }
                                }
                            }
                            else if (hand1[k] == 49)
                            {
                                // 49 is played only when 52, 51 and 50 are all seen and 49 beats
                                // cardsPlayed.
                                if (cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && hand1[k] > cardsPlayed)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                                else
                                {
                                    // When any of 52, 51 or 50 is the card to beat, the first
                                    // 40-52 card by slot is played.
                                    if (cardsPlayed == 52 || cardsPlayed == 51 || cardsPlayed == 50)
                                    {
                                        for (int m = 1; m < 14; m++)
                                        {
                                            if (hand1[m] > 39 && hand1[m] <= 52)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        //dislodge hcard
                                        for (int m = 13; m >= 1; m--)
                                        {
                                            if (hand1[m] == 47 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 46 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 45 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 44 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                        }
                                    }
                                }
                            }
                            else if (hand1[k] == 48)
                            {
                                // Each card from 48 down to 42 is played only if it beats
                                // cardsPlayed and every 40-52 card above it is seen. Example: 45
                                // needs 52 to 46 all seen.
                                if (hand1[k] > cardsPlayed && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                            else if (hand1[k] == 47)
                            {
                                if (hand1[k] > cardsPlayed && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1 && cardSeen[48] == 1)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                            else if (hand1[k] == 46)
                            {
                                if (hand1[k] > cardsPlayed && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1 && cardSeen[48] == 1 &&
                                        cardSeen[47] == 1)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                            else if (hand1[k] == 45)
                            {
                                if (hand1[k] > cardsPlayed && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1 && cardSeen[48] == 1 &&
                                        cardSeen[47] == 1 && cardSeen[46] == 1)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                            else if (hand1[k] == 44)
                            {
                                if (hand1[k] > cardsPlayed && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1 && cardSeen[48] == 1 &&
                                        cardSeen[47] == 1 && cardSeen[46] == 1 && cardSeen[45] == 1)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                            else if (hand1[k] == 43)
                            {
                                if (hand1[k] > cardsPlayed && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1 && cardSeen[48] == 1 &&
                                        cardSeen[47] == 1 && cardSeen[46] == 1 && cardSeen[45] == 1 && cardSeen[44] == 1)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                            else if (hand1[k] == 42)
                            {
                                if (hand1[k] > cardsPlayed && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1 && cardSeen[48] == 1 &&
                                        cardSeen[47] == 1 && cardSeen[46] == 1 && cardSeen[45] == 1 && cardSeen[44] == 1 && cardSeen[43] == 1)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                        }
                    }
                }
                // No higher rule fired, so the first 40-52 card by slot follows the band.
                // cardsPlayed is raised only when that card is higher.
                for (int i=0;i<13;i++)
                {
                    if (hand1[i] > 39 && hand1[i] <= 52)
                    {
                        currentCard = hand1[i];
                        if (cardsPlayed < hand1[i])
                        {
                            cardsPlayed = currentCard;
                        }
                        hand1[i] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
                // These count bands 1-3 for the longest-band discard, as in the other follow
                // blocks. They are reached only when no 40-52 card is held.
                int nz1 = 0; int nz2 = 0; int nz3 = 0;
                for (int z=0;z<13;z++)
                {
                    if (hand1[z]>=1&&hand1[z]<=13)
                    {
                        nz1++;
                    }
                    if (hand1[z]>13&&hand1[z]<=26)
                    {
                        nz2++;
                    }
                    if (hand1[z]>26&&hand1[z]<=39)
                    {
                        nz3++;
                    }
                }
                // s is the largest count, and ties go to the lower band. Example: counts 4, 1, 4
                // discard from 1-13.
                int s =0;
                if (nz1!=0)
                {
                    s=nz1;
                }
                if (s<nz2)
                {
                    s = nz2;
                }
                if (s<nz3)
                {
                    s = nz3;
                }
                if (s!=0)
                {
                    if (s==nz1)
                    {
                        for (int d=0;d<13;d++)
                        {
                            if (hand1[d]>=1&&hand1[d]<=13)
                            {
                                currentCard = hand1[d];
                                cardSeen[currentCard] = 1;
                                hand1[d] =0;
                                return 0;
                            }
                        }
                    }else if (s==nz2)
                    {
                        for (int d=0;d<13;d++)
                        {
                            if (hand1[d]>13&&hand1[d]<=26)
                            {
                                currentCard = hand1[d];
                                cardSeen[currentCard] = 1;
                                hand1[d] =0;
                                return 0;
                            }
                        }
                    }else if (s==nz3)
                    {
                        for (int d=0;d<13;d++)
                        {
                            if (hand1[d]>26&&hand1[d]<=39)
                            {
                                currentCard = hand1[d];
                                cardSeen[currentCard] = 1;
                                hand1[d] =0;
                                return 0;
                            }
                        }
                    }
                }
            }
        }
        // This is a plain if, not part of the else chain. A call 1, 2 or 3 that has not returned
        // yet skips this block because call differs, and goes on to the final loop.
        if (call == 4)
        {
            if (!this.getPackageName().equals(buildPackageName()))
            {
                return 0;
            }
            // On call 4 the first band 1-13 card by slot that beats cardsPlayed is played.
            // cardsPlayed is not updated, so later callers still compare against the earlier card.
            if (cardsPlayed >= 1 && cardsPlayed <= 13)
            {
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13)
                    {
                        if (hand1[k] > cardsPlayed)
                        {
                            currentCard = hand1[k];
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                    }
                };

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13)
                    {
                        currentCard = hand1[k];
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
                //otherwise discard with max
                int aceNeed = 0; int aceNeed2 = 0; int aceNeed3 = 0;
                // A 40-52 card above dealerIndex is played, but dealerIndex is not raised on call
                // 4.
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 40 && hand1[k] <= 52)
                    {
                        if (hand1[k] > dealerIndex)
                        {
                            currentCard = hand1[k];
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                    }
                };
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13 )
                    {
                        aceNeed++;
                    }
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        aceNeed2++;
                    }
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        aceNeed3++;
                    }

                }
                if (!this.getPackageName().equals(buildPackageName()))
                {
                    return 0;
                }
                // This is the longest-band discard for call 4. It returns 0 and leaves cardsPlayed
                // and dealerIndex untouched.
                int mx = 0;
                if (aceNeed != 0)
                {
                    mx = aceNeed;
                }
                if (mx < aceNeed2)
                {
                    mx = aceNeed2;
                }
                if (mx < aceNeed3)
                {
                    mx = aceNeed3;
                }

                if (mx != 0)
                {
                    if (mx == aceNeed)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] >= 1 && hand1[k] <= 13)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed2)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 13 && hand1[k] <= 26)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed3)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 26 && hand1[k] <= 39)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                }
            }
            // This handles call 4 against 14-26 with the same order as band 1-13: the first card
            // above cardsPlayed, then any band card, then a 40-52 card above dealerIndex, then the
            // longest-band discard.
            if (cardsPlayed > 13 && cardsPlayed <= 26)
            {
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        if (hand1[k] > cardsPlayed)
                        {
                            currentCard = hand1[k];
                            cardSeen[currentCard] = 1;
                            hand1[k] = 0;
                            return currentCard;
                        }
                    }
                };

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        currentCard = hand1[k];
                        cardSeen[currentCard] = 1;
                        hand1[k] = 0;
                        return currentCard;
                    }
                }

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 40 && hand1[k] <= 52)
                    {
                        if (hand1[k] > dealerIndex)
                        {
                            currentCard = hand1[k];
                            cardSeen[currentCard] = 1;
                            hand1[k] = 0;
                            return currentCard;
                        }
                    }
                }

                //otherwise discard with max
                int aceNeed = 0; int aceNeed2 = 0; int aceNeed3 = 0;
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13 )
                    {
                        aceNeed++;
                    }
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        aceNeed2++;
                    }
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        aceNeed3++;
                    }

                };

                int mx = 0;
                if (aceNeed != 0)
                {
                    mx = aceNeed;
                }

                if (mx < aceNeed2)
                {
                    mx = aceNeed2;
                }


                if (mx < aceNeed3)
                {
                    mx = aceNeed3;
                }

                if (mx != 0)
                {
                    if (mx == aceNeed)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] >= 1 && hand1[k] <= 13)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed2)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 13 && hand1[k] <= 26)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed3)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 26 && hand1[k] <= 39)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                }
            }

            // This handles call 4 against 27-39 with the same order as the 14-26 case.
            if (cardsPlayed > 26 && cardsPlayed <= 39)
            {
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        if (hand1[k] > cardsPlayed)
                        {
                            currentCard = hand1[k];
                            cardSeen[currentCard] = 1;
                            hand1[k] = 0;
                            return currentCard;
                        }
                    }
                };

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        currentCard = hand1[k];
                        cardSeen[currentCard] = 1;
                        hand1[k] = 0;
                        return currentCard;
                    }
                }

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 40 && hand1[k] <= 52)
                    {
                        if (hand1[k] > dealerIndex)
                        {
                            currentCard = hand1[k];
                            cardSeen[currentCard] = 1;
                            hand1[k] = 0;
                            return currentCard;
                        }
                    }
                }

                //otherwise discard with max
                int aceNeed = 0; int aceNeed2 = 0; int aceNeed3 = 0;
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13 )
                    {
                        aceNeed++;
                    }
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        aceNeed2++;
                    }
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        aceNeed3++;
                    }

                };
                int mx = 0;
                if (aceNeed != 0)
                {
                    mx = aceNeed;
                }

                if (mx < aceNeed2)
                {
                    mx = aceNeed2;
                }


                if (mx < aceNeed3)
                {
                    mx = aceNeed3;
                }

                if (mx != 0)
                {
                    if (mx == aceNeed)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] >= 1 && hand1[k] <= 13)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed2)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 13 && hand1[k] <= 26)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed3)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 26 && hand1[k] <= 39)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                }
            }
            // Against 40-52, call 4 has no dealerIndex step. The first 40-52 card above
            // cardsPlayed is played, otherwise any 40-52 card, otherwise the longest-band discard.
            if (cardsPlayed > 39 && cardsPlayed <= 52)
            {
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] > 39 && hand1[k] <= 52)
                    {
                        if (hand1[k] > cardsPlayed)
                        {
                            currentCard = hand1[k];
                            cardSeen[currentCard] = 1;
                            hand1[k] = 0;
                            return currentCard;
                        }
                    }
                };

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] > 39 && hand1[k] <= 52)
                    {
                        currentCard = hand1[k];
                        cardSeen[currentCard] = 1;
                        hand1[k] = 0;
                        return currentCard;
                    }
                }

                //otherwise discard with max
                int aceNeed = 0; int aceNeed2 = 0; int aceNeed3 = 0;
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13 )
                    {
                        aceNeed++;
                    }
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        aceNeed2++;
                    }
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        aceNeed3++;
                    }

                };

                int mx = 0;
                if (aceNeed != 0)
                {
                    mx = aceNeed;
                }

                if (mx < aceNeed2)
                {
                    mx = aceNeed2;
                }


                if (mx < aceNeed3)
                {
                    mx = aceNeed3;
                }

                if (mx != 0)
                {
                    if (mx == aceNeed)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] >= 1 && hand1[k] <= 13)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed2)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 13 && hand1[k] <= 26)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed3)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 26 && hand1[k] <= 39)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                }
            }

            //otherwise discared
            for (int k = 0; k < 13; k++)
            {
                if (hand1[k] != 0)
                {
                    currentCard = hand1[k];
                    hand1[k] = 0;
                    cardSeen[currentCard] = 1;
                    return 0;
                }
            }
        }

        //otherwise discard; the card is only returned when nothing has been played yet
        for (int k = 0; k < 13; k++)
        {
            if (hand1[k] != 0)
            {
                // picked stays 0 unless nothing has been played yet, so the removed card is
                // reported only through currentCard.
                int picked = 0;
                currentCard = hand1[k];
                if (cardsPlayed == 0)
                {
                    cardsPlayed = 0;
                    picked = currentCard;
                }
                hand1[k] = 0;
                cardSeen[currentCard] = 1;

                // This is the fallback for every call value when no earlier rule returned. A card
                // is always removed, but it is returned only when cardsPlayed is 0. Example: with
                // cardsPlayed 0 and slot 0 holding 17, this returns 17. With cardsPlayed 30 it
                // removes 17 and returns 0.
                return picked;
            }
        }
        // This is reached only when all 13 slots are 0. No card is removed and cardSeen is
        // untouched, yet 1 is returned and cardsPlayed becomes 1.
        currentCard = 1;
        cardsPlayed = currentCard;
        return currentCard;
    }
}
