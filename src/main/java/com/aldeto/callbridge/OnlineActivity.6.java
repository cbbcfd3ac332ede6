package com.aldeto.callbridge;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.o;
import java.util.ArrayList;

public class OnlineActivity extends AppCompatActivity {
    ImageView arrowImage;
    ProgressBar bottomTimerBar;
    ProgressBar rightTimerBar;
    ProgressBar topTimerBar;
    ProgressBar leftTimerBar;
    CountDownTimer turnTimer;
    com.google.android.gms.games.multiplayer.realtime.f realtimeRoom;
    com.google.android.gms.games.multiplayer.realtime.e realtimeClient;
    protected String myParticipantId;
    CountDownTimer bidTimer;
    ArrayList<com.google.android.gms.games.multiplayer.c> participants;
    PlaybackState leftSeat;
    PlaybackState bottomSeat;
    PlaybackState rightPlayer;
    PlaybackState topPlayer;
    int cardGap;
    int gameState;
    // Middle pile positions of the played cards of each seat
    int southPileX;
    int southPileY;
    int eastPileX;
    int eastPileY;
    int northPileX;
    int northPileY;
    int westPileX;
    int westPileY;
    int cardSpacing;
    int cardStepX;
    int handOffsetY;
    int cardStepY;
    int rightPlayerBid;
    int topPlayerBid;
    int leftPlayerBid;
    int nextPlayer;
    int playedCount;
    int biddingTurn;
    int callCount;
    int rightCardIndex;
    int topCardIndex;
    int leftCardIndex;
    int rightPlayedCard;
    int topPlayedCard;
    int leftPlayedCard;
    int currentCard;
    com.google.android.gms.ads.h interstitialAd;
    RelativeLayout gameLayout2;
    int bottomCardStepX;
    int bottomSideOffset;
    int cardMarginX;
    int flipLimit;
    int cardMarginY;
    int moveLimit;
    int dropCount;
    int slowAnimDuration;
    float animationDuration2;
    int delayMs;
    int fadeLevel;
    boolean soundEnabled;
    boolean callHintOn;
    TextView rightBidText;
    TextView topBidText;
    TextView leftBidText;
    float density;
    int cardWidth;
    int cardHeight;
    int adHeight;
    int screenWidth;
    int screenHeight;
    BroadcastReceiver connectivityReceiver;
    int selectedSeat;
    boolean isExiting;
    int unresponsiveCountLimit;
    int kickOutLimit;
    int autoPlayLimit;
    boolean isStopped;
    boolean isFirstTimePlaying;
    String playerName;
    boolean gameInitialized;
    final int signInRequestCode;
    final int invitationInboxRequestCode;
    final int selectPlayersRequestCode;
    int turnTimeDelay;
    int turnTimeCounter;
    int waitingTimeDelay;
    final AppCompatActivity activity;
    int gameMode;
    final int waitingRoomRequestCode;
    final int minAutoMatchPlayers;
    int connectedCount;
    com.google.android.gms.auth.api.signin.c signInClient;
    GoogleSignInAccount signedInAccount;
    o gamesClient;
    int roomPlayerCount;
    boolean gameOver;
    /**
     * holds Local:Participant:Index
     */
    int localParticipantIndex;
    boolean isHost;
    int gameLength;
    int roundsPlayed;
    int[] rightHand;
    int[] topHand;
    int[] leftHand;
    boolean vibrateEnabled;
    private ArrayList<CardView> allCardViews;
    private ArrayList<CardView> allCardViews2;
    boolean adPending;
    boolean interstitialShown;


    /**
     * Plays or bids for the seat whose turn it is, in state 7 (playing) or 6 (bidding). A seat
     * that is not playing is marked paused, and in gameMode 3 shows the bot image. Nothing is
     * broadcast here, unlike playForRecentDisconnectedPlayer.
     */
    void playForUnresponsivePlayer() {

        Log.d("GameDebug", "playForUnresponsivePlayer:GAME_STATE:" + gameState);

        if(gameState == 7) {

            // A seat acts here only while its callback is null.
            if(nextPlayer == rightPlayer.count + 1 && rightPlayer.callback == null) {

                if(!rightPlayer.isPlaying) {

                    Log.d("GameDebug", "rightPlayer Unresponsive DisConnected:");

                    rightPlayer.isPaused = true;

                    if(gameMode == 3) {

                        ((ImageView) findViewById(R.id.rightPlayerImage)).setImageResource(R.drawable.bot);
                    }
                }

                // Seat numbers run 1 to 4 and equal count + 1, so this moves to the next seat and
                // wraps. For count 3 (seat 4): 4 % 4 + 1 = 1.
                nextPlayer = (rightPlayer.count + 1) % 4 + 1;
                playedCount++;

                // After the fourth play nextPlayer becomes -1, which no count + 1 can equal, so no
                // seat matches the turn checks here.
                if(playedCount == 4) {

                    nextPlayer = -1;
                }

                // currentCard is read right after this call, so the two lines must stay in this
                // order.
                rightCardIndex = pickBestCall(playedCount, rightHand);
                rightPlayedCard = currentCard;
                // Leaving state 7 before the delayed continuation means a second call during the
                // delay matches neither branch and does nothing.
                gameState = 9;
                rightPlayer.pendingCallback = currentCard;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        continueAfterRightPlayer();
                    }
                }, delayMs);

            } else if(nextPlayer  == topPlayer.count + 1 && topPlayer.callback == null) {

                if(!topPlayer.isPlaying) {

                    Log.d("GameDebug", "topPlayer Unresponsive DisConnected:");

                    topPlayer.isPaused = true;

                    if(gameMode == 3) {

                        ((ImageView) findViewById(R.id.topPlayerImage)).setImageResource(R.drawable.bot);
                    }
                }

                nextPlayer = (topPlayer.count + 1) % 4 + 1;
                playedCount++;

                if(playedCount == 4) {

                    nextPlayer = -1;
                }

                topCardIndex = pickBestCall(playedCount, topHand);
                topPlayedCard = currentCard;
                gameState = 9;
                topPlayer.pendingCallback = currentCard;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        continueAfterTopPlayer();
                    }
                }, delayMs);

            } else if(nextPlayer == leftSeat.count + 1 && leftSeat.callback == null) {

                if(!leftSeat.isPlaying) {

                    Log.d("GameDebug", "leftPlayer Unresponsive DisConnected:");

                    leftSeat.isPaused = true;

                    if(gameMode == 3) {

                        ((ImageView) findViewById(R.id.leftPlayerImage)).setImageResource(R.drawable.bot);
                    }
                }

                nextPlayer = (leftSeat.count + 1) % 4 + 1;
                playedCount++;

                if(playedCount == 4) {

                    nextPlayer = -1;
                }

                leftCardIndex = pickBestCall(playedCount, leftHand);
                leftPlayedCard = currentCard;
                gameState = 9;
                leftSeat.pendingCallback = currentCard;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        continueAfterLeftPlayer();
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

                rightBidText.setText(callStr);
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

                String callStr = "0/" + String.valueOf(topPlayerBid);

                topBidText.setText(callStr);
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

                String callStr = "0/" + String.valueOf(leftPlayerBid);

                leftBidText.setText(callStr);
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

                Log.d("GameDebug", "nextPlayer:" + nextPlayer + "disconnectedPlayer:" + disconnectedPlayer);

                if(nextPlayer == rightPlayer.count + 1 && disconnectedPlayer == 1 && rightPlayer.callback == null) {

                    nextPlayer = (rightPlayer.count + 1) % 4 + 1;
                    playedCount++;

                    if(playedCount == 4) {

                        nextPlayer = -1;
                    }

                    rightCardIndex = pickBestCall(playedCount, rightHand);
                    rightPlayedCard = currentCard;
                    gameState = 9;
                    // Sent after rightPlayedCard is set, so the broadcast carries the card just
                    // chosen.
                    broadcastState(rightPlayer.count, rightPlayedCard);
                    rightPlayer.pendingCallback = currentCard;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            continueAfterRightPlayer();
                        }
                    }, delayMs);

                } else if(nextPlayer == topPlayer.count + 1 && disconnectedPlayer == 2 && topPlayer.callback == null) {

                    nextPlayer = (topPlayer.count + 1) % 4 + 1;
                    playedCount++;

                    if(playedCount == 4) {

                        nextPlayer = -1;
                    }

                    topCardIndex = pickBestCall(playedCount, topHand);
                    topPlayedCard = currentCard;
                    gameState = 9;
                    broadcastState(topPlayer.count, topPlayedCard);
                    topPlayer.pendingCallback = currentCard;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            continueAfterTopPlayer();
                        }
                    }, delayMs);

                } else if(nextPlayer == leftSeat.count + 1 && disconnectedPlayer == 3 && leftSeat.callback == null) {

                    nextPlayer = (leftSeat.count + 1) % 4 + 1;
                    playedCount++;

                    if(playedCount == 4) {

                        nextPlayer = -1;
                    }

                    leftCardIndex = pickBestCall(playedCount, leftHand);
                    leftPlayedCard = currentCard;
                    gameState = 9;
                    broadcastState(leftSeat.count, leftPlayedCard);
                    leftSeat.pendingCallback = currentCard;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            continueAfterLeftPlayer();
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

                    rightBidText.setText(callStr);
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

                    broadcastToPlayers(topPlayer.count, topPlayerBid);

                    String callStr = "0/" + String.valueOf(topPlayerBid);

                    topBidText.setText(callStr);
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

                    broadcastToPlayers(leftSeat.count, leftPlayerBid);

                    String callStr = "0/" + String.valueOf(leftPlayerBid);

                    leftBidText.setText(callStr);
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

        SharedPreferences preferences = this.getSharedPreferences("enter", 0);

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

        c_2.a_2 builder = new c_2.a_2();
        builder.b("10DD47C1652640D1DE594A282B85279C");
        builder.b("075F299EB0BC93B7779A7305B85AD32D");
        builder.b("4C14636A81FDB574025DABD9D0993FB3");
        builder.b("954F4FA24B01E4483F55B9D372BBE789");
        builder.b("4F44FF666BCC16EB9EE29699B984C347");
        builder.b("2D4EB253C8FD719E81C9DCC08B78B0D0");
        builder.b("F53FD5C2FDDA055342AAF74A29B03B67");
        builder.b("237AED3806528999627DF15068BBA475");
        builder.b("5E74EB0EAADDC0DB1192730F86E7C946");
        c_2 request = builder.a();

        interstitialAd.a(request);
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

            Log.d("GameDebug", "onDestry]oy " + realtimeClient.c());

            if(gamesClient != null && realtimeClient != null)
                gamesClient.a(realtimeRoom, realtimeClient.c());

            realtimeRoom = null;
            myParticipantId = null;
            gamesClient = null;
            realtimeClient = null;
        }

        // The host calls a() and others call b(); both then call j().
        if(gameMode == 2) {

            if(isHost) {

                com.google.android.gms.nearby.a_2.a(activity).a();
            } else {

               com.google.android.gms.nearby.a_2.a(this).b();
            }

            com.google.android.gms.nearby.a_2.a(this).j();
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
        if(!gameOver) {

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

                if(interstitialAd.a()) {

                    if(!interstitialShown) {

                        interstitialShown = true;
                    }

                    interstitialAd.b();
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

        if(!interstitialAd.a()) {

            loadInterstitialAd();
        }

        if (getPackageName().equals(buildPackageName())) {

            if (gameMode == 2) {

                Log.d("GameDebug", "shouldShowAd roundPlayed:" + roundsPlayed + "myLanIndex:" + localParticipantIndex);

                // Rotates the ad across the four participants. With roundsPlayed 6, 6 % 4 = 2, so
                // only localParticipantIndex 2 shows it. Outside gameMode 2 the result is always
                // false.
                if ((roundsPlayed  % 4) == (localParticipantIndex)) {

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
    void dimCard(CardView card) {

        // semi-transparent black over the card face
        card.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
    }

    void clearCardDim(CardView card) {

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

        SharedPreferences preferences = this.getSharedPreferences("enter", 0);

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
        turnTimeDelay =  preferences.getInt("playingTimeDelay", 10);
        waitingTimeDelay = preferences.getInt("playingWaitingTimeDelay", 40);
        unresponsiveCountLimit = preferences.getInt("user_unresponsive_count_limit", 2);
        kickOutLimit = preferences.getInt("user_kick_out_limit", 3);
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
        // Card size scales with density, e.g. density 2 gives 120 x 160 px. adHeight, cardMarginX
        // and cardMarginY are raw pixels and do not scale.
        cardWidth = (int) (60 * density);
        cardHeight = (int) (80 * density);
        adHeight = 50;
        cardMarginX = 120;
        cardMarginY = 350;
        slowAnimDuration = 700;
        fadeLevel = 500;
        animationDuration2 = 250;
        delayMs = 500;

        int centerX = screenWidth / 2;
        // The centre used for the pile is raised 20 dp above the screen centre.
        int centerY = screenHeight / 2 - (int) (density * 20);

        southPileX = (centerX - (cardWidth / 2));
        southPileY = (centerY - (cardHeight));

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
}
