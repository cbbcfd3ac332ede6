package com.aldeto.callbridge;

import java.util.ArrayList;

/**
 * Picks a card for this seat's lead. Suits are numbered 0 clubs, 1 diamonds, 2 hearts, 3 spades.
 * For suit s, the flags in cardFlags and game.playedCards sit at 8*s+5 through 8*s+8; diamonds
 * (1), for example, use 13 to 16. Each finder returns -1 when none of its rules applies.
 */
public class CardPicker {
    public MainActivity_29 activity;
    public GameState game;
    public int seat;
    public ArrayList<Card_29> cards;
    int phase;
    boolean bidMade;
    int baseScore;
    int highCount;
    boolean finished;
    final int groupD;
    final int groupA;
    final int fifthRank;
    final int fourthRank;
    public int spadeCount;
    public int clubCount;
    public int diamondCount;
    public int heartCount;
    public int[] cardFlags;

    /**
     * Strictest finder: only the bidder gets past the early exits. Suits are tried in the order
     * clubs, diamonds, hearts, spades, and the first suit that passes its checks decides the
     * result.
     */
    int findBestPlay() {
        int myTrumpScore = game.getPlayTypeTime(game.trumpType);
        // Counts this seat's cards in the trump suit. Suits other than 1 to 3 fall back to clubs.
        int myLeadingSuitCount = clubCount;
        if (game.trumpType == 1) {
            myLeadingSuitCount = diamondCount;
        } else if (game.trumpType == 2) {
            myLeadingSuitCount = heartCount;
        }
        if (game.trumpType == 3) {
            myLeadingSuitCount = spadeCount;
        }

        // Cards held outside the trump suit.
        int usedSuitCount = cards.size() - myLeadingSuitCount;
        int masterNonTrumpCount = 0;
        int masterTrumpCount = 0;
        Card_29 currentCard;

        for (int i3 = 0; i3 < cards.size(); i3++) {
            currentCard = cards.get(i3);
            if (game.getSuitOfCard(currentCard.imageValue) == game.trumpType) {
                if (isTrumpMaster(currentCard.imageValue)) {
                    masterTrumpCount++;
                }
            } else if (isSuitMaster(currentCard.imageValue)) {
                masterNonTrumpCount++;
            }
        }

        // Every card is either trump or a non-trump master, so there is nothing to choose among.
        if (myLeadingSuitCount + masterNonTrumpCount == cards.size()) {
            return -1;
        }
        int targetPlayer;
        // No trump score, more than two non-trump cards, and either two or more non-trump masters
        // or all but one card a master. In that case the code looks at the target player's
        // shortfall before going further.
        if (myTrumpScore == 0 && usedSuitCount > 2 && (masterNonTrumpCount >= 2 || masterTrumpCount + masterNonTrumpCount >= cards.size() - 1)) {
            // A left or right seat checks the top seat. Any other seat checks the left seat.
            if (seat == activity.leftPlayer.seat || seat == activity.rightPlayer.seat) {
                targetPlayer = activity.topPlayer.seat;
            } else {
                targetPlayer = activity.leftPlayer.seat;
            }
            // Shortfall is bid minus points won. A bid of 20 with 15 taken gives 5, which is at
            // least 4, so no pick is made.
            if (game.getBidPoints(targetPlayer) - game.getPointsForPlayer(targetPlayer) >= 4) {
                return -1;
            }
        }
        if (seat != game.biddedPlayerNo) {
            return -1;
        }

        int myClubCount = game.countSuitCards(0);
        int myClubScore = game.getSuitScore(0);
        int myDiamondCount = game.countSuitCards(1);
        int myDiamondScore = game.getSuitScore(1);
        int myHeartCount = game.countSuitCards(2);
        int myHeartScore = game.getSuitScore(2);
        int mySpadeCount = game.countSuitCards(0);
        int mySpadeScore = game.getSuitScore(0);
        // Past the bidder check this is always true, so the trump suit is always skipped below.
        boolean iLedGame = game.isTrumpShowed || seat == game.biddedPlayerNo;
        // The trump count here plus game.countSuitCards(trump) reaching 8 stops the pick in phase
        // 2. For example, 5 in hand plus 3 gives 8.
        if (iLedGame && phase == 2 && 8 - myLeadingSuitCount - game.countSuitCards(game.trumpType) == 0) {
            return -1;
        }
        boolean clubsUnavailable = iLedGame && game.trumpType == 0;
        if (clubCount > 0 && !clubsUnavailable && !game.isCardHigher(seat, 0)) {
            // Takes the second choice from findCardByCount when the combined suit count is at most
            // 5 and flag 8s+7 and played 8s+8 are both set.
            if (game.diamondPlayTypeTime == 1 && clubCount + myClubCount <= 5 && cardFlags[7] == 1 && game.playedCards[8] == 1) {
                return findCardByCount(0, 2);
            }
            if (game.isPlayerActive(seat) && game.canLeadSuit(seat, 0) && game.holdsSuitCover(seat, 0) && cardFlags[8] == 0 && cardFlags[7] == 0) {
                boolean canPlayClub = game.playedCards[7] == 0 || game.playedCards[8] == 1;
                if (canPlayClub) {
                    // The lowest card of the suit, unless flag 8s+5 or 8s+6 is set. In that case
                    // findCardByCount picks the first choice instead.
                    return cardFlags[5] != 1 && cardFlags[6] != 1 ? lowestCardOfSuit(0) : findCardByCount(0, 1);
                }
            }
        }

        boolean diamondsUnavailable = iLedGame && game.trumpType == 1;
        if (diamondCount > 0 && !diamondsUnavailable && !game.isCardHigher(seat, 1)) {
            if (game.clubPlayTypeTime == 1 && diamondCount + myDiamondCount <= 5 && cardFlags[15] == 1 && game.playedCards[16] == 1) {
                return findCardByCount(1, 2);
            }
            if (game.isPlayerActive(seat) && game.canLeadSuit(seat, 1) && game.holdsSuitCover(seat, 1) && cardFlags[16] == 0 && cardFlags[15] == 0) {
                boolean canPlayDiamond = game.playedCards[15] == 0 || game.playedCards[16] == 1;
                if (canPlayDiamond) {
                    return cardFlags[13] != 1 && cardFlags[14] != 1 ? lowestCardOfSuit(1) : findCardByCount(1, 1);
                }
            }
        }

        boolean heartsUnavailable = iLedGame && game.trumpType == 2;
        if (heartCount > 0 && !heartsUnavailable && !game.isCardHigher(seat, 2)) {
            if (game.heartPlayTypeTime == 1 && heartCount + myHeartCount <= 5 && cardFlags[23] == 1 && game.playedCards[24] == 1) {
                return findCardByCount(2, 2);
            }
            if (game.isPlayerActive(seat) && game.canLeadSuit(seat, 2) && game.holdsSuitCover(seat, 2) && cardFlags[24] == 0 && cardFlags[23] == 0 && (game.playedCards[23] == 0 || game.playedCards[24] == 1)) {
                return cardFlags[21] != 1 && cardFlags[22] != 1 ? lowestCardOfSuit(2) : findCardByCount(2, 1);
            }
        }

        boolean spadesUnavailable = iLedGame && game.trumpType == 3;
        if (spadeCount > 0 && !spadesUnavailable && !game.isCardHigher(seat, 3)) {
            if (game.spadePlayTypeTime == 1 && spadeCount + mySpadeCount <= 5 && cardFlags[31] == 1 && game.playedCards[32] == 1) {
                return findCardByCount(3, 2);
            }
            if (game.isPlayerActive(seat) && game.canLeadSuit(seat, 3) && game.holdsSuitCover(seat, 3) && cardFlags[32] == 0 && cardFlags[31] == 0 && (game.playedCards[31] == 0 || game.playedCards[32] == 1)) {
                return cardFlags[29] != 1 && cardFlags[30] != 1 ? lowestCardOfSuit(3) : findCardByCount(3, 1);
            }
        }

        return -1;
    }
    /**
     * Looser variant that any seat may use. When this seat is not known to have led, it also skips
     * the suits named as possibleTrumpType or possibleSubTrumpType. The combined-count limit rises
     * to 6.
     */
    int findPlayAlt() {
        int myClubCount = game.countSuitCards(0);
        int myClubScore = game.getSuitScore(0);
        int myDiamondCount = game.countSuitCards(1);
        int myDiamondScore = game.getSuitScore(1);
        int myHeartCount = game.countSuitCards(2);
        int myHeartScore = game.getSuitScore(2);
        int mySpadeCount = game.countSuitCards(0);
        int mySpadeScore = game.getSuitScore(0);
        boolean iLedGame = game.isTrumpShowed || seat == game.biddedPlayerNo;
        int leadingSuitMasterCount = clubCount;
        // The full-trump check applies only in phase 2. In other phases the trump suit is not
        // excluded by count.
        if (iLedGame && phase == 2) {
            if (game.trumpType == 1) {
                leadingSuitMasterCount = diamondCount;
            } else if (game.trumpType == 2) {
                leadingSuitMasterCount = heartCount;
            }
            if (game.trumpType == 3) {
                leadingSuitMasterCount = spadeCount;
            }
            if (8 - leadingSuitMasterCount - game.countSuitCards(game.trumpType) == 0) {
                return -1;
            }
        }

        boolean skipClubs = iLedGame && game.trumpType == 0 || !iLedGame && (game.possibleTrumpType == 0 || game.possibleSubTrumpType == 0);
        if (clubCount > 0 && !skipClubs && !game.isCardHigher(seat, 0)) {
            if (game.diamondPlayTypeTime == 1 && clubCount + myClubCount <= 6 && cardFlags[7] == 1 && game.playedCards[8] == 1) {
                return findCardByCount(0, 2);
            }
            if (game.isPlayerActive(seat) && game.diamondPlayTypeTime == 1 && game.canLeadSuit(seat, 0) && game.holdsSuitCover(seat, 0) && cardFlags[8] == 0 && cardFlags[7] == 0 && (game.playedCards[7] == 0 || game.playedCards[8] == 1)) {
                if (cardFlags[5] == 1 || cardFlags[6] == 1) {
                    return findCardByCount(0, 1);
                }
                // Once trump is shown, the lowest card of the suit is used. Before that,
                // findSafeCard decides.
                if (game.isTrumpShowed) {
                    return lowestCardOfSuit(0);
                }
                int safeClub = findSafeCard(0, clubCount);
                // When findSafeCard finds nothing, the search moves on to the next suit rather
                // than returning.
                if (safeClub != -1) {
                    return safeClub;
                }
            }
        }

        boolean skipDiamonds = iLedGame && game.trumpType == 1 || !iLedGame && (game.possibleTrumpType == 1 || game.possibleSubTrumpType == 1);
        if (diamondCount > 0 && !skipDiamonds && !game.isCardHigher(seat, 1)) {
            if (game.clubPlayTypeTime == 1 && diamondCount + myDiamondCount <= 6 && cardFlags[15] == 1 && game.playedCards[16] == 1) {
                return findCardByCount(1, 2);
            }
            if (game.isPlayerActive(seat) && game.clubPlayTypeTime == 1 && game.canLeadSuit(seat, 1) && game.holdsSuitCover(seat, 1) && cardFlags[16] == 0 && cardFlags[15] == 0 && (game.playedCards[15] == 0 || game.playedCards[16] == 1)) {
                if (cardFlags[13] == 1 || cardFlags[14] == 1) {
                    return findCardByCount(1, 1);
                }
                if (game.isTrumpShowed) {
                    return lowestCardOfSuit(1);
                }
                int safeDiamond = findSafeCard(1, diamondCount);
                if (safeDiamond != -1) {
                    return safeDiamond;
                }
            }
        }

        boolean skipHearts = iLedGame && game.trumpType == 2 || !iLedGame && (game.possibleTrumpType == 2 || game.possibleSubTrumpType == 2);
        if (heartCount > 0 && !skipHearts && !game.isCardHigher(seat, 2)) {
            if (game.heartPlayTypeTime == 1 && heartCount + myHeartCount <= 6 && cardFlags[23] == 1 && game.playedCards[24] == 1) {
                return findCardByCount(2, 2);
            }
            if (game.isPlayerActive(seat) && game.heartPlayTypeTime == 1 && game.canLeadSuit(seat, 2) && game.holdsSuitCover(seat, 2) && cardFlags[24] == 0 && cardFlags[23] == 0 && (game.playedCards[23] == 0 || game.playedCards[24] == 1)) {
                if (cardFlags[21] == 1 || cardFlags[22] == 1) {
                    return findCardByCount(2, 1);
                }
                if (game.isTrumpShowed) {
                    return lowestCardOfSuit(2);
                }
                int safeHeart = findSafeCard(2, heartCount);
                if (safeHeart != -1) {
                    return safeHeart;
                }
            }
        }

        boolean skipSpades = iLedGame && game.trumpType == 3 || !iLedGame && (game.possibleTrumpType == 3 || game.possibleSubTrumpType == 3);
        if (spadeCount > 0 && !skipSpades && !game.isCardHigher(seat, 3)) {
            if (game.spadePlayTypeTime == 1 && spadeCount + mySpadeCount <= 6 && cardFlags[31] == 1 && game.playedCards[32] == 1) {
                return findCardByCount(3, 2);
            }
            if (game.isPlayerActive(seat) && game.spadePlayTypeTime == 1 && game.canLeadSuit(seat, 3) && game.holdsSuitCover(seat, 3) && cardFlags[32] == 0 && cardFlags[31] == 0 && (game.playedCards[31] == 0 || game.playedCards[32] == 1)) {
                if (cardFlags[29] == 1 || cardFlags[30] == 1) {
                    return findCardByCount(3, 1);
                }
                if (game.isTrumpShowed) {
                    return lowestCardOfSuit(3);
                }
                int safeSpade = findSafeCard(3, spadeCount);
                if (safeSpade != -1) {
                    return safeSpade;
                }
            }
        }

        return -1;
    }
    /**
     * Loosest variant. Possible trump suits are skipped for every seat, and the combined-count
     * limit rises to 7.
     */
    int findPlayFallback() {
        int myClubCount = game.countSuitCards(0);
        int myClubScore = game.getSuitScore(0);
        int myDiamondCount = game.countSuitCards(1);
        int myDiamondScore = game.getSuitScore(1);
        int myHeartCount = game.countSuitCards(2);
        int myHeartScore = game.getSuitScore(2);
        int mySpadeCount = game.countSuitCards(0);
        int mySpadeScore = game.getSuitScore(0);
        boolean iLedGame = game.isTrumpShowed || seat == game.biddedPlayerNo;

        boolean skipClubs = iLedGame && game.trumpType == 0;
        if (clubCount > 0 && !skipClubs && !game.isCardHigher(seat, 0) && game.possibleTrumpType != 0 && game.possibleSubTrumpType != 0 && game.isPlayerActive(seat)) {
            // This branch and the next differ only in holdsSuitCover. Together they return the
            // second choice whatever the cover, as long as the other conditions hold.
            if (clubCount + myClubCount <= 7 && game.canLeadSuit(seat, 0) && game.holdsSuitCover(seat, 0) && cardFlags[7] == 1 && game.playedCards[8] == 1) {
                return findCardByCount(0, 2);
            }
            if (clubCount + myClubCount <= 7 && game.canLeadSuit(seat, 0) && !game.holdsSuitCover(seat, 0) && cardFlags[7] == 1 && game.playedCards[8] == 1) {
                return findCardByCount(0, 2);
            }
            // Either the paired PlayTypeTime equals 1, or the combined count is at most 6.
            if ((game.diamondPlayTypeTime == 1 || clubCount + myClubCount <= 6) && game.canLeadSuit(seat, 0) && game.holdsSuitCover(seat, 0) && cardFlags[8] == 0 && cardFlags[7] == 0 && (game.playedCards[7] == 0 || game.playedCards[8] == 1)) {
                if (cardFlags[5] == 1 || cardFlags[6] == 1) {
                    return findCardByCount(0, 1);
                }
                // A low lead is tried only when the suit score from game.getSuitScore is 6 or
                // less. Otherwise the search goes on to the next suit.
                if (myClubScore <= 6) {
                    if (game.isTrumpShowed) {
                        return lowestCardOfSuit(0);
                    }
                    int safeClub = findSafeCard(0, clubCount);
                    if (safeClub != -1) {
                        return safeClub;
                    }
                }
            }
        }

        boolean skipDiamonds = iLedGame && game.trumpType == 1;
        if (diamondCount > 0 && !skipDiamonds && !game.isCardHigher(seat, 1) && game.possibleTrumpType != 1 && game.possibleSubTrumpType != 1 && game.isPlayerActive(seat)) {
            if (diamondCount + myDiamondCount <= 7 && game.canLeadSuit(seat, 1) && game.holdsSuitCover(seat, 1) && cardFlags[15] == 1 && game.playedCards[16] == 1) {
                return findCardByCount(1, 2);
            }
            if (diamondCount + myDiamondCount <= 7 && game.canLeadSuit(seat, 1) && !game.holdsSuitCover(seat, 1) && cardFlags[15] == 1 && game.playedCards[16] == 1) {
                return findCardByCount(1, 2);
            }
            if ((game.clubPlayTypeTime == 1 || diamondCount + myDiamondCount <= 6) && game.canLeadSuit(seat, 1) && game.holdsSuitCover(seat, 1) && cardFlags[16] == 0 && cardFlags[15] == 0 && (game.playedCards[15] == 0 || game.playedCards[16] == 1)) {
                if (cardFlags[13] == 1 || cardFlags[14] == 1) {
                    return findCardByCount(1, 1);
                }
                if (myDiamondScore <= 6) {
                    if (game.isTrumpShowed) {
                        return lowestCardOfSuit(1);
                    }
                    int safeDiamond = findSafeCard(1, diamondCount);
                    if (safeDiamond != -1) {
                        return safeDiamond;
                    }
                }
            }
        }

        boolean skipHearts = iLedGame && game.trumpType == 2;
        if (heartCount > 0 && !skipHearts && !game.isCardHigher(seat, 2) && game.possibleTrumpType != 2 && game.possibleSubTrumpType != 2 && game.isPlayerActive(seat)) {
            if (heartCount + myHeartCount <= 7 && game.canLeadSuit(seat, 2) && game.holdsSuitCover(seat, 2) && cardFlags[23] == 1 && game.playedCards[24] == 1) {
                return findCardByCount(2, 2);
            }
            if (heartCount + myHeartCount <= 7 && game.canLeadSuit(seat, 2) && !game.holdsSuitCover(seat, 2) && cardFlags[23] == 1 && game.playedCards[24] == 1) {
                return findCardByCount(2, 2);
            }
            if ((game.heartPlayTypeTime == 1 || heartCount + myHeartCount <= 6) && game.canLeadSuit(seat, 2) && game.holdsSuitCover(seat, 2) && cardFlags[24] == 0 && cardFlags[23] == 0 && (game.playedCards[23] == 0 || game.playedCards[24] == 1)) {
                if (cardFlags[21] == 1 || cardFlags[22] == 1) {
                    return findCardByCount(2, 1);
                }
                if (myHeartScore <= 6) {
                    if (game.isTrumpShowed) {
                        return lowestCardOfSuit(2);
                    }
                    int safeHeart = findSafeCard(2, heartCount);
                    if (safeHeart != -1) {
                        return safeHeart;
                    }
                }
            }
        }

        boolean skipSpades = iLedGame && game.trumpType == 3;
        if (spadeCount > 0 && !skipSpades && !game.isCardHigher(seat, 3) && game.possibleTrumpType != 3 && game.possibleSubTrumpType != 3 && game.isPlayerActive(seat)) {
            if (spadeCount + mySpadeCount <= 7 && game.canLeadSuit(seat, 3) && game.holdsSuitCover(seat, 3) && cardFlags[31] == 1 && game.playedCards[32] == 1) {
                return findCardByCount(3, 2);
            }
            if (spadeCount + mySpadeCount <= 7 && game.canLeadSuit(seat, 3) && !game.holdsSuitCover(seat, 3) && cardFlags[31] == 1 && game.playedCards[32] == 1) {
                return findCardByCount(3, 2);
            }
            if ((game.spadePlayTypeTime == 1 || spadeCount + mySpadeCount <= 6) && game.canLeadSuit(seat, 3) && game.holdsSuitCover(seat, 3) && cardFlags[32] == 0 && cardFlags[31] == 0 && (game.playedCards[31] == 0 || game.playedCards[32] == 1)) {
                if (cardFlags[29] == 1 || cardFlags[30] == 1) {
                    return findCardByCount(3, 1);
                }
                if (mySpadeScore <= 6) {
                    if (game.isTrumpShowed) {
                        return lowestCardOfSuit(3);
                    }
                    int safeSpade = findSafeCard(3, spadeCount);
                    if (safeSpade != -1) {
                        return safeSpade;
                    }
                }
            }
        }

        return -1;
    }
    /**
     * Last resort. It takes the first suit in the order clubs, diamonds, hearts, spades that meets
     * all of these: it is not the trump suit when this seat is treated as leading, at least one
     * card of it is held, game.isCardPlayable accepts it, and its paired PlayTypeTime is 0.
     */
    int findDefaultPlay() {
        boolean iLedGame = game.isTrumpShowed || seat == game.biddedPlayerNo;
        // Each nested condition rejects one suit and moves to the next. The else branches return a
        // card from the suit that passed.
        if (iLedGame && game.trumpType == 0 || clubCount < 1 || !game.isCardPlayable(seat, 0) || game.diamondPlayTypeTime != 0) {
            if (iLedGame && game.trumpType == 1 || diamondCount < 1 || !game.isCardPlayable(seat, 1) || game.clubPlayTypeTime != 0) {
                if (iLedGame && game.trumpType == 2 || heartCount < 1 || !game.isCardPlayable(seat, 2) || game.heartPlayTypeTime != 0) {
                    if (iLedGame && game.trumpType == 3 || spadeCount < 1 || !game.isCardPlayable(seat, 3) || game.spadePlayTypeTime != 0) {
                        // All four suits were rejected.
                        return -1;
                    } else {
                        return cardFlags[29] != 1 && cardFlags[30] != 1 ? lowestCardOfSuit(3) : findCardByCount(3, 1);
                    }
                } else {
                    return cardFlags[21] != 1 && cardFlags[22] != 1 ? lowestCardOfSuit(2) : findCardByCount(2, 1);
                }
            } else {
                return cardFlags[13] != 1 && cardFlags[14] != 1 ? lowestCardOfSuit(1) : findCardByCount(1, 1);
            }
        } else if (cardFlags[5] != 1 && cardFlags[6] != 1) {
            return lowestCardOfSuit(0);
        } else {
            return findCardByCount(0, 1);
        }
    }
}
