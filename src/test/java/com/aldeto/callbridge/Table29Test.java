package com.aldeto.callbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The 29 table as HomeActivity starts it (playingMode 0). Seats: top 0, right 1, down 2 (the
 * user), left 3; play goes top, left, down, right. The seats' name checks stay in force, so the
 * computer seats play the first legal card.
 */
@RunWith(RobolectricTestRunner.class)
public class Table29Test {

    static ActivityController<MainActivity_29> start() {
        return Robolectric.buildActivity(MainActivity_29.class, new Intent().putExtra("playingMode", 0)).setup();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // What the card shows: the drawable name its bitmap was decoded from.
    static String face(Card_29 card) {
        return shadowOf(((BitmapDrawable) card.getDrawable()).getBitmap()).getDescription();
    }

    static int[] values(CardPicker seat) {
        int[] values = new int[seat.cards.size()];
        for (int i = 0; i < values.length; i++) values[i] = seat.cards.get(i).imageValue;
        return values;
    }

    // One step as the user: pass when asked to bid (or bid 28 and have the seventh card name the
    // trump), answer each dialog "no", tap the first legal card.
    static void step(MainActivity_29 table, boolean bid) {
        idle(1100);
        ShadowActivity.IntentForResult dialog = shadowOf(table).getNextStartedActivityForResult();
        if (dialog != null && dialog.requestCode > 0) {
            shadowOf(table).receiveResult(dialog.intent, dialog.requestCode, new Intent().putExtra("buttonPassed", 1));
        } else if (table.bidControls.getVisibility() == View.VISIBLE) {
            table.bidPicker.setValue(28);
            table.bidControls.getChildAt(bid ? 1 : 2).performClick();
        } else if (table.trumpControls.getVisibility() == View.VISIBLE) {
            table.trumpControls.getChildAt(4).performClick();
        } else if (table.userTurn) {
            for (Card_29 card : new ArrayList<Card_29>(table.downPlayer.cards)) {
                if (card.isPlayAble) {
                    card.performClick();
                    break;
                }
            }
        }
    }

    // Hands set for a test: the round is in its tricks, left holds a bid of 16 with trump 2 hidden.
    static void deal(MainActivity_29 table, int[]... hands) {
        table.handler.removeCallbacksAndMessages(null);
        table.bidControls.setVisibility(View.GONE);
        CardPicker[] seats = {table.topPlayer, table.leftPlayer, table.downPlayer, table.rightPlayer};
        for (int s = 0; s < 4; s++) {
            seats[s].cards.clear();
            for (int value : hands[s]) seats[s].cards.add(table.getCardForValue(value));
        }
        GameState game = table.game;
        game.biddedPlayerNo = table.leftPlayer.seat;
        game.bidValue = 16;
        game.trumpType = 2;
        game.isTrumpShowed = false;
        game.gameState = table.statePlaying;
    }

    @Test
    public void aGameStartsWithFourCardsDealtToEachSeatTheUsersFaceUp() {
        MainActivity_29 table = start().get();
        assertEquals(0, table.gameMode);
        for (CardPicker seat : new CardPicker[]{table.topPlayer, table.leftPlayer, table.rightPlayer}) {
            assertEquals(4, seat.cards.size());
            assertTrue(face(seat.cards.get(0)).endsWith("/c54"));
        }
        assertEquals(4, table.downHand.getChildCount());
        for (Card_29 card : table.downPlayer.cards) {
            assertTrue(face(card).endsWith("/c" + card.mapImageId(card.imageValue)));
        }
    }

    @Test
    public void aWholeRoundBidsPlaysEightTricksAndScoresTheBiddingSide() {
        MainActivity_29 table = start().get();
        GameState game = table.game;
        int firstBidder = game.firstBiddingPlayer;
        for (int i = 0; i < 200 && game.gameState != table.statePlaying; i++) step(table, true);
        // The computer seats' bids stop at their name checks, so they pass and the user's bid of
        // 28 ends the bidding; the other side plays for 29 minus it.
        assertEquals(table.downPlayer.seat, game.biddedPlayerNo);
        assertEquals(28, game.bidValue);
        int other = table.leftPlayer.seat;
        assertEquals(29 - game.bidValue, game.getBidPoints(other));
        assertEquals(8, table.leftPlayer.cards.size());

        int bidder = game.biddedPlayerNo, factor = game.scoreFactor;
        for (int i = 0; i < 200 && game.firstBiddingPlayer == firstBidder; i++) step(table, false);
        int score = bidder == table.leftPlayer.seat || bidder == table.rightPlayer.seat ? game.leftRightScoreValue : game.topDownScoreValue;
        assertEquals(factor, Math.abs(score));
        // The next round is dealt.
        assertEquals(4, table.downPlayer.cards.size());
    }

    @Test
    public void theUserPlaysOnlyLegalCardsAndTheTrickGoesToTheHighestCard() {
        MainActivity_29 table = start().get();
        GameState game = table.game;
        deal(table, new int[]{11, 1}, new int[]{10, 2}, new int[]{12, 20, 30}, new int[]{13, 3});
        game.firstPlayingPlayer = table.topPlayer.seat;
        table.nextTurn();
        idle(1300);
        // Top led 11 and left followed; the user holds the led suit and must follow.
        assertTrue(table.userTurn);
        table.getCardForValue(20).performClick();
        assertEquals(0, game.downPlayedValue);
        table.getCardForValue(12).performClick();
        assertEquals(12, game.downPlayedValue);
        idle(1700);
        // 13 is the highest of the led suit: right takes the trick and its point (the 10).
        assertEquals(table.rightPlayer.seat, game.firstPlayingPlayer);
        assertEquals(1, game.leftRightPoint);

        // Right leads 3; top and left follow; the user has none, calls for the trump and must trump.
        idle(2000);
        assertTrue(game.isTrumpShowed);
        table.getCardForValue(30).performClick();
        assertEquals(0, game.downPlayedValue);
        table.getCardForValue(20).performClick();
        idle(1100);
        assertEquals(table.downPlayer.seat, game.firstPlayingPlayer);
    }

    @Test
    public void onceTheTrumpIsShownTheTrumpSuitCardsLedBeforeCountAsTrumps() {
        MainActivity_29 table = start().get();
        GameState game = table.game;
        // Top leads the J of the hidden trump, left follows with the 7, the user is void and calls
        // for the trump, right plays the 9: the J takes the trick and its 5 points.
        deal(table, new int[]{24, 1}, new int[]{17, 9}, new int[]{3, 10}, new int[]{23, 4});
        game.firstPlayingPlayer = table.topPlayer.seat;
        table.nextTurn();
        idle(1300);
        assertTrue(game.isTrumpShowed);
        table.getCardForValue(3).performClick();
        idle(1700);
        assertEquals(table.topPlayer.seat, game.firstPlayingPlayer);
        assertEquals(5, game.topDownPoint);
    }

    // Places i where deck card i+1 is the one that follows card i in order.
    static int runs(ArrayList<Card_29> deck, ArrayList<Integer> order) {
        int runs = 0;
        for (int i = 0; i + 1 < deck.size(); i++) {
            if (order.indexOf(deck.get(i + 1).imageValue) == order.indexOf(deck.get(i).imageValue) + 1) runs++;
        }
        return runs;
    }

    @Test
    public void aNewTablesDeckIsMixedAndARoundsTricksAreGatheredInTheOrderTaken() {
        MainActivity_29 table = start().get();
        ArrayList<Integer> suitOrder = new ArrayList<Integer>();
        for (int value = 1; value <= 32; value++) suitOrder.add(value);
        assertTrue(runs(table.deck, suitOrder) < 12);

        // One suit a seat, each played in turn: the user trumps the first trick and leads the
        // rest, and every trick holds points.
        GameState game = table.game;
        deal(table, new int[]{1, 2, 3, 4, 5, 6, 7, 8}, new int[]{16, 15, 14, 13, 12, 11, 10, 9},
                new int[]{17, 18, 19, 20, 21, 22, 23, 24}, new int[]{29, 30, 31, 32, 25, 26, 27, 28});
        game.firstPlayingPlayer = table.topPlayer.seat;
        table.nextTurn();
        int firstBidder = game.firstBiddingPlayer;
        for (int i = 0; i < 200 && game.firstBiddingPlayer == firstBidder; i++) step(table, false);
        ArrayList<Integer> taken = new ArrayList<Integer>();
        for (int value : new int[]{1, 16, 17, 29, 18, 30, 2, 15, 19, 31, 3, 14, 20, 32, 4, 13,
                21, 25, 5, 12, 22, 26, 6, 11, 23, 27, 7, 10, 24, 28, 8, 9}) taken.add(value);
        // The next deck is the tricks in the order taken, cut a few times.
        assertTrue(runs(table.deck, taken) >= 16);
    }

    @Test
    public void theBidPickerStopsAtItsEnds() {
        MainActivity_29 table = start().get();
        table.handler.removeCallbacksAndMessages(null);
        table.bidTurn = table.downPlayer.seat;
        table.nextBid();
        assertEquals(16, table.bidPicker.getMinValue());
        assertFalse(table.bidPicker.getWrapSelectorWheel());
    }

    @Test
    public void aRoundsEndMovesTheBiddingSidesScoreByScoreFactor() {
        MainActivity_29 table = start().get();
        GameState game = table.game;
        table.handler.removeCallbacksAndMessages(null);
        // Left made 18 with 18 points: +1 to left and right.
        game.biddedPlayerNo = table.leftPlayer.seat;
        game.bidValue = 18;
        game.leftRightPoint = 18;
        table.endRound();
        assertEquals(1, game.leftRightScoreValue);
        // Right missed 20 with 19, doubled: -2.
        game.biddedPlayerNo = table.rightPlayer.seat;
        game.bidValue = 20;
        game.leftRightPoint = 19;
        game.scoreFactor = 2;
        table.endRound();
        assertEquals(-1, game.leftRightScoreValue);
        // The user made 16 redoubled: +4 to the user's side only.
        game.biddedPlayerNo = table.downPlayer.seat;
        game.bidValue = 16;
        game.topDownPoint = 16;
        game.scoreFactor = 4;
        table.endRound();
        assertEquals(4, game.topDownScoreValue);
        assertEquals(-1, game.leftRightScoreValue);
    }

    @Test
    public void doubleAnsweredOnDouble29DoublesScoreFactor() {
        MainActivity_29 table = start().get();
        GameState game = table.game;
        table.handler.removeCallbacksAndMessages(null);
        game.biddedPlayerNo = table.rightPlayer.seat;
        game.bidValue = 17;
        // No redouble is made on a seventh-card trump.
        game.is7thCardTrump = true;
        table.offerDouble();
        ShadowActivity.IntentForResult started = shadowOf(table).getNextStartedActivityForResult();
        assertEquals(Double_29.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(9, started.requestCode);
        Double_29 dialog = Robolectric.buildActivity(Double_29.class, started.intent).setup().get();
        dialog.findViewById(R.id.button).performClick();
        idle(300);
        shadowOf(table).receiveResult(started.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertEquals(2, game.scoreFactor);
        assertEquals(table.downPlayer.seat, game.doubleGivenPlayer);
        assertEquals(table.statePlaying, game.gameState);
    }

    @Test
    public void aSingleHandIsPlayedByTheUserAloneAgainstTheOtherSide() {
        MainActivity_29 table = start().get();
        GameState game = table.game;
        deal(table, new int[]{1, 2}, new int[]{9, 3}, new int[]{16, 4}, new int[]{10, 5});
        game.biddedPlayerNo = table.downPlayer.seat;
        table.offerSingleHand();
        ShadowActivity.IntentForResult started = shadowOf(table).getNextStartedActivityForResult();
        assertEquals(SingleHandAlert_29.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(table).receiveResult(started.intent, 12, new Intent().putExtra("buttonPassed", 2));
        assertEquals(3, game.scoreFactor);
        // The user leads; right and left answer, the partner sits out.
        assertTrue(table.userTurn);
        table.getCardForValue(16).performClick();
        idle(2300);
        assertEquals(2, table.topPlayer.cards.size());
        assertEquals(table.downPlayer.seat, game.firstPlayingPlayer);
        assertEquals(3, game.topDownPoint);
        assertEquals(-1, game.singleHandGainer);
    }

    @Test
    public void aSideAtSixEndsTheGameInGameOverActivity29() {
        ActivityController<MainActivity_29> controller = start();
        MainActivity_29 table = controller.get();
        GameState game = table.game;
        table.handler.removeCallbacksAndMessages(null);
        game.topDownScoreValue = 5;
        game.biddedPlayerNo = table.topPlayer.seat;
        game.bidValue = 16;
        game.topDownPoint = 17;
        table.endRound();
        ShadowActivity.IntentForResult over = shadowOf(table).getNextStartedActivityForResult();
        assertEquals(GameOverActivity_29.class.getName(), over.intent.getComponent().getClassName());
        assertEquals(7, over.requestCode);
        assertTrue(over.intent.getStringExtra("message").endsWith("You win!"));
        // "New game": the scores start again and a new deal is on the table.
        shadowOf(table).receiveResult(over.intent, 7, new Intent().putExtra("buttonPassed", 2));
        assertEquals(0, game.topDownScoreValue);
        assertEquals(4, table.topPlayer.cards.size());
        // A game over leaves nothing to resume.
        game.leftRightScoreValue = -5;
        game.biddedPlayerNo = table.leftPlayer.seat;
        game.bidValue = 20;
        table.endRound();
        controller.pause().stop();
        assertEquals(table.stateNone, table.getPreferences(0).getInt("GVgameState", -1));
        shadowOf(table).receiveResult(shadowOf(table).getNextStartedActivityForResult().intent, 7, new Intent().putExtra("buttonPassed", 1));
        assertTrue(table.isFinishing());
    }

    @Test
    public void aGameSavedInOnStopResumesWithTheSameHandsAndTrick() {
        ActivityController<MainActivity_29> controller = start();
        MainActivity_29 table = controller.get();
        GameState game = table.game;
        for (int i = 0; i < 200 && (game.gameState != table.statePlaying || table.downPlayer.cards.size() > 6); i++) step(table, true);
        controller.pause().stop().destroy();

        MainActivity_29 resumed = start().get();
        assertEquals(table.statePlaying, resumed.game.gameState);
        assertEquals(game.biddedPlayerNo, resumed.game.biddedPlayerNo);
        assertEquals(game.noOfCardPlayed, resumed.game.noOfCardPlayed);
        assertEquals(game.leadPlayedValue, resumed.game.leadPlayedValue);
        assertArrayEquals(values(table.topPlayer), values(resumed.topPlayer));
        assertArrayEquals(values(table.leftPlayer), values(resumed.leftPlayer));
        assertArrayEquals(values(table.downPlayer), values(resumed.downPlayer));
        assertArrayEquals(values(table.rightPlayer), values(resumed.rightPlayer));
        // The user's seventh card names the trump: the same card.
        assertEquals(game.card7thTrump.imageValue, resumed.game.card7thTrump.imageValue);
        assertFalse(resumed.isFinishing());
    }
}
