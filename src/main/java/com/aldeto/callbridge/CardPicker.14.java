package com.aldeto.callbridge;

import java.util.ArrayList;
import java.util.Random;

public class CardPicker {
    public MainActivity_29 activity;
    public GameState game;

    // Cards held in each suit, for suits 0 to 3
    public int heartCount, diamondCount, clubCount, spadeCount;

    int highCount, lastCardDiff, discardBonus;
    boolean bidMade;
    boolean finished;
    int targetTricks;

    int tricksWon, cardsPlayed;
    public int seat;

    Random random;
    Card_29 currentCard;

    // ── Card play helpers ─────────────────────────────────────────────

    int findBestIndex() {
        // A lead, with no card played yet, gets -1 here.
        if (game.noOfCardPlayed <= 0) return -1;

        // A card of the led suit that beats the current one
        for (int i = 0; i < cards.size(); i++) {
            Card_29 c = cards.get(i);
            if (game.getSuitOfCard(c.imageValue) != game.playType) continue;
            // Returns the first such card in hand order, not the lowest one that beats it.
            if (c.imageValue > game.getPlayerScoreA()) return i;
        }

        // Otherwise the lowest card of the led suit
        int idx = lowestCardOfSuit(game.playType);
        // The fallbacks are tried in order: lowest of the led suit, a suit whose cards are all
        // accounted for, then the preferred and safe rules. -1 means none of them found a card.
        if (idx != -1) return idx;

        // No card of the led suit
        idx = findFullSuitIndex();
        if (idx != -1) return idx;
        idx = findPreferredIndex();
        if (idx != -1) return idx;
        idx = findSafeIndex();
        if (idx != -1) return idx;

        return -1;
    }

    int findSafeIndex() {
        int idx;

        // Suits are tried clubs, diamonds, hearts, spades as 0 to 3. Each needs no isSuitMaster
        // card and no hasSingleHigherLeft card, plus at most 2 cards held.
        if (clubCount > 0 && !suitHasFirstKind(0) && !suitHasSecondKind(0)
                && clubCount < 3) {
            idx = lowestCardOfSuit(0);
            if (idx != -1) {
                return idx;
            }
        }
        // The count < 3 case was already taken above, so this test only adds a suit of exactly 3
        // cards that holds a hasTwoHigherLeft card.
        if (clubCount > 0 && !suitHasFirstKind(0) && !suitHasSecondKind(0)
                && suitHasThirdKind(0)
                && clubCount < 4) {
            idx = lowestCardOfSuit(0);
            if (idx != -1) {
                return idx;
            }
        }
        if (diamondCount > 0 && !suitHasFirstKind(1) && !suitHasSecondKind(1)
                && diamondCount < 3) {
            idx = lowestCardOfSuit(1);
            if (idx != -1) {
                return idx;
            }
        }
        if (diamondCount > 0 && !suitHasFirstKind(1) && !suitHasSecondKind(1)
                && suitHasThirdKind(1)
                && diamondCount < 4) {
            idx = lowestCardOfSuit(1);
            if (idx != -1) {
                return idx;
            }
        }
        if (heartCount > 0 && !suitHasFirstKind(2) && !suitHasSecondKind(2)
                && heartCount < 3) {
            idx = lowestCardOfSuit(2);
            if (idx != -1) {
                return idx;
            }
        }
        if (heartCount > 0 && !suitHasFirstKind(2) && !suitHasSecondKind(2)
                && suitHasThirdKind(2)
                && heartCount < 4) {
            idx = lowestCardOfSuit(2);
            if (idx != -1) {
                return idx;
            }
        }
        if (spadeCount > 0 && !suitHasFirstKind(3) && !suitHasSecondKind(3)
                && spadeCount < 3){
            idx = lowestCardOfSuit(3);
            if (idx != -1) {
                return idx;
            }
        }
        if (spadeCount > 0 && !suitHasFirstKind(3) && !suitHasSecondKind(3)
                && suitHasThirdKind(3)
                && spadeCount < 4){
            idx = lowestCardOfSuit(3);
            if (idx != -1) {
                return idx;
            }
        }
        return -1;
    }

    /**
     * Stops at the first card of the suit that passes isSuitMaster. Returns false for an empty
     * hand or a suit not held.
     */
    boolean suitHasFirstKind(int suit) {
        boolean res = false;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 f = cards.get(i);
            if ((game.getSuitOfCard(f.imageValue) == suit) && isSuitMaster(f.imageValue)){
               res = true;
               break;
            }
        }
    
     return res;
    }

    /**
     * Same scan as suitHasFirstKind, with hasSingleHigherLeft as the test.
     */
    boolean suitHasSecondKind(int suit) {
        boolean res = false;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 f = cards.get(i);
            if ((game.getSuitOfCard(f.imageValue) == suit) && hasSingleHigherLeft(f.imageValue)){
                res = true;
                break;
            }
        }


        return res;
    }
    /**
     * Same scan as suitHasFirstKind, with hasTwoHigherLeft as the test.
     */
    boolean suitHasThirdKind(int suit) {
        boolean res = false;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 f = cards.get(i);
            if ((game.getSuitOfCard(f.imageValue) == suit) && hasTwoHigherLeft(f.imageValue)){
                res = true;
                break;
            }
        }
        return res;
    }


    /**
     * Each priority runs over all four suits before the next one starts. Priority 3 needs exactly
     * 4 cards of the suit.
     */
    int findPreferredIndex() {
        int idx;
        boolean flag;

        // ==========================================
        // PRIORITY 1: suit with at least 2 cards, holding its master
        // ==========================================

        // -- Club --
        if (clubCount > 1) {

            flag = false;
            // Flag is only ever set true, so the loop runs over the whole hand without breaking.
            for (int i = 0; i < cards.size(); i++) {
                Card_29 dump = cards.get(i);
                int suit =  game.getSuitOfCard(dump.imageValue);
                if (suit == 0 && isSuitMaster(dump.imageValue)) flag = true;
            }

            if (flag == true) {
                idx = lowestCardOfSuit(0);
                if (idx != -1) {
                    return idx;
                }
            }
        }

        // -- Diamond --
        if (diamondCount > 1) {

            flag = false;

            for (int i = 0; i < cards.size(); i++) {
                Card_29 dump = cards.get(i);
                int suit =  game.getSuitOfCard(dump.imageValue);
                if (suit == 1 && isSuitMaster(dump.imageValue)) flag = true;
            }

            if (flag == true) {
                idx = lowestCardOfSuit(1);
                if (idx != -1) {
                    return idx;
                }
            }
        }

        // -- Heart --
        if (heartCount > 1) {

            flag = false;
            for (int i = 0; i < cards.size(); i++) {
                Card_29 dump = cards.get(i);
                int suit =  game.getSuitOfCard(dump.imageValue);
                if (suit == 2 && isSuitMaster(dump.imageValue)) flag = true;
            }

            if (flag == true) {
                idx = lowestCardOfSuit(2);
                if (idx != -1) {
                    return idx;
                }
            }
        }

        // -- Spade --
        if (spadeCount > 1) {

            flag = false;
            for (int i = 0; i < cards.size(); i++) {
                Card_29 dump = cards.get(i);
                int suit =  game.getSuitOfCard(dump.imageValue);
                if (suit == 3 && isSuitMaster(dump.imageValue)) flag = true;
            }

            if (flag == true) {
                idx = lowestCardOfSuit(3);
                if (idx != -1) {
                    return idx;
                }
            }
        }

        // ==========================================
        // PRIORITY 2: suit with at least 3 cards, one below the master
        // ==========================================

        // -- Club --
        if (clubCount > 2) {
            flag = false;
            for (int i = 0; i < cards.size(); i++) {
                Card_29 dump = cards.get(i);
                int suit =  game.getSuitOfCard(dump.imageValue);
                if (suit == 0 && hasSingleHigherLeft(dump.imageValue)) flag = true;
            }
            if (flag == true) {
                idx = lowestCardOfSuit(0);
                if (idx != -1) {
                    return idx;
                }
            }
        }

        // -- Diamond --
        if (diamondCount > 2) {
            flag = false;
            for (int i = 0; i < cards.size(); i++) {
                Card_29 dump = cards.get(i);
                int suit =  game.getSuitOfCard(dump.imageValue);
                if (suit == 1 && hasSingleHigherLeft(dump.imageValue)) flag = true;
            }
            if (flag == true) {
                idx = lowestCardOfSuit(1);
                if (idx != -1) {
                    return idx;
                }
            }
        }

        // -- Heart --
        if (heartCount > 2) {
            flag = false;
            for (int i = 0; i < cards.size(); i++) {
                Card_29 dump = cards.get(i);
                int suit =  game.getSuitOfCard(dump.imageValue);
                if (suit == 2 && hasSingleHigherLeft(dump.imageValue)) flag = true;
            }
            if (flag == true) {
                idx = lowestCardOfSuit(2);
                if (idx != -1) {
                    return idx;
                }
            }
        }

        // -- Spade --
        if (spadeCount > 2) {
            flag = false;
            for (int i = 0; i < cards.size(); i++) {
                Card_29 dump = cards.get(i);
                int suit =  game.getSuitOfCard(dump.imageValue);
                if (suit == 3 && hasSingleHigherLeft(dump.imageValue)) flag = true;
            }
            if (flag == true) {
                idx = lowestCardOfSuit(3);
                if (idx != -1) {
                    return idx;
                }
            }
        }

        // ==========================================
        // PRIORITY 3: suit with 4 cards, two below the master
        // ==========================================

        // -- Club --
        if (clubCount == 4) {
            flag = false;
            for (int i = 0; i < cards.size(); i++) {
                Card_29 dump = cards.get(i);
                int suit =  game.getSuitOfCard(dump.imageValue);
                if (suit == 0 && hasTwoHigherLeft(dump.imageValue)) flag = true;
            }
            if (flag == true) {
                idx = lowestCardOfSuit(0);
                if (idx != -1) {
                    return idx;
                }
            }
        }

        // -- Diamond --
        if (diamondCount == 4) {
            flag = false;
            for (int i = 0; i < cards.size(); i++) {
                Card_29 dump = cards.get(i);
                int suit =  game.getSuitOfCard(dump.imageValue);
                if (suit == 1 && hasTwoHigherLeft(dump.imageValue)) flag = true;
            }
            if (flag == true) {
                idx = lowestCardOfSuit(1);
                if (idx != -1) {
                    return idx;
                }
            }
        }

        // -- Heart --
        if (heartCount == 4) {
            flag = false;
            for (int i = 0; i < cards.size(); i++) {
                Card_29 dump = cards.get(i);
                int suit =  game.getSuitOfCard(dump.imageValue);
                if (suit == 2 && hasTwoHigherLeft(dump.imageValue)) flag = true;
            }
            if (flag == true) {
                idx = lowestCardOfSuit(2);
                if (idx != -1) {
                    return idx;
                }
            }
        }

        // -- Spade --
        if (spadeCount == 4) {
            flag = false;
            for (int i = 0; i < cards.size(); i++) {
                Card_29 dump = cards.get(i);
                int suit =  game.getSuitOfCard(dump.imageValue);
                if (suit == 3 && hasTwoHigherLeft(dump.imageValue)) flag = true;
            }
            if (flag == true) {
                idx = lowestCardOfSuit(3);
                if (idx != -1) {
                    return idx;
                }
            }
        }

        return -1;
    }


    int findFullSuitIndex() {
        int idx;
        int dumpSuit = 0;
        int dumpSuit1 = 1;
        int dumpSuit2 = 2;
        int dumpSuit3 = 3;
        // A suit whose counted, held and trick cards make up all 8 of it

        int currentSuitLength =  game.countSuitCards(dumpSuit);
        int currentTrickCount =  game.getTrickCount(dumpSuit);
        // Own count must be positive, so a suit with none held is skipped even when counted plus
        // trick cards reach 8. Example: 5 counted, 2 held and 1 in the trick gives 8, so the
        // lowest card of that suit is chosen.
        if (clubCount > 0 && currentSuitLength + clubCount + currentTrickCount
    == 8) {
            idx = lowestCardOfSuit(dumpSuit);
            if (idx != -1) {
                return idx;
            }
        }

        currentSuitLength =  game.countSuitCards(dumpSuit1);
        currentTrickCount =  game.getTrickCount(dumpSuit1);
        if (diamondCount > 0 && currentSuitLength + diamondCount + currentTrickCount
                == 8) {
            idx = lowestCardOfSuit(dumpSuit1);
            if (idx != -1) {
                return idx;
            }
        }

        currentSuitLength =  game.countSuitCards(dumpSuit2);
        currentTrickCount =  game.getTrickCount(dumpSuit2);
        if (heartCount > 0 && currentSuitLength  + heartCount  + currentTrickCount
                == 8) {
            idx = lowestCardOfSuit(dumpSuit2);
            if (idx != -1) {
                return idx;
            }
        }

        currentSuitLength =  game.countSuitCards(dumpSuit3);
        currentTrickCount =  game.getTrickCount(dumpSuit3);
        if (spadeCount > 0 && currentSuitLength + spadeCount  + currentTrickCount
                == 8) {
            idx = lowestCardOfSuit(dumpSuit3);
            if (idx != -1) {
                return idx;
            }
        }



        return -1;
    }



    public ArrayList<Card_29> cards;
    private int[] counts;
    int cardsLeft;
    final String LABEL;
    final int GROUP_A;
    final int GROUP_D;
    final int GROUP_E;
    int lastCardIndex;

    String label2;

    int findCheapestIndex() {
        int i, highest, idx;

        // Returns -1 when the led suit is trump.
        if (game.playType == game.trumpType) return -1;

        int length = 0;
        if (game.trumpType == 0) length = clubCount;
        else if (game.trumpType == 1) length = diamondCount;
        else if (game.trumpType == 2) length = heartCount;
        else if (game.trumpType == 3) length = spadeCount;
        // Only when every card held is a trump
        if (length < cards.size()) return -1;

        // Returns -1 when lastCardIndex equals this value, or when any held card's imageValue
        // exceeds it. Otherwise the lowest trump is chosen.
        highest = game.getPlayerScoreB();
        if (lastCardIndex != highest) {

            for (i = 0; i < cards.size(); i++) {
                Card_29 c = cards.get(i);
                if (c.imageValue > highest) {
                    return -1;
                }
            }

            idx = findLowestTrump();
            return idx;

        }

        return -1;
    }

    // Returns 0 to prefer cA, 1 to prefer cB, -1 for no preference
    int compareCards(Card_29 cA, Card_29 cB, int role) {
        int CMP_BID1 = 0, CMP_BID2 = 0;
        // Roles 1 and 2 share the same branch. Any other role skips both branches, so only the
        // equal-points block can decide, otherwise -1.
        if(role == 0) CMP_BID1 = 1;
        else if(role == 1) CMP_BID2 = 1;
        else if(role == 2) CMP_BID2 = 1;

        // tt holds only counted trumps until the trick count is added for the tt == 8 test.
        int tt = game.countSuitCards(game.trumpType);
        int ta = isSuitMaster(cA.imageValue) ? 1 : 0;
        int tb = isSuitMaster(cB.imageValue) ? 1 : 0;

        int suitA = game.getSuitOfCard(cA.imageValue);
        int suitB = game.getSuitOfCard(cB.imageValue);
        int ta1 = game.countSuitCards(suitA)
                + game.getTrickCount(suitA);
        int tb1 = game.countSuitCards(suitB)
                + game.getTrickCount(suitB);
        if (cA.pointValue == cB.pointValue) {
            // On equal points ta1 is checked before tb1, so cA wins when both suits total 7
            // counted plus trick cards.
            if (ta1 == 7) return 0;
            if (tb1 == 7) return 1;
            // With exactly one master, the other card is preferred, so the master is kept back.
            if (ta + tb == 1) {
                if (isSuitMaster(cA.imageValue)) return 1;
                if (isSuitMaster(cB.imageValue)) return 0;
            }
        }

        if (CMP_BID1 == 1) {

            if (ta + tb == 0) {
                // Role 0 with neither card a master prefers the higher point value; equal points
                // go to cB.
                return cA.pointValue > cB.pointValue ? 0 : 1;
            }

            if (ta1 == 7) return 0;
            if (tb1 == 7) return 1;

            if (!game.isCardHigher(seat, suitA)) return 0;
            if (!game.isCardHigher(seat, suitB)) return 1;
            // A tie on ta1 and tb1 goes to cB.
            return ta1 < tb1 ? 0 : 1;

        }

        if (CMP_BID2 == 1) {

            if (ta + tb == 0) {
                // Roles 1 and 2 with neither card a master prefer the lower point value; equal
                // points go to cA.
                return cA.pointValue > cB.pointValue ? 1 : 0;
            }

            if (cA.pointValue < cB.pointValue) {
                if (!game.isCardLower(seat, suitA)) return 0;
            } else {
                if (!game.isCardLower(seat, suitB)) return 1;
            }

            tt += game.getTrickCount(game.trumpType);
            // tt now adds trick trumps to counted trumps, so this block runs only when those total
            // 8 and targetTricks is 3 or less.
            if (targetTricks <= 3 && tt == 8) {
                // Seats of the first and third player pick the fourth player's seat for the bid
                // lookup; any other seat picks the first player's seat.
                int otherSeat = (seat == activity.firstPlayer.seat
                        || seat == activity.thirdPlayer.seat) ? activity.fourthPlayer.seat : activity.firstPlayer.seat;
                int bq = game.getBidPoints(otherSeat);

                if (isSuitMaster(cA.imageValue)) {
                    // When cA passes isSuitMaster, cB is preferred only if bq is below
                    // discardBonus plus cB's points. With bq 10, discardBonus 2 and cB worth 3, 10
                    // < 5 fails and the comparison goes on.
                    if (game.isCardLower(seat, suitA) && !game.isCardLower(seat, suitB)
                            && bq < discardBonus + cB.pointValue)
                        return 1;
                }

                if (isSuitMaster(cB.imageValue)) {
                    if (game.isCardLower(seat, suitB) && !game.isCardLower(seat, suitA)
                            && bq < discardBonus + cA.pointValue)
                        return 0;
                }

            }

            // Both masters with equal points reach this point because the one-master test above
            // needs ta + tb == 1. A tie on ta1 and tb1 goes to cB.
            if (ta + tb == 2 && cA.pointValue == cB.pointValue) {
                if (game.isCardLower(seat, suitB) && game.isCardLower(seat, suitA))
                    return ta1 < tb1 ? 0 : 1;
            }

        }

        return -1;
    }
}
