/*
 * Runs a four-seat trick-taking card game on one Android screen: the user sits at the bottom and
 * three computer seats sit at the right, top and left, alongside a banner ad, interstitials, a
 * rating prompt and links to other apps. onCreate sizes the table and builds 52 reusable card
 * views. startGame or resumeGame then drive a state machine held in gameState, where
 * startNewRound, dealCards, dealNextCard, revealNextCard, startCallPhase, advanceTurn and
 * finishTrick pass control to each other through delayed Handler callbacks. Cards are coded 1 to
 * 52 in four blocks of 13, with the block 40 to 52 acting as trumps. The hand arrays, the trick
 * fields and the playedCards flags are shared by the user's rule checks, the computer player in
 * chooseAiCard, the scoring, and the save and restore code, while child activities report back
 * through onActivityResult by request code.
 */
package com.aldeto.callbridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity {
    final int slotEight = 8;
    final int slotNine = 9;
    final int slotOne = 1;
    final int slotTwo = 2;
    final int slotThree = 3;
    final int slotZero = 0;
    final int seatOne = 1;
    final int seatTwo = 2;
    final String logTag = "GameDebug";

    /**
     * Lifetime game counters, read by loadStats and written by saveStats in the shared "enter"
     * preferences; planBidding uses gamesWon and gamesLost to choose how it rebalances hands.
     */
    int gamesPlayed = 0;
    int gamesWon = 0;
    int gamesLost = 0;

    final int stateOne = 1;
    final int stateTwo = 2;
    final int stateThree = 3;
    final int stateFour = 4;
    final int stateFive = 5;
    final int stateSix = 6;
    /**
     * Stored in gameState by playUserCard while the user's card is being processed, so
     * onTouchEvent, which acts only in modeEight, ignores touches until the play has been
     * recorded.
     */
    final int stateNone = -1;
    /**
     * Values kept in gameState: modeZero means no game is running, modeTwo to modeFour cover
     * dealing and turning the user's cards over, modeFive and modeSix cover calling, modeSeven
     * means ready for the next play, modeEight waits for the user's card, modeNine marks a
     * computer play in progress, modeTen holds a full trick awaiting collection, modeTwelve a
     * pending restart, modeThirteen the score reset and modeFourteen a finished round; resumeGame
     * also reacts to a saved modeEleven.
     */
    final int modeZero = 0;
    final int modeOne = 1;
    final int modeTwo = 2;
    final int modeThree = 3;
    final int modeFour = 4;
    final int modeFive = 5;
    final int modeSix = 6;
    final int modeSeven = 7;
    final int modeEight = 8;
    final int modeNine = 9;
    final int modeTen = 10;
    final int modeEleven = 11;
    final int modeTwelve = 12;
    final int modeThirteen = 13;
    final int modeFourteen = 14;

    /**
     * Set by onDestroy and by the exit dialog; advanceTurn, endRound, playUserCard and the three
     * computer play methods return at once when it is true, which stops Handler callbacks that are
     * still queued from moving the game on.
     */
    boolean gameOver = false;
    /**
     * Each hand keeps card codes in entries 0 to 12 (dealCards never fills entry 13). A played
     * card is overwritten with 0 instead of being removed, so the remaining cards keep the
     * ascending order sortHands gave them.
     */
    int[] youHand = new int[14];
    int[] rightHand = new int[14];
    int[] topHand = new int[14];
    int[] leftHand = new int[14];
    /**
     * Holds the 52 codes in suit order before dealing; after dealCards has taken one card per suit
     * for each seat, only entries 0 to 35 are shuffled and dealt.
     */
    int[] deck = new int[52];
    /**
     * Indexed by card code 1 to 52; an entry becomes 1 once that card is played in the current
     * round, which lets chooseAiCard test whether the higher cards of a suit are already gone.
     * startNewRound clears entries 1 to 52.
     */
    int[] playedCards = new int[53];
    /**
     * Scratch space shared by shuffleDeck, which uses 36 entries for the cut, and by the hand
     * swaps in rotateHandsToLeader and rotateHandsByScore, which use 13.
     */
    int[] swapBuffer = new int[52];
    boolean smallScreen = false;
    /**
     * allCardViews keeps the 52 views from createDeckViews in creation order, and dealCards and
     * dealCardViews slice it by index: 0 to 12 go to the right-seat list, 13 to 25 to the left, 26
     * to 38 to the top and 39 to 51 to the user. deckViews holds the same views so startGame and
     * dealCards can recentre or show all of them at once.
     */
    private ArrayList<CardView> deckViews = new ArrayList<>();
    private ArrayList<CardView> allCardViews = new ArrayList<>();
    /**
     * Per-seat lists of the views still in each hand, in layout-slot order; a view leaves its list
     * when its card is played. trickCards holds the views lying on the table for the current
     * trick, at most four, and finishTrick reads exactly four of them.
     */
    private ArrayList<CardView> topCards = new ArrayList<>();
    private ArrayList<CardView> rightCards = new ArrayList<>();
    private ArrayList<CardView> bottomCards = new ArrayList<>();
    private ArrayList<CardView> leftCards = new ArrayList<>();
    private ArrayList<CardView> trickCards = new ArrayList<>();
    /**
     * Round scores as strings, four per round in the order user, left, top, right, as appended by
     * endRound; the list is passed to ResultActivity and saved with the game.
     */
    private ArrayList<String> resultHistory = new ArrayList<>();
    Random random = new Random();
    boolean scoreboardOpen = false;
    /**
     * Launch counter that updateLaunchCounters cycles through 0, 1 and 2 across launches.
     */
    int directAppNumber = 2;
    boolean rateFromButton = false;
    /**
     * adCounter counts calls to shouldShowAd only after the first interstitial has been shown,
     * which adShown records.
     */
    int adCounter = 1;
    boolean adShown = false;
    boolean adsEnabled = true;
    final int stepOne = 1;
    final int stepTwo = 2;
    final int stepThree = 3;
    final int stepFour = 4;
    final int stepFive = 5;
    final int stepSix = 6;
    final int stepSeven = 7;
    final int stepEight = 8;
    /**
     * screenSize is the full display in pixels and tableSize the game area under it. touchStart is
     * the last finger position used to move a dragged card by the finger's delta.
     */
    Point screenSize = new Point();
    Point tableSize = new Point();
    Point touchStart = new Point();
    /**
     * Character codes that getExpectedPackageName joins into a package name; onCreate,
     * onActivityResult, showScoreboard, startCallPhase and chooseAiCard compare that name with
     * getPackageName() and skip their work when the two differ.
     */
    private int[] expectedPackageChars = {99, 111, 109, 46, 107, 97, 109, 97, 108, 46, 99, 97, 108, 108, 98, 114, 105,
            100, 103, 101,};

    /**
     * Target score from settings, 30 by default; a game ends when any seat's total reaches it, and
     * planBidding scales its thresholds for lengths of 50 and 70.
     */
    int gameLength;
    int liftDistance;
    int gameState;
    /**
     * Rounds completed in this game; endRound increments it, and dealCards adds it into the count
     * of shuffles.
     */
    int roundPlayed;
    /**
     * Tricks won so far this round by each seat, shown as the first number of each "gained/called"
     * score text.
     */
    int youGain;
    int rightGain;
    int topGain;
    int leftGain;
    /**
     * Highest trump (40 to 52) played on the current trick after a non-trump suit was led; it is 0
     * when there is none and is reset by finishTrick and startNewRound.
     */
    int trumpCard;
    /**
     * Call that pickCardNative proposes for the user's hand; it is passed to CallActivity2 and
     * saved with the game.
     */
    int suggestedCall;
    /**
     * Calls for this round; youCall stays -1 between startCallPhase and the answer from
     * CallActivity2. In a game's first round, calling is skipped and all four stay 0.
     */
    int youCall;
    int rightCall;
    int topCall;
    int leftCall;
    /**
     * Seat that leads the round, from 1 to 4; startNewRound advances it before each deal.
     */
    int youCallingOrder;
    /**
     * Number of completed tricks in the round; advanceTurn ends the round once it reaches 13
     * between tricks.
     */
    int cardsPlayed;
    /**
     * Seat to play next: 1 for the user, 2 for right, 3 for top, 4 for left, following that order
     * round the table.
     */
    int nextPlayer;
    /**
     * Cards already on the current trick, from 0 to 4. advanceTurn increments it before each play,
     * so during a play it equals the player's position and is passed to chooseAiCard as mode.
     */
    int trickCount;
    int firstPlayer;
    /**
     * Winning strength of each seat's card on the current trick: the card code when it can still
     * win, or 0 for a discard that cannot. finishTrick credits the seat with the largest value.
     */
    int trickCard1;
    int trickCard2;
    int trickCard3;
    int trickCard4;
    /**
     * Highest card of the led suit played so far on this trick, first set by the leader; it is 0
     * before anything is led, and the chooseAiCard fallback treats 0 as "leading".
     */
    int leadCard;
    /**
     * Actual codes of the cards each seat played on this trick, which are kept even when the
     * matching trickCard value is 0.
     */
    int trickValue1;
    int trickValue2;
    int trickValue3;
    int trickValue4;
    /**
     * Card chooseAiCard actually picks, apart from its return value; advanceTurn must copy it into
     * trickValue2 to 4 right after the call, before any further call overwrites it.
     */
    int chosenValue;
    /**
     * Seat that won the last trick; finishTrick uses it to pick which edge the trick slides off.
     */
    int gainedPlayer;
    /**
     * Cards left per seat. For the computer seats this count bounds the random view index taken in
     * aiPlayRight, aiPlayTop and aiPlayLeft, so it must stay equal to the size of that seat's
     * list.
     */
    int youCardsInHand;
    int rightCardsInHand;
    int topCardsInHand;
    int leftCardsInHand;
    /**
     * Number of cards per seat that dealNextCard has sent out; the deal chain stops once it
     * reaches 13.
     */
    int cardsDealt;
    int cardsDealtEnd;
    /**
     * Number of the user's cards turned face up by revealNextCard, counting to 13.
     */
    int userCardsShown;
    /**
     * Table coordinates where each seat's played card comes to rest; computeLayoutSizes sets them
     * and loadGameState reuses them to put restored trick cards back.
     */
    int topPlayX;
    int topPlayY;
    int rightPlayX;
    int rightPlayY;
    int youPlayX;
    int youPlayY;
    int leftPlayX;
    int leftPlayY;
    int scoreYou;
    int scoreRight;
    int scoreTop;
    int scoreLeft;
    /**
     * Hand layout metrics in pixels: start offsets and spacing for the top row, the two side
     * columns and the user's row.
     */
    int topSpacingX;
    int topStartX;
    int sideSpacingY;
    int sideStartY;
    int bottomCardSpacing;
    int bottomStartX;
    /**
     * Animation timings in milliseconds set by computeLayoutSizes; several Handler delays add 10
     * or 20 to these so a callback runs after the matching animation has ended.
     */
    int dealDuration;
    int flipDelay;
    int playDuration;
    int smallGap;
    int mediumGap;
    int collectDuration;
    float scaleFactor;
    int dealDelay;
    int moveDuration;
    LinearLayout mainLayout;
    LinearLayout adContainer;
    RelativeLayout gameView;
    /**
     * Display density from the resources, used to turn dp values into pixels throughout.
     */
    float density;
    int cardWidth;
    int cardHeight;
    /**
     * Height in pixels of the ad strip chosen in onCreate; computeLayoutSizes later replaces it
     * with 50, and findCardAt reads it as the lower bound for touches.
     */
    int bottomLimit;
    int tableWidth;
    int tableHeight;
    boolean soundOn;
    boolean vibrateOn;
    boolean callHintOn;
    /**
     * True during a game's first round, which skips calling and scores each seat by its tricks
     * alone; endRound clears it.
     */
    boolean firstRoundPlaying;
    /**
     * Loaded from the activity's private preferences by updateLaunchCounters; when true, onCreate
     * shows the Resume button.
     */
    boolean hasResumableGame;
    /**
     * View the user has touched or is dragging during modeEight; playUserCard plays it and then
     * clears it.
     */
    CardView selectedCard;
    TextView rightScoreText, topScoreText, leftScoreText, youScoreText;
    ImageButton scoreButton, playButton, resumeButton;
    LinearLayout moreAppLayout;
    boolean openedFromOtherApp;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    ImageButton rateButton, moreAppButton, newGameButton, settingsButton, helpButton;

    /**
     * Sends the back action to ExitActivity; onActivityResult under request 5 finishes the
     * activity only when that dialog reports button 2.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, ExitActivity.class);
        startActivityForResult(i, 5);
    }

    // Rebuilds the expected package name from its character codes
    private String getExpectedPackageName() {
        String packageName = "";
        for (int c : expectedPackageChars) {
            packageName = packageName + Character.toString((char) c);
        }
        return packageName;
    }

    /**
     * Routes each finished child activity by request code, but only when the package name matches
     * the rebuilt one. resultCode 2 is checked before the request code, so any child finishing
     * with 2 just reloads settings and skips its own branch. Requests 1, 5 and 6 read the int
     * extra buttonPassed and act on 2; request 3 carries the user's call; request 4 closes the
     * scoreboard or continues after a round; request 7 continues after a round.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getPackageName().equals(getExpectedPackageName())) {

            if (resultCode == 2) {
                loadSettings();
            } else if (requestCode == 1) {
                // Request 1 is the reset dialog opened by newGameButton; button 2 restarts the
                // game at once, or after a short stop when a game is running.
                int buttonPressed = data.getExtras().getInt("buttonPassed");
                if (buttonPressed == 2) {
                    handleRestartRequest();
                }
            } else if (requestCode == 3) {
                int selectedCall;
                selectedCall = data.getExtras().getInt("selectedCall");
                // The chosen call starts play: applyYouCall sets modeSeven and calls advanceTurn
                // with the round's first player.
                applyYouCall(selectedCall);
            } else if (requestCode == 4) {
                // scoreboardOpen tells the two sources of request 4 apart. showScoreboard sets it,
                // so closing that view only clears the flag, while the result screen opened by
                // endRound leaves it false and the game continues through onScoreDone.
                if (scoreboardOpen == true) {
                    scoreboardOpen = false;
                } else {
                    onScoreDone();
                }
            } else if (requestCode == 5) {
                int buttonPressed = data.getExtras().getInt("buttonPassed");
                if (buttonPressed == 2) {
                    // gameOver is raised before the activity finishes so that Handler callbacks
                    // still queued do nothing.
                    gameOver = true;
                    super.onBackPressed();
                }
            } else if (requestCode == 6) {
                int buttonPressed = data.getExtras().getInt("buttonPassed");
                if (buttonPressed == 2) {
                    if (rateFromButton == true) {
                        FlurryAgent.logEvent("Rate Now Clicked From Button");
                    } else {
                        FlurryAgent.logEvent("Rate Now Clicked");
                    }
                    SharedPreferences userDetails = getSharedPreferences("enter", MODE_PRIVATE);
                    SharedPreferences.Editor edit = userDetails.edit();
                    // Once this flag is stored, onScoreDone stops offering the rating prompt at
                    // the end of later games.
                    edit.putBoolean("isRatedNew1", true);
                    edit.commit();
                    Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
                    Intent goToMarket = new Intent(
                            Intent.ACTION_VIEW,
                            uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    // If no app handles the market: scheme, startActivity throws
                    // ActivityNotFoundException and the same store page is opened through its web
                    // address instead.
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + getBaseContext().getPackageName())));
                    }
                } else {
                    FlurryAgent.logEvent("Rate Later Clicked");
                }
                rateFromButton = false;
            } else if (requestCode == 8) {
            } else if (requestCode == 7) {
                int buttonPressed = data.getExtras().getInt("buttonPassed");
                onScoreDone();
            }
        }
    }

    /**
     * Everything after super.onCreate runs only when NativeCaller.b() returns true and the package
     * name matches; otherwise no layout is set. The order matters: the table size must be known
     * before layoutCards builds the views, and updateLaunchCounters must load hasResumableGame
     * before the Resume button check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("debug1 onCreate");
        super.onCreate(savedInstanceState);
        boolean callEnable = NativeCaller.b();
        Log.d("GameDebug", "NativeCaller.b()" + callEnable);
        if (callEnable == true) {
            if (getPackageName().equals(getExpectedPackageName())) {

                adCounter = 1;
                adShown = false;

                if (isTablet(this)) {
                    FlurryAgent.logEvent("Tablet launched");
                } else {
                    FlurryAgent.logEvent("Phone launched");
                }

                setContentView(R.layout.activity_main);
                // Another app launching this one can pass the boolean extra isOpenFromOtherApp;
                // the directLink methods send the same extra when they launch other packages.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    openedFromOtherApp = extras.getBoolean("isOpenFromOtherApp");
                }

                mainLayout = (LinearLayout) findViewById(R.id.mainLayOut);
                adContainer = (LinearLayout) findViewById(R.id.adContainer);
                gameView = (RelativeLayout) findViewById(R.id.gameView);
                Display display = getWindowManager().getDefaultDisplay();
                screenSize = new Point();
                display.getSize(screenSize);
                density = getResources().getDisplayMetrics().density;
                System.out.println("debug101 mainViewSize: " + screenSize.x + " " + screenSize.y + " " + density);
                // Screens narrower than 350 dp use the alternate score text views whose ids end in
                // 1. For example, at density 2 a 600 px wide screen is under 700 px and counts as
                // small.
                if (screenSize.x < 350 * density) {
                    smallScreen = true;
                }
                if (smallScreen == true) {
                    rightScoreText = (TextView) findViewById(R.id.rightPointText1);
                    topScoreText = (TextView) findViewById(R.id.topPointText1);
                    leftScoreText = (TextView) findViewById(R.id.leftPointText1);
                    youScoreText = (TextView) findViewById(R.id.downPointText1);
                } else {
                    rightScoreText = (TextView) findViewById(R.id.rightPointText);
                    topScoreText = (TextView) findViewById(R.id.topPointText);
                    leftScoreText = (TextView) findViewById(R.id.leftPointText);
                    youScoreText = (TextView) findViewById(R.id.downPointText);
                }
                // The ad strip height depends on the screen height in dp: under 400 gets 32 dp,
                // under 720 gets 50 dp, and anything taller gets 90 dp. For example, 1280 px at
                // density 2 is 640 dp, so the strip is 50 dp, which is 100 px.
                if (screenSize.y / density < 400) {
                    FlurryAgent.logEvent("screen size Small");
                    bottomLimit = (int) (32 * density);
                } else if (screenSize.y / density < 720) {
                    FlurryAgent.logEvent("screen size large");
                    bottomLimit = (int) (50 * density);
                } else {
                    FlurryAgent.logEvent("screen size very large");
                    bottomLimit = (int) (90 * density);
                }

                adContainer.getLayoutParams().height = bottomLimit;
                // The table takes what is left after 43 dp and the ad strip: with 1280 px, density
                // 2 and a 100 px strip it is 1280 - 86 - 100 = 1094 px. findCardAt adds the same
                // 43 dp when it turns touch positions into table rows.
                gameView.getLayoutParams().height = (int) (screenSize.y - 43 * density - bottomLimit);
                tableSize.y = gameView.getLayoutParams().height;
                tableSize.x = screenSize.x;
                tableWidth = tableSize.x;
                tableHeight = tableSize.y;

                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                // Ad unit ids come from NativeCaller.abc, with argument 8 for the banner and 9 for
                // the interstitial.
                adView.setAdUnitId(NativeCaller.abc(8));

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                // Devices listed with addTestDevice receive test ads from the ads SDK; reloadAd
                // repeats the same list for interstitial requests.
                adRequestBuilder.addTestDevice("10C425F21B71DAE83CEA8EA1EDD922B0");
                adRequestBuilder.addTestDevice("076FBCD3DD10050B61088B9289724A7F");
                adRequestBuilder.addTestDevice("4CAEFA43CEF0D9D6F6669D6B10519D08");
                adRequestBuilder.addTestDevice("95FDFBCF649DECE9B0145D859B709BEF");
                adRequestBuilder.addTestDevice("4F85495DDCF719834D0BC932C747DD7E");
                adRequestBuilder.addTestDevice("2D546542C62C0CDCCFB05421CE4BDBBF");
                adRequestBuilder.addTestDevice("F5AF91D447DE552960DE225C375CADA4");
                adRequestBuilder.addTestDevice("237AED3806528999627DF15068BBA475");
                adRequestBuilder.addTestDevice("5EACB6CDA4E0E0649F8A61699A0D91BF");
                AdRequest adRequest = adRequestBuilder.build();

                adView.loadAd(adRequest);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                adContainer.addView(adView, params);

                interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                interstitialAd.setAdUnitId(NativeCaller.abc(9));
                // Reloading as soon as an interstitial closes keeps one ready for the next time
                // endRound asks for it.
                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        reloadAd();
                    }
                });

                // First interstitial request; shouldShowAd and showInterstitialIfReady request
                // again whenever nothing is loaded.
                reloadAd();

                moreAppLayout = (LinearLayout) findViewById(R.id.moreAppView);
                rateButton = (ImageButton) findViewById(R.id.rateBtn);
                rateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FlurryAgent.logEvent("Rate Button Clicked");
                        rateFromButton = true;
                        Intent rateActIntent = new Intent(MainActivity.this, RateActivity.class);
                        startActivityForResult(rateActIntent, 6);
                    }
                });

                moreAppButton = (ImageButton) findViewById(R.id.moreAppBtn);
                moreAppButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                        Intent myAppsActIntent = new Intent(Intent.ACTION_VIEW, uri);
                        myAppsActIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        try {
                            startActivity(myAppsActIntent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                        }
                        FlurryAgent.logEvent("MoreApp Button Clicked");
                    }
                });
                newGameButton = (ImageButton) findViewById(R.id.newBtn);
                newGameButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Clears the resume flag before opening the reset dialog under request 1;
                        // if a game is still running, onStop writes the flag back when it saves.
                        SharedPreferences userDetails = MainActivity.this.getPreferences(MODE_PRIVATE);
                        SharedPreferences.Editor edit = userDetails.edit();
                        edit.putBoolean("isResumeableNew1", false);
                        edit.commit();
                        Intent resetActivityIntent = new Intent(MainActivity.this, ResetActivity.class);
                        startActivityForResult(resetActivityIntent, 1);
                    }
                });
                settingsButton = (ImageButton) findViewById(R.id.settingsBtn);
                settingsButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent settingsActivityIntent = new Intent(MainActivity.this, SettingsActivity.class);
                        // SettingsActivity is told to show the game length option and hide the
                        // vibration one; its result reaches onActivityResult under request 2.
                        settingsActivityIntent.putExtra("showGameLength", true);
                        settingsActivityIntent.putExtra("showVibration", false);
                        startActivityForResult(settingsActivityIntent, 2);
                    }
                });
                playButton = (ImageButton) findViewById(R.id.playBtn);
                playButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startGame();
                    }
                });
                resumeButton = (ImageButton) findViewById(R.id.resumeBtn);
                resumeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        resumeGame();
                    }
                });
                scoreButton = (ImageButton) findViewById(R.id.scoreBtn);
                scoreButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showScoreboard();
                    }
                });
                helpButton = (ImageButton) findViewById(R.id.helpBtn);
                helpButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent helpActivityIntent = new Intent(MainActivity.this, HelpActivity.class);
                        startActivity(helpActivityIntent);
                    }
                });
                int installedSisterApps = countInstalledSisterApps();
                // The draws below only advance the random generator
                if (installedSisterApps > 1) {
                    if (4 - installedSisterApps == 2) {
                        if (random.nextInt(2) == 0) {
                        }
                    } else if (4 - installedSisterApps == 1 && random.nextInt(3) == 1) {
                    }
                }

                // Card views are built here because tableWidth, tableHeight and density were set
                // above and every view is centred with them.
                layoutCards();

                updateLaunchCounters();

                // A saved game makes Resume visible and switches the Play button to its "new"
                // image.
                if (hasResumableGame == true) {
                    resumeButton.setVisibility(View.VISIBLE);
                    playButton.setImageResource(R.drawable.new_with_text);
                }

                // modeZero keeps onStop from saving anything until a game is started or resumed.
                gameState = modeZero;
                loadSettings();

                SoundPlayer.loadSounds(this);

                savePlayerNames();
                loadStats();
            }
        }
    }

    /**
     * Loads the lifetime counters that planBidding reads; a missing key counts as 0.
     */
    void loadStats() {
        SharedPreferences enterDetails = getSharedPreferences("enter", MODE_PRIVATE);
        gamesPlayed = enterDetails.getInt("gamesPlayed", 0);
        gamesWon = enterDetails.getInt("gamesWon", 0);
        gamesLost = enterDetails.getInt("gamesLost", 0);
    }

    /**
     * Writes the counters with commit, which saves synchronously, after each new game and each
     * finished game.
     */
    void saveStats() {
        SharedPreferences enterDetails = getSharedPreferences("enter", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = enterDetails.edit();
        editor1.putInt("gamesPlayed", gamesPlayed);
        editor1.putInt("gamesWon", gamesWon);
        editor1.putInt("gamesLost", gamesLost);
        editor1.commit();
    }

    /**
     * Rewrites the four fixed seat names into the shared "enter" preferences on every launch.
     */
    void savePlayerNames() {
        SharedPreferences enterDetails = getSharedPreferences("enter", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = enterDetails.edit();
        editor1.putString("leftPlayerName", "Left");
        editor1.putString("topPlayerName", "Top");
        editor1.putString("rightPlayerName", "Right");
        editor1.putString("userPlayerName", "You");
        editor1.commit();
    }

    /**
     * Counts, from 0 to 4, how many of the four listed packages have a launch intent, which means
     * they are installed and can be launched; only onCreate calls it.
     */
    int countInstalledSisterApps() {
        int result = 0;
        if (getPackageManager().getLaunchIntentForPackage("com.example.spades") != null) {
            result = 1;
        }
        if (getPackageManager().getLaunchIntentForPackage("com.example.avoiddots1") != null) {
            result += 1;
        }
        if (getPackageManager().getLaunchIntentForPackage("com.example.callbreak") != null) {
            result += 1;
        }
        return getPackageManager().getLaunchIntentForPackage("com.example.switchninja") != null ? result + 1 : result;
    }

    /**
     * Builds a new interstitial request with the same test devices as the banner; it is used at
     * start, after each ad closes, and whenever shouldShowAd or showInterstitialIfReady finds
     * nothing loaded.
     */
    private void reloadAd() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        adRequestBuilder.addTestDevice("10C425F21B71DAE83CEA8EA1EDD922B0");
        adRequestBuilder.addTestDevice("076FBCD3DD10050B61088B9289724A7F");
        adRequestBuilder.addTestDevice("4CAEFA43CEF0D9D6F6669D6B10519D08");
        adRequestBuilder.addTestDevice("95FDFBCF649DECE9B0145D859B709BEF");
        adRequestBuilder.addTestDevice("4F85495DDCF719834D0BC932C747DD7E");
        adRequestBuilder.addTestDevice("2D546542C62C0CDCCFB05421CE4BDBBF");
        adRequestBuilder.addTestDevice("F5AF91D447DE552960DE225C375CADA4");
        adRequestBuilder.addTestDevice("237AED3806528999627DF15068BBA475");
        adRequestBuilder.addTestDevice("5EACB6CDA4E0E0649F8A61699A0D91BF");
        AdRequest adRequest = adRequestBuilder.build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameOver = true;
        System.out.println("debug1 onDestroy");
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("debug1 onStart");
    }

    /**
     * Saving on stop means a game interrupted by another app, the home button or the screen
     * turning off can be resumed on the next launch; saveGameState also refuses modeTwelve.
     */
    @Override
    protected void onStop() {
        super.onStop();
        System.out.println("debug1 onStop");
        if (gameState != modeZero) {
            saveGameState();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("debug1 onPause");
    }

    @Override
    protected void onResume() {
        System.out.println("debug1 onResume start");
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // Large and extra-large screen layouts count as tablets
    public boolean isTablet(Context context) {
        // The masked size values 4 and 3 equal Configuration.SCREENLAYOUT_SIZE_XLARGE and
        // SCREENLAYOUT_SIZE_LARGE; onCreate uses the answer only to log which kind of device
        // launched.
        boolean xlarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4;
        boolean large = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 3;
        return (xlarge || large);
    }

    public void showInterstitialIfReady() {
        // An ad is shown only when shouldShowAd agrees and interstitialAd.isLoaded() is true; otherwise a
        // new request is made.
        if (shouldShowAd() == true) {
            if (adsEnabled == true || adsEnabled == false) {
                if (interstitialAd.isLoaded()) {
                    // adShown turns true at the first show, and from then on shouldShowAd starts
                    // counting its calls.
                    if (adShown == false) {
                        adShown = true;
                    }
                    FlurryAgent.logEvent("Admob Ad Loaded");
                    interstitialAd.show();
                } else {
                    FlurryAgent.logEvent("Admob Ad not Loaded");
                    System.out.println("Admob Ad not Loaded");
                    reloadAd();
                }
            }
        }
    }

    /**
     * Before any interstitial has been shown, every call returns true. After that, adCounter rises
     * on each call and only multiples of 3 return true: starting from 1, the calls give 2 false, 3
     * true, 4 false, 5 false, 6 true. endRound calls it once per round through
     * showInterstitialIfReady.
     */
    boolean shouldShowAd() {
        boolean showIt = true;
        // A new request is made whenever interstitialAd.isLoaded() is false, before the decision.
        if (interstitialAd.isLoaded() == false) {
            reloadAd();
        }
        if (adShown == false) {
        } else {
            adCounter++;
            if (adCounter % 3 == 0) {
                showIt = true;
            } else {
                showIt = false;
            }
        }
        return showIt;
    }

    /**
     * Sound ids as used here: 1 for each dealing step, 2 for each played card, 3 when a trick is
     * collected, 4 and 5 as a dragged card crosses its thresholds, 6 when the user's cards start
     * turning over; all are skipped while sound is off in settings.
     */
    public void playEffect(int id) {
        if (soundOn) {
            SoundPlayer.playSound(this, id);
        }
    }

    /**
     * Darkens an unplayable card with a translucent black filter drawn over its image; advanceTurn
     * applies it on the user's turn and playUserCard clears it from every card with
     * unhighlightCard.
     */
    void highlightCard(CardView c) {
        c.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
    }

    void unhighlightCard(CardView c) {
        c.getDrawable().clearColorFilter();
    }

    /**
     * Called after cards are brought to the front so that, on small screens, the right, top and
     * left score texts are drawn above them again; the user's text and the large-screen texts are
     * left as they are.
     */
    void bringScoreTextsToFront() {
        if (smallScreen == true) {
            rightScoreText.bringToFront();
            topScoreText.bringToFront();
            leftScoreText.bringToFront();
        }
    }

    /**
     * Reads the resume flag and advances the launch counter. The stored counter is read, reset to
     * 0 once it reaches 3, and stored plus one, so across launches directAppNumber runs 0, 1, 2,
     * 0, 1, 2 while the stored value runs 1, 2, 3, 1.
     */
    void updateLaunchCounters() {
        SharedPreferences userDetails = MainActivity.this.getPreferences(MODE_PRIVATE);
        hasResumableGame = userDetails.getBoolean("isResumeableNew1", false);
        boolean isFirstTimePlaying = userDetails.getBoolean("isFirstTimePlaying", true);
        if (isFirstTimePlaying == false) {

        }
        directAppNumber = userDetails.getInt("directAppNumber", 0);
        if (directAppNumber >= 3) {
            directAppNumber = 0;
        }
        SharedPreferences.Editor edit = userDetails.edit();
        edit.putInt("directAppNumber", directAppNumber + 1);
        edit.putBoolean("isFirstTimePlaying", false);
        edit.commit();
    }

    /**
     * Reads sound, vibration, call hint and game length from the shared "enter" preferences;
     * onActivityResult calls it again whenever a child finishes with result code 2.
     */
    void loadSettings() {
        SharedPreferences userDetails = MainActivity.this.getSharedPreferences("enter", MODE_PRIVATE);
        soundOn = userDetails.getBoolean("isSoundOn", true);
        vibrateOn = userDetails.getBoolean("isVibrateOn", true);
        callHintOn = userDetails.getBoolean("isCallHintOn", true);
        gameLength = userDetails.getInt("gameLength", 30);
    }

    /**
     * Restores every field that saveGameState wrote, under the same keys. It must run after
     * dealCardViews, because it overwrites the values of views already in the seat and trick lists
     * and then trims each list from the end down to the saved count. For example, 13 dealt top
     * views with a saved count of 9 leave entries 0 to 8 holding the saved values.
     */
    void loadGameState() {
        SharedPreferences userDetails = MainActivity.this.getPreferences(MODE_PRIVATE);
        int arrListCount = userDetails.getInt("resultArraycount", 0);
        for (int i = 0; i < arrListCount; i++) {
            String val = userDetails.getString("resultArray" + String.valueOf(i), "00");
            resultHistory.add(val);
        }
        firstRoundPlaying = userDetails.getBoolean("isFirstRoundPlaying", true);

        gameState = userDetails.getInt("GAME_STATE", 0);
        roundPlayed = userDetails.getInt("roundPlayed", 0);
        youGain = userDetails.getInt("gain1", 0);
        rightGain = userDetails.getInt("gain2", 0);
        topGain = userDetails.getInt("gain3", 0);
        leftGain = userDetails.getInt("gain4", 0);
        trumpCard = userDetails.getInt("trump", 0);

        suggestedCall = userDetails.getInt("suggestedCall", 0);
        youCall = userDetails.getInt("call1", 0);
        rightCall = userDetails.getInt("call2", 0);
        topCall = userDetails.getInt("call3", 0);
        leftCall = userDetails.getInt("call4", 0);

        youCallingOrder = userDetails.getInt("firstCallingPlayer", 0);

        cardsPlayed = userDetails.getInt("numberOfCardPlayed", 0);
        nextPlayer = userDetails.getInt("nextPlayer", 0);
        trickCount = userDetails.getInt("playCount", 0);
        firstPlayer = userDetails.getInt("firstPlayer", 0);

        trickCard1 = userDetails.getInt("play1", 0);
        trickCard2 = userDetails.getInt("play2", 0);
        trickCard3 = userDetails.getInt("play3", 0);
        trickCard4 = userDetails.getInt("play4", 0);
        leadCard = userDetails.getInt("play", 0);
        trickValue1 = userDetails.getInt("playValue1", 0);
        trickValue2 = userDetails.getInt("playValue2", 0);
        trickValue3 = userDetails.getInt("playValue3", 0);
        trickValue4 = userDetails.getInt("playValue4", 0);
        chosenValue = userDetails.getInt("cvalue", 0);
        gainedPlayer = userDetails.getInt("gainedPlayer", 0);

        youCardsInHand = userDetails.getInt("palyer1CardInHand", 0);
        rightCardsInHand = userDetails.getInt("palyer2CardInHand", 0);
        topCardsInHand = userDetails.getInt("palyer3CardInHand", 0);
        leftCardsInHand = userDetails.getInt("palyer4CardInHand", 0);

        cardsDealt = userDetails.getInt("numberOfCardDistributed", 0);
        cardsDealtEnd = userDetails.getInt("numberOfPlayerCardDistributedEnd", 0);
        userCardsShown = userDetails.getInt("numberOfUserCardShowed", 0);

        for (int i = 0; i < 14; i++) {
            youHand[i] = userDetails.getInt("player1" + String.valueOf(i), i);
            rightHand[i] = userDetails.getInt("player2" + String.valueOf(i), i);
            topHand[i] = userDetails.getInt("player3" + String.valueOf(i), i);
            leftHand[i] = userDetails.getInt("player4" + String.valueOf(i), i);
        }
        for (int i = 0; i < 53; i++) {
            playedCards[i] = userDetails.getInt("playedCard" + String.valueOf(i), 0);
        }
        int Top_card_list_count = userDetails.getInt("Top_card_list_count", 0);
        for (int i = 0; i < Top_card_list_count; i++) {
            CardView card = topCards.get(i);
            card.cardValue = userDetails.getInt("Top_card_list_Value" + String.valueOf(i), 53);
        }
        // Removing at the saved count again and again drops the tail until the list has exactly
        // that many views.
        while (Top_card_list_count < topCards.size()) {
            topCards.remove(Top_card_list_count);
        }

        int Right_card_list_count = userDetails.getInt("Right_card_list_count", 0);
        for (int i = 0; i < Right_card_list_count; i++) {
            CardView card = rightCards.get(i);
            card.cardValue = userDetails.getInt("Right_card_list_Value" + String.valueOf(i), 53);
        }
        while (Right_card_list_count < rightCards.size()) {
            rightCards.remove(Right_card_list_count);
        }
        int Down_card_list_count = userDetails.getInt("Down_card_list_count", 0);
        for (int i = 0; i < Down_card_list_count; i++) {
            CardView card = bottomCards.get(i);
            card.cardValue = userDetails.getInt("Down_card_list_Value" + String.valueOf(i), 53);
        }
        while (Down_card_list_count < bottomCards.size()) {
            bottomCards.remove(Down_card_list_count);
        }
        int Left_card_list_count = userDetails.getInt("Left_card_list_count", 0);
        for (int i = 0; i < Left_card_list_count; i++) {
            CardView card = leftCards.get(i);
            card.cardValue = userDetails.getInt("Left_card_list_Value" + String.valueOf(i), 53);
        }
        while (Left_card_list_count < leftCards.size()) {
            leftCards.remove(Left_card_list_count);
        }
        int Middle_card_list_count = userDetails.getInt("Middle_card_list_count", 0);
        for (int i = 0; i < Middle_card_list_count; i++) {
            CardView card = trickCards.get(i);
            card.cardValue = userDetails.getInt("Middle_card_list_Value" + String.valueOf(i), 53);
            // The saved seat comes from each trick view's rotation field (1 user, 2 right, 3 top,
            // anything else left) and puts the card back on that seat's play spot.
            int playedPlayer = userDetails.getInt("playedPlayer" + String.valueOf(i), 1);
            if (playedPlayer == 1) {
                card.setX(youPlayX);
                card.setY(youPlayY);
            } else if (playedPlayer == 2) {
                card.setX(rightPlayX);
                card.setY(rightPlayY);
            } else if (playedPlayer == 3) {
                card.setX(topPlayX);
                card.setY(topPlayY);
            } else {
                card.setX(leftPlayX);
                card.setY(leftPlayY);
            }
        }
        while (Middle_card_list_count < trickCards.size()) {
            trickCards.remove(Middle_card_list_count);
        }
        scoreYou = userDetails.getInt("result1", 0);
        scoreRight = userDetails.getInt("result2", 0);
        scoreTop = userDetails.getInt("result3", 0);
        scoreLeft = userDetails.getInt("result4", 0);
    }

    /**
     * Writes the whole round to the activity's private preferences and marks it resumable; nothing
     * is written while a restart is pending (modeTwelve) or no game is running (modeZero). Every
     * key must stay identical to the one loadGameState reads, or saved games stop restoring.
     */
    void saveGameState() {
        if (gameState == modeTwelve) return;
        if (gameState == modeZero) return;
        SharedPreferences userDetails = MainActivity.this.getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor edit = userDetails.edit();

        edit.putBoolean("isResumeableNew1", true);
        // History entries beyond the new count, left from an earlier and longer game, stay in the
        // file but are never read, since loadGameState stops at the count.
        edit.putInt("resultArraycount", resultHistory.size());

        int arrListCount = userDetails.getInt("resultArraycount", 0);
        for (int i = 0; i < resultHistory.size(); i++) {
            String val = resultHistory.get(i);
            edit.putString("resultArray" + String.valueOf(i), val);
        }
        edit.putBoolean("isFirstRoundPlaying", firstRoundPlaying);

        edit.putInt("GAME_STATE", gameState);
        edit.putInt("roundPlayed", roundPlayed);
        edit.putInt("gain1", youGain);
        edit.putInt("gain2", rightGain);
        edit.putInt("gain3", topGain);
        edit.putInt("gain4", leftGain);
        edit.putInt("trump", trumpCard);

        edit.putInt("suggestedCall", suggestedCall);
        edit.putInt("call1", youCall);
        edit.putInt("call2", rightCall);
        edit.putInt("call3", topCall);
        edit.putInt("call4", leftCall);
        edit.putInt("firstCallingPlayer", youCallingOrder);

        edit.putInt("numberOfCardPlayed", cardsPlayed);

        edit.putInt("nextPlayer", nextPlayer);
        edit.putInt("playCount", trickCount);
        edit.putInt("firstPlayer", firstPlayer);

        edit.putInt("play1", trickCard1);
        edit.putInt("play2", trickCard2);
        edit.putInt("play3", trickCard3);
        edit.putInt("play4", trickCard4);
        edit.putInt("play", leadCard);
        edit.putInt("playValue1", trickValue1);
        edit.putInt("playValue2", trickValue2);
        edit.putInt("playValue3", trickValue3);
        edit.putInt("playValue4", trickValue4);
        edit.putInt("cvalue", chosenValue);
        edit.putInt("gainedPlayer", gainedPlayer);

        edit.putInt("palyer1CardInHand", youCardsInHand);
        edit.putInt("palyer2CardInHand", rightCardsInHand);
        edit.putInt("palyer3CardInHand", topCardsInHand);
        edit.putInt("palyer4CardInHand", leftCardsInHand);

        edit.putInt("numberOfCardDistributed", cardsDealt);
        edit.putInt("numberOfPlayerCardDistributedEnd", cardsDealtEnd);

        edit.putInt("numberOfUserCardShowed", userCardsShown);

        for (int i = 0; i < 14; i++) {
            edit.putInt("player1" + String.valueOf(i), youHand[i]);
            edit.putInt("player2" + String.valueOf(i), rightHand[i]);
            edit.putInt("player3" + String.valueOf(i), topHand[i]);
            edit.putInt("player4" + String.valueOf(i), leftHand[i]);
        }
        for (int i = 0; i < 53; i++) {
            edit.putInt("playedCard" + String.valueOf(i), playedCards[i]);
        }
        edit.putInt("Top_card_list_count", topCards.size());
        for (int i = 0; i < topCards.size(); i++) {
            CardView topcard = topCards.get(i);
            edit.putInt("Top_card_list_Value" + String.valueOf(i), topcard.cardValue);
        }
        edit.putInt("Right_card_list_count", rightCards.size());
        for (int i = 0; i < rightCards.size(); i++) {
            CardView rightcard = rightCards.get(i);
            edit.putInt("Right_card_list_Value" + String.valueOf(i), rightcard.cardValue);
        }
        edit.putInt("Down_card_list_count", bottomCards.size());
        for (int i = 0; i < bottomCards.size(); i++) {
            CardView bottomcard = bottomCards.get(i);
            edit.putInt("Down_card_list_Value" + String.valueOf(i), bottomcard.cardValue);
        }
        edit.putInt("Left_card_list_count", leftCards.size());
        for (int i = 0; i < leftCards.size(); i++) {
            CardView leftcard = leftCards.get(i);
            edit.putInt("Left_card_list_Value" + String.valueOf(i), leftcard.cardValue);
        }
        edit.putInt("Middle_card_list_count", trickCards.size());
        for (int i = 0; i < trickCards.size(); i++) {
            CardView middlecard = trickCards.get(i);
            edit.putInt("Middle_card_list_Value" + String.valueOf(i), middlecard.cardValue);
            // rotation holds the seat that played the card: playUserCard sets it to 1, and
            // aiPlayRight, aiPlayTop and aiPlayLeft set 2, 3 and 4.
            edit.putInt("playedPlayer" + String.valueOf(i), middlecard.rotation);
        }

        edit.putInt("result1", scoreYou);
        edit.putInt("result2", scoreRight);
        edit.putInt("result3", scoreTop);
        edit.putInt("result4", scoreLeft);
        edit.commit();
    }

    /**
     * Sizes must come first because createDeckViews centres each new view using cardWidth and
     * cardHeight.
     */
    void layoutCards() {
        computeLayoutSizes();
        createDeckViews();
    }

    /**
     * Creates the 52 card views once for the life of the activity, all hidden at the table centre
     * and showing image 53, which every dealt card shows until it is turned over. The same views
     * are reused for every round through allCardViews.
     */
    void createDeckViews() {
        for (int index = 0; index < 52; index++) {
            CardView c = new CardView(MainActivity.this);
            c.setCard(53, 0);
            c.setX(tableWidth / 2 - cardWidth / 2);
            c.setY((tableHeight / 2) - cardHeight / 2);
            c.setVisibility(View.INVISIBLE);
            allCardViews.add(c);
            deckViews.add(c);
            gameView.addView(c);
        }
        for (int index = 39; index < 52; index++) {
            // The last 13 views, which become the user's cards, get index 100 to 112 (entry 39
            // gets 100, entry 51 gets 112); onTouchEvent compares index to tell two cards apart.
            allCardViews.get(index).index = index + 100 - 39;
        }
    }

    /**
     * Derives card size, animation timings and every resting position from density and the table
     * size. Cards are 60 by 80 dp. The four play spots cluster round a point 20 dp above the table
     * centre: with cardWidth 120 and a 1080 px wide table, the centre x is 540, so the top card
     * sits at x 480, right at 560, user at 470 and left at 400.
     */
    void computeLayoutSizes() {
        cardWidth = (int) (60 * density);
        cardHeight = (int) (80 * density);
        // Replaces the pixel strip height chosen in onCreate with 50. The ad container already has
        // its height, so this value reaches only later readers such as findCardAt.
        bottomLimit = 50;
        dealDuration = 120;
        playDuration = 350;
        collectDuration = 700;
        moveDuration = 500;
        scaleFactor = 250;
        dealDelay = 500;
        int cx = tableWidth / 2;
        int cy = tableHeight / 2 - (int) (density * 20);
        topPlayX = cx - cardWidth / 2;
        topPlayY = cy - cardHeight;
        rightPlayX = cardWidth / 6 + cx;
        rightPlayY = cy - cardHeight * 9 / 16;
        youPlayX = cx - cardWidth * 7 / 12;
        youPlayY = cy - cardHeight / 16;
        leftPlayX = cx - cardWidth * 7 / 6;
        leftPlayY = cy - cardHeight * 7 / 16;
        flipDelay = 25;
        smallGap = (int) (density * 10);
        mediumGap = (int) (density * 20);
        liftDistance = (int) (density * 20);
        topStartX = cardWidth + (int) (density * 10);
        // The top row starts one card width plus 10 dp in from each side and splits what remains
        // into 12 gaps for 13 cards; the side columns do the same vertically. With width 1080,
        // cardWidth 120 and density 2, topStartX is 140 and topSpacingX is (1080 - 280 - 120) / 12
        // = 56.
        topSpacingX = (tableWidth - topStartX * 2 - cardWidth) / 12;
        sideStartY = cardHeight + (int) (40 * density);
        sideSpacingY = (tableHeight - sideStartY * 2 - cardHeight) / 12;
        bottomStartX = 0;
        bottomCardSpacing = ((tableWidth - bottomStartX * 2) - cardWidth) / 12;
    }

    /**
     * Rebuilds a saved game. dealCardViews fills the seat and trick lists with views,
     * loadGameState replaces their values and trims the lists, and the four layout methods compute
     * each view's slot before the view is placed and shown. The resume flag is cleared at once, so
     * the next launch offers Resume only if onStop saves again. The saved state then decides where
     * play continues.
     */
    void resumeGame() {
        dealCardViews();
        loadGameState();
        System.out.println("GAME_STATE:" + gameState);
        SharedPreferences userDetails = MainActivity.this.getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor edit = userDetails.edit();
        edit.putBoolean("isResumeableNew1", false);
        edit.commit();
        layoutBottomCards();
        layoutLeftCards();
        layoutTopCards();
        layoutRightCards();
        playButton.setVisibility(View.INVISIBLE);
        resumeButton.setVisibility(View.INVISIBLE);
        moreAppLayout.setVisibility(View.INVISIBLE);
        if (resultHistory.size() > 0) {
            scoreButton.setVisibility(View.VISIBLE);
        }
        leftScoreText.setVisibility(View.VISIBLE);
        youScoreText.setVisibility(View.VISIBLE);
        rightScoreText.setVisibility(View.VISIBLE);
        topScoreText.setVisibility(View.VISIBLE);
        String rightScoreches = "RIGHT " + String.valueOf(rightGain) + "/"
                + String.valueOf(rightCall);
        rightScoreText.setText(rightScoreches);
        String topScoreches = "TOP " + String.valueOf(topGain) + "/" + String.valueOf(topCall);
        topScoreText.setText(topScoreches);
        String leftScoreches = "LEFT " + String.valueOf(leftGain) + "/" + String.valueOf(leftCall);
        leftScoreText.setText(leftScoreches);
        String youScoreches = "YOU " + String.valueOf(youGain) + "/" + String.valueOf(youCall);
        youScoreText.setText(youScoreches);
        for (int index = 0; index < topCards.size(); index++) {
            CardView t = topCards.get(index);
            t.setX(t.position.x);
            t.setY(t.position.y);
            t.setVisibility(View.VISIBLE);
        }
        for (int index = 0; index < rightCards.size(); index++) {
            CardView t = rightCards.get(index);
            t.setX(t.position.x);
            t.setY(t.position.y);
            t.setVisibility(View.VISIBLE);
        }
        for (int index = 0; index < bottomCards.size(); index++) {
            CardView t = bottomCards.get(index);
            t.setX(t.position.x);
            t.setY(t.position.y);
            // Only the user's cards and the trick cards show their faces; the other seats keep the
            // back image from dealCardViews.
            t.setImage(t.cardValue);
            t.setVisibility(View.VISIBLE);
        }
        for (int index = 0; index < leftCards.size(); index++) {
            CardView t = leftCards.get(index);
            t.setX(t.position.x);
            t.setY(t.position.y);
            t.setVisibility(View.VISIBLE);
        }
        for (int index = 0; index < trickCards.size(); index++) {
            CardView t = trickCards.get(index);
            t.setImage(t.cardValue);
            t.setVisibility(View.VISIBLE);
        }
        // Any state from dealing through calling restarts the call phase with the saved hands, so
        // all calls are made again.
        if (gameState == modeTwo || gameState == modeThree || gameState == modeFour ||
                gameState == modeFive || gameState == modeSix) {
            gameState = modeFive;
            startCallPhase();
        } else if (gameState == modeSeven || gameState == modeNine || gameState == modeFourteen) {
            // With no card on the current trick, the restored trick views are hidden and dropped,
            // so the next trick starts with an empty trickCards list.
            if (trickCount == 0) {
                for (int index = 0; index < trickCards.size(); index++) {
                    CardView t = trickCards.get(index);
                    t.setVisibility(View.INVISIBLE);
                }
                trickCards.clear();
            }
            if (gameState == modeFourteen) {
                onScoreDone();
            } else {
                advanceTurn();
            }
        } else if (gameState == modeEight) {
            // A turn that was waiting on the user is rebuilt as the state just before it:
            // trickCount goes back by one because advanceTurn increments it again when it gives
            // the turn to seat 1.
            gameState = modeSeven;
            nextPlayer = 1;
            trickCount--;
            advanceTurn();
        } else if (gameState == modeTen) {
            finishTrick();
        } else if (gameState == modeEleven) {
            onScoreDone();
        }
    }

    /**
     * From the menu this simply starts a game. During a game it hides the trick, sets modeTwelve
     * so that pending deal, reveal, play and scoring callbacks return as soon as they run, and
     * resets one second later. Callbacks posted with shorter delays run first and stop on
     * modeTwelve.
     */
    void handleRestartRequest() {
        if (gameState == modeZero) {
            startGame();
        } else {
            hideTrickCards();
            gameState = modeTwelve;
            // The Runnable sets modeTwelve again because resetToNewGame proceeds only in that
            // state, whatever ran in between.
            Handler restartDelay = new Handler();
            restartDelay.postDelayed(new Runnable() {
                public void run() {
                    gameState = modeTwelve;
                    resetToNewGame();
                }
            }, 1000);
        }
    }

    void hideTrickCards() {
        for (int index = 0; index < trickCards.size(); index++) {
            CardView t = trickCards.get(index);
            t.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts a new game from the menu: clears the resume flag, swaps the menu buttons for the
     * score texts, recentres and shows all 52 views, then sets modeTwelve, the only state in which
     * resetToNewGame proceeds.
     */
    void startGame() {
        SharedPreferences userDetails = MainActivity.this.getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor edit = userDetails.edit();
        edit.putBoolean("isResumeableNew1", false);
        edit.commit();
        playButton.setVisibility(View.INVISIBLE);
        resumeButton.setVisibility(View.INVISIBLE);
        scoreButton.setVisibility(View.INVISIBLE);
        moreAppLayout.setVisibility(View.INVISIBLE);
        leftScoreText.setVisibility(View.VISIBLE);
        youScoreText.setVisibility(View.VISIBLE);
        rightScoreText.setVisibility(View.VISIBLE);
        topScoreText.setVisibility(View.VISIBLE);
        gameState = modeTwelve;
        for (int index = 0; index < deckViews.size(); index++) {
            CardView c = deckViews.get(index);
            c.setX(tableWidth / 2 - cardWidth / 2);
            c.setY((tableHeight / 2) - cardHeight / 2);
            c.setVisibility(View.VISIBLE);
        }
        resetToNewGame();
    }

    public void directLinkClicked(View view) {

    }

    /**
     * Launches the listed package with the extra isOpenFromOtherApp set to true, the same extra
     * this activity's onCreate reads. When the package is not installed, it opens the package's
     * store page through the market: scheme and falls back to the web address.
     */
    public void directLink1Clicked(View v) {
        Intent goToSpades = getPackageManager().getLaunchIntentForPackage("com.example.spades");
        if (goToSpades != null) {
            goToSpades.putExtra("isOpenFromOtherApp", true);
            startActivity(goToSpades);
        } else {
            final String appPackageName = "com.example.spades";
            Uri uriToSpades = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(
                    Intent.ACTION_VIEW,
                    uriToSpades);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + appPackageName)));
            }
        }
    }

    /**
     * Same flow as directLink1Clicked for another listed package.
     */
    public void directLink2Clicked(View v) {
        Intent goToSpades = getPackageManager().getLaunchIntentForPackage("com.example.hazari");
        if (goToSpades != null) {
            goToSpades.putExtra("isOpenFromOtherApp", true);
            startActivity(goToSpades);
        } else {
            final String appPackageName = "com.example.hazari";
            Uri uriToSpades = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(
                    Intent.ACTION_VIEW,
                    uriToSpades);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + appPackageName)));
            }
        }
    }

    /**
     * Same flow as directLink1Clicked for another listed package.
     */
    public void directLink3Clicked(View v) {
        Intent goToSpades = getPackageManager().getLaunchIntentForPackage("com.example.callbreak");
        if (goToSpades != null) {
            goToSpades.putExtra("isOpenFromOtherApp", true);
            startActivity(goToSpades);
        } else {
            final String appPackageName = "com.example.callbreak";
            Uri uriToSpades = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(
                    Intent.ACTION_VIEW,
                    uriToSpades);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + appPackageName)));
            }
        }
    }

    /**
     * Shows the scores in the middle of a game without moving it on; scoreboardOpen makes the
     * closing result do nothing else. place counts the opponents whose score the user equals or
     * beats, so ties favour the user: scores of 10, 10, 5 and 5 give 3 and "First place".
     */
    void showScoreboard() {
        scoreboardOpen = true;

        int place = 0;
        if (scoreYou >= scoreRight) place += 1;
        if (scoreYou >= scoreTop) place += 1;
        if (scoreYou >= scoreLeft) place += 1;

        String message = "Forth Place";
        if (place == 3) {
            message = "First place";
        } else if (place == 2) {
            message = "Second place";
        } else if (place == 1) {
            message = "Third Place";
        }

        DecimalFormat df = new DecimalFormat("00");
        if (getPackageName().equals(getExpectedPackageName())) {
            Intent resultActivityIntent = new Intent(MainActivity.this, ResultActivity.class);
            // The result screen is told the game is over when any seat has reached gameLength.
            if (scoreYou >= gameLength || scoreRight >= gameLength ||
                    scoreTop >= gameLength || scoreLeft >= gameLength) {
                resultActivityIntent.putExtra("isGameOver", true);
            } else {
                resultActivityIntent.putExtra("isGameOver", false);
            }
            resultActivityIntent.putExtra("isFirstPlace", false);
            resultActivityIntent.putExtra("isAutoCloseOn", false);
            resultActivityIntent.putExtra("message", "Score : " + message);
            resultActivityIntent.putExtra("result1", df.format(scoreYou));
            resultActivityIntent.putExtra("result2", df.format(scoreRight));
            resultActivityIntent.putExtra("result3", df.format(scoreTop));
            resultActivityIntent.putExtra("result4", df.format(scoreLeft));
            resultActivityIntent.putExtra("gameLength", gameLength);
            resultActivityIntent.putStringArrayListExtra("resultArray", resultHistory);
            startActivityForResult(resultActivityIntent, 4);
        }
    }

    /**
     * Takes the call returned by CallActivity2, shows all four "gained/called" pairs, and starts
     * play from the seat held in nextPlayer.
     */
    void applyYouCall(int call) {
        youCall = call;
        String rightScoreches = "RIGHT " + String.valueOf(rightGain) + "/"
                + String.valueOf(rightCall);
        rightScoreText.setText(rightScoreches);
        String topScoreches = "TOP " + String.valueOf(topGain) + "/" + String.valueOf(topCall);
        topScoreText.setText(topScoreches);
        String leftScoreches = "LEFT " + String.valueOf(leftGain) + "/" + String.valueOf(leftCall);
        leftScoreText.setText(leftScoreches);
        String youScoreches = "YOU " + String.valueOf(youGain) + "/" + String.valueOf(youCall);
        youScoreText.setText(youScoreches);

        gameState = modeSeven;
        advanceTurn();
    }

    /**
     * Runs after a round's result screen closes. If any seat has reached gameLength, the game
     * ends: Play comes back, the state goes idle, and the rating prompt opens unless a rating was
     * recorded. Otherwise the next round is dealt.
     */
    void onScoreDone() {
        System.out.println("scoreDoneClickedscoreDoneClicked");
        if (scoreYou >= gameLength || scoreRight >= gameLength ||
                scoreTop >= gameLength || scoreLeft >= gameLength) {
            playButton.setImageResource(R.drawable.new_with_text);
            playButton.setVisibility(View.VISIBLE);
            gameState = modeZero;
            // The game is over, so the next launch offers no Resume.
            getPreferences(MODE_PRIVATE).edit().putBoolean("isResumeableNew1", false).commit();
            rightScoreText.setVisibility(View.INVISIBLE);
            topScoreText.setVisibility(View.INVISIBLE);
            leftScoreText.setVisibility(View.INVISIBLE);
            youScoreText.setVisibility(View.INVISIBLE);
            SharedPreferences userDetails = getSharedPreferences("enter", MODE_PRIVATE);
            boolean gameRated = userDetails.getBoolean("isRatedNew1", false);
            System.out.println("isRatedNew1" + gameRated);
            if (gameRated == false) {
                Intent rateActIntent = new Intent(MainActivity.this, RateActivity.class);
                startActivityForResult(rateActIntent, 6);
            }
        } else {
            startNewRound();
        }
    }

    /**
     * Used only by resumeGame. It refills the four seat lists from allCardViews with the same
     * index split as dealCards, all hidden at the centre, and adds four new views for the trick.
     * The values copied from the hand arrays are placeholders, since loadGameState overwrites each
     * listed view's value from the save right afterwards.
     */
    void dealCardViews() {
        for (int index = 0; index < 13; index++) {
            CardView bottomCard = allCardViews.get(index + 39);
            bottomCard.cardValue = youHand[index];
            bottomCard.setImage(53);
            bottomCard.setX(tableWidth / 2 - cardWidth / 2);
            bottomCard.setY((tableHeight / 2) - cardHeight / 2);
            bottomCard.setVisibility(View.INVISIBLE);
            bottomCard.selected = false;
            bottomCards.add(bottomCard);

            CardView leftCard = allCardViews.get(index + 13);
            leftCard.cardValue = rightHand[index];
            leftCard.setImage(53);
            leftCard.setX(tableWidth / 2 - cardWidth / 2);
            leftCard.setY((tableHeight / 2) - cardHeight / 2);
            leftCard.setVisibility(View.INVISIBLE);
            leftCard.selected = false;
            leftCards.add(leftCard);

            CardView topCard = allCardViews.get(index + 26);
            topCard.cardValue = topHand[index];
            topCard.setImage(53);
            topCard.setX(tableWidth / 2 - cardWidth / 2);
            topCard.setY((tableHeight / 2) - cardHeight / 2);
            topCard.setVisibility(View.INVISIBLE);
            topCard.selected = false;
            topCards.add(topCard);

            CardView rightCard = allCardViews.get(index);
            rightCard.cardValue = leftHand[index];
            rightCard.setImage(53);
            rightCard.setX(tableWidth / 2 - cardWidth / 2);
            rightCard.setY((tableHeight / 2) - cardHeight / 2);
            rightCard.setVisibility(View.INVISIBLE);
            rightCard.selected = false;
            rightCards.add(rightCard);
        }
        for (int index = 0; index < 4; index++) {
            CardView c = new CardView(MainActivity.this);
            trickCards.add(c);
            c.setImage(53);
            c.setX(tableWidth / 2 - cardWidth / 2);
            c.setY((tableHeight / 2) - cardHeight / 2);
            gameView.addView(c);
            c.setVisibility(View.INVISIBLE);
        }

        // Trick views are raised above the hands so played cards are drawn on top of the user's
        // row.
        for (int i = 0; i < trickCards.size(); i++) {
            trickCards.get(i).bringToFront();
        }
    }

    /**
     * Handles dragging or tapping a card during the user's turn; touches in any other state are
     * consumed and ignored. Down lifts the touched card liftDistance above its slot. Moving up
     * more than 20 dp marks it selected, and from then on it follows the finger. More than 20 dp
     * above its slot it becomes highlighted (sound 4); it drops back below 10 dp to lose that
     * (sound 5). The gap between the two thresholds stops the sound repeating around one line.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gameState == modeEight) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            System.out.println("Debug_new:onTouchEvent:" + x + " " + y);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                CardView t = findCardAt(x, y);
                if (t != null) {
                    // Touching a different card first returns the previously lifted one to its
                    // slot.
                    if (selectedCard != null) {
                        if (selectedCard.cardValue != t.cardValue) {
                            selectedCard.setX(selectedCard.position.x);
                            selectedCard.setY(selectedCard.position.y);
                        }
                    }
                    selectedCard = t;
                    touchStart.set(x, y);
                    selectedCard.setY(selectedCard.position.y - liftDistance);
                }
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (selectedCard != null) {
                    // The card starts to follow the finger only after an upward move of more than
                    // 20 dp from the touch point, so small side slides do not detach it.
                    if (selectedCard.selected == false && touchStart.y - y > 20 * density) {
                        selectedCard.selected = true;
                        selectedCard.setX(selectedCard.getX() - touchStart.x + x);
                        selectedCard.setY(selectedCard.getY() - touchStart.y + y);
                        touchStart.set(x, y);
                    } else if (selectedCard.selected == true) {
                        selectedCard.setX(selectedCard.getX() - touchStart.x + x);
                        selectedCard.setY(selectedCard.getY() - touchStart.y + y);
                        touchStart.set(x, y);
                    }
                } else {
                    // With no card held, sliding across the row lifts whichever playable card is
                    // under the finger, letting the user scan the hand before choosing.
                    CardView t = findCardAt(x, y);
                    if (t != null) {
                        if (selectedCard != null) {
                            if (selectedCard.index != t.index) {
                                selectedCard.setX(selectedCard.position.x);
                                selectedCard.setY(selectedCard.position.y);
                            }
                        }
                        selectedCard = t;
                        touchStart.set(x, y);
                        selectedCard.setY(selectedCard.position.y - liftDistance);
                        selectedCard.setX(selectedCard.position.x);
                    }
                }

                if (selectedCard != null) {
                    if (selectedCard.selected == true && (selectedCard.position.y - selectedCard.getY()) >
                            20 * density && selectedCard.highlighted == false) {
                        selectedCard.highlighted = true;
                        playEffect(4);
                    }
                }

                if (selectedCard != null) {
                    if (selectedCard.selected == true && (selectedCard.position.y - selectedCard.getY()) <=
                            10 * density && selectedCard.highlighted == true) {
                        selectedCard.highlighted = false;
                        playEffect(5);
                    }
                }
            }
            // Release rules: a drag that ends highlighted plays the card, a drag that ends low
            // sends it back to its slot, and a plain tap (never selected) plays it at once.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (selectedCard != null) {
                    System.out.println("Debug_new:selectedUserCard:" + selectedCard.cardValue);
                    if (selectedCard.selected == true) {
                        if (selectedCard.highlighted == true) {
                            selectedCard.highlighted = false;
                            playUserCard();
                        } else {
                            selectedCard.selected = false;
                            selectedCard.setX(selectedCard.position.x);
                            selectedCard.setY(selectedCard.position.y);
                            selectedCard = null;
                        }
                    } else {
                        selectedCard.highlighted = false;
                        playUserCard();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Maps a touch to one of the user's playable cards. Only cards that advanceTurn marked faceUp
     * count. A touch counts only when it lies below the top of the row, which is the table height
     * minus card height plus the same 43 dp used in onCreate, and above the screen height minus
     * bottomLimit. An overlapped card is hit across its spacing width, and the last card across
     * its full width: with spacing 80 and cardWidth 120, a card at x 300 takes x 301 to 379 and
     * the last one at 960 takes 961 to 1079.
     */
    CardView findCardAt(int x, int y) {
        for (int index = 0; index < bottomCards.size(); index++) {
            CardView t = bottomCards.get(index);
            if (t.faceUp == true && y > tableHeight - cardHeight + 43 * density &&
                    y < screenSize.y - bottomLimit) {
                int w = bottomCardSpacing;
                if (index == bottomCards.size() - 1) {
                    w = cardWidth;
                }
                if (x > t.position.x && x < w + t.position.x) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Proceeds only in modeTwelve, which startGame and handleRestartRequest set; once modeThirteen
     * is set, a second call does nothing. It zeroes scores, calls and gains, counts the game as
     * played, and deals the first round. youCallingOrder is set to 1 and startNewRound advances it
     * to 2, so the right seat leads the first round.
     */
    void resetToNewGame() {
        if (gameState != modeTwelve) return;
        gameState = modeThirteen;
        roundPlayed = 0;
        scoreLeft = 0;
        scoreTop = 0;
        scoreRight = 0;
        scoreYou = 0;
        leftCall = 0;
        topCall = 0;
        rightCall = 0;
        youCall = 0;
        leftGain = 0;
        topGain = 0;
        rightGain = 0;
        youGain = 0;
        firstRoundPlaying = true;
        youCallingOrder = 1;
        scoreButton.setVisibility(View.INVISIBLE);
        trickCards.clear();
        resultHistory.clear();
        gamesPlayed++;
        saveStats();
        startNewRound();
    }

    /**
     * Prepares one round. It clears the seat lists (the views stay in gameView for reuse),
     * restores deck order 1 to 52, clears played flags and gains, and moves the leading seat on in
     * the cycle 1, 2, 3, 4, 1; nextPlayer and firstPlayer both start at that seat before dealCards
     * runs.
     */
    void startNewRound() {
        rightScoreText.setText("RIGHT --/--");
        topScoreText.setText("TOP --/--");
        leftScoreText.setText("LEFT --/--");
        youScoreText.setText("YOU --/--");
        bottomCards.clear();
        leftCards.clear();
        topCards.clear();
        rightCards.clear();
        for (int i = 0; i < 52; i++) {
            deck[i] = (i + 1);
        }
        for (int i = 1; i <= 52; i++) {
            playedCards[i] = 0;
        }
        leftGain = 0;
        topGain = 0;
        rightGain = 0;
        youGain = 0;
        youCallingOrder++;
        if (youCallingOrder > 4) {
            youCallingOrder = 1;
        }
        cardsPlayed = 0;
        nextPlayer = youCallingOrder;
        firstPlayer = youCallingOrder;
        trickCount = 0;
        leadCard = 0;
        trumpCard = 0;
        gameState = modeTwo;
        dealCards();
    }

    /**
     * Deals so that every hand gets at least one card of each suit. The deck starts in suit order,
     * so entries 0 to 12 are the 1 to 13 block. Each seat in turn takes a random entry from what
     * is left of that block, and later entries shift left over it: the user picks among 13, right
     * among 12, top among 11 and left among 10. A pending restart skips the whole deal.
     */
    void dealCards() {
        if (gameState != modeTwelve) {
            int r = random.nextInt(13);
            youHand[0] = deck[r];
            // Each shift bound drops by one as the deck shrinks: after the first pick, 51 cards
            // fill entries 0 to 50.
            for (; r <= 50; r++) {
                deck[r] = deck[r + 1];
            }
            r = random.nextInt(12);
            rightHand[0] = deck[r];
            for (; r <= 49; r++) {
                deck[r] = deck[r + 1];
            }
            r = random.nextInt(11);
            topHand[0] = deck[r];
            for (; r <= 48; r++) {
                deck[r] = deck[r + 1];
            }
            r = random.nextInt(10);
            leftHand[0] = deck[r];
            for (; r <= 47; r++) {
                deck[r] = deck[r + 1];
            }
            // Second pass: the 9 cards left of the first block now sit at entries 0 to 8, so
            // adding 9 reaches the 14 to 26 block; the third and fourth passes add 18 and 27 the
            // same way. After 16 picks, 36 cards remain in entries 0 to 35.
            r = random.nextInt(13) + 9;
            youHand[1] = deck[r];
            for (; r <= 46; r++) {
                deck[r] = deck[r + 1];
            }
            r = random.nextInt(12) + 9;
            rightHand[1] = deck[r];
            for (; r <= 45; r++) {
                deck[r] = deck[r + 1];
            }
            r = random.nextInt(11) + 9;
            topHand[1] = deck[r];
            for (; r <= 44; r++) {
                deck[r] = deck[r + 1];
            }
            r = random.nextInt(10) + 9;
            leftHand[1] = deck[r];
            for (; r <= 43; r++) {
                deck[r] = deck[r + 1];
            }
            r = random.nextInt(13) + 18;
            youHand[2] = deck[r];
            for (; r <= 42; r++) {
                deck[r] = deck[r + 1];
            }
            r = random.nextInt(12) + 18;
            rightHand[2] = deck[r];
            for (; r <= 41; r++) {
                deck[r] = deck[r + 1];
            }
            r = random.nextInt(11) + 18;
            topHand[2] = deck[r];
            for (; r <= 40; r++) {
                deck[r] = deck[r + 1];
            }
            r = random.nextInt(10) + 18;
            leftHand[2] = deck[r];
            for (; r <= 39; r++) {
                deck[r] = deck[r + 1];
            }
            r = random.nextInt(13) + 27;
            youHand[3] = deck[r];
            for (; r <= 38; r++) {
                deck[r] = deck[r + 1];
            }
            r = random.nextInt(12) + 27;
            rightHand[3] = deck[r];
            for (; r <= 37; r++) {
                deck[r] = deck[r + 1];
            }
            r = random.nextInt(11) + 27;
            topHand[3] = deck[r];
            for (; r <= 36; r++) {
                deck[r] = deck[r + 1];
            }
            r = random.nextInt(10) + 27;
            leftHand[3] = deck[r];
            for (; r <= 35; r++) {
                deck[r] = deck[r + 1];
            }
            // Redeal the remaining 36 cards until no hand holds all four aces
            do {
                // Each attempt shuffles 2 to 5 times ((random value plus roundPlayed) mod 4, plus
                // 2), then deals entries 0 to 35 round-robin into hand slots 4 to 12, four cards
                // per pass, nine passes.
                for (r = (random.nextInt(100000) + roundPlayed) % 4 + 2; r > 0; r--) {
                    shuffleDeck();
                }
                r = 4;
                for (int i = 0; i < 36; i += 4) {
                    youHand[r] = deck[i];
                    rightHand[r] = deck[i + 1];
                    topHand[r] = deck[i + 2];
                    leftHand[r] = deck[i + 3];
                    r++;
                }
            } while (checkValidDeal() != 1);
            // Hands are now complete: they are sorted, planBidding may swap whole hands, and only
            // then are the values bound to the views in slot order, so each seat's list shows its
            // hand from lowest to highest.
            leftCardsInHand = 13;
            topCardsInHand = 13;
            rightCardsInHand = 13;
            youCardsInHand = 13;
            sortHands();
            planBidding();
            cardsDealt = 0;
            cardsDealtEnd = 0;
            for (int index = 0; index < 13; index++) {
                CardView bottomCard = allCardViews.get(index + 39);
                bottomCard.cardValue = youHand[index];
                bottomCard.setImage(53);
                bottomCard.setX(tableWidth / 2 - cardWidth / 2);
                bottomCard.setY((tableHeight / 2) - cardHeight / 2);
                bottomCard.selected = false;
                bottomCards.add(bottomCard);

                CardView leftCard = allCardViews.get(index + 13);
                leftCard.cardValue = leftHand[index];
                leftCard.setImage(53);
                leftCard.setX(tableWidth / 2 - cardWidth / 2);
                leftCard.setY((tableHeight / 2) - cardHeight / 2);
                leftCard.selected = false;
                leftCards.add(leftCard);

                CardView topCard = allCardViews.get(index + 26);
                topCard.cardValue = topHand[index];
                topCard.setImage(53);
                topCard.setX(tableWidth / 2 - cardWidth / 2);
                topCard.setY((tableHeight / 2) - cardHeight / 2);
                topCard.selected = false;
                topCards.add(topCard);

                CardView rightCard = allCardViews.get(index);
                rightCard.cardValue = rightHand[index];
                rightCard.setImage(53);
                rightCard.setX(tableWidth / 2 - cardWidth / 2);
                rightCard.setY((tableHeight / 2) - cardHeight / 2);
                rightCard.selected = false;
                rightCards.add(rightCard);
            }
            // Layout runs before dealNextCard because each card's deal animation targets the
            // position the layout methods compute.
            bringScoreTextsToFront();
            for (int index = 0; index < deckViews.size(); index++)
                deckViews.get(index).setVisibility(View.VISIBLE);
            layoutBottomCards();
            layoutLeftCards();
            layoutTopCards();
            layoutRightCards();
            dealNextCard();
        }
    }

    // Rebalances the dealt hands depending on the scores and the win/loss record
    void planBidding() {
        int pressure = 0;
        // Nothing is changed before any seat has scored, which covers the first round of every
        // game. pickCardNative gives one number per hand, and the rotate methods treat the hand
        // with the largest number as the strongest.
        if (scoreYou != 0 || scoreRight != 0 || scoreTop != 0 || scoreLeft != 0) {
            int optYou = pickCardNative(youHand);
            int optRight = pickCardNative(rightHand);
            int optTop = pickCardNative(topHand);
            int optLeft = pickCardNative(leftHand);

            // rank counts the opponents the user equals or beats, from 0 (last) to 3 (first, ties
            // included).
            int rank = 0;
            if (scoreYou >= scoreRight) rank += 1;
            if (scoreYou >= scoreTop) rank += 1;
            if (scoreYou >= scoreLeft) rank += 1;

            int highest = scoreYou;
            if (scoreRight > highest) highest = scoreRight;
            if (scoreTop > highest) highest = scoreTop;
            if (scoreLeft > highest) highest = scoreLeft;

            int lowest = scoreYou;
            if (scoreRight < lowest) lowest = scoreRight;
            if (scoreTop < lowest) lowest = scoreTop;

            // gap is the spread between the highest and lowest of the four totals; comparing
            // scoreLeft inline completes the minimum.
            int gap = highest - (scoreLeft < lowest ? scoreLeft : lowest);

            int playType;
            // playType from the win/loss record: won 3 and lost 6 gives 1 (6 <= 6), won 5 and lost
            // 4 gives 3, and won 4 and lost 5 gives 2.
            if (gamesWon * 2 <= gamesLost) {
                playType = 1;
            } else if (gamesWon > gamesLost) {
                playType = 3;
            } else {
                playType = 2;
            }

            // With playType 1, the user receives the top-rated hand whenever fewer than two
            // opponents are at or below the user's total.
            if (playType == 1) {
                if (rank < 2) {
                    rotateHandsToLeader(optYou, optRight, optTop, optLeft);
                }
            } else {
                // pressure stays 0 while nobody has half of gameLength, becomes 2 once someone has
                // half but everyone is below three quarters, and becomes 1 once anyone reaches
                // three quarters. With gameLength 30 the lines are 15 (integer division) and 22.5.
                if (scoreYou >= gameLength / 2 || scoreRight >= gameLength / 2 ||
                        scoreTop >= gameLength / 2 || scoreLeft >= gameLength / 2) {
                    if (scoreYou < gameLength * 0.75f && scoreRight < gameLength * 0.75f &&
                            scoreTop < gameLength * 0.75f && scoreLeft < gameLength * 0.75f) {
                        pressure = 2;
                    } else {
                        pressure = 1;
                    }
                }

                // needed is the score spread that triggers a swap: 4, 6 or 10 for playType 2, and
                // 5, 8 or 12 for playType 3, at pressure 0, 2 and 1.
                int needed = 5;
                if (playType == 2) {
                    if (pressure == 0) needed = 4;
                    else if (pressure == 2) needed = 6;
                    else if (pressure == 1) needed = 10;
                } else if (playType == 3) {
                    if (pressure == 0) needed = 5;
                    else if (pressure == 2) needed = 8;
                    else if (pressure == 1) needed = 12;
                }

                // Longer games raise the threshold and truncate it: playType 2 at pressure 2 with
                // gameLength 50 needs (int) 7.5, which is 7.
                if (gameLength == 50) {
                    needed = (int) (needed * 1.25);
                } else if (gameLength == 70) {
                    needed = (int) (needed * 1.5);
                }

                // Either playType 2 or 3 gives the lowest scorer the strongest hand once the
                // spread reaches needed; playType 1 never reaches these checks.
                if (playType == 3 && gap >= needed) {
                    rotateHandsByScore(optYou, optRight, optTop, optLeft);
                }

                if (playType == 2 && gap >= needed) {
                    rotateHandsByScore(optYou, optRight, optTop, optLeft);
                }
            }
        }
    }

    // Gives the user the hand with the highest estimate
    void rotateHandsToLeader(int youScore, int rightScore, int topScore, int leftScore) {
        int leaderVal;
        // Ties favour the user, so an estimate equal to the best causes no swap; among the others,
        // right wins a tie over top, and top over left.
        if (rightScore > youScore) {
            leaderVal = rightScore;
        } else {
            leaderVal = youScore;
        }
        if (topScore > leaderVal) leaderVal = topScore;
        if (leftScore > leaderVal) leaderVal = leftScore;

        if (leaderVal == youScore) return;

        int idx = 0;
        if (leaderVal == rightScore) {
            // Swaps go through swapBuffer as three copies of 13 entries; the arrays themselves
            // stay the same objects, so dealCards, which binds views afterwards, sees the new
            // values.
            for (idx = 0; idx < 13; idx++) swapBuffer[idx] = youHand[idx];
            for (idx = 0; idx < 13; idx++) youHand[idx] = rightHand[idx];
            for (idx = 0; idx < 13; idx++) rightHand[idx] = swapBuffer[idx];
        } else if (leaderVal == topScore) {
            for (idx = 0; idx < 13; idx++) swapBuffer[idx] = youHand[idx];
            for (idx = 0; idx < 13; idx++) youHand[idx] = topHand[idx];
            for (idx = 0; idx < 13; idx++) topHand[idx] = swapBuffer[idx];
        } else if (leaderVal == leftScore) {
            for (idx = 0; idx < 13; idx++) swapBuffer[idx] = youHand[idx];
            for (idx = 0; idx < 13; idx++) youHand[idx] = leftHand[idx];
            for (idx = 0; idx < 13; idx++) leftHand[idx] = swapBuffer[idx];
        }
    }

    // Gives the lowest-scoring player the hand with the highest estimate
    void rotateHandsByScore(int youVal, int rightVal, int topVal, int leftVal) {
        // Among tied lowest totals, the first of user, right, top, left receives the hand. No swap
        // happens when that seat's own estimate equals the top; otherwise the first matching seat
        // in the branch order below gives up its hand.
        int lowest = scoreYou;
        if (scoreRight < lowest) lowest = scoreRight;
        if (scoreTop < lowest) lowest = scoreTop;
        if (scoreLeft < lowest) lowest = scoreLeft;

        int top;
        if (youVal > topVal) {
            top = youVal;
        } else {
            top = topVal;
        }
        if (rightVal > top) top = rightVal;
        if (leftVal > top) top = leftVal;

        int idx = 0;
        if (scoreYou == lowest) {
            if (top == youVal) return;

            if (top == rightVal) {
                for (idx = 0; idx < 13; idx++) swapBuffer[idx] = youHand[idx];
                for (idx = 0; idx < 13; idx++) youHand[idx] = rightHand[idx];
                for (idx = 0; idx < 13; idx++) rightHand[idx] = swapBuffer[idx];
            } else if (top == topVal) {
                for (idx = 0; idx < 13; idx++) swapBuffer[idx] = youHand[idx];
                for (idx = 0; idx < 13; idx++) youHand[idx] = topHand[idx];
                for (idx = 0; idx < 13; idx++) topHand[idx] = swapBuffer[idx];
            } else if (top == leftVal) {
                for (idx = 0; idx < 13; idx++) swapBuffer[idx] = youHand[idx];
                for (idx = 0; idx < 13; idx++) youHand[idx] = leftHand[idx];
                for (idx = 0; idx < 13; idx++) leftHand[idx] = swapBuffer[idx];
            }
        } else if (scoreRight == lowest) {
            if (top == rightVal) return;

            if (top == youVal) {
                for (idx = 0; idx < 13; idx++) swapBuffer[idx] = rightHand[idx];
                for (idx = 0; idx < 13; idx++) rightHand[idx] = youHand[idx];
                for (idx = 0; idx < 13; idx++) youHand[idx] = swapBuffer[idx];
            } else if (top == topVal) {
                for (idx = 0; idx < 13; idx++) swapBuffer[idx] = rightHand[idx];
                for (idx = 0; idx < 13; idx++) rightHand[idx] = topHand[idx];
                for (idx = 0; idx < 13; idx++) topHand[idx] = swapBuffer[idx];
            } else if (top == leftVal) {
                for (idx = 0; idx < 13; idx++) swapBuffer[idx] = rightHand[idx];
                for (idx = 0; idx < 13; idx++) rightHand[idx] = leftHand[idx];
                for (idx = 0; idx < 13; idx++) leftHand[idx] = swapBuffer[idx];
            }
        } else if (scoreTop == lowest) {
            if (top == topVal) return;

            if (top == youVal) {
                for (idx = 0; idx < 13; idx++) swapBuffer[idx] = topHand[idx];
                for (idx = 0; idx < 13; idx++) topHand[idx] = youHand[idx];
                for (idx = 0; idx < 13; idx++) youHand[idx] = swapBuffer[idx];
            } else if (top == rightVal) {
                for (idx = 0; idx < 13; idx++) swapBuffer[idx] = topHand[idx];
                for (idx = 0; idx < 13; idx++) topHand[idx] = rightHand[idx];
                for (idx = 0; idx < 13; idx++) rightHand[idx] = swapBuffer[idx];
            } else if (top == leftVal) {
                for (idx = 0; idx < 13; idx++) swapBuffer[idx] = topHand[idx];
                for (idx = 0; idx < 13; idx++) topHand[idx] = leftHand[idx];
                for (idx = 0; idx < 13; idx++) leftHand[idx] = swapBuffer[idx];
            }
        } else if (scoreLeft == lowest) {
            if (top == leftVal) return;

            if (top == youVal) {
                for (idx = 0; idx < 13; idx++) swapBuffer[idx] = leftHand[idx];
                for (idx = 0; idx < 13; idx++) leftHand[idx] = youHand[idx];
                for (idx = 0; idx < 13; idx++) youHand[idx] = swapBuffer[idx];
            } else if (top == rightVal) {
                for (idx = 0; idx < 13; idx++) swapBuffer[idx] = leftHand[idx];
                for (idx = 0; idx < 13; idx++) leftHand[idx] = rightHand[idx];
                for (idx = 0; idx < 13; idx++) rightHand[idx] = swapBuffer[idx];
            } else if (top == topVal) {
                for (idx = 0; idx < 13; idx++) swapBuffer[idx] = leftHand[idx];
                for (idx = 0; idx < 13; idx++) leftHand[idx] = topHand[idx];
                for (idx = 0; idx < 13; idx++) topHand[idx] = swapBuffer[idx];
            }
        }
    }

    /**
     * Sends one card to each seat per call and chains itself every dealDuration + 10 ms.
     * cardsDealt is incremented after the callback is posted, so when the callback runs the count
     * already includes this card; after the thirteenth call it is 13, modeThree is set, and
     * startPlayingPhase follows dealDelay * 2 (1000) ms later. A pending restart stops the chain
     * at the next call.
     */
    void dealNextCard() {
        if (gameState != modeTwelve) {
            int currentCard = cardsDealt;
            CardView bottomCard = bottomCards.get(currentCard);
            CardView leftCard = leftCards.get(currentCard);
            CardView topCard = topCards.get(currentCard);
            CardView rightCard = rightCards.get(currentCard);
            topCard.bringToFront();
            rightCard.bringToFront();
            leftCard.bringToFront();
            bottomCard.bringToFront();
            bringScoreTextsToFront();
            playEffect(1);
            bottomCard.animate().translationX(bottomCard.position.x)
                    .translationY(bottomCard.position.y).setDuration(dealDuration);
            leftCard.animate().translationX(leftCard.position.x)
                    .translationY(leftCard.position.y).setDuration(dealDuration);
            topCard.animate().translationX(topCard.position.x)
                    .translationY(topCard.position.y).setDuration(dealDuration);
            rightCard.animate().translationX(rightCard.position.x)
                    .translationY(rightCard.position.y).setDuration(dealDuration);
            // new Handler() here binds to the main thread's looper, so this and every other
            // delayed callback runs on the UI thread and the game fields need no locking.
            Handler dealEndDelay = new Handler();
            dealEndDelay.postDelayed(new Runnable() {
                public void run() {
                    if (cardsDealt == 12) {
                    }
                    if (cardsDealt < 13) {
                        dealNextCard();
                    } else {
                        userCardsShown = 0;
                        gameState = modeThree;
                        Handler emptyDelay = new Handler();
                        emptyDelay.postDelayed(new Runnable() {
                            public void run() {
                                startPlayingPhase();
                            }
                        }, dealDelay * 2);
                    }
                }
            }, dealDuration + 10);
            cardsDealt += 1;
        }
    }

    /**
     * Proceeds only from modeThree, so a restart in the meantime, or a second callback, cannot
     * start the reveal twice.
     */
    void startPlayingPhase() {
        if (gameState == modeThree) {
            gameState = modeFour;
            playEffect(6);
            revealNextCard();
        }
    }

    /**
     * Turns the user's cards face up one every flipDelay (25 ms), so all 13 take about a third of
     * a second. After the last one, a game's first round skips calling and starts play with every
     * call still 0, while later rounds go to the call phase. userCardsShown is incremented after
     * posting, as in dealNextCard.
     */
    void revealNextCard() {
        if (gameState != modeTwelve && gameState == modeFour) {
            int currentCard = userCardsShown;
            CardView bottomCard = bottomCards.get(currentCard);
            bottomCard.setImage(bottomCard.cardValue);
            Handler revealDealyer = new Handler();
            revealDealyer.postDelayed(new Runnable() {
                public void run() {
                    if (userCardsShown < 13) {
                        revealNextCard();
                    } else {
                        if (firstRoundPlaying) {
                            String rightScoreches = "RIGHT " + String.valueOf(rightGain) + "/"
                                    + String.valueOf(rightCall);
                            rightScoreText.setText(rightScoreches);
                            String topScoreches = "TOP " + String.valueOf(topGain) + "/"
                                    + String.valueOf(topCall);
                            topScoreText.setText(topScoreches);
                            String leftScoreches = "LEFT " + String.valueOf(leftGain) + "/"
                                    + String.valueOf(leftCall);
                            leftScoreText.setText(leftScoreches);
                            String youScoreches = "YOU " + String.valueOf(youGain) + "/"
                                    + String.valueOf(youCall);
                            youScoreText.setText(youScoreches);
                            gameState = modeSeven;
                            advanceTurn();
                        } else {
                            gameState = modeFive;
                            startCallPhase();
                        }
                    }
                }
            }, flipDelay);
            userCardsShown += 1;
        }
    }

    /**
     * Fisher–Yates shuffle of entries 0 to 35, the cards left after the one-per-suit picks,
     * followed by a cut: a split point from 15 to 24 is chosen and entries split to 35 move to the
     * front. With split 20, the new order is the old entries 20 to 35 followed by 0 to 19;
     * swapBuffer holds the cut before it is copied back.
     */
    void shuffleDeck() {
        for (int i = 35; i > 0; i--) {
            int index = random.nextInt(i + 1);
            int t = deck[index];
            deck[index] = deck[i];
            deck[i] = t;
        }
        int c = 0;
        int splitIndex;
        splitIndex = random.nextInt(10) + 15;
        for (int i = splitIndex; i < 36; i++) {
            swapBuffer[c] = deck[i];
            c++;
        }
        for (int i = 0; i < splitIndex; i++) {
            swapBuffer[c] = deck[i];
            c++;
        }
        for (int i = 0; i < 36; i++) {
            deck[i] = swapBuffer[i];
        }
    }

    /**
     * Returns 0 when any hand holds all four codes divisible by 13 (13, 26, 39 and 52, the top
     * card of each suit), otherwise 1. All 13 entries are real cards at this point; a 0 entry
     * would also match % 13 == 0.
     */
    int checkValidDeal() {
        int c = 0;
        for (int i = 0; i < 13; i++) {
            if (youHand[i] % 13 == 0) {
                c += 1;
            }
        }
        if (c == 4) return 0;
        c = 0;
        for (int i = 0; i < 13; i++) {
            if (rightHand[i] % 13 == 0) {
                c += 1;
            }
        }
        if (c == 4) return 0;
        c = 0;

        for (int i = 0; i < 13; i++) {
            if (topHand[i] % 13 == 0) {
                c += 1;
            }
        }
        if (c == 4) return 0;
        c = 0;
        for (int i = 0; i < 13; i++) {
            if (leftHand[i] % 13 == 0) {
                c += 1;
            }
        }
        if (c == 4) return 0;
        return 1;
    }

    /**
     * Bubble sort of entries 0 to 12 of all four hands at once, ascending. This groups each hand
     * by suit block with trumps (40 to 52) at the high end; chooseAiCard depends on that order
     * when it scans down from entry 12 for high cards or up from the start for low ones.
     */
    void sortHands() {
        for (int lastmove = 0; lastmove < 12; lastmove++) {
            for (int j = 0; j < 12 - lastmove; j++) {
                if (youHand[j] > youHand[j + 1]) {
                    int temp = youHand[j];
                    youHand[j] = youHand[j + 1];
                    youHand[j + 1] = temp;
                }
                if (rightHand[j] > rightHand[j + 1]) {
                    int temp = rightHand[j];
                    rightHand[j] = rightHand[j + 1];
                    rightHand[j + 1] = temp;
                }
                if (topHand[j] > topHand[j + 1]) {
                    int temp = topHand[j];
                    topHand[j] = topHand[j + 1];
                    topHand[j + 1] = temp;
                }
                if (leftHand[j] > leftHand[j + 1]) {
                    int temp = leftHand[j];
                    leftHand[j] = leftHand[j + 1];
                    leftHand[j + 1] = temp;
                }
            }
        }
    }

    /**
     * Fits the user's row into the table width. Cards overlap by a quarter when the row fits that
     * way and are centred; otherwise the row spans the full width. With cardWidth 120 on a 1080 px
     * table, 13 cards need 1200 px, so the spacing becomes (1080 - 120) / 12 = 80 from x 0; 5
     * cards need 480 px and are centred with spacing 90 from x 300.
     */
    void layoutBottomCards() {
        if (bottomCards.size() == 0) return;
        int last = bottomCards.size() - 1;
        // A single card takes this branch (zero gaps) while a card is narrower than the table, so
        // the division by size - 1 below is never reached with one card.
        if ((int) (cardWidth * last * 0.75f + cardWidth) < tableWidth) {
            bottomCardSpacing = (int) (0.75f * cardWidth);
            bottomStartX = (tableWidth - last * bottomCardSpacing - cardWidth) / 2;
        } else {
            bottomStartX = 0;
            bottomCardSpacing = (tableWidth - bottomStartX * 2 - cardWidth) / (bottomCards.size() - 1);
        }
        int x = bottomStartX;
        for (int index = 0; index < bottomCards.size(); index++) {
            CardView c = bottomCards.get(index);
            c.position.set(bottomCardSpacing * index + x, tableHeight - cardHeight);
        }
    }

    /**
     * Stacks the left seat's cards down the left edge and keeps the column centred: each missing
     * card moves the start down half a spacing. With sideStartY 240 and sideSpacingY 37, 13 cards
     * start at y 120 and 9 cards at 120 + 37 * 4 / 2 = 194, before the cardHeight / 2 - 10 offset
     * is added.
     */
    void layoutLeftCards() {
        int y = sideStartY / 2 + (sideSpacingY * (13 - leftCards.size())) / 2;
        for (int index = 0; index < leftCards.size(); index++) {
            CardView c = leftCards.get(index);
            c.position.set(0, sideSpacingY * index + y + cardHeight / 2 - 10);
        }
    }

    /**
     * Centres the top row the same way horizontally: with topStartX 140 and topSpacingX 56, 13
     * cards start at x 140 and 10 cards at 140 + 56 * 3 / 2 = 224, all 3 dp below the top edge.
     */
    void layoutTopCards() {
        int x = topStartX + (topSpacingX * (13 - topCards.size())) / 2;
        for (int index = 0; index < topCards.size(); index++) {
            CardView c = topCards.get(index);
            c.position.set(topSpacingX * index + x, (int) (3 * density));
        }
    }

    /**
     * Mirrors layoutLeftCards on the right edge, one card width in from the screen's right side.
     */
    void layoutRightCards() {
        int y = sideStartY / 2 + (sideSpacingY * (13 - rightCards.size())) / 2;
        for (int index = 0; index < rightCards.size(); index++) {
            CardView c = rightCards.get(index);
            c.position.set(screenSize.x - cardWidth, sideSpacingY * index + y + cardHeight / 2 - 10);
        }
    }

    /**
     * Central step of play, acting only in modeSeven and while gameOver is false. It ends the
     * round, collects a full trick, or gives the turn to nextPlayer. Computer seats play and call
     * back here after their animation, while the user's turn waits for onTouchEvent; that delayed
     * chain drives a whole round.
     */
    void advanceTurn() {
        if (gameState == modeSeven) {
            if (gameOver == true) {
                return;
            }
            // A round ends only between tricks: finishTrick has reset trickCount to 0, and
            // cardsPlayed reaches 13 after the thirteenth trick.
            if (trickCount == 0 && cardsPlayed == 13) {
                gameState = modeFourteen;
                endRound();
            } else if (trickCount == 4) {
                gameState = modeTen;
                Handler trickFinishAiDelay = new Handler();
                trickFinishAiDelay.postDelayed(new Runnable() {
                    public void run() {
                        finishTrick();
                    }
                }, dealDelay * 2);
            } else if (nextPlayer == 1) {
                nextPlayer = 2;
                trickCount += 1;
                // trickCard1 is borrowed to test each card with isValidLead, and playUserCard
                // later sets it to the card actually played. faceUp doubles as the playable flag
                // that findCardAt reads.
                for (int i = 0; i < bottomCards.size(); i++) {
                    CardView t = bottomCards.get(i);
                    trickCard1 = t.cardValue;
                    t.faceUp = isValidLead();
                    if (t.faceUp == false) {
                        highlightCard(t);
                    }
                }
                // trickCount is 1 only when the user leads, so the toast appears just on the
                // user's leads.
                if (trickCount == 1) {
                    Toast t = Toast.makeText(this, "Your Turn", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.CENTER, 0, (int) (cardHeight * 1.5F));
                    t.show();
                }
                // modeEight enables onTouchEvent; nothing moves on until the user plays a card.
                gameState = modeEight;
                for (int i = 0; i < bottomCards.size(); i++) {
                    CardView t = bottomCards.get(i);
                    t.bringToFront();
                }
                bringScoreTextsToFront();
            } else if (nextPlayer == 2) {
                nextPlayer = 3;
                trickCount += 1;
                // chooseAiCard receives trickCount as the seat's position in the trick and returns
                // the card's winning strength (0 for a hopeless discard); the card itself comes
                // back in chosenValue and is copied here before anything else can change it.
                trickCard2 = chooseAiCard(trickCount, rightHand);
                trickValue2 = chosenValue;
                gameState = modeNine;
                aiPlayRight(trickValue2);
            } else if (nextPlayer == 3) {
                nextPlayer = 4;
                trickCount += 1;
                trickCard3 = chooseAiCard(trickCount, topHand);
                trickValue3 = chosenValue;
                gameState = modeNine;
                aiPlayTop(trickValue3);
            } else if (nextPlayer == 4) {
                nextPlayer = 1;
                trickCount += 1;
                trickCard4 = chooseAiCard(trickCount, leftHand);
                trickValue4 = chosenValue;
                gameState = modeNine;
                aiPlayLeft(trickValue4);
            }
        }
    }

    /**
     * Decides the trick by the largest trickCard value. Cards of the led suit compare by code, any
     * trump code (40 to 52) exceeds codes 1 to 39, and discards are stored as 0. If none of the
     * first three holds a strict maximum, the else branch credits the left seat. The winner leads
     * next, and the trick slides off toward the winner before play continues after collectDuration
     * + 20 ms.
     */
    void finishTrick() {
        if (gameState == modeTen) {
            playEffect(3);
            trickCount = 0;
            leadCard = 0;
            trumpCard = 0;
            // Example: trick values 7, 0, 12 and 45 (the left seat ruffed) give the left seat the
            // trick and the next lead.
            if (trickCard1 > trickCard2 && trickCard1 > trickCard3 && trickCard1 > trickCard4) {
                youGain += 1;
                nextPlayer = 1;
                firstPlayer = 1;
                gainedPlayer = 1;
            } else if (trickCard2 > trickCard1 && trickCard2 > trickCard3 && trickCard2 > trickCard4) {
                rightGain += 1;
                nextPlayer = 2;
                firstPlayer = 2;
                gainedPlayer = 2;
            } else if (trickCard3 > trickCard1 && trickCard3 > trickCard2 && trickCard3 > trickCard4) {
                topGain += 1;
                nextPlayer = 3;
                firstPlayer = 3;
                gainedPlayer = 3;
            } else {
                leftGain += 1;
                nextPlayer = 4;
                firstPlayer = 4;
                gainedPlayer = 4;
            }
            // cardsPlayed counts completed tricks; advanceTurn ends the round when it reaches 13.
            cardsPlayed += 1;
            String rightScoreches = "RIGHT " + String.valueOf(rightGain) + "/"
                    + String.valueOf(rightCall);
            rightScoreText.setText(rightScoreches);
            String topScoreches = "TOP " + String.valueOf(topGain) + "/" + String.valueOf(topCall);
            topScoreText.setText(topScoreches);
            String leftScoreches = "LEFT " + String.valueOf(leftGain) + "/" + String.valueOf(leftCall);
            leftScoreText.setText(leftScoreches);
            String youScoreches = "YOU " + String.valueOf(youGain) + "/" + String.valueOf(youCall);
            youScoreText.setText(youScoreches);
            int newX;
            int newY;
            int cardHorizontal = tableWidth - cardWidth;
            int cardVertical = tableHeight - cardHeight;
            // Targets lie past the winner's edge, so the collected cards slide out of sight: below
            // the table for the user, beyond the right edge, three card heights above the top, or
            // three card widths left of the left edge.
            if (gainedPlayer == 1) {
                newX = cardHorizontal / 2;
                newY = cardVertical + cardHeight * 2;
                for (int i = 0; i < bottomCards.size(); i++) {
                    CardView t = bottomCards.get(i);
                    t.bringToFront();
                }
                bringScoreTextsToFront();
            } else if (gainedPlayer == 2) {
                newX = cardHorizontal + cardWidth * 3;
                newY = cardVertical / 2 - (int) (20 * density);
                for (int i = 0; i < rightCards.size(); i++) {
                    CardView t = rightCards.get(i);
                    t.bringToFront();
                }
                bringScoreTextsToFront();
            } else if (gainedPlayer == 3) {
                newX = cardHorizontal / 2;
                newY = cardHeight * -3;
                for (int i = 0; i < topCards.size(); i++) {
                    CardView t = topCards.get(i);
                    t.bringToFront();
                }
                bringScoreTextsToFront();
            } else {
                newX = cardWidth * -3;
                newY = cardVertical / 2 - (int) (20 * density);
                for (int i = 0; i < leftCards.size(); i++) {
                    CardView t = leftCards.get(i);
                    t.bringToFront();
                }
                bringScoreTextsToFront();
            }
            CardView c1 = trickCards.get(0);
            CardView c2 = trickCards.get(1);
            CardView c3 = trickCards.get(2);
            CardView c4 = trickCards.get(3);
            // The state is set before the animation so that the queued advanceTurn passes its
            // modeSeven check.
            gameState = modeSeven;
            c1.animate().translationX(newX).translationY(newY).setDuration(collectDuration);
            c2.animate().translationX(newX).translationY(newY).setDuration(collectDuration);
            c3.animate().translationX(newX).translationY(newY).setDuration(collectDuration);
            c4.animate().translationX(newX).translationY(newY).setDuration(collectDuration);
            // trickCards is cleared only after the slide, so the views stay referenced until their
            // animation ends; the next play starts with an empty list.
            Handler finishDelay = new Handler();
            finishDelay.postDelayed(new Runnable() {
                public void run() {
                    trickCards.clear();
                    advanceTurn();
                }
            }, collectDuration + 20);
        }
    }

    /**
     * Scores a finished round. A seat that wins at least its call gains the call, except that a
     * call of 8 gains 13; a seat that falls short loses its call. For example, call 4 with 5
     * tricks gives +4, call 4 with 3 tricks gives -4, and call 8 with 8 tricks gives +13.
     */
    void endRound() {
        if (gameState == modeTwelve) return;
        if (gameOver) {
            return;
        }
        int compYouScore, compRightScore, compTopScore, compLeftScore;
        if (youGain >= youCall) {
            if (youCall == 8) {
                compYouScore = 13;
            } else compYouScore = youCall;
        } else compYouScore = -youCall;

        if (rightGain >= rightCall) {
            if (rightCall == 8) {
                compRightScore = 13;
            } else compRightScore = rightCall;
        } else compRightScore = -rightCall;

        if (topGain >= topCall) {
            if (topCall == 8) {
                compTopScore = 13;
            } else compTopScore = topCall;
        } else compTopScore = -topCall;

        if (leftGain >= leftCall) {
            if (leftCall == 8) {
                compLeftScore = 13;
            } else compLeftScore = leftCall;
        } else compLeftScore = -leftCall;
        // The first round has no calls, so each seat scores the tricks it won, and the flag is
        // cleared for the following rounds.
        if (firstRoundPlaying) {
            compYouScore = youGain;
            compRightScore = rightGain;
            compTopScore = topGain;
            compLeftScore = leftGain;

            scoreYou = youGain;
            scoreRight = rightGain;
            scoreTop = topGain;
            scoreLeft = leftGain;
            firstRoundPlaying = false;
        } else {
            scoreYou += compYouScore;
            scoreRight += compRightScore;
            scoreTop += compTopScore;
            scoreLeft += compLeftScore;
        }
        // NativeCaller.R is applied to the three computer seats' totals. The result screen, the
        // game-over statistics, the interstitial and the round count below run only when it leaves
        // scoreRight unchanged.
        int oldScoreRight = scoreRight;
        scoreRight = NativeCaller.R(scoreRight);
        scoreTop = NativeCaller.R(scoreTop);
        scoreLeft = NativeCaller.R(scoreLeft);
        // History is appended in the order user, left, top, right, four strings per round, which
        // ResultActivity receives as resultArray.
        resultHistory.add(String.valueOf(compYouScore));
        resultHistory.add(String.valueOf(compLeftScore));
        resultHistory.add(String.valueOf(compTopScore));
        resultHistory.add(String.valueOf(compRightScore));

        // place counts the opponents the user equals or beats, so 3 means first place with ties
        // included.
        if (oldScoreRight == scoreRight) {
            int place = 0;
            if (scoreYou >= scoreRight) place += 1;
            if (scoreYou >= scoreTop) place += 1;
            if (scoreYou >= scoreLeft) place += 1;

            String message = "Forth Place";
            if (place == 3) {
                message = "First place";
            } else if (place == 2) {
                message = "Second place";
            } else if (place == 1) {
                message = "Third Place";
            }

            DecimalFormat df = new DecimalFormat("00");
            Intent resultActivityIntent = new Intent(MainActivity.this, ResultActivity.class);

            resultActivityIntent.putExtra("message", "Score : " + message);
            resultActivityIntent.putExtra("result1", df.format(scoreYou));
            resultActivityIntent.putExtra("result2", df.format(scoreRight));
            resultActivityIntent.putExtra("result3", df.format(scoreTop));
            resultActivityIntent.putExtra("result4", df.format(scoreLeft));
            resultActivityIntent.putExtra("gameLength", gameLength);
            if (scoreYou >= gameLength || scoreRight >= gameLength ||
                    scoreTop >= gameLength || scoreLeft >= gameLength) {
                resultActivityIntent.putExtra("isGameOver", true);
                // A finished game counts as won only with place 3; the counters are saved right
                // away.
                if (place == 3) {
                    resultActivityIntent.putExtra("isFirstPlace", true);
                } else {
                    resultActivityIntent.putExtra("isFirstPlace", false);
                }
                if (place == 3) gamesWon++;
                else gamesLost++;
                saveStats();

            } else {
                resultActivityIntent.putExtra("isGameOver", false);
                resultActivityIntent.putExtra("isFirstPlace", false);
            }
            resultActivityIntent.putExtra("isAutoCloseOn", false);
            resultActivityIntent.putStringArrayListExtra("resultArray", resultHistory);
            startActivityForResult(resultActivityIntent, 4);
            // The interstitial is tried after the result screen has been started, and the score
            // button becomes available from this first result on.
            showInterstitialIfReady();

            roundPlayed += 1;
            scoreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays selectedCard for the user. It clears the dark filters, records the card on the trick,
     * removes it from youHand, reflows the remaining row, and slides the card to the user's play
     * spot; advanceTurn follows playDuration + 20 ms later.
     */
    void playUserCard() {
        if (gameState == modeTwelve) return;
        if (gameOver) {
            return;
        }
        playEffect(2);
        for (int i = 0; i < bottomCards.size(); i++) {
            CardView t = bottomCards.get(i);
            unhighlightCard(t);
        }
        // stateNone shuts out further touches while the card is being recorded; modeSeven is set
        // again before the next seat is called.
        gameState = stateNone;
        trickCard1 = selectedCard.cardValue;

        // registerPlayedCard updates leadCard or trumpCard and the played flags while the card is
        // still in youHand; when it returns 0, playUserCard prints a line and carries on.
        if (registerPlayedCard() != 1) {
            System.out.println("debug8 Card Check Exception");
        }
        // The played entry is zeroed rather than removed, keeping the other entries in place for
        // isValidLead and the save.
        for (int index = 0; index < 13; index++) {
            if (youHand[index] == selectedCard.cardValue) {
                youHand[index] = 0;
                break;
            }
        }
        youCardsInHand -= 1;
        // trickValue1 ends up holding the played card either way: registerPlayedCard copies it
        // there before zeroing trickCard1 for a hopeless discard, and otherwise trickCard1 still
        // holds the card here.
        if (trickCard1 != 0) {
            trickValue1 = trickCard1;
        }
        bottomCards.remove(selectedCard);
        layoutBottomCards();
        for (int index = 0; index < bottomCards.size(); index++) {
            CardView c = bottomCards.get(index);
            c.animate().translationX(c.position.x)
                    .translationY(c.position.y).setDuration(moveDuration);
        }
        // rotation 1 marks the view as the user's, so a saved trick restores it on the user's play
        // spot.
        trickCards.add(selectedCard);
        selectedCard.rotation = 1;
        selectedCard.animate().translationX(youPlayX)
                .translationY(youPlayY).setDuration(playDuration);
        selectedCard = null;
        gameState = modeSeven;
        // The next seat is called only after the card has landed.
        Handler userhand = new Handler();
        userhand.postDelayed(new Runnable() {
            public void run() {
                selectedCard = null;
                advanceTurn();
            }
        }, playDuration + 20);
    }

    /**
     * Shows the card a computer seat chose. All of that seat's views are face down, so a random
     * one of its rightCardsInHand views (index 0 to count - 1) takes the card's value and image
     * and slides to the right play spot, while the rest reflow along the edge. aiPlayTop and
     * aiPlayLeft follow the same pattern.
     */
    void aiPlayRight(int value) {
        if (gameState == modeTwelve) return;
        if (gameOver) {
            return;
        }
        playEffect(2);
        // The index is drawn before the count drops, which matches the list size before the view
        // is removed.
        int index = random.nextInt(rightCardsInHand);
        rightCardsInHand -= 1;
        CardView t = rightCards.get(index);
        t.setImage(value);
        t.cardValue = value;
        for (int i = 0; i < rightCards.size(); i++) {
            CardView t2 = rightCards.get(i);
            t2.bringToFront();
        }
        bringScoreTextsToFront();
        rightCards.remove(index);
        layoutRightCards();
        for (int i = 0; i < rightCards.size(); i++) {
            CardView t2 = rightCards.get(i);
            t2.animate().translationX(t2.position.x)
                    .translationY(t2.position.y).setDuration(moveDuration);
        }
        trickCards.add(t);
        t.rotation = 2;
        t.animate().translationX(rightPlayX).translationY(rightPlayY)
                .setDuration(playDuration);
        gameState = modeSeven;
        Handler nextPlayDelay = new Handler();
        nextPlayDelay.postDelayed(new Runnable() {
            public void run() {
                advanceTurn();
            }
        }, playDuration + 20);
    }

    /**
     * Same as aiPlayRight for the top seat, marking rotation 3 and using the top play spot.
     */
    void aiPlayTop(int value) {
        if (gameState == modeTwelve) return;
        if (gameOver) {
            return;
        }
        playEffect(2);
        int index = random.nextInt(topCardsInHand);
        topCardsInHand -= 1;
        CardView t = topCards.get(index);
        t.setImage(value);
        t.cardValue = value;
        for (int i = 0; i < topCards.size(); i++) {
            CardView t2 = topCards.get(i);
            t2.bringToFront();
        }
        bringScoreTextsToFront();
        topCards.remove(index);
        layoutTopCards();
        for (int i = 0; i < topCards.size(); i++) {
            CardView t2 = topCards.get(i);
            t2.animate().translationX(t2.position.x)
                    .translationY(t2.position.y).setDuration(moveDuration);
        }
        trickCards.add(t);
        t.rotation = 3;
        t.animate().translationX(topPlayX).translationY(topPlayY)
                .setDuration(playDuration);
        gameState = modeSeven;
        Handler nextPlayDelay = new Handler();
        nextPlayDelay.postDelayed(new Runnable() {
            public void run() {
                advanceTurn();
            }
        }, playDuration + 20);
    }

    /**
     * Same as aiPlayRight for the left seat, marking rotation 4 and using the left play spot.
     */
    void aiPlayLeft(int value) {
        if (gameState == modeTwelve) return;
        if (gameOver) {
            return;
        }
        playEffect(2);
        int index = random.nextInt(leftCardsInHand);
        leftCardsInHand -= 1;
        CardView t = leftCards.get(index);
        t.setImage(value);
        t.cardValue = value;
        for (int i = 0; i < leftCards.size(); i++) {
            CardView t2 = leftCards.get(i);
            t2.bringToFront();
        }
        bringScoreTextsToFront();
        leftCards.remove(index);
        layoutLeftCards();
        for (int i = 0; i < leftCards.size(); i++) {
            CardView t2 = leftCards.get(i);
            t2.animate().translationX(t2.position.x)
                    .translationY(t2.position.y).setDuration(moveDuration);
        }
        trickCards.add(t);
        t.rotation = 4;
        t.animate().translationX(leftPlayX).translationY(leftPlayY)
                .setDuration(playDuration);
        gameState = modeSeven;
        Handler nextPlayDelay = new Handler();
        nextPlayDelay.postDelayed(new Runnable() {
            public void run() {
                advanceTurn();
            }
        }, playDuration + 20);
    }

    // Tells whether the user may play trickCard1 on the current trick
    boolean isValidLead() {
        boolean valid = true;
        // trickCount is already 1 when the user leads, so any card may be led.
        if (trickCount == 1) {
            return valid;
        }
        // Following the led suit is always allowed; the four ranges are the four suit blocks.
        if ((leadCard >= 1 && leadCard <= 13 && trickCard1 >= 1 && trickCard1 <= 13)
                || (leadCard >= 14 && leadCard <= 26 && trickCard1 >= 14 && trickCard1 <= 26)
                || (leadCard >= 27 && leadCard <= 39 && trickCard1 >= 27 && trickCard1 <= 39)
                || (leadCard >= 40 && leadCard <= 52 && trickCard1 >= 40 && trickCard1 <= 52)) {
            return valid;
        }
        // Holding any card of the led suit rules out every card of another suit; zeroed entries
        // fall outside every range.
        if (leadCard >= 1 && leadCard <= 13) {
            for (int i = 0; i < 13; i++) {
                if (youHand[i] >= 1 && youHand[i] <= 13) {
                    valid = false;
                    return valid;
                }
            }
        }
        if (leadCard >= 14 && leadCard <= 26) {
            for (int i = 0; i < 13; i++) {
                if (youHand[i] >= 14 && youHand[i] <= 26) {
                    valid = false;
                    return valid;
                }
            }
        }
        if (leadCard >= 27 && leadCard <= 39) {
            for (int i = 0; i < 13; i++) {
                if (youHand[i] >= 27 && youHand[i] <= 39) {
                    valid = false;
                    return valid;
                }
            }
        }
        if (leadCard >= 40 && leadCard <= 52) {
            for (int i = 0; i < 13; i++) {
                if (youHand[i] >= 40 && youHand[i] <= 52) {
                    valid = false;
                    return valid;
                }
            }
        }
        // Void in the led suit: a trump is allowed if it beats trumpCard, a lower trump only when
        // no card in hand exceeds trumpCard, and a non-trump only when the hand holds no trump
        // above trumpCard. For example, with leadCard 5, trumpCard 45 and hand 20, 42 and 48, only
        // 48 may be played.
        if (trickCard1 > 39) {
            if (trickCard1 > trumpCard) {
                return valid;
            }
            for (int i = 0; i < 13; i++) {
                if (youHand[i] > trumpCard) {
                    valid = false;
                    break;
                }
            }
        }
        if (trickCard1 < 40) {
            for (int i = 0; i < 13; i++) {
                if (youHand[i] >= 40 && youHand[i] > trumpCard) {
                    valid = false;
                    break;
                }
            }
        }
        return valid;
    }

    /**
     * Records the user's card on the trick and returns 1, or 0 where the same rules as isValidLead
     * reject it. A lead sets leadCard, and following suit raises leadCard when the card is higher.
     * Void in the suit, a trump above trumpCard becomes the new trumpCard and keeps its code as
     * its strength.
     */
    int registerPlayedCard() {
        int cardIsValid = 1;
        if (trickCount == 1) {
            leadCard = trickCard1;
            playedCards[trickCard1] = 1;
        } else if (leadCard >= 1 && leadCard <= 13 && trickCard1 >= 1 && trickCard1 <= 13) {
            if (trickCard1 > leadCard) {
                leadCard = trickCard1;
            }
            playedCards[trickCard1] = 1;
        } else if (leadCard >= 14 && leadCard <= 26 && trickCard1 >= 14 && trickCard1 <= 26) {
            if (trickCard1 > leadCard) {
                leadCard = trickCard1;
            }
            playedCards[trickCard1] = 1;
        } else if (leadCard >= 27 && leadCard <= 39 && trickCard1 >= 27 && trickCard1 <= 39) {
            if (trickCard1 > leadCard) {
                leadCard = trickCard1;
            }
            playedCards[trickCard1] = 1;
        } else if (leadCard >= 40 && leadCard <= 52 && trickCard1 >= 40 && trickCard1 <= 52) {
            if (trickCard1 > leadCard) {
                leadCard = trickCard1;
            }
            playedCards[trickCard1] = 1;
        } else {
            if (leadCard >= 1 && leadCard <= 13) {
                for (int i = 0; i < 13; i++) {
                    if (youHand[i] >= 1 && youHand[i] <= 13) {
                        cardIsValid = 0;
                        return cardIsValid;
                    }
                }
            }
            if (leadCard >= 14 && leadCard <= 26) {
                for (int i = 0; i < 13; i++) {
                    if (youHand[i] >= 14 && youHand[i] <= 26) {
                        cardIsValid = 0;
                        return cardIsValid;
                    }
                }
            }
            if (leadCard >= 27 && leadCard <= 39) {
                for (int i = 0; i < 13; i++) {
                    if (youHand[i] >= 27 && youHand[i] <= 39) {
                        cardIsValid = 0;
                        return cardIsValid;
                    }
                }
            }
            if (leadCard >= 40 && leadCard <= 52) {
                for (int i = 0; i < 13; i++) {
                    if (youHand[i] >= 40 && youHand[i] <= 52) {
                        cardIsValid = 0;
                        return cardIsValid;
                    }
                }
            }
            // A trump that beats every trump already on the trick becomes trumpCard, and
            // trickCard1 keeps its code so finishTrick can award it the trick.
            if (trickCard1 > 39) {
                if (trickCard1 > trumpCard) {
                    playedCards[trickCard1] = 1;
                    trumpCard = trickCard1;
                    return cardIsValid;
                }
                for (int i = 0; i < 13; i++) {
                    if (youHand[i] > trumpCard) {
                        cardIsValid = 0;
                        return cardIsValid;
                    }
                }
            }
            if (trickCard1 < 40) {
                for (int i = 0; i < 13; i++) {
                    if (youHand[i] > 40 && youHand[i] > trumpCard) {
                        cardIsValid = 0;
                        return cardIsValid;
                    }
                }
            }
            // Any other accepted off-suit card is marked played, copied to trickValue1 and zeroed
            // in trickCard1, so it cannot beat a nonzero card in finishTrick.
            playedCards[trickCard1] = 1;
            trickValue1 = trickCard1;
            trickCard1 = 0;
        }
        return cardIsValid;
    }

    /**
     * Runs once per round from modeFive: the computer calls and the user's suggestion all come
     * from pickCardNative. Seats that play before the user show their calls first, in turn order;
     * the user's call arrives from CallActivity2 under request 3.
     */
    void startCallPhase() {
        if (gameState == modeFive && !gameOver) {
            gameState = modeSix;
            rightCall = pickCardNative(rightHand);
            topCall = pickCardNative(topHand);
            leftCall = pickCardNative(leftHand);
            suggestedCall = pickCardNative(youHand);
            rightScoreText.setText("RIGHT --/--");
            topScoreText.setText("TOP --/--");
            leftScoreText.setText("LEFT --/--");
            youScoreText.setText("YOU --/--");
            // With right leading (nextPlayer 2), right, top and left have called before the user;
            // with top leading, top and left; with left leading, left; with the user leading,
            // nobody.
            if (nextPlayer == 2) {
                String rightScoreches = "RIGHT 0/" + String.valueOf(rightCall);
                rightScoreText.setText(rightScoreches);
                String topScoreches = "TOP 0/" + String.valueOf(topCall);
                topScoreText.setText(topScoreches);
                String leftScoreches = "LEFT 0/" + String.valueOf(leftCall);
                leftScoreText.setText(leftScoreches);
            } else if (nextPlayer == 3) {
                String topScoreches = "TOP 0/" + String.valueOf(topCall);
                topScoreText.setText(topScoreches);
                String leftScoreches = "LEFT 0/" + String.valueOf(leftCall);
                leftScoreText.setText(leftScoreches);
            } else if (nextPlayer == 4) {
                String leftScoreches = "LEFT 0/" + String.valueOf(leftCall);
                leftScoreText.setText(leftScoreches);
            }
            // -1 marks the user's call as pending until applyYouCall stores the chosen value.
            youCall = -1;
            if (getPackageName().equals(getExpectedPackageName())) {
                Intent callActIntent = new Intent(MainActivity.this, CallActivity2.class);
                callActIntent.putExtra("suggestedCall", suggestedCall);
                startActivityForResult(callActIntent, 3);
            }
        }
    }

    /**
     * Returns NativeCaller.I for the given hand; startCallPhase uses the value as a seat's call
     * and planBidding uses it to rank hands.
     */
    int pickCardNative(int[] hand) {
        int card = NativeCaller.I(hand);
        Log.d("GameDebug", " callFromCPP :" + card);
        return card;
    }

    // Picks the card an AI player plays at position mode (1..4) of the current trick
    int chooseAiCard(int mode, int[] aIHand) {
        // Each rule plays a card by zeroing its hand entry and setting its played flag. The return
        // is the card's winning strength for finishTrick, while chosenValue always holds the card
        // itself. Positions 1 to 3 also update leadCard or trumpCard for the seats after them;
        // position 4 leaves both alone, since finishTrick resets them next. Every package check
        // here returns 0 without playing when the names differ.
        chosenValue = 0;
        int card;
        if (mode == 1) {
            if (!getPackageName().equals(getExpectedPackageName())) {
                int nextMode = mode + 1;
                return 0;
            }
            // With two cards left, a high trump (51 down to 47) is led once every trump above it
            // is gone, since nothing can then beat it; the scan covers entries 12 down to 4, where
            // sorted trumps sit.
            int total = 0;
            for (int i = 0; i < 13; i++) {
                if (aIHand[i] != 0) {
                    total++;
                }
            }
            if (total == 2) {
                for (int i = 12; i > 3; i--) {
                    if (aIHand[i] == 51 && playedCards[52] == 1) {
                        card = aIHand[i];
                        chosenValue = card;
                        leadCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                    if (aIHand[i] == 50 && playedCards[51] == 1 && playedCards[52] == 1) {
                        card = aIHand[i];
                        chosenValue = card;
                        leadCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                    if (aIHand[i] == 49 && playedCards[50] == 1 && playedCards[51] == 1 && playedCards[52] == 1) {
                        card = aIHand[i];
                        chosenValue = card;
                        leadCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                    if (aIHand[i] == 48 && playedCards[49] == 1 && playedCards[50] == 1 && playedCards[51] == 1
                            && playedCards[52] == 1) {
                        card = aIHand[i];
                        chosenValue = card;
                        leadCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                    if (aIHand[i] == 47 && playedCards[48] == 1 && playedCards[49] == 1 && playedCards[50] == 1
                            && playedCards[51] == 1 && playedCards[52] == 1) {
                        card = aIHand[i];
                        chosenValue = card;
                        leadCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
            }
            if (!getPackageName().equals(getExpectedPackageName())) {
                int nextMode = mode + 1;
                return 0;
            }
            // bHS, bHK, bHQ, bHJ, bHT and bH9 record whether the hand holds trumps 52, 51, 50, 49,
            // 48 and 47, and totalbH counts its trumps.
            boolean bHS = false;
            boolean bHK = false;
            boolean bHQ = false;
            boolean bHJ = false;
            boolean bHT = false;
            boolean bH9 = false;
            int totalbH = 0;
            for (int i = 0; i < 13; i++) {
                if (aIHand[i] != 0 && aIHand[i] > 39 && aIHand[i] <= 52) {
                    totalbH++;
                    if (aIHand[i] == 52) {
                        bHS = true;
                    } else if (aIHand[i] == 51) {
                        bHK = true;
                    } else if (aIHand[i] == 50) {
                        bHQ = true;
                    } else if (aIHand[i] == 49) {
                        bHJ = true;
                    } else if (aIHand[i] == 48) {
                        bHT = true;
                    } else if (aIHand[i] == 47) {
                        bH9 = true;
                    }
                }
            }
            // Trump leads, strongest first: 52 when 51 is also held; 51 with 49 once 52 and 50 are
            // gone; 51 with 50 once 52 is gone; 50 with 49 once 52 and 51 are gone; 49 with 48
            // once 52 to 50 are gone.
            if (bHS && bHK) {
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] == 52) {
                        card = aIHand[i];
                        chosenValue = card;
                        leadCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
            }
            if (bHK && bHJ && playedCards[52] == 1 && playedCards[50] == 1) {
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] == 51) {
                        card = aIHand[i];
                        chosenValue = card;
                        leadCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
            }
            if (bHK && bHQ && playedCards[52] == 1) {
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] == 51) {
                        card = aIHand[i];
                        chosenValue = card;
                        leadCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
            }
            if (bHQ && bHJ && playedCards[52] == 1 && playedCards[51] == 1) {
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] == 50) {
                        card = aIHand[i];
                        chosenValue = card;
                        leadCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
            }
            if (bHJ && bHT && playedCards[52] == 1 && playedCards[51] == 1 && playedCards[50] == 1) {
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] == 49) {
                        card = aIHand[i];
                        chosenValue = card;
                        leadCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
            }
            if (!getPackageName().equals(getExpectedPackageName())) {
                int nextMode = mode + 1;
                return 0;
            }
            // 48 is led with 47 held once every trump from 52 to 49 has been played.
            if (bHT && bH9 && playedCards[52] == 1 && playedCards[51] == 1 && playedCards[50] == 1
                    && playedCards[49] == 1) {
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] == 48) {
                        card = aIHand[i];
                        chosenValue = card;
                        leadCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
            }
            // Ace of a plain suit
            for (int i = 0; i < 13; i++) {
                if (aIHand[i] != 0 && aIHand[i] % 13 == 0 && aIHand[i] != 52) {
                    card = aIHand[i];
                    chosenValue = card;
                    leadCard = card;
                    aIHand[i] = 0;
                    playedCards[card] = 1;
                    return card;
                }
            }
            // King of a plain suit once its ace is gone
            for (int i = 0; i < 13; i++) {
                // playedCards[aIHand[i] + 1] is the next card up in the same suit, so 12 checks
                // 13, 25 checks 26 and 38 checks 39; the queen rule below also checks the card two
                // above.
                if (aIHand[i] != 0 && aIHand[i] % 13 == 12 && aIHand[i] != 51 && playedCards[aIHand[i] + 1] == 1) {
                    card = aIHand[i];
                    chosenValue = card;
                    leadCard = card;
                    aIHand[i] = 0;
                    playedCards[card] = 1;
                    return card;
                }
            }
            // Queen of a plain suit once ace and king are gone
            for (int i = 0; i < 13; i++) {
                if (aIHand[i] != 0 && aIHand[i] % 13 == 11 && aIHand[i] != 50 && playedCards[aIHand[i] + 1] == 1
                        && playedCards[aIHand[i] + 2] == 1) {
                    card = aIHand[i];
                    chosenValue = card;
                    leadCard = card;
                    aIHand[i] = 0;
                    playedCards[card] = 1;
                    return card;
                }
            }
            // x, y and z count the cards held in the three plain suits (1 to 13, 14 to 26, 27 to
            // 39), and the smallest count that is not zero picks the suit to lead.
            int x = 0;
            int y = 0;
            int z = 0;
            for (int i = 0; i < 13; i++) {
                if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                    x++;
                }
                if (aIHand[i] > 13 && aIHand[i] <= 26) {
                    y++;
                }
                if (aIHand[i] > 26 && aIHand[i] <= 39) {
                    z++;
                }
            }
            int bestCount;
            // Worked examples: counts 3, 1 and 2 give bestCount 1, which matches y, so suit 14 to
            // 26 is led. Counts 0, 3 and 2 go 0, then y = 3, then z = 2, which matches z. Counts
            // 2, 2 and 0 give 2, matching x first.
            if (x > y && y != 0) {
                bestCount = y;
            } else {
                bestCount = x;
            }
            if (bestCount > z && z != 0) {
                bestCount = z;
            }
            if (bestCount == 0) {
                bestCount = y;
            }
            if (bestCount > z && z != 0) {
                bestCount = z;
            }
            if (bestCount == 0) {
                bestCount = z;
            }
            // The lowest card of the chosen suit is led, because the scan runs up through the
            // sorted hand.
            if (bestCount != 0) {
                if (bestCount == x) {
                    for (int i = 0; i < 13; i++) {
                        if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                    }
                } else if (bestCount == y) {
                    for (int i = 0; i < 13; i++) {
                        if (aIHand[i] > 13 && aIHand[i] <= 26) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                    }
                } else if (bestCount == z) {
                    for (int i = 0; i < 13; i++) {
                        if (aIHand[i] > 26 && aIHand[i] <= 39) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                    }
                }
            }
            if (!getPackageName().equals(getExpectedPackageName())) {
                int nextMode = mode + 1;
                return 0;
            }
            // Only trumps remain here. Scanning down from entry 12, an empty entry leads the first
            // trump found upward from entry 1. A held trump is led if every trump above it has
            // been played, and otherwise the same upward scan supplies the lead; 52 is led at
            // once.
            for (int i = 12; i >= 0; i--) {
                if (aIHand[i] == 0) {
                    for (int k = 1; k < 14; k++) {
                        if (aIHand[k] > 39 && aIHand[k] <= 52) {
                            card = aIHand[k];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[k] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                    }
                } else {
                    // maxCardVal is the highest trump still held, because the hand is sorted and
                    // emptied entries above it were skipped.
                    int maxCardVal = aIHand[i];
                    if (maxCardVal == 52) {
                        card = aIHand[i];
                        chosenValue = card;
                        leadCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                    if (maxCardVal == 51) {
                        if (playedCards[52] == 1) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        for (int k = 1; k < 14; k++) {
                            if (aIHand[k] > 39 && aIHand[k] <= 52) {
                                card = aIHand[k];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[k] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                        }
                    } else if (maxCardVal == 50) {
                        if (playedCards[52] == 1 && playedCards[51] == 1) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        for (int k = 1; k < 14; k++) {
                            if (aIHand[k] > 39 && aIHand[k] <= 52) {
                                card = aIHand[k];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[k] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                        }
                    } else if (maxCardVal == 49) {
                        if (playedCards[52] == 1 && playedCards[51] == 1 && playedCards[50] == 1) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        for (int k = 1; k < 14; k++) {
                            if (aIHand[k] > 39 && aIHand[k] <= 52) {
                                card = aIHand[k];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[k] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                        }
                    } else if (maxCardVal == 48) {
                        if (playedCards[52] == 1 && playedCards[51] == 1 && playedCards[50] == 1
                                && playedCards[49] == 1) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        for (int k = 1; k < 14; k++) {
                            if (aIHand[k] > 39 && aIHand[k] <= 52) {
                                card = aIHand[k];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[k] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                        }
                    } else if (maxCardVal == 47) {
                        if (playedCards[52] == 1 && playedCards[51] == 1 && playedCards[50] == 1
                                && playedCards[49] == 1 && playedCards[48] == 1) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        for (int k = 1; k < 14; k++) {
                            if (aIHand[k] > 39 && aIHand[k] <= 52) {
                                card = aIHand[k];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[k] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                        }
                    } else if (maxCardVal == 46) {
                        if (playedCards[52] == 1 && playedCards[51] == 1 && playedCards[50] == 1
                                && playedCards[49] == 1 && playedCards[48] == 1 && playedCards[47] == 1) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        for (int k = 1; k < 14; k++) {
                            if (aIHand[k] > 39 && aIHand[k] <= 52) {
                                card = aIHand[k];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[k] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                        }
                    } else if (maxCardVal == 45) {
                        if (playedCards[52] == 1 && playedCards[51] == 1 && playedCards[50] == 1
                                && playedCards[49] == 1 && playedCards[48] == 1 && playedCards[47] == 1
                                && playedCards[46] == 1) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        for (int k = 1; k < 14; k++) {
                            if (aIHand[k] > 39 && aIHand[k] <= 52) {
                                card = aIHand[k];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[k] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                        }
                    } else if (maxCardVal == 44) {
                        if (playedCards[52] == 1 && playedCards[51] == 1 && playedCards[50] == 1
                                && playedCards[49] == 1 && playedCards[48] == 1 && playedCards[47] == 1
                                && playedCards[46] == 1 && playedCards[45] == 1) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        for (int k = 1; k < 14; k++) {
                            if (aIHand[k] > 39 && aIHand[k] <= 52) {
                                card = aIHand[k];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[k] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                        }
                    } else if (maxCardVal == 43) {
                        if (playedCards[52] == 1 && playedCards[51] == 1 && playedCards[50] == 1
                                && playedCards[49] == 1 && playedCards[48] == 1 && playedCards[47] == 1
                                && playedCards[46] == 1 && playedCards[45] == 1 && playedCards[44] == 1) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        for (int k = 1; k < 14; k++) {
                            if (aIHand[k] > 39 && aIHand[k] <= 52) {
                                card = aIHand[k];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[k] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                        }
                    } else if (maxCardVal == 42) {
                        if (playedCards[52] == 1 && playedCards[51] == 1 && playedCards[50] == 1
                                && playedCards[49] == 1 && playedCards[48] == 1 && playedCards[47] == 1
                                && playedCards[46] == 1 && playedCards[45] == 1 && playedCards[44] == 1
                                && playedCards[43] == 1) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        for (int k = 1; k < 14; k++) {
                            if (aIHand[k] > 39 && aIHand[k] <= 52) {
                                card = aIHand[k];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[k] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                        }
                    }
                }
            }
        } else if (mode == 2 || mode == 3) {
            if (!getPackageName().equals(getExpectedPackageName())) {
                int nextMode = mode + 1;
                return 0;
            }
            // Positions 2 and 3 when suit 1 to 13 was led. The scan runs down from entry 12, so it
            // meets the hand's highest cards of the suit first.
            if (leadCard >= 1 && leadCard <= 13) {
                for (int i = 12; i >= 0; i--) {
                    if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                        // Top card 13: the second seat plays it. The third seat, holding 11 and
                        // fewer than six cards of the suit (counted over entries 1 to 13), keeps
                        // 13 back and plays 11 instead unless 12 is leading.
                        if (aIHand[i] == 13) {
                            if (mode == 2) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (mode == 3) {
                                int bCount = 0;
                                boolean hasQueen = false;
                                for (int k = 1; k < 14; k++) {
                                    if (aIHand[k] == 11) {
                                        hasQueen = true;
                                    }
                                    if (aIHand[k] >= 1 && aIHand[k] < 14) {
                                        bCount++;
                                    }
                                }
                                if (hasQueen && bCount < 6 && leadCard != 12) {
                                    for (int k = 1; k < 14; k++) {
                                        if (aIHand[k] == 11) {
                                            card = aIHand[k];
                                            chosenValue = card;
                                            leadCard = card;
                                            aIHand[k] = 0;
                                            playedCards[card] = 1;
                                            return card;
                                        }
                                    }
                                    continue;
                                }
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                        } else {
                            // 12 is played when 13 is gone and 12 beats the lead.
                            if (aIHand[i] == 12) {
                                if (playedCards[13] == 1 && aIHand[i] > leadCard) {
                                    card = aIHand[i];
                                    chosenValue = card;
                                    leadCard = card;
                                    aIHand[i] = 0;
                                    playedCards[card] = 1;
                                    return card;
                                }
                                // If 13 is leading, the trick is lost anyway, so the lowest card
                                // of the suit goes.
                                if (leadCard == 13) {
                                    for (int k = 0; k < 13; k++) {
                                        if (aIHand[k] >= 1 && aIHand[k] <= 13) {
                                            card = aIHand[k];
                                            chosenValue = card;
                                            if (leadCard < aIHand[k]) {
                                                leadCard = card;
                                            }
                                            aIHand[k] = 0;
                                            playedCards[card] = 1;
                                            return card;
                                        }
                                    }
                                    continue;
                                }
                                // Otherwise the seat tries the highest of 10, 9, 8 or 7 that beats
                                // the lead, scanning down from entry 13; if none qualifies, the
                                // outer scan moves to the next lower card.
                                for (int k = 13; k >= 1; k--) {
                                    if (aIHand[k] == 10 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 9 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 8 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 7 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                }
                                continue;
                            }
                            // 11 is played when 13 and 12 are gone and it beats the lead. While
                            // neither 13 nor 12 leads, 10 down to 7 above the lead are tried
                            // instead; if 13 or 12 leads, the lowest card of the suit found from
                            // entry 1 upward is given.
                            if (aIHand[i] == 11) {
                                if (playedCards[13] == 1 && playedCards[12] == 1 && aIHand[i] > leadCard) {
                                    card = aIHand[i];
                                    chosenValue = card;
                                    leadCard = card;
                                    aIHand[i] = 0;
                                    playedCards[card] = 1;
                                    return card;
                                }
                                if (leadCard != 13 && leadCard != 12) {
                                    for (int k = 13; k >= 1; k--) {
                                        if (aIHand[k] == 10 && aIHand[k] > leadCard) {
                                            card = aIHand[k];
                                            chosenValue = card;
                                            if (leadCard < aIHand[k]) {
                                                leadCard = card;
                                            }
                                            aIHand[k] = 0;
                                            playedCards[card] = 1;
                                            return card;
                                        }
                                        if (aIHand[k] == 9 && aIHand[k] > leadCard) {
                                            card = aIHand[k];
                                            chosenValue = card;
                                            if (leadCard < aIHand[k]) {
                                                leadCard = card;
                                            }
                                            aIHand[k] = 0;
                                            playedCards[card] = 1;
                                            return card;
                                        }
                                        if (aIHand[k] == 8 && aIHand[k] > leadCard) {
                                            card = aIHand[k];
                                            chosenValue = card;
                                            if (leadCard < aIHand[k]) {
                                                leadCard = card;
                                            }
                                            aIHand[k] = 0;
                                            playedCards[card] = 1;
                                            return card;
                                        }
                                        if (aIHand[k] == 7 && aIHand[k] > leadCard) {
                                            card = aIHand[k];
                                            chosenValue = card;
                                            if (leadCard < aIHand[k]) {
                                                leadCard = card;
                                            }
                                            aIHand[k] = 0;
                                            playedCards[card] = 1;
                                            return card;
                                        }
                                    }
                                    continue;
                                }
                                for (int k = 1; k < 14; k++) {
                                    if (aIHand[k] >= 1 && aIHand[k] <= 13) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                }
                                continue;
                            }
                            // 10 and 9 are played only when they beat the lead and every higher
                            // card of the suit is gone.
                            if (aIHand[i] == 10 && aIHand[i] > leadCard && playedCards[13] == 1
                                    && playedCards[12] == 1 && playedCards[11] == 1) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (aIHand[i] == 9 && aIHand[i] > leadCard && playedCards[13] == 1
                                    && playedCards[12] == 1 && playedCards[11] == 1 && playedCards[10] == 1) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                        }
                    }
                }
                // No rule fired, so the seat follows suit with its lowest card of the suit,
                // raising leadCard if that card is higher.
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                        card = aIHand[i];
                        chosenValue = card;
                        if (leadCard < aIHand[i]) {
                            leadCard = card;
                        }
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
                // Void in the suit: the seat ruffs with its lowest trump above trumpCard, which
                // becomes the new trumpCard.
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 40 && aIHand[i] <= 52 && aIHand[i] > trumpCard) {
                        card = aIHand[i];
                        chosenValue = card;
                        trumpCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
                // With no card of the suit and no winning trump, the seat discards the lowest card
                // of its longest plain suit, preferring suit 1, then 2, then 3 on ties. It returns
                // 0 so the discard cannot win, and chosenValue carries the card.
                int x = 0;
                int y = 0;
                int z = 0;
                int most = 0;
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                        x++;
                    }
                    if (aIHand[i] > 13 && aIHand[i] <= 26) {
                        y++;
                    }
                    if (aIHand[i] > 26 && aIHand[i] <= 39) {
                        z++;
                    }
                }
                if (x != 0) {
                    most = x;
                }
                if (most < y) {
                    most = y;
                }
                if (most < z) {
                    most = z;
                }
                // Example: counts 2, 4 and 4 give most 4, which matches y first, so the lowest
                // card of the 14 to 26 block is discarded. When most is 0 nothing is played here,
                // and the later fallback supplies the card.
                if (most != 0) {
                    if (most == x) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    } else if (most == y) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] > 13 && aIHand[i] <= 26) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    } else if (most == z) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] > 26 && aIHand[i] <= 39) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    }
                }
            }
            // Same plan when suit 14 to 26 was led, with 26 as the top card. The third seat's
            // reserve card is 24, and 23 to 20 take the roles that 10 to 7 have in suit 1.
            if (leadCard > 13 && leadCard <= 26) {
                for (int i = 12; i >= 0; i--) {
                    // First pass: 25 is played over the lead as soon as 26 is gone, before any
                    // other rule is tried.
                    if (aIHand[i] >= 14 && aIHand[i] <= 26 && aIHand[i] == 25 && playedCards[26] == 1
                            && aIHand[i] > leadCard) {
                        card = aIHand[i];
                        chosenValue = card;
                        leadCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
                for (int i = 12; i >= 0; i--) {
                    if (aIHand[i] >= 14 && aIHand[i] <= 26) {
                        if (aIHand[i] == 26) {
                        if (mode == 2) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        if (mode == 3) {
                            int bCount = 0;
                            boolean hasQueen = false;
                            for (int k = 1; k < 14; k++) {
                                if (aIHand[k] == 24) {
                                    hasQueen = true;
                                }
                                if (aIHand[k] > 13 && aIHand[k] <= 26) {
                                    bCount++;
                                }
                            }
                            if (hasQueen && bCount < 6 && leadCard != 25) {
                                for (int k = 1; k < 14; k++) {
                                    if (aIHand[k] == 24) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        leadCard = card;
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                }
                                continue;
                            }
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        }
                        if (aIHand[i] == 25) {
                            if (playedCards[26] == 1 && aIHand[i] > leadCard) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (leadCard == 26) {
                                for (int k = 0; k < 13; k++) {
                                    if (aIHand[k] > 13 && aIHand[k] <= 26) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                }
                                continue;
                            }
                            for (int k = 13; k >= 1; k--) {
                                if (aIHand[k] == 23 && aIHand[k] > leadCard) {
                                    card = aIHand[k];
                                    chosenValue = card;
                                    if (leadCard < aIHand[k]) {
                                        leadCard = card;
                                    }
                                    aIHand[k] = 0;
                                    playedCards[card] = 1;
                                    return card;
                                }
                                if (aIHand[k] == 22 && aIHand[k] > leadCard) {
                                    card = aIHand[k];
                                    chosenValue = card;
                                    if (leadCard < aIHand[k]) {
                                        leadCard = card;
                                    }
                                    aIHand[k] = 0;
                                    playedCards[card] = 1;
                                    return card;
                                }
                                if (aIHand[k] == 21 && aIHand[k] > leadCard) {
                                    card = aIHand[k];
                                    chosenValue = card;
                                    if (leadCard < aIHand[k]) {
                                        leadCard = card;
                                    }
                                    aIHand[k] = 0;
                                    playedCards[card] = 1;
                                    return card;
                                }
                                if (aIHand[k] == 20 && aIHand[k] > leadCard) {
                                    card = aIHand[k];
                                    chosenValue = card;
                                    if (leadCard < aIHand[k]) {
                                        leadCard = card;
                                    }
                                    aIHand[k] = 0;
                                    playedCards[card] = 1;
                                    return card;
                                }
                            }
                            continue;
                        }
                        if (aIHand[i] == 24) {
                            if (playedCards[26] == 1 && playedCards[25] == 1 && aIHand[i] > leadCard) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (leadCard != 26 && leadCard != 25) {
                                for (int k = 13; k >= 1; k--) {
                                    if (aIHand[k] == 23 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 22 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 21 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 20 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                }
                                continue;
                            }
                            for (int k = 1; k < 14; k++) {
                                if (aIHand[k] > 13 && aIHand[k] <= 26) {
                                    card = aIHand[k];
                                    chosenValue = card;
                                    if (leadCard < aIHand[k]) {
                                        leadCard = card;
                                    }
                                    aIHand[k] = 0;
                                    playedCards[card] = 1;
                                    return card;
                                }
                            }
                            continue;
                        }
                        if (aIHand[i] == 23 && aIHand[i] > leadCard && playedCards[26] == 1 && playedCards[25] == 1
                                && playedCards[24] == 1) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        if (aIHand[i] == 22 && aIHand[i] > leadCard && playedCards[26] == 1 && playedCards[25] == 1
                                && playedCards[24] == 1 && playedCards[23] == 1) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                    }
                }
                if (!getPackageName().equals(getExpectedPackageName())) {
                    int nextMode = mode + 1;
                    return 0;
                }
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 14 && aIHand[i] <= 26) {
                        card = aIHand[i];
                        chosenValue = card;
                        if (leadCard < aIHand[i]) {
                            leadCard = card;
                        }
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 40 && aIHand[i] <= 52 && aIHand[i] > trumpCard) {
                        card = aIHand[i];
                        chosenValue = card;
                        trumpCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
                if (!getPackageName().equals(getExpectedPackageName())) {
                    int nextMode = mode + 1;
                    return 0;
                }
                int x = 0;
                int y = 0;
                int z = 0;
                int most = 0;
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                        x++;
                    }
                    if (aIHand[i] > 13 && aIHand[i] <= 26) {
                        y++;
                    }
                    if (aIHand[i] > 26 && aIHand[i] <= 39) {
                        z++;
                    }
                }
                if (x != 0) {
                    most = x;
                }
                if (most < y) {
                    most = y;
                }
                if (most < z) {
                    most = z;
                }
                if (most != 0) {
                    if (most == x) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    } else if (most == y) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] > 13 && aIHand[i] <= 26) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    } else if (most == z) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] > 26 && aIHand[i] <= 39) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    }
                }
            }
            if (!getPackageName().equals(getExpectedPackageName())) {
                return 0;
            }
            // Same plan when suit 27 to 39 was led, with 39 as the top card, 37 as the third
            // seat's reserve card and 36 to 33 as the lower candidates.
            if (leadCard > 26 && leadCard <= 39) {
                for (int i = 12; i >= 0; i--) {
                    if (aIHand[i] > 26 && aIHand[i] <= 39) {
                        // 38 wins over the lead once 39 is gone; this check sits inside the main
                        // scan instead of a separate first pass.
                        if (aIHand[i] == 38 && playedCards[39] == 1 && aIHand[i] > leadCard) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        if (aIHand[i] == 39) {
                            if (mode == 2) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (mode == 3) {
                                int bCount = 0;
                                boolean hasQueen = false;
                                for (int k = 1; k < 14; k++) {
                                    if (aIHand[k] == 37) {
                                        hasQueen = true;
                                    }
                                    if (aIHand[k] > 26 && aIHand[k] <= 39) {
                                        bCount++;
                                    }
                                }
                                if (hasQueen && bCount < 6 && leadCard != 38) {
                                    for (int k = 1; k < 14; k++) {
                                        if (aIHand[k] == 37) {
                                            card = aIHand[k];
                                            chosenValue = card;
                                            leadCard = card;
                                            aIHand[k] = 0;
                                            playedCards[card] = 1;
                                            return card;
                                        }
                                    }
                                    continue;
                                }
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                        }
                            if (aIHand[i] == 38) {
                                if (playedCards[39] == 1 && aIHand[i] > leadCard) {
                                    card = aIHand[i];
                                    chosenValue = card;
                                    leadCard = card;
                                    aIHand[i] = 0;
                                    playedCards[card] = 1;
                                    return card;
                                }
                                if (leadCard == 39) {
                                    for (int k = 0; k < 13; k++) {
                                        if (aIHand[k] > 26 && aIHand[k] <= 39) {
                                            card = aIHand[k];
                                            chosenValue = card;
                                            if (leadCard < aIHand[k]) {
                                                leadCard = card;
                                            }
                                            aIHand[k] = 0;
                                            playedCards[card] = 1;
                                            return card;
                                        }
                                    }
                                    continue;
                                }
                                for (int k = 13; k >= 1; k--) {
                                    if (aIHand[k] == 36 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 35 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 34 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 33 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                }
                                continue;
                            }
                            if (aIHand[i] == 37) {
                                if (playedCards[39] == 1 && playedCards[38] == 1 && aIHand[i] > leadCard) {
                                    card = aIHand[i];
                                    chosenValue = card;
                                    leadCard = card;
                                    aIHand[i] = 0;
                                    playedCards[card] = 1;
                                    return card;
                                }
                                if (leadCard != 39 && leadCard != 38) {
                                    for (int k = 13; k >= 1; k--) {
                                        if (aIHand[k] == 36 && aIHand[k] > leadCard) {
                                            card = aIHand[k];
                                            chosenValue = card;
                                            if (leadCard < aIHand[k]) {
                                                leadCard = card;
                                            }
                                            aIHand[k] = 0;
                                            playedCards[card] = 1;
                                            return card;
                                        }
                                        if (aIHand[k] == 35 && aIHand[k] > leadCard) {
                                            card = aIHand[k];
                                            chosenValue = card;
                                            if (leadCard < aIHand[k]) {
                                                leadCard = card;
                                            }
                                            aIHand[k] = 0;
                                            playedCards[card] = 1;
                                            return card;
                                        }
                                        if (aIHand[k] == 34 && aIHand[k] > leadCard) {
                                            card = aIHand[k];
                                            chosenValue = card;
                                            if (leadCard < aIHand[k]) {
                                                leadCard = card;
                                            }
                                            aIHand[k] = 0;
                                            playedCards[card] = 1;
                                            return card;
                                        }
                                        if (aIHand[k] == 33 && aIHand[k] > leadCard) {
                                            card = aIHand[k];
                                            chosenValue = card;
                                            if (leadCard < aIHand[k]) {
                                                leadCard = card;
                                            }
                                            aIHand[k] = 0;
                                            playedCards[card] = 1;
                                            return card;
                                        }
                                    }
                                    continue;
                                }
                                for (int k = 1; k < 14; k++) {
                                    if (aIHand[k] > 26 && aIHand[k] <= 39) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                }
                                continue;
                            }
                            if (aIHand[i] == 36 && aIHand[i] > leadCard && playedCards[39] == 1 && playedCards[38] == 1
                                    && playedCards[37] == 1) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (aIHand[i] == 35 && aIHand[i] > leadCard && playedCards[39] == 1 && playedCards[38] == 1
                                    && playedCards[37] == 1 && playedCards[36] == 1) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                    }
                }
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] > 26 && aIHand[i] <= 39) {
                        card = aIHand[i];
                        chosenValue = card;
                        if (leadCard < aIHand[i]) {
                            leadCard = card;
                        }
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 40 && aIHand[i] <= 52 && aIHand[i] > trumpCard) {
                        card = aIHand[i];
                        chosenValue = card;
                        trumpCard = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
                int x = 0;
                int y = 0;
                int z = 0;
                int most = 0;
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                        x++;
                    }
                    if (aIHand[i] > 13 && aIHand[i] <= 26) {
                        y++;
                    }
                    if (aIHand[i] > 26 && aIHand[i] <= 39) {
                        z++;
                    }
                }
                if (x != 0) {
                    most = x;
                }
                if (most < y) {
                    most = y;
                }
                if (most < z) {
                    most = z;
                }
                if (most != 0) {
                    if (most == x) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    } else if (most == y) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] > 13 && aIHand[i] <= 26) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    } else if (most == z) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] > 26 && aIHand[i] <= 39) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    }
                }
            }
            if (!getPackageName().equals(getExpectedPackageName())) {
                int nextMode = mode + 1;
                return 0;
            }
            // Trump led, positions 2 and 3. In practice each pass looks at entry 12, which holds
            // the highest card until it is played. 52 is played at once, and 51, 50 and 49 win
            // when every higher trump is gone and they beat the lead; otherwise a lower trump that
            // beats the lead is tried.
            if (leadCard > 39 && leadCard <= 52) {
                int restart;
                // Whenever nothing is played the loop restarts at index 12
                for (int i = 12; i >= 0; i = restart) {
                    if (aIHand[i] > 39 && aIHand[i] <= 52) {
                        if (aIHand[i] == 52) {
                            card = aIHand[i];
                            chosenValue = card;
                            leadCard = card;
                            aIHand[i] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                        if (aIHand[i] == 51) {
                            if (playedCards[52] == 1 && aIHand[i] > leadCard) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (leadCard == 52) {
                                for (int k = 0; k < 13; k++) {
                                    if (aIHand[k] > 39 && aIHand[k] <= 52) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                }
                            } else {
                                for (int k = 13; k >= 1; k--) {
                                    if (aIHand[k] == 48 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 47 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 46 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 45 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                }
                            }
                        } else if (aIHand[i] == 50) {
                            if (playedCards[52] == 1 && playedCards[51] == 1 && aIHand[i] > leadCard) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (leadCard != 52 && leadCard != 51) {
                                for (int k = 13; k >= 1; k--) {
                                    if (aIHand[k] == 47 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 46 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 45 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 44 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                }
                            } else {
                                for (int k = 1; k < 14; k++) {
                                    if (aIHand[k] > 39 && aIHand[k] <= 52) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                }
                            }
                        } else if (aIHand[i] == 49) {
                            if (playedCards[52] == 1 && playedCards[51] == 1 && playedCards[50] == 1
                                    && aIHand[i] > leadCard) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (leadCard != 52 && leadCard != 51 && leadCard != 50) {
                                for (int k = 13; k >= 1; k--) {
                                    if (aIHand[k] == 47 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 46 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 45 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                    if (aIHand[k] == 44 && aIHand[k] > leadCard) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                }
                            } else {
                                for (int k = 1; k < 14; k++) {
                                    if (aIHand[k] > 39 && aIHand[k] <= 52) {
                                        card = aIHand[k];
                                        chosenValue = card;
                                        if (leadCard < aIHand[k]) {
                                            leadCard = card;
                                        }
                                        aIHand[k] = 0;
                                        playedCards[card] = 1;
                                        return card;
                                    }
                                }
                            }
                        } else {
                            if (aIHand[i] == 48 && aIHand[i] > leadCard && playedCards[52] == 1 && playedCards[51] == 1
                                    && playedCards[50] == 1 && playedCards[49] == 1) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (aIHand[i] == 47 && aIHand[i] > leadCard && playedCards[52] == 1 && playedCards[51] == 1
                                    && playedCards[50] == 1 && playedCards[49] == 1 && playedCards[48] == 1) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (aIHand[i] == 46 && aIHand[i] > leadCard && playedCards[52] == 1 && playedCards[51] == 1
                                    && playedCards[50] == 1 && playedCards[49] == 1 && playedCards[48] == 1
                                    && playedCards[47] == 1) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (aIHand[i] == 45 && aIHand[i] > leadCard && playedCards[52] == 1 && playedCards[51] == 1
                                    && playedCards[50] == 1 && playedCards[49] == 1 && playedCards[48] == 1
                                    && playedCards[47] == 1 && playedCards[46] == 1) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (aIHand[i] == 44 && aIHand[i] > leadCard && playedCards[52] == 1 && playedCards[51] == 1
                                    && playedCards[50] == 1 && playedCards[49] == 1 && playedCards[48] == 1
                                    && playedCards[47] == 1 && playedCards[46] == 1 && playedCards[45] == 1) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (aIHand[i] == 43 && aIHand[i] > leadCard && playedCards[52] == 1 && playedCards[51] == 1
                                    && playedCards[50] == 1 && playedCards[49] == 1 && playedCards[48] == 1
                                    && playedCards[47] == 1 && playedCards[46] == 1 && playedCards[45] == 1
                                    && playedCards[44] == 1) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                            if (aIHand[i] == 42 && aIHand[i] > leadCard && playedCards[52] == 1 && playedCards[51] == 1
                                    && playedCards[50] == 1 && playedCards[49] == 1 && playedCards[48] == 1
                                    && playedCards[47] == 1 && playedCards[46] == 1 && playedCards[45] == 1
                                    && playedCards[44] == 1 && playedCards[43] == 1) {
                                card = aIHand[i];
                                chosenValue = card;
                                leadCard = card;
                                aIHand[i] = 0;
                                playedCards[card] = 1;
                                return card;
                            }
                        }
                    }
                    // Every pass that did not return reaches this point and follows with the
                    // lowest trump held, raising leadCard if that trump is higher.
                    for (int k = 0; k < 13; k++) {
                        if (aIHand[k] > 39 && aIHand[k] <= 52) {
                            card = aIHand[k];
                            chosenValue = card;
                            if (leadCard < aIHand[k]) {
                                leadCard = card;
                            }
                            aIHand[k] = 0;
                            playedCards[card] = 1;
                            return card;
                        }
                    }
                    // No trumps are left, so the seat discards the lowest card of its longest
                    // plain suit and returns 0, the same tie order as the other discards.
                    int x = 0;
                    int y = 0;
                    int z = 0;
                    int most = 0;
                    int j;
                    for (j = 0; j < 13; j++) {
                        if (aIHand[j] >= 1 && aIHand[j] <= 13) {
                            x++;
                        }
                        if (aIHand[j] > 13 && aIHand[j] <= 26) {
                            y++;
                        }
                        if (aIHand[j] > 26 && aIHand[j] <= 39) {
                            z++;
                        }
                    }
                    if (x != 0) {
                        most = x;
                    }
                    if (most < y) {
                        most = y;
                    }
                    if (most < z) {
                        most = z;
                    }
                    if (most != 0) {
                        if (most == x) {
                            for (restart = 0; restart < 13; restart++) {
                                if (aIHand[restart] >= 1 && aIHand[restart] <= 13) {
                                    chosenValue = aIHand[restart];
                                    playedCards[aIHand[restart]] = 1;
                                    aIHand[restart] = 0;
                                    return 0;
                                }
                            }
                        } else if (most == y) {
                            for (restart = 0; restart < 13; restart++) {
                                if (aIHand[restart] > 13 && aIHand[restart] <= 26) {
                                    chosenValue = aIHand[restart];
                                    playedCards[aIHand[restart]] = 1;
                                    aIHand[restart] = 0;
                                    return 0;
                                }
                            }
                        } else if (most == z) {
                            for (restart = 0; restart < 13; restart++) {
                                if (aIHand[restart] > 26 && aIHand[restart] <= 39) {
                                    chosenValue = aIHand[restart];
                                    playedCards[aIHand[restart]] = 1;
                                    aIHand[restart] = 0;
                                    return 0;
                                }
                            }
                        } else {
                            restart = j;
                        }
                    } else {
                        restart = j;
                    }
                    restart--;
                }
            }
        }
        // Last seat: it tries to win as cheaply as possible. With suit 1 to 13 led, it plays the
        // lowest card of the suit above leadCard, else the lowest card of the suit, else the
        // lowest trump above trumpCard, else a discard from its longest plain suit with a return
        // of 0. leadCard and trumpCard are not updated because nobody plays after this seat.
        if (mode == 4) {
            if (!getPackageName().equals(getExpectedPackageName())) {
                int nextMode = mode + 1;
                return 0;
            }
            // Scanning upward through the sorted hand, the first card that beats leadCard is also
            // the smallest such card.
            if (leadCard >= 1 && leadCard <= 13) {
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 1 && aIHand[i] <= 13 && aIHand[i] > leadCard) {
                        card = aIHand[i];
                        chosenValue = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                        card = aIHand[i];
                        chosenValue = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 40 && aIHand[i] <= 52 && aIHand[i] > trumpCard) {
                        card = aIHand[i];
                        chosenValue = card;
                        aIHand[i] = 0;
                        playedCards[card] = 1;
                        return card;
                    }
                }
                int x = 0;
                int y = 0;
                int z = 0;
                int most = 0;
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                        x++;
                    }
                    if (aIHand[i] > 13 && aIHand[i] <= 26) {
                        y++;
                    }
                    if (aIHand[i] > 26 && aIHand[i] <= 39) {
                        z++;
                    }
                }
                if (!getPackageName().equals(getExpectedPackageName())) {
                    int nextMode = mode + 1;
                    return 0;
                }
                if (x != 0) {
                    most = x;
                }
                if (most < y) {
                    most = y;
                }
                if (most < z) {
                    most = z;
                }
                if (most != 0) {
                    if (most == x) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    } else if (most == y) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] > 13 && aIHand[i] <= 26) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    } else if (most == z) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] > 26 && aIHand[i] <= 39) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    }
                }
            }
            // Same plan for a lead in suit 14 to 26: cheapest winner of the suit, lowest card of
            // the suit, cheapest winning trump, then a discard.
            if (leadCard > 13 && leadCard <= 26) {
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] > 13 && aIHand[i] <= 26 && aIHand[i] > leadCard) {
                        card = aIHand[i];
                        chosenValue = card;
                        playedCards[card] = 1;
                        aIHand[i] = 0;
                        return card;
                    }
                }
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] > 13 && aIHand[i] <= 26) {
                        card = aIHand[i];
                        chosenValue = card;
                        playedCards[card] = 1;
                        aIHand[i] = 0;
                        return card;
                    }
                }
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 40 && aIHand[i] <= 52 && aIHand[i] > trumpCard) {
                        card = aIHand[i];
                        chosenValue = card;
                        playedCards[card] = 1;
                        aIHand[i] = 0;
                        return card;
                    }
                }
                int x = 0;
                int y = 0;
                int z = 0;
                int most = 0;
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                        x++;
                    }
                    if (aIHand[i] > 13 && aIHand[i] <= 26) {
                        y++;
                    }
                    if (aIHand[i] > 26 && aIHand[i] <= 39) {
                        z++;
                    }
                }
                if (x != 0) {
                    most = x;
                }
                if (most < y) {
                    most = y;
                }
                if (most < z) {
                    most = z;
                }
                if (most != 0) {
                    if (most == x) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    } else if (most == y) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] > 13 && aIHand[i] <= 26) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    } else if (most == z) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] > 26 && aIHand[i] <= 39) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    }
                }
            }
            // Same plan for a lead in suit 27 to 39.
            if (leadCard > 26 && leadCard <= 39) {
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] > 26 && aIHand[i] <= 39 && aIHand[i] > leadCard) {
                        card = aIHand[i];
                        chosenValue = card;
                        playedCards[card] = 1;
                        aIHand[i] = 0;
                        return card;
                    }
                }
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] > 26 && aIHand[i] <= 39) {
                        card = aIHand[i];
                        chosenValue = card;
                        playedCards[card] = 1;
                        aIHand[i] = 0;
                        return card;
                    }
                }
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 40 && aIHand[i] <= 52 && aIHand[i] > trumpCard) {
                        card = aIHand[i];
                        chosenValue = card;
                        playedCards[card] = 1;
                        aIHand[i] = 0;
                        return card;
                    }
                }
                int x = 0;
                int y = 0;
                int z = 0;
                int most = 0;
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                        x++;
                    }
                    if (aIHand[i] > 13 && aIHand[i] <= 26) {
                        y++;
                    }
                    if (aIHand[i] > 26 && aIHand[i] <= 39) {
                        z++;
                    }
                }
                if (x != 0) {
                    most = x;
                }
                if (most < y) {
                    most = y;
                }
                if (most < z) {
                    most = z;
                }
                if (most != 0) {
                    if (most == x) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    } else if (most == y) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] > 13 && aIHand[i] <= 26) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    } else if (most == z) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] > 26 && aIHand[i] <= 39) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    }
                }
            }
            // Trump led: the lowest trump above the lead, else the lowest trump, else a discard
            // from the longest plain suit.
            if (leadCard > 39 && leadCard <= 52) {
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] > 39 && aIHand[i] <= 52 && aIHand[i] > leadCard) {
                        card = aIHand[i];
                        chosenValue = card;
                        playedCards[card] = 1;
                        aIHand[i] = 0;
                        return card;
                    }
                }
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] > 39 && aIHand[i] <= 52) {
                        card = aIHand[i];
                        chosenValue = card;
                        playedCards[card] = 1;
                        aIHand[i] = 0;
                        return card;
                    }
                }
                int x = 0;
                int y = 0;
                int z = 0;
                int most = 0;
                for (int i = 0; i < 13; i++) {
                    if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                        x++;
                    }
                    if (aIHand[i] > 13 && aIHand[i] <= 26) {
                        y++;
                    }
                    if (aIHand[i] > 26 && aIHand[i] <= 39) {
                        z++;
                    }
                }
                if (x != 0) {
                    most = x;
                }
                if (most < y) {
                    most = y;
                }
                if (most < z) {
                    most = z;
                }
                if (most != 0) {
                    if (most == x) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] >= 1 && aIHand[i] <= 13) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    } else if (most == y) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] > 13 && aIHand[i] <= 26) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    } else if (most == z) {
                        for (int i = 0; i < 13; i++) {
                            if (aIHand[i] > 26 && aIHand[i] <= 39) {
                                chosenValue = aIHand[i];
                                card = 0;
                                playedCards[aIHand[i]] = 1;
                                aIHand[i] = 0;
                                return card;
                            }
                        }
                    }
                }
            }
            // Anything still unplayed here, such as a trump that cannot beat trumpCard, goes out
            // as the first nonzero entry with a return of 0.
            for (int i = 0; i < 13; i++) {
                if (aIHand[i] != 0) {
                    card = 0;
                    chosenValue = aIHand[i];
                    aIHand[i] = 0;
                    playedCards[chosenValue] = 1;
                    return card;
                }
            }
        }
        // Final fallback for anything not yet returned: the first nonzero entry is played. It
        // keeps its code as the return only when nothing has been led (leadCard 0), and is 0
        // otherwise. An empty hand gives card 1 and sets leadCard to 1.
        int i = 0;
        while (true) {
            if (i >= 13) {
                leadCard = 1;
                chosenValue = 1;
                card = 1;
                break;
            }
            if (aIHand[i] != 0) {
                card = 0;
                chosenValue = aIHand[i];
                if (leadCard == 0) {
                    leadCard = 0;
                    card = chosenValue;
                }
                aIHand[i] = 0;
                playedCards[chosenValue] = 1;
                break;
            }
            i++;
        }
        return card;
    }
}
