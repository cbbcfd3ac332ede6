package com.aldeto.callbridge;

import java.util.ArrayList;

/**
 * One seat's hand and the per-seat state used to pick a card to play. heldCards is read as 0/1
 * flags indexed by card id, and suitNCount as the number of held cards in suit N.
 */
public class CardPicker {
    public ArrayList<Card_29> hand;
    public int seat;
    public boolean isTrumpSetter;
    public int preferredIndex;
    public boolean hasPreferred;
    int bestOnTableCard;
    int teamPoints;
    int bidTarget;
    public GameState game;
    boolean partnerWinning;
    boolean trumpAsked;
    int partnerCard;
    int opponentCard;
    final String tag;
    boolean started;
    boolean paused;
    boolean ready;
    boolean busy;
    boolean waiting;
    boolean finished;
    int turnCount;
    int moveCount;
    int trickCount;
    public int suit0Count;
    public int suit1Count;
    public int suit2Count;
    public int suit3Count;
    public int[] heldCards;

    /**
     * Tries the primary picker, then the fallback. Returns -1 only when both return -1, so the
     * caller must handle that case.
     */
    int chooseCard() {
        int result = pickPrimaryCard();
        if (result == -1) {
            result = pickFallbackCard();
            if (result == -1) {
                result = -1;
            }
        }
        return result;
    }

    // Picks between the last two cards in hand; returns 0 or 1, or -1 when no choice is made here.
    int chooseFromLastTwo() {
        // The result is an index into hand: 0 plays hand.get(0) and 1 plays hand.get(1). Any -1
        // leaves the choice to the caller. Only hand positions 0 and 1 are ever read.
        int result;
        // Runs only once trump has been shown and exactly two cards remain. Otherwise the method
        // returns -1 without touching game state.
        if (this.game.trumpShown && hand.size() == 2) {
            int leadSuit = this.game.leadSuit;
            int countSuit0 = this.suit0Count;
            this.game.playedCountInSuit(0);
            this.game.updateSuitInfo(leadSuit);
            // Each suit s owns card ids from 8*s+1 to 8*s+8, so this offset plus 5..8 addresses
            // that suit's cards in heldCards and playedCards. For example, suit 2 has offset 16
            // and ids 17..24.
            int leadOffset;
            if (leadSuit == 1) {
                int countSuit1 = this.suit1Count;
                this.game.playedCountInSuit(1);
                leadOffset = 8;
            } else if (leadSuit == 2) {
                int countSuit2 = this.suit2Count;
                this.game.playedCountInSuit(2);
                leadOffset = 16;
            } else if (leadSuit == 3) {
                int countSuit3 = this.suit3Count;
                this.game.playedCountInSuit(3);
                leadOffset = 24;
            } else {
                leadOffset = 0;
            }
            int trumpOffset;
            if (this.game.trumpSuit == 1) {
                trumpOffset = 8;
            } else if (this.game.trumpSuit == 2) {
                trumpOffset = 16;
            } else if (this.game.trumpSuit == 3) {
                trumpOffset = 24;
            } else {
                trumpOffset = 0;
            }
            int trumpPlayed = this.game.playedCountInSuit(this.game.trumpSuit);
            boolean partnerMayTrump = this.game.partnerMayHoldTrump(seat);
            boolean nextMayTrump = this.game.nextMayHoldTrump(seat);
            boolean prevMayTrump = this.game.prevMayHoldTrump(seat);
            boolean nextMayFollow = this.game.nextMayHoldSuit(seat, this.game.leadSuit);
            // prevMayFollow is read after updateSuitHolders, while nextMayFollow is read before
            // it. Moving this call changes which holder data each read sees.
            this.game.updateSuitHolders(seat, this.game.leadSuit);
            boolean prevMayFollow = this.game.prevMayHoldSuit(seat, this.game.leadSuit);
            this.game.updatePlayerInfo(seat);
            this.game.updateSuitInfo(this.game.trumpSuit);
            int trumpPointsHeld = 0;
            for (int k = 0; k < hand.size(); k++) {
                Card_29 card = hand.get(k);
                if (this.game.suitOf(card.id) == this.game.trumpSuit) {
                    trumpPointsHeld += card.points;
                }
            }
            // Starts from suit 0's count and replaces it when trump is suit 1, 2 or 3, so
            // trumpHeld always matches trumpSuit.
            int trumpHeld = this.suit0Count;
            if (this.game.trumpSuit == 1) {
                trumpHeld = this.suit1Count;
            } else if (this.game.trumpSuit == 2) {
                trumpHeld = this.suit2Count;
            }
            if (this.game.trumpSuit == 3) {
                trumpHeld = this.suit3Count;
            }
            // Each suit has 8 cards, so trumps still in other hands = 8 - held - played. For
            // example, holding 1 with 6 played leaves 1 outstanding.
            int trumpOutstanding = 8 - trumpHeld - trumpPlayed;
            // With no trump left outside this hand, no other seat can trump. All three may-trump
            // flags are forced off so later branches treat every opponent and the partner as
            // unable to ruff.
            if (trumpOutstanding == 0) {
                nextMayTrump = false;
                partnerMayTrump = false;
                prevMayTrump = false;
            }
            int trumpPointsPlayed = this.game.playedPointsInSuit(this.game.trumpSuit);
            int ownTrumpPoints = 0;
            for (int k = 0; k < hand.size(); k++) {
                Card_29 card = hand.get(k);
                if (this.game.suitOf(card.id) == this.game.trumpSuit) {
                    ownTrumpPoints += card.points;
                }
            }
            // The code counts 7 trump points in total. With 3 trump points played and 2 in this
            // hand, 2 are still elsewhere.
            int trumpPointsOutstanding = 7 - trumpPointsPlayed - ownTrumpPoints;
            int masterTrumps = 0;
            int masterOthers = 0;
            for (int k = 0; k < hand.size(); k++) {
                Card_29 card = hand.get(k);
                if (this.game.suitOf(card.id) == this.game.trumpSuit) {
                    if (isMasterTrump(card.id)) {
                        masterTrumps++;
                    }
                } else if (isMasterCard(card.id)) {
                    masterOthers++;
                }
            }
            int pointsPlayed = this.game.playedPoints();
            Card_29 first = hand.get(0);
            int firstPoints = first.points;
            Card_29 second = hand.get(1);
            int secondPoints = second.points;
            // With both cards master trumps, this method does not choose and returns -1.
            if (masterTrumps == 2) {
                result = -1;
            } else if (this.game.leadSuit != this.game.suitOf(first.id) && this.game.leadSuit != this.game.suitOf(second.id)) {
                if (seat == this.game.bidder && !this.game.trumpShown && isTrumpSetter) {
                    result = -1;
                } else if (this.game.cardsOnTable == 0) {
                    // A count of 1 held plus 6 played leaves exactly one trump outside. Result 1
                    // when the first card is trump plays the non-trump and keeps the trump.
                    if (trumpHeld == 1 && trumpPlayed == 6 && !nextMayTrump && !prevMayTrump) {
                        if (this.game.suitOf(first.id) == this.game.trumpSuit) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    } else if (trumpHeld == 1 && trumpPlayed == 6 && !partnerMayTrump) {
                        if (this.game.suitOf(first.id) == this.game.trumpSuit) {
                            if (masterTrumps == 1) {
                                result = 0;
                            } else {
                                result = 1;
                            }
                        } else if (masterTrumps == 1) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    } else {
                        result = -1;
                    }
                } else {
                    // On the first call with cards on the table, both cards are marked checked and
                    // -1 is returned. The rules below run only on a later call, once both cards
                    // carry the checked flag.
                    if (this.game.cardsOnTable > 0) {
                        this.game.updateHand(hand);
                        if (!first.checked || !second.checked) {
                            first.checked = true;
                            second.checked = true;
                            return -1;
                        }
                    }
                    // One card is already on the table.
                    if (this.game.cardsOnTable == 1) {
                        // Needs trump card offset+7 in hand, offset+8 not held, not played and not
                        // on the table, and neither the previous seat nor the partner able to
                        // trump.
                        if (heldCards[trumpOffset + 7] == 1 && heldCards[trumpOffset + 8] == 0 && this.game.playedCards[trumpOffset + 8] == 0 && !this.game.isOnTable(trumpOffset + 8) && !prevMayTrump
                                && !partnerMayTrump) {
                            return indexOfCardInSuit(this.game.trumpSuit, 2);
                        }
                        // With no trumps held and 6 played, two trumps are outside and both next
                        // seat and partner may trump. With teamPoints of 1 or more the
                        // higher-point card is played, otherwise the lower. On equal points the
                        // first test returns 1 and the second returns 0.
                        if (this.game.trumpShown && trumpPlayed == 6 && trumpHeld == 0 && this.game.leadSuit != this.game.trumpSuit && nextMayTrump && partnerMayTrump) {
                            if (teamPoints >= 1) {
                                if (first.points > second.points) {
                                    return 0;
                                }
                                return 1;
                            }
                            if (first.points > second.points) {
                                return 1;
                            }
                            return 0;
                        }
                        // Applies only when trump is led, this seat is not the bidder and holds no
                        // trump, the partner may trump, 5 trumps are played, the winning card is
                        // not a master trump, and at least one of trump ids offset+5..offset+8 is
                        // unplayed.
                        if (this.game.leadSuit == this.game.trumpSuit && seat != this.game.bidder && !trumpAsked && trumpHeld == 0 && partnerMayTrump && trumpPlayed == 5 && !isMasterTrump(this.game.winningCard)
                                && (this.game.playedCards[trumpOffset + 8] == 0 || this.game.playedCards[trumpOffset + 7] == 0 || this.game.playedCards[trumpOffset + 6] == 0
                                || this.game.playedCards[trumpOffset + 5] == 0)) {
                            if (first.points > second.points) {
                                return 0;
                            }
                            return 1;
                        }
                        // This hand's single trump is a master and exactly one trump is outside.
                        // When no trump is in the trick yet and the partner may trump, the trump
                        // is played now.
                        if (this.game.leadSuit != this.game.trumpSuit && trumpHeld == 1 && masterTrumps == 1 && trumpOutstanding == 1 && this.game.trumpsInTrick == 0 && partnerMayTrump) {
                            if (this.game.suitOf(first.id) == this.game.trumpSuit) {
                                return 0;
                            }
                            return 1;
                        }
                        // When chooseBetween returns -1 with mode 1, control falls through to the
                        // later seat checks.
                        int givePoints = 0;
                        if (this.game.leadSuit == this.game.trumpSuit) {
                            if (trumpPlayed == 7) {
                                givePoints = 1;
                            }
                            if (trumpPlayed == 6 && isMasterCard(opponentCard)) {
                                givePoints = 1;
                            }
                        } else if (trumpPlayed == 8 && isMasterCard(opponentCard)) {
                            givePoints = 1;
                        }
                        if (givePoints == 1) {
                            result = chooseBetween(first, second, 1);
                            if (result != -1) {
                                return result;
                            }
                        }
                    }
                    // Two cards are already on the table.
                    if (this.game.cardsOnTable == 2) {
                        if (heldCards[trumpOffset + 7] == 1 && heldCards[trumpOffset + 8] == 0 && this.game.playedCards[trumpOffset + 8] == 0) {
                            GameState game = this.game;
                            // trumpOffset is advanced in place here, so any later read in this
                            // call sees the shifted value.
                            trumpOffset += 8;
                            if (!game.isOnTable(trumpOffset) && !prevMayTrump && !partnerMayTrump) {
                                return indexOfCardInSuit(this.game.trumpSuit, 2);
                            }
                        }
                        if (this.game.leadSuit != this.game.trumpSuit && trumpPlayed == 7 && trumpHeld == 1 && isMasterCard(partnerCard)) {
                            if (this.game.suitOf(first.id) == this.game.trumpSuit) {
                                return 1;
                            }
                            return 0;
                        }
                        int givePoints = 0;
                        if (this.game.leadSuit == this.game.trumpSuit) {
                            if (trumpPlayed == 7 || !nextMayTrump && !prevMayTrump) {
                                givePoints = 1;
                            }
                            if (isMasterCard(partnerCard)) {
                                givePoints = 1;
                            }
                        }
                        // These chained conditions set the flag to 1 if any of the following
                        // holds: givePoints, no opponent can trump and the partner's card is
                        // master, all 8 trumps are played and the partner's card is master, or no
                        // trump is in the trick with the partner's card master and the previous
                        // seat unable to trump. The block then also requires holding no trump.
                        int safeGive = !nextMayTrump && !prevMayTrump && isMasterCard(partnerCard) ? 1 : givePoints;
                        int trumpsGone = trumpPlayed == 8 && isMasterCard(partnerCard) ? 1 : safeGive;
                        if ((this.game.trumpsInTrick == 0 && isMasterCard(partnerCard) && !prevMayTrump ? 1 : trumpsGone) == 1 && trumpHeld == 0) {
                            // pointsNeeded is the gap to the bid. For example, a target of 17 with
                            // 12 team points gives 5. Once the target is met the gap is zero or
                            // less, so index 0 is returned whenever the first card's points are
                            // non-negative.
                            int pointsNeeded = bidTarget - teamPoints;
                            if (first.points >= pointsNeeded) {
                                return 0;
                            }
                            if (second.points >= pointsNeeded) {
                                return 1;
                            }
                            // The id checks run in a fixed order: suits at offsets 0, 8, 16 and
                            // 24, each with its pair tests first, then the pass over ids
                            // 6/14/22/30. The first match returns, so reordering these blocks
                            // changes which card is played when several apply.
                            if (heldCards[7] == 1 && heldCards[8] == 1) {
                                if (first.id == 8) {
                                    return 0;
                                }
                                if (second.id == 8) {
                                    return 1;
                                }
                            }
                            if (heldCards[6] == 1 && heldCards[7] == 1) {
                                if (first.id == 7) {
                                    return 0;
                                }
                                if (second.id == 7) {
                                    return 1;
                                }
                            }
                            if (heldCards[7] == 1 && this.game.playedCards[8] == 0 && !this.game.isOnTable(8)) {
                                if (first.id == 7) {
                                    return 0;
                                }
                                if (second.id == 7) {
                                    return 1;
                                }
                            }
                            if (heldCards[15] == 1 && heldCards[16] == 1) {
                                if (first.id == 16) {
                                    return 0;
                                }
                                if (second.id == 16) {
                                    return 1;
                                }
                            }
                            if (heldCards[14] == 1 && heldCards[15] == 1) {
                                if (first.id == 15) {
                                    return 0;
                                }
                                if (second.id == 15) {
                                    return 1;
                                }
                            }
                            if (heldCards[15] == 1 && this.game.playedCards[16] == 0 && !this.game.isOnTable(16)) {
                                if (first.id == 15) {
                                    return 0;
                                }
                                if (second.id == 15) {
                                    return 1;
                                }
                            }
                            if (heldCards[23] == 1 && heldCards[24] == 1) {
                                if (first.id == 24) {
                                    return 0;
                                }
                                if (second.id == 24) {
                                    return 1;
                                }
                            }
                            if (heldCards[22] == 1 && heldCards[23] == 1) {
                                if (first.id == 23) {
                                    return 0;
                                }
                                if (second.id == 23) {
                                    return 1;
                                }
                            }
                            if (heldCards[23] == 1 && this.game.playedCards[24] == 0 && !this.game.isOnTable(24)) {
                                if (first.id == 23) {
                                    return 0;
                                }
                                if (second.id == 23) {
                                    return 1;
                                }
                            }
                            if (heldCards[31] == 1 && heldCards[32] == 1) {
                                if (first.id == 32) {
                                    return 0;
                                }
                                if (second.id == 32) {
                                    return 1;
                                }
                            }
                            if (heldCards[30] == 1 && heldCards[31] == 1) {
                                if (first.id == 31) {
                                    return 0;
                                }
                                if (second.id == 31) {
                                    return 1;
                                }
                            }
                            if (heldCards[31] == 1 && this.game.playedCards[32] == 0 && !this.game.isOnTable(32)) {
                                if (first.id == 31) {
                                    return 0;
                                }
                                if (second.id == 31) {
                                    return 1;
                                }
                            }
                            if (heldCards[6] == 1
                                    && (this.game.playedCards[7] == 0 && !this.game.isOnTable(7) || this.game.playedCards[8] == 0 && !this.game.isOnTable(8))) {
                                if (first.id == 7) {
                                    return 0;
                                }
                                if (second.id == 7) {
                                    return 1;
                                }
                            }
                            if (heldCards[14] == 1
                                    && (this.game.playedCards[15] == 0 && !this.game.isOnTable(15) || this.game.playedCards[16] == 0 && !this.game.isOnTable(16))) {
                                if (first.id == 14) {
                                    return 0;
                                }
                                if (second.id == 14) {
                                    return 1;
                                }
                            }
                            if (heldCards[22] == 1
                                    && (this.game.playedCards[23] == 0 && !this.game.isOnTable(23) || this.game.playedCards[24] == 0 && !this.game.isOnTable(24))) {
                                if (first.id == 22) {
                                    return 0;
                                }
                                if (second.id == 22) {
                                    return 1;
                                }
                            }
                            if (heldCards[30] == 1
                                    && (this.game.playedCards[31] == 0 && !this.game.isOnTable(31) || this.game.playedCards[32] == 0 && !this.game.isOnTable(32))) {
                                if (first.id == 30) {
                                    return 0;
                                }
                                if (second.id == 30) {
                                    return 1;
                                }
                            }
                            // Used only when no id-specific rule matched. A -1 here falls through
                            // to the trump checks below.
                            result = chooseBetween(first, second, 0);
                            if (result != -1) {
                                return result;
                            }
                        }
                        // This is the same single-master-trump case as with one card on the table.
                        // A master partner card keeps the trump in hand, while a partner who may
                        // trump causes the trump to be played.
                        if (this.game.leadSuit != this.game.trumpSuit && trumpHeld == 1 && masterTrumps == 1 && trumpOutstanding == 1 && this.game.trumpsInTrick == 0) {
                            if (isMasterCard(partnerCard)) {
                                if (this.game.suitOf(first.id) == this.game.trumpSuit) {
                                    return 1;
                                }
                                return 0;
                            }
                            if (partnerMayTrump && trumpHeld == 1) {
                                if (this.game.suitOf(first.id) == this.game.trumpSuit) {
                                    return 0;
                                }
                                return 1;
                            }
                        }
                        // Sets the flag when the lead is not trump and either 7 trumps are played
                        // with a trump already in the trick, or all 8 are played and the
                        // opponent's card is master.
                        int keepLow = 0;
                        if (this.game.leadSuit != this.game.trumpSuit) {
                            if (trumpPlayed == 7 && this.game.trumpsInTrick > 0) {
                                keepLow = 1;
                            }
                            if (trumpPlayed == 8 && isMasterCard(opponentCard)) {
                                keepLow = 1;
                            }
                        }
                        if (keepLow == 1) {
                            result = chooseBetween(first, second, 1);
                            if (result != -1) {
                                return result;
                            }
                        }
                    }
                    // Three cards are on the table, so this seat plays last.
                    if (this.game.cardsOnTable == 3) {
                        if (partnerWinning && masterTrumps == 0) {
                            // With both or neither of the non-trump cards being master,
                            // chooseBetween mode 0 decides before the point-gap and per-id rules.
                            if (masterOthers == 2 || masterOthers == 0) {
                                result = chooseBetween(first, second, 0);
                                if (result != -1) {
                                    return result;
                                }
                            }
                            int pointsNeeded = bidTarget - teamPoints;
                            if (first.points >= pointsNeeded) {
                                return 0;
                            }
                            if (second.points >= pointsNeeded) {
                                return 1;
                            }
                            if (heldCards[7] == 1 && heldCards[8] == 1) {
                                if (first.id == 8) {
                                    return 0;
                                }
                                if (second.id == 8) {
                                    return 1;
                                }
                            }
                            if (heldCards[6] == 1 && heldCards[7] == 1) {
                                if (first.id == 7) {
                                    return 0;
                                }
                                if (second.id == 7) {
                                    return 1;
                                }
                            }
                            if (heldCards[7] == 1 && this.game.playedCards[8] == 0 && !this.game.isOnTable(8)) {
                                if (first.id == 7) {
                                    return 0;
                                }
                                if (second.id == 7) {
                                    return 1;
                                }
                            }
                            if (heldCards[15] == 1 && heldCards[16] == 1) {
                                if (first.id == 16) {
                                    return 0;
                                }
                                if (second.id == 16) {
                                    return 1;
                                }
                            }
                            if (heldCards[14] == 1 && heldCards[15] == 1) {
                                if (first.id == 15) {
                                    return 0;
                                }
                                if (second.id == 15) {
                                    return 1;
                                }
                            }
                            if (heldCards[15] == 1 && this.game.playedCards[16] == 0 && !this.game.isOnTable(16)) {
                                if (first.id == 15) {
                                    return 0;
                                }
                                if (second.id == 15) {
                                    return 1;
                                }
                            }
                            if (heldCards[23] == 1 && heldCards[24] == 1) {
                                if (first.id == 24) {
                                    return 0;
                                }
                                if (second.id == 24) {
                                    return 1;
                                }
                            }
                            if (heldCards[22] == 1 && heldCards[23] == 1) {
                                if (first.id == 23) {
                                    return 0;
                                }
                                if (second.id == 23) {
                                    return 1;
                                }
                            }
                            if (heldCards[23] == 1 && this.game.playedCards[24] == 0 && !this.game.isOnTable(24)) {
                                if (first.id == 23) {
                                    return 0;
                                }
                                if (second.id == 23) {
                                    return 1;
                                }
                            }
                            if (heldCards[31] == 1 && heldCards[32] == 1) {
                                if (first.id == 32) {
                                    return 0;
                                }
                                if (second.id == 32) {
                                    return 1;
                                }
                            }
                            if (heldCards[30] == 1 && heldCards[31] == 1) {
                                if (first.id == 31) {
                                    return 0;
                                }
                                if (second.id == 31) {
                                    return 1;
                                }
                            }
                            if (heldCards[31] == 1 && this.game.playedCards[32] == 0 && !this.game.isOnTable(32)) {
                                if (first.id == 31) {
                                    return 0;
                                }
                                if (second.id == 31) {
                                    return 1;
                                }
                            }
                            if (heldCards[6] == 1
                                    && (this.game.playedCards[7] == 0 && !this.game.isOnTable(7) || this.game.playedCards[8] == 0 && !this.game.isOnTable(8))) {
                                if (first.id == 7) {
                                    return 0;
                                }
                                if (second.id == 7) {
                                    return 1;
                                }
                            }
                            if (heldCards[14] == 1
                                    && (this.game.playedCards[15] == 0 && !this.game.isOnTable(15) || this.game.playedCards[16] == 0 && !this.game.isOnTable(16))) {
                                if (first.id == 14) {
                                    return 0;
                                }
                                if (second.id == 14) {
                                    return 1;
                                }
                            }
                            if (heldCards[22] == 1
                                    && (this.game.playedCards[23] == 0 && !this.game.isOnTable(23) || this.game.playedCards[24] == 0 && !this.game.isOnTable(24))) {
                                if (first.id == 22) {
                                    return 0;
                                }
                                if (second.id == 22) {
                                    return 1;
                                }
                            }
                            if (heldCards[30] == 1
                                    && (this.game.playedCards[31] == 0 && !this.game.isOnTable(31) || this.game.playedCards[32] == 0 && !this.game.isOnTable(32))) {
                                if (first.id == 30) {
                                    return 0;
                                }
                                if (second.id == 30) {
                                    return 1;
                                }
                            }
                        }
                        // Same single-master-trump case. A winning partner keeps the trump in
                        // hand. When only the partner may trump, the trump is played.
                        if (this.game.leadSuit != this.game.trumpSuit && trumpHeld == 1 && masterTrumps == 1 && trumpOutstanding == 1 && this.game.trumpsInTrick == 0) {
                            if (partnerWinning) {
                                if (this.game.suitOf(first.id) == this.game.trumpSuit) {
                                    return 1;
                                }
                                return 0;
                            }
                            if (partnerMayTrump && !nextMayTrump && !prevMayTrump) {
                                if (this.game.suitOf(first.id) == this.game.trumpSuit) {
                                    return 0;
                                }
                                return 1;
                            }
                            if (nextMayTrump || prevMayTrump) {
                                if (this.game.suitOf(first.id) == this.game.trumpSuit) {
                                    // Compares this side's total after the play with the points
                                    // left for the other side. For example, teamPoints 10, card
                                    // points 3 and 1, and 12 points played give 13 >= 28-1-12-10 =
                                    // 5, so the trump is played. teamPoints appears on both sides
                                    // of the comparison.
                                    if (teamPoints + firstPoints >= 28 - secondPoints - pointsPlayed - teamPoints) {
                                        return 0;
                                    }
                                    return 1;
                                }
                                if (teamPoints + secondPoints >= 28 - pointsPlayed - teamPoints - firstPoints) {
                                    return 1;
                                }
                                return 0;
                            }
                        }
                        int keepLow = 0;
                        if (this.game.leadSuit != this.game.trumpSuit) {
                            if (trumpPlayed == 7 && this.game.trumpsInTrick > 0) {
                                keepLow = 1;
                            }
                            if (trumpPlayed == 8 && isMasterCard(opponentCard)) {
                                keepLow = 1;
                            }
                        }
                        if (keepLow == 1) {
                            result = chooseBetween(first, second, 1);
                            if (result != -1) {
                                return result;
                            }
                        }
                        // Trumps count as exhausted when known plus played trumps reach 8 (trump
                        // led), or when all 8 are played (another suit led). Either case also
                        // needs the best card on the table to be master.
                        int trumpsExhausted = 0;
                        if (this.game.leadSuit == this.game.trumpSuit) {
                            if (this.game.countKnownInSuit(this.game.trumpSuit) + trumpPlayed == 8 && isMasterCard(bestOnTableCard)) {
                                trumpsExhausted = 1;
                            }
                        } else if (trumpPlayed == 8 && isMasterCard(bestOnTableCard)) {
                            trumpsExhausted = 1;
                        }
                        if (trumpsExhausted == 1) {
                            result = chooseBetween(first, second, 2);
                            if (result != -1) {
                                return result;
                            }
                        }
                    }
                    result = -1;
                }
            } else {
                // Holding lead-suit card leadOffset+7 while leadOffset+8 is neither played nor on
                // the table. indexOfCardInSuit is used only when the seats named in each check are
                // not known to hold the lead suit.
                if (heldCards[leadOffset + 7] == 1 && this.game.playedCards[leadOffset + 8] == 0 && !this.game.isOnTable(leadOffset + 8)) {
                    if (this.game.cardsOnTable == 1 && !nextMayFollow && !prevMayFollow) {
                        return indexOfCardInSuit(this.game.leadSuit, 2);
                    }
                    if (this.game.cardsOnTable == 2 && !prevMayFollow) {
                        return indexOfCardInSuit(this.game.leadSuit, 2);
                    }
                }
                result = -1;
            }
        } else {
            result = -1;
        }
        return result;
    }
}
