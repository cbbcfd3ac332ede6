package com.aldeto.callbridge;

import java.util.ArrayList;
import java.util.Random;

/**
 * Card-choosing rules for one seat. The scans in this class return a position in cards, and -1
 * means no card was chosen here.
 */
public class CardPicker {
    public ArrayList<Card_29> cards;
    public int seat;
    int discardBonus;
    public GameState game;
    int bidCount;
    boolean canFollow2;
    boolean defending;
    int lastCardIndex;
    boolean finished;
    boolean finished2;
    boolean ready;
    int count;
    boolean bidMade;
    int bidLevel;
    int bidLevel2;
    int bidLevel3;
    int highCount;
    String label;
    String label2;
    int handSize;
    int phase;
    final int dummy;
    BidHelper bidHelper;
    public int clubsWon;
    public int diamondsWon;
    public int clubCount;
    public int diamondCount;
    public int heartCount;
    public int spadeCount;
    public int[] cardFlags;
    Random random;
    public MainActivity_29 activity;

    int chooseMove() {
        int result;
        // Once trump is shown, this only acts on tricks led in trump. Any other led suit returns
        // -1 at once.
        if (game.isTrumpShowed && game.playType != game.trumpType) {
            result = -1;
        } else {
            // Index offset of the trump suit in the card flag arrays
            int trumpBase;
            // Each suit owns a block of eight slots in cardFlags and game.playedCards, and the
            // code reads base+1 through base+8. Both arrays therefore need at least 33 entries,
            // because trumpType 3 reaches slot 24 + 8 = 32. Any trumpType other than 1, 2 or 3
            // uses block 0.
            if (game.trumpType == 1) {
                trumpBase = 8;
            } else if (game.trumpType == 2) {
                trumpBase = 16;
            } else if (game.trumpType == 3) {
                trumpBase = 24;
            } else {
                trumpBase = 0;
            }
            int trumpSuitCount = game.countSuitCards(game.trumpType);
            boolean trumpPlayerActive = game.isPlayerActive(seat);
            boolean ourTurn = game.isPlayerTurn(seat);
            boolean passed = game.isPlayerPassed(seat);
            game.getTrickPoints(seat);
            int playStatus = game.getPlayTypeTime(game.trumpType);
            int trumpPointsInHand = 0;
            for (int index = 0; index < cards.size(); index++) {
                Card_29 card = cards.get(index);
                if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                    trumpPointsInHand += card.pointValue;
                }
            }
            // Number of trump cards in this hand
            int myTrumpCount = clubCount;
            // clubCount is the default, so a trumpType outside 1 to 3 counts clubs, matching
            // trumpBase 0.
            if (game.trumpType == 1) {
                myTrumpCount = diamondCount;
            } else if (game.trumpType == 2) {
                myTrumpCount = heartCount;
            }
            if (game.trumpType == 3) {
                myTrumpCount = spadeCount;
            }
            // Trump cards still held by the other players
            int oppoTrumpCount = 8 - myTrumpCount - trumpSuitCount;
            int trumpSuitScore = game.getSuitScore(game.trumpType);
            int trumpPointsHeld = 0;
            for (int index = 0; index < cards.size(); index++) {
                Card_29 card = cards.get(index);
                if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                    trumpPointsHeld += card.pointValue;
                }
            }
            int oppoTrumpPoints = 7 - trumpSuitScore - trumpPointsHeld;
            // Master cards in this hand, trump and side suits
            int trumpMasters = 0;
            int sideMasters = 0;
            // Counts trumps accepted by isTrumpMaster and non-trump cards accepted by
            // isSuitMaster. Each card lands in at most one count.
            for (int index = 0; index < cards.size(); index++) {
                Card_29 card = cards.get(index);
                if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                    if (isTrumpMaster(card.imageValue)) {
                        trumpMasters++;
                    }
                } else if (isSuitMaster(card.imageValue)) {
                    sideMasters++;
                }
            }
            if (game.isTrumpShowed) {
                // Leads high when every card in hand is a trump or a side master and our trump
                // masters cover every trump still out. For example: 2 masters against 2
                // outstanding, with 3 trumps and 2 side masters in a 5-card hand.
                if ((ourTurn || passed) && trumpMasters >= 1 && trumpMasters >= oppoTrumpCount
                        && myTrumpCount + sideMasters == cards.size()) {
                    return findHighestTrump();
                }
                // Scans slots from getPlayerScoreA() + 1 up to the top of the trump block. If
                // every one is already played, -1 is returned. The start value must keep the scan
                // inside game.playedCards.
                int cardIndex = game.getPlayerScoreA() + 1;
                int allPlayed = 1;
                for (; cardIndex <= trumpBase + 8; cardIndex++) {
                    if (game.playedCards[cardIndex] == 0) {
                        allPlayed = 0;
                    }
                }
                if (allPlayed == 1) {
                    return -1;
                }
                // Looks at the slots above lastCardIndex. If each one is either played or flagged
                // in cardFlags, only the lowest trump is offered.
                if (canFollow2) {
                    int nextIndex = lastCardIndex + 1;
                    int allGone = 1;
                    for (; nextIndex <= trumpBase + 8; nextIndex++) {
                        if (game.playedCards[nextIndex] == 0 && this.cardFlags[nextIndex] == 0) {
                            allGone = 0;
                        }
                    }
                    if (allGone == 1) {
                        return pickLowestCard(trumpBase);
                    }
                }
                // Applies with exactly two trumps and no master. The checks go down from slot
                // base+7, each needing every higher slot to fail isTrumpAllowed, and the first
                // match wins.
                if (trumpMasters == 0 && !passed && myTrumpCount == 2) {
                    if (this.cardFlags[trumpBase + 7] == 1 && !game.isTrumpAllowed(trumpBase + 8)) {
                        return findCardByCount(game.trumpType, 2);
                    }
                    if (this.cardFlags[trumpBase + 6] == 1 && !game.isTrumpAllowed(trumpBase + 8)
                            && !game.isTrumpAllowed(trumpBase + 7)) {
                        return findCardByCount(game.trumpType, 1);
                    }
                    if (this.cardFlags[trumpBase + 5] == 1 && !game.isTrumpAllowed(trumpBase + 8)
                            && !game.isTrumpAllowed(trumpBase + 7) && !game.isTrumpAllowed(trumpBase + 6)) {
                        return findCardByCount(game.trumpType, 1);
                    }
                }
            }
            // Only the second and third cards of a trick are handled. Any other count of played
            // cards ends with -1.
            if (game.noOfCardPlayed == 1) {
                if (!game.isTrumpShowed) {
                    int ledBase = 0;
                    int ledCount = clubCount;
                    int ledPlayStatus = game.getPlayTypeTime(game.playType);
                    if (game.playType == 1) {
                        ledCount = diamondCount;
                        ledBase = 8;
                    } else if (game.playType == 2) {
                        ledCount = heartCount;
                        ledBase = 16;
                    } else if (game.playType == 3) {
                        ledCount = spadeCount;
                        ledBase = 24;
                    }
                    // Applies before trump is shown, with at least four cards in hand, both top
                    // slots of the led suit unflagged and two or more cards of it held. The first
                    // of base+6 or base+5 that is flagged is played through findCardByCount.
                    if (cards.size() >= 4 && ledPlayStatus == 0 && this.cardFlags[ledBase + 8] == 0
                            && this.cardFlags[ledBase + 7] == 0 && ledCount >= 2) {
                        if (this.cardFlags[ledBase + 6] == 1) {
                            return findCardByCount(game.playType, 1);
                        }
                        if (this.cardFlags[ledBase + 5] == 1) {
                            return findCardByCount(game.playType, 1);
                        }
                    }
                }
                // Without trump shown, no further rule applies at this position.
                if (!game.isTrumpShowed) {
                    result = -1;
                } else {
                    if (playStatus == 0) {
                        if (trumpMasters == 0 && this.cardFlags[trumpBase + 7] == 1 && myTrumpCount == 2) {
                            return findLowestTrump();
                        }
                        if (this.cardFlags[trumpBase + 8] == 1) {
                            return findHighestTrump();
                        }
                        if (trumpMasters >= 1 && myTrumpCount >= 3) {
                            return findHighestTrump();
                        }
                        if (trumpMasters >= 1 && myTrumpCount >= 3 && sideMasters >= 2) {
                            return findHighestTrump();
                        }
                    }
                    if (playStatus == 1) {
                        if (!passed) {
                            // A -1 from pickCardToPlay means no pick, so the rules below still
                            // run.
                            result = pickCardToPlay();
                            if (result != -1) {
                                return result;
                            }
                        }
                        if (trumpMasters >= 1) {
                            return findHighestTrump();
                        }
                        if (trumpMasters == 0) {
                            // From here trumpBase names slot base+7 itself. Nothing after this
                            // point in the branch reads trumpBase, so the later rules do not
                            // depend on the block offset.
                            trumpBase += 7;
                            if (this.cardFlags[trumpBase] == 1 && myTrumpCount == 2) {
                                return findLowestTrump();
                            }
                        }
                    }
                    int nonTrumpCount = cards.size() - myTrumpCount;
                    // pickCardToPlay is asked again even if it gave -1 above. Any other result is
                    // played.
                    if (!passed) {
                        result = pickCardToPlay();
                        if (result != -1) {
                            return result;
                        }
                    }
                    // Leads high when our trumps match the outstanding count one for one and all
                    // of them are masters. With a single trump, the side cards must all be masters
                    // except possibly one.
                    if (trumpMasters >= 1 && !trumpPlayerActive && !passed) {
                        if (myTrumpCount == oppoTrumpCount && myTrumpCount == trumpMasters) {
                            if (myTrumpCount > 1) {
                                return findHighestTrump();
                            }
                            // With one side card it must itself be a master. With 4 side cards, 3
                            // masters are enough (4 - 1).
                            if (nonTrumpCount == 1) {
                                if (myTrumpCount == 1 && sideMasters >= nonTrumpCount) {
                                    return findHighestTrump();
                                }
                            } else if (myTrumpCount == 1 && sideMasters >= nonTrumpCount - 1) {
                                return findHighestTrump();
                            }
                        }
                        // Otherwise, if we hold at least two trumps and no fewer than the
                        // outstanding ones, lead low and keep the masters.
                        if (myTrumpCount >= oppoTrumpCount && myTrumpCount > 1) {
                            return findLowestTrump();
                        }
                    }
                    if (trumpMasters >= 1 && oppoTrumpCount >= 1 && !trumpPlayerActive) {
                        if (nonTrumpCount == 1) {
                            if (sideMasters >= nonTrumpCount) {
                                return findHighestTrump();
                            }
                        } else if (sideMasters >= nonTrumpCount - 1) {
                            return findHighestTrump();
                        }
                    }
                    // Last resort: exactly one master, two or more trumps and a single outstanding
                    // trump leads high. Every other case leads the lowest trump.
                    if (trumpMasters == 1 && myTrumpCount >= 2 && (sideMasters >= 2 || sideMasters >= nonTrumpCount - 1)
                            && oppoTrumpCount == 1) {
                        result = findHighestTrump();
                    } else if (trumpMasters == 1 && myTrumpCount >= 2 && oppoTrumpCount == 1
                            && (sideMasters > nonTrumpCount - 1 || sideMasters >= 2)) {
                        result = findHighestTrump();
                    } else {
                        result = findLowestTrump();
                    }
                }
            } else if (game.noOfCardPlayed == 2) {
                if (!game.isTrumpShowed) {
                    int ledBase = 0;
                    int ledCount = clubCount;
                    int ledPlayStatus = game.getPlayTypeTime(game.playType);
                    if (game.playType == 1) {
                        ledCount = diamondCount;
                        ledBase = 8;
                    } else if (game.playType == 2) {
                        ledCount = heartCount;
                        ledBase = 16;
                    } else if (game.playType == 3) {
                        ledCount = spadeCount;
                        ledBase = 24;
                    }
                    // The third-card variant also requires discardBonus to be 0 and slot ledBase+7
                    // to fail isTrumpAllowed.
                    if (cards.size() >= 4 && ledPlayStatus == 0 && discardBonus == 0 && this.cardFlags[ledBase + 8] == 0
                            && this.cardFlags[ledBase + 7] == 0 && !game.isTrumpAllowed(ledBase + 7) && ledCount >= 2) {
                        if (this.cardFlags[ledBase + 6] == 1) {
                            return findCardByCount(game.playType, 1);
                        }
                        if (this.cardFlags[ledBase + 5] == 1) {
                            return findCardByCount(game.playType, 1);
                        }
                    }
                }
                if (!game.isTrumpShowed) {
                    result = -1;
                } else {
                    if (playStatus == 0) {
                        if (trumpMasters == 0) {
                            if (this.cardFlags[trumpBase + 6] == 1 && this.cardFlags[trumpBase + 6] == 1
                                    && this.cardFlags[trumpBase + 5] == 1) {
                                return findCardByCount(game.playType, 1);
                            }
                            if (this.cardFlags[trumpBase + 6] == 1
                                    && (this.cardFlags[trumpBase + 6] == 1 || this.cardFlags[trumpBase + 5] == 1)
                                    && myTrumpCount >= 3) {
                                return findCardByCount(game.playType, 1);
                            }
                            if (discardBonus <= 1 && myTrumpCount == 3 && !game.isTrumpAllowed(trumpBase + 6)
                                    && this.cardFlags[trumpBase + 6] == 1 && this.cardFlags[trumpBase + 5] == 1) {
                                return findCardByCount(game.playType, 1);
                            }
                            // random.nextInt(2) == 1 holds half the time, so this play is
                            // randomized.
                            if (discardBonus <= 1 && myTrumpCount >= 2 && !game.isTrumpAllowed(trumpBase + 6)
                                    && (this.cardFlags[trumpBase + 6] == 1 || this.cardFlags[trumpBase + 5] == 1)
                                    && random.nextInt(2) == 1) {
                                return findCardByCount(game.playType, 1);
                            }
                            if (this.cardFlags[trumpBase + 7] == 1 && myTrumpCount == 2) {
                                return findLowestTrump();
                            }
                        }
                        // Holding the top trump slot leads high in the playStatus 0 case.
                        if (this.cardFlags[trumpBase + 8] == 1) {
                            return findHighestTrump();
                        }
                        if (trumpMasters >= 1 && myTrumpCount >= 3) {
                            return findHighestTrump();
                        }
                        if (trumpMasters >= 1 && myTrumpCount >= 3 && sideMasters >= 2) {
                            return findHighestTrump();
                        }
                    }
                    if (playStatus == 1) {
                        if (!passed) {
                            result = pickCardToPlay();
                            if (result != -1) {
                                return result;
                            }
                        }
                        if (trumpMasters >= 1) {
                            return findHighestTrump();
                        }
                        if (trumpMasters == 0) {
                            trumpBase += 7;
                            if (this.cardFlags[trumpBase] == 1 && myTrumpCount == 2) {
                                return findLowestTrump();
                            }
                        }
                    }
                    int nonTrumpCount = cards.size() - myTrumpCount;
                    if (!passed) {
                        result = pickCardToPlay();
                        if (result != -1) {
                            return result;
                        }
                    }
                    if (trumpMasters >= 1 && !trumpPlayerActive && !passed) {
                        if (myTrumpCount == oppoTrumpCount && myTrumpCount == trumpMasters) {
                            if (myTrumpCount > 1) {
                                return findHighestTrump();
                            }
                            if (nonTrumpCount == 1) {
                                if (myTrumpCount == 1 && sideMasters >= nonTrumpCount) {
                                    return findHighestTrump();
                                }
                            } else if (myTrumpCount == 1 && sideMasters >= nonTrumpCount - 1) {
                                return findHighestTrump();
                            }
                        }
                        if (myTrumpCount >= oppoTrumpCount && myTrumpCount > 1) {
                            return findLowestTrump();
                        }
                    }
                    if (trumpMasters >= 1 && oppoTrumpCount >= 1 && !trumpPlayerActive) {
                        if (nonTrumpCount == 1) {
                            if (sideMasters >= nonTrumpCount) {
                                return findHighestTrump();
                            }
                        } else if (sideMasters >= nonTrumpCount - 1) {
                            return findHighestTrump();
                        }
                    }
                    if (trumpMasters == 1 && myTrumpCount >= 2 && (sideMasters >= 2 || sideMasters >= nonTrumpCount - 1)
                            && oppoTrumpCount == 1) {
                        result = findHighestTrump();
                    } else if (trumpMasters == 1 && myTrumpCount >= 2 && oppoTrumpCount == 1
                            && (sideMasters > nonTrumpCount - 1 || sideMasters >= 2)) {
                        result = findHighestTrump();
                    } else {
                        result = findLowestTrump();
                    }
                }
            } else {
                result = -1;
            }
        }
        return result;
    }

    int chooseMoveAfterPick() {
        int result;
        // Acts only once trump is shown and the trick was led in trump. Otherwise it returns -1.
        if (!game.isTrumpShowed) {
            result = -1;
        } else if (game.playType != game.trumpType) {
            result = -1;
        } else {
            // Index offset of the trump suit in the card flag arrays
            int trumpBase;
            if (game.trumpType == 1) {
                trumpBase = 8;
            } else if (game.trumpType == 2) {
                trumpBase = 16;
            } else if (game.trumpType == 3) {
                trumpBase = 24;
            } else {
                trumpBase = 0;
            }
            int trumpSuitCount = game.countSuitCards(game.trumpType);
            boolean trumpPlayerActive = game.isPlayerActive(seat);
            boolean ourTurn = game.isPlayerTurn(seat);
            boolean passed = game.isPlayerPassed(seat);
            game.getTrickPoints(seat);
            int playStatus = game.getPlayTypeTime(game.trumpType);
            int trumpPointsInHand = 0;
            for (int index = 0; index < cards.size(); index++) {
                Card_29 card = cards.get(index);
                if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                    trumpPointsInHand += card.pointValue;
                }
            }
            // Number of trump cards in this hand
            int myTrumpCount = clubCount;
            if (game.trumpType == 1) {
                myTrumpCount = diamondCount;
            } else if (game.trumpType == 2) {
                myTrumpCount = heartCount;
            }
            if (game.trumpType == 3) {
                myTrumpCount = spadeCount;
            }
            // Trump cards still held by the other players
            int oppoTrumpCount = 8 - myTrumpCount - trumpSuitCount;
            int trumpSuitScore = game.getSuitScore(game.trumpType);
            int trumpPointsHeld = 0;
            for (int index = 0; index < cards.size(); index++) {
                Card_29 card = cards.get(index);
                if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                    trumpPointsHeld += card.pointValue;
                }
            }
            int oppoTrumpPoints = 7 - trumpSuitScore - trumpPointsHeld;
            // Master cards in this hand, trump and side suits
            int trumpMasters = 0;
            int sideMasters = 0;
            for (int index = 0; index < cards.size(); index++) {
                Card_29 card = cards.get(index);
                if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                    if (isTrumpMaster(card.imageValue)) {
                        trumpMasters++;
                    }
                } else if (isSuitMaster(card.imageValue)) {
                    sideMasters++;
                }
            }
            // Check if a low trump can be given to the partner
            if (phase == 2 && seat != game.biddedPlayerNo && !defending && game.playedCards[trumpBase + 8] == 0
                    && this.cardFlags[trumpBase + 8] == 0 && !game.isTrumpAllowed(trumpBase + 8) && playStatus == 0) {
                int partnerRelation = game.getPartnerRelation(seat);
                int myOrder = game.getPlayerHandSize(seat);
                int order = game.getPlayerCardCount(seat);
                int myCards = game.getPlayerTrickCount(seat);
                if (myTrumpCount == 2 && this.cardFlags[trumpBase + 7] == 0 && partnerRelation == 1) {
                    int move2 = 0;
                    if (game.noOfCardPlayed == 1) {
                        if (myOrder == 0 && myCards >= 0) {
                            move2 = 1;
                        }
                        if (myOrder >= 1 && myCards >= 1) {
                            move2 = 1;
                        }
                        // Any of the three tests sets move2. The last is a coin flip, so with one
                        // card played this fires at least half the time.
                        if (random.nextInt(2) == 1) {
                            move2 = 1;
                        }
                    } else if (game.noOfCardPlayed == 2 && seat == activity.rightPlayer.seat && myCards >= 1 && order == 0) {
                        move2 = 1;
                    }
                    if (move2 == 1) {
                        return findCardByCount(game.playType, 2);
                    }
                }
            }
            // isTrumpShowed is already required at the top of this method, so this block always
            // runs here.
            if (game.isTrumpShowed) {
                if ((ourTurn || passed) && trumpMasters >= 1 && trumpMasters >= oppoTrumpCount
                        && myTrumpCount + sideMasters == cards.size()) {
                    return findHighestTrump();
                }
                int cardIndex = game.getPlayerScoreA() + 1;
                int allPlayed = 1;
                for (; cardIndex <= trumpBase + 8; cardIndex++) {
                    if (game.playedCards[cardIndex] == 0) {
                        allPlayed = 0;
                    }
                }
                if (allPlayed == 1) {
                    return -1;
                }
                if (canFollow2) {
                    int nextIndex = lastCardIndex + 1;
                    int allGone = 1;
                    for (; nextIndex <= trumpBase + 8; nextIndex++) {
                        if (game.playedCards[nextIndex] == 0 && this.cardFlags[nextIndex] == 0) {
                            allGone = 0;
                        }
                    }
                    if (allGone == 1) {
                        return pickLowestCard(trumpBase);
                    }
                    if (trumpMasters == 0 && !passed && myTrumpCount == 2) {
                        if (this.cardFlags[trumpBase + 7] == 1 && !game.isTrumpAllowed(trumpBase + 8)) {
                            return findCardByCount(game.trumpType, 2);
                        }
                        if (this.cardFlags[trumpBase + 6] == 1 && !game.isTrumpAllowed(trumpBase + 8)
                                && !game.isTrumpAllowed(trumpBase + 7)) {
                            return findCardByCount(game.trumpType, 1);
                        }
                        if (this.cardFlags[trumpBase + 5] == 1 && !game.isTrumpAllowed(trumpBase + 8)
                                && !game.isTrumpAllowed(trumpBase + 7) && !game.isTrumpAllowed(trumpBase + 6)) {
                            return findCardByCount(game.trumpType, 1);
                        }
                    }
                }
                if (game.noOfCardPlayed == 1) {
                    if (playStatus == 0) {
                        // The thresholds here are stricter than in chooseMove. It needs three
                        // trumps for the low lead and four for leading with the top slot flagged.
                        // Two masters are needed on the playStatus 1 path.
                        if (trumpMasters == 0 && this.cardFlags[trumpBase + 7] == 1 && myTrumpCount >= 3) {
                            return findLowestTrump();
                        }
                        if (this.cardFlags[trumpBase + 8] == 1 && myTrumpCount >= 4) {
                            return findHighestTrump();
                        }
                        if (trumpMasters >= 2 && myTrumpCount >= 3 && sideMasters >= 2) {
                            return findHighestTrump();
                        }
                        if (trumpMasters >= 1 && myTrumpCount >= 3 && sideMasters >= 2) {
                            return findHighestTrump();
                        }
                    }
                    if (playStatus == 1) {
                        if (!passed) {
                            result = pickCardToPlay();
                            if (result != -1) {
                                return result;
                            }
                        }
                        if (trumpMasters >= 2) {
                            return findHighestTrump();
                        }
                        if (trumpMasters == 0) {
                            trumpBase += 7;
                            if (this.cardFlags[trumpBase] == 1 && myTrumpCount == 2) {
                                return findLowestTrump();
                            }
                        }
                    }
                    int nonTrumpCount = cards.size() - myTrumpCount;
                    if (!passed) {
                        result = pickCardToPlay();
                        if (result != -1) {
                            return result;
                        }
                    }
                    // Unlike chooseMove, a passed seat still qualifies here when it is not its
                    // turn.
                    if (trumpMasters >= 1 && !trumpPlayerActive && (!ourTurn || !passed)) {
                        if (myTrumpCount == oppoTrumpCount && myTrumpCount == trumpMasters) {
                            if (myTrumpCount > 1 && trumpMasters > 1) {
                                return findHighestTrump();
                            }
                            if (nonTrumpCount == 1) {
                                if (myTrumpCount == 1 && sideMasters >= nonTrumpCount) {
                                    return findHighestTrump();
                                }
                            } else if (myTrumpCount == 1 && sideMasters >= nonTrumpCount - 1) {
                                return findHighestTrump();
                            }
                        }
                        if (myTrumpCount >= oppoTrumpCount && myTrumpCount > 1) {
                            return findLowestTrump();
                        }
                    }
                    if (trumpMasters >= 1 && oppoTrumpCount >= 1 && !trumpPlayerActive) {
                        if (nonTrumpCount == 1) {
                            if (sideMasters >= nonTrumpCount) {
                                return findHighestTrump();
                            }
                        } else if (sideMasters >= nonTrumpCount - 1) {
                            return findHighestTrump();
                        }
                    }
                    if (trumpMasters == 1 && myTrumpCount >= 2 && (sideMasters >= 2 || sideMasters >= nonTrumpCount - 1)
                            && oppoTrumpCount == 1) {
                        return findHighestTrump();
                    }
                    if (trumpMasters == 1 && myTrumpCount >= 2 && oppoTrumpCount == 1
                            && (sideMasters > nonTrumpCount - 1 || sideMasters >= 2)) {
                        return findHighestTrump();
                    }
                    return findLowestTrump();
                }
                // Same rules as the second-card case above.
                if (game.noOfCardPlayed == 2) {
                    if (playStatus == 0) {
                        if (trumpMasters == 0 && this.cardFlags[trumpBase + 7] == 1 && myTrumpCount >= 3) {
                            return findLowestTrump();
                        }
                        if (this.cardFlags[trumpBase + 8] == 1 && myTrumpCount >= 4) {
                            return findHighestTrump();
                        }
                        if (trumpMasters >= 2 && myTrumpCount >= 3 && sideMasters >= 2) {
                            return findHighestTrump();
                        }
                        if (trumpMasters >= 1 && myTrumpCount >= 3 && sideMasters >= 2) {
                            return findHighestTrump();
                        }
                    }
                    if (playStatus == 1) {
                        if (!passed) {
                            result = pickCardToPlay();
                            if (result != -1) {
                                return result;
                            }
                        }
                        if (trumpMasters >= 2) {
                            return findHighestTrump();
                        }
                        if (trumpMasters == 0) {
                            trumpBase += 7;
                            if (this.cardFlags[trumpBase] == 1 && myTrumpCount == 2) {
                                return findLowestTrump();
                            }
                        }
                    }
                    int nonTrumpCount = cards.size() - myTrumpCount;
                    if (!passed) {
                        result = pickCardToPlay();
                        if (result != -1) {
                            return result;
                        }
                    }
                    if (trumpMasters >= 1 && !trumpPlayerActive && (!ourTurn || !passed)) {
                        if (myTrumpCount == oppoTrumpCount && myTrumpCount == trumpMasters) {
                            if (myTrumpCount > 1 && trumpMasters > 1) {
                                return findHighestTrump();
                            }
                            if (nonTrumpCount == 1) {
                                if (myTrumpCount == 1 && sideMasters >= nonTrumpCount) {
                                    return findHighestTrump();
                                }
                            } else if (myTrumpCount == 1 && sideMasters >= nonTrumpCount - 1) {
                                return findHighestTrump();
                            }
                        }
                        if (myTrumpCount >= oppoTrumpCount && myTrumpCount > 1) {
                            return findLowestTrump();
                        }
                    }
                    if (trumpMasters >= 1 && oppoTrumpCount >= 1 && !trumpPlayerActive) {
                        if (nonTrumpCount == 1) {
                            if (sideMasters >= nonTrumpCount) {
                                return findHighestTrump();
                            }
                        } else if (sideMasters >= nonTrumpCount - 1) {
                            return findHighestTrump();
                        }
                    }
                    if (trumpMasters == 1 && myTrumpCount >= 2 && (sideMasters >= 2 || sideMasters >= nonTrumpCount - 1)
                            && oppoTrumpCount == 1) {
                        return findHighestTrump();
                    }
                    if (trumpMasters == 1 && myTrumpCount >= 2 && oppoTrumpCount == 1
                            && (sideMasters > nonTrumpCount - 1 || sideMasters >= 2)) {
                        return findHighestTrump();
                    }
                    return findLowestTrump();
                }
            }
            // Reached only when noOfCardPlayed is neither 1 nor 2.
            result = -1;
        }
        return result;
    }

    /**
     * When trump is hidden and slots trumpBase+3 and +4 are both flagged, this returns the
     * position of the lowest-valued trump that is neither of those two nor a seventh card. It
     * returns -1 if none qualifies. Otherwise it defers to findLowestTrump. The start value of 100
     * assumes every imageValue is below 100.
     */
    int pickLowestCard(int trumpBase) {
        int result;
        if (!game.isTrumpShowed && cardFlags[trumpBase + 3] != 0 && cardFlags[trumpBase + 4] != 0) {
            result = -1;
            int lowest = 100;
            for (int index = 0; index < cards.size(); index++) {
                Card_29 card = cards.get(index);
                if (!card.isSeventhCard && game.getSuitOfCard(card.imageValue) == game.trumpType && card.imageValue < lowest
                        && card.imageValue != trumpBase + 3 && card.imageValue != trumpBase + 4) {
                    lowest = card.imageValue;
                    result = index;
                }
            }
        } else {
            result = findLowestTrump();
        }
        return result;
    }

    /**
     * Same as pickLowestCard, but for the led suit and without the seventh-card exclusion.
     * Otherwise it falls back to findLowestCardOfSuit.
     */
    int pickLowestAttackCard(int suitBase) {
        int result;
        if (!game.isTrumpShowed && cardFlags[suitBase + 3] != 0 && cardFlags[suitBase + 4] != 0) {
            result = -1;
            int lowest = 100;
            for (int index = 0; index < cards.size(); index++) {
                Card_29 card = cards.get(index);
                if (game.getSuitOfCard(card.imageValue) == game.playType && card.imageValue < lowest
                        && card.imageValue != suitBase + 3 && card.imageValue != suitBase + 4) {
                    lowest = card.imageValue;
                    result = index;
                }
            }
        } else {
            result = findLowestCardOfSuit();
        }
        return result;
    }
}
