package com.aldeto.callbridge;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Random;

/**
 * Chooses cards for one AI seat. Each chooser returns an index into cards, or -1 when it makes no
 * choice and the caller must decide.
 */
public class CardPicker {
    public ArrayList<Card_29> cards;   // the AI player's hand
    public int seat;
    public MainActivity_29 activity;
    public GameState game;
    int discardBonus;
    boolean canFollow2;
    boolean defending;
    final String playerName;
    boolean ready;
    boolean waiting;
    boolean finished;
    boolean paused;
    int phase;
    int baseScore;
    int maxTrumpType;
    int bidValue;
    boolean selected;
    boolean thinking;
    Uri uri;
    final int screenWidth;
    final int screenHeight;
    int turnIndex;
    final int cardSpacing;
    public int clubCount, diamondCount, heartCount, spadeCount;
    /**
     * Indexed by suit offset (clubs 0, diamonds 8, hearts 16, spades 24) plus a slot. Slots run up
     * to offset+8, so index 32 must exist. sequenceLength treats a higher slot as a higher card.
     */
    public int[] cardFlags;
    Random random;

    /**
     * Acts only when this seat is the bidder or the trump has been shown, and the led suit is
     * trump. Every other case returns -1.
     */
    int pickCardToPlay() {
        int suitType;
        int maxRank;
        int trumpAbove;
        int myIndex;
        int myRank;
        boolean baseFlag;
        boolean restrictFlag;
        if (this.seat == this.game.biddedPlayerNo || this.game.isTrumpShowed) {
            if (this.game.playType == this.game.trumpType) {
                // offset of the trump suit in the card flag arrays
                if (this.game.trumpType == 1) {
                    suitType = 8;
                } else {
                    // Any other trumpType, clubs included, maps to offset 0.
                    suitType = this.game.trumpType == 2 ? 16 : this.game.trumpType == 3 ? 24 : 0;
                }
                int trumpCount = this.game.countSuitCards(this.game.trumpType);
                this.game.resetPlayedValues(this.seat);
                boolean activeFlag = this.game.isPlayerActive(this.seat);
                boolean matchFlag = this.game.isPlayerTurn(this.seat);
                boolean passFlag = this.game.isPlayerPassed(this.seat);
                int typeMaxRank = this.game.getPlayTypeTime(this.game.trumpType);
                int trumpValue = 0;
                for (int i = 0; i < this.cards.size(); i++) {
                    Card_29 card = this.cards.get(i);
                    if (this.game.getSuitOfCard(card.id) == this.game.trumpType) {
                        trumpValue += card.points;
                    }
                }
                int trumpCount2 = this.clubCount;
                if (this.game.trumpType == 1) {
                    trumpCount2 = this.diamondCount;
                } else if (this.game.trumpType == 2) {
                    trumpCount2 = this.heartCount;
                }
                if (this.game.trumpType == 3) {
                    trumpCount2 = this.spadeCount;
                }
                int trumpPoints = 0;
                for (int i = 0; i < this.cards.size(); i++) {
                    Card_29 card = this.cards.get(i);
                    if (this.game.getSuitOfCard(card.id) == this.game.trumpType) {
                        trumpPoints += card.points;
                    }
                }
                int q1 = this.game.getSuitScore(this.game.trumpType);
                int q2 = trumpPoints;
                int q = 7 - q1 - q2;
                int trumpMasters = 0;
                int topMasters = 0;
                for (int i = 0; i < this.cards.size(); i++) {
                    Card_29 card = this.cards.get(i);
                    if (this.game.getSuitOfCard(card.id) == this.game.trumpType) {
                        if (isTrumpMaster(card.id)) {
                            trumpMasters = trumpMasters + 1;
                        }
                    } else if (isSuitMaster(card.id)) {
                        topMasters = topMasters + 1;
                    }
                }
                int requiredTrumpCount = this.game.getLastBidValue();
                int bidDepth = 8;
                // For example, trumpCount2 = 3 and trumpCount = 2 give cq = 8 - 3 - 2 = 3.
                int cq = (bidDepth - trumpCount2) - trumpCount;
                // When set, trump slots offset+3 and offset+4 are kept out of both lowest-trump
                // searches below.
                if (this.seat == this.game.biddedPlayerNo && !this.game.isTrumpShowed && this.cardFlags[suitType + 3] == 1 && this.cardFlags[suitType + 3] == 1) {
                    restrictFlag = true;
                } else {
                    restrictFlag = false;
                }
                // baseFlag leads to the highest enabled trump above leadPlayedValue. Each later
                // rule can only switch it on, never off.
                if (this.cardFlags[suitType + 7] == 1 && this.cardFlags[suitType + 6] == 1 && this.cardFlags[suitType + 8] == 0 && this.game.playedCards[suitType + 8] == 0 && !this.game.isTrumpAllowed(suitType + 8) && trumpCount2 == 3) {
                    baseFlag = true;
                } else {
                    baseFlag = false;
                }
                if (this.cardFlags[suitType + 7] == 1 && trumpCount2 == 2 && this.cardFlags[suitType + 8] == 0 && this.game.playedCards[suitType + 8] == 0 && !this.game.isTrumpAllowed(suitType + 8)) {
                    baseFlag = true;
                }
                if ((this.cardFlags[suitType + 6] == 1 || this.cardFlags[suitType + 5] == 1) && trumpCount2 == 2 && this.cardFlags[suitType + 8] == 0 && this.cardFlags[suitType + 7] == 0
                        && (this.game.playedCards[suitType + 8] == 0 && !this.game.isTrumpAllowed(suitType + 8) || this.game.playedCards[suitType + 7] == 0 && !this.game.isTrumpAllowed(suitType + 7))) {
                    // This returns at once, even with -1 when no enabled 1-point trump exists. It
                    // does not fall through to the searches below.
                    if ((this.game.isTrumpAllowed(suitType + 8) || this.game.isTrumpAllowed(suitType + 8)) && this.canFollow2) {
                        return findCardByCount(this.game.trumpType, 1);
                    }
                    baseFlag = true;
                }
                if (trumpCount2 == 2 && trumpMasters == 0) {
                    baseFlag = true;
                }
                // Card ids are compared directly. Only trump cards are considered, so a larger id
                // means a higher trump. If no trump beats the lead, the code falls through.
                if (baseFlag) {
                    maxRank = -1;
                    trumpAbove = -1;
                    for (int i = 0; i < this.cards.size(); i++) {
                        Card_29 card = this.cards.get(i);
                        if (!card.disabled && this.game.getSuitOfCard(card.id) == this.game.trumpType && card.id > maxRank && card.id > this.game.leadPlayedValue) {
                            maxRank = card.id;
                            trumpAbove = i;
                        }
                    }
                    if (trumpAbove != -1) {
                        return trumpAbove;
                    }
                }
                // Counts trumps above the lead, disabled cards included, unlike the searches that
                // pick a card.
                int trumpAbove2 = 0;
                for (int i = 0; i < this.cards.size(); i++) {
                    Card_29 card = this.cards.get(i);
                    if (this.game.getSuitOfCard(card.id) == this.game.trumpType && card.id > this.game.leadPlayedValue) {
                        trumpAbove2++;
                    }
                }
                boolean playFlag = false;
                if (this.canFollow2 && trumpMasters < 3) {
                    playFlag = true;
                }
                if (this.game.playedCards[suitType + 8] == 0 && typeMaxRank == 0 && this.cardFlags[suitType + 7] == 1 && q2 == 2 && trumpCount2 >= 3 && requiredTrumpCount <= 1 && !this.defending) {
                    playFlag = true;
                }
                if (trumpAbove2 == 1 && this.cardFlags[suitType + 8] == 1 && q1 <= 1 && q2 == 3 && requiredTrumpCount <= 1 && this.game.playedCards[suitType + 7] == 0) {
                    playFlag = true;
                }
                if (this.game.playedCards[suitType + 8] == 1 && trumpMasters == 1 && this.cardFlags[suitType + 7] == 1 && q2 == 2 && requiredTrumpCount <= 1) {
                    if ((this.cardFlags[suitType + 6] == 1 ? 1 : 0) == 0 && !this.game.isTrumpAllowed(suitType + 6)) {
                        playFlag = true;
                    }
                    if ((this.cardFlags[suitType + 5] == 1 ? 1 : 0) == 0 && !this.game.isTrumpAllowed(suitType + 5)) {
                        playFlag = true;
                    }
                }
                // The last pair of tests is true when exactly one of matchFlag and passFlag holds.
                if (trumpAbove2 == 1 && requiredTrumpCount <= 1 && !activeFlag && ((!matchFlag || !passFlag) && (matchFlag || passFlag))) {
                    int trumpCount3 = trumpCount2 - 1;
                    if (trumpCount3 == cq && trumpMasters == 1 && cq > 1) {
                        playFlag = true;
                    }
                }
                // Plays the lowest enabled trump whether or not it beats the lead. 100 is a
                // sentinel above every card id.
                if (playFlag) {
                    myIndex = -1;
                    myRank = 100;
                    for (int i = 0; i < this.cards.size(); i++) {
                        Card_29 card = this.cards.get(i);
                        if (!card.disabled && this.game.getSuitOfCard(card.id) == this.game.trumpType && card.id < myRank) {
                            if (!(restrictFlag && (card.id == suitType + 3 || card.id == suitType + 4))) {
                                myRank = card.id;
                                myIndex = i;
                            }
                        }
                    }
                    if (myIndex != -1) {
                        return myIndex;
                    }
                }
                // Last resort: the lowest enabled trump that still beats the lead, or -1 when none
                // does.
                int myIndex2 = -1;
                int maxRank2 = 100;
                for (int i = 0; i < this.cards.size(); i++) {
                    Card_29 card = this.cards.get(i);
                    if (!card.disabled && this.game.getSuitOfCard(card.id) == this.game.trumpType && card.id < maxRank2 && card.id > this.game.leadPlayedValue) {
                        if (!(restrictFlag && (card.id == suitType + 3 || card.id == suitType + 4))) {
                            maxRank2 = card.id;
                            myIndex2 = i;
                        }
                    }
                }
                return myIndex2 == -1 ? -1 : myIndex2;
            }
            return -1;
        }
        return -1;
    }

    /**
     * Returns tp unchanged, or -1 to veto playing a point card here. None of the vetoes apply when
     * shouldPass() holds, or when this is the fourth card and canFollow2 is set.
     */
    int checkCard(int tp) {
        int p = this.game.getPlayTypeTime(this.game.playType);
        Card_29 card = this.cards.get(tp);
        boolean isTrumpLead = shouldPass();
        if (!isTrumpLead && this.game.noOfCardPlayed == 3 && this.canFollow2) {
            isTrumpLead = true;
        }
        if (!isTrumpLead) {
            if (this.game.noOfCardPlayed == 1 && this.discardBonus >= 1 && card.points >= 1) {
                return -1;
            }
            if (this.defending && (card.points > 1 || p == 0)) {
                return -1;
            }
            if (this.seat != this.game.biddedPlayerNo && this.seat == this.activity.player4.seat && this.game.noOfCardPlayed == 1 && card.points == 2) {
                return -1;
            }
            if (this.seat == this.game.biddedPlayerNo && this.seat == this.activity.player4.seat && card.points == 2 && this.game.noOfCardPlayed >= 2) {
                return -1;
            }
            if (this.seat != this.game.biddedPlayerNo && !this.defending && this.game.noOfCardPlayed == 2 && card.points >= 2) {
                return -1;
            }
        }
        return tp;
    }

    /**
     * Picks a card to throw when not following. -1 means no choice is made here.
     */
    int chooseFollowCard2() {
        if (game.isSingleHandPlaying) {
            return -1;
        }
        boolean isTrumpLead = shouldPass();
        if (!isTrumpLead && game.noOfCardPlayed == 3 && canFollow2) isTrumpLead = true;

        if (!isTrumpLead) {
            // a player of the other team
            int homeTeamTwo;
            if (seat != activity.player1.seat && seat != activity.player3.seat) {
                homeTeamTwo = activity.player1.seat;
            } else {
                homeTeamTwo = activity.player4.seat;
            }

            // The gap or - cr is compared against small margins. For example, or = 16 and cr = 13
            // give 3, so before the fourth card this returns -1.
            int cr = game.getPointsForPlayer(homeTeamTwo) + discardBonus;
            int or = game.getBidPoints(homeTeamTwo);

            if (game.noOfCardPlayed == 3) {
                // For the last card of the trick, the margin is 1, or 3 when defending with a
                // discard bonus.
                if (defending && or - cr <= 3 && discardBonus >= 1) return -1;
                if (or - cr <= 1) return -1;
            } else {
                if ((game.playedCards[8] == 1 || cardFlags[8] == 1) && (game.playedCards[16] == 1 || cardFlags[16] == 1) && (game.playedCards[24] == 1 || cardFlags[24] == 1) && (game.playedCards[32] == 1 || cardFlags[32] == 1) && or - cr <= 2) {
                    return -1;
                }
                if (or - cr <= 3) return -1;
            }
        }

        boolean pe;
        if (game.isTrumpShowed || seat == game.biddedPlayerNo) pe = true;
        else pe = false;

        // These checks run even after the margin tests pass.
        if (!isTrumpLead && discardBonus >= 2) return -1;
        if (game.noOfCardPlayed == 1) {
            if (defending && discardBonus >= 1) return -1;
            // nextInt(2) yields 0 or 1, so a defender with trump unseen skips half the time.
            if (defending && !game.isTrumpShowed && random.nextInt(2) == 1) return -1;
        }

        game.countSuitCards(game.trumpType);
        game.getTrickCount(game.trumpType);
        int ac = game.countSuitCards(game.playType) + game.getTrickCount(game.trumpType);

        int ihCount = 0;
        if (game.trumpType == 0) {
            ihCount = clubCount;
        } else if (game.trumpType == 1) {
            ihCount = diamondCount;
        } else if (game.trumpType == 2) {
            ihCount = heartCount;
        } else if (game.trumpType == 3) {
            ihCount = spadeCount;
        }
        // When trump is known to this seat and the hand holds no trump or only trump, there is no
        // choice of suit to throw.
        if (pe && (ihCount == 0 || ihCount == cards.size())) {
            return -1;
        }

        int psCount = 0;
        int tup = 0;

        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.id) == game.trumpType) {
                if (isTrumpMaster(card.id)) tup++;
            }
            else if (isSuitMaster(card.id)) psCount++;
        }

        int tp;
        if (seat != game.biddedPlayerNo && !pe) {
            if (pe) {
                if (ihCount == 0) return -1;
                if (seat != game.biddedPlayerNo &&
                        (game.playedCards[8] == 1 || cardFlags[8] == 1 ||
                                game.trumpType == 0) &&
                        (game.playedCards[16] == 1 || cardFlags[16] == 1 ||
                                game.trumpType == 1) &&
                        (game.playedCards[24] == 1 || cardFlags[24] == 1 ||
                                game.trumpType == 2) &&
                        (game.playedCards[32] == 1 || cardFlags[32] == 1 ||
                                game.trumpType == 3)) {
                    return -1;
                }
                else {
                    if (tup == 0 && ihCount == 1 && seat != game.biddedPlayerNo && game.getPlayTypeTime(game.trumpType) == 0) return -1;
                    if (tup == 0 && ihCount == 1 && game.noOfCardPlayed >= 2 && game.trumpValue > 0 && discardBonus > 0) return -1;
                    tp = findSuitPlay();
                    if (tp == -1 && ihCount >= 3) tp = chooseLowestOrHighest(true);
                }
            } else {
                tp = findSuitPlay();
                if (tp == -1) tp = -1;
            }
        } else if (isTrumpLead) {
            tp = findSuitPlay();
            if (tp == -1) tp = chooseLowestOrHighest(true);
        } else {
            tp = findSuitPlay();
            if (tp == -1) tp = chooseLowestOrHighest(false);
        }

        return tp;
    }

    /**
     * Looks for a suit held as a single card, checking clubs, diamonds, hearts, then spades. The
     * trump suit is skipped once it is known. Any -1 inside a suit stops the search, so later
     * suits are not tried.
     */
    int findSuitPlay() {
        boolean pe;
        if (game.isTrumpShowed || seat == game.biddedPlayerNo) pe = true;
        else pe = false;
        int s;
        boolean cl;
        boolean ctp;
        boolean siltp;
        boolean passFlag;
        if (!(game.trumpType == 0 && pe) && game.countSuitCards(0) < 2) {
            s = 0;
            cl = game.isCardLower(seat, s);
            ctp = game.isCardSameSuit(seat, s);
            siltp = game.isPlayerTurn(seat);
            passFlag = game.isPlayerPassed(seat);
            if (clubCount == 1) {
                // The lone card is kept when it sits in slot 7, slot 8 is gone, and both turn
                // tests allow it. If slot 8 is held, or both top slots are played, the next suit
                // is tried.
                if (cardFlags[7] == 1 && game.playedCards[8] == 1 &&
                        ((cl || !siltp) && (ctp || !passFlag))) return -1;
                else if (cardFlags[8] == 0 && (game.playedCards[8] == 0 || game.playedCards[7] == 0)) return lowestCardOfSuit2(0);
            }
        }
        if (!(game.trumpType == 1 && pe) && game.countSuitCards(1) < 2) {
            s = 1;
            cl = game.isCardLower(seat, s);
            ctp = game.isCardSameSuit(seat, s);
            siltp = game.isPlayerTurn(seat);
            passFlag = game.isPlayerPassed(seat);
            if (diamondCount == 1) {
                if (cardFlags[15] == 1 && game.playedCards[16] == 1 &&
                        ((cl || !siltp) && (ctp || !passFlag))) return -1;
                else if (cardFlags[16] == 0 && (game.playedCards[16] == 0 || game.playedCards[15] == 0)) return lowestCardOfSuit2(1);
            }
        }
        if (!(game.trumpType == 2 && pe) && game.countSuitCards(2) < 2) {
            s = 2;
            cl = game.isCardLower(seat, s);
            ctp = game.isCardSameSuit(seat, s);
            siltp = game.isPlayerTurn(seat);
            passFlag = game.isPlayerPassed(seat);
            if (heartCount == 1) {
                if (cardFlags[23] == 1 && game.playedCards[24] == 1 &&
                        ((cl || !siltp) && (ctp || !passFlag))) return -1;
                else if (cardFlags[24] == 0 && (game.playedCards[24] == 0 || game.playedCards[23] == 0)) return lowestCardOfSuit2(2);
            }
        }
        if (!(game.trumpType == 3 && pe) && game.countSuitCards(3) < 2) {
            s = 3;
            cl = game.isCardLower(seat, s);
            ctp = game.isCardSameSuit(seat, s);
            siltp = game.isPlayerTurn(seat);
            passFlag = game.isPlayerPassed(seat);
            if (spadeCount == 1) {
                if (cardFlags[31] == 1 && game.playedCards[32] == 1 &&
                        ((cl || !siltp) && (ctp || !passFlag))) return -1;
                else if (cardFlags[32] == 0 && (game.playedCards[32] == 0 || game.playedCards[31] == 0)) return lowestCardOfSuit2(3);
            }
        }
        return -1;
    }

    /**
     * Only considers suits held as exactly two cards, neither in slot 7 nor slot 8. flag selects
     * the higher card instead of the lower. Suits are checked in the same order as findSuitPlay.
     */
    int chooseLowestOrHighest(boolean flag) {
        boolean pe;
        if (game.isTrumpShowed || seat == game.biddedPlayerNo) pe = true;
        else pe = false;
        if (!(game.trumpType == 0 && pe) && game.countSuitCards(0) < 2 && (clubCount == 2 && cardFlags[8] == 0 && cardFlags[7] == 0)) return flag ? highestCardOfSuit(0) : lowestCardOfSuit2(0);
        if (!(game.trumpType == 1 && pe) && game.countSuitCards(1) < 2 && (diamondCount == 2 && cardFlags[16] == 0 && cardFlags[15] == 0)) return flag ? highestCardOfSuit(1) : lowestCardOfSuit2(1);
        if (!(game.trumpType == 2 && pe) && game.countSuitCards(2) < 2 && (heartCount == 2 && cardFlags[24] == 0 && cardFlags[23] == 0)) return flag ? highestCardOfSuit(2) : lowestCardOfSuit2(2);
        if (!(game.trumpType == 3 && pe) && game.countSuitCards(3) < 2 && (spadeCount == 2 && cardFlags[32] == 0 && cardFlags[31] == 0)) return flag ? highestCardOfSuit(3) : lowestCardOfSuit2(3);
        return -1;
    }

    /**
     * Ignores the disabled flag. It returns -1 when no card of suit t is held. On equal ids, the
     * first index is kept.
     */
    int lowestCardOfSuit2(int t) {
        int c = 100;
        int tp = -1;
        for (int i = 0; i < this.cards.size(); i++) {
            Card_29 card = this.cards.get(i);
            if (this.game.getSuitOfCard(card.id) == t && card.id < c) {
                c = card.id;
                tp = i;
            }
        }
        return tp;
    }

    /**
     * Same rules as lowestCardOfSuit2, but picks the highest id.
     */
    int highestCardOfSuit(int t) {
        int c = -1;
        int tp = -1;
        for (int i = 0; i < this.cards.size(); i++) {
            Card_29 card = this.cards.get(i);
            if (this.game.getSuitOfCard(card.id) == t && card.id > c) {
                c = card.id;
                tp = i;
            }
        }
        return tp;
    }

    /**
     * Returns the first enabled card of suit s worth exactly val points, in hand order.
     */
    int findCardByCount(int s, int val) {
        for (int i = 0; i < this.cards.size(); i++) {
            Card_29 card = this.cards.get(i);
            if (!card.disabled && this.game.getSuitOfCard(card.id) == s && card.points == val) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Measures how far the top of suit s is controlled, counting cards already played as gaps
     * filled. Any s other than 1 to 3 uses offset 0. For example, holding off+6 and off+4 with
     * off+8, off+7 and off+5 played gives 1.
     */
    int sequenceLength(int s) {
        int off = 0;
        if (s == 1) off = 8;
        else if (s == 2) off = 16;
        else if (s == 3) off = 24;

        if ((this.cardFlags[off + 8] == 1)) {
            if ((this.cardFlags[off + 7] == 1)) return 3;
            else if ((this.cardFlags[off + 6] == 1) && this.game.playedCards[off + 7] == 1)
                return 3;
            else if ((this.cardFlags[off + 5] == 1) && this.game.playedCards[off + 7] == 1 &&
                    this.game.playedCards[off + 6] == 1)
                return 3;
        }
        if ((this.cardFlags[off + 7] == 1) && this.game.playedCards[off + 8] == 1) {
            if ((this.cardFlags[off + 6] == 1)) return 2;
            else if ((this.cardFlags[off + 5] == 1) && this.game.playedCards[off + 6] == 1)
                return 2;
            else if ((this.cardFlags[off + 4] == 1) && this.game.playedCards[off + 6] == 1 &&
                    this.game.playedCards[off + 5] == 1)
                return 2;
            else if ((this.cardFlags[off + 3] == 1) && this.game.playedCards[off + 6] == 1 &&
                    this.game.playedCards[off + 5] == 1 && this.game.playedCards[off + 4] == 1)
                return 2;
        }
        if ((this.cardFlags[off + 6] == 1) && this.game.playedCards[off + 8] == 1 &&
                this.game.playedCards[off + 7] == 1) {
            if ((this.cardFlags[off + 5] == 1)) return 1;
            else if ((this.cardFlags[off + 4] == 1) && this.game.playedCards[off + 5] == 1)
                return 1;
            else if ((this.cardFlags[off + 3] == 1) && this.game.playedCards[off + 5] == 1 &&
                    this.game.playedCards[off + 4] == 1)
                return 1;
            else if ((this.cardFlags[off + 2] == 1) && this.game.playedCards[off + 5] == 1 &&
                    this.game.playedCards[off + 4] == 1 && this.game.playedCards[off + 3] == 1)
                return 1;
        }

        return -1;
    }

    /**
     * Once trump is shown, it plays the highest card of the same suit if that card is worth no
     * points. Otherwise tp is kept.
     */
    int preferLowerCard(int tp) {
        if (this.game.isTrumpShowed) {
            int tp2 = indexOfHighestInSuit(this.game.getSuitOfCard(this.cards.get(tp).id));
            if (tp2 != -1 && this.cards.get(tp2).points == 0) return tp2;
            else return tp;
        }
        else return tp;
    }

    /**
     * tp must be a valid index. When shouldPass() holds, or on the fourth card with canFollow2, a
     * two-card suit may be replaced by a specific point card. That replacement can return -1 if no
     * such enabled card exists.
     */
    int adjustForBid(int tp) {
        int card = this.cards.get(tp).id;
        int s = this.game.getSuitOfCard(card);
        int st = 0;
        int sc2 = this.clubCount;
        if (s == 1) {
            st = 8;
            sc2 = this.diamondCount;
        }
        else if (s == 2) {
            st = 16;
            sc2 = this.heartCount;
        }
        else if (s == 3) {
            st = 24;
            sc2 = this.spadeCount;
        }
        boolean isTrumpLead = shouldPass();
        if (isTrumpLead || this.game.noOfCardPlayed == 3 && this.canFollow2) isTrumpLead = true;
        if (isTrumpLead) {
            // This fires when both cards of the two-card suit are slots 7 and 8.
            if (sc2 == 2 && this.cardFlags[st + 7] == 1 && this.cardFlags[st + 8] == 1) {
                int tp2 = findCardByCount(s, 3);
                return tp2;
            }
            else if (sc2 == 2 && this.cardFlags[st + 7] == 1 && this.cardFlags[st + 8] == 0 && this.game.playedCards[st + 8] == 0 && !this.game.isTrumpAllowed(st + 8)) {
                int tp2 = findCardByCount(s, 2);
                return tp2;
            }
        }
        return tp;
    }


}
