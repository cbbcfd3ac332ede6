package com.aldeto.callbridge;

import java.util.ArrayList;
import java.util.Random;

/**
 * Card choices for one seat. The choosing methods return an index into cards, or -1 when they make
 * no pick and the choice is left to other logic.
 */
public class PlayerState {

    public int seat;
    public GameState game;
    public MainActivity_29 activity;
    public ArrayList<Card_29> cards;

    // ---- Card structure ----
    public int[] cardFlags;
    public int clubCount, diamondCount, heartCount, spadeCount;

    final int bidLimit;
    final int handLimit;

    // ---- AI state ----
    boolean forced;
    boolean finished;
    boolean defending;
    boolean canFollow2;
    public boolean trumpLeadAllowed;

    boolean hasLowCard;
    boolean hasTrumpLead;

    Card_29 currentCard;
    int highCount;

    Random random;

    int chooseCard4() {
        //################################ Two cards of one suit left ###########################
        if (cards.size() == 2) {
            // This only applies when both cards share a suit. Index 0 is returned when the first
            // card is lower, and -1 otherwise, never 1.
            int a = game.getSuitOfCard(cards.get(0).imageValue);
            int b = game.getSuitOfCard(cards.get(1).imageValue);
            if (a == b) {
                if (cards.get(0).imageValue < cards.get(1).imageValue) {
                    return 0;
                } else {
                    return -1;
                }
            }
        }
        //##########################################################################################################
        // ============ no.    constant trump =======================
        // ============ Club   constant 0       =======================
        // ============ Daimond   constant 1       =======================
        // ============ Heart   constant 2       =======================
        // ============ Spade   constant 3       =======================
        //##################### find last card in each suit ###################
        boolean isPlayerBidded = false;
        if ((game.isTrumpShowed) || (seat == game.biddedPlayerNo)) {
            isPlayerBidded = true;
        }
        //============================== Club Last card ==========================
        int lastClubCard = 100;
        int clubIndex = -1;
        int leastClubPoint = 100;

        // The suit is skipped when the flag at its last index is set and no card of the trick is
        // played yet. It is also skipped when it is trump and trump is known to this seat.
        if (!((cardFlags[8] != 0 && game.noOfCardPlayed < 1) || (isPlayerBidded && (game.trumpType == 0)))) {
            for (int i = 0; i < cards.size(); i++) {
                Card_29 c = cards.get(i);
                if (game.getSuitOfCard(c.imageValue) == 0) {
                    if (c.imageValue < lastClubCard) {
                        lastClubCard = c.imageValue;
                        leastClubPoint = c.pointValue;
                        clubIndex = i;
                    }
                }
            }
            if(clubIndex!=-1){
                // The lowest card is dropped when this flag and played-card pattern holds and
                // fewer than two cards of the suit remain.
                if(cardFlags[7]!=0 && cardFlags[8]!=1 && game.playedCards[8]!=1 && clubCount<2){
                    clubIndex=-1;
                    leastClubPoint=100;
                }

                if(!game.isTrumpShowed && canLeadSuit2(0)){ // Before Trumph
                    if(lastClubCard==3 && cardFlags[4]==1){
                        clubIndex=-1;
                        leastClubPoint=100;
                    }
                }
            }
        }
        //============================== Daimond Last card ==========================
        int lastDaimondCard = 100;
        int daimondIndex = -1;
        int leastDaimondPoint = 100;

        if (!((cardFlags[16] != 0 && game.noOfCardPlayed < 1) || (isPlayerBidded && (game.trumpType == 1)))) {
            for (int i = 0; i < cards.size(); i++) {
                Card_29 c = cards.get(i);
                if (game.getSuitOfCard(c.imageValue) == 1) {
                    if (c.imageValue < lastDaimondCard) {
                        lastDaimondCard = c.imageValue;
                        leastDaimondPoint = c.pointValue;
                        daimondIndex = i;
                    }
                }
            }
            if(daimondIndex!=-1){
                if(cardFlags[15]!=0 && cardFlags[16]!=1 && game.playedCards[16]!=1 && diamondCount<2){
                    daimondIndex=-1;
                    leastDaimondPoint=100;
                }
                if(!game.isTrumpShowed && canLeadSuit2(1)){ // Before Trumph
                    if(lastDaimondCard==11 && cardFlags[12]==1){
                        daimondIndex=-1;
                        leastDaimondPoint=100;
                    }
                }
            }
        }

        //============================== Heart Last card ==========================
        int lastHeartCard = 100;
        int heartIndex = -1;
        int leastHeartPoint = 100;

        if (!((cardFlags[24] != 0 && game.noOfCardPlayed < 1) || (isPlayerBidded && (game.trumpType == 2)))) {
            for (int i = 0; i < cards.size(); i++) {
                Card_29 c = cards.get(i);
                if (game.getSuitOfCard(c.imageValue) == 2) {
                    if (c.imageValue < lastHeartCard) {
                        lastHeartCard = c.imageValue;
                        leastHeartPoint = c.pointValue;
                        heartIndex = i;
                    }
                }
            }
            if(heartIndex!=-1){
                if(cardFlags[23]!=0 && cardFlags[24]!=1 && game.playedCards[24]!=1 && heartCount<2){
                    heartIndex=-1;
                    leastHeartPoint=100;
                }
                if(!game.isTrumpShowed && canLeadSuit2(2)){ // Before Trumph
                    if(lastHeartCard==19 && cardFlags[20]==1){
                        heartIndex=-1;
                        leastHeartPoint=100;
                    }
                }
            }
        }

        //============================== Spade Last card ==========================
        int lastSpadeCard = 100;
        int spadeIndex = -1;
        int leastSpadePoint = 100;

        if (!((cardFlags[32] != 0 && game.noOfCardPlayed < 1) || (isPlayerBidded && (game.trumpType == 3)))) {
            for (int i = 0; i < cards.size(); i++) {
                Card_29 c = cards.get(i);
                if (game.getSuitOfCard(c.imageValue) == 3) {
                    if (c.imageValue < lastSpadeCard) {
                        lastSpadeCard = c.imageValue;
                        leastSpadePoint = c.pointValue;
                        spadeIndex = i;
                    }
                }
            }
            if(spadeIndex!=-1){

                if(cardFlags[31]!=0 && cardFlags[32]!=1 && game.playedCards[32]!=1 && spadeCount<2){
                    spadeIndex=-1;
                    leastSpadePoint=100;
                }

                if(!game.isTrumpShowed && canLeadSuit2(3)){ // Before Trumph
                    if(lastSpadeCard==27 && cardFlags[28]==1){
                        spadeIndex=-1;
                        leastSpadePoint=100;
                    }
                }
            }
        }

        // Pick the suit whose lowest card carries the fewest points, starting the tie order at a random suit
        if (!((clubIndex == -1) && ((daimondIndex == -1) && ((heartIndex == -1) && (spadeIndex == -1))))) {
            // r only sets the suit order tried on ties, cycling club, diamond, heart, spade from
            // r. Example: clubs and hearts both have a least point of 0 and r is 2, so the heart
            // index is returned. With r at 0 the club index is returned.
            int r = random.nextInt(4);
            if (r == 0) {
                if ((leastClubPoint <= leastDaimondPoint) && (leastClubPoint <= leastHeartPoint) && (leastClubPoint <= leastSpadePoint)) {
                    return clubIndex;
                } else if ((leastDaimondPoint <= leastClubPoint) && (leastDaimondPoint <= leastHeartPoint) && (leastDaimondPoint <= leastSpadePoint)) {
                    return daimondIndex;
                } else if ((leastHeartPoint <= leastClubPoint) && (leastHeartPoint <= leastDaimondPoint) && (leastHeartPoint <= leastSpadePoint)) {
                    return heartIndex;
                } else if ((leastSpadePoint <= leastClubPoint) && (leastSpadePoint <= leastDaimondPoint) && (leastSpadePoint <= leastHeartPoint)) {
                    return spadeIndex;
                }
            }
            if (r == 1) {
                if ((leastDaimondPoint <= leastClubPoint) && (leastDaimondPoint <= leastHeartPoint) && (leastDaimondPoint <= leastSpadePoint)) {
                    return daimondIndex;
                } else if ((leastHeartPoint <= leastClubPoint) && (leastHeartPoint <= leastDaimondPoint) && (leastHeartPoint <= leastSpadePoint)) {
                    return heartIndex;
                } else if ((leastSpadePoint <= leastClubPoint) && (leastSpadePoint <= leastDaimondPoint) && (leastSpadePoint <= leastHeartPoint)) {
                    return spadeIndex;
                } else if ((leastClubPoint <= leastDaimondPoint) && (leastClubPoint <= leastHeartPoint) && (leastClubPoint <= leastSpadePoint)) {
                    return clubIndex;
                }
            }
            if (r == 2) {
                if ((leastHeartPoint <= leastClubPoint) && (leastHeartPoint <= leastDaimondPoint) && (leastHeartPoint <= leastSpadePoint)) {
                    return heartIndex;
                } else if ((leastSpadePoint <= leastClubPoint) && (leastSpadePoint <= leastDaimondPoint) && (leastSpadePoint <= leastHeartPoint)) {
                    return spadeIndex;
                } else if ((leastClubPoint <= leastDaimondPoint) && (leastClubPoint <= leastHeartPoint) && (leastClubPoint <= leastSpadePoint)) {
                    return clubIndex;
                } else if ((leastDaimondPoint <= leastClubPoint) && (leastDaimondPoint <= leastHeartPoint) && (leastDaimondPoint <= leastSpadePoint)) {
                    return daimondIndex;
                }
            }
            if (r == 3) {
                if ((leastSpadePoint <= leastClubPoint) && (leastSpadePoint <= leastDaimondPoint) && (leastSpadePoint <= leastHeartPoint)) {
                    return spadeIndex;
                } else if ((leastClubPoint <= leastDaimondPoint) && (leastClubPoint <= leastHeartPoint) && (leastClubPoint <= leastSpadePoint)) {
                    return clubIndex;
                } else if ((leastDaimondPoint <= leastClubPoint) && (leastDaimondPoint <= leastHeartPoint) && (leastDaimondPoint <= leastSpadePoint)) {
                    return daimondIndex;
                } else if ((leastHeartPoint <= leastClubPoint) && (leastHeartPoint <= leastDaimondPoint) && (leastHeartPoint <= leastSpadePoint)) {
                    return heartIndex;
                }
            }
        }
        return -1;
    }

    boolean canLeadSuit2(int suit) {
        return true;
    }

    int findLowestCardIndex() {
        int cc = clubCount;
        int dd = diamondCount;
        int hh = heartCount;
        int ss = spadeCount;
        boolean isPlayerBidded = false;
        if ((game.isTrumpShowed) || (seat == game.biddedPlayerNo)) {
            isPlayerBidded = true;
        }
        //##################################################################################################################
        int lowestCardIndex = 0;
        int club_min = 100;
        int daimond_min = 100;
        int heart_min = 100;
        int spade_min = 100;
        // With no card played in the trick, a set flag at a suit's last index zeroes that suit's
        // count. The suit then can't win the length comparison.
        if ((cardFlags[8] == 1) && (game.noOfCardPlayed == 0)) {
            cc = 0;
        }
        if ((cardFlags[16] == 1) && (game.noOfCardPlayed == 0)) {
            dd = 0;
        }
        if ((cardFlags[24] == 1) && (game.noOfCardPlayed == 0)) {
            hh = 0;
        }
        if ((cardFlags[32] == 1) && (game.noOfCardPlayed == 0)) {
            ss = 0;
        }
        // Play the lowest card of the longest suit that is neither empty nor the open trump
        if (!((isPlayerBidded) && ((game.trumpType == 0))) && (cc != 0) && ((cc >= dd) && ((cc >= hh) && (cc >= ss)))) {
            for (int i = 0; i < cards.size(); i++) {
                Card_29 c = cards.get(i);
                if (game.getSuitOfCard(c.imageValue) == 0) {
                    if (c.imageValue < club_min) {
                        club_min = c.imageValue;

                        lowestCardIndex = i;
                    }
                }
            }
        } else if (!((isPlayerBidded) && ((game.trumpType == 1))) && (dd != 0) && ((dd >= cc) && ((dd >= hh) && (dd >= ss)))) {
            for (int i = 0; i < cards.size(); i++) {
                Card_29 c = cards.get(i);
                if (game.getSuitOfCard(c.imageValue) == 1) {
                    if (c.imageValue < daimond_min) {
                        daimond_min = c.imageValue;

                        lowestCardIndex = i;

                    }
                }
            }
        } else if (!((isPlayerBidded) && ((game.trumpType == 2))) && (hh != 0) && ((hh >= cc) && ((hh >= dd) && (hh >= ss)))) {
            for (int i = 0; i < cards.size(); i++) {
                Card_29 c = cards.get(i);
                if (game.getSuitOfCard(c.imageValue) == 2) {
                    if (c.imageValue < heart_min) {
                        heart_min = c.imageValue;
                        lowestCardIndex = i;
                    }
                }
            }
        } else if (!((isPlayerBidded) && ((game.trumpType == 3))) && (ss != 0) && ((ss >= cc) && ((ss >= dd) && (ss >= hh)))) {
            for (int i = 0; i < cards.size(); i++) {
                Card_29 c = cards.get(i);
                if (game.getSuitOfCard(c.imageValue) == 3) {
                    if (c.imageValue < spade_min) {
                        spade_min = c.imageValue;
                        lowestCardIndex = i;
                    }
                }
            }
        } else {
            // The partner card is tried only when leading. Otherwise, or when it finds nothing,
            // index 0 is played.
            if (game.noOfCardPlayed == 0) {
                int ii = findPartnerCardIndex();
                if (ii != -1) {
                    return ii;
                }
            }
            lowestCardIndex = 0;
        }
        return lowestCardIndex;
    }

    int chooseEndgameCard() {
        //##################### check player state ##################
        game.isPlayerActive(seat);
        boolean isPlayerTurn = game.isPlayerTurn(seat);
        boolean isPlayerPass = game.isPlayerPassed(seat);
        int allTrumph = game.countSuitCards(game.trumpType);
        //################# End game card ##########################
        int suit_size = clubCount;
        if (game.trumpType == 1) {
            suit_size = diamondCount;
        } else if (game.trumpType == 2) {
            suit_size = heartCount;
        } else if (game.trumpType == 3) {
            suit_size = spadeCount;
        }
        // This is the number of the 8 trump cards this hand does not hold. Example: holding 3
        // trumps gives 5. When that equals countSuitCards for trump, the turn and pass results are
        // cleared so the first lead branch below can run.
        int noCarsForTrump = 8 - suit_size;

        if (noCarsForTrump - allTrumph == 0) {// every trump card is accounted for
            isPlayerTurn = false;
            isPlayerPass = false;
        }

        boolean trumphOut = false;
        if ((game.isTrumpShowed) || (seat == game.biddedPlayerNo)) {
            trumphOut = true;
        }
        // This applies only when leading and only when trump is known to this seat. Both branches
        // lead the highest card of the first suit findSuitToPlay reports.
        if ((game.noOfCardPlayed == 0) && trumphOut) {
            if ((isPlayerTurn == false) && (isPlayerPass == false)) {
                int suit = findSuitToPlay();
                if (suit != -1) {
                    return indexOfHighestInSuit(suit);
                }
            }
            // A defender also leads a master suit once trump has been played more than once, when
            // 5 or more trump are counted, or when 3 or fewer cards remain.
            if (defending && ((game.getPlayTypeTime(game.trumpType) > 1) || (allTrumph >= 5) || (cards.size() <= 3))) {
                int suit = findSuitToPlay();
                if (suit != -1) {
                    return indexOfHighestInSuit(suit);
                }
            }
        }
        return -1;
    }

    int findSuitToPlay() {
        boolean isOpen = true;

        boolean isPlayerBidded = false;
        if ((game.isTrumpShowed) || (seat == game.biddedPlayerNo)) {
            isPlayerBidded = true;
        }
        // isOpen ends up equal to isPlayerBidded. Trump cards are skipped only when trump is known
        // to this seat.
        if ((game.isTrumpShowed == false) && (isPlayerBidded == false)) {
            isOpen = false;
        }
        for (int i = 0; i < cards.size(); i++) {
            Card_29 c = cards.get(i);
            if (((isOpen == true) && (game.getSuitOfCard(c.imageValue) == game.trumpType))) {
                continue;
            }
            // The suit of the first master card in hand order is returned, not the best one.
            if (isSuitMaster(c.imageValue)) {
                return game.getSuitOfCard(c.imageValue);
            }
        }
        return -1;
    }

    int indexOfHighestInSuit(int suit) {
        // This returns -1 when no card of the suit is held.
        int index = -1;
        int high = -1;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 c = cards.get(i);
            if (game.getSuitOfCard(c.imageValue) == suit) {
                if (c.imageValue > high) {
                    high = c.imageValue;
                    index = i;
                }
            }
        }
        return index;
    }

    int chooseRoundCard() {
        // No pick is made once trump is shown with a positive trumpValue.
        if (game.isTrumpShowed && game.trumpValue > 0) {
            return -1;
        }
        // The bidder holding concealed trump makes no pick when trump is the suit played and
        // trumpLeadAllowed is set.
        if ((trumpLeadAllowed) && (game.isTrumpShowed == false) && (seat == game.biddedPlayerNo) && (game.playType == game.trumpType)) {
            return -1;
        }
        // hasPlayableSuit guarantees at least one card of playType, so indexOfHighestInSuit cannot
        // return -1 here. The highest card is played only when it carries no points. A pointed
        // card returns -1 so it is not spent.
        if (hasPlayableSuit()) {
            int index_1 = indexOfHighestInSuit(game.playType);
            if (cards.get(index_1).pointValue > 0) {
                return -1;
            } else {
                return index_1;
            }
        } else {
            return -1;
        }
    }

    /**
     * This is true only if a card of the played suit is also a master of it. Holding the suit
     * alone is not enough.
     */
    boolean hasPlayableSuit() {
        boolean ret = false;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 c = cards.get(i);
            if (game.getSuitOfCard(c.imageValue) == game.playType) {
                if (isSuitMaster(c.imageValue)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }
}
