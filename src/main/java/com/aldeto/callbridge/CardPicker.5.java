package com.aldeto.callbridge;

import java.util.ArrayList;
import java.util.Random;

/**
 * Chooses one card for a seat through separate rules. Each rule returns an index into cards, or -1
 * when it has no pick.
 */
public class CardPicker {

    public ArrayList<Card_29> cards;
    public int seat;
    int pendingCount;
    int passCount;
    int stepCount;
    public int bestIndex;
    public boolean isFirstLead;
    boolean trumpCalled;
    public int playedIndex;
    public boolean isStartedToBid;
    public boolean autoPlay;
    int tricksLostEstimate;
    int targetTricks;
    int tricksWon;
    public GameState game;
    boolean attackMode;
    boolean defending;
    int lastCardIndex;
    Card_29 selectedCard;
    boolean cantFollow;
    boolean ready;
    boolean finished;
    boolean canFollowSuit;
    int turnCount;
    boolean hasPlayed;
    int leadSuit;
    int winnerSeat;
    int roundNumber;
    final int handSize;
    int phase;
    boolean trumpAsked;
    boolean bidPassed;
    boolean turnOver;
    HandEvaluator evaluator;
    public int clubStrength;
    public int diamondStrength;
    public int heartStrength;
    public int spadeStrength;
    public int clubCount;
    public int diamondCount;
    public int heartCount;
    public int spadeCount;
    public int[] cardFlags;
    Random random;
    public MainActivity_29 activity;

    /**
     * The held slot-7 card is returned only when playedCards[imageValue + 1] is 1. The six and
     * five finders require two and three higher slots played. This finder is gated by
     * isPlayAllowed, six by isTurnAllowed, and five has no gate.
     */
    int findSevenInSuit(int suit) {
        // No card is offered on the bidder's own first lead in the trump suit while trump is
        // hidden.
        if (isFirstLead && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.playType == game.trumpType) {
            return -1;
        }

        if (isPlayAllowed()) {
            for (int idx = 0; idx < cards.size(); idx++) {
                Card_29 card = cards.get(idx);
                int cardSuit = game.getSuitOfCard(card.imageValue);
                if (cardSuit == suit && card.imageValue % 8 == 7
                        && game.playedCards[card.imageValue + 1] == 1) {
                    return idx;
                }
            }
        }
        return -1;
    }

    /**
     * The bidder's hidden-trump first lead is always blocked. With a trump on a non-trump lead,
     * two cards down is never allowed. Three cards down is allowed only when lastCardIndex equals
     * trumpValue and shouldHoldBack agrees.
     */
    boolean isPlayAllowed() {
        if (isFirstLead && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.playType == game.trumpType) {
            return false;
        }
        if (game.noOfCardPlayed == 2 && game.trumpType != game.playType && game.trumpValue > 0) {
            return false;
        }
        if (game.noOfCardPlayed == 3) {
            if (game.trumpType != game.playType && game.trumpValue > 0) {
                return lastCardIndex == game.trumpValue && shouldHoldBack();
            }
        }
        return true;
    }

    boolean shouldHoldBack() {
        // The margin is the tricks still needed. For example, target 5, won 2 and lost estimate 1
        // gives 2, which holds back.
        if (targetTricks - tricksWon - tricksLostEstimate <= 2) return true;

        int totalCount = game.getTotalBidCount();
        int myCount;
        int myStrength;
        int partnerCount;
        int jacks;

        if (game.playType == 0) {
            myStrength = clubStrength;
            myCount = clubCount;
            jacks = game.getTrickCount(0);
            partnerCount = game.clubPlayTypeTime;
        } else if (game.playType == 1) {
            myStrength = diamondStrength;
            myCount = diamondCount;
            jacks = game.getTrickCount(1);
            partnerCount = game.diamondPlayTypeTime;
        } else if (game.playType == 2) {
            myStrength = heartStrength;
            myCount = heartCount;
            jacks = game.getTrickCount(2);
            partnerCount = game.heartPlayTypeTime;
        } else if (game.playType == 3) {
            myStrength = spadeStrength;
            myCount = spadeCount;
            jacks = game.getTrickCount(3);
            partnerCount = game.spadePlayTypeTime;
        } else {
            // A playType outside 0..3 zeros all four, so it returns false once totalCount is below
            // 1.
            partnerCount = 0;
            jacks = 0;
            myCount = 0;
            myStrength = 0;
        }

        // It returns false only with fewer than 4 cards held, getTotalBidCount below 1, and either
        // partnerCount zero or strength + count + jacks below 5, e.g. 2 + 2 + 0.
        if (myCount < 4 && totalCount < 1) {
            if (partnerCount == 0 && myCount <= 3) return false;
            if (myStrength + myCount + jacks < 5) return false;
        }
        return true;
    }

    int findSixInSuit(int suit) {
        if (isFirstLead && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.playType == game.trumpType) {
            return -1;
        }

        if (isTurnAllowed()) {
            for (int idx = 0; idx < cards.size(); idx++) {
                Card_29 card = cards.get(idx);
                int cardSuit = game.getSuitOfCard(card.imageValue);
                if (cardSuit == suit && card.imageValue % 8 == 6
                        && game.playedCards[card.imageValue + 1] == 1
                        && game.playedCards[card.imageValue + 2] == 1) {
                    return idx;
                }
            }
        }
        return -1;
    }

    /**
     * This is the same gate as isPlayAllowed without the first-lead guard and without
     * shouldHoldBack.
     */
    boolean isTurnAllowed() {
        if (game.noOfCardPlayed == 2) {
            if (game.trumpType != game.playType && game.trumpValue > 0) return false;
        }

        if (game.noOfCardPlayed == 3) {
            if (game.trumpType != game.playType && game.trumpValue > 0) {
                return lastCardIndex == game.trumpValue;
            }
        }
        return true;
    }

    int findFiveInSuit(int suit) {
        if (isFirstLead && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.playType == game.trumpType) {
            return -1;
        }

        for (int idx = 0; idx < cards.size(); idx++) {
            Card_29 card = cards.get(idx);
            int cardSuit = game.getSuitOfCard(card.imageValue);
            if (cardSuit == suit && card.imageValue % 8 == 5
                    && game.playedCards[card.imageValue + 1] == 1
                    && game.playedCards[card.imageValue + 2] == 1
                    && game.playedCards[card.imageValue + 3] == 1) {
                return idx;
            }
        }
        return -1;
    }

    int chooseCard2() {
        if (game.isSingleHandPlaying) return -1;

        boolean belowThreshold = shouldPass();
        // These rules run only when shouldPass holds, or with three cards down in attackMode.
        if (belowThreshold || (game.noOfCardPlayed == 3 && attackMode)) {
            int loneIndex = findLoneCard();
            if (loneIndex != -1) return loneIndex;

            // skipFirstLead always returns false, so only non-bidder seats reach pickLeadCard
            // here.
            if (seat != game.biddedPlayerNo || skipFirstLead()) {
                int leadIndex = pickLeadCard();
                if (leadIndex != -1) return leadIndex;
            }
        }
        return -1;
    }

    boolean skipFirstLead() {
        return false;
    }

    int pickLeadCard() {
        // A seat that knows trump scores that suit -1, so it is never led from a sequence here. If
        // all four are -1, the method returns -1.
        boolean isBidder = game.isTrumpShowed || seat == game.biddedPlayerNo;

        int playableSuits;
        if (game.trumpType == 0 && isBidder) {
            playableSuits = -1;
        } else {
            playableSuits = sequenceLength(0);
        }

        int diamondSeq;
        if (game.trumpType == 1 && isBidder) {
            diamondSeq = -1;
        } else {
            diamondSeq = sequenceLength(1);
        }

        int heartSeq;
        if (game.trumpType == 2 && isBidder) {
            heartSeq = -1;
        } else {
            heartSeq = sequenceLength(2);
        }

        int spadeSeq;
        if (game.trumpType == 3 && isBidder) {
            spadeSeq = -1;
        } else {
            spadeSeq = sequenceLength(3);
        }

        if (playableSuits != -1 || diamondSeq != -1 || heartSeq != -1 || spadeSeq != -1) {
            if (phase == 2) {
                int maxSeq = 0;
                if (playableSuits > maxSeq) maxSeq = playableSuits;
                if (diamondSeq > maxSeq) maxSeq = diamondSeq;
                if (heartSeq > maxSeq) maxSeq = heartSeq;
                if (spadeSeq > maxSeq) maxSeq = spadeSeq;

                int tieCount = 0;
                if (playableSuits == maxSeq) tieCount = tieCount + 1;
                if (diamondSeq == maxSeq) tieCount = tieCount + 1;
                if (heartSeq == maxSeq) tieCount = tieCount + 1;
                if (spadeSeq == maxSeq) tieCount = tieCount + 1;

                // Several suits share the longest sequence: prefer one the opponents cannot cut
                if (tieCount > 1) {
                    // On a tie at length 3 a suit needs four cards to win on count alone, and
                    // otherwise three.
                    int minThreshold = 3;
                    if (maxSeq == 3) minThreshold = 4;

                    // For non-bidders both stay true, so only isCardLower and isCardSameSuit
                    // decide.
                    boolean waitingForSetup = true;
                    boolean waitingForPass = true;
                    if (isBidder) {
                        waitingForSetup = game.isPlayerTurn(seat);
                        waitingForPass = game.isPlayerPassed(seat);
                    }

                    if (playableSuits == maxSeq) {
                        if ((!game.isCardLower(seat, 0) && waitingForSetup) || (!game.isCardSameSuit(seat, 0) && waitingForPass)) {
                            return findCardByCount(0, maxSeq);
                        }
                        if (clubCount >= minThreshold) return findCardByCount(0, maxSeq);
                        if (game.countSuitCards(0) >= 4) return findCardByCount(0, maxSeq);
                    }
                    if (diamondSeq == maxSeq) {
                        if ((!game.isCardLower(seat, 1) && waitingForSetup) || (!game.isCardSameSuit(seat, 1) && waitingForPass)) {
                            return findCardByCount(1, maxSeq);
                        }
                        if (diamondCount >= minThreshold) return findCardByCount(1, maxSeq);
                        if (game.countSuitCards(1) >= 4) return findCardByCount(1, maxSeq);
                    }
                    if (heartSeq == maxSeq) {
                        if ((!game.isCardLower(seat, 2) && waitingForSetup) || (!game.isCardSameSuit(seat, 2) && waitingForPass)) {
                            return findCardByCount(2, maxSeq);
                        }
                        if (heartCount >= minThreshold) return findCardByCount(2, maxSeq);
                        if (game.countSuitCards(2) >= 4) return findCardByCount(2, maxSeq);
                    }
                    if (spadeSeq == maxSeq) {
                        if ((!game.isCardLower(seat, 3) && waitingForSetup) || (!game.isCardSameSuit(seat, 3) && waitingForPass)) {
                            return findCardByCount(3, maxSeq);
                        }
                        if (spadeCount >= minThreshold) return findCardByCount(3, maxSeq);
                        if (game.countSuitCards(3) >= 4) return findCardByCount(3, maxSeq);
                    }
                }
            }

            int bestSuit = 0;
            int bestCount = 0;

            // Break ties between equal sequences in a random direction
            if (random.nextInt(2) == 0) {
                if (playableSuits >= diamondSeq && playableSuits >= heartSeq && playableSuits >= spadeSeq) {
                    bestSuit = 0;
                    bestCount = playableSuits;
                } else if (diamondSeq >= playableSuits && diamondSeq >= heartSeq && diamondSeq >= spadeSeq) {
                    bestSuit = 1;
                    bestCount = diamondSeq;
                } else if (heartSeq >= playableSuits && heartSeq >= diamondSeq && heartSeq >= spadeSeq) {
                    bestSuit = 2;
                    bestCount = heartSeq;
                } else if (spadeSeq >= playableSuits && spadeSeq >= diamondSeq && spadeSeq >= heartSeq) {
                    bestSuit = 3;
                    bestCount = spadeSeq;
                }
            } else {
                if (spadeSeq >= playableSuits && spadeSeq >= diamondSeq && spadeSeq >= heartSeq) {
                    bestSuit = 3;
                    bestCount = spadeSeq;
                } else if (heartSeq >= playableSuits && heartSeq >= diamondSeq && heartSeq >= spadeSeq) {
                    bestSuit = 2;
                    bestCount = heartSeq;
                } else if (diamondSeq >= playableSuits && diamondSeq >= heartSeq && diamondSeq >= spadeSeq) {
                    bestSuit = 1;
                    bestCount = diamondSeq;
                } else if (playableSuits >= diamondSeq && playableSuits >= heartSeq && playableSuits >= spadeSeq) {
                    bestSuit = 0;
                    bestCount = playableSuits;
                }
            }

            int cardIndex = findCardByCount(bestSuit, bestCount);
            if (cardIndex != -1) return cardIndex;
        }
        return -1;
    }

    int findLowestUnplayed() {
        boolean isBidder = game.isTrumpShowed || seat == game.biddedPlayerNo;
        if (!attackMode || !isBidder || game.trumpType != game.playType) {
            return -1;
        }

        int suitStart;
        if (game.trumpType == 1) {
            suitStart = 8;
        } else if (game.trumpType == 2) {
            suitStart = 16;
        } else if (game.trumpType == 3) {
            suitStart = 24;
        } else {
            suitStart = 0;
        }

        boolean noneHigherUnplayed = true;
        if (game.noOfCardPlayed != 3) {
            // Unless last to play, give up if any slot above lastCardIndex up to suitStart + 8 is
            // neither played nor held. Both arrays need at least 33 entries, since this scan
            // reaches 32 when trumpType is 3.
            for (int idx = lastCardIndex + 1; idx <= suitStart + 8; idx++) {
                if (game.playedCards[idx] == 0 && cardFlags[idx] == 0) {
                    noneHigherUnplayed = false;
                    break;
                }
            }
        }

        if (!noneHigherUnplayed) return -1;

        // A bidder whose trump is still hidden keeps suitStart + 3 and + 4 back when holding both.
        boolean protectTenJack = false;
        if (seat == game.biddedPlayerNo && !game.isTrumpShowed) {
            if (cardFlags[suitStart + 3] == 1 && cardFlags[suitStart + 4] == 1) {
                protectTenJack = true;
            }
        }

        int bestIdx = -1;
        // 100 is above every imageValue, so bestIdx stays -1 when no eligible trump is held.
        int bestVal = 100;
        for (int idx = 0; idx < cards.size(); idx++) {
            Card_29 card = cards.get(idx);
            if (card.isSeventhCard) continue;

            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                if (card.imageValue < bestVal) {
                    if (protectTenJack && (card.imageValue == suitStart + 3
                            || card.imageValue == suitStart + 4)) {
                        continue;
                    }
                    bestVal = card.imageValue;
                    bestIdx = idx;
                }
            }
        }
        return bestIdx;
    }

    int chooseRecapture() {
        if (game.isSingleHandPlaying) return -1;

        if (seat == game.biddedPlayerNo && !game.isTrumpShowed && game.playType == game.trumpType && isFirstLead) {
            return -1;
        }

        boolean belowThreshold = shouldPass();
        if (!belowThreshold && !(game.noOfCardPlayed == 3 && attackMode)) {
            return -1;
        }

        // The defaults clubCount and suitBase 0 make any playType outside 1..3 act as clubs.
        int myCountInSuit = clubCount;
        int partnerCount = game.getTrickCount(game.playType);
        int partnerLength = game.countSuitCards(game.playType);
        int suitBase;
        int suitIndex;

        if (game.playType == 1) {
            myCountInSuit = diamondCount;
            suitBase = 8;
            suitIndex = 1;
        } else if (game.playType == 2) {
            myCountInSuit = heartCount;
            suitBase = 16;
            suitIndex = 2;
        } else if (game.playType == 3) {
            myCountInSuit = spadeCount;
            suitBase = 24;
            suitIndex = 3;
        } else {
            suitIndex = 0;
            suitBase = 0;
        }

        boolean isBidder = game.isTrumpShowed || seat == game.biddedPlayerNo;
        if (isBidder && game.playType == game.trumpType) {
            // A bidder facing a trump lead has only this exit. It needs getPlayerScoreA to be a
            // positive multiple of 8, the +7 slot unseen and refused by isTrumpAllowed, +6 or +5
            // held, and exactly two cards in the suit.
            if (game.getPlayerScoreA() > 0 && game.getPlayerScoreA() % 8 == 0
                    && game.playedCards[suitBase + 7] == 0
                    && cardFlags[suitBase + 7] == 0
                    && !game.isTrumpAllowed(suitBase + 7)
                    && (cardFlags[suitBase + 6] == 1 || cardFlags[suitBase + 5] == 1) && myCountInSuit == 2) {
                return findCardByCount(suitIndex, 1);
            }
            return -1;
        }

        // totalAll == 8 below means this hand, getTrickCount and countSuitCards together cover the
        // suit's whole 8-slot span.
        int totalAll = myCountInSuit + partnerCount + partnerLength;

        // The ladder starts from the highest held slot. Holding +7 plays by count 2, and holding
        // +6 or +5 plays by count 1. Each level fires when the next slot down is held, or when
        // every slot between it and a held card is played.
        if (cardFlags[suitBase + 7] == 1) {
            // The margin rule gives, for example, target 6, won 3 and lost estimate 1, which is 2
            // and fires.
            if (targetTricks - tricksWon - tricksLostEstimate <= 2) {
                return findCardByCount(suitIndex, 2);
            }
            if (cardFlags[suitBase + 6] == 1) {
                return findCardByCount(suitIndex, 2);
            }
            if (game.playedCards[suitBase + 6] == 1 && cardFlags[suitBase + 5] == 1) {
                return findCardByCount(suitIndex, 2);
            }
            if (game.playedCards[suitBase + 6] == 1 && game.playedCards[suitBase + 5] == 1
                    && cardFlags[suitBase + 4] == 1) {
                return findCardByCount(suitIndex, 2);
            }
            if (game.playedCards[suitBase + 6] == 1 && game.playedCards[suitBase + 5] == 1
                    && game.playedCards[suitBase + 4] == 1 && cardFlags[suitBase + 3] == 1) {
                return findCardByCount(suitIndex, 2);
            }
            if (totalAll == 8) {
                return findCardByCount(suitIndex, 2);
            }
            if (cardFlags[suitBase + 5] == 1) {
                return findCardByCount(suitIndex, 1);
            }
        } else if (cardFlags[suitBase + 6] == 1) {
            if (targetTricks - tricksWon - tricksLostEstimate <= 1) {
                return findCardByCount(suitIndex, 1);
            }
            if (cardFlags[suitBase + 5] == 1) {
                return findCardByCount(suitIndex, 1);
            }
            if (game.playedCards[suitBase + 5] == 1 && cardFlags[suitBase + 4] == 1) {
                return findCardByCount(suitIndex, 1);
            }
            if (game.playedCards[suitBase + 5] == 1 && game.playedCards[suitBase + 4] == 1
                    && cardFlags[suitBase + 3] == 1) {
                return findCardByCount(suitIndex, 1);
            }
            if (game.playedCards[suitBase + 5] == 1 && game.playedCards[suitBase + 4] == 1
                    && game.playedCards[suitBase + 3] == 1) {
                if (cardFlags[suitBase + 2] == 1) {
                    return findCardByCount(suitIndex, 1);
                }
            }
            if (totalAll == 8) {
                return findCardByCount(suitIndex, 1);
            }
            // When countSuitCards is zero, a suit count of exactly 1 or 3 falls through.
            if (partnerLength == 0) {
                if (myCountInSuit == 2 || myCountInSuit > 3) {
                    return findCardByCount(suitIndex, 1);
                }
            }
        } else if (cardFlags[suitBase + 5] == 1) {
            if (targetTricks - tricksWon - tricksLostEstimate <= 1) {
                return findCardByCount(suitIndex, 1);
            }
            if (cardFlags[suitBase + 4] == 1) {
                return findCardByCount(suitIndex, 1);
            }
            if (game.playedCards[suitBase + 4] == 1 && cardFlags[suitBase + 3] == 1) {
                return findCardByCount(suitIndex, 1);
            }
            if (game.playedCards[suitBase + 4] == 1 && game.playedCards[suitBase + 3] == 1
                    && cardFlags[suitBase + 2] == 1) {
                return findCardByCount(suitIndex, 1);
            }
            // This fires whenever two or more cards of the suit are held, or when totalAll is 7.
            if (totalAll == 7 || myCountInSuit == 2 || myCountInSuit >= 2) {
                return findCardByCount(suitIndex, 1);
            }
        }
        return -1;
    }

    /**
     * Suits are tried in club-to-spade order. The held 7/15/23/31 card is played when it is alone
     * in its suit, the slot above it is unplayed and isTrumpAllowed refuses that slot. If the flag
     * is set but the card isn't in cards, the next suit is tried.
     */
    int findLoneCard() {
        if (cardFlags[7] == 1 && clubCount == 1 && game.playedCards[8] == 0 && !game.isTrumpAllowed(8)) {
            for (int idx = 0; idx < cards.size(); idx++) {
                if (cards.get(idx).imageValue == 7) return idx;
            }
        }
        if (cardFlags[15] == 1 && diamondCount == 1 && game.playedCards[16] == 0 && !game.isTrumpAllowed(16)) {
            for (int idx = 0; idx < cards.size(); idx++) {
                if (cards.get(idx).imageValue == 15) return idx;
            }
        }
        if (cardFlags[23] == 1 && heartCount == 1 && game.playedCards[24] == 0 && !game.isTrumpAllowed(24)) {
            for (int idx = 0; idx < cards.size(); idx++) {
                if (cards.get(idx).imageValue == 23) return idx;
            }
        }
        if (cardFlags[31] == 1 && spadeCount == 1 && game.playedCards[32] == 0 && !game.isTrumpAllowed(32)) {
            for (int idx = 0; idx < cards.size(); idx++) {
                if (cards.get(idx).imageValue == 31) return idx;
            }
        }
        return -1;
    }

    /**
     * This never applies to the topPlayer seat. It also needs trump shown, a non-trump lead
     * already started, a void in the led suit, at least one trump master, and a margin of zero or
     * less, e.g. 4 - 3 - 1.
     */
    int chooseSacrifice() {
        if (seat == activity.topPlayer.seat) return -1;

        if (isFirstLead && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.playType == game.trumpType) {
            return -1;
        }
        if (!game.isTrumpShowed) return -1;
        if (game.playType == game.trumpType) return -1;
        if (game.noOfCardPlayed == 0) return -1;
        if (targetTricks <= 0) return -1;

        int crossSuitCount = 0;
        if (game.playType == 0) crossSuitCount = clubCount;
        else if (game.playType == 1) crossSuitCount = diamondCount;
        else if (game.playType == 2) crossSuitCount = heartCount;
        else if (game.playType == 3) crossSuitCount = spadeCount;

        if (crossSuitCount > 0) return -1;

        int trumpSuitMasterCount = 0;
        for (int idx = 0; idx < cards.size(); idx++) {
            Card_29 card = cards.get(idx);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType && isTrumpMaster(card.imageValue)) {
                trumpSuitMasterCount = trumpSuitMasterCount + 1;
            }
        }
        if (trumpSuitMasterCount == 0) return -1;

        if (targetTricks - tricksWon - tricksLostEstimate <= 0) {
            return findHighestTrump();
        }
        return -1;
    }

    int findEndgameCard() {
        if (phase == 1) return -1;
        if (!game.isTrumpShowed || game.playType == game.trumpType) return -1;

        int trumpsInHand = game.countSuitCards(game.trumpType);

        // This is this hand's count in the trump suit. It defaults to clubs, so a trumpType
        // outside 1..3 keeps clubCount.
        int myCrossSuitCount = clubCount;
        if (game.trumpType == 1) myCrossSuitCount = diamondCount;
        else if (game.trumpType == 2) myCrossSuitCount = heartCount;
        if (game.trumpType == 3) myCrossSuitCount = spadeCount;

        // Go on only when every one of the 8 trump slots is accounted for. For example, 8 - 3 - 2
        // - 3 = 0 goes on, while 8 - 2 - 2 - 3 = 1 returns.
        int unknownCount = 8 - myCrossSuitCount - trumpsInHand - game.getTrickCount(game.trumpType);
        if (unknownCount > 0 || myCrossSuitCount == 0) return -1;

        // The hand must not be empty, because cards.get(0) throws on an empty list. This default
        // is never used for play, since safeDiscardIndex stays -1 until the loop finds an
        // off-trump card that is not a master.
        Card_29 safeDiscard = cards.get(0);
        int safeDiscardIndex = -1;
        int nonSafeLow = 0;
        int nonSafeHigh = 0;

        for (int idx = 0; idx < cards.size(); idx++) {
            Card_29 card = cards.get(idx);
            int cardSuit = game.getSuitOfCard(card.imageValue);
            if (cardSuit == game.trumpType) {
                if (isTrumpMaster(card.imageValue)) nonSafeHigh = nonSafeHigh + 1;
            } else if (isSuitMaster(card.imageValue)) {
                nonSafeLow = nonSafeLow + 1;
            } else {
                safeDiscard = card;
                safeDiscardIndex = idx;
            }
        }
        // Go on only when exactly one card is not a master and it is off-trump. A non-master trump
        // counts in the first term but never becomes safeDiscard, so holding one also ends the
        // search.
        if (cards.size() - nonSafeHigh - nonSafeLow > 1 || safeDiscardIndex == -1) {
            return -1;
        }

        // filterNonTrumpCards is used here only so safeDiscard.isPlayAble can be read back. Both
        // paths below reset every card to playable, so its flags never outlive this call. Any new
        // return between here and those resets must reset them too.
        game.filterNonTrumpCards(cards);

        if (!safeDiscard.isPlayAble) {
            for (int idx = 0; idx < cards.size(); idx++) {
                cards.get(idx).isPlayAble = true;
            }
            return -1;
        }

        for (int idx = 0; idx < cards.size(); idx++) {
            cards.get(idx).isPlayAble = true;
        }

        // The bottom and side seats map to the top seat, and every other seat maps to bottom.
        int partnerSeat;
        if (seat == activity.bottomPlayer.seat || seat == activity.sidePlayer.seat) {
            partnerSeat = activity.topPlayer.seat;
        } else {
            partnerSeat = activity.bottomPlayer.seat;
        }

        // This is what the partnerSeat side still lacks for its bid. The discard is given only
        // while the running total stays below it.
        int pointsNeeded = game.getBidPoints(partnerSeat) - game.getPointsForPlayer(partnerSeat);

        // Last to play: discard only if lost points plus this card stay short, e.g. 1 + 2 < 5.
        if (game.noOfCardPlayed == 3) {
            if (tricksLostEstimate + safeDiscard.pointValue < pointsNeeded) return safeDiscardIndex;
            return -1;
        }

        // Points still to come from unplayed jacks (3) or, failing those, nines (2)
        int handPoints;
        if (game.playedCards[8] == 0 && cardFlags[8] == 0) {
            handPoints = 3;
        } else {
            handPoints = 1;
        }
        if (game.playedCards[16] == 0 && cardFlags[16] == 0) {
            handPoints = 3;
        }
        if (game.playedCards[24] == 0 && cardFlags[24] == 0) {
            handPoints = 3;
        }
        if (game.playedCards[32] == 0 && cardFlags[32] == 0) {
            handPoints = 3;
        }

        // If no 8/16/24/32 slot is unseen, handPoints rises to 2 when a 7/15/23/31 slot is unseen.
        // Otherwise it stays 1.
        if (handPoints == 1) {
            if (game.playedCards[7] == 0 && cardFlags[7] == 0) {
                handPoints = 2;
            }
            if (game.playedCards[15] == 0 && cardFlags[15] == 0) {
                handPoints = 2;
            }
            if (game.playedCards[23] == 0 && cardFlags[23] == 0) {
                handPoints = 2;
            }
            if (game.playedCards[31] == 0 && cardFlags[31] == 0) {
                handPoints = 2;
            }
        }

        // With two cards down, handPoints may still fall into this trick, so it is added before
        // comparing. For example, 3 + 1 + 0 < 5 discards.
        if (game.noOfCardPlayed == 2) {
            if (handPoints + (tricksLostEstimate + safeDiscard.pointValue) < pointsNeeded) {
                return safeDiscardIndex;
            }
            return -1;
        }

        // Second to play needs all four tests: isCardPlayable false for the card's suit, at most 1
        // point already counted, a total of at most 4 with one point added, and that same total
        // below pointsNeeded. With no card played the method returns -1.
        if (game.noOfCardPlayed == 1) {
            if (!game.isCardPlayable(seat, game.getSuitOfCard(safeDiscard.imageValue))
                    && tricksLostEstimate + safeDiscard.pointValue <= 1
                    && tricksLostEstimate + safeDiscard.pointValue + handPoints + 1 <= 4
                    && handPoints + (tricksLostEstimate + safeDiscard.pointValue) + 1 < pointsNeeded) {
                return safeDiscardIndex;
            }
        }

        return -1;
    }

    int findDoubleStep() {
        if (game.isSingleHandPlaying) return -1;

        if (isFirstLead && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.playType == game.trumpType) {
            return -1;
        }
        if (!game.isTrumpShowed) return -1;

        // This counts slots of the led suit seen neither in countSuitCards nor in getTrickCount,
        // e.g. 8 - 2 - 1 = 5.
        int partnerUnknown = 8 - game.countSuitCards(game.playType) - game.getTrickCount(game.playType);
        boolean isLeader = game.isPlayerActive(seat);
        boolean isMyTurn = game.isPlayerTurn(seat);
        boolean iPassed = game.isPlayerPassed(seat);
        game.isCardHigher(seat, game.playType);
        boolean leftBower = game.isCardLower(seat, game.playType);
        boolean isPlayType = game.isCardSameSuit(seat, game.playType);
        boolean belowThreshold = shouldPass();

        // Under pass or attack, give up when few slots remain unseen: 4 or fewer with three cards
        // down, or 3 or fewer with two down.
        if (belowThreshold || (game.noOfCardPlayed == 3 && attackMode)) {
            if (defending) return -1;
            if (game.getPlayTypeTime(game.playType) == 0) return -1;
            if (game.noOfCardPlayed == 3 && partnerUnknown <= 4) return -1;
            if (game.noOfCardPlayed == 2 && partnerUnknown <= 3) return -1;
            if (partnerUnknown <= 5 && ((!isMyTurn && !leftBower) || (!iPassed && !isPlayType))) return -1;
        }

        if (game.noOfCardPlayed == 1) {
            if (game.getPlayTypeTime(game.playType) == 0 && game.isCardPlayable(seat, game.playType)) return -1;
            if (game.isCardPlayable(seat, game.playType) && !iPassed) return -1;
            if (!isSuitMaster(game.getPlayerScoreA()) && !isPlayType) return -1;
        }

        int myTrumpCount;
        int trumpSuitBase = 0;
        if (game.trumpType == 0) {
            myTrumpCount = clubCount;
        } else if (game.trumpType == 1) {
            trumpSuitBase = 8;
            myTrumpCount = diamondCount;
        } else if (game.trumpType == 2) {
            trumpSuitBase = 16;
            myTrumpCount = heartCount;
        } else if (game.trumpType == 3) {
            trumpSuitBase = 24;
            myTrumpCount = spadeCount;
        } else {
            myTrumpCount = 0;
        }

        int partnerTrumpCount = game.countSuitCards(game.trumpType);
        int partnerTrumpUnknown = 8 - myTrumpCount - partnerTrumpCount - game.getTrickCount(game.trumpValue);

        // At least two trump slots must be unknown, and the seat must be on turn or passed.
        if (partnerTrumpUnknown <= 1 || (!isMyTurn && !iPassed)) return -1;

        if (defending && isLeader && partnerTrumpUnknown <= 2) return -1;

        // The rules below apply only when exactly one card of the trump suit is held.
        if (myTrumpCount != 1) return -1;

        // The +7, +6 and +5 slots are tried in that order. Each must lie above trumpValue while a
        // higher trump slot is still unplayed.
        if (game.trumpValue < trumpSuitBase + 7 && cardFlags[trumpSuitBase + 7] == 1
                && game.playedCards[trumpSuitBase + 8] == 0) {
            return findCardByCount(game.trumpType, 2);
        }

        if (game.trumpValue < trumpSuitBase + 6 && partnerTrumpCount < 7
                && cardFlags[trumpSuitBase + 6] == 1
                && (game.playedCards[trumpSuitBase + 8] == 0 || game.playedCards[trumpSuitBase + 7] == 0)) {
            return findCardByCount(game.trumpType, 1);
        }

        if (game.trumpValue < trumpSuitBase + 5 && partnerTrumpCount < 6
                && cardFlags[trumpSuitBase + 5] == 1) {
            if (game.playedCards[trumpSuitBase + 8] == 0 || game.playedCards[trumpSuitBase + 7] == 0) {
                return findCardByCount(game.trumpType, 1);
            }
            if (game.playedCards[trumpSuitBase + 6] == 0) {
                return findCardByCount(game.trumpType, 1);
            }
        }

        return -1;
    }

}
