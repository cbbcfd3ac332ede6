package com.aldeto.callbridge;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The 29 game's table. This part holds the four seats and answers what GameState, CardPicker and
 * Card_29 ask about the hands, the played cards and the trick on the table. Play goes top, left,
 * down, right; left with right and top with down are partners.
 */
public class MainActivity_29 extends AppCompatActivity {
    // 0 = offline: seats are told apart by seat, otherwise by hand.
    public int gameMode;
    public CardPicker leftPlayer, rightPlayer, topPlayer, downPlayer;
    public GameState game;
    // The 32 cards, looked up by imageValue.
    final ArrayList<Card_29> deck = new ArrayList<Card_29>();

    public boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == Configuration.SCREENLAYOUT_SIZE_LARGE || size == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * The deck card with imageValue value (1..32), made and added to the deck the first time it is
     * asked for; any other value, such as a 0 read from empty preferences, gives null.
     */
    public Card_29 getCardForValue(int value) {
        if (value < 1 || value > 32) return null;
        for (Card_29 card : deck) {
            if (card.imageValue == value) return card;
        }
        // Points by rank within the suit's block of eight: J 3, 9 2, A 1, 10 1.
        int rank = value % 8;
        Card_29 card = new Card_29(this);
        card.setCard(value, rank == 0 ? 3 : rank == 7 ? 2 : rank == 6 || rank == 5 ? 1 : 0, value);
        deck.add(card);
        return card;
    }

    public CardPicker seatFor(int seat) {
        return seatAfter(seat, 0);
    }

    // The deck card restoreState names by its imageValue; 0 (none saved) gives null.
    public Card_29 playedCardAt(int imageValue) {
        return getCardForValue(imageValue);
    }

    /**
     * Shows the trump once a seat calls for it (CardPicker passes its own seat; the trump is shown
     * to all): the hidden seventh card is turned face up and becomes an ordinary card of the
     * bidder's hand.
     */
    public void updateTrump(int seat) {
        Card_29 trump = game.card7thTrump;
        if (trump != null) {
            trump.isSeventhCard = false;
            trump.showImageValue();
        }
    }

    // Points both sides have taken in this round's finished tricks.
    public int totalCapturedPoints() {
        return game.topDownPoint + game.leftRightPoint;
    }

    /**
     * The card that wins the trick so far: the highest trump on the table once trump is shown,
     * else the highest card of the led suit; 0 with no card played.
     */
    public int highestTrumpCard() {
        int[] table = tableCards();
        int best = 0;
        for (int value : table) {
            if (value > 0 && game.isTrumpShowed && game.getSuitOfCard(value) == game.trumpType && value > best) best = value;
        }
        if (best > 0) return best;
        for (int value : table) {
            if (value > 0 && game.getSuitOfCard(value) == game.playType && value > best) best = value;
        }
        return best;
    }

    // The card the partner of the seat on turn has put on the table in this trick, or 0.
    public int highestPartnerCard() {
        CardPicker[] order = {topPlayer, leftPlayer, downPlayer, rightPlayer};
        int[] table = tableCards();
        for (int i = 0; i < 4; i++) {
            if (game.leadPlayedValue > 0 && table[i] == game.leadPlayedValue) {
                // The leader is at i; the seat on turn is noOfCardPlayed further, its partner 2 more.
                return table[(i + game.noOfCardPlayed + 2) % 4];
            }
        }
        return 0;
    }

    // Cards of suit lying on the table in the current trick.
    public int countSuitCards(int suit) {
        int count = 0;
        for (int value : tableCards()) {
            if (value > 0 && game.getSuitOfCard(value) == suit) count++;
        }
        return count;
    }

    // The bid seat has made in this round (0 before it bids).
    public int seatScore(int seat) {
        CardPicker player = seatFor(seat);
        if (player == leftPlayer) return game.leftCurrentBiddedValue;
        if (player == rightPlayer) return game.rightCurrentBiddedValue;
        if (player == topPlayer) return game.topCurrentBiddedValue;
        if (player == downPlayer) return game.downCurrentBiddedValue;
        return 0;
    }

    // How many seats have bid in this round.
    public int countPartnerSuit() {
        int count = 0;
        if (game.leftCurrentBiddedValue > 0) count++;
        if (game.rightCurrentBiddedValue > 0) count++;
        if (game.topCurrentBiddedValue > 0) count++;
        if (game.downCurrentBiddedValue > 0) count++;
        return count;
    }

    // True while seat holds the highest bid of the round.
    public boolean isSeatLocked(int seat) {
        return game.currentMaxBidValue > 0 && game.currentMaxBiddedPlayerNo == seat;
    }

    // seatBidFlag, opponentFlag and partnerSeatFlag: the partner, the next and the previous seat hold trump.
    public boolean seatBidFlag(int seat) {
        return countSuit(seatAfter(seat, 2), game.trumpType) > 0;
    }

    public boolean opponentFlag(int seat) {
        return countSuit(seatAfter(seat, 1), game.trumpType) > 0;
    }

    public boolean partnerSeatFlag(int seat) {
        return countSuit(seatAfter(seat, 3), game.trumpType) > 0;
    }

    // seatFlagOf: seat itself holds suit; seatSuitFlag, leftSeatSuitFlag, rightSeatSuitFlag: the
    // next seat, the partner and the previous seat do.
    public boolean seatFlagOf(int seat, int suit) {
        return countSuit(seatFor(seat), suit) > 0;
    }

    public boolean seatSuitFlag(int seat, int suit) {
        return countSuit(seatAfter(seat, 1), suit) > 0;
    }

    public boolean leftSeatSuitFlag(int seat, int suit) {
        return countSuit(seatAfter(seat, 2), suit) > 0;
    }

    public boolean rightSeatSuitFlag(int seat, int suit) {
        return countSuit(seatAfter(seat, 3), suit) > 0;
    }

    // Trumps held by the next seat, the partner and the previous seat: the tricks each can still
    // take by trumping.
    public int tricksWonByWest(int seat) {
        return countSuit(seatAfter(seat, 1), game.trumpType);
    }

    public int tricksWonByNorth(int seat) {
        return countSuit(seatAfter(seat, 2), game.trumpType);
    }

    public int tricksWonByEast(int seat) {
        return countSuit(seatAfter(seat, 3), game.trumpType);
    }

    // True when the card with this value lies on the table in the current trick.
    public boolean hasCapturedCard(int value) {
        for (int played : tableCards()) {
            if (value > 0 && played == value) return true;
        }
        return false;
    }

    // The trick's cards in play order top, left, down, right; 0 where a seat has not played.
    private int[] tableCards() {
        return new int[]{game.topPlayedValue, game.leftPlayedValue, game.downPlayedValue, game.rightPlayedValue};
    }

    // The seat steps turns after seat in play order; 0 is seat itself, 2 its partner.
    private CardPicker seatAfter(int seat, int steps) {
        CardPicker[] order = {topPlayer, leftPlayer, downPlayer, rightPlayer};
        for (int i = 0; i < 4; i++) {
            if (order[i] != null && order[i].seat == seat) return order[(i + steps) % 4];
        }
        return null;
    }

    private int countSuit(CardPicker player, int suit) {
        int count = 0;
        if (player == null || player.cards == null) return 0;
        for (Card_29 card : player.cards) {
            if (game.getSuitOfCard(card.imageValue) == suit) count++;
        }
        return count;
    }
}
