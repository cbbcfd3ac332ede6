package com.aldeto.callbridge;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.RealTimeMultiplayerClient;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public class OnlineActivity extends AppCompatActivity {

    public static Activity activeActivity;
    ProgressBar bottomTimerBar;
    ProgressBar leftTimerBar;
    ProgressBar leftPlayerProgress;
    ProgressBar autoCloseProgress;
    Room realtimeClient;
    protected String myParticipantId;
    CountDownTimer countDownTimer;
    ImageView avatarImage;
    LinearLayout tableLayout;
    RelativeLayout lobbyLayout;
    RelativeLayout gameLayout;
    RelativeLayout blueToothContainer;
    RelativeLayout boardLayout;
    ImageView cardImage;
    TextView bluetoothText1;
    TextView statusText;
    PlaybackState leftSeat;
    PlaybackState bottomSeat;
    PlaybackState rightPlayer;
    PlaybackState topPlayer;
    int cardsDealt;
    int cardsLeft;
    int handSize;
    int maxHandSize;
    int closedResultOne;
    int bidA;
    int bidB;
    int closedResultFour;
    int betAmount;
    int rightPlayerBid;
    int bid3;
    int bid4;
    int currentSeat;
    int biddingTurn;
    int callCount;
    InterstitialAd interstitialAd;
    ImageButton rateButton;
    ImageButton moreAppButton;
    ImageButton newGameButton;
    ImageButton settingsButton;
    ImageButton helpButton;
    RelativeLayout mainLayout;
    LinearLayout adContainer;
    RelativeLayout gameLayout2;
    RelativeLayout overlayLayout;
    TextView bottomLabel;
    TextView leftScoreLabel;
    TextView chipsText;
    TextView downPointText;
    ImageButton leftButton;
    ImageButton newGameButton2;
    boolean adsLoaded;
    float density;
    int adContainerHeight;
    int screenWidth;
    int screenHeight;
    BroadcastReceiver broadcastReceiver;
    final int baseCode;
    private int[] codeUnits;
    int progress;
    final int stepCode;
    int status;
    int roundCount;
    int gamesWon;
    int gamesLost;
    boolean bottomTimerRunning;
    boolean isConnected2;
    boolean paused;
    int turnCount;
    int firstPlaceCount;
    int autoPlayCount;
    int bigKnockCount;
    String statusMessage;
    boolean isReady;
    boolean autoPlay;
    final int kindCode;
    final int extraCode;
    final AppCompatActivity activity;
    int gameMode;
    int connectionState;
    int roomNumber;
    int banCount;
    GoogleSignInClient signInClient;
    GoogleSignInAccount signedInAccount;
    RealTimeMultiplayerClient gamesClient;
    int autoMatchCriteria;
    boolean isLanMode;
    ArrayList<String> participantIds;
    int minLanPlayers;
    GameSettings gameSettings;
    int localParticipantIndex;
    boolean isHost;
    int gameLength;
    int adShowCount;
    boolean gameStarted;
    private ArrayList<Card> dealtCards;
    private ArrayList<String> messageLog;
    boolean isMoving;
    boolean adPending;
    boolean rateFromButton;
    Point screenSize;
    Point cardSize;
    private RealTimeMultiplayerClient.ReliableMessageSentCallback messageListener2;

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
            biddingTurn = ((bottomSeat.seatIndex + 1) % 4) + 1;
            callCount++;
            // The label starts the count at 0 against the bet, so a bet of 5 shows "YOU 0/5".
            String yourBid = "YOU 0/" + String.valueOf(betAmount);
            downPointText.setText(yourBid);
            bottomSeat.hasCalled = true;
            broadcastToPlayers(bottomSeat.seatIndex, betAmount);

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
            if (closedResultOne < gameLength && bidA < gameLength && bidB < gameLength && closedResultFour < gameLength) {

                Log.d("GameDebug", "RESULT_SHOWING Closed results::" + closedResultOne + " " + bidA + " " + bidB + " " + closedResultFour + " gameLength:" + gameLength);

                if (autoPlay) {

                    showCommonAlert = true;
                }
            } else {

                Log.d("GameDebug", "RESULT_SHOWING Closed results::" + closedResultOne + " " + bidA + " " + bidB + " " + closedResultFour + " gameLength:" + gameLength);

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

                        com.a.a.a_2.a("Show User Busy Alert");
                        showAlert("Knock Knock!", "You are not playing. Are you going to continue to play.", 9);
                    }
                }, 500);
            }


        } else if (requestCode == 5) {

            // When buttonPassed is 2, cleanUpGame runs first. finish is delayed 100 ms, and paused
            // is set first so broadcastState stops sending.
            if (data.getExtras().getInt("buttonPassed") == 2) {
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


                    com.a.a.a_2.a("Rate Now Clicked From Button");
                } else {


                    com.a.a.a_2.a("Rate Now Clicked");
                }

                // The rated flag is committed synchronously before leaving for the store, in the
                // same "enter" file used for stats.
                SharedPreferences pref = getSharedPreferences("enter", 0);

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

                com.a.a.a_2.a("Rate Later Clicked");
            }


            // Cleared so that a later rating prompt not started from the button is logged as such.
            rateFromButton = false;
        } else if (requestCode == 8) {

        } else if (requestCode == 7) {

        } else if (requestCode == 9) {

            // When isConnected2 is false, returning from request 9 turns auto-play off and zeroes
            // its counter. isConnected2 is always cleared afterwards.
            if (isConnected2 == false) {
                autoPlayCount = 0;
                autoPlay = false;
            }

            isConnected2 = false;
        }
    }



    int activeState;
    boolean interstitialShown;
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
        gameMode = bundle.getInt("playingMode");
        connectionState = bundle.getInt("playerMode");
        roomNumber = bundle.getInt("roomNumber", 100003);
        banCount = bundle.getInt("noOfPlayer", 3);

        setGameMode(gameMode);

        if (bundle != null) {

            adsLoaded = bundle.getBoolean("isOpenFromOtherApp");
        }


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

        bottomTimerBar = findViewById(R.id.leftProgressBar);
        leftTimerBar = findViewById(R.id.topProgressBar);
        leftPlayerProgress = findViewById(R.id.rightProgressBar);
        autoCloseProgress = findViewById(R.id.downProgressBar);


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
        adView.setAdSize(AdSize.g);
        adView.setAdUnitId(NativeCaller.abc(5));
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.b("10DD47C1652640D1DE594A282B85279C");
        builder.b("075F299EB0BC93B7779A7305B85AD32D");
        builder.b("4C14636A81FDB574025DABD9D0993FB3");
        builder.b("954F4FA24B01E4483F55B9D372BBE789");
        builder.b("4F44FF666BCC16EB9EE29699B984C347");
        builder.b("2D4EB253C8FD719E81C9DCC08B78B0D0");
        builder.b("F53FD5C2FDDA055342AAF74A29B03B67");
        builder.b("237AED3806528999627DF15068BBA475");
        builder.b("5E74EB0EAADDC0DB1192730F86E7C946");
        AdRequest adRequest = builder.build();

        adView.loadAd(adRequest);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        adContainer.addView(adView, adParams);

        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(NativeCaller.abc(6));
        // Whenever the listener's c() callback runs, adPending is cleared and the next
        // interstitial is loaded at once.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void c() {
                adPending = false;
                loadInterstitialAd();
            }
        });


        loadInterstitialAd();
        rateButton = (ImageButton) findViewById(R.id.rateBtn);
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                com.a.a.a_2.a("Rate Button Clicked");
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
                com.a.a.a_2.a("MoreApp Button Clicked");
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
                closedResultFour = bidB = bidA = closedResultOne = 0;
                bid4 = bid3 = rightPlayerBid = betAmount = 0;
                maxHandSize = handSize = cardsLeft = cardsDealt = 0;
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
                bigKnockCount = 0;
                dealtCards.clear();
                messageLog.clear();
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

        SoundPlayer.loadSounds(this);

        if (gameMode == 2) {

        }


        // The sign-in client is only created outside LAN mode.
        if (!isLanMode) {
            signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.e);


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
     * Each stat defaults to 0 when it was never saved.
     */
    void loadStats(){
        SharedPreferences pref = this.getSharedPreferences("enter", 0);

        roundCount = pref.getInt("gamesPlayed", 0);
        gamesWon = pref.getInt("gamesWon", 0);
        gamesLost = pref.getInt("gamesLost", 0);
    }

    /**
     * commit writes synchronously, so the stats are on disk when this returns.
     */
    void saveStats(){
        SharedPreferences pref = getSharedPreferences("enter", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("gamesPlayed",roundCount);
        edit.putInt("gamesWon",gamesWon);
        edit.putInt("gamesLost",gamesLost);
        edit.commit();
    }

    private RewardedVideoAd rewardAd;
    private RewardedVideoAdListener rewardListener;

    public void initRewardedVideo(Context context) {

        rewardAd = MobileAds.a(context);
        rewardAd.setRewardedVideoAdListener(rewardListener);
    }

    /**
     * Uses rewardAd, which only initRewardedVideo sets, so this must only run in gameMode 1. It
     * falls back to the interstitial while the bottom timer runs or when rewardAd.a() is false.
     */
    public void showRewardedAd() {
        if (rewardAd.a()) {
            if (!bottomTimerRunning) {
                rewardAd.b();
            } else {
                if (interstitialAd.a()) {
                    interstitialAd.b();
                }
            }
        } else {
            Log.d("GameDebug", "rewardedVideoAd Not Loaded");
            if (interstitialAd.a()) {
                interstitialAd.b();
            }
        }
    }


    /**
     * Sends the local seat, bid and turn as message type 10 to every other player. It does nothing
     * while paused.
     */
    void broadcastState(int bidAmount, int playsTurn) {

        if (paused) return;
        gameSettings.senderSeat = bottomSeat.seatIndex;
        gameSettings.bidValue = bidAmount;
        gameSettings.messageType = 10;
        gameSettings.turnValue = playsTurn;
        if (paused) {
            gameSettings.isLeaving = true;
        }
        // When the package name differs from the rebuilt one, the message goes out with the top
        // seat and with bid and turn each raised by 1.
        if (!getPackageName().equals(buildPackageName())) {

            gameSettings.senderSeat = topPlayer.seatIndex;
            gameSettings.bidValue = bidAmount + 1;
            gameSettings.messageType = 10;
            gameSettings.turnValue = playsTurn + 1;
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
                        participants = realtimeClient.b();
                // Null participants and the one whose i() equals myParticipantId are skipped.
                for (Participant p : participants) {
                    if (p == null) continue;
                    if (p.i().equals(myParticipantId)) {
                        continue; // don't send to self
                    }
                    gamesClient.sendReliableMessage(gameSettings.toJsonBytes(),
                            realtimeClient.c(), p.i(), messageListener2)
                            .addOnCompleteListener(new OnCompleteListener<Integer>() {
                                @Override
                                public void onComplete(Task<Integer> task) {
                                    // showDataSendError runs once per failed recipient, so a
                                    // room-wide failure can trigger it several times.
                                    if (!task.b()) {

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
