package com.aldeto.callbridge;

import java.util.ArrayList;
import java.util.Random;

/**
 * Chooses which card a seat plays; each picker returns a card index, or -1 when none of its rules
 * applies.
 */
public class CardPicker {
    public int seat;
    public ArrayList<Card_29> cards;
    public MainActivity_29 activity;
    public GameState game;

    String label;

    public boolean canFollow;
    public boolean canOvertake;
    public boolean canLead;
    public boolean lastToPlay;
    public boolean highCardPlayed24;
    public boolean highCardPlayed8;
    public boolean canShowTrump;

    public int spadeCount;
    public int clubCount;
    public int heartCount;
    public int diamondCount;
    int tricksWon;
    /**
     * Indexed by suit base (0, 8, 16, 24) plus an offset up to 8; evaluateSuit(3) reads index 32,
     * so the array needs at least 33 entries.
     */
    public int[] cardFlags;

    int phase;
    int targetTricks;
    int discardBonus;

    /**
     * Drives the coin flips and one-in-three choices; a fixed seed would make play repeatable.
     */
    Random random;

    final int maxCards;
    int bidLevel;
    int expectedRound;
    boolean finished;
    boolean defending;
    boolean bidMade;
    boolean canDouble;
    boolean canFollow2;
    int lastCardIndex;
    BidStrategy bidHelper;

    /**
     * Picks a card in the suit of game.playType, asking findCardByCount with 2 in the offset-7
     * rules and 1 in the offset-6/5 rules; -1 means no rule applied.
     */
    int chooseFollowCard() {
        int bestIndex;
        // The bidder, last to play, with trump still hidden and the led suit equal to trumpType,
        // never picks here.
        if (seat == game.biddedPlayerNo && !game.isTrumpShowed && game.playType == game.trumpType && lastToPlay) {
            bestIndex = -1;
        } else {
            boolean bidTrump = shouldPass();
            // && binds tighter than ||, so this reads (bidTrump || (three cards played &&
            // canFollow2)) && the round equals expectedRound.
            if ((bidTrump || game.noOfCardPlayed == 3 && canFollow2) && game.currentRound == expectedRound) {
                int first = 0;
                int finalGGSuit = 0;
                int suitCount = clubCount;
                int suitBase = game.getTrickCount(game.playType);
                int games = game.countSuitCards(game.playType);
                // each suit occupies eight consecutive slots in cardFlags
                if (game.playType == 1) {
                    suitCount = diamondCount;
                    finalGGSuit = 1;
                    first = 8;
                } else if (game.playType == 2) {
                    suitCount = heartCount;
                    first = 16;
                    finalGGSuit = 2;
                } else if (game.playType == 3) {
                    suitCount = spadeCount;
                    first = 24;
                    finalGGSuit = 3;
                }
                // total adds the trick count, this seat's count and countSuitCards for the led
                // suit; the tests against 8 match the eight slots per suit.
                int total = suitBase + suitCount + games;

                // Tricks still needed = targetTricks - tricksWon - discardBonus; e.g. 6 - 3 - 1 =
                // 2, so holding offset 7 takes this branch.
                if (cardFlags[7 + first] == 1 && targetTricks - tricksWon - discardBonus <= 2) {
                    bestIndex = findCardByCount(finalGGSuit, 2);
                } else if (cardFlags[6 + first] != 1 && cardFlags[5 + first] != 1 || targetTricks - tricksWon - discardBonus > 1) {
                    if (cardFlags[7 + first] == 1 && game.isTrumpAllowed(8 + first)) {
                        if (targetTricks - tricksWon - discardBonus <= 2) {
                            return findCardByCount(finalGGSuit, 2);
                        }
                        if (cardFlags[6 + first] == 1) {
                            return findCardByCount(finalGGSuit, 2);
                        }
                        // A held card at offset k counts here only when offsets k+1 through 6 have
                        // all been played.
                        if (game.playedCards[6 + first] == 1 && cardFlags[5 + first] == 1) {
                            return findCardByCount(finalGGSuit, 2);
                        }
                        if (game.playedCards[6 + first] == 1 && game.playedCards[5 + first] == 1 && cardFlags[4 + first] == 1) {
                            return findCardByCount(finalGGSuit, 2);
                        }
                        if (game.playedCards[6 + first] == 1 && game.playedCards[5 + first] == 1 && game.playedCards[4 + first] == 1 && cardFlags[3 + first] == 1) {
                            return findCardByCount(finalGGSuit, 2);
                        }
                        if (total == 8) {
                            return findCardByCount(finalGGSuit, 2);
                        }
                        if (cardFlags[5 + first] == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        // Roughly one call in three (nextInt(3) returning 1), and only for a
                        // non-bidder whose trump countSuitCards is below 4.
                        if (game.countSuitCards(game.trumpType) < 4 && seat != game.biddedPlayerNo && random.nextInt(3) == 1) {
                            return findCardByCount(finalGGSuit, 2);
                        }
                    }
                    if (cardFlags[7 + first] == 1 && game.playedCards[8 + first] == 0 && !game.isTrumpAllowed(8 + first)) {
                        if (cardFlags[6 + first] == 1) {
                            return findCardByCount(finalGGSuit, 2);
                        }
                        if (game.playedCards[6 + first] == 1 && cardFlags[5 + first] == 1) {
                            return findCardByCount(finalGGSuit, 2);
                        }
                        if (game.playedCards[6 + first] == 1 && game.playedCards[5 + first] == 1 && cardFlags[4 + first] == 1) {
                            return findCardByCount(finalGGSuit, 2);
                        }
                        if (game.playedCards[6 + first] == 1 && game.playedCards[5 + first] == 1 && game.playedCards[4 + first] == 1 && cardFlags[3 + first] == 1) {
                            return findCardByCount(finalGGSuit, 2);
                        }
                        if (suitCount == 2 || suitCount > 3) {
                            return findCardByCount(finalGGSuit, 2);
                        }
                        if (total >= 7) {
                            return findCardByCount(finalGGSuit, 2);
                        }
                        if (game.countSuitCards(game.trumpType) < 4 && seat != game.biddedPlayerNo && random.nextInt(3) == 1) {
                            return findCardByCount(finalGGSuit, 2);
                        }
                        if (cardFlags[5 + first] == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                    } else if (cardFlags[6 + first] == 1 && (game.isTrumpAllowed(8 + first) || game.isTrumpAllowed(7 + first) || game.playedCards[8 + first] == 1 && game.playedCards[7 + first] == 1)) {
                        // Entered with offset 6 held and offset 8 or 7 trump-allowed, or both
                        // already played. Below, a held card at offset k counts only when offsets
                        // k+1 through 5 have all been played.
                        if (cardFlags[5 + first] == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (game.playedCards[5 + first] == 1 && cardFlags[4 + first] == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (game.playedCards[5 + first] == 1 && game.playedCards[4 + first] == 1 && cardFlags[3 + first] == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (game.playedCards[5 + first] == 1 && game.playedCards[4 + first] == 1 && game.playedCards[3 + first] == 1 && cardFlags[2 + first] == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (total == 8) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (games == 0 && (suitCount == 2 || suitCount > 3)) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                    } else if (cardFlags[6 + first] == 1 && !game.isTrumpAllowed(8 + first) && !game.isTrumpAllowed(7 + first)) {
                        if (cardFlags[5 + first] == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (game.playedCards[5 + first] == 1 && cardFlags[4 + first] == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (game.playedCards[5 + first] == 1 && game.playedCards[4 + first] == 1 && cardFlags[3 + first] == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (game.playedCards[5 + first] == 1 && game.playedCards[4 + first] == 1 && game.playedCards[3 + first] == 1 && cardFlags[2 + first] == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (suitCount > 3) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (total >= 6) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (games == 0 && (suitCount == 2 || suitCount > 3)) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        // Taken half the time.
                        if (random.nextInt(2) == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                    } else if (!game.isTrumpAllowed(8 + first) && !game.isTrumpAllowed(7 + first) && !game.isTrumpAllowed(6 + first) || cardFlags[5 + first] != 1) {
                        // The branch is entered when none of offsets 8, 7, 6 is trump-allowed or
                        // offset 5 is not held, so this test can only pass through the first of
                        // those conditions.
                        if (cardFlags[5 + first] == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                    } else {
                        // Reached only with offset 5 held and at least one of offsets 8, 7, 6
                        // still trump-allowed.
                        if (cardFlags[4 + first] == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (game.playedCards[4 + first] == 1 && cardFlags[3 + first] == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (game.playedCards[4 + first] == 1 && game.playedCards[3 + first] == 1 && cardFlags[2 + first] == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (total == 7 || suitCount == 2 || suitCount >= 2) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                        if (random.nextInt(2) == 1) {
                            return findCardByCount(finalGGSuit, 1);
                        }
                    }
                    // No rule matched; -1 leaves the choice to the caller.
                    bestIndex = -1;
                } else {
                    bestIndex = findCardByCount(finalGGSuit, 1);
                }
            } else {
                bestIndex = -1;
            }
        }
        return bestIndex;
    }

    /**
     * Leads from the suit evaluateSuit scores highest, under the same shouldPass or
     * three-cards-played condition as chooseFollowCard; -1 otherwise.
     */
    int chooseOpeningCard() {
        int bestIndex = -1;
        // This local shadows the defending field; evaluateSuit and chooseCard3 read the field, not
        // this value.
        boolean defending = shouldPass();
        int bestSuit = 0;
        int bestScore = 0;
        boolean hasDirectDefense = (defending == true || game.noOfCardPlayed == 3 && canFollow2 == true);

        if (hasDirectDefense) {
            // When trump is shown or this seat is the bidder, the trump suit is scored -1 so it
            // can never be chosen.
            boolean restrictLead = (game.isTrumpShowed == true || seat == game.biddedPlayerNo);
            int sminus = -1;
            int sminus2 = -1;
            int sminus3 = -1;
            int sminus4 = -1;

            if (game.trumpType == 0 && restrictLead) {
                sminus = -1;
            } else {
                sminus = evaluateSuit(0);
            }

            if (game.trumpType == 1 && restrictLead) {
                sminus2 = -1;
            } else {
                sminus2 = evaluateSuit(1);
            }

            if (game.trumpType == 2 && restrictLead) {
                sminus3 = -1;
            } else {
                sminus3 = evaluateSuit(2);
            }

            if (game.trumpType == 3 && restrictLead) {
                sminus4 = -1;
            } else {
                sminus4 = evaluateSuit(3);
            }

            if (!(sminus == -1 && sminus2 == -1 && sminus3 == -1 && sminus4 == -1)) {
                // Each branch keeps the first suit that ties the maximum, so the coin flip decides
                // whether ties go to the lowest or highest suit index. E.g. scores 1, -1, 1, -1
                // give suit 0 on 0 and suit 2 on 1.
                if (random.nextInt(2) == 0) {
                    if (sminus >= sminus2 && sminus >= sminus3 && sminus >= sminus4) {
                        bestScore = sminus;
                        bestSuit = 0;
                    } else if (sminus2 >= sminus && sminus2 >= sminus3 && sminus2 >= sminus4) {
                        bestScore = sminus2;
                        bestSuit = 1;
                    } else if (sminus3 >= sminus && sminus3 >= sminus2 && sminus3 >= sminus4) {
                        bestScore = sminus3;
                        bestSuit = 2;
                    } else if (sminus4 >= sminus && sminus4 >= sminus2 && sminus4 >= sminus3) {
                        bestScore = sminus4;
                        bestSuit = 3;
                    }
                } else {
                    if (sminus4 >= sminus && sminus4 >= sminus2 && sminus4 >= sminus3) {
                        bestScore = sminus4;
                        bestSuit = 3;
                    } else if (sminus3 >= sminus && sminus3 >= sminus2 && sminus3 >= sminus4) {
                        bestScore = sminus3;
                        bestSuit = 2;
                    } else if (sminus2 >= sminus && sminus2 >= sminus3 && sminus2 >= sminus4) {
                        bestScore = sminus2;
                        bestSuit = 1;
                    } else if (sminus >= sminus2 && sminus >= sminus3 && sminus >= sminus4) {
                        bestScore = sminus;
                        bestSuit = 0;
                    }
                }
                // bestScore is 1 or 2 here, since at least one suit scored above -1; a -1 from
                // findCardByCount leaves bestIndex at -1.
                int idx = findCardByCount(bestSuit, bestScore);
                if (idx != -1) {
                    bestIndex = idx;
                }
            }
        }
        return bestIndex;
    }

    /**
     * Scores a suit 2, 1 or -1 (not chosen); chooseOpeningCard passes the winning score to
     * findCardByCount.
     */
    int evaluateSuit(int targetSuit) {
        int playableCount;
        int countRemaining = clubCount;
        int expectedWonFromDeck = game.getTrickCount(targetSuit);
        int suitLength = game.countSuitCards(targetSuit);
        int tempBuildBase = 0;
        int jokerCount = 0;
        if (targetSuit == 1) {
            countRemaining = diamondCount;
            tempBuildBase = 8;
        } else if (targetSuit == 2) {
            countRemaining = heartCount;
            tempBuildBase = 16;
        } else if (targetSuit == 3) {
            countRemaining = spadeCount;
            tempBuildBase = 24;
        }
        playableCount = expectedWonFromDeck + countRemaining + suitLength;
        // Counts held cards at offsets 1 to 4 of the suit.
        for (int i = 1 + tempBuildBase; i < 5 + tempBuildBase; i++) {
            if (cardFlags[i] == 1) {
                jokerCount++;
            }
        }
        // Score 2 needs offset 7 held plus one of: playableCount 8 with more than one of the suit,
        // offset 8 not held with trump shown, not defending and at least four, or at least five.
        if (cardFlags[7 + tempBuildBase] == 1) {
            if (playableCount == 8 && countRemaining > 1) {
                return 2;
            }
            if (cardFlags[8 + tempBuildBase] == 0 && game.isTrumpShowed && !defending && countRemaining >= 4) {
                return 2;
            }
            if (countRemaining >= 5) {
                return 2;
            }
        }
        if (cardFlags[6 + tempBuildBase] == 1 || cardFlags[5 + tempBuildBase] == 1) {
            if (jokerCount >= 2 || countRemaining >= 3) {
                return 1;
            }
            // Reached only with jokerCount exactly 1 and at most two of the suit, since the test
            // above took the rest; e.g. two of the suit, one card at offsets 1-4 and suitLength 3
            // score 1.
            if (suitLength < 4 && countRemaining == 2 && jokerCount >= 1) {
                return 1;
            }
            if (playableCount == 8 && countRemaining > 1) {
                return 1;
            }
            if (cardFlags[8 + tempBuildBase] == 1 || cardFlags[7 + tempBuildBase] == 1) {
                if (countRemaining >= 4) {
                    return 1;
                }
            }
        }
        return -1;
    }

    /**
     * The bidder gets the declarer rules; other seats pick strict or loose play by the defending
     * field.
     */
    int chooseCard3() {
        if (game.biddedPlayerNo == seat)
            return chooseDeclarerCard();
        else if (defending)
            return choosePlayStrict();
        else
            return choosePlayLoose();
    }

    /**
     * Rules for the bidder; each returns a card index, and -1 means none applies. A trumpType
     * outside 1..3 uses base 0 and clubCount.
     */
    int chooseDeclarerCard() {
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

        int trumpCountInHand = game.countSuitCards(game.trumpType);
        boolean hasBiddedGame = game.isPlayerActive(seat);
        boolean declarerTurn = game.isPlayerTurn(seat);
        boolean declarerPasssed = game.isPlayerPassed(seat);
        int myBidPoints = game.getTrickPoints(seat);
        int targetGame = game.getPlayTypeTime(game.trumpType);
        int trumpPointsInHand = 0;
        int totalCardsLeftAfterGame = 8;

        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                trumpPointsInHand += card.pointValue;
            }
        }

        int suitCount = clubCount;
        if (game.trumpType == 1) {
            suitCount = diamondCount;
        } else if (game.trumpType == 2) {
            suitCount = heartCount;
        }
        if (game.trumpType == 3) {
            suitCount = spadeCount;
        }
        // Eight minus this seat's count for the trump suit minus countSuitCards for it; e.g. 8 - 3
        // - 2 = 3. At 0 the three turn/pass flags are cleared, so every rule below sees them
        // false.
        totalCardsLeftAfterGame = (totalCardsLeftAfterGame - suitCount) - trumpCountInHand;
        if (totalCardsLeftAfterGame == 0) {
            hasBiddedGame = false;
            declarerTurn = false;
            declarerPasssed = false;
        }

        int declarerBidPoints = game.getSuitScore(game.trumpType);
        int tempCheckRankPoints = 0;

        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                tempCheckRankPoints += card.pointValue;
            }
        }
        // 7 minus the suit score minus trump points held; e.g. score 2 and points 3 give 2. Goes
        // negative when the two exceed 7.
        int pointsNeedFromOtherSuits = 7 - declarerBidPoints - tempCheckRankPoints;

        int cardCountInAnotherSuitWhichWillWinToLaByStream = 0;
        int trumpCountInHandWhichWillWinToLaByStream = 0;
        // Master cards: trump ones by isTrumpMaster, all others by isSuitMaster.
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                if (isTrumpMaster(card.imageValue)) {
                    trumpCountInHandWhichWillWinToLaByStream++;
                }
            } else if (isSuitMaster(card.imageValue)) {
                cardCountInAnotherSuitWhichWillWinToLaByStream++;
            }
        }
        if (phase == 2 && cardCountInAnotherSuitWhichWillWinToLaByStream == 1 && suitCount == 1 && totalCardsLeftAfterGame == 1 && !hasBiddedGame) {
            int i;
            // The seat whose bid is checked: leftPlayer's when this seat is neither left nor
            // right, otherwise topPlayer's.
            if (seat != activity.leftPlayer.seat && seat != activity.rightPlayer.seat) {
                i = activity.leftPlayer.seat;
            } else {
                i = activity.topPlayer.seat;
            }
            int declarerNeedTricksAtLeast = game.getBidPoints(i) - game.getPointsForPlayer(i);
            if (declarerNeedTricksAtLeast <= 2) {
                return findHighestTrump();
            }
        }

        if ((declarerTurn || declarerPasssed) && trumpCountInHandWhichWillWinToLaByStream >= 1 && trumpCountInHandWhichWillWinToLaByStream >= totalCardsLeftAfterGame && suitCount + cardCountInAnotherSuitWhichWillWinToLaByStream == cards.size()) {
            // Recurring guard: play the highest trump unless there is exactly one master trump,
            // trump is hidden, this seat is last to play and card7thTrump is itself a master; that
            // case falls through to later rules.
            if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !lastToPlay) {
                return findHighestTrump();
            }
            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                return findHighestTrump();
            }
        }

        if (cards.size() == 2) {
            if (lastToPlay && !game.isTrumpShowed) {
                for (int i = 0; i < cards.size(); i++) {
                    // With two cards left, last to play and trump hidden, the first card not
                    // flagged isSeventhCard is played; if both are flagged, later rules decide.
                    if (!cards.get(i).isSeventhCard) {
                        return i;
                    }
                }
            }

            if (suitCount == 1 && trumpCountInHand == 7) {
                return findHighestTrump();
            }

            if (trumpCountInHandWhichWillWinToLaByStream == 1 && trumpCountInHand == 6) {
                if (!hasBiddedGame) {
                    return findHighestTrump();
                } else if (!defending && seat != game.biddedPlayerNo && (declarerTurn || declarerPasssed)) {
                    return findHighestTrump();
                }
            }
        }

        // suitCount equals the hand size: lowest card with no master trump, highest with two or
        // more; exactly one falls through.
        if (suitCount == cards.size()) {
            if (trumpCountInHandWhichWillWinToLaByStream == 0) {
                return pickLowestCard(suitBase);
            } else if (trumpCountInHandWhichWillWinToLaByStream >= 2) {
                return findHighestTrump();
            }
        }

        if (targetGame == 0) {
            if (trumpCountInHandWhichWillWinToLaByStream == 0) {
                // A -1 here stops the method before any later rule can pick a card.
                if (cardFlags[suitBase + 7] == 1 && suitCount == 2) {
                    return -1;
                }

                if (lastToPlay && !game.isTrumpShowed && cardFlags[suitBase + 7] == 1 && suitCount == 3) {
                    return -1;
                }

                if (!game.isTrumpShowed && suitCount == 3 && cardFlags[suitBase + 3] == 1 && cardFlags[suitBase + 4] == 1) {
                    return -1;
                }
            }

            // Needs trumpPointsInHand of exactly 3, offset 8 held and offset 7 not yet played.
            if (trumpPointsInHand == 3 && cardFlags[suitBase + 8] == 1 && game.playedCards[suitBase + 7] == 0) {
                if (suitCount == 3) {
                    if (game.isTrumpShowed) {
                        return findLowestTrump();
                    }

                    if (cardFlags[suitBase + 3] == 0 || cardFlags[suitBase + 4] == 0) {
                        return findLowestTrump();
                    }
                }

                // One call in three.
                if (suitCount == 4 && random.nextInt(3) == 2) {
                    return pickLowestCard(suitBase);
                }

                if (suitCount == 5) {
                    if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !lastToPlay) {
                        return findHighestTrump();
                    }
                    // Same guard as elsewhere, but compares card7thTrump.imageValue with suitBase
                    // + 8 instead of calling isTrumpMaster.
                    if (game.card7thTrump.imageValue != suitBase + 8) {
                        return findHighestTrump();
                    }
                }
            }

            if (trumpCountInHandWhichWillWinToLaByStream >= 2) {
                return findHighestTrump();
            }

            if (trumpCountInHandWhichWillWinToLaByStream == 1 && suitCount >= 4) {
                if (game.isTrumpShowed || !lastToPlay) {
                    return findHighestTrump();
                }
                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                    return findHighestTrump();
                }
            }

            if (trumpCountInHandWhichWillWinToLaByStream >= 1 && suitCount >= 3 && cardCountInAnotherSuitWhichWillWinToLaByStream >= 2) {
                if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !lastToPlay) {
                    return findHighestTrump();
                }
                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                    return findHighestTrump();
                }
            }

            if (trumpCountInHandWhichWillWinToLaByStream >= 1 && myBidPoints >= 18) {
                if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !lastToPlay) {
                    return findHighestTrump();
                }
                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                    return findHighestTrump();
                }
            }

            if (trumpCountInHandWhichWillWinToLaByStream == 0 && suitCount >= 4 && cardCountInAnotherSuitWhichWillWinToLaByStream >= 2) {
                return pickLowestCard(suitBase);
            }
        }

        if (targetGame == 1) {
            // Returning here means every "declarerTurn || declarerPasssed" test later in this
            // block is already true.
            if (!declarerTurn && !declarerPasssed) {
                return -1;
            }

            if (trumpCountInHandWhichWillWinToLaByStream == 0) {
                if (cardFlags[suitBase + 7] == 1 && suitCount == 2) {
                    return -1;
                }

                if (!game.isTrumpShowed && suitCount <= 3 && cardFlags[suitBase + 3] == 1 && cardFlags[suitBase + 4] == 1) {
                    return -1;
                }
            }

            // Unlike the rules around it, this needs both declarerTurn and declarerPasssed.
            if (trumpCountInHandWhichWillWinToLaByStream >= 2 && pointsNeedFromOtherSuits >= 2 && declarerTurn && declarerPasssed) {
                return findHighestTrump();
            }

            if (cardFlags[suitBase + 8] == 1) {
                if (totalCardsLeftAfterGame == 1 && pointsNeedFromOtherSuits >= 1 && (declarerTurn || declarerPasssed)) {
                    if (trumpCountInHandWhichWillWinToLaByStream == 1 && !game.isTrumpShowed && lastToPlay) {
                        if (game.card7thTrump.imageValue != suitBase + 8) {
                            // Passes 3 to findCardByCount instead of using findHighestTrump.
                            return findCardByCount(game.trumpType, 3);
                        }
                    } else {
                        return findCardByCount(game.trumpType, 3);
                    }
                }

                if (totalCardsLeftAfterGame >= 2 && (declarerTurn || declarerPasssed)) {
                    if (game.isTrumpShowed || !lastToPlay) {
                        return findCardByCount(game.trumpType, 3);
                    }

                    if (game.card7thTrump.imageValue != suitBase + 8) {
                        return findCardByCount(game.trumpType, 3);
                    }
                }
            }

            if (trumpCountInHandWhichWillWinToLaByStream >= 1) {
                if (totalCardsLeftAfterGame == 1 && pointsNeedFromOtherSuits >= 1 && (declarerTurn || declarerPasssed)) {
                    if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !lastToPlay) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }

                if (totalCardsLeftAfterGame >= 2 && (declarerTurn || declarerPasssed)) {
                    if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !lastToPlay) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }

                if (trumpCountInHandWhichWillWinToLaByStream >= 1 && suitCount > 1 && !hasBiddedGame) {
                    if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !lastToPlay) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }

                // Cards outside the suitCount suit; recomputed after this block for the shared
                // rules.
                int tempTrickRemaining = cards.size() - suitCount;
                if (trumpCountInHandWhichWillWinToLaByStream >= 1 && suitCount >= 2 && (cardCountInAnotherSuitWhichWillWinToLaByStream >= 2 || cardCountInAnotherSuitWhichWillWinToLaByStream >= tempTrickRemaining - 1) && totalCardsLeftAfterGame == 1) {
                    if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !lastToPlay) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }

                if (trumpCountInHandWhichWillWinToLaByStream == 1 && suitCount >= 2 && totalCardsLeftAfterGame == 1 && (cardCountInAnotherSuitWhichWillWinToLaByStream > tempTrickRemaining - 1 || cardCountInAnotherSuitWhichWillWinToLaByStream >= 2)) {
                    if (game.isTrumpShowed || !lastToPlay) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
            }

            if ((declarerTurn || declarerPasssed) && suitCount >= 2 && totalCardsLeftAfterGame >= 2 && (cardCountInAnotherSuitWhichWillWinToLaByStream > 1 || myBidPoints >= 17)) {
                return pickLowestCard(suitBase);
            }

            if ((declarerTurn || declarerPasssed) && trumpCountInHandWhichWillWinToLaByStream >= 1 && myBidPoints >= 18) {
                if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !lastToPlay) {
                    return findHighestTrump();
                }
                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                    return findHighestTrump();
                }
            }
        }

        int tempTrickRemaining = cards.size() - suitCount;
        // Together the two turn/pass tests mean exactly one of declarerTurn and declarerPasssed is
        // true; with hasBiddedGame set, one card left over and fewer side masters than
        // non-trump-suit cards, this rule declines.
        if (totalCardsLeftAfterGame == 1 && hasBiddedGame && (declarerTurn || declarerPasssed) && (!declarerTurn || !declarerPasssed) && cardCountInAnotherSuitWhichWillWinToLaByStream < tempTrickRemaining) {
            return -1;
        }
        // From here on at least one of declarerTurn and declarerPasssed is true, so each
        // "!declarerTurn || !declarerPasssed" test below means exactly one of them is.
        if (!declarerTurn && !declarerPasssed) {
            return -1;
        }

        // Given the test above, this needs exactly one of the two flags.
        if (trumpCountInHandWhichWillWinToLaByStream >= 1 && !hasBiddedGame && (!declarerTurn || !declarerPasssed)) {
            if (suitCount == totalCardsLeftAfterGame && suitCount == trumpCountInHandWhichWillWinToLaByStream) {
                if (suitCount > 1) {
                    return findHighestTrump();
                }
                if (tempTrickRemaining == 1) {
                    if (suitCount == 1 && cardCountInAnotherSuitWhichWillWinToLaByStream >= tempTrickRemaining) {
                        return findHighestTrump();
                    }
                } else if (suitCount == 1 && cardCountInAnotherSuitWhichWillWinToLaByStream >= tempTrickRemaining - 1) {
                    return findHighestTrump();
                }
            }

            if (suitCount >= totalCardsLeftAfterGame && suitCount > 1) {
                return -1;
            }
        }

        // Both flags must be true; this variant needs !hasBiddedGame and one side master, the next
        // needs two side masters whatever hasBiddedGame is.
        if (!hasBiddedGame && declarerTurn && declarerPasssed && trumpCountInHand == 4 && trumpCountInHandWhichWillWinToLaByStream >= 1 && suitCount == 2 && cardCountInAnotherSuitWhichWillWinToLaByStream >= 1) {
            if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !lastToPlay) {
                return findHighestTrump();
            }
            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                return findHighestTrump();
            }
        }

        if (declarerTurn && declarerPasssed && trumpCountInHand == 4 && trumpCountInHandWhichWillWinToLaByStream >= 1 && suitCount == 2 && cardCountInAnotherSuitWhichWillWinToLaByStream >= 2) {
            if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !lastToPlay) {
                return findHighestTrump();
            }
            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                return findHighestTrump();
            }
        }

        if (trumpCountInHandWhichWillWinToLaByStream >= 1 && totalCardsLeftAfterGame >= 1 && !hasBiddedGame) {
            // With one non-trump-suit card one side master suffices; otherwise at most one may be
            // missing, e.g. four such cards need three masters.
            if (tempTrickRemaining == 1) {
                if (cardCountInAnotherSuitWhichWillWinToLaByStream >= tempTrickRemaining) {
                    if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !lastToPlay) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
            } else if (cardCountInAnotherSuitWhichWillWinToLaByStream >= tempTrickRemaining - 1) {
                if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !lastToPlay) {
                    return findHighestTrump();
                }
                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                    return findHighestTrump();
                }
            }
        }

        if (trumpCountInHandWhichWillWinToLaByStream == 1 && suitCount >= 2 && (cardCountInAnotherSuitWhichWillWinToLaByStream >= 2 || cardCountInAnotherSuitWhichWillWinToLaByStream >= tempTrickRemaining - 1) && totalCardsLeftAfterGame == 1) {
            if (game.isTrumpShowed || !lastToPlay) {
                return findHighestTrump();
            }
            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                return findHighestTrump();
            }
        }

        if (trumpCountInHandWhichWillWinToLaByStream == 1 && suitCount >= 2 && totalCardsLeftAfterGame == 1 && (cardCountInAnotherSuitWhichWillWinToLaByStream > tempTrickRemaining - 1 || cardCountInAnotherSuitWhichWillWinToLaByStream >= 2)) {
            if (game.isTrumpShowed || !lastToPlay) {
                return findHighestTrump();
            }
            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                return findHighestTrump();
            }
        }

        // Last rule: pickLowestCard on the trump base when at least two of the suit are held and
        // at least two are left over, given more than one side master or myBidPoints of 17 or
        // more.
        if (suitCount >= 2 && totalCardsLeftAfterGame >= 2) {
            if (cardCountInAnotherSuitWhichWillWinToLaByStream > 1 || myBidPoints >= 17) {
                return pickLowestCard(suitBase);
            }
        }

        // No rule applied; -1 leaves the choice to the caller.
        return -1;
    }
}
