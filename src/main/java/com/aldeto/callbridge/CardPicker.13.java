package com.aldeto.callbridge;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Card-choice rules for one seat. Card ids up to 32 index cardFlags and game.playedCards directly,
 * so both arrays need at least 33 entries.
 */
public class CardPicker {
    public ArrayList<Card_29> cards;
    public int seat;
    public boolean partnerFlag;
    int baseScore;
    int discardBonus;
    int discardCount;
    int count;
    int targetTricks;
    public GameLogic game;
    int stage;
    boolean canFollow2;
    int lastCardIndex;
    int lastCard;
    Card_29 currentCard;
    boolean blocked;
    boolean ready;
    boolean dealt;
    boolean finished;
    boolean selected;
    boolean waiting;
    int round;
    int turn;
    int handPoints;
    int bidPoints;
    Uri imageUri;
    final int maxCards;
    int phase;
    public int clubCount;
    public int diamondCount;
    public int heartCount;
    public int spadeCount;
    public int[] cardFlags;
    public MainActivity_29 activity;

    // Picks a card index when three cards remain in hand, or -1 to leave the choice to other rules.
    int chooseCard5() {
        if (this.phase == 1) return -1;
        if (!this.game.isTrumpShowed || this.cards.size() != 3) return -1;

        int playT = this.game.playType;
        int cnt = this.clubCount;
        int ext = this.game.countSuitCards(0);
        this.game.getPlayTypeTime(playT);
        int bias = 0;

        // Suits map to eight consecutive card ids: playType 0..3 gives bias 0, 8, 16, 24, so bias
        // + 7 and bias + 8 are the two top ids of the led suit; for playType 2 that is 23 and 24.
        if (playT == 1) {
            cnt = this.diamondCount;
            ext = this.game.countSuitCards(1);
            bias = 8;
        } else if (playT == 2) {
            cnt = this.heartCount;
            ext = this.game.countSuitCards(2);
            bias = 16;
        } else if (playT == 3) {
            cnt = this.spadeCount;
            ext = this.game.countSuitCards(3);
            bias = 24;
        }

        if (this.game.trumpType == 1) { }
        else if (this.game.trumpType == 2) { }
        else if (this.game.trumpType == 3) { }

        int gd = this.game.countSuitCards(this.game.trumpType);
        boolean fl = this.game.isPlayerActive(this.seat);
        boolean fo = this.game.isPlayerTurn(this.seat);
        boolean fp = this.game.isPlayerPassed(this.seat);
        boolean hi = this.game.isCardHigher(this.seat, this.game.playType);
        this.game.isCardLower(this.seat, this.game.playType);
        boolean top = this.game.isCardSameSuit(this.seat, this.game.playType);
        this.game.getTrickPoints(this.seat);
        this.game.getPlayTypeTime(this.game.trumpType);
        int pe = 0;

        for (int e = 0; e < this.cards.size(); ++e) {
            Card_29 c = this.cards.get(e);
            int st = this.game.getSuitOfCard(c.id);
            if (st == this.game.trumpType) {
				pe += c.points;
			}
        }

        int ne = this.clubCount;
        if (this.game.trumpType == 1) ne = this.diamondCount;
        else if (this.game.trumpType == 2) ne = this.heartCount;
        if (this.game.trumpType == 3) ne = this.spadeCount;

        int haveTrumpCount = gd;
        // hh is the part of the eight-card trump suit not covered by ne and gd; for example ne 3
        // and gd 3 give hh 2, the value the follow branches at 193, 297 and 396 require.
        int hh = 8 - (ne + haveTrumpCount);

        // With hh at zero the three seat flags are cleared, so the trump-led test at 213 sets tc2
        // through !fo && !fp.
        if (hh == 0) { fp = false; fo = false; fl = false; }

        this.game.getSuitScore(this.game.trumpType);
        pe = 0;
        for (int e = 0; e < this.cards.size(); ++e) {
            Card_29 c = this.cards.get(e);
            int st = this.game.getSuitOfCard(c.id);
            if (st == this.game.trumpType) pe += c.points;
        }
        int ic = 0, tos = 0;
        for (int e = 0; e < this.cards.size(); ++e) {
            Card_29 c = this.cards.get(e);
            int st = this.game.getSuitOfCard(c.id);
            if (st == this.game.trumpType) {
                // ic counts trump cards accepted by isTrumpMaster; tos counts master cards of the
                // other suits.
                if (this.isTrumpMaster(c.id)) ++ic;
            } else if (this.isSuitMaster(c.id)) ++tos;
        }

        this.game.getHandScore();
        // The size check at 45 keeps indices 0..2 valid here.
        Card_29 card0 = this.cards.get(0);
        int c0 = card0.points;
        Card_29 card1 = this.cards.get(1);
        int c1 = card1.points;
        Card_29 card2 = this.cards.get(2);
        int c2 = card2.points;

        // Three trump masters leave the choice to other rules.
        if (ic == 3) return -1;
        if (this.seat == this.game.biddedPlayerNo && !this.game.isTrumpShowed && this.partnerFlag) return -1;

        this.game.filterNonTrumpCards(this.cards);
        int tr3 = 3;
        // Each card that filterNonTrumpCards marks unplayable drops tr3 by one and has its flag
        // set back to true, so the hand leaves with all three cards playable. tr3 can reach 0;
        // only exactly one playable card returns -1.
        if (!card0.isPlayAble) { tr3 = 2; card0.isPlayAble = true; }
        if (!card1.isPlayAble) { --tr3; card1.isPlayAble = true; }
        if (!card2.isPlayAble) { --tr3; card2.isPlayAble = true; }

        if (tr3 == 1) return -1;

        int mm = 0;
        // mm is 1 only once a card has been led and this hand still holds the led suit.
        if (this.game.noOfCardPlayed > 0) {
            if (this.game.playType == 0 && this.clubCount >= 1) mm = 1;
            if (this.game.playType == 1 && this.diamondCount >= 1) mm = 1;
            if (this.game.playType == 2 && this.heartCount >= 1) mm = 1;
            if (this.game.playType == 3 && this.spadeCount >= 1) mm = 1;
        }

        // Holding exactly two led-suit cards including id bias + 7, while bias + 8 is neither
        // played nor trump-allowed, the led suit is played on the second seat without hi or top,
        // or on the third seat without top.
        if (cnt == 2 && this.cardFlags[bias + 7] == 1 && this.game.playedCards[bias + 8] == 0 && !this.game.isTrumpAllowed(bias + 8)) {
            if (this.game.noOfCardPlayed == 1 && !hi && !top) return this.findCardByCount(this.game.playType, 2);
            if (this.game.noOfCardPlayed == 2 && !top) return this.findCardByCount(this.game.playType, 2);
        }

        // Requires no led-suit card (mm 0), all three cards playable and ne 0.
        if (mm == 0 && tr3 == 3 && ne == 0) {
            int tcc = 0;
            int h = c0 + c1 + c2;
            if (c0 == 2) tcc = 1;
            if (c1 == 2) ++tcc;
            if (c2 == 2) ++tcc;
            int has = 0;
            if (this.clubCount == 2 || this.diamondCount == 2 || this.heartCount == 2 || this.spadeCount == 2) has = 2;

            boolean suspect = false;
            // suspect needs exactly two 2-point cards totalling under 6, so the third is worth 0
            // or 1 (for example 2, 2, 1), plus some suit with exactly two cards.
            if (tcc == 2 && h < 6 && has == 2) suspect = true;

            int ou = haveTrumpCount + this.game.getTrickCount(this.game.trumpType);
            int save = 0;
            // Left and right seats read the top player's bid, and any other seat reads the left
            // player's; qe is that bid less discardBonus.
            if (this.seat == this.activity.leftPlayer.seat || this.seat == this.activity.rightPlayer.seat) {
                save = this.activity.topPlayer.seat;
            } else save = this.activity.leftPlayer.seat;
            int qe = this.game.getBidPoints(save) - this.discardBonus;

            // suspect is cleared only when ou reaches 8 and qe is small; with three cards down it
            // also needs canFollow2 false and qe at most 2.
            if (this.game.playType == this.game.trumpType && ou == 8 && qe <= 3) {
                if (this.game.noOfCardPlayed == 1) suspect = false;
                else if (this.game.noOfCardPlayed == 3 && !this.canFollow2 && qe <= 2) suspect = false;
            } else if (this.game.playType != this.game.trumpType && ou == 8) {
                if (this.game.noOfCardPlayed == 1 || this.game.noOfCardPlayed == 2) {
                    if (this.isSuitMaster(this.lastCard) && qe <= 3) suspect = false;
                } else if (this.game.noOfCardPlayed == 3 && !this.canFollow2 && qe <= 2) suspect = false;
            }

            // vio is the first two-card suit in club, diamond, heart, spade order, with bias set
            // to match. The return at 188 needs suspect, and suspect needs a two-card suit, so vio
            // is 0..3 there.
            int vio = -1;
            bias = 0;
            if (this.clubCount == 2) { vio = 0; bias = 0; }
            else if (this.diamondCount == 2) { vio = 1; bias = 8; }
            else if (this.heartCount == 2) { vio = 2; bias = 16; }
            else if (this.spadeCount == 2) { vio = 3; bias = 24; }

            int lfp = this.game.countSuitCards(vio) + this.game.getTrickCount(vio);
            if (suspect && lfp <= 4 && this.game.playedCards[bias + 8] == 1 && !this.game.isTrumpAllowed(bias + 8)) {
                for (int k = 0; k < this.cards.size(); ++k) {
                    Card_29 c = this.cards.get(k);
                    int st = this.game.getSuitOfCard(c.id);
                    // Plays the first card outside the two-card suit.
                    if (st != vio) return k;
                }
            }
        }

        if (this.game.noOfCardPlayed == 1 && this.game.playType != this.game.trumpType && hh == 2 && !fl && !fp) {
            if (mm == 1) return this.highestCardOfSuit(this.game.playType);
            if (ne == 1 && ic == 1 || ne == 0) {
                if (!this.isSuitMaster(this.game.getPlayerScoreA()) && hi && !top) {
                    // If every card has suit trumpValue, ec stays -1 and the branch falls through
                    // to later rules.
                    int max = 0, ec = -1;
                    for (int a = 0; a < this.cards.size(); ++a) {
                        Card_29 c = this.cards.get(a);
                        int st = this.game.getSuitOfCard(c.id);
                        if (st == this.game.trumpValue) continue;
                        if (c.id > max) { max = c.id; ec = a; }
                    }
                    if (ec != -1) return ec;
                }
            }
        }

        if (this.game.noOfCardPlayed == 2) {
            boolean tc2 = false;

            if (this.game.playType == this.game.trumpType) {
                if (gd == 7 || !fo && !fp) tc2 = true;
                if (this.isSuitMaster(this.lastCardIndex)) tc2 = true;
            }
            if (this.game.trumpValue == 0 && !fp && this.isSuitMaster(this.lastCardIndex)) tc2 = true;

            if (gd == 8 && this.isSuitMaster(this.lastCardIndex)) tc2 = true;
            // The rules below run in a fixed order and the first match returns. When all three
            // cards are masters of non-trump suits, the highest-point card wins, with ties going
            // to the lower index.
            if (tc2 && ne == 0) {
                if (tos == 3) {
                    if (card0.points >= card1.points && card0.points >= card2.points) return 0;
                    if (card1.points >= card0.points && card1.points >= card2.points) return 1;
                    return 2;
                }
                // Next comes any card worth at least targetTricks - discardBonus; with
                // targetTricks 5 and discardBonus 2, a card worth 3 or more qualifies, checked
                // card0, card1, card2 in turn.
                int trICE = this.targetTricks - this.discardBonus;
                if (card0.points >= trICE) return 0;
                if (card1.points >= trICE) return 1;
                if (card2.points >= trICE) return 2;

                // Suit by suit, id bias + 8 is played when the flags for bias + 7 and bias + 8 are
                // both set. Otherwise id bias + 7 is played when bias + 8 is neither played nor
                // trump-allowed. Clubs are checked before diamonds, hearts and spades.
                if (this.cardFlags[7] == 1 && this.cardFlags[8] == 1) {
                    if (card0.id == 8) return 0;
                    if (card1.id == 8) return 1;
                    if (card2.id == 8) return 2;
                }
                if (this.cardFlags[7] == 1 && this.game.playedCards[8] == 0 && !this.game.isTrumpAllowed(8)) {
                    if (card0.id == 7) return 0;
                    if (card1.id == 7) return 1;
                    if (card2.id == 7) return 2;
                }
                if (this.cardFlags[15] == 1 && this.cardFlags[16] == 1) {
                    if (card0.id == 16) return 0;
                    if (card1.id == 16) return 1;
                    if (card2.id == 16) return 2;
                }
                if (this.cardFlags[15] == 1 && this.game.playedCards[16] == 0 && !this.game.isTrumpAllowed(16)) {
                    if (card0.id == 15) return 0;
                    if (card1.id == 15) return 1;
                    if (card2.id == 15) return 2;
                }
                if (this.cardFlags[23] == 1 && this.cardFlags[24] == 1) {
                    if (card0.id == 24) return 0;
                    if (card1.id == 24) return 1;
                    if (card2.id == 24) return 2;
                }
                if (this.cardFlags[23] == 1 && this.game.playedCards[24] == 0 && !this.game.isTrumpAllowed(24)) {
                    if (card0.id == 23) return 0;
                    if (card1.id == 23) return 1;
                    if (card2.id == 23) return 2;
                }
                if (this.cardFlags[31] == 1 && this.cardFlags[32] == 1) {
                    if (card0.id == 32) return 0;
                    if (card1.id == 32) return 1;
                    if (card2.id == 32) return 2;
                }
                if (this.cardFlags[31] == 1 && this.game.playedCards[32] == 0 && !this.game.isTrumpAllowed(32)) {
                    if (card0.id == 31) return 0;
                    if (card1.id == 31) return 1;
                    if (card2.id == 31) return 2;
                }
                if (this.cardFlags[6] == 1 && (this.game.playedCards[7] == 0 && !this.game.isTrumpAllowed(7) || this.game.playedCards[8] == 0 && !this.game.isTrumpAllowed(8))) {
                    if (card0.id == 7) return 0;
                    if (card1.id == 7) return 1;
                    if (card2.id == 7) return 2;
                }
                if (this.cardFlags[14] == 1 && (this.game.playedCards[15] == 0 && !this.game.isTrumpAllowed(15) || this.game.playedCards[16] == 0 && !this.game.isTrumpAllowed(16))) {
                    if (card0.id == 14) return 0;
                    if (card1.id == 14) return 1;
                    if (card2.id == 14) return 2;
                }
                if (this.cardFlags[22] == 1 && (this.game.playedCards[23] == 0 && !this.game.isTrumpAllowed(23) || this.game.playedCards[24] == 0 && !this.game.isTrumpAllowed(24))) {
                    if (card0.id == 22) return 0;
                    if (card1.id == 22) return 1;
                    if (card2.id == 22) return 2;
                }
                if (this.cardFlags[30] == 1 && (this.game.playedCards[31] == 0 && !this.game.isTrumpAllowed(31) || this.game.playedCards[32] == 0 && !this.game.isTrumpAllowed(32))) {
                    if (card0.id == 30) return 0;
                    if (card1.id == 30) return 1;
                    if (card2.id == 30) return 2;
                }
            }

            // mst adds getTrickCount and countSuitCards for the led suit; the second follow case
            // at 300 requires it to be at most 7.
            int mst = this.game.getTrickCount(this.game.playType) + ext;
            boolean flw = false;
            boolean topC = false;
            if (this.game.trumpValue == 0 && this.isSuitMaster(this.lastCardIndex)) topC = true;

            if (this.game.playType != this.game.trumpType && this.game.trumpValue == 0 && hh == 2) {
                if (!fl && !fp) flw = true;
                else {
					if (!fl && !fo && mm==0 && top && mst <= 7 ) flw = true;
				}
            }
            if (flw) {
                if (mm == 1) {
                    if (topC) return this.highestCardOfSuit(this.game.playType);
                } else if (ne == 1 && ic == 1 || ne == 0) {
                    if (topC) {
                        int max = 0, ec = -1;
                        for (int a = 0; a < this.cards.size(); ++a) {
                            Card_29 c = this.cards.get(a);
                            int st = this.game.getSuitOfCard(c.id);
                            if (st == this.game.trumpValue) continue;
                            if (c.id > max) { max = c.id; ec = a; }
                        }
                        if (ec != -1) return ec;
                    }
                }
            }
        }

        if (this.game.noOfCardPlayed == 3) {
            // Same priority chain as at 219, entered when canFollow2 holds and ne is 0.
            if (this.canFollow2 && ne == 0) {
                if (tos == 3) {
                    if (card0.points >= card1.points && card0.points >= card2.points) return 0;
                    if (card1.points >= card0.points && card1.points >= card2.points) return 1;
                    return 2;
                }
                int trICE = this.targetTricks - this.discardBonus;
                if (card0.points >= trICE) return 0;
                if (card1.points >= trICE) return 1;
                if (card2.points >= trICE) return 2;

                if (this.cardFlags[7] == 1 && this.cardFlags[8] == 1) {
                    if (card0.id == 8) return 0;
                    if (card1.id == 8) return 1;
                    if (card2.id == 8) return 2;
                }
                if (this.cardFlags[7] == 1 && this.game.playedCards[8] == 0 && !this.game.isTrumpAllowed(8)) {
                    if (card0.id == 7) return 0;
                    if (card1.id == 7) return 1;
                    if (card2.id == 7) return 2;
                }
                if (this.cardFlags[15] == 1 && this.cardFlags[16] == 1) {
                    if (card0.id == 16) return 0;
                    if (card1.id == 16) return 1;
                    if (card2.id == 16) return 2;
                }
                if (this.cardFlags[15] == 1 && this.game.playedCards[16] == 0 && !this.game.isTrumpAllowed(16)) {
                    if (card0.id == 15) return 0;
                    if (card1.id == 15) return 1;
                    if (card2.id == 15) return 2;
                }
                if (this.cardFlags[23] == 1 && this.cardFlags[24] == 1) {
                    if (card0.id == 24) return 0;
                    if (card1.id == 24) return 1;
                    if (card2.id == 24) return 2;
                }
                if (this.cardFlags[23] == 1 && this.game.playedCards[24] == 0 && !this.game.isTrumpAllowed(24)) {
                    if (card0.id == 23) return 0;
                    if (card1.id == 23) return 1;
                    if (card2.id == 23) return 2;
                }
                if (this.cardFlags[31] == 1 && this.cardFlags[32] == 1) {
                    if (card0.id == 32) return 0;
                    if (card1.id == 32) return 1;
                    if (card2.id == 32) return 2;
                }
                if (this.cardFlags[31] == 1 && this.game.playedCards[32] == 0 && !this.game.isTrumpAllowed(32)) {
                    if (card0.id == 31) return 0;
                    if (card1.id == 31) return 1;
                    if (card2.id == 31) return 2;
                }
                if (this.cardFlags[6] == 1 && (this.game.playedCards[7] == 0 && !this.game.isTrumpAllowed(7) || this.game.playedCards[8] == 0 && !this.game.isTrumpAllowed(8))) {
                    if (card0.id == 7) return 0;
                    if (card1.id == 7) return 1;
                    if (card2.id == 7) return 2;
                }
                if (this.cardFlags[14] == 1 && (this.game.playedCards[15] == 0 && !this.game.isTrumpAllowed(15) || this.game.playedCards[16] == 0 && !this.game.isTrumpAllowed(16))) {
                    if (card0.id == 14) return 0;
                    if (card1.id == 14) return 1;
                    if (card2.id == 14) return 2;
                }
                if (this.cardFlags[22] == 1 && (this.game.playedCards[23] == 0 && !this.game.isTrumpAllowed(23) || this.game.playedCards[24] == 0 && !this.game.isTrumpAllowed(24))) {
                    if (card0.id == 22) return 0;
                    if (card1.id == 22) return 1;
                    if (card2.id == 22) return 2;
                }
                if (this.cardFlags[30] == 1 && (this.game.playedCards[31] == 0 && !this.game.isTrumpAllowed(31) || this.game.playedCards[32] == 0 && !this.game.isTrumpAllowed(32))) {
                    if (card0.id == 30) return 0;
                    if (card1.id == 30) return 1;
                    if (card2.id == 30) return 2;
                }
            }

            boolean flw = false;
            if (this.game.playType != this.game.trumpType && hh == 2) {
                if (!fl && !fp) flw = true;
                else {
					if (!fl && !fo) flw = true;
				}
            }
            if (flw) {
                if (mm == 1) {
                    boolean hp = false;
                    for (int i = 0; i < this.cards.size(); ++i) {
                        Card_29 sd = this.cards.get(i);
                        int st = this.game.getSuitOfCard(sd.id);
                        if (st != this.game.trumpType) continue;
                        // hp is set by any trump-suit card whose id is above getPlayerScoreA().
                        if (sd.id > this.game.getPlayerScoreA()) { hp = true; break; }
                    }
                    // Reads as canFollow2 || (hp && trumpValue == 0).
                    if (this.canFollow2 || hp && this.game.trumpValue == 0) return this.highestCardOfSuit(this.game.playType);
                } else if (ne == 1 && ic == 1 || ne == 0) {
                    if (this.canFollow2) {
                        int max = 0, ec = -1;
                        for (int a = 0; a < this.cards.size(); ++a) {
                            Card_29 c = this.cards.get(a);
                            int st = this.game.getSuitOfCard(c.id);
                            if (st == this.game.trumpValue) continue;
                            if (c.id > max) { max = c.id; ec = a; }
                        }
                        if (ec != -1) return ec;
                    }
                }
            }
        }
        return -1;
    }

    // Four-card counterpart of chooseCard5; it evaluates the hand but never picks a card.
    int checkFourCards() {
        if (!this.game.isTrumpShowed || this.cards.size() != 4) return -1;

        int playT = this.game.playType;
        int cnt = this.clubCount;
        int ext = this.game.countSuitCards(0);
        this.game.getPlayTypeTime(playT);

        if (playT == 1) {
            cnt = this.diamondCount;
            ext = this.game.countSuitCards(1);
        } else if (playT == 2) {
            cnt = this.heartCount;
            ext = this.game.countSuitCards(2);
        } else if (playT == 3) {
            cnt = this.spadeCount;
            ext = this.game.countSuitCards(3);
        }

        if (this.game.trumpType == 1) { }
        else if (this.game.trumpType == 2) { }
        else if (this.game.trumpType == 3) { }

        int gd = this.game.countSuitCards(this.game.trumpType);
        this.game.isPlayerActive(this.seat);
        this.game.isPlayerTurn(this.seat);
        this.game.isPlayerPassed(this.seat);
        this.game.getTrickPoints(this.seat);
        this.game.getPlayTypeTime(this.game.trumpType);
        int pe = 0;

        for (int e = 0; e < this.cards.size(); ++e) {
            Card_29 c = this.cards.get(e);
            int st = this.game.getSuitOfCard(c.id);
            if (st == this.game.trumpType) {
				pe += c.points;
			}
        }

        int ne = this.clubCount;
        if (this.game.trumpType == 1) ne = this.diamondCount;
        else if (this.game.trumpType == 2) ne = this.heartCount;
        if (this.game.trumpType == 3) ne = this.spadeCount;

        int haveTrumpCount = gd;
        int h = 8 - (ne + haveTrumpCount);

        if (h == 0) { }

        int te1 = this.game.getSuitScore(this.game.trumpType);
        pe = 0;
        for (int e = 0; e < this.cards.size(); ++e) {
            Card_29 c = this.cards.get(e);
            int st = this.game.getSuitOfCard(c.id);
            if (st == this.game.trumpType) pe += c.points;
        }

        int lhs = 7 - te1 - pe;
        int ic = 0, tos = 0;
        for (int e = 0; e < this.cards.size(); ++e) {
            Card_29 c = this.cards.get(e);
            int st = this.game.getSuitOfCard(c.id);
            if (st == this.game.trumpType) {
                if (this.isTrumpMaster(c.id)) ++ic;
            } else if (this.isSuitMaster(c.id)) ++tos;
        }

        this.game.getHandScore();
        int c0 = this.cards.get(0).points;
        int c1 = this.cards.get(1).points;
        int c2 = this.cards.get(2).points;

        if (ic == 4) return -1;
        // Negated form of the bidder check in chooseCard5.
        if (!(this.seat != this.game.biddedPlayerNo || this.game.isTrumpShowed || !this.partnerFlag)) return -1;

        if (this.game.noOfCardPlayed == 1) {}
        if (this.game.noOfCardPlayed == 2) { }
        if (this.game.noOfCardPlayed == 3) { }

        return -1;
    }

    // Picks a card when three cards are already on the table, or -1.
    int choosePlay() {
        // Checked before the card count: the bidder with partnerFlag and hidden trump gets no pick
        // when trump is led.
        if (this.partnerFlag && !this.game.isTrumpShowed && this.seat == this.game.biddedPlayerNo && this.game.playType == this.game.trumpType) return -1;

        // Only the fourth seat, with three cards already played, is handled. chooseByMode is tried
        // first, and findCheapestIndex is the fallback.
        if (this.game.noOfCardPlayed != 3) return -1;
        int idx = this.chooseByMode();
        if (idx != -1) return idx;
        return this.findCheapestIndex();
    }

    // Falls back to findLowestTrump() when the trump suit was led and no held trump is above getPlayerScoreA().
    int chooseByMode() {
        boolean z = true;
		// Continues only while trump is hidden, this seat is not the bidder and the trump suit was
		// led.
		if (!(!this.game.isTrumpShowed && this.seat != this.game.biddedPlayerNo)|| this.game.playType != this.game.trumpType) return -1;
        int pp = 0;

        for (int i = 0; i < cards.size(); ++i) {
            Card_29 c = cards.get(i);
            int st = game.getSuitOfCard(c.id);
            if (st == game.trumpType && c.id > game.getPlayerScoreA()) {
				pp = 1;
				break;
			}
        }

        boolean mmm = shouldPass();

        // With z always true, this reduces to: no held trump beats getPlayerScoreA(), shouldPass()
        // is false, and either the count of played cards is not three or canFollow2 is false. Only
        // then does it fall back to findLowestTrump().
        if ((mmm || game.noOfCardPlayed != 3 || !canFollow2 ? !mmm : !z) && pp == 0) return findLowestTrump();

        return -1;
    }
}
