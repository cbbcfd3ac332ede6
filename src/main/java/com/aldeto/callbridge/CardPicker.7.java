package com.aldeto.callbridge;

import java.util.ArrayList;
import java.util.Random;

public class CardPicker {
    public ArrayList<Card_29> cards;

    public int seat;

    public boolean hasLead;
    public boolean canOvertake;
    public boolean canPress;

    public GameState game;

    int count;
    int highCount;

    boolean defending;
    boolean finished;

    int bidLevel;
    int bidLevel2;
    int bidLevel3;

    String lastAction;

    int phase;

    BidHelper bidHelper;

    public int clubsWon;
    public int clubStrength;
    public int diamondsWon;
    public int diamondStrength;

    public int clubCount;
    public int diamondCount;
    public int heartCount;
    public int spadeCount;

    public int[] cardFlags;

    Random random;

    public MainActivity_29 activity;

    /**
     * Returns an index into cards, or -1 when none of these rules picks a card. The chosen card is
     * always a trump, apart from the random opening lead. This variant tries the random lead with
     * seven or more cards in hand, while choosePlayLoose tries it only with all eight.
     */
    int choosePlayStrict() {
        // Maps trumpType 0..3 to the first slot of its suit in cardFlags and playedCards. Slot
        // flagBase + 8 is the top card of that suit and flagBase + 7 the next.
        int flagBase = 0;
        if (game.trumpType == 1) flagBase = 8;
        else if (game.trumpType == 2) flagBase = 16;
        else if (game.trumpType == 3) flagBase = 24;

        int tCount = game.countSuitCards(game.trumpType);
        boolean isActivePlayer = game.isPlayerActive(seat);
        boolean isTurn = game.isPlayerTurn(seat);
        boolean hasPassed = game.isPlayerPassed(seat);
        game.getTrickPoints(seat);
        int playType = game.getPlayTypeTime(game.trumpType);

        int tPoints = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                tPoints += card.pointValue;
            }
        }

        // Picks the hand counter for the suit named by trumpType. The default is clubCount for
        // trumpType 0.
        int oSuitCount =  clubCount;
        if (game.trumpType == 1) oSuitCount = diamondCount;
        else if (game.trumpType == 2) oSuitCount = heartCount;
        if (game.trumpType == 3) oSuitCount = spadeCount;
        // Example: 3 held and tCount 2 gives 8 - 3 - 2 = 3.
        int oSuitLeft = 8 - oSuitCount - tCount;

        int played = game.getSuitScore(game.trumpType);
        int tPlayed = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                tPlayed += card.pointValue;
            }
        }
        int oSuitPlayed = 7 - played - tPlayed;

        // master cards in hand: trumps and other suits
        int count = 0;
        int oCount = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                if (isTrumpMaster(card.imageValue)) {
                    count++;
                }
            } else {
                if (isSuitMaster(card.imageValue)) {
                    oCount++;
                }
            }
        }

        // In phase 2, a non-active seat holding one card of the suit and one master leads its
        // highest trump. This happens when the partner's seat is at most 2 points short of its
        // bid, e.g. bid 18 with 16 points.
        if (phase == 2 && oCount == 1 && oSuitCount == 1 && oSuitLeft == 1) {
            if (!isActivePlayer) {
                int activePlayer;

                // Left and right seats are paired with top. Any other seat is paired with left.
                if (seat == activity.leftPlayer.seat ||
                        seat == activity.rightPlayer.seat) {
                    activePlayer = activity.topPlayer.seat;
                } else {
                    activePlayer = activity.leftPlayer.seat;
                }

                if (game.getBidPoints(activePlayer) - game.getPointsForPlayer(activePlayer) <= 2) {
                    return findHighestTrump();
                }
            }
        }

        // Every card is either in the trump suit or a master elsewhere, and the trump masters are
        // at least as many as the cards still out. So leading the highest trump cannot be
        // overtaken.
        if (((isTurn || hasPassed) && count >= 1 && count >= oSuitLeft) &&
                oSuitCount + oCount == cards.size()) {
            return findHighestTrump();
        } else if (cards.size() == 2) {
            if (oSuitCount == 1 && tCount == 7) {
                return findHighestTrump();
            } else if (count == 1 && tCount == 6) {
                if (!isActivePlayer) {
                    return findHighestTrump();
                } else if (!defending && seat != game.biddedPlayerNo) {
                    if (isTurn || hasPassed) {
                        return findHighestTrump();
                    }
                }
            }
        }

        // The hand is all trump suit. With no master the cheapest trump goes, with two or more
        // masters the highest. Exactly one master falls through to the later rules.
        if (game.isTrumpShowed && oSuitCount == cards.size()) {
            if (count == 0) {
                return findLowestTrump();
            } else if (count >= 2) {
                return findHighestTrump();
            }
        }

        if (!game.isTrumpShowed && cards.size() >= 7) {
            int x = chooseRandomLead();
            if (x != -1) {
                return x;
            }
        }

        // While trump is hidden, only the random lead above can produce a card. Every other rule
        // needs the trump suit known.
        if (!game.isTrumpShowed) {
            return -1;
        }

        if (playType == 0) {
            if (count == 0 && cardFlags[flagBase + 7] == 1 && oSuitCount == 2) {
                return -1;
            } else if (cardFlags[flagBase + 8] == 1 && (isTurn || hasPassed)) {
                return findHighestTrump();
            } else if (count >= 1 && oSuitCount >= 3 && (isTurn || hasPassed)) {
                return findHighestTrump();
            } else if (count >= 1 && oSuitCount >= 3 && playType <= 1 &&
                    oCount >= 2 && (isTurn || hasPassed)) {
                return findHighestTrump();
            } else if (count == 0 && oCount >= 3 && tCount <= 3 && (isTurn || hasPassed)) {
                findLowestTrump();
            }
        } else if (playType == 1) {
            if (!isTurn && !hasPassed) {
                return -1;
            }
            if (tCount >= 4 && (!isTurn || !hasPassed)) {
                return -1;
            }
            if (count >= 1 && tCount < 4) {
                return findHighestTrump();
            }
            if (count == 0 && cardFlags[flagBase + 7] == 1 && oSuitCount == 2) {
                return -1;
            }
            if ((isTurn || hasPassed) && tCount < 4) {
                if (game.playedCards[flagBase + 8] == 0 && oSuitCount >= 2 &&
                        oSuitLeft >= 2 && oCount > 2) {
                    return findLowestTrump();
                }
            }
        }

        // Cards outside the trump suit. Example: 5 cards with 2 trumps gives 3.
        int cardLeftCount = cards.size() - oSuitCount;

        if (!isTurn && !hasPassed) {
            return -1;
        }

        if (count >= 1 && !isActivePlayer && (!isTurn || !hasPassed)) {
            if (oSuitCount == oSuitLeft && oSuitCount == count) {
                if (oSuitCount > 1) {
                    return findHighestTrump();
                } else {
                    if (cardLeftCount == 1) {
                        if (oSuitCount == 1 && oCount >= cardLeftCount) {
                            return findHighestTrump();
                        }
                    } else {
                        if (oSuitCount == 1 && oCount >= (cardLeftCount - 1)) {
                            return findHighestTrump();
                        }
                    }
                }
            }
            if (oSuitCount >= oSuitLeft && oSuitCount > 1) {
                return -1;
            }
        }

        // A non-active seat with a trump master leads it when other-suit masters cover all but one
        // of the non-trump cards. Example: 3 non-trump cards and 2 masters qualifies. With only 1
        // non-trump card, that card must itself be a master.
        if (count >= 1 && oSuitLeft >= 1 && !isActivePlayer) {
            if (cardLeftCount == 1) {
                if (oCount >= cardLeftCount) {
                    return findHighestTrump();
                }
            } else {
                if (oCount >= (cardLeftCount - 1)) {
                    return findHighestTrump();
                }
            }
        }

        if (count == 1 && oSuitCount >= 2 && (oCount >= 2 || oCount >= (cardLeftCount - 1)) &&
                oSuitLeft == 1) {
            return findHighestTrump();
        } else if (count == 1 && oSuitCount >= 2 && oSuitLeft == 1 &&
                        (oCount > (cardLeftCount - 1) || oCount >= 2)) {
            return findHighestTrump();
        } else if (tCount <= 1 && oSuitCount >= 1) {
            return findLowestTrump();
        }

        return  -1;
    }

    /**
     * Same contract as choosePlayStrict, returning a card index or -1. It differs in stricter
     * card-count thresholds before leading the highest trump, in only trying the random lead with
     * all eight cards, and in the extra lowest-trump lead when several other-suit masters are
     * held.
     */
    int choosePlayLoose() {

        int flagBase = 0;
        if (game.trumpType == 1) flagBase = 8;
        else if (game.trumpType == 2) flagBase = 16;
        else if (game.trumpType == 3) flagBase = 24;

        int tCount = game.countSuitCards(game.trumpType);
        boolean isActivePlayer = game.isPlayerActive(seat);
        boolean isTurn = game.isPlayerTurn(seat);
        boolean hasPassed = game.isPlayerPassed(seat);
        game.getTrickPoints(seat);
        int playType = game.getPlayTypeTime(game.trumpType);

        int tPoints = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                tPoints += card.pointValue;
            }
        }

        int oSuitCount =  clubCount;
        if (game.trumpType == 1) oSuitCount = diamondCount;
        else if (game.trumpType == 2) oSuitCount = heartCount;
        if (game.trumpType == 3) oSuitCount = spadeCount;
        int oSuitLeft = 8 - oSuitCount - tCount;

        int played = game.getSuitScore(game.trumpType);
        int tPlayed = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                tPlayed += card.pointValue;
            }
        }
        int oSuitPlayed = 7 - played - tPlayed;

        // master cards in hand: trumps and other suits
        int count = 0;
        int oCount = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                if (isTrumpMaster(card.imageValue)) {
                    count++;
                }
            } else {
                if (isSuitMaster(card.imageValue)) {
                    oCount++;
                }
            }
        }

        if (phase == 2 && oCount == 1 && oSuitCount == 1 && oSuitLeft == 1) {
            if (!isActivePlayer) {
                int activePlayer;

                if (seat == activity.leftPlayer.seat ||
                        seat == activity.rightPlayer.seat) {
                    activePlayer = activity.topPlayer.seat;
                } else {
                    activePlayer = activity.leftPlayer.seat;
                }

                if (game.getBidPoints(activePlayer) - game.getPointsForPlayer(activePlayer) <= 2) {
                    return findHighestTrump();
                }
            }
        }

        if (((isTurn || hasPassed) && count >= 1 && count >= oSuitLeft) &&
                oSuitCount + oCount == cards.size()) {
            return findHighestTrump();
        } else if (cards.size() == 2) {
            if (oSuitCount == 1 && tCount == 7) {
                return findHighestTrump();
            } else if (count == 1 && tCount == 6) {
                if (!isActivePlayer) {
                    return findHighestTrump();
                } else if (!defending && seat != game.biddedPlayerNo) {
                    if (isTurn || hasPassed) {
                        return findHighestTrump();
                    }
                }
            }
        }

        if (game.isTrumpShowed && oSuitCount == cards.size()) {
            if (count == 0) {
                return findLowestTrump();
            } else if (count >= 2) {
                return findHighestTrump();
            }
        }

        // The random lead is attempted only before any card has left the hand.
        if (!game.isTrumpShowed && cards.size() == 8) {
            int x = chooseRandomLead();
            if (x != -1) {
                return x;
            }
        }

        if (!game.isTrumpShowed) {
            return -1;
        }

        if (playType == 0) {
            if (count == 0 && cardFlags[flagBase + 7] == 1 && oSuitCount == 2) {
                return -1;
            } else if (cardFlags[flagBase + 8] == 1 && oSuitCount >= 5) {
                return findHighestTrump();
            } else if (count >= 2 && oSuitCount >= 3 &&
                        oCount >= 2) {
                return findHighestTrump();
            } else if (count >= 1 && oSuitCount >= 4 &&
                        oCount >= 2) {
                return findHighestTrump();
            } else if (count == 0 && oCount >= 3 &&
                    (cardFlags[8] == 1 && clubCount >= 4 ||
                        cardFlags[16] == 1 && diamondCount >= 4 ||
                        cardFlags[24] == 1 && heartCount >= 4 ||
                        cardFlags[32] == 1 && spadeCount >= 4)) {
                findLowestTrump();
            }
        } else if (playType == 1) {
            if (!isTurn && !hasPassed) {
                return -1;
            }
            if (count >= 2 && oSuitCount >= 3 &&
                    oCount >= 2) {
                return findHighestTrump();
            }
            if (count == 0 && cardFlags[flagBase + 7] == 1 && oSuitCount == 2) {
                return -1;
            }
        }

        if (count == 0 &&  oCount >= 3 &&
                (cardFlags[8] == 1 && clubCount >= 4 ||
                        cardFlags[16] == 1 && diamondCount >= 4 ||
                        cardFlags[24] == 1 && heartCount >= 4 ||
                        cardFlags[32] == 1 && spadeCount >= 4)) {
            findLowestTrump();
        }
        // With no trump master but more than two other-suit masters, the cheapest trump is led
        // while at least two cards of the suit are still out.
        if (count == 0 && (isTurn || hasPassed) && oSuitCount >= 3 && oSuitLeft >= 2 && oCount > 2) {
            return findLowestTrump();
        }

        int  cardLeftCount = cards.size() - oSuitCount;

        if (!isTurn && !hasPassed) {
            return -1;
        }

        if (count >= 1 && !isActivePlayer && (!isTurn || !hasPassed)) {
            if (oSuitCount == oSuitLeft && oSuitCount == count) {
                if (oSuitCount > 1 && count > 1) {
                    return findHighestTrump();
                } else {
                    if (cardLeftCount == 1) {
                        if (oSuitCount == 1 && oCount >= cardLeftCount) {
                            return findHighestTrump();
                        }
                    } else {
                        if (oSuitCount == 1 && oCount >= (cardLeftCount - 1)) {
                            return findHighestTrump();
                        }
                    }
                }
            }
            if (oSuitCount >= oSuitLeft && oSuitCount > 1) {
                return -1;
            }
        }

        if ((count >= 1 && oSuitLeft >= 1 && !isActivePlayer)) {
            if (cardLeftCount == 1) {
                if (oCount >= cardLeftCount) {
                    return findHighestTrump();
                }
            } else {
                if (oCount >= (cardLeftCount - 1)) {
                    return findHighestTrump();
                }
            }

        }

        if (count == 1 && oSuitCount >= 2 && (oCount >= 2 || oCount >= (cardLeftCount - 1)) &&
                oSuitLeft == 1) {
            return findHighestTrump();
        } else if (count == 1 && oSuitCount >= 2 && oSuitLeft == 1 &&
                (oCount > (cardLeftCount - 1) || oCount >= 2)) {
            return findHighestTrump();
        }

        return  -1;
    }

    /**
     * Returns a card index for an opening lead, or -1. It only applies when the hand holds the top
     * slot (flagBase + 8) of a suit with at least four cards of that suit.
     */
    int chooseRandomLead() {
        if ((cardFlags[8] == 1 && clubCount >= 4 ||
                cardFlags[16] == 1 && diamondCount >= 4 ||
                cardFlags[24] == 1 && heartCount >= 4 ||
                cardFlags[32] == 1 && spadeCount >= 4)) {

            // try the suits in turn, starting from a random one
            int suitVal = random.nextInt(4);
            int i = 0;
            int curCount = 0;
            int flagBase = 0;
            boolean valid;
            while (i < 4) {
                if (suitVal > 3) suitVal = 0;
                curCount = clubCount;
                flagBase = 0;
                if (suitVal == 1) {
                    curCount = diamondCount;
                    flagBase = 8;
                } else if (suitVal == 2) {
                    curCount = heartCount;
                    flagBase = 16;
                } else if (suitVal == 3) {
                    flagBase = 24;
                    curCount = spadeCount;
                }
                valid = true;
                // A suit qualifies only when its top slot is not held and at most three of its
                // cards are held. It is still rejected when slot 7 is held with exactly two cards,
                // or when slots 3 and 4 are both held.
                if (cardFlags[flagBase + 8] == 0 && curCount <= 3) {
                    if (cardFlags[flagBase + 7] == 1 &&
                            curCount == 2) {
                        valid = false;
                    }
                    if (cardFlags[flagBase + 3] == 1
                             && cardFlags[flagBase + 4] == 1 &&
                             curCount <= 3) {
                        valid = false;
                    }
                    if (valid) {
                        break;
                    }
                }
                suitVal++;
                i++;
            }

            // i reaches 4 only when no suit qualified.
            if (i >= 4) return -1;

            int lowestCard = 100;
            int lowestCardIndex = -1;
            for (int j = 0; j < cards.size(); j++) {
                Card_29 card = cards.get(j);
                if (game.getSuitOfCard(card.imageValue) == suitVal
                        && card.imageValue < lowestCard) {
                    lowestCard = card.imageValue;
                    lowestCardIndex = j;
                }
            }
            // A qualifying suit can have zero cards in hand (curCount 0 passes the test). In that
            // case no index is found and -1 is returned.
            if (lowestCardIndex != -1) return lowestCardIndex;
        }

        return -1;
    }

    /**
     * A trump is master when every higher slot in its suit, up to flagBase + 8, is either already
     * played or flagged in this hand, so no other seat can beat it. The card's own slot is not
     * checked.
     */
    boolean isTrumpMaster(int value) {
        if (game.getSuitOfCard(value) != game.trumpType) return false;
        int flagBase = 0;

        if (game.trumpType == 1) flagBase = 8;
        else if (game.trumpType == 2) flagBase = 16;
        else if (game.trumpType == 3) flagBase = 24;
        // Example: with trumpType 1 (flagBase 8) and value 14, slots 15 and 16 are checked. A
        // single unplayed, unheld slot makes the card not master.
        for (int j = value + 1; j <= flagBase + 8; j++) {
            if (game.playedCards[j] == 0 && cardFlags[j] == 0) {
                return false;
            }
        }
        return true;
    }

    int sumSafePoints() {
        int safePoints = 0;
        if (game.isTrumpShowed) {
            for (int i = 0; i < cards.size(); i++) {
                Card_29 card = cards.get(i);
                if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                    if (isTrumpMaster(card.imageValue)) {
                        safePoints += card.pointValue;
                    }
                }
            }
        }
        return safePoints;
    }


    /**
     * Same test as isTrumpMaster, but against the card's own suit, so it also works for non-trump
     * cards. m is never set to true, so the early return always yields false.
     */
    boolean isSuitMaster(int value) {
        boolean m = false;
        int suit = game.getSuitOfCard(value);

        int flagBase = 0;

        if (suit == 1) flagBase = 8;
        else if (suit == 2) flagBase = 16;
        else if (suit == 3) flagBase = 24;

        for (int j = value + 1; j <= flagBase + 8; j++) {
            if (game.playedCards[j] == 0 && cardFlags[j] == 0) {
                return m;
            }
        }
        return true;
    }

    /**
     * Counts unplayed slots above the card in its suit without looking at cardFlags, so cards held
     * in this hand count too. Returns true only when exactly one such slot remains.
     */
    boolean hasSingleHigherLeft(int value) {
        boolean m = false;
        int st = game.getSuitOfCard(value);
        int flagBase = 0;

        if (st == 1) flagBase = 8;
        else if (st == 2) flagBase = 16;
        else if (st == 3) flagBase = 24;

        int count = 0;
        for (int j = value + 1; j <= flagBase + 8; j++) {
            if (game.playedCards[j] == 0) {
                count++;
            }
        }
        if (count == 1) {
            return true;
        }
        return m;
    }

    /**
     * Same count as hasSingleHigherLeft, but true only when exactly two unplayed slots remain
     * above the card.
     */
    boolean hasTwoHigherLeft(int value) {
        boolean m = false;
        int st = game.getSuitOfCard(value);
        int flagBase = 0;

        if (st == 1) flagBase = 8;
        else if (st == 2) flagBase = 16;
        else if (st == 3) flagBase = 24;

        int count = 0;
        for (int j = value + 1; j <= flagBase + 8; j++) {
            if (game.playedCards[j] == 0) {
                count++;
            }
        }
        if (count == 2) {
            return true;
        }
        return m;
    }

    /**
     * Returns the index in cards, not the card value, or -1 when no trump is held. The seventh
     * card is never chosen, so a hand whose only trump is the seventh card also yields -1.
     */
    int findHighestTrump() {
        int highestTrump = -1;
        int card = -1;

        for (int j = 0; j < cards.size(); j++) {
            Card_29 c = cards.get(j);
            if (c.isSeventhCard) continue;
            if (game.getSuitOfCard(c.imageValue) == game.trumpType && c.imageValue > highestTrump) {
                highestTrump = c.imageValue;
                card = j;
            }

        }
        return card;
    }

    /**
     * Mirror of findHighestTrump: the lowest trump index, skipping the seventh card, or -1.
     */
    int findLowestTrump() {
        int lowestTrump = 100;
        int card = -1;
        for (int j = 0; j < cards.size(); j++) {
            Card_29 c = cards.get(j);
            if (c.isSeventhCard) continue;
            if (game.getSuitOfCard(c.imageValue) == game.trumpType && c.imageValue < lowestTrump) {
                lowestTrump = c.imageValue;
                card = j;
            }

        }
        return card;
    }

    /**
     * Lowest trump strictly above game.trumpValue, skipping the seventh card. Returns -1 when no
     * trump can beat it. Example: trumpValue 12 and trumps 11, 13 and 15 held gives the index of
     * 13.
     */
    int findLowestAbove() {
        int leadVal = game.trumpValue;
        int lowest = 100;
        int lowCardIndex = -1;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (card.isSeventhCard) continue;
            if (game.getSuitOfCard(card.imageValue) == game.trumpType
                    && card.imageValue < lowest
                    && card.imageValue > leadVal) {
                lowest = card.imageValue;
                lowCardIndex = i;
            }
        }
        return lowCardIndex;
    }

    /**
     * The bidder check comes first, so a bidder who is also defending still uses chooseAction.
     */
    int chooseCardForRole() {
        if (game.biddedPlayerNo == seat) {
            return chooseAction();
        }
        if (defending) {
            return chooseMove();
        }
        return chooseMoveAfterPick();
    }
}
