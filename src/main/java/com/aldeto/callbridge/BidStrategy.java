/*
 * Decides bidding for computer seats from a hand of Card_29 objects and the shared table state.
 * Every decision method tallies the hand the same way: it sums pointValue, counts the cards worth
 * 3, and counts cards per suit index 0 to 3 through table.getSuitOfCard. Each method then reads
 * the two table scores in an order that depends on the seat. chooseCallLevel picks an opening
 * level, and shouldCall and shouldRaise answer yes or no at table.bidValue. chooseBid and
 * chooseBestBid score the four suits through evaluateSuit or evaluateSuitBid, store the winning
 * suit index in contract.leader and return its score. The constructor sets only random, so
 * activity, table and contract must be assigned before any other method runs.
 */
package com.aldeto.callbridge;

import java.util.ArrayList;
import java.util.Random;

/**
 * Holds no hand of its own. Every decision reads the cards passed in, a seat number, and the
 * shared objects held in the public fields below.
 */
public class BidStrategy {
    /**
     * Supplies the seat numbers through topPlayer, downPlayer, leftPlayer and rightPlayer. These
     * decide which branch a seat takes and how the two table scores are read.
     */
    public MainActivity_29 activity;
    /**
     * Feeds the coin flips in chooseCallLevel and evaluateSuit. The constructor creates it without
     * a seed, so identical input can give different levels from one call to the next.
     */
    Random random;
    /**
     * Shared table state. The methods read bidValue, both score values, trumpType, gameLevel,
     * defensiveAIPlayer, biddedPlayerNo and is7thCardTrump from it, and they call getSuitOfCard
     * and getTrickPoints on it.
     */
    public GameState table;
    /**
     * chooseBid and chooseBestBid write the chosen suit index into leader, or -1 when no suit
     * scores above 15.
     */
    public CardPicker contract;
    final int SEAT_0 = 0;
    final int SEAT_1 = 1;
    final int SEAT_2 = 2;
    final int SEAT_3 = 3;
    final int PASS_LIMIT = 4;
    final int MAX_SCORE = 100;
    final int NO_SEAT = 0;
    /**
     * Starts false. shouldCall tests it together with defensiveAIPlayer, and while it stays false
     * those seat-specific branches are skipped in favour of the general ones.
     */
    boolean hasLed=false;
    /**
     * Only random is created here; the three public reference fields stay null until something
     * outside assigns them.
     */
    public BidStrategy(){
        random=new Random();
    }
    /**
     * Returns true to call at table.bidValue for the seat numbered callNumber. Checks
     * run top to bottom and the first matching return wins, so moving a block changes the result
     * even when its own condition is unchanged. Any bid value that no block handles, such as 16 or
     * below, ends at the final return false.
     */
    boolean shouldCall(ArrayList<Card_29>myCards,int callNumber){
        int leftOpGamePoints,rightOpGamePoints;
        // Which table score counts as "left" and which as "right" depends on the seat. The top and
        // down seats read topDownScoreValue as the left opponent score, and every other seat reads
        // it the other way round. The same swap is repeated in shouldRaise, chooseCallLevel and
        // evaluateSuit, so all four must change together.
        if(callNumber==activity.topPlayer.seat||callNumber==activity.downPlayer.seat) {
            leftOpGamePoints = table.topDownScoreValue;
            rightOpGamePoints = table.leftRightScoreValue;
        }
        else{
            leftOpGamePoints = table.leftRightScoreValue;
            rightOpGamePoints = table.topDownScoreValue;
        }
        // handProbScore is the total pointValue of the hand and threeCardsInHand counts the cards
        // worth exactly 3. Example: a hand holding a 3-point, a 2-point and a 1-point card gives
        // handProbScore 6 and threeCardsInHand 1.
        int handProbScore=0;
        // Suit index 0 is tallied in ech, 1 in nsc, 2 in did and 3 in spd. A card whose suit index
        // falls outside 0 to 3 adds its points but lands in no tally.
        int nsc=0,ech=0,did=0,spd=0;
        int threeCardsInHand=0;
        for(int i=0;i<myCards.size();i++){
            Card_29 cc=myCards.get(i);
            handProbScore+=cc.pointValue;
            if(cc.pointValue==3){
                threeCardsInHand++;
            }
            if(table.getSuitOfCard(cc.imageValue)==0)
            {
                ech++;
            }
            else if(table.getSuitOfCard(cc.imageValue)==1)
            {
                nsc++;
            }
            else if(table.getSuitOfCard(cc.imageValue)==2)
            {
                did++;
            }
            else if(table.getSuitOfCard(cc.imageValue)==3)
            {
                spd++;
            }
        }
        // Counts how many suits hold at least one card, from 0 to 4. An empty hand gives 0 suits
        // and 0 points, so every threshold test below fails for it.
        int numberOfColoursInHand=0;
        if(nsc>0){
            numberOfColoursInHand++;
        }
        if(ech>0){
            numberOfColoursInHand++;
        }
        if(did>0){
            numberOfColoursInHand++;
        }
        if(spd>0){
            numberOfColoursInHand++;
        }
        // Later tests compare this trick-point value with 18. Some use == and others use >=, so a
        // value of 19 passes only the >= tests.
        int presentValueOfBuddy=table.getTrickPoints(callNumber);
        //BID STRATEGY

        if(table.bidValue<22&&(rightOpGamePoints>=4||rightOpGamePoints==-5)){
            return false;
        }

        // The top and down seats take this branch. The left and right seats take the else branch,
        // which is then split again by which seat holds the bid.
        if(callNumber!=activity.leftPlayer.seat&&callNumber!=activity.rightPlayer.seat) {
            // With is7thCardTrump set, only bids of 17 and 18 have a block here. Any other value
            // falls through to the final return false.
            if(table.is7thCardTrump) {
                if (table.bidValue == 18) {
                    // A four-card suit refuses at 18. Otherwise, 6 points with one 3-point card
                    // call whatever the scores are. Example: handProbScore 6, one 3-point card,
                    // leftOpGamePoints 0 and no four-card suit fails the first test and passes the
                    // second.
                    if (nsc == 4 || ech == 4 || did == 4 || spd == 4) {
                        return false;
                    }
                    else if (handProbScore >= 5 && threeCardsInHand >= 1 && leftOpGamePoints >= 4) {
                        return true;
                    }
                    else if (handProbScore >= 6 && threeCardsInHand >= 1) {
                        return true;
                    }
                }
                if (table.bidValue == 17) {
                    // At 17 any suit of three or more cards refuses, which is stricter than the
                    // four-card rule at 18.
                    if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3) {
                        return false;
                    }
                    else if (handProbScore >= 6 && threeCardsInHand >= 1 && leftOpGamePoints >= 4) {
                        return true;
                    }
                    else if (handProbScore >= 6 && threeCardsInHand >= 1 && rightOpGamePoints<=3) {
                        return true;
                    }
                }
            }
            else {
                // Without the seventh-card flag, a bid of 17 calls only for 8 or more points
                // spread over three or more suits. None of the later blocks match 17, so every
                // other hand ends at false.
                if (table.bidValue == 17) {
                    if (numberOfColoursInHand >= 3) {
                        if (handProbScore >= 8) {
                            return true;
                        }
                    }
                }
                if (table.bidValue == 18) {
                    if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3) {
                        return false;
                    }
                    else if (handProbScore >= 6 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                        return true;
                    }
                    else if (handProbScore >= 7 && threeCardsInHand >= 2) {
                        return true;
                    }
                }
                // From 19 upward, the spread-hand test runs before the long-suit refusal. Example:
                // 8 points across two suits calls at 19 even when one of those suits holds three
                // cards.
                if (table.bidValue == 19) {
                    if (numberOfColoursInHand >= 2) {
                        if (handProbScore >= 8) {
                            return true;
                        }
                    }
                    if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3) {
                        return false;
                    }
                    else if (handProbScore >= 6 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                        return true;
                    }
                    else if (handProbScore >= 7 && threeCardsInHand >= 1) {
                        return true;
                    }

                }
                if (table.bidValue == 20) {
                    if (numberOfColoursInHand >= 3) {
                        if (handProbScore >= 8) {
                            return true;
                        }
                    }
                    if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3) {
                        return false;
                    }
                    else if (handProbScore >= 6 && leftOpGamePoints >= 4 && threeCardsInHand >= 1 && rightOpGamePoints < 4) {
                        return true;
                    }
                    else if (handProbScore >= 7 && threeCardsInHand >= 2 && rightOpGamePoints < 4) {
                        return true;
                    }

                }
                // At 21 a third path accepts 5 points with one 3-point card, but only when
                // presentValueOfBuddy is exactly 18.
                if (table.bidValue == 21) {
                    if (numberOfColoursInHand >= 2) {
                        if (handProbScore >= 8) {
                            return true;
                        }
                    }
                    if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3) {
                        return false;
                    }
                    else if (handProbScore >= 6 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                        return true;
                    }
                    else if (handProbScore >= 6 && threeCardsInHand >= 1 && rightOpGamePoints < 2) {
                        return true;
                    }
                    else if (handProbScore >= 5 && threeCardsInHand >= 1 && presentValueOfBuddy == 18) {
                        return true;
                    }
                }
                // Above 21 the opening guard no longer filters the right-opponent score, so it is
                // tested here. The last path needs nothing but one 3-point card and
                // presentValueOfBuddy of 18 or more.
                if (table.bidValue > 21) {
                    if (numberOfColoursInHand >= 2) {
                        if (handProbScore >= 7) {
                            return true;
                        }
                    }
                    if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3) {
                        return false;
                    }
                    else if (handProbScore >= 6 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                        return true;
                    }
                    else if (handProbScore >= 5 && threeCardsInHand >= 1 && rightOpGamePoints < 2) {
                        return true;
                    }
                    else if (threeCardsInHand >= 1 && presentValueOfBuddy >= 18) {
                        return true;
                    }
                }
            }
        }
        else {
            // For the left and right seats the tests differ by whether table.biddedPlayerNo equals
            // the down seat.
            if (table.biddedPlayerNo == activity.downPlayer.seat) {
                if(table.is7thCardTrump) {
                    // With the seventh-card flag and a bid above 18, the defensiveAIPlayer seat
                    // calls without looking at its hand, and hasLed is not needed here. Every
                    // other seat at such a bid finds no block and ends false.
                    if(table.bidValue>18&&callNumber==table.defensiveAIPlayer){
                        return true;
                    }
                    if (table.bidValue == 18) {
                        // At 18, any gameLevel other than 2 calls at once, so the hand tests below
                        // run only at gameLevel 2.
                        if (table.gameLevel != 2) {
                            return true;
                        }
                        if (nsc == 4 || ech == 4 || did == 4 || spd == 4) {
                            return false;
                        }
                        else if ((table.gameLevel==2&&callNumber==table.defensiveAIPlayer)&&hasLed) {
                            if (handProbScore >= 4 && leftOpGamePoints >= 4) {
                                return true;
                            }
                            if (handProbScore >= 5) {
                                return true;
                            }
                        }
                        else {
                            if (handProbScore >= 3 && leftOpGamePoints >= 4) {
                                return true;
                            }
                            if (handProbScore >= 4) {
                                return true;
                            }
                            // Catches a hand of exactly 3 points spread over three suits when
                            // leftOpGamePoints is under 4, which the two tests above would refuse.
                            if (numberOfColoursInHand == 3 && handProbScore >= 3) {
                                return true;
                            }
                        }
                    }
                    if (table.bidValue == 17) {
                        // At 17, outside gameLevel 2, two 3-point cards call before any
                        // suit-length check.
                        if( table.gameLevel!=2&&threeCardsInHand >= 2){
                            return true;
                        }
                        if (callNumber==table.defensiveAIPlayer&&hasLed) {
                            if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3) {
                                // With a suit of three or more cards, this boolean return ends the
                                // method either way: it calls only on two 3-point cards and 7 or
                                // more points.
                                return (threeCardsInHand >= 2 && handProbScore >= 7);
                            }
                            else {
                                if (handProbScore >= 5 && leftOpGamePoints >= 4) {
                                    return true;
                                }
                                if (handProbScore >= 5 && threeCardsInHand >= 1) {
                                    return true;
                                }
                            }
                        }
                        else {
                            if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3) {
                                // Seats other than the defensive one that hold a long suit still
                                // call on two 3-point cards. Without them they need two suits and
                                // 6 points.
                                if(threeCardsInHand>=2)return true;
                                if (numberOfColoursInHand >= 2 && handProbScore >= 6) {
                                    return true;
                                }
                                if (numberOfColoursInHand >= 2 && leftOpGamePoints >= 4 && handProbScore >= 6) {
                                    return true;
                                }
                            }
                            else {
                                if (handProbScore >= 4 && leftOpGamePoints >= 4) {
                                    return true;
                                }
                                if (handProbScore >= 6) {
                                    return true;
                                }
                                if (numberOfColoursInHand == 3 && handProbScore >=5) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                else{
                    // Without the seventh-card flag, these two checks run for every bid value,
                    // including 17 and values above 21. Outside gameLevel 2, two 3-point cards, or
                    // 6 points in two or more suits, call at once. Example: gameLevel 1, bidValue
                    // 23 and two 3-point cards gives true.
                    if(table.gameLevel!=2&&threeCardsInHand >= 2){
                        return true;
                    }
                    if (numberOfColoursInHand >= 2) {
                        if(table.gameLevel!=2){
                            if (handProbScore >= 6) {
                                return true;
                            }
                        }
                    }
                    // The only 17-specific test in this branch, and it applies only to
                    // non-defensive seats with hasLed set. Any other 17 bid that the two checks
                    // above did not catch ends false.
                    if (table.bidValue == 17&&callNumber!=table.defensiveAIPlayer&&hasLed) {
                        if (numberOfColoursInHand >= 3) {
                            if (handProbScore >= 8) {
                                return true;
                            }
                        }
                    }
                    // At 18, the defensive seat with hasLed refuses on any three-card suit and
                    // needs two 3-point cards. Other seats that hold a long suit call only with
                    // two suits and 8 points.
                    if (table.bidValue == 18) {
                        if(callNumber==table.defensiveAIPlayer&&hasLed){
                            if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3) {
                                return false;
                            }
                            else if (handProbScore >= 6 && leftOpGamePoints >= 4 && threeCardsInHand >= 2) {
                                return true;
                            }
                            else if (handProbScore >= 7 && threeCardsInHand >= 2) {
                                return true;
                            }
                        }
                        else {
                            if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3) {
                                // This boolean return ends the method, so a long-suit hand never
                                // reaches the tests below.
                                return ( numberOfColoursInHand >= 2 && handProbScore >= 8);
                            }
                            else {
                                if (handProbScore >= 6 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                                    return true;
                                }
                                else if (handProbScore >= 7 && threeCardsInHand >= 1) {
                                    return true;
                                }
                                else if (handProbScore >= 5 && threeCardsInHand >= 1 && presentValueOfBuddy >= 18) {
                                    return true;
                                }
                            }
                        }
                    }
                    // At 19, 8 points over two or more suits call before either seat path. The
                    // defensive path then lacks the presentValueOfBuddy fallback that other seats
                    // get.
                    if (table.bidValue == 19) {
                        if (numberOfColoursInHand >= 2&&handProbScore>=8) {
                            return true;
                        }

                        if(callNumber==table.defensiveAIPlayer&&hasLed){
                            if(nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3)return false;
                            else {
                                if (handProbScore >= 5 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                                    return true;
                                }
                                else if (handProbScore >= 6 && threeCardsInHand >= 1) {
                                    return true;
                                }
                            }
                        }
                        else{
                            if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3)return false;
                            else {
                                if (handProbScore >= 5 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                                    return true;
                                }
                                else if (handProbScore >= 6 && threeCardsInHand >= 1) {
                                    return true;
                                }
                                else if (handProbScore >= 5 && threeCardsInHand >= 1 && presentValueOfBuddy >= 18) {
                                    return true;
                                }
                            }
                        }
                    }
                    if (table.bidValue == 20) {
                        if (numberOfColoursInHand >= 3) {
                            if (handProbScore >= 8) {
                                return true;
                            }
                        }
                        // For the defensive seat at 20, both calling paths also need
                        // rightOpGamePoints under 2.
                        if(callNumber==table.defensiveAIPlayer&&hasLed){
                            if(nsc >= 3|| ech >= 3 || did >= 3 || spd >= 3)return false;
                            else {
                                if (handProbScore >= 5 && leftOpGamePoints >= 4 && threeCardsInHand >= 1 && rightOpGamePoints < 2) {
                                    return true;
                                }
                                else if (handProbScore >= 7 && threeCardsInHand >= 2 && rightOpGamePoints < 2) {
                                    return true;
                                }
                            }
                        }
                        else{
                            if(nsc >= 3|| ech >= 3||did >= 3 || spd >= 3)return false;
                            else {
                                if (handProbScore >= 5 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                                    return true;
                                }
                                else if (handProbScore >= 6 && threeCardsInHand >= 1 && rightOpGamePoints < 2) {
                                    return true;
                                }
                                else if (handProbScore >= 6 && threeCardsInHand >= 1 && presentValueOfBuddy >= 18) {
                                    return true;
                                }
                            }
                        }
                    }
                    if (table.bidValue == 21) {
                        if (numberOfColoursInHand >= 2) {
                            if (handProbScore >= 8) {
                                return true;
                            }
                        }
                        if(nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3)return false;
                        else {
                            if (handProbScore >= 5 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                                return true;
                            }
                            else if (handProbScore >= 6 && threeCardsInHand >= 1 && rightOpGamePoints < 2) {
                                return true;
                            }
                            else if (handProbScore >= 4 && threeCardsInHand >= 1 && presentValueOfBuddy == 18) {
                                return true;
                            }
                        }
                    }
                    // Above 21 the thresholds drop lowest in this branch: 4 points with one
                    // 3-point card and leftOpGamePoints of 4 or more call.
                    if (table.bidValue > 21) {
                        if (numberOfColoursInHand >= 2) {
                            if (handProbScore >= 7) {
                                return true;
                            }
                        }
                        if(nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3)return false;
                        else {
                            if (handProbScore >= 4 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                                return true;
                            }
                            else if (handProbScore >= 5 && threeCardsInHand >= 1 && rightOpGamePoints < 2) {
                                return true;
                            }
                            else if (threeCardsInHand >= 1 && presentValueOfBuddy >= 18) {
                                return true;
                            }
                        }
                    }
                }
            }
            else {
                // Covers the left and right seats when the bid is held by a seat other than down.
                // The layout mirrors the branch above, but here the shortcut for a bid above 18
                // also needs hasLed, and several thresholds are higher.
                if(table.is7thCardTrump) {
                    if(table.bidValue>18&&callNumber==table.defensiveAIPlayer&&hasLed){
                        return true;
                    }
                    if (table.bidValue == 18) {
                        if(callNumber==table.defensiveAIPlayer&&hasLed) {
                            if (nsc == 4 || ech == 4 || did == 4 || spd == 4) {
                                return false;
                            }
                            else if (handProbScore >= 4 && leftOpGamePoints >= 4) {
                                return true;
                            }
                            if (handProbScore >= 5) {
                                return true;
                            }
                        }
                        else {
                            if (nsc == 4 || ech == 4 || did == 4 || spd == 4) {
                                return false;
                            }
                            else if (handProbScore >= 3 && leftOpGamePoints >= 4) {
                                return true;
                            }
                            else if (handProbScore >= 4 && threeCardsInHand>=1) {
                                return true;
                            }
                            // Three suits with 4 points call at 18 even without a 3-point card, as
                            // long as no suit holds four cards.
                            if (numberOfColoursInHand == 3 && handProbScore >= 4) {
                                return true;
                            }
                        }
                    }
                    if (table.bidValue == 17) {
                        if(callNumber==table.defensiveAIPlayer&&hasLed) {
                            if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3) {
                                return (threeCardsInHand >= 2 && handProbScore >= 7);
                            }
                            else {
                                if (handProbScore >= 5 && leftOpGamePoints >= 4) {
                                    return true;
                                }
                                if (handProbScore >= 5 && threeCardsInHand >= 1) {
                                    return true;
                                }
                            }
                        }
                        else {
                            if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3) {
                                // For seats other than the defensive one that hold a three-card
                                // suit, this single return settles a bid of 17. Two 3-point cards
                                // call; otherwise 7 points in two suits, or 6 points in two suits
                                // with leftOpGamePoints of 4 or more.
                                return (threeCardsInHand >= 2 || (numberOfColoursInHand >= 2 && handProbScore >= 7) ||
                                        (numberOfColoursInHand >= 2 && leftOpGamePoints >= 4 && handProbScore >= 6));
                            }
                            else {
                                if (handProbScore >= 5 && leftOpGamePoints >= 4) {
                                    return true;
                                }
                                if (handProbScore >= 7) {
                                    return true;
                                }
                                if (numberOfColoursInHand == 3 && handProbScore >= 6) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                else{
                    // Apart from this block, nothing in this branch tests a bid of 17. Without the
                    // seventh-card flag, a 17 bid here therefore ends at the final false.
                    if (table.bidValue == 17&&callNumber!=table.defensiveAIPlayer&&hasLed) {
                        if (numberOfColoursInHand >= 3) {
                            if (handProbScore >= 8) {
                                // a strong hand alone does not call here
                            }
                        }
                    }
                    // At 18, non-defensive seats without a long suit need two 3-point cards here,
                    // unless presentValueOfBuddy is 18 or more. In the down-seat branch a single
                    // 3-point card is enough.
                    if (table.bidValue == 18) {
                        if(callNumber==table.defensiveAIPlayer&&hasLed){
                            if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3) {
                                return false;
                            }
                            else if (handProbScore >= 6 && leftOpGamePoints >= 4 && threeCardsInHand >= 2) {
                                return true;
                            }
                            else if (handProbScore >= 7 && threeCardsInHand >= 2) {
                                return true;
                            }
                        }
                        else {
                            if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3) {
                                return ( numberOfColoursInHand >= 2 && handProbScore >= 8);
                            }
                            else {
                                if (handProbScore >= 6 && leftOpGamePoints >= 4 && threeCardsInHand >= 2) {
                                    return true;
                                }
                                else if (handProbScore >= 7 && threeCardsInHand >= 2) {
                                    return true;
                                }
                                else if (handProbScore >= 5 && threeCardsInHand >= 1 && presentValueOfBuddy >= 18) {
                                    return true;
                                }
                            }
                        }
                    }
                    // At 19 the spread-hand shortcut needs three suits here, where the down-seat
                    // branch needs only two.
                    if (table.bidValue == 19) {
                        if (numberOfColoursInHand >= 3) {
                            if (handProbScore >= 8) {
                                return true;
                            }
                        }
                        if(callNumber==table.defensiveAIPlayer&&hasLed){
                            if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3)return false;
                            else {
                                if (handProbScore >= 6 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                                    return true;
                                }
                                else if (handProbScore >= 7 && threeCardsInHand >= 1) {
                                    return true;
                                }
                            }
                        }
                        else{
                            if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3)return false;
                            else {
                                if (handProbScore >= 5 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                                    return true;
                                }
                                else if (handProbScore >= 6 && threeCardsInHand >= 1) {
                                    return true;
                                }
                                else if (handProbScore >= 6 && threeCardsInHand >= 1 && presentValueOfBuddy >= 18) {
                                    return true;
                                }
                            }
                        }
                    }
                    // At 20 the defensive seat with hasLed needs rightOpGamePoints under 2 on both
                    // paths. Other seats need it only on the 7-point path.
                    if (table.bidValue == 20) {
                        if (numberOfColoursInHand >= 3) {
                            if (handProbScore >= 8) {
                                return true;
                            }
                        }
                        if(callNumber==table.defensiveAIPlayer&&hasLed){
                            if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3)return false;
                            else {
                                if (handProbScore >= 6 && leftOpGamePoints >= 4 && threeCardsInHand >= 1 && rightOpGamePoints < 2) {
                                    return true;
                                }
                                else if (handProbScore >= 7 && threeCardsInHand >= 2 && rightOpGamePoints < 2) {
                                    return true;
                                }
                            }
                        }
                        else{
                            if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3)return false;
                            else {
                                if (handProbScore >= 6 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                                    return true;
                                }
                                else if (handProbScore >= 7 && threeCardsInHand >= 1 && rightOpGamePoints < 2) {
                                    return true;
                                }
                                else if (handProbScore >= 6 && threeCardsInHand >= 1 && presentValueOfBuddy >= 18) {
                                    return true;
                                }
                            }
                        }
                    }
                    // At 21 the rules match the top and down seats, including the
                    // presentValueOfBuddy == 18 path that needs 5 points.
                    if (table.bidValue == 21) {
                        if (numberOfColoursInHand >= 2) {
                            if (handProbScore >= 8) {
                                return true;
                            }
                        }
                        if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3)return false;
                        else {
                            if (handProbScore >= 6 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                                return true;
                            }
                            else if (handProbScore >= 6 && threeCardsInHand >= 1 && rightOpGamePoints < 2) {
                                return true;
                            }
                            else if (handProbScore >= 5 && threeCardsInHand >= 1 && presentValueOfBuddy == 18) {
                                return true;
                            }
                        }
                    }
                    if (table.bidValue > 21) {
                        if (numberOfColoursInHand >= 2) {
                            if (handProbScore >= 7) {
                                return true;
                            }
                        }
                        if (nsc >= 3 || ech >= 3 || did >= 3 || spd >= 3)return false;
                        else {
                            if (handProbScore >= 6 && leftOpGamePoints >= 4 && threeCardsInHand >= 1) {
                                return true;
                            }
                            else if (handProbScore >= 5 && threeCardsInHand >= 1 && rightOpGamePoints < 2) {
                                return true;
                            }
                            else if (threeCardsInHand >= 1 && presentValueOfBuddy >= 18) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        // Reached when no block returns. This includes every bid value that has no block on the
        // path taken, such as 19 and above in the seventh-card branches for seats that do not hold
        // the defensive role.
        return false;
    }
    /**
     * Returns true to raise the current bid for the seat numbered raiseNumber. The two
     * trailing int parameters are not read.
     */
    boolean shouldRaise(ArrayList<Card_29>myCardsArray,int raiseNumber,int lastPlay,int bidLevel){
        int leftOpGamePoints,rightOpGamePoints;
        if(raiseNumber==activity.topPlayer.seat||raiseNumber==activity.downPlayer.seat) {
            leftOpGamePoints = table.topDownScoreValue;
            rightOpGamePoints = table.leftRightScoreValue;
        }
        else{
            leftOpGamePoints = table.leftRightScoreValue;
            rightOpGamePoints = table.topDownScoreValue;
        }
        // Uses the same point, 3-point and suit tallies as shouldCall, plus two flags that are set
        // only by cards in the trump suit.
        int handProbScore=0;
        int nsc=0,ech=0,did=0,spd=0;
        int presentValueOfBuddy=table.getTrickPoints(raiseNumber);
        int threeCardsInHand=0;
        boolean trumpFive,trumpSix;
        trumpFive=false;
        trumpSix=false;
        for(int i=0;i<myCardsArray.size();i++){
            Card_29 cc=myCardsArray.get(i);
            handProbScore+=cc.pointValue;
            if(cc.pointValue==3){
                threeCardsInHand++;
            }
            if(table.getSuitOfCard(cc.imageValue)==0)
            {
                ech++;
            }
            else if(table.getSuitOfCard(cc.imageValue)==1)
            {
                nsc++;
            }
            else if(table.getSuitOfCard(cc.imageValue)==2)
            {
                did++;
            }
            else if(table.getSuitOfCard(cc.imageValue)==3)
            {
                spd++;
            }
            // trumpFive is set by a card whose imageValue is a multiple of 5 and whose suit equals
            // table.trumpType; trumpSix works the same way for multiples of 6. Example: imageValue
            // 30 is a multiple of both, so one such trump card sets both flags.
            if(cc.imageValue%5==0){
                if(table.getSuitOfCard(cc.imageValue)==table.trumpType){
                    trumpFive=true;
                }
            }
            if(cc.imageValue%6==0){
                if(table.getSuitOfCard(cc.imageValue)==table.trumpType){
                    trumpSix=true;
                }
            }
        }
        int numberOfColoursInHand=0;
        if(nsc>0){
            numberOfColoursInHand++;
        }
        if(ech>0){
            numberOfColoursInHand++;
        }
        if(did>0){
            numberOfColoursInHand++;
        }
        if(spd>0){
            numberOfColoursInHand++;
        }
        //For trump with 5 and 6
        boolean JackInHand=false;
        // True only when both trump flags are set, whether by one card or by two.
        if(trumpSix&&trumpFive){
            JackInHand=true;
        }
        //BID STRATEGY
        if(leftOpGamePoints>=4||leftOpGamePoints<=-2){
            return false;
        }

        // Bids above 21, and any bid while is7thCardTrump is set, never raise.
        if(table.bidValue>21){
            return false;
        }
        else if(table.is7thCardTrump){
            return false;
        }
        // Top and down seats come first. Inside each half, the seat equal to biddedPlayerNo uses
        // tests built on one-suit hands and JackInHand, and any other seat counts 3-point cards.
        if(raiseNumber!=activity.leftPlayer.seat&&raiseNumber!=activity.rightPlayer.seat) {
            if(raiseNumber==table.biddedPlayerNo){
                // The first two tests apply at every bid from 17 to 21. After them the else-if
                // chain tries at most one bid-value block, and no block handles 21. Example:
                // bidValue 21 without JackInHand returns false.
                if( numberOfColoursInHand==1&&handProbScore>=5&&JackInHand){
                    return true;
                }
                else if(threeCardsInHand==2&&JackInHand){
                    return true;
                }
                else if(table.bidValue==20) {
                    if( numberOfColoursInHand==1&&handProbScore>=4&&JackInHand&&presentValueOfBuddy>=18){
                        return true;
                    }
                }
                else if (table.bidValue==19){
                    if( numberOfColoursInHand==1&&handProbScore>=6) {
                        return true;
                    }
                    else if( numberOfColoursInHand==1&&handProbScore>=5&&threeCardsInHand==1&&presentValueOfBuddy>=18){
                        return true;
                    }
                }
                else if (table.bidValue==18){
                    if( numberOfColoursInHand==1&&handProbScore>=5) {
                        return true;
                    }
                    else if( numberOfColoursInHand==1&&handProbScore>=3&&threeCardsInHand==1&&presentValueOfBuddy>=18){
                        return true;
                    }
                }
                else if (table.bidValue==17){
                    if( numberOfColoursInHand==1&&handProbScore>=4&&threeCardsInHand==1) {
                        return true;
                    }
                }
            }
            else {
                // Non-bidding top and down seats: at 20, two 3-point cards with 7 points raise, or
                // one 3-point card with 7 points over two suits. At 17 or 18, two 3-point cards
                // are enough. Bids of 19 and 21 have no block here and end false.
                if(table.bidValue==20){
                    if( threeCardsInHand>=2&&handProbScore>=7) {
                        return true;
                    }
                    else if(threeCardsInHand>=1&&handProbScore>=7&&numberOfColoursInHand>=2){
                        return true;
                    }
                }
                if(table.bidValue==18||table.bidValue==17){
                    if( threeCardsInHand>=2) {
                        return true;
                    }
                    else if(threeCardsInHand>=1&&handProbScore>=6&&numberOfColoursInHand>=3){
                        return true;
                    }
                }
            }
        }
        else
        {
            // Left and right bidders get an extra JackInHand path before the per-bid chain: 4
            // points in one suit when presentValueOfBuddy is 18 or more. At 19 and 20 their
            // thresholds are one point lower than for the top and down seats.
            if(raiseNumber==table.biddedPlayerNo){
                if( numberOfColoursInHand==1&&handProbScore>=5&&JackInHand){
                    return true;
                }
               else if( numberOfColoursInHand==1&&handProbScore>=4&&JackInHand&&presentValueOfBuddy>=18){
                    return true;
                }
                else if(threeCardsInHand==2&&JackInHand){
                    return true;
                }
                else if(table.bidValue==20) {
                    if( numberOfColoursInHand==1&&handProbScore>=3&&JackInHand&&presentValueOfBuddy>=18){
                        return true;
                    }
                }
                else if (table.bidValue==19){
                    if( numberOfColoursInHand==1&&handProbScore>=5) {
                        return true;
                    }
                    else if( numberOfColoursInHand==1&&handProbScore>=4&&threeCardsInHand==1&&presentValueOfBuddy>=18){
                        return true;
                    }
                }
                else if (table.bidValue==18){
                    if( numberOfColoursInHand==1&&handProbScore>=5) {
                        return true;
                    }
                    else if( numberOfColoursInHand==1&&handProbScore>=3&&threeCardsInHand==1&&presentValueOfBuddy>=18){
                        return true;
                    }
                }
                else if (table.bidValue==17){
                    if( numberOfColoursInHand==1&&handProbScore>=4&&threeCardsInHand==1) {
                        return true;
                    }
                }
            }
            else {
                // At 20 the left and right non-bidders raise on two 3-point cards alone, without
                // the 7-point floor the top and down seats need.
                if(table.bidValue==20){
                    if( threeCardsInHand>=2) {
                        return true;
                    }
                    else if(threeCardsInHand>=1&&handProbScore>=6&&numberOfColoursInHand>=2){
                        return true;
                    }
                }
                if(table.bidValue==18||table.bidValue==17){
                    if( threeCardsInHand>=2) {
                        return true;
                    }
                    else if(threeCardsInHand>=1&&handProbScore>=6&&numberOfColoursInHand>=3){
                        return true;
                    }
                }
            }
        }
        // Reached when none of the per-seat tests passed, including every bid of 19 or 21 made by
        // a non-bidder.
        return false;
    }
    /**
     * maxVal is handed on as the seat number. Suits 0 to 3 are tried in order, and a later suit
     * replaces the leader only with a strictly higher score, so ties keep the first suit. Example:
     * scores 17, 18, 18, 16 give leader 1 and return 18.
     */
    public int chooseBid(ArrayList<Card_29>myCards,int maxVal)
    {
        int max=15;
        // Reset first, so a leader left over from an earlier call cannot survive when every suit
        // scores 15 or less. In that case 15 is returned.
        contract.leader=-1;
        for(int i=0;i<4;i++)
        {
            int eval=evaluateSuit(myCards,i,maxVal);
            if(eval>max)
            {
                contract.leader=i;
                max=eval;
            }
        }
        return max;
    }
    /**
     * Uses the same selection as chooseBid over evaluateSuitBid, whose strong scores run from 118
     * to 120. Any such suit outranks one scoring 18. Example: scores 15, 18, 118, 119 give leader
     * 3 and return 119.
     */
    public int chooseBestBid(ArrayList<Card_29>myCards,int maxVal)
    {
        int max=15;
        contract.leader=-1;
        for(int i=0;i<4;i++)
        {
            int eval=evaluateSuitBid(myCards,i,maxVal);
            if(eval>max)
            {
                contract.leader=i;
                max=eval;
            }
        }
        return max;
    }

    /**
     * Picks an opening level of 16, 17 or 18 for the seat numbered level. Checks run in
     * order and the first return wins. Some paths draw from random, so the same hand can give
     * different levels.
     */
    public int chooseCallLevel(ArrayList<Card_29>myCards,int level){
        int leftOpGamePoints,rightOpGamePoints;

        if(level==activity.topPlayer.seat||level==activity.downPlayer.seat) {
            leftOpGamePoints = table.topDownScoreValue;
            rightOpGamePoints = table.leftRightScoreValue;
        }
        else{
            leftOpGamePoints = table.leftRightScoreValue;
            rightOpGamePoints = table.topDownScoreValue;
        }
        // c1 to c4 count the cards in suit indices 0 to 3, and threeCards counts the cards worth
        // exactly 3.
        int handPoints = 0;
        int c1 = 0;
        int c2 = 0;
        int c3 = 0;
        int c4 = 0;
        int threeCards=0;
        for (int i = 0; i < myCards.size(); i++) {
            Card_29 cc = myCards.get(i);

            handPoints += cc.pointValue;
            if(cc.pointValue==3){
                threeCards++;
            }
            if (table.getSuitOfCard(cc.imageValue) == 0) {
                c1++;
            } else if (table.getSuitOfCard(cc.imageValue) == 1) {
                c2++;
            } else if (table.getSuitOfCard(cc.imageValue) == 2) {
                c3++;
            } else if (table.getSuitOfCard(cc.imageValue) == 3) {
                c4++;
            }
        }
        // At gameLevel 2, a seat other than top with no three-card suit opens at 16 when
        // rightOpGamePoints is 5 or -5, but only with 6 or more points including a 3-point card.
        if(table.gameLevel==2){
            if(table.gameLevel==2&&level!=activity.topPlayer.seat&&
                    (c1!=3&&c2!=3&&c3!=3&&c4!=3)&&(rightOpGamePoints==5||rightOpGamePoints==-5)) {
                if ((handPoints >= 6&&threeCards >= 1)) {
                    return 16;
                }
            }
        }
        else{
            if(table.gameLevel==2&&(c1!=3&&c2!=3&&c3!=3&&c4!=3)&&(rightOpGamePoints==5||rightOpGamePoints==-5)) {
                if ((handPoints >= 6&&threeCards >= 1)) {
                    return 16;
                }
            }
        }

        // When rightOpGamePoints is exactly 5 and the hand has 6 or more points, a non-defensive
        // seat opens 18 if leftOpGamePoints is -4 or more, and any seat opens 17 if it is lower. A
        // defensive seat in the first case falls through to the tests below.
        if(rightOpGamePoints==5) {
            if (leftOpGamePoints >= -4) {
                if (handPoints >= 6 && level!=table.defensiveAIPlayer) {
                    return 18;
                }
            } else {
                if (handPoints >= 6) {
                    return 17;
                }
            }
        }

        // These two tests run before every strength test. A hand of 1 point or less opens 16 when
        // rightOpGamePoints is 4 or less, and any hand with a suit of three or more cards opens
        // 16. Example: a 7-point hand with a three-card suit gets 16.
        if(handPoints<=1&&rightOpGamePoints<=4){
            return 16;
        }
        else if(c1>=3||c2>=3||c3>=3||c4>=3){
            return 16;
        }
        else if(leftOpGamePoints>=-1&&leftOpGamePoints<=2&&rightOpGamePoints>=2&&level!=activity.topPlayer.seat&&handPoints>=6&&level!=table.defensiveAIPlayer) {
            return 18;
        }
        else if (leftOpGamePoints==-5&&level!=table.defensiveAIPlayer){
            if(handPoints>=7){
                return 17;
            }
            else{
                return 16;
            }
        }
        else if(leftOpGamePoints==-4&&handPoints>=6&&level!=table.defensiveAIPlayer){
            return 17;
        }
        else if(rightOpGamePoints>=3&&leftOpGamePoints>=-4){
            // number of suits missing from the hand
            int trumpSuitDistribution=0;
            if(c1==0)trumpSuitDistribution++;
            if(c2==0)trumpSuitDistribution++;
            if(c3==0)trumpSuitDistribution++;
            if(c4==0)trumpSuitDistribution++;
            // Two empty suits means the hand sits in exactly two suits. With 6 or more points, a
            // non-defensive seat opens 18. With 5 or more points, a coin flip gives 18 or 17, and
            // the defensive seat always gets 17 because the seat test fails after the draw.
            if(trumpSuitDistribution==2&&handPoints>=6&&level!=table.defensiveAIPlayer){
                return 18;
            }
            if(trumpSuitDistribution==2&&handPoints>=5){
                if(random.nextInt(2)==1&&level!=table.defensiveAIPlayer){
                    return 18;
                }
                else{
                    return 17;
                }
            }
        }
        // The fallback by strength: the top seat opens 17 with 5 or more points, and any other
        // non-defensive seat opens 17 with 4 or more.
        if(level==activity.topPlayer.seat){
            if(handPoints>=5){
                return 17;
            }
        }
        else{
            if (handPoints >= 4&&level!=table.defensiveAIPlayer) {
                return 17;
            }
        }
        // ccc is drawn before the defensive test, so two draws happen for the defensive seat. That
        // seat gets 16 when nextInt(20) falls from 11 to 19, which is 9 of the 20 values.
        // Otherwise the result is 16 when ccc is 2, a 1-in-4 chance, and 17 in every other case.
        int ccc=random.nextInt(4);
        if(level==table.defensiveAIPlayer&&(random.nextInt(20)>10)) {
            return 16;
        }
        if(ccc==2)return 16;
        else{
            return 17;
        }
    }
    /**
     * Scores how well the hand backs suit index color, returning a level from 15 to 22. level is
     * the seat number: it decides how the scores are read and is compared with the top seat and
     * defensiveAIPlayer. Tests run in order and the first return wins. ccc holds the fallback that
     * is returned at the end.
     */
    int evaluateSuit(ArrayList<Card_29>myCards,int color,int level)
    {
        // ThreePointCard and TwoPointCard mark a 3- or 2-point card in color, and the Other flags
        // mark one in another suit. OnePointCardA marks a 1-point card in color whose imageValue %
        // 8 is 6, and OnePointCardB marks any other 1-point card in color.
        boolean ThreePointCard=false,TwoPointCard=false,OnePointCardA=false,OnePointCardB=false,Ace=false,Tens=false,OtherThreePointCard=false,OtherTwoPointCard=false;
        // sum counts only points on cards in color worth 1, 2 or 3, while totalPointsAll covers
        // the whole hand. usum below is their difference.
        int sum=0,cardsOfColor=0,totalPointsAll=0;
        for(int i=0;i<myCards.size();i++)
        {
            Card_29 cc=myCards.get(i);
            totalPointsAll+=cc.pointValue;
            if(cc.pointValue==3)
            {
                if(table.getSuitOfCard(cc.imageValue)==color) {
                    ThreePointCard = true;
                    sum += cc.pointValue;
                }
                else{
                    OtherThreePointCard=true;
                }
            }
            if(cc.pointValue==2)
            {
                if(table.getSuitOfCard(cc.imageValue)==color) {
                    TwoPointCard = true;
                    sum += cc.pointValue;
                }
                else{
                    OtherTwoPointCard=true;
                }
            }
            if(cc.pointValue==1)
            {
                if(table.getSuitOfCard(cc.imageValue)==color) {
                    if (cc.imageValue % 8 == 6) {
                        OnePointCardA = true;
                    } else {
                        OnePointCardB = true;
                    }
                    sum += cc.pointValue;
                }
            }
            // Kept apart from the point tests so that cards in color worth 0 also count. Ace and
            // Tens come from imageValue % 8 being 4 or 3.
            if(table.getSuitOfCard(cc.imageValue)==color) {
                cardsOfColor++;
                if (cc.imageValue % 8 == 4) {
                    Ace = true;
                }
                else if (cc.imageValue % 8 == 3) {
                    Tens = true;
                }
            }
        }
        // points held outside the evaluated suit
        int usum=totalPointsAll-sum;
        // sc gets the score that shouldCall calls leftOpGamePoints and ic the other, using the
        // same swap by seat.
        int sc, ic;
        boolean AT,scIC;
        AT=false;
        scIC=false;
        if(level==activity.topPlayer.seat||level==activity.downPlayer.seat){
            sc=table.topDownScoreValue;
            ic=table.leftRightScoreValue;
        }
        else{
            sc=table.leftRightScoreValue;
            ic=table.topDownScoreValue;
        }
        // AT needs both the Ace and Tens flags, while scIC holds when exactly one is set, so the
        // two are never true together.
        if(Ace==true&&Tens==true)
            AT=true;
        else if(Ace==true||Tens==true)
            scIC=true;
        // 15 is the result for a suit of one card, or of none.
        int ccc=15;
        // A four-card suit returns between 18 and 22 on most paths. If nothing returns, ccc
        // becomes 17 and the three- and two-card blocks are skipped, because cardsOfColor stays 4.
        if(cardsOfColor==4)
        {
            if(AT)
            {
                // rr is drawn before the tests. A non-defensive seat with ic of 4 or more gets 22,
                // and with sc of exactly 4 gets 21. sc of 5 gives 21 or 22, sc of -4 or less gives
                // 20, and anything else gives 20 or 21. Example: sc 5 with rr 1 gives 22.
                if(ThreePointCard&&TwoPointCard)
                {
                    int rr=this.random.nextInt(2);
                    if(ic>=4&&level!=table.defensiveAIPlayer)
                    {
                        return 22;
                    }
                    if(sc==4&&level!=table.defensiveAIPlayer)
                    {
                        return 21;
                    }
                    if(sc==5){
                        return 21+rr;
                    }
                    if(sc<=-4){
                        return 20;
                    }
                    return 20+rr;
                }
                if(ThreePointCard||TwoPointCard||sum>=3)
                {
                    // aa becomes 1 only when nextInt(4) returns 2, so the final return gives 21
                    // with a 1-in-4 chance and 20 otherwise.
                    int aa=this.random.nextInt(4);
                    if(aa==2){
                        aa=1;
                    }
                    else{
                        aa=0;
                    }
                    // At gameLevel 2 the defensive seat is also shut out of the two 21 returns. At
                    // other levels only the top seat is.
                    if(table.gameLevel==2){
                        if(sc>=4&&level!=activity.topPlayer.seat&&level!=table.defensiveAIPlayer){
                            return 21;
                        }
                        if(ic>=4&&sc>=-3&&level!=activity.topPlayer.seat&&level!=table.defensiveAIPlayer){
                            return 21;
                        }
                    }
                    else{
                        if(sc>=4&&level!=activity.topPlayer.seat){
                            return 21;
                        }
                        if(ic>=4&&sc>=-3&&level!=activity.topPlayer.seat){
                            return 21;
                        }
                    }
                    return 20+aa;
                }
                // Two 1-point cards with no 3- or 2-point card give 20, or 19 when sc is -5.
                if(OnePointCardA&&OnePointCardB)
                {
                    if(sc==-5){
                        return 19;
                    }
                    return 20;
                }
                if(sum>=2){
                    return 19;
                }
                if(sum>=1){
                    if(sc<=-4){
                        return 18;
                    }
                    return 19;
                }
                // If no point test matched, a non-defensive seat still gets 18 when sc is -4 or
                // more or when the hand holds any point at all. Otherwise control reaches the
                // shared tests below.
                if(sc>=-4&&level!=table.defensiveAIPlayer){
                    return 18;
                }
                if(totalPointsAll>=1&&level!=table.defensiveAIPlayer){
                    return 18;
                }
            }
            if(scIC)
            {
                // With exactly one of the two flags plus a 3- and a 2-point card, a seat other
                // than top gets 20 when sc is 4 or more, or when ic is 3 or more with sc at -3 or
                // above. Otherwise the result is 19, or 19 plus rr when sc is 4 or more.
                if(ThreePointCard&&TwoPointCard)
                {
                    if(table.gameLevel==2){
                        if(sc>=4&&level!=activity.topPlayer.seat&&level!=table.defensiveAIPlayer){
                            return 20;
                        }
                        if(ic>=3&&sc>=-3&&level!=activity.topPlayer.seat&&level!=table.defensiveAIPlayer){
                            return 20;
                        }
                    }
                    else{
                        if(sc>=4&&level!=activity.topPlayer.seat){
                            return 20;
                        }
                        if(ic>=3&&sc>=-3&&level!=activity.topPlayer.seat){
                            return 20;
                        }
                    }
                    int rr=this.random.nextInt(2);
                    if(table.gameLevel==2){
                        if(sc>=4&&level!=table.defensiveAIPlayer){
                            return 19+rr;
                        }
                    }
                    else if(sc>=4){
                        return 19+rr;
                    }
                    return 19;
                }
                // With only one of the 3- or 2-point cards, the cap is 19. When sc is 3 or 4, a
                // non-defensive seat gets 18 or 19 from a coin flip; otherwise 18.
                if(ThreePointCard||TwoPointCard)
                {
                    if(table.gameLevel==2){
                        if(sc>=5&&level!=activity.topPlayer.seat&&level!=table.defensiveAIPlayer){
                            return 19;
                        }
                        if(ic>=3&&sc>=-3&&level!=activity.topPlayer.seat&&level!=table.defensiveAIPlayer){
                            return 19;
                        }
                    }
                    else{
                        if(sc>=5&&level!=activity.topPlayer.seat){
                            return 19;
                        }
                        if(ic>=3&&sc>=-3&&level!=activity.topPlayer.seat){
                            return 19;
                        }
                    }
                    int rr=this.random.nextInt(2);
                    if(sc>=3&&sc<5&&level!=table.defensiveAIPlayer){
                        return 18+rr;
                    }
                    return 18;
                }
                if(ThreePointCard&&OnePointCardA&&OnePointCardB){
                    int rr=this.random.nextInt(2);
                    if(sc>=4&&level!=table.defensiveAIPlayer){
                        return 19+rr;
                    }
                    return 19;
                }
                if(totalPointsAll>=1&&level!=table.defensiveAIPlayer){
                    return 18;
                }
            }
            // Reached when neither flag block returned. A 3-point card, a 2-point card and any
            // 1-point card give 18, or 18 or 19 for a non-defensive seat with sc of 4 or more.
            if(ThreePointCard&&TwoPointCard&&(OnePointCardA||OnePointCardB)){
                int rr=this.random.nextInt(2);
                if(sc>=4&&level!=table.defensiveAIPlayer){
                    return 18+rr;
                }
                return 18;
            }
            // The remaining four-card cases give 18 for any 3- or 2-point card, 2 or more suit
            // points, ic of 4 or more with sc at 4 or less, or 2 or more hand points. Only a hand
            // that fails all of these reaches ccc = 17.
            if(ThreePointCard||TwoPointCard||sum>=2){
                return 18;
            }
            if(ic>=4&&sc<=4){
                return 18;
            }
            if(totalPointsAll>=2){
                return 18;
            }
            ccc=17;
        }
        // For three-card suits, usum, the points held outside color, steers most results. Example:
        // with both flags, a 3-point card, usum 3, a non-defensive seat and sc 0, the result is 21
        // or 22.
        if(cardsOfColor==3){
            if(AT){
                if(ThreePointCard&&usum==3&&level!=table.defensiveAIPlayer){
                    if(sc<=-4){
                        return 20+(this.random.nextInt(2));
                    }
                    return 21+(this.random.nextInt(2));
                }
                // The defensive seat with usum 3 skips the block above and does not match usum 2,
                // so it gets its 20 from the plain ThreePointCard test below.
                if(ThreePointCard&&usum==2){
                    if(level==table.defensiveAIPlayer){
                        return 20;
                    }
                    return 20+(this.random.nextInt(2));
                }
                if(ThreePointCard){
                    return 20;
                }
                if(TwoPointCard&&usum==3)
                {
                    return 20;
                }
                if(TwoPointCard){
                    if(sc<4&&ic<4){
                        return 19;
                    }
                    return 19+(this.random.nextInt(2));
                }
                // A seat that is neither top nor defensive, holding a 1-point card in color and at
                // least one point outside, falls back to 18 here.
                if(level!=activity.topPlayer.seat&&level!=table.defensiveAIPlayer&&
                        (OnePointCardA||OnePointCardB)&&usum>=1){
                    return 18;
                }
            }
            if(scIC){
                if(ThreePointCard&&usum==3&&level!=table.defensiveAIPlayer){
                    // A low ic of -4 or less, or both scores under 4, caps the result at 18 or 19.
                    // Only when sc or ic reaches 4 can the result go up to 19 or 20.
                    if(ic<=-4){
                        return 18+(this.random.nextInt(2));
                    }
                    if(sc<4&&ic<4){
                        return 18+(this.random.nextInt(2));
                    }
                    return 19+(this.random.nextInt(2));
                }
                if(ThreePointCard&&usum==2)
                {
                    if(ic<=-4){
                        return 18;
                    }
                    if(sc<4&&ic<4){
                        // nextInt(3) equals 2 with a 1-in-3 chance, so this returns 19 less often
                        // than the coin flip below it.
                        return 18+(this.random.nextInt(3)==2?1:0);
                    }
                    return 18+(this.random.nextInt(2));
                }
                if(TwoPointCard&&usum==3)
                {
                    if(ic<=-4){
                        return 18;
                    }
                    if(sc<4&&ic<4){
                        return 18;
                    }
                    return 18+(this.random.nextInt(2));
                }
                if(level!=activity.topPlayer.seat&&level!=table.defensiveAIPlayer&&
                        OnePointCardA&&OnePointCardB&&usum>=1){
                    return 18;
                }
            }
            // Reached by three-card suits for which no flag block returned.
            if(ThreePointCard){
                if(TwoPointCard&&usum>=2){
                    if(sc>-4&&ic>-4){
                        if(level==table.defensiveAIPlayer){
                            return 18;
                        }
                        return 19;
                    }
                    return 18;
                }
                if(usum>=2){
                    if(ic<=-4){
                        return 18;
                    }
                    if(level==table.defensiveAIPlayer){
                        return 18;
                    }
                    if(sc<4&&ic<4){
                        return 18;
                    }
                    return 18+(this.random.nextInt(2));
                }
                // Used when usum is below 2. With 4 or more suit points the result is 18, or 17
                // when sc or ic is -4 or lower.
                if(sum>=4){
                    if(sc>-4&&ic>-4){
                        return 18;
                    }
                    return 17;
                }
                // Because of short-circuit evaluation, the random draw happens only when the score
                // and seat tests before it hold, and it gives 18 two times in three.
                if(table.gameLevel==2){
                    if(sc>=4&&level!=activity.topPlayer.seat&&level!=table.defensiveAIPlayer&&this.random.nextInt(3)!=1){
                        return 18;
                    }
                    if(ic>=3&&sc>=-3&&level!=activity.topPlayer.seat){
                        return 18;
                    }
                }
                else{
                    if(sc>=4&&level!=activity.topPlayer.seat&&this.random.nextInt(3)!=1){
                        return 18;
                    }
                    if(ic>=3&&sc>=-3){
                        return 18;
                    }
                }
                // Setting ccc here does not end the method. A hand that also holds a 2-point card
                // goes on into the TwoPointCard block with ccc already at 17.
                ccc=17;
            }
            // This block may raise ccc but never lowers it. Random draws are folded in as a
            // maximum, and the final step lifts ccc to at least 16 when sc is -5, or to 17
            // otherwise. Example: ccc 15, sc -5, sum 2 and no 1-point card lets the draw set 16 or
            // 17, and the sc check keeps it.
            if(TwoPointCard)
            {
                if(usum>=2)
                {
                    if(ic<=-4){
                        return 18;
                    }
                    if(sc<4&&ic<4){
                        return 18;
                    }
                    if(level!=table.defensiveAIPlayer){
                        return 18;
                    }
                    // Only the defensive seat reaches this draw, because every other seat returned
                    // on the line above.
                    return 18+(this.random.nextInt(2));
                }
                if(OnePointCardA&&OnePointCardB&&level!=table.defensiveAIPlayer){
                    if(usum>=1){
                        return 18;
                    }
                    if(ic<=-4){
                        return 17+(this.random.nextInt(2));
                    }
                    return 18;
                }
                if(OnePointCardA||OnePointCardB){
                    if(usum==3){
                        return 18;
                    }
                    if(ic<=-4){
                        int random2=17+this.random.nextInt(2);
                        if(ccc<random2){
                            ccc=random2;
                        }
                    }
                }
                if(sum>=3){
                    int random2=17+this.random.nextInt(2);
                    if(ccc<random2){
                        ccc=random2;
                    }
                }
                if(sc<=-4){
                    int random3=16+this.random.nextInt(2);
                    if(ccc<random3){
                        ccc=random3;
                    }
                }
                if(table.gameLevel==2){
                    if(ic>=4&&sc>=-3&&level!=activity.topPlayer.seat&&level!=table.defensiveAIPlayer){
                        return 18;
                    }
                }
                else if(ic>=4&&sc>=-3&&level!=activity.topPlayer.seat){
                    return 18;
                }
                if(sc==-5){
                    if(ccc<16){
                        ccc=16;
                    }
                }
                else if(ccc<17){
                    ccc=17;
                }
            }
        }
        // A two-card suit starts with ccc at 15. A seat other than top returns 16 when ic is 5 or
        // -5 and the hand has 7 or more points, or a 3-point card in color plus a 3- or 2-point
        // card outside. Strong holdings set ccc to 18, and at gameLevel 2 that applies to
        // non-defensive seats only.
        if(cardsOfColor==2)
        {
            if(table.gameLevel==2){
                if(level!=activity.topPlayer.seat){
                    if(ic==5||ic==-5){
                        if(totalPointsAll>=7){
                            return 16;
                        }
                        if((ThreePointCard&&OtherThreePointCard)||(ThreePointCard&&OtherTwoPointCard)){
                            return 16;
                        }
                    }
                    if((ic>=4&&sc>=-3)&&level!=table.defensiveAIPlayer)
                    {
                        if(ThreePointCard&&TwoPointCard)
                        {
                            ccc=18;
                        }
                        else if(ThreePointCard&&sum>=4&&usum>=2)
                        {
                            ccc=18;
                        }
                    }
                }
            }
            else{
                if(level!=activity.topPlayer.seat){
                    if(ic==5||ic==-5){
                        if(totalPointsAll>=7){
                            return 16;
                        }
                        if((ThreePointCard&&OtherThreePointCard)||(ThreePointCard&&OtherTwoPointCard)){
                            return 16;
                        }
                    }
                    if((ic>=4&&sc>=-3))
                    {
                        if(ThreePointCard&&TwoPointCard)
                        {
                            ccc=18;
                        }
                        else if(ThreePointCard&&sum>=4&&usum>=2)
                        {
                            ccc=18;
                        }
                    }
                }
            }
        }
        // Returns the fallback, which is 15 unless one of the blocks above raised it to 16, 17 or
        // 18.
        return ccc;
    }
    /**
     * Scores suit index color on a separate scale: 118 to 120 for strong holdings, 18 for weaker
     * ones and 15 otherwise. Nothing here is random, and the table scores are not read. level
     * matters only because a defensive seat skips the three-card block. Example: four cards with
     * both flags and a 3- and a 2-point card return 120.
     */
    int evaluateSuitBid(ArrayList<Card_29>myCards,int color,int level)
    {
        // Uses the same flag rules as evaluateSuit, without the flags for points outside color.
        boolean ThreePointCard=false,TwoPointCard=false,OnePointCardA=false,OnePointCardB=false,Ace=false,Tens=false;
        int sum=0,cardsOfColor=0,totalPointsAll=0;
        for(int i=0;i<myCards.size();i++)
        {
            Card_29 cc=myCards.get(i);
            totalPointsAll+=cc.pointValue;
            if(cc.pointValue==3)
            {
                if(table.getSuitOfCard(cc.imageValue)==color) {
                    ThreePointCard = true;
                    sum += cc.pointValue;
                }
            }
            if(cc.pointValue==2)
            {
                if(table.getSuitOfCard(cc.imageValue)==color) {
                    TwoPointCard = true;
                    sum += cc.pointValue;
                }
            }
            if(cc.pointValue==1)
            {
                if(table.getSuitOfCard(cc.imageValue)==color) {
                    if (cc.imageValue % 8 == 6) {
                        OnePointCardA = true;
                    } else {
                        OnePointCardB = true;
                    }
                    sum += cc.pointValue;
                }
            }
            if(table.getSuitOfCard(cc.imageValue)==color) {
                cardsOfColor++;
                if (cc.imageValue % 8 == 4) {
                    Ace = true;
                }
                else if (cc.imageValue % 8 == 3) {
                    Tens = true;
                }
            }
        }
        // points held outside the evaluated suit
        int usum=totalPointsAll-sum;
        boolean AT,scIC;
        AT=false;
        scIC=false;

        if(Ace==true&&Tens==true)
            AT=true;
        else if(Ace==true||Tens==true)
            scIC=true;

        // Every four-card suit returns from this block: 18 when it has no 3- or 2-point card and
        // fewer than 3 suit points, and 118 to 120 otherwise.
        if(cardsOfColor==4)
        {
            if(AT)
            {
                if((ThreePointCard&&TwoPointCard))
                {
                    return 120;
                }
                if(ThreePointCard||TwoPointCard||sum>=3)
                {
                    return 119;
                }
                if(OnePointCardB==true&&OnePointCardA==true)
                {
                    return 119;
                }
                if(sum>=2){
                    return 118;
                }
            }
            if(scIC)
            {
                if((ThreePointCard&&TwoPointCard))
                {
                    return 118;
                }
                if(ThreePointCard||TwoPointCard)
                {
                    return 118;
                }
                if(ThreePointCard&&OnePointCardA&&OnePointCardB){
                    return 118;
                }
            }
            if(ThreePointCard&&TwoPointCard&&(OnePointCardA||OnePointCardB))
            {
                return 118;
            }
            if(!ThreePointCard&&!TwoPointCard&&sum<3)
            {
                return 18;
            }
            return 118;
        }
        // A three-card suit is scored only for non-defensive seats. For the defensive seat it
        // falls through to 15.
        if(cardsOfColor == 3 && level != table.defensiveAIPlayer) {
            if (AT) {
                if (ThreePointCard && usum == 3) {
                    return 120;
                }
                if (ThreePointCard && usum == 2) {
                    return 119;
                }
                if (ThreePointCard) {
                    return 119;
                }
                if (TwoPointCard && usum == 3) {
                    return 119;
                }
                if (TwoPointCard) {
                    return 118;
                }
            }
            if (scIC) {
                if (ThreePointCard && usum == 3) {
                    return 118;
                }
                if (ThreePointCard && usum == 2) {
                    return 118;
                }
                if (TwoPointCard && usum == 3) {
                    return 118;
                }
            }
            // A three-card suit holding a 3-point card always returns here, with 118 when usum is
            // 2 or more or sum is 4 or more, and 18 otherwise.
            if (ThreePointCard) {
                if (TwoPointCard && usum >= 2) {
                    return 118;
                } else if (usum >= 2) {
                    return 118;
                } else if (sum >= 4) {
                    return 118;
                }
                return 18;
            }
            // A 2-point card without a 3-point card gives 18 when usum is 2 or more or when any
            // 1-point card is in color. Without either, control reaches the final test.
            if (TwoPointCard) {
                if (usum >= 2) {
                    return 18;
                } else if (OnePointCardA || OnePointCardB) {
                    return 18;
                }
            }
            // Two 1-point cards in color with 2 or more points outside give 18.
            if (OnePointCardA && OnePointCardB && usum >= 2) {
                return 18;
            }
        }
        // The result for suits of two cards or fewer, for three-card suits held by the defensive
        // seat, and for three-card hands that no test above scored.
        return 15;
    }
}
