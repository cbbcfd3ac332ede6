package com.aldeto.callbridge;

import java.util.ArrayList;
import java.util.Random;

/**
 * Computer player logic for choosing which card to play.
 */
public class CardPicker {
    public ArrayList<Card_29> cards;
    public int seat;
    /**
     * When set and trump is not shown, the play guards in chooseAction hold back the card matching
     * card7thTrump.
     */
    public boolean trumpLocked;
    /**
     * chooseAction requires at least 1 or 2 here before leading the top trump in some cases.
     */
    int trumpsDrawn;
    public GameState game;
    int lastCardIndex;
    boolean holdsTopRun;
    /**
     * Card index where the held top run starts. chooseAction checks the indices above it and
     * compares it with suitBase + 7.
     */
    int topRunStart;
    Card_29 selectedCard;
    boolean ready;
    boolean finished;
    boolean bidMade;
    int baseScore;
    int highCount;
    int count;
    int bidCount;
    String label;
    BidHelper bidHelper;
    public int strength;
    public int spadeCount;
    public int heartCount;
    public int diamondCount;
    public int clubCount;
    // 1 marks a card held in this hand
    public int[] cardFlags;
    /**
     * Drives the two-in-three choice in chooseAction.
     */
    Random random;

    /**
     * Chooses a card when the trump suit has been led.
     * Returns -1 when the led suit is not trump.
     */
    int chooseAction() {
        // Everything below applies only when the suit being played is the trump suit.
        if (game.playType == game.trumpType) {
            // Card indices run suit by suit in blocks of eight, with suitBase + 8 as the top card.
            // trumpType 0 (or any other value) covers 1..8, 1 covers 9..16, 2 covers 17..24 and 3
            // covers 25..32. cardFlags and game.playedCards are read up to index 32, so both need
            // at least 33 slots.
            int suitBase;
            if (game.trumpType == 1) {
                suitBase = 8;
            } else if (game.trumpType == 2) {
                suitBase = 16;
            } else if (game.trumpType == 3) {
                suitBase = 24;
            } else {
                suitBase = 0;
            }
            int trumpsPlayed = game.getPlayedCount(game.trumpType);
            boolean leftHasTrump = game.leftMayHoldTrump(seat);
            boolean partnerHasTrump = game.partnerMayHoldTrump(seat);
            boolean rightHasTrump = game.rightMayHoldTrump(seat);
            int bidValue = game.getBid(seat);
            int leadCount = game.getLeadCount(game.trumpType);
            int trumpPointsInHand = 0;
            for (int k = 0; k < cards.size(); k++) {
                Card_29 card = cards.get(k);
                if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                    trumpPointsInHand += card.pointValue;
                }
            }
            // The counter chosen here must match the suitBase mapping above. A trumpType outside
            // 1..3 falls back to spadeCount, just as suitBase falls back to 0.
            int trumpsInHand = this.spadeCount;
            if (game.trumpType == 1) {
                trumpsInHand = heartCount;
            } else if (game.trumpType == 2) {
                trumpsInHand = diamondCount;
            }
            if (game.trumpType == 3) {
                trumpsInHand = clubCount;
            }
            // Trump cards neither played nor in this hand
            int trumpsOutside = 8 - trumpsInHand - trumpsPlayed;
            // With no trump left outside, the may-hold answers from game are overridden, so later
            // rules treat every other seat as void in trump.
            if (trumpsOutside == 0) {
                leftHasTrump = false;
                partnerHasTrump = false;
                rightHasTrump = false;
            }
            int trumpPointsPlayed = game.getPlayedPoints(game.trumpType);
            int trumpPointsHeld = 0;
            for (int k = 0; k < cards.size(); k++) {
                Card_29 card = cards.get(k);
                if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                    trumpPointsHeld += card.pointValue;
                }
            }
            // Assumes the trump suit carries 7 points in all. For example, 3 points played and 2
            // held leave 7 - 3 - 2 = 2 outside.
            int trumpPointsOutside = 7 - trumpPointsPlayed - trumpPointsHeld;
            int masterTrumps = 0;
            int sideMasters = 0;
            // A trump counts toward masterTrumps only through isTrumpMaster, and a non-trump card
            // counts toward sideMasters only through isSuitMaster. A trump that is not a master
            // counts toward neither.
            for (int k = 0; k < cards.size(); k++) {
                Card_29 card = cards.get(k);
                if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                    if (isTrumpMaster(card.imageValue)) {
                        masterTrumps++;
                    }
                } else if (isSuitMaster(card.imageValue)) {
                    sideMasters++;
                }
            }
            // These opening checks run before the play-count branches, so they apply whatever
            // noOfCardPlayed is. This one leads the highest trump when three things hold: the
            // partner or right seat may still hold trump, the masters cover every trump outside,
            // and every non-trump card held is a master.
            if ((partnerHasTrump || rightHasTrump) && masterTrumps >= 1 && masterTrumps >= trumpsOutside && trumpsInHand + sideMasters == cards.size()) {
                // Guarded lead of the highest trump, repeated throughout this method. It returns
                // unless exactly one master trump is held, trump is not shown, trumpLocked is set
                // and card7thTrump is itself a master. In that one case the call falls through to
                // the next rule instead of playing.
                if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                    return findHighestTrump();
                }
                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                    return findHighestTrump();
                }
            }
            // Scans from the index after getPlayerScoreA() up to the top trump. If every one of
            // those cards has been played, the lowest card is chosen. If getPlayerScoreA() + 1
            // already exceeds suitBase + 8, the loop never runs and allHigherPlayed stays 1.
            int allHigherPlayed = 1;
            for (int card = game.getPlayerScoreA() + 1; card <= suitBase + 8; card++) {
                if (game.playedCards[card] == 0) {
                    allHigherPlayed = 0;
                    break;
                }
            }
            if (allHigherPlayed == 1) {
                return pickLowestCard(suitBase);
            }
            // Run check: every index above topRunStart up to the top trump must be either played
            // or held here. The loop keeps scanning after a miss, and the result depends only on
            // whether any miss occurred.
            if (holdsTopRun) {
                int card = topRunStart + 1;
                int allAccounted = 1;
                for (; card <= suitBase + 8; card++) {
                    if (game.playedCards[card] == 0 && cardFlags[card] == 0) {
                        allAccounted = 0;
                    }
                }
                if (allAccounted == 1) {
                    // Within an accounted run, the lowest card is played in three cases: the top
                    // trump is already played, at most one side master is held, or the bid is at
                    // least 18 and leadCount is at least 1.
                    if (game.playedCards[suitBase + 8] == 1 || sideMasters <= 1) {
                        return pickLowestCard(suitBase);
                    }
                    if (bidValue >= 18 && leadCount >= 1) {
                        return pickLowestCard(suitBase);
                    }
                    // With the top two trumps held (topRunStart at suitBase + 7 and suitBase + 8
                    // flagged), plus suitBase + 6 and either suitBase + 5 or suitBase + 4, the
                    // 3-point card is played.
                    if (topRunStart == suitBase + 7 && cardFlags[suitBase + 8] == 1) {
                        if (cardFlags[suitBase + 6] == 1 && cardFlags[suitBase + 5] == 1) {
                            // Same kind of guard for a point card. It plays unless trump is
                            // hidden, trumpLocked is set and card7thTrump is exactly the card this
                            // guard names, here suitBase + 8.
                            if (game.isTrumpShowed || !trumpLocked) {
                                return pickCardWithPoints(game.trumpType, 3);
                            }
                            if (game.card7thTrump.imageValue != suitBase + 8) {
                                return pickCardWithPoints(game.trumpType, 3);
                            }
                        }
                        if (cardFlags[suitBase + 6] == 1 && cardFlags[suitBase + 4] == 1) {
                            if (game.isTrumpShowed || !trumpLocked) {
                                return pickCardWithPoints(game.trumpType, 3);
                            }
                            if (game.card7thTrump.imageValue != suitBase + 8) {
                                return pickCardWithPoints(game.trumpType, 3);
                            }
                        }
                    }
                }
            }
            // Each pickCardWithPoints call is guarded against one card index: 3 points with
            // suitBase + 8, 2 with suitBase + 7, and 1 with suitBase + 6 or suitBase + 5. These
            // add up as 3 + 2 + 1 + 1 = 7, the suit total assumed for trumpPointsOutside.
            if (masterTrumps == 0 && !rightHasTrump && trumpsInHand == 2) {
                // Applies only with no master trump, exactly two trumps and the right seat known
                // void. A point card is played only when no higher trump index is on the table.
                if (cardFlags[suitBase + 7] == 1 && !game.isCardOnTable(suitBase + 8)) {
                    if (game.isTrumpShowed || !trumpLocked) {
                        return pickCardWithPoints(game.trumpType, 2);
                    }
                    if (game.card7thTrump.imageValue != suitBase + 7) {
                        return pickCardWithPoints(game.trumpType, 2);
                    }
                }
                if (cardFlags[suitBase + 6] == 1 && !game.isCardOnTable(suitBase + 8) && !game.isCardOnTable(suitBase + 7)) {
                    if (game.isTrumpShowed || !trumpLocked) {
                        return pickCardWithPoints(game.trumpType, 1);
                    }
                    if (game.card7thTrump.imageValue != suitBase + 6) {
                        return pickCardWithPoints(game.trumpType, 1);
                    }
                }
                if (cardFlags[suitBase + 5] == 1 && !game.isCardOnTable(suitBase + 8) && !game.isCardOnTable(suitBase + 7) && !game.isCardOnTable(suitBase + 6)) {
                    if (game.isTrumpShowed || !trumpLocked) {
                        return pickCardWithPoints(game.trumpType, 1);
                    }
                    if (game.card7thTrump.imageValue != suitBase + 5) {
                        return pickCardWithPoints(game.trumpType, 1);
                    }
                }
            }
            // Last two cards, both trump. higherCards counts how many exceed getPlayerScoreA(),
            // from 0 to 2. If both are higher, one master is held and the right seat is void, the
            // default card is played.
            if (cards.size() == 2 && trumpsInHand == 2) {
                int highCards = 0;
                if (cards.get(0).imageValue > game.getPlayerScoreA()) {
                    highCards = 1;
                }
                int higherCards = cards.get(1).imageValue > game.getPlayerScoreA() ? highCards + 1 : highCards;
                if (masterTrumps == 1 && !rightHasTrump && higherCards == 2) {
                    return pickDefaultCard();
                }
            }
            int preferred;
            // Branch for exactly one card already played. Every path through it ends in a return,
            // so it never yields -1. Rules run in order and the first one that returns wins, so
            // reordering them changes play.
            if (game.noOfCardPlayed == 1) {
                if (!rightHasTrump) {
                    preferred = tryPreferredCard();
                    if (preferred != -1) {
                        return preferred;
                    }
                }
                // leadCount 0 and 1 get extra rules first. If none of them returns, and for any
                // other leadCount, control drops to the shared rules after the leadCount 1 block.
                if (leadCount == 0) {
                    if (!rightHasTrump) {
                        preferred = tryPreferredCard();
                        if (preferred != -1) {
                            return preferred;
                        }
                    }
                    if (masterTrumps == 0) {
                        if (cardFlags[suitBase + 7] == 1 && trumpsInHand == 2) {
                            return pickDefaultCard();
                        }
                        // Three trumps including suitBase + 3 and suitBase + 4, with trump still
                        // hidden, leads the lowest card.
                        if (!game.isTrumpShowed && trumpsInHand == 3 && cardFlags[suitBase + 3] == 1 && cardFlags[suitBase + 4] == 1) {
                            return pickLowestCard(suitBase);
                        }
                    }
                    if (trumpPointsInHand == 3 && cardFlags[suitBase + 8] == 1 && game.playedCards[suitBase + 7] == 0) {
                        if (trumpsDrawn >= 2) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (trumpsInHand == 3) {
                            // With three trumps here, a shown trump or a missing suitBase + 3 or
                            // suitBase + 4 sends the default card. Only with both held does the
                            // guarded highest-trump check apply.
                            if (game.isTrumpShowed) {
                                return pickDefaultCard();
                            }
                            if (cardFlags[suitBase + 3] == 0 || cardFlags[suitBase + 4] == 0) {
                                return pickDefaultCard();
                            }
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (trumpsInHand == 4) {
                            if (trumpsDrawn >= 1) {
                                if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                    return findHighestTrump();
                                }
                                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                    return findHighestTrump();
                                }
                            }
                            // nextInt(3) returns 0, 1 or 2 evenly, so the lowest card is played
                            // two times in three. Otherwise evaluation continues to the later
                            // checks.
                            if (random.nextInt(3) != 2) {
                                return pickLowestCard(suitBase);
                            }
                        }
                        if (trumpsInHand == 5) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                    }
                    // With two or more masters no guard is needed, since the guard only ever holds
                    // back a single master.
                    if (masterTrumps >= 2) {
                        return findHighestTrump();
                    }
                    if (masterTrumps >= 1 && trumpsInHand >= 4) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps >= 1 && trumpsPlayed >= 3) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps >= 1 && trumpsInHand >= 3 && sideMasters >= 2) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps >= 1 && bidValue >= 18) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps == 0 && sideMasters >= 2) {
                        return pickDefaultCard();
                    }
                }
                if (leadCount == 1) {
                    if (!rightHasTrump) {
                        preferred = tryPreferredCard();
                        if (preferred != -1) {
                            return preferred;
                        }
                    }
                    if (masterTrumps == 0) {
                        if (cardFlags[suitBase + 7] == 1 && trumpsInHand == 2) {
                            return pickDefaultCard();
                        }
                        if (!game.isTrumpShowed && trumpsInHand <= 3 && cardFlags[suitBase + 3] == 1 && cardFlags[suitBase + 4] == 1) {
                            return pickLowestCard(suitBase);
                        }
                    }
                    // Two or more masters, at least 2 trump points outside, and both partner and
                    // right seat possibly holding trump. The guard is unneeded here, so the
                    // highest trump is played directly.
                    if (masterTrumps >= 2 && trumpPointsOutside >= 2 && partnerHasTrump && rightHasTrump) {
                        return findHighestTrump();
                    }
                    // Holding the top trump while the right seat may hold trump: the 3-point card
                    // is played when one trump remains outside with points still out, or when two
                    // or more trumps remain outside.
                    if (cardFlags[suitBase + 8] == 1) {
                        if (trumpsOutside == 1 && trumpPointsOutside >= 1 && rightHasTrump) {
                            if (game.isTrumpShowed || !trumpLocked) {
                                return pickCardWithPoints(game.trumpType, 3);
                            }
                            if (game.card7thTrump.imageValue != suitBase + 8) {
                                return pickCardWithPoints(game.trumpType, 3);
                            }
                        }
                        if (trumpsOutside >= 2 && rightHasTrump) {
                            if (game.isTrumpShowed || !trumpLocked) {
                                return pickCardWithPoints(game.trumpType, 3);
                            }
                            if (game.card7thTrump.imageValue != suitBase + 8) {
                                return pickCardWithPoints(game.trumpType, 3);
                            }
                        }
                    }
                    if (masterTrumps >= 1) {
                        if (trumpsOutside == 1 && trumpPointsOutside >= 1 && rightHasTrump) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (trumpsOutside >= 2 && rightHasTrump) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (masterTrumps >= 1 && trumpsInHand > 1 && !leftHasTrump) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        // otherCards is the number of non-trump cards held. The test sideMasters
                        // >= otherCards - 1 allows at most one non-master side card; with 4 side
                        // cards, 3 masters are enough.
                        int otherCards = cards.size() - trumpsInHand;
                        if (masterTrumps >= 1 && trumpsInHand >= 2 && (sideMasters >= 2 || sideMasters >= otherCards - 1) && trumpsOutside == 1) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (masterTrumps == 1 && trumpsInHand >= 2 && trumpsOutside == 1 && (sideMasters > otherCards - 1 || sideMasters >= 2)) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                    }
                }
                int otherCards = cards.size() - trumpsInHand;
                // Applies when every held trump is a master, the held count equals the trumps
                // outside, and neither the left nor the right seat may hold trump.
                if (masterTrumps >= 1 && !leftHasTrump && !rightHasTrump && trumpsInHand == trumpsOutside && trumpsInHand == masterTrumps) {
                    if (trumpsInHand > 1) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    // With exactly one side card, it must be a master. With no side cards,
                    // otherCards - 1 is -1, so the sideMasters test always passes.
                    if (otherCards == 1) {
                        if (trumpsInHand == 1 && sideMasters >= otherCards) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                    } else if (trumpsInHand == 1 && sideMasters >= otherCards - 1) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                }
                // Exactly four trumps played and two held. With only the right seat possibly
                // holding trump, one side master is enough. The next rule drops the left-seat
                // condition and asks for two.
                if (!leftHasTrump && rightHasTrump && trumpsPlayed == 4 && masterTrumps >= 1 && trumpsInHand == 2 && sideMasters >= 1) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                if (rightHasTrump && trumpsPlayed == 4 && masterTrumps >= 1 && trumpsInHand == 2 && sideMasters >= 2) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                // Left seat void of trump and at least one trump still outside. The highest trump
                // is led when at most one side card is not a master; with a single side card, that
                // card must be a master.
                if (masterTrumps >= 1 && trumpsOutside >= 1 && !leftHasTrump) {
                    if (otherCards == 1) {
                        if (sideMasters >= otherCards) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                    } else if (sideMasters >= otherCards - 1) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                }
                if (masterTrumps == 1 && trumpsInHand >= 2 && (sideMasters >= 2 || sideMasters >= otherCards - 1) && trumpsOutside == 1) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                if (masterTrumps == 1 && trumpsInHand >= 2 && trumpsOutside == 1 && (sideMasters > otherCards - 1 || sideMasters >= 2)) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                return pickDefaultCard();
            }
            // Branch for two cards already played, using the same rule families with a different
            // order. With leadCount 0, tryPreferredCard runs after the no-master checks, and it
            // runs again before the shared rules.
            if (game.noOfCardPlayed == 2) {
                if (leadCount == 0) {
                    if (masterTrumps == 0) {
                        // Once two trumps including suitBase + 7 are held and the top trump is not
                        // on the table, this block always returns. It plays the 2-point card if
                        // the right seat is void and the guard allows, otherwise the default card.
                        // Later leadCount 0 rules never see this hand.
                        if (trumpsInHand == 2 && cardFlags[suitBase + 7] == 1 && !game.isCardOnTable(suitBase + 8)) {
                            if (!rightHasTrump) {
                                if (game.isTrumpShowed || !trumpLocked) {
                                    return pickCardWithPoints(game.trumpType, 2);
                                }
                                if (game.card7thTrump.imageValue != suitBase + 7) {
                                    return pickCardWithPoints(game.trumpType, 2);
                                }
                            }
                            return pickDefaultCard();
                        }
                        if (trumpsInHand == 2 && cardFlags[suitBase + 6] == 1 && !game.isCardOnTable(suitBase + 8) && !game.isCardOnTable(suitBase + 7) && !rightHasTrump) {
                            if (game.isTrumpShowed || !trumpLocked) {
                                return pickCardWithPoints(game.trumpType, 1);
                            }
                            if (game.card7thTrump.imageValue != suitBase + 6) {
                                return pickCardWithPoints(game.trumpType, 1);
                            }
                        }
                        if (!game.isTrumpShowed && trumpsInHand == 3 && cardFlags[suitBase + 3] == 1 && cardFlags[suitBase + 4] == 1) {
                            return pickLowestCard(suitBase);
                        }
                    }
                    if (!rightHasTrump) {
                        preferred = tryPreferredCard();
                        if (preferred != -1) {
                            return preferred;
                        }
                    }
                    if (trumpPointsInHand == 3 && cardFlags[suitBase + 8] == 1 && game.playedCards[suitBase + 7] == 0) {
                        if (trumpsDrawn >= 2) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        // In this branch the shown-trump case and both arms apply the same guarded
                        // highest-trump check. Unlike the one-card branch, the suitBase + 3 and
                        // suitBase + 4 flags do not change the result here.
                        if (trumpsInHand == 3) {
                            if (game.isTrumpShowed) {
                                if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                    return findHighestTrump();
                                }
                                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                    return findHighestTrump();
                                }
                            }
                            if (cardFlags[suitBase + 3] != 0 && cardFlags[suitBase + 4] != 0) {
                                if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                    return findHighestTrump();
                                }
                                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                    return findHighestTrump();
                                }
                            } else {
                                if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                    return findHighestTrump();
                                }
                                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                    return findHighestTrump();
                                }
                            }
                        }
                        if (trumpsInHand == 4) {
                            if (trumpsDrawn >= 1) {
                                if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                    return findHighestTrump();
                                }
                                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                    return findHighestTrump();
                                }
                            }
                            if (random.nextInt(3) != 2) {
                                return pickLowestCard(suitBase);
                            }
                        }
                        if (trumpsInHand == 5) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                    }
                    // With masterTrumps >= 2 the first test always passes, so this guarded form
                    // behaves the same as the unguarded one in the one-card branch.
                    if (masterTrumps >= 2) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps >= 1 && trumpsInHand >= 4) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps >= 1 && trumpsPlayed >= 3) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps >= 1 && trumpsInHand >= 3 && sideMasters >= 2) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps >= 1 && bidValue >= 18) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps == 0 && sideMasters >= 2) {
                        return pickDefaultCard();
                    }
                }
                if (leadCount == 1) {
                    if (!rightHasTrump) {
                        preferred = tryPreferredCard();
                        if (preferred != -1) {
                            return preferred;
                        }
                    }
                    if (masterTrumps == 0) {
                        if (cardFlags[suitBase + 7] == 1 && trumpsInHand == 2) {
                            return pickDefaultCard();
                        }
                        if (!game.isTrumpShowed && trumpsInHand <= 3 && cardFlags[suitBase + 3] == 1 && cardFlags[suitBase + 4] == 1) {
                            return pickLowestCard(suitBase);
                        }
                    }
                    if (masterTrumps >= 2 && trumpPointsOutside >= 2 && partnerHasTrump && rightHasTrump) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (cardFlags[suitBase + 8] == 1) {
                        if (trumpsOutside == 1 && trumpPointsOutside >= 1 && rightHasTrump) {
                            if (game.isTrumpShowed || !trumpLocked) {
                                return pickCardWithPoints(game.trumpType, 3);
                            }
                            if (game.card7thTrump.imageValue != suitBase + 8) {
                                return pickCardWithPoints(game.trumpType, 3);
                            }
                        }
                        if (trumpsOutside >= 2 && rightHasTrump) {
                            if (game.isTrumpShowed || !trumpLocked) {
                                return pickCardWithPoints(game.trumpType, 3);
                            }
                            if (game.card7thTrump.imageValue != suitBase + 8) {
                                return pickCardWithPoints(game.trumpType, 3);
                            }
                        }
                    }
                    if (masterTrumps >= 1) {
                        if (trumpsOutside == 1 && trumpPointsOutside >= 1 && rightHasTrump) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (trumpsOutside >= 2 && rightHasTrump) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (masterTrumps >= 1 && trumpsInHand > 1 && !leftHasTrump) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        int otherCards = cards.size() - trumpsInHand;
                        if (masterTrumps >= 1 && trumpsInHand >= 2 && (sideMasters >= 2 || sideMasters >= otherCards - 1) && trumpsOutside == 1) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (masterTrumps == 1 && trumpsInHand >= 2 && trumpsOutside == 1 && (sideMasters > otherCards - 1 || sideMasters >= 2)) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                    }
                }
                if (!rightHasTrump) {
                    preferred = tryPreferredCard();
                    if (preferred != -1) {
                        return preferred;
                    }
                }
                int otherCards = cards.size() - trumpsInHand;
                if (masterTrumps >= 1 && !leftHasTrump && !rightHasTrump && trumpsInHand == trumpsOutside && trumpsInHand == masterTrumps) {
                    if (trumpsInHand > 1) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (otherCards == 1) {
                        if (trumpsInHand == 1 && sideMasters >= otherCards) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                    } else if (trumpsInHand == 1 && sideMasters >= otherCards - 1) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                }
                if (!leftHasTrump && rightHasTrump && trumpsPlayed == 4 && masterTrumps >= 1 && trumpsInHand == 2 && sideMasters >= 1) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                if (rightHasTrump && trumpsPlayed == 4 && masterTrumps >= 1 && trumpsInHand == 2 && sideMasters >= 2) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                if (masterTrumps >= 1 && trumpsOutside >= 1 && !leftHasTrump) {
                    if (otherCards == 1) {
                        if (sideMasters >= otherCards) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                    } else if (sideMasters >= otherCards - 1) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                }
                if (masterTrumps == 1 && trumpsInHand >= 2 && (sideMasters >= 2 || sideMasters >= otherCards - 1) && trumpsOutside == 1) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                if (masterTrumps == 1 && trumpsInHand >= 2 && trumpsOutside == 1 && (sideMasters > otherCards - 1 || sideMasters >= 2)) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !trumpLocked) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                return pickDefaultCard();
            }
            // Reached only when trump was led, none of the opening rules fired, and noOfCardPlayed
            // is neither 1 nor 2. The caller then gets -1, the same as for a non-trump lead.
            return -1;
        }
        return -1;
    }
}
