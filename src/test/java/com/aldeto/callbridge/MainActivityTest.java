package com.aldeto.callbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The offline Call Bridge table. onCreate stops at its check, so each test sets from activity_main
 * what onCreate sets after it, then drives the jobs through the activity's own methods.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void loadLibrary() {
        // The app loads it in HomeActivity's static block.
        System.loadLibrary("native-lib");
    }

    static MainActivity table() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.setContentView(R.layout.activity_main);
        a.mainLayout = a.findViewById(R.id.mainLayOut);
        a.adContainer = a.findViewById(R.id.adContainer);
        a.gameView = a.findViewById(R.id.gameView);
        a.getWindowManager().getDefaultDisplay().getSize(a.screenSize);
        a.density = a.getResources().getDisplayMetrics().density;
        a.smallScreen = a.screenSize.x < 350 * a.density;
        a.rightScoreText = a.findViewById(a.smallScreen ? R.id.rightPointText1 : R.id.rightPointText);
        a.topScoreText = a.findViewById(a.smallScreen ? R.id.topPointText1 : R.id.topPointText);
        a.leftScoreText = a.findViewById(a.smallScreen ? R.id.leftPointText1 : R.id.leftPointText);
        a.youScoreText = a.findViewById(a.smallScreen ? R.id.downPointText1 : R.id.downPointText);
        float heightDp = a.screenSize.y / a.density;
        a.bottomLimit = (int) ((heightDp < 400 ? 32 : heightDp < 720 ? 50 : 90) * a.density);
        a.adContainer.getLayoutParams().height = a.bottomLimit;
        a.gameView.getLayoutParams().height = (int) (a.screenSize.y - 43 * a.density - a.bottomLimit);
        a.tableSize.set(a.screenSize.x, a.gameView.getLayoutParams().height);
        a.tableWidth = a.tableSize.x;
        a.tableHeight = a.tableSize.y;
        a.interstitialAd = new InterstitialAd(a);
        a.moreAppLayout = a.findViewById(R.id.moreAppView);
        a.rateButton = a.findViewById(R.id.rateBtn);
        a.moreAppButton = a.findViewById(R.id.moreAppBtn);
        a.newGameButton = a.findViewById(R.id.newBtn);
        a.settingsButton = a.findViewById(R.id.settingsBtn);
        a.playButton = a.findViewById(R.id.playBtn);
        a.resumeButton = a.findViewById(R.id.resumeBtn);
        a.scoreButton = a.findViewById(R.id.scoreBtn);
        a.helpButton = a.findViewById(R.id.helpBtn);
        a.layoutCards();
        a.updateLaunchCounters();
        a.gameState = 0;
        a.loadSettings();
        SoundPlayer.loadSounds(a);
        a.savePlayerNames();
        a.loadStats();
        return a;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static SharedPreferences enter(Context c) {
        return c.getSharedPreferences("enter", Context.MODE_PRIVATE);
    }

    /** A hand as MainActivity holds it: 13 ascending values, slot 13 unused. */
    static int[] hand(int... cards) {
        int[] h = new int[14];
        System.arraycopy(cards, 0, h, 0, cards.length);
        return h;
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    /** Your card views still in hand: slots 39..51 (index 100..112) not yet played (rotation 0). */
    static List<CardView> yourCards(MainActivity a) {
        List<CardView> cards = new ArrayList<>();
        for (int i = 0; i < a.gameView.getChildCount(); i++) {
            View v = a.gameView.getChildAt(i);
            if (v instanceof CardView && ((CardView) v).index >= 100 && ((CardView) v).rotation == 0)
                cards.add((CardView) v);
        }
        return cards;
    }

    /** Starts a game and lets the deal and the first plays run until you are to play. */
    static MainActivity dealtTable() {
        MainActivity a = table();
        a.startGame();
        idle(5000);
        assertEquals(8, a.gameState);
        return a;
    }

    // New game and deal

    @Test
    public void newGameDealsEachCardOnceInSortedHandsAndHandsYouTheTurn() {
        MainActivity a = table();
        a.startGame();
        assertEquals(1, enter(a).getInt("gamesPlayed", 0));
        assertFalse(a.getPreferences(Context.MODE_PRIVATE).getBoolean("isResumeableNew1", true));
        assertHandsDealtOnce(a);
        // The first round has no calls: right leads, top and left follow, then it is your turn
        // with your 13 cards face up.
        idle(5000);
        assertEquals(8, a.gameState);
        assertEquals(4, a.trickCount);
        assertEquals(13, yourCards(a).size());
        assertEquals("YOU 0/0", text(a.youScoreText));
        // A hand with all four aces (13, 26, 39, 52) comes about once in some sixty deals, so
        // many deals show the redeal.
        for (int deal = 0; deal < 300; deal++) {
            a.startNewRound();
            assertHandsDealtOnce(a);
        }
    }

    static void assertHandsDealtOnce(MainActivity a) {
        boolean[] seen = new boolean[53];
        for (int[] hand : new int[][]{a.youHand, a.rightHand, a.topHand, a.leftHand}) {
            int aces = 0;
            for (int i = 0; i < 13; i++) {
                assertFalse(seen[hand[i]]);
                seen[hand[i]] = true;
                if (i > 0)
                    assertTrue(hand[i - 1] < hand[i]);
                if (hand[i] % 13 == 0)
                    aces++;
            }
            assertTrue(aces < 4);
        }
        for (int v = 1; v <= 52; v++)
            assertTrue(seen[v]);
    }

    // Calls

    @Test
    public void callsFromTheNativeLogicShowAsTricksOverCall() {
        MainActivity a = table();
        int[] weak = hand(1, 2, 3, 4, 14, 15, 16, 17, 27, 28, 29, 40, 41);
        int[] strong = hand(12, 13, 25, 26, 38, 39, 45, 46, 48, 49, 50, 51, 52);
        a.youHand = weak;
        a.rightHand = strong;
        a.topHand = weak;
        a.leftHand = strong;
        // Top calls first, so top's and left's calls show before yours; right's waits.
        a.nextPlayer = 3;
        a.gameState = 5;
        a.startCallPhase();
        assertEquals(6, a.gameState);
        assertEquals(2, a.suggestedCall);
        assertEquals("TOP 0/2", text(a.topScoreText));
        assertEquals("LEFT 0/8", text(a.leftScoreText));
        assertEquals("RIGHT --/--", text(a.rightScoreText));
        // Left alone calls before you.
        a.nextPlayer = 4;
        a.gameState = 5;
        a.startCallPhase();
        assertEquals("LEFT 0/8", text(a.leftScoreText));
        assertEquals("TOP --/--", text(a.topScoreText));
        // Your call from the call dialog: every seat shows tricks over call, and play begins.
        a.nextPlayer = 1;
        a.applyYouCall(5);
        assertEquals("YOU 0/5", text(a.youScoreText));
        assertEquals("RIGHT 0/8", text(a.rightScoreText));
        assertEquals("TOP 0/2", text(a.topScoreText));
        assertEquals(8, a.gameState);
    }

    // Which of your cards may be played

    static boolean legal(MainActivity a, int card) {
        a.trickCard1 = card;
        return a.isValidLead();
    }

    @Test
    public void youFollowSuitAndOvertrumpWhenVoid() {
        MainActivity a = table();
        a.youHand = hand(3, 20, 33, 45);
        // Leading: anything.
        a.trickCount = 1;
        assertTrue(legal(a, 20) && legal(a, 45));
        // Clubs led (5): only the club.
        a.trickCount = 2;
        a.leadCard = 5;
        assertTrue(legal(a, 3));
        assertFalse(legal(a, 20));
        assertFalse(legal(a, 45));
        // Void in diamonds: a trump that wins is a must.
        a.youHand = hand(3, 33, 45);
        a.leadCard = 18;
        assertTrue(legal(a, 45));
        assertFalse(legal(a, 3));
        // Someone trumped with 47: 45 cannot win, so any card goes...
        a.trumpCard = 47;
        assertTrue(legal(a, 3) && legal(a, 45));
        // ...unless a higher trump is held, which must then be played.
        a.youHand = hand(3, 33, 45, 50);
        assertTrue(legal(a, 50));
        assertFalse(legal(a, 45));
        assertFalse(legal(a, 3));
    }

    // Trick end

    /** You play the card (given its value and your hand) as your touch would, on the led card. */
    static void playYours(MainActivity a, int card, int leadCard, int[] yourHand) {
        a.youHand = yourHand;
        a.leadCard = leadCard;
        a.trumpCard = 0;
        CardView view = yourCards(a).get(0);
        view.cardValue = card;
        a.selectedCard = view;
        a.playUserCard();
    }

    @Test
    public void trickGoesToTheHighestOfTheLedSuitAndTrumpsBeatIt() {
        MainActivity a = dealtTable();
        // Right led the club 10, top played 12 (the highest club down, leadCard), left threw a
        // diamond; you, void in clubs and trumps, throw the diamond 20: it cannot win, though its
        // number is the highest.
        playYours(a, 20, 12, hand(15, 20, 33));
        assertEquals(0, a.trickCard1);
        assertEquals(20, a.trickValue1);
        a.trickCard2 = 10;
        a.trickCard3 = 12;
        a.trickCard4 = 0;
        // The trick is collected and top leads the next: top and left play, and you are to play.
        idle(3000);
        assertEquals(8, a.gameState);
        assertEquals(1, a.topGain);
        assertEquals(1, a.cardsPlayed);
        assertEquals("TOP 1/0", text(a.topScoreText));
        // Top led the club 12, left played the ace 13; you, void in clubs, ruff with the trump 41.
        playYours(a, 41, 13, hand(15, 33, 41));
        assertEquals(41, a.trickCard1);
        assertEquals(41, a.trumpCard);
        a.trickCard3 = 12;
        a.trickCard4 = 13;
        // Right plays last; then the trick is yours and you lead the next.
        idle(3000);
        assertEquals(8, a.gameState);
        assertEquals(1, a.youGain);
        assertEquals(1, a.trickCount);
        assertEquals(2, a.cardsPlayed);
    }

    // Round scoring (NativeCaller.R stops what follows the history, as the check intends)

    static void endRound(MainActivity a, int[] calls, int[] gains) {
        a.youCall = calls[0];
        a.rightCall = calls[1];
        a.topCall = calls[2];
        a.leftCall = calls[3];
        a.youGain = gains[0];
        a.rightGain = gains[1];
        a.topGain = gains[2];
        a.leftGain = gains[3];
        a.gameState = 14;
        a.endRound();
    }

    /** This round's scores in the saved history, seats in the order you, right, top, left. */
    static String[] lastRound(MainActivity a) {
        a.saveGameState();
        SharedPreferences save = a.getPreferences(Context.MODE_PRIVATE);
        int n = save.getInt("resultArraycount", 0);
        // The history holds you, left, top, right.
        return new String[]{save.getString("resultArray" + (n - 4), ""), save.getString("resultArray" + (n - 1), ""),
                save.getString("resultArray" + (n - 2), ""), save.getString("resultArray" + (n - 3), "")};
    }

    @Test
    public void roundScoresTricksFirstThenMadeCallsAndMissedCalls() {
        MainActivity a = table();
        a.firstRoundPlaying = true;
        endRound(a, new int[]{0, 0, 0, 0}, new int[]{4, 3, 5, 1});
        assertArrayEquals(new String[]{"4", "3", "5", "1"}, lastRound(a));
        assertEquals(4, a.scoreYou);
        assertFalse(a.firstRoundPlaying);
        // Made with extra tricks scores the call, 8 made scores 13, missed loses the call.
        endRound(a, new int[]{3, 8, 4, 2}, new int[]{5, 8, 2, 2});
        assertArrayEquals(new String[]{"3", "13", "-4", "2"}, lastRound(a));
        assertEquals(7, a.scoreYou);
    }

    // Result closed

    @Test
    public void closedResultDealsTheNextRoundOrEndsTheGameAskingForARatingUntilRated() {
        MainActivity a = dealtTable();
        a.gameLength = 30;
        a.scoreYou = 12;
        a.onScoreDone();
        assertEquals(2, a.gameState);
        idle(5000);
        a.scoreRight = 30;
        a.saveGameState();
        a.onScoreDone();
        assertEquals(0, a.gameState);
        // Stopped during the game, which has ended: the next launch offers no Resume.
        assertFalse(table().hasResumableGame);
        assertEquals(View.VISIBLE, a.playButton.getVisibility());
        assertEquals(R.drawable.new_with_text, shadowOf(a.playButton.getDrawable()).getCreatedFromResId());
        Intent rate = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RateActivity.class.getName(), rate.getComponent().getClassName());
        // Rated from the home screen or the online table: no more prompts.
        enter(a).edit().putBoolean("isRatedNew1", true).commit();
        a.onScoreDone();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    // New game from the reset dialog

    @Test
    public void restartStartsAtOnceWhenIdleAndResetsAGameInProgress() {
        MainActivity a = table();
        a.handleRestartRequest();
        assertEquals(2, a.gameState);
        idle(5000);
        a.scoreYou = 9;
        a.scoreRight = 5;
        a.handleRestartRequest();
        assertEquals(12, a.gameState);
        idle(1000);
        assertEquals(0, a.scoreYou);
        assertEquals(0, a.scoreRight);
        assertTrue(a.firstRoundPlaying);
        assertEquals(2, enter(a).getInt("gamesPlayed", 0));
        idle(5000);
        assertEquals(8, a.gameState);
        assertEquals(13, yourCards(a).size());
    }

    // Save and resume

    @Test
    public void savedGameResumesOnYourTurnWithHandsAndScores() {
        MainActivity a = dealtTable();
        a.scoreYou = 7;
        a.scoreLeft = -3;
        a.saveGameState();
        MainActivity b = table();
        assertTrue(b.hasResumableGame);
        b.resumeGame();
        assertArrayEquals(a.youHand, b.youHand);
        assertArrayEquals(a.rightHand, b.rightHand);
        assertArrayEquals(a.leftHand, b.leftHand);
        assertEquals(8, b.gameState);
        assertEquals(4, b.trickCount);
        assertEquals(7, b.scoreYou);
        assertEquals(-3, b.scoreLeft);
        assertEquals(13, yourCards(b).size());
        assertFalse(b.getPreferences(Context.MODE_PRIVATE).getBoolean("isResumeableNew1", true));
    }

    // Settings

    @Test
    public void settingsResultReloadsTheGameLength() {
        MainActivity a = table();
        assertEquals(30, a.gameLength);
        Intent intent = new Intent(a, SettingsActivity.class).putExtra("showGameLength", true)
                .putExtra("showVibration", false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        settings.findViewById(R.id.radioButton3).performClick();
        settings.findViewById(R.id.button).performClick();
        idle(1000);
        assertEquals(2, shadowOf(settings).getResultCode());
        a.loadSettings();
        assertEquals(70, a.gameLength);
    }
}
