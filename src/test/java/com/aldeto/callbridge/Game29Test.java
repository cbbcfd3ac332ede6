package com.aldeto.callbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The 29 game's rules through MainActivity_29, GameState, CardPicker, BidStrategy, DeckShuffler
 * and Card_29. Card values: four suits of eight (1-8 suit 0 ... 25-32 suit 3), ranks 7, 8, Q, K,
 * 10, A, 9, J upward. Seats play top (0), left (3), down (2), right (1).
 */
@RunWith(RobolectricTestRunner.class)
public class Game29Test {
    MainActivity_29 table;
    GameState game;

    @Before
    public void seatTheTable() {
        table = Robolectric.buildActivity(MainActivity_29.class).setup().get();
        game = new GameState();
        game.activity = table;
        table.game = game;
        table.topPlayer = seat(0);
        table.rightPlayer = seat(1);
        table.downPlayer = seat(2);
        table.leftPlayer = seat(3);
        game.resetRound();
    }

    // A seat as MainActivity_29 builds it; bidHelper's links are what the name-checked
    // attachHelpers sets after its check.
    CardPicker seat(int number) {
        CardPicker player = new CardPicker(table);
        player.seat = number;
        player.cards = new ArrayList<Card_29>();
        player.game = game;
        player.bidHelper.table = game;
        player.bidHelper.contract = player;
        return player;
    }

    void deal(CardPicker player, int... values) {
        for (int value : values) player.cards.add(table.getCardForValue(value));
    }

    ArrayList<Card_29> hand(int... values) {
        ArrayList<Card_29> cards = new ArrayList<Card_29>();
        for (int value : values) cards.add(table.getCardForValue(value));
        return cards;
    }

    boolean[] playable(ArrayList<Card_29> cards) {
        boolean[] out = new boolean[cards.size()];
        for (int i = 0; i < out.length; i++) out[i] = cards.get(i).isPlayAble;
        return out;
    }

    @Test
    public void shuffledDeckIsBalancedAndHoldsEachCardOnce() {
        ArrayList<Card_29> deck = new ArrayList<Card_29>();
        for (int value = 1; value <= 32; value++) deck.add(table.getCardForValue(value));
        DeckShuffler shuffler = new DeckShuffler();
        shuffler.game = game;
        for (int level = game.LEVEL_ONE; level <= game.LEVEL_TWO; level++) {
            game.gameLevel = level;
            shuffler.shuffle(deck);
            // isBalanced draws at random for some decks, so check its fixed rule: no seat's two
            // four-card blocks hold all four jacks.
            int[][] seats = {{28, 12}, {24, 8}, {20, 4}, {16, 0}};
            for (int[] blocks : seats) {
                int jacks = 0;
                for (int block : blocks)
                    for (int i = block; i < block + 4; i++)
                        if (deck.get(i).pointValue == 3) jacks++;
                assertTrue(jacks < 4);
            }
            Set<Integer> values = new HashSet<Integer>();
            for (Card_29 card : deck) values.add(card.imageValue);
            assertEquals(32, deck.size());
            assertEquals(32, values.size());
        }
    }

    @Test
    public void suitsPointsAndBidPoints() {
        assertEquals(0, game.getSuitOfCard(8));
        assertEquals(1, game.getSuitOfCard(9));
        assertEquals(3, game.getSuitOfCard(32));
        // J 3, 9 2, A 1, 10 1 in every suit, 28 in all
        assertEquals(3, table.getCardForValue(16).pointValue);
        assertEquals(2, table.getCardForValue(15).pointValue);
        assertEquals(1, table.getCardForValue(14).pointValue);
        assertEquals(1, table.getCardForValue(13).pointValue);
        assertEquals(0, table.getCardForValue(12).pointValue);
        int total = 0;
        for (int value = 1; value <= 32; value++) {
            total += table.getCardForValue(value).pointValue;
            game.playedCards[value] = 1;
        }
        assertEquals(28, total);
        assertEquals(28, game.getHandScore());
        assertEquals(7, game.getSuitScore(2));
        // The bidding side (left with right) plays for its bid, the other side for 29 minus it.
        game.bidValue = 19;
        game.biddedPlayerNo = table.rightPlayer.seat;
        assertEquals(19, game.getBidPoints(table.leftPlayer.seat));
        assertEquals(10, game.getBidPoints(table.topPlayer.seat));
    }

    @Test
    public void playableCardsWhenFollowingVoidAndAfterTrumpShown() {
        game.playType = 1;
        game.trumpType = 2;
        // Holding the led suit: only it may be played.
        ArrayList<Card_29> cards = hand(9, 12, 20, 30);
        game.filterTrumpCards(cards);
        assertTrue(java.util.Arrays.equals(new boolean[]{true, true, false, false}, playable(cards)));
        // Void in the led suit, trump shown with 21 on the table: trumps below it are blocked.
        game.isTrumpShowed = true;
        game.trumpValue = 21;
        cards = hand(17, 23, 30);
        game.filterNonTrumpCards(cards);
        assertTrue(java.util.Arrays.equals(new boolean[]{false, true, true}, playable(cards)));
        // A hand of trumps all below it may play any of them.
        cards = hand(17, 18);
        game.filterNonTrumpCards(cards);
        assertTrue(java.util.Arrays.equals(new boolean[]{true, true}, playable(cards)));
        // Once trump is called for, a hand holding trump must play trump.
        cards = hand(3, 19, 30);
        game.filterLeadSuitCards(cards);
        assertTrue(java.util.Arrays.equals(new boolean[]{false, true, false}, playable(cards)));
        // Trumps blocked on an earlier turn, when the hand still held the led suit, are all free.
        cards = hand(3, 19, 20, 30);
        game.filterTrumpCards(cards);
        cards.remove(0);
        game.filterLeadSuitCards(cards);
        assertTrue(java.util.Arrays.equals(new boolean[]{true, true, false}, playable(cards)));
    }

    @Test
    public void bidStrengthOfStrongAndWeakHands() {
        CardPicker strong = table.downPlayer;
        deal(strong, 8, 7, 6, 5);
        strong.refreshBidStats();
        assertTrue(strong.lastPlay > 15);
        assertEquals(0, strong.leader);

        CardPicker weak = table.leftPlayer;
        deal(weak, 1, 2, 9, 18);
        weak.refreshBidStats();
        assertEquals(15, weak.lastPlay);
        assertEquals(-1, weak.leader);
    }

    @Test
    public void bidderRedoublesAStrongTrumpHandUnlessItsLeftScoreIsFourOrMore() {
        // Top holds the 18 bid with A, 9 and J of the trump suit (6 points, one suit).
        game.biddedPlayerNo = table.topPlayer.seat;
        game.bidValue = 18;
        game.trumpType = 3;
        deal(table.topPlayer, 30, 31, 32);
        assertTrue(table.topPlayer.canOutbid());
        game.topDownScoreValue = 4;
        assertFalse(table.topPlayer.canOutbid());
    }

    @Test
    public void leadPlaysTheLowestCardOfTheLongestSuit() {
        game.trumpType = 2;
        game.biddedPlayerNo = table.rightPlayer.seat;
        CardPicker top = table.topPlayer;
        deal(top, 30, 3, 4, 6, 12);
        top.computeCardCounts();
        assertEquals(1, top.findLowestCardIndex());
    }

    @Test
    public void followTakesTheTrickWithACardAboveTheWinningOne() {
        // Single hand: top led 11, left answers with the first card of the led suit above it.
        game.playType = 1;
        game.noOfCardPlayed = 1;
        game.topPlayedValue = 11;
        game.leadPlayedValue = 11;
        CardPicker left = table.leftPlayer;
        deal(left, 10, 14, 3);
        assertEquals(11, game.getPlayerScoreA());
        assertEquals(1, left.findBestIndex());
    }

    @Test
    public void lastSeatSeesItsPartnerAndTheSeatBefore() {
        // Top led 1, left played 2, down played 3: right plays last. Its partner is left, the card
        // just before it is down's and the first is top's.
        game.playType = 0;
        game.noOfCardPlayed = 3;
        game.topPlayedValue = 1;
        game.leftPlayedValue = 2;
        game.downPlayedValue = 3;
        CardPicker right = table.rightPlayer;
        deal(right, 4, 20);
        right.computeCardCounts();
        assertEquals(2, right.lastCardIndex);
        assertEquals(3, right.lastCard);
        assertEquals(1, right.discardCount);
    }

    @Test
    public void trumpOvertakesWithTheLowestTrumpAboveTheTable() {
        game.trumpType = 1;
        game.trumpValue = 12;
        CardPicker down = table.downPlayer;
        deal(down, 11, 13, 15, 2);
        assertEquals(1, down.findOvertrumpCard());
        assertEquals(2, down.findHighestTrump());
        assertEquals(0, down.findLowestTrump());
        // The hidden seventh card is never chosen.
        down.cards.get(0).isSeventhCard = true;
        assertEquals(1, down.findLowestTrump());
    }

    @Test
    public void cardGameStateAndSeatAreRestored() {
        Card_29 card = table.getCardForValue(23);
        card.isSeventhCard = true;
        card.saveState("c1");
        card.imageValue = 0;
        card.isSeventhCard = false;
        card.restoreState("c1");
        assertEquals(23, card.imageValue);
        assertEquals(2, card.pointValue);
        assertTrue(card.isSeventhCard);

        game.trumpType = 2;
        game.bidValue = 21;
        game.biddedPlayerNo = 1;
        game.baseBiddingPlayer = table.rightPlayer;
        game.card7thTrump = card;
        game.playedCards[5] = 1;
        game.saveState();
        GameState restored = new GameState();
        restored.activity = table;
        restored.restoreState();
        assertEquals(2, restored.trumpType);
        assertEquals(21, restored.bidValue);
        assertSame(table.rightPlayer, restored.baseBiddingPlayer);
        assertSame(card, restored.card7thTrump);
        assertEquals(1, restored.playedCards[5]);

        // A seat reads the keys savePreferences writes.
        SharedPreferences.Editor editor = table.getPreferences(table.MODE_PRIVATE).edit();
        editor.putInt("top" + "cardsSize", 2).putInt("top" + "card0", 8).putInt("top" + "card1", 17);
        editor.putInt("top" + "callBidValue", 18).putBoolean("top" + "is7thCardTrumpSelected", true).commit();
        CardPicker top = table.topPlayer;
        top.loadPreferences("top");
        assertEquals(2, top.cards.size());
        assertSame(table.getCardForValue(17), top.cards.get(1));
        assertEquals(18, top.bidLevel);
        assertTrue(top.is7thCardTrumpSelected);
        assertFalse(top.autoPlay);
    }
}
