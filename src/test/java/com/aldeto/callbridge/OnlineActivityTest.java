/*
 * Drives OnlineActivity through online-room and Bluetooth table setups under Robolectric. table()
 * builds the activity from the mode extras, assigns its view and game fields, then runs the setup
 * calls in order: settings, player name, sounds, timers, startRound and stats. signIn() and
 * seated() then sign in, create a room and idle the main looper so the queued callbacks run. The
 * tests check seat assignment, the deal, how a bid message reaches its seat, trick collection, and
 * a Bluetooth host taking in a peer. Delayed work runs only when a test advances the main looper
 * with idle().
 */
package com.aldeto.callbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * OnlineActivity behind its checks: onCreate stops at NativeCaller.b() and the package check, so
 * each table gets, from R.layout.activity_online, the fields onCreate sets after it.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineActivityTest {

    /**
     * Loads the native library once for the class, before any test builds an activity that calls
     * into it.
     */
    @BeforeClass
    public static void loadLibrary() {
        System.loadLibrary("native-lib");
    }

    /**
     * Advances the main looper's clock by ms and runs every task due by then. idle(0) runs only
     * the tasks already queued.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** An OnlineActivity started with the mode's extras, with what onCreate sets after its check. */
    static OnlineActivity table(int playingMode, int playerMode, int noOfPlayer, int roomNumber) {
        // These are the same four extras that TableSelectActivity puts on the intent it starts, so
        // the activity sees what a real create or join would hand it.
        Intent extras = new Intent().putExtra("playingMode", playingMode).putExtra("playerMode", playerMode)
                .putExtra("noOfPlayer", noOfPlayer).putExtra("roomNumber", roomNumber);
        // Only create() is driven, so onCreate runs but start and resume do not.
        OnlineActivity a = Robolectric.buildActivity(OnlineActivity.class, extras).create().get();
        a.setContentView(R.layout.activity_online);
        a.gameMode = playingMode;
        a.connectionState = playerMode;
        a.roomNumber = roomNumber;
        a.banCount = noOfPlayer;
        a.setGameMode(playingMode);
        // There is one PlaybackState per seat position. The tests read its count as the seat
        // index, and its isPlaying, isPaused and message fields.
        a.leftSeat = new PlaybackState(a);
        a.bottomSeat = new PlaybackState(a);
        a.rightPlayer = new PlaybackState(a);
        a.topPlayer = new PlaybackState(a);
        a.mainLayout = a.findViewById(R.id.mainLayOut);
        a.adContainer = a.findViewById(R.id.adContainer);
        a.gameLayout2 = a.findViewById(R.id.gameView);
        a.overlayLayout = a.findViewById(R.id.playerLevelContainer);
        a.avatarImage = a.findViewById(R.id.imgBgBlur);
        a.tableLayout = a.findViewById(R.id.topbar);
        a.lobbyLayout = a.findViewById(R.id.upperContainer);
        a.gameLayout = a.findViewById(R.id.onlineContainer);
        a.blueToothContainer = a.findViewById(R.id.blueToothContainer);
        a.boardLayout = a.findViewById(R.id.privateTableContainer);
        a.cardImage = a.findViewById(R.id.onlineMagnifier);
        a.bluetoothText1 = a.findViewById(R.id.bluetoothText1);
        a.statusText = a.findViewById(R.id.bluetoothText2);
        a.getWindowManager().getDefaultDisplay().getSize(a.screenSize);
        a.density = a.getResources().getDisplayMetrics().density;
        a.bottomLabel = a.findViewById(R.id.rightPointText);
        a.leftScoreLabel = a.findViewById(R.id.topPointText);
        a.chipsText = a.findViewById(R.id.leftPointText);
        a.downPointText = a.findViewById(R.id.downPointText);
        a.thirdOpponentProgress = a.findViewById(R.id.leftProgressBar);
        a.secondOpponentProgress = a.findViewById(R.id.topProgressBar);
        a.firstOpponentProgress = a.findViewById(R.id.rightProgressBar);
        a.timerBar = a.findViewById(R.id.downProgressBar);
        // The ad strip is fixed at 50dp, and the table gets the display height minus 43dp and that
        // strip. At density 2 on an 800px-high screen that is 800 - 86 - 100 = 614px.
        a.adContainerHeight = (int) (50 * a.density);
        a.adContainer.getLayoutParams().height = a.adContainerHeight;
        // The chained assignments keep cardSize equal to screenWidth and screenHeight.
        a.cardSize.x = a.screenWidth = a.screenSize.x;
        a.cardSize.y = a.screenHeight = (int) (a.screenSize.y - 43 * a.density - a.adContainerHeight);
        a.gameLayout2.getLayoutParams().height = a.overlayLayout.getLayoutParams().height = a.screenHeight;
        a.interstitialAd = new com.google.android.gms.ads.InterstitialAd(a);
        a.rateButton = a.findViewById(R.id.rateBtn);
        a.moreAppButton = a.findViewById(R.id.moreAppBtn);
        a.newGameButton = a.findViewById(R.id.newBtn);
        a.settingsButton = a.findViewById(R.id.settingsBtn);
        a.newGameButton2 = a.findViewById(R.id.playBtn);
        a.leftButton = a.findViewById(R.id.scoreBtn);
        a.helpButton = a.findViewById(R.id.helpBtn);
        a.setupArrow();
        a.loadSettings();
        a.loadPlayerName();
        SoundPlayer.loadSounds(a);
        // signIn() below dereferences signInClient, so it can only be used on tables where
        // isLanMode is false.
        if (!a.isLanMode) {
            a.signInClient = GoogleSignIn.getClient(a, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        }
        a.showPendingJoin();
        // In playing mode 3, the room number's last digit sets banCount, capped at 3. Room 104321
        // gives min(1, 3) = 1, and a number ending in 7 would give 3.
        if (playingMode == 3) {
            a.autoMatchCriteria = roomNumber;
            a.banCount = Math.min(roomNumber % 10, 3);
        }
        a.createTurnTimer();
        a.createPileTimer();
        a.startRound();
        a.loadStats();
        return a;
    }

    /** What signIn and onSignedIn set behind their package checks, from the stand-in's answers. */
    static void signIn(final OnlineActivity a) {
        // The outer listener runs once the silent sign-in task succeeds. The inner one runs once
        // the current player is fetched. Both are delivered on the main looper, which is why
        // idle(0) follows.
        a.signInClient.silentSignIn().addOnSuccessListener(account -> {
            a.signedInAccount = account;
            a.gamesClient = Games.getRealTimeMultiplayerClient(a, account);
            Games.getPlayersClient(a, account).getCurrentPlayer().addOnSuccessListener(player -> {
                a.localPlayerId = player.getPlayerId();
                a.displayName = player.getDisplayName();
                a.photoUrl = player.getIconImageUri().toString();
            });
        });
        idle(0);
    }

    /** A table whose room came up through the stand-in: onRoomConnected has run showGameBoard. */
    static OnlineActivity seated(int playingMode, int roomNumber) {
        // createRoom is passed banCount, which comes from noOfPlayer (1 here) unless mode 3
        // replaces it with the room number's last digit.
        OnlineActivity a = table(playingMode, 1, 1, roomNumber);
        signIn(a);
        a.createRoom(a.banCount);
        // Lets the room-creation and connection callbacks queued by createRoom run before the test
        // inspects the table.
        idle(0);
        return a;
    }

    @Test
    public void roomSeatsThreeComputerPlayersAroundTheUser() {
        OnlineActivity a = seated(1, 696969);
        assertEquals(16, a.gameState);
        // The participant id is looked up from localPlayerId, so this also proves that signIn's
        // inner listener ran before the room came up.
        assertEquals(a.realtimeClient.getParticipantId(a.localPlayerId), a.myParticipantId);
        // The user sits at the bottom as the room's first participant, so this device plays for
        // the others; right and left are bots and the absent participant sits at the top.
        assertEquals(0, a.bottomSeat.count);
        // Seat counts run 0 bottom, 1 right, 2 top, 3 left. The bid and trick tests below rely on
        // that order when they set senderIndex or read currentTurn2.
        assertEquals(1, a.rightPlayer.count);
        assertEquals(2, a.topPlayer.count);
        assertEquals(3, a.leftSeat.count);
        assertTrue(a.rightPlayer.isPlaying && a.leftSeat.isPlaying);
        // canAdvance still holds even though the top seat reports that it is not playing.
        assertFalse(a.isSeatPlaying(a.topPlayer.count));
        assertTrue(a.canAdvance());
        assertEquals("Bot1", ((TextView) a.findViewById(R.id.rightPlayerName)).getText().toString());
        assertEquals("Bot2", ((TextView) a.findViewById(R.id.leftPlayerName)).getText().toString());
    }

    @Test
    public void prepareRoundDealsThirteenValidCardsToEachSeat() {
        // Room 104321 ends in 1, so banCount is 1 for this table.
        OnlineActivity a = seated(3, 104321);
        a.prepareRound();
        // Round 0: the dealer is seat 1, the user's, and the first bid and lead are seat 2's.
        assertEquals(1, a.bidAmount2);
        assertEquals(2, a.currentTurn2);
        Set<Integer> dealt = new HashSet<Integer>();
        for (int[] hand : new int[][]{a.bottomHand, a.rightHand, a.topHand, a.leftHand}) {
            int aces = 0;
            for (int i = 0; i < 13; i++) {
                // Card values run from 1 to 52. The multiples of 13 (13, 26, 39 and 52) are the
                // aces counted below.
                assertTrue(hand[i] >= 1 && hand[i] <= 52);
                assertTrue(dealt.add(hand[i]));
                if (i > 0) assertTrue(hand[i - 1] < hand[i]);
                if (hand[i] % 13 == 0) aces++;
            }
            // A hand holding all four aces is dealt again.
            assertTrue(aces < 4);
        }
        assertEquals(52, dealt.size());
        // The hands go out to the room as state 2, seat by seat.
        assertEquals(2, a.deck.gameState);
        // deck.playersCards holds 13 slots per seat in seat order, so the top seat's first card
        // sits at 2 * 13 = 26.
        assertEquals(a.topHand[0], a.deck.playersCards[2 * 13]);
    }

    @Test
    public void aBidMessageIsAppliedToTheSeatThatBid() {
        OnlineActivity a = seated(3, 104321);
        // biddingTurn counts seats from 1 while senderIndex counts from 0, so sender 2, the top
        // seat, is turn 3. Its bid must land in bid3 and in leftScoreLabel, which is bound to the
        // top point text.
        a.gameState = 6;
        a.biddingTurn = 3;
        GameMessage bid = new GameMessage();
        bid.gameState = 11;
        bid.senderIndex = 2;
        bid.valueUpdatedPlayerIndex = 2;
        bid.bidedCallValue = 5;
        // The message goes through the room's own listener as raw bytes, so decoding on the
        // receiving side is tested along with applying the bid.
        a.realtimeRoom.getOnMessageReceivedListener().onRealTimeMessageReceived(new RealTimeMessage(bid.toJsonBytes()));
        assertEquals(5, a.bid3);
        assertEquals("0/5", a.leftScoreLabel.getText().toString());
        assertEquals(0, a.rightPlayerBid);
        assertEquals(0, a.bid4);
        // After the bid, the turn moves from 3 to 4 and one call is counted. The other seats' bids
        // stay at 0.
        assertEquals(4, a.biddingTurn);
        assertEquals(1, a.callCount);
    }

    @Test
    public void collectTrickGivesTheTrickToTheHighestCard() {
        OnlineActivity a = seated(3, 104321);
        // Both lists are read by reflection. Four of the card views go onto the table so
        // collectTrick has views to clear, which the last assertion checks.
        ArrayList<CardView> views = ReflectionHelpers.getField(a, "allCardViews2");
        ArrayList<CardView> table = ReflectionHelpers.getField(a, "tableCards");
        table.addAll(views.subList(0, 4));
        // Clubs 5 led, clubs 10 followed, the top seat trumps with spades 2 (41), left discards (0).
        a.bottomPlayed = 5;
        a.gameCards = 10;
        a.knockCard = 41;
        a.leftOpponentCallCard = 0;
        // bestScore and gameState are set to the values before collection. The assertions below
        // require collectTrick to reset bestScore to 0 and move the state from 10 to 7.
        a.bestScore = 4;
        a.gameState = 10;
        a.collectTrick();
        assertEquals(1, a.topTricks);
        assertEquals(0, a.bottomTricks + a.rightTricks + a.leftTricks);
        // The trick's winner leads next. currentTurn2 counts from 1, so the top seat, count 2,
        // gives turn 3.
        assertEquals(a.topPlayer.count + 1, a.currentTurn2);
        assertEquals(0, a.bestScore);
        assertEquals(7, a.gameState);
        assertTrue(table.isEmpty());
    }

    @Test
    public void bluetoothHostSeatsTheJoinedPeerAndPlaysItsSeatOnceItLeaves() {
        // Playing mode 2 with playerMode 1 creates a Bluetooth table. noOfPlayer 1 becomes
        // banCount and then minLanPlayers.
        OnlineActivity a = table(2, 1, 1, 100003);
        // What onCreate does behind its package check for a host.
        a.minLanPlayers = a.banCount;
        a.isHost = true;
        a.createLanServer();
        // The peer asks to connect after the waiting panel is up; the game's start takes it down.
        idle(2000);
        assertEquals(View.GONE, a.lobbyLayout.getVisibility());
        // participantIds holds the host and then the peer. The peer's id is kept as the top seat's
        // message, so it sits opposite the user.
        assertEquals(2, a.participantIds.size());
        assertEquals(0, a.bottomSeat.count);
        assertEquals(a.participantIds.get(1), a.topPlayer.message);
        assertTrue(a.rightPlayer.isPlaying && a.leftSeat.isPlaying);
        // The top seat is paused and reported as not playing, yet canAdvance still holds.
        assertTrue(a.topPlayer.isPaused);
        assertFalse(a.isSeatPlaying(a.topPlayer.count));
        assertTrue(a.canAdvance());
    }
}
