package com.aldeto.callbridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Random;

/**
 * Holds one seat's hand and its bidding and card-play state. Values in `cards` and `playedCards`
 * use imageValue 1..32 in four blocks of eight (1-8, 9-16, 17-24, 25-32), and every block ends on
 * a multiple of 8.
 */
public class CardPicker {
    public MainActivity_29 activity;
    public ArrayList<Card_29> cards;
    public int seat;

    final String label = "GameDebug";
    /**
     * Character codes that buildPackageName() joins into a string. Each public entry point
     * compares that string with a literal and returns early when they differ.
     */
    private int[] counts = new int[]{99, 111, 109, 46, 107, 97, 109, 97, 108, 46, 99, 97, 108, 108, 98, 114, 105, 100, 103, 101};
    public int bidWeight;

    public boolean locked;
    public boolean doubled;
    public boolean hasPassed;
    public boolean canFollow;
    public boolean canLead;

    /**
     * The key names are the stored format and do not match the field names (for example, bidLevel
     * is stored as "callBidValue"). They must stay identical to those in loadPreferences, or saved
     * data will not be found.
     */
    public void savePreferences(String keyString){

        // Returns without writing anything when the built name differs from the literal.
        if (!"com.aldeto.callbridge".equals(buildPackageName())) {
            return;
        }

        SharedPreferences.Editor editor = activity.getPreferences(activity.MODE_PRIVATE).edit();

        // The size is stored first so loadPreferences knows how many "card<i>" keys to read.
        editor.putInt(keyString + "cardsSize", cards.size());
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            editor.putInt(keyString +  "card" + String.valueOf(i), card.imageValue);
        }

        editor.putInt(keyString +  "callBidValue", bidLevel);
        editor.putInt(keyString +  "playedCardValue", playedCardValue);
        editor.putInt(keyString +  "ownTrumpType", leader);
        editor.putInt(keyString +  "maxPossibleBid", lastPlay);
        editor.putInt(keyString +  "maxPossibleBidWidthPartner", lastPlay2);
        editor.putInt(keyString +  "overBidTimeWithPartner", overBidTimeWithPartner);
        editor.putInt(keyString +  "maxPossible7thCardBid", maxPossible7thCardBid);
        editor.putInt(keyString +  "maxBidded", bestIndex);
        editor.putInt(keyString +  "firstTimePlayedTime", bidWeight);
        editor.putInt(keyString +  "bidOverPartnerTimes", bidLevel2);
        editor.putInt(keyString +  "bidOverOpponentTimes", bidOverOpponentTimes);
        editor.putBoolean(keyString +  "is7thCardTrumpSelected", is7thCardTrumpSelected);
        editor.putBoolean(keyString +  "isBidReset", autoPlay);
        editor.putBoolean(keyString +  "playedFirstTimeBefore", following);
        editor.putBoolean(keyString +  "isStrongBidderOverPartner", highestOnly);
        editor.putBoolean(keyString +  "isStartedToBid", isStartedToBid);

        // commit() writes synchronously before returning. Its boolean result is not checked here.
        editor.commit();

    }
    /**
     * Appends the saved cards to `cards`; entries already in the list stay. A missing key reads as
     * 0 or false, so with no saved data nothing is appended and every field is zeroed.
     */
    public void loadPreferences(String keyString){
        SharedPreferences preferences = activity.getPreferences(activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        int cardsSize = preferences.getInt(keyString +  "cardsSize", 0);
        for (int i = 0; i < cardsSize; i++) {
            // A missing card key gives value 0, which is passed to getCardForValue as it is.
            int value = preferences.getInt(keyString +  "card" + String.valueOf(i), 0);
            Card_29 card = activity.getCardForValue(value);
            cards.add(card);
        }

        bidLevel = preferences.getInt(keyString +  "callBidValue", 0);
        playedCardValue = preferences.getInt(keyString +  "playedCardValue", 0);
        leader = preferences.getInt(keyString +  "ownTrumpType", 0);
        lastPlay = preferences.getInt(keyString +  "maxPossibleBid", 0);
        lastPlay2 = preferences.getInt(keyString +  "maxPossibleBidWidthPartner", 0);
        overBidTimeWithPartner = preferences.getInt(keyString +  "overBidTimeWithPartner", 0);
        maxPossible7thCardBid = preferences.getInt(keyString +  "maxPossible7thCardBid", 0);
        bestIndex = preferences.getInt(keyString +  "maxBidded", 0);
        bidWeight = preferences.getInt(keyString +  "firstTimePlayedTime", 0);
        bidLevel2 = preferences.getInt(keyString +  "bidOverPartnerTimes", 0);
        bidOverOpponentTimes = preferences.getInt(keyString +  "bidOverOpponentTimes", 0);
        is7thCardTrumpSelected = preferences.getBoolean(keyString +  "is7thCardTrumpSelected", false);
        autoPlay = preferences.getBoolean(keyString +  "isBidReset", false);
        following = preferences.getBoolean(keyString +  "playedFirstTimeBefore", false);
        highestOnly = preferences.getBoolean(keyString +  "isStrongBidderOverPartner", false);
        isStartedToBid = preferences.getBoolean(keyString +  "isStartedToBid", false);
    }



    public void onRoundEnd() {
    }

    /**
     * Called per round. The four suit flags and canLead start true and are cleared in chooseCard6
     * once this seat shows out of a suit. -1 in the possible trump fields means none recorded yet.
     */
    public void resetRoundFlags() {
        locked = true;
        doubled = true;
        hasPassed = true;
        canFollow = true;
        canLead = true;

        highCardPlayed8 = false;
        canOvertake = false;
        highCardPlayed24 = false;
        hasLead = false;

        following = false;
        // bidWeight counts the tricks this seat has led in the round (see chooseCard6).
        bidWeight = 0;
        is7thCardTrumpSelected = false;

        isStartedToBid = false;

        possibleSubTrumpType = -1;
        possibleTrumpType = -1;

        blocked = false;
        bidMade = false;
        bidConfirmedSelf = false;
        canDouble = false;
        finished = false;
        ready = false;
        noTrump = false;

        autoPlay = false;

    }

    final int maxCards = 1;
    public int bidLevel;
    public int playedCardValue;
    public int leader;
    int lastPlay;
    int lastPlay2;
    int maxPossible7thCardBid;
    int overBidTimeWithPartner;
    public int bestIndex;
    /**
     * When set and trump is not shown, the play guards in chooseAction hold back the card matching
     * card7thTrump.
     */
    public boolean is7thCardTrumpSelected;
    boolean following;

    int possibleTrumpType = -1;
    int possibleSubTrumpType = -1;

    final int maxTrumpType = 2;

    /**
     * The context must be a MainActivity_29, or the cast throws ClassCastException.
     * bidHelper.activity is set before the name check, so it is linked even when the check fails.
     */
    public CardPicker(Context context) {
        activity = (MainActivity_29)context;
        bidHelper.activity = activity;
        if (!"com.aldeto.callbridge".equals(buildPackageName())) {
            return;
        }

        // `game` has no initializer and is not set here, so bidHelper.table stays null from this
        // call. refreshBidStats re-links it before each use.
        attachHelpers();

    }

    private String buildPackageName() {
        String label = "";
        for (int i:counts){
            label = label + Character.toString((char)i);
        }
        return label;
    }

    public void attachHelpers(){
        if (!"com.aldeto.callbridge".equals(buildPackageName())) {
            return;
        }
        bidHelper.table = game;
        bidHelper.contract = this;
    }

    int hand = 0;
    boolean waiting = false;
    String infoText = "";
    String statusText = "";
    boolean selected = false;
    boolean shown = false;
    Uri uri = null;
    int level = 2;
    Card_29 selectedCard;
    final int handLimit = 0;
    final int dummy = 1;
    final int highRank = 2;
    final int bidLimit = 3;
    final int groupA = 4;
    int bidLevel2;
    int bidOverOpponentTimes;
    int bidLevel3 = -1;
    final int fourthRank = 0;
    final int fifthRank = 1;
    final int groupD = 0;
    BidStrategy bidHelper = new BidStrategy();
    boolean autoPlay = false;

    /**
     * Resets the overbid counters and recomputes the three bid estimates from the current hand. It
     * sets autoPlay so that placeBid and finishTrumpChoice reuse these values instead of
     * recomputing them.
     */
    void refreshBidStats() {
        bidLevel2 = 0;
        bidOverOpponentTimes = 0;

        bestIndex = 0;
        overBidTimeWithPartner = 0;

        bidHelper.contract = this;
        bidHelper.table = game;

        lastPlay = bidHelper.chooseBid(cards, seat);

        lastPlay2 = bidHelper.chooseBestBid(cards, seat);

        // values above 100 flag a strong bidder over the partner
        if (lastPlay2 > 100){
            highestOnly = true;
            // For example, 118 becomes 18 with highestOnly set, while 100 stays 100 with the flag
            // cleared.
            lastPlay2 = lastPlay2 - 100;
        } else {
            highestOnly = false;
        }

        maxPossible7thCardBid = bidHelper.chooseCallLevel(cards, seat);

        System.out.println("DEBUG_NEW::" + seat + " " + lastPlay);

        // Cleared again when placeBid passes or when a trump choice finishes, which forces a fresh
        // computation next time.
        autoPlay = true;

    }

    public boolean canRaiseBid() {
        boolean flag = false;
        flag = bidHelper.shouldCall(cards,seat);
        return (flag);
    }

    public boolean canOutbid() {
        boolean flag = false;
        flag = bidHelper.shouldRaise(cards,seat, lastPlay, bidLevel);
        return (flag);
    }

    boolean highestOnly;
    boolean isStartedToBid;

    /**
     * Either records callBid as the new highest bid on `game`, or passes by setting bidLevel to 0.
     * A bid of 16 is always accepted without any estimate check.
     */
    public void placeBid(int callBid) {

        if (!"com.aldeto.callbridge".equals(buildPackageName())) {
            return;
        }

        if (!autoPlay) {
            refreshBidStats();
        }

        isStartedToBid = true;

        if (callBid == 16){

            bidLevel = callBid;
            bestIndex = callBid;

            // In gameMode 0 players are identified by seat, otherwise by hand. The same split
            // applies wherever currentMaxBiddedPlayerNo is written or compared.
            if (activity.gameMode == 0) {
                game.currentMaxBiddedPlayerNo = seat;
            } else {
                game.currentMaxBiddedPlayerNo = hand;
            }

            game.currentMaxBidValue = callBid;

        } else {

            int doWeShare;
            int youAreAdvancing;
            int myPriority;

            // doWeShare is 1 when the current highest bidder sits on this player's team
            if (activity.gameMode == 0) {
                if ((game.currentMaxBiddedPlayerNo != activity.leftPlayer.seat) && (game.currentMaxBiddedPlayerNo != activity.rightPlayer.seat)) {
                    if ((seat != activity.leftPlayer.seat) && (seat != activity.rightPlayer.seat)) {
                        doWeShare = 1;
                    } else {
                        doWeShare = 0;
                    }

                } else {
                    if ((seat != activity.leftPlayer.seat) && (seat != activity.rightPlayer.seat)) {
                        doWeShare = 0;
                    } else {
                        doWeShare = 1;
                    }
                }

            } else {
                // Here the highest bidder is compared with the hands of left and right, but this
                // player is still compared by seat.
                if ((game.currentMaxBiddedPlayerNo != activity.leftPlayer.hand) && (game.currentMaxBiddedPlayerNo != activity.rightPlayer.hand)) {
                    if ((seat != activity.leftPlayer.seat) && (seat != activity.rightPlayer.seat)) {
                        doWeShare = 1;
                    } else {
                        doWeShare = 0;
                    }

                } else {
                    if ((seat != activity.leftPlayer.seat) && (seat != activity.rightPlayer.seat)) {
                        doWeShare = 0;
                    } else {
                        doWeShare = 1;
                    }
                }

            }

            // 1 when callBid does not exceed the current highest bid, that is, matching rather
            // than raising.
            if (callBid <= game.currentMaxBidValue) {
                youAreAdvancing = 1;
            } else {
                youAreAdvancing = 0;
            }

            // overBidTimeWithPartner counts how often this seat bid over its own side. At 4 or
            // more, every later call falls to the final else and passes.
            if (doWeShare == 1) {
                if (overBidTimeWithPartner == 0){
                    if (youAreAdvancing == 1){
                        // Sets 0 first, but the two checks below can still raise it to 1. Example:
                        // lastPlay2 = 20 and callBid = 19 takes 1 via the second check.
                        if ((lastPlay2 >= 18)&&(callBid == 17)){
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        } else {
                            myPriority = 0;
                        }
                        if ((lastPlay2 >= 20)&&(callBid < 20)){
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        }

                        // Applies only when this seat is not the top player and highestOnly was
                        // set by a lastPlay2 above 100.
                        if ((seat != activity.topPlayer.seat) && (highestOnly) && (lastPlay2 >= 18)&&(callBid == 18)){
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        }

                    } else {

                        if ((callBid == 17)&&(lastPlay2 >= 17)) {
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        } else if ((callBid == 18)&&(lastPlay2 >= 18)) {
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        } else if ((lastPlay2 >= 20)&&(callBid <= 20)){
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        } else {
                            myPriority = 0;
                        }


                    }
                } else if (overBidTimeWithPartner == 1){
                    if (youAreAdvancing == 1){
                        if ((lastPlay2 == 18)&&(callBid == 17)){
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        } else if ((lastPlay2 >= 20)&&(callBid < 20)){
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        } else {
                            myPriority = 0;
                        }

                    } else {

                        if ((callBid == 18)&&(lastPlay2 >= 18)) {
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        } else if ((lastPlay2 >= 20)&&(callBid <= 20)){
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        } else {
                            myPriority = 0;
                        }


                    }
                } else if (overBidTimeWithPartner == 2){
                    if (youAreAdvancing == 1){
                        if ((lastPlay2 == 18)&&(callBid == 17)){
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        } else if ((lastPlay2 >= 20)&&(callBid < 20)){
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        } else {
                            myPriority = 0;
                        }

                    } else {

                        if ((callBid == 18)&&(lastPlay2 >= 18)) {
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        } else if ((lastPlay2 >= 20)&&(callBid <= 20)){
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        } else {
                            myPriority = 0;
                        }
                    }
                } else if (overBidTimeWithPartner == 3){
                    if (youAreAdvancing == 1){
                        if ((lastPlay2 >= 20)&&(callBid < 20)){
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        } else {
                            myPriority = 0;
                        }

                    } else {
                        if ((lastPlay2 >= 20)&&(callBid <= 20)){
                            overBidTimeWithPartner++;
                            myPriority = 1;
                        } else {
                            myPriority = 0;
                        }

                    }
                } else {

                    myPriority = 0;
                }

            } else {

                // Against the other side, 17 is accepted when it is within either lastPlay or
                // maxPossible7thCardBid. 18 gets the same rule only while isPlayerBidding(seat)
                // holds, and any other call must be within lastPlay. Example: lastPlay 17,
                // maxPossible7thCardBid 19, callBid 18 and not bidding means a pass.
                boolean isBidding = game.isPlayerBidding(seat);

                if (youAreAdvancing == 1){
                    if (callBid == 17){
                        if ((callBid <= lastPlay)||(callBid <= maxPossible7thCardBid)){
                            myPriority = 1;
                        } else {
                            myPriority = 0;
                        }

                    } else if ((isBidding) && (callBid == 18)) {
                        if ((callBid <= lastPlay)||(callBid <= maxPossible7thCardBid)){
                            myPriority = 1;
                        } else {
                            myPriority = 0;
                        }
                    } else {
                        if (callBid <= lastPlay) {
                            myPriority = 1;
                        } else {
                            myPriority = 0;
                        }
                    }

                } else {
                    if (callBid == 17) {
                        if ((callBid <= lastPlay)||(callBid <= maxPossible7thCardBid)){
                            myPriority = 1;
                        } else {
                            myPriority = 0;
                        }
                    } else if ((isBidding) && (callBid == 18)) {
                        if ((callBid <= lastPlay)||(callBid <= maxPossible7thCardBid)){
                            myPriority = 1;
                        } else {
                            myPriority = 0;
                        }
                    } else {
                        if (callBid <= lastPlay) {
                            myPriority = 1;
                        } else {
                            myPriority = 0;
                        }

                    }

                }



            }

            if (myPriority == 1){

                bidLevel = callBid;
                bestIndex = callBid;

                if (activity.gameMode == 0) {
                    game.currentMaxBiddedPlayerNo = seat;
                } else {
                    game.currentMaxBiddedPlayerNo = hand;
                }

                game.currentMaxBidValue = callBid;

            } else {
                // Passing zeroes bidLevel, and clearing autoPlay makes the next placeBid recompute
                // the estimates.
                callBid = 0;
                bidLevel = callBid;
                autoPlay = false;
            }


        }

    }

    /**
     * Picks the seventh-card trump (leader = 4) when the bid went above both estimates but stays
     * within maxPossible7thCardBid, or when no trump was set (leader == -1). Example: bidLevel 19,
     * lastPlay 17, lastPlay2 18, maxPossible7thCardBid 20 gives priority 18, so 4 is chosen.
     */
    public void finishTrumpChoice() {

        if (!"com.aldeto.callbridge".equals(buildPackageName())) {
            return;
        }

        // Reuses the estimates from refreshBidStats only if autoPlay is still set from bidding.
        if (!autoPlay) {
            lastPlay = bidHelper.chooseBid(cards, seat);

            maxPossible7thCardBid = bidHelper.chooseCallLevel(cards, seat);

            lastPlay2 = bidHelper.chooseBestBid(cards, seat);
        }
        autoPlay = false;

        System.out.println("DEBUG_NEW::" + "trumpType:" + leader);

        int priority;

        if (lastPlay >= lastPlay2){
            priority = lastPlay;
        } else {
            priority = lastPlay2;
        }

        if (((bidLevel > priority)&&(maxPossible7thCardBid >= bidLevel))||(leader == -1)){
            leader = 4;
            is7thCardTrumpSelected = true;
            game.is7thCardTrump = true;
        }

    }

    /**
     * Applies the same rule as finishTrumpChoice, but always recomputes the estimates first.
     */
    public void refreshAndChooseTrump() {

        if (!"com.aldeto.callbridge".equals(buildPackageName())) {
            return;
        }

        autoPlay = false;

        System.out.println("DEBUG_NEW::" + "trumpType:" + leader);

        lastPlay = bidHelper.chooseBid(cards, seat);
        maxPossible7thCardBid = bidHelper.chooseCallLevel(cards, seat);

        lastPlay2 = bidHelper.chooseBestBid(cards, seat);

        int priority;

        if (lastPlay >= lastPlay2){
            priority = lastPlay;
        } else {
            priority = lastPlay2;
        }

        if (((bidLevel > priority)&&(maxPossible7thCardBid >= bidLevel))||(leader == -1)){
            leader = 4;
            is7thCardTrumpSelected = true;
            game.is7thCardTrump = true;
        }



    }

    int count = 0;


    // ---- AI state ----
    boolean forced;
    boolean hasLowCard;
    boolean hasTrumpLead;
    boolean canFollow2;
    public boolean canOvertake;
    boolean defending;
    /**
     * Card index where the held top run starts. chooseAction checks the indices above it and
     * compares it with suitBase + 7.
     */
    int lastCardIndex;
    int lastCard;
    int discardCount;
    int discardBonus;

    boolean blocked = false;
    boolean bidMade = false;

    boolean bidConfirmedSelf = false;
    boolean canDouble = false;

    boolean finished = false;
    boolean ready = false;

    boolean noTrump = false;

    int stage;
    int cardsPlayed;
    int tricksWon;
    int targetTricks;
    public int clubStrength;
    public int diamondStrength;
    public int clubsWon;
    public int diamondsWon;
    int bidCount = 0;

    // Cards held in each suit, for suits 0 to 3
    public int clubCount;
    public int diamondCount;
    public int heartCount;
    public int spadeCount;


    public boolean highCardPlayed8;

    public boolean highCardPlayed24;
    public boolean hasLead;

    public GameState game;
    // 1 marks a card held in this hand
    // ---- Card structure ----
    /**
     * Indexed by imageValue 1..32; index 0 stays unused and is cleared each turn.
     * Indexed by suit base (0, 8, 16, 24) plus an offset up to 8; evaluateSuit(3) reads index 32,
     * so the array needs at least 33 entries.
     * Indexed by suit offset (clubs 0, diamonds 8, hearts 16, spades 24) plus a slot. Slots run up
     * to offset+8, so index 32 must exist. sequenceLength treats a higher slot as a higher card.
     * Per-slot flags read as 1 or 0, eight slots per suit starting at index1 (see findSuitPlayFor).
     * Slots up to index1 + 8 are read, so for index 3 this array and game.playedCards need at
     * least 33 entries.
     * Uses the same slot layout as game.playedCards: slots offset+1 to offset+8 for each suit,
     * with offsets 0, 8, 16 and 24. A value of 1 means this player holds that card.
     */
    public int[] cardFlags = new int[33];

    /**
     * Drives the coin flips and one-in-three choices; a fixed seed would make play repeatable.
     * Drives the two-in-three choice in chooseAction.
     * Draws are taken only when every condition before them in the same && passes, so reordering a
     * condition changes how many numbers are drawn.
     */
    Random random = new Random();

    /**
     * Returns an index into `cards` for this seat's play. It returns 0 when the hand is empty or
     * the name check fails, which cannot be told apart from the first card.
     */
    public int chooseCard6() {
        if (!"com.aldeto.callbridge".equals(buildPackageName())) {
            return 0;
        }

        if (cards.size()==0){
            return 0;
        }

        computeCardCounts();

        int mySuit;

        // Captured before the pick functions run so that a trump reveal during this turn can be
        // detected below.
        boolean wasTrumpShowed = game.isTrumpShowed;

        if (game.isSingleHandPlaying){
            int handSingleCardIndex = findBestIndex();
            if (handSingleCardIndex != -1){
                return handSingleCardIndex;
            }
        }

        int pickedIndex;

        // The branch depends on how many cards are already on the table (0 to 3). Any other count
        // plays index 0.
        if (game.noOfCardPlayed == 0) {

            pickedIndex = pickPlay();

            Card_29 card = cards.get(pickedIndex);
            playedCardValue = card.imageValue;

            mySuit = game.getSuitOfCard(card.imageValue);
            game.playType = mySuit;

            // Counted only when leading.
            bidWeight = bidWeight + 1;

        } else if (game.noOfCardPlayed == 1) {

            pickedIndex = pickFollow();
            playedCardValue = cards.get(pickedIndex).imageValue;
        } else if (game.noOfCardPlayed == 2) {
            pickedIndex = pickLead();
            playedCardValue = cards.get(pickedIndex).imageValue;
        } else if (game.noOfCardPlayed == 3) {
            pickedIndex = pickFallback();
            playedCardValue = cards.get(pickedIndex).imageValue;
        } else {
            pickedIndex = 0;
        }

        boolean tempTrumpStatus = false;

        if (wasTrumpShowed != game.isTrumpShowed){
            tempTrumpStatus = true;
        }
        // May move to a different index if the picked card is not playable under the suit rules;
        // playedCardValue follows the card that is kept.
        int lastCard2 = filterCandidates(tempTrumpStatus, pickedIndex);
        playedCardValue = cards.get(lastCard2).imageValue;

        if (game.noOfCardPlayed>0){
            updateHighestCardPlayed();
        }

        // remember which suits this player has shown to be out of
        if (game.noOfCardPlayed != 0) {
            Card_29 discardCard = cards.get(lastCard2);
            int discardSuit = game.getSuitOfCard(discardCard.imageValue);

            // playType 0..3 maps to locked, doubled, hasPassed and canFollow. A suit flag is
            // cleared only when this seat plays off the led suit.
            if (discardSuit != game.playType) {
                if (game.playType == 0) {
                    locked = false;
                } else if (game.playType == 1) {
                    doubled = false;
                } else if (game.playType == 2) {
                    hasPassed = false;
                }  else if (game.playType == 3) {
                    canFollow = false;
                }

            }

            // If trump was revealed during this turn and the card played is still not trump,
            // canLead is cleared.
            if (wasTrumpShowed != game.isTrumpShowed) {
                if (game.getSuitOfCard(discardCard.imageValue) != game.trumpType) {
                    canLead = false;
                }
            }
        }


        if (game.noOfCardPlayed != 0) {
            Card_29 currentCard = cards.get(lastCard2);
            int temp1 = game.getSuitOfCard(currentCard.imageValue);
            boolean nextCardHigher = false;

            if (temp1 != game.playType) {
                // Multiples of 8 (8, 16, 24, 32) are the last card of each block. Each sets its
                // own flag when played off suit.
                if (currentCard.imageValue % 8 == 0){
                    if (currentCard.imageValue == 8) {
                        highCardPlayed8 = true;
                    } else if (currentCard.imageValue == 16) {
                        canOvertake = true;
                    } else if (currentCard.imageValue == 24) {
                        highCardPlayed24 = true;
                    } else if (currentCard.imageValue == 32) {
                        hasLead = true;
                    }
                }

                // A value ending in 7 also sets the block's flag when the card above it (for
                // example, 7 → 8) is already played or isTrumpAllowed holds. The +1 stays at most
                // 32.
                if (currentCard.imageValue % 8 == 7){
                    if ((game.playedCards[currentCard.imageValue + 1] == 1)||(game.isTrumpAllowed(currentCard.imageValue + 1))){
                        nextCardHigher = true;
                    }
                }

                if (nextCardHigher) {
                    if (currentCard.imageValue == 7) {
                        highCardPlayed8 = true;
                    } else if (currentCard.imageValue == 15) {
                        canOvertake = true;
                    } else if (currentCard.imageValue == 23) {
                        highCardPlayed24 = true;
                    } else if (currentCard.imageValue == 31) {
                        hasLead = true;
                    }
                }

            }
        }

        if (seat == game.biddedPlayerNo) {
            if (game.noOfCardPlayed == 0) {
                if (!following) {
                    Card_29 currentCard = cards.get(lastCard2);

                    // Applies only to the bidder's first lead. Leading a multiple of 8 marks that
                    // suit as possible trump. A zero-point lead does the same only while the card
                    // at 8+suitToCheck is unplayed. Example: suit 2 checks playedCards[24] and
                    // suit 0 checks playedCards[8].
                    if (playedCardValue%8 == 0){
                        game.possibleTrumpType = game.getSuitOfCard(playedCardValue);
                    } else if (currentCard.pointValue == 0) {
                        int playedSuit = game.getSuitOfCard(playedCardValue);
                        int suitToCheck;
                        if (playedSuit == 1){
                            suitToCheck = 8;
                        } else if (playedSuit == 2){
                            suitToCheck = 16;
                        } else if (playedSuit == 3){
                            suitToCheck = 24;
                        } else {
                            suitToCheck = 0;
                        }

                        if ( game.playedCards[8+suitToCheck] == 0){
                            game.possibleTrumpType = playedSuit;
                        }
                    }

                    // Once set, later leads by the bidder record possibleSubTrumpType instead.
                    following = true;

                }  else {

                    if (playedCardValue%8 == 0){
                        game.possibleSubTrumpType = game.getSuitOfCard(playedCardValue);
                    }

                }
            } else {
                if (playedCardValue%8 == 0){

                    game.possibleSubTrumpType = game.getSuitOfCard(playedCardValue);

                }



            }
        }


        // For the bidder holding a hidden seventh-card trump: if the pick is the seventh card and
        // it is the only card left, trump is revealed. Otherwise the lowest card is played
        // instead, and trump is revealed only if that card is also the seventh card.
        if ((is7thCardTrumpSelected)&&(!game.isTrumpShowed)&&(seat == game.biddedPlayerNo)){
            if (cards.get(lastCard2).isSeventhCard){
                if (cards.size()==1) {
                    game.onTrumpSelected(seat);
                } else {
                    lastCard2 = findLowestCardIndex();
                    if (cards.get(lastCard2).isSeventhCard) {
                        game.onTrumpSelected(seat);
                    }
                }
            }
        }

        return lastCard2;

    }

    /**
     * Returns the first playable card if `index` is not playable. If no card is playable, `index`
     * is returned unchanged. Does nothing on a lead.
     */
    int filterCandidates(boolean trumpJustShown, int index) {
        if (game.noOfCardPlayed != 0) {
            if (trumpJustShown) {
                game.filterLeadSuitCardsLoose(cards);
            } else {
                game.filterNonTrumpCards(cards);
            }

            // fall back to the first playable card when the chosen one may not be played
            if (!cards.get(index).isPlayAble) {
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).isPlayAble) {
                        index = i;
                        break;
                    }
                }
            }

            // Resets every isPlayable flag so that the marks from this turn do not carry into
            // later checks.
            for (int i = 0; i < cards.size(); i++) {
                cards.get(i).isPlayAble = true;
            }
        }
        return index;
    }

    /**
     * Raises highestTrumpValue only for a trump played after trump is shown, when the led suit is
     * not trump and the trump beats the current highest.
     */
    public void updateHighestCardPlayed() {
        if ((game.isTrumpShowed)&&(game.trumpType != game.playType)&&(game.trumpType == game.getSuitOfCard(playedCardValue))&&(playedCardValue > game.trumpValue)){
            game.trumpValue = playedCardValue;
        }
    }


    /**
     * Rebuilds the per-turn picture: played cards per block of eight, this hand's cards per block,
     * cardFlags, the defending flag and table cards relative to this seat. It must run before the
     * pick functions that read these fields.
     */
    void computeCardCounts() {
        // phase is the game level (GameState.LEVEL_ONE or LEVEL_TWO): level 2 turns on the rules
        // that test phase == 2, level 1 turns off those that stop at phase == 1.
        phase = game.gameLevel;
        clubStrength = 0;
        diamondStrength = 0;
        diamondsWon = 0;
        clubsWon = 0;
        clubCount = 0;
        diamondCount = 0;
        heartCount = 0;
        spadeCount = 0;

        for (int i = 1; i < 33; i++) {
            // The counters follow the value blocks as the code stands. clubStrength counts played
            // cards 1-8, diamondStrength 9-16, diamondsWon 17-24 and clubsWon 25-32.
            if ((i >= 1) && (i <= 8) && (game.playedCards[i] == 1)) {
                clubStrength = clubStrength + 1;
            } else if ((i >= 9) && (i <= 16) && (game.playedCards[i] == 1)) {
                diamondStrength = diamondStrength + 1;
            } else if ((i >= 17) && (i <= 24) && (game.playedCards[i] == 1)) {
                diamondsWon = diamondsWon + 1;
            } else if ((i >= 25) && (i <= 32) && (game.playedCards[i] == 1)) {
                clubsWon = clubsWon + 1;
            }
        }

        for (int i = 0; i < 33; i++) {
            cardFlags[i] = 0;
        }

        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);

            cardFlags[card.imageValue] = 1;


            if ((card.imageValue >= 1) && (card.imageValue <= 8)) {
                clubCount = clubCount + 1;
            } else if ((card.imageValue >= 9) && (card.imageValue <= 16)) {
                diamondCount = diamondCount + 1;
            } else if ((card.imageValue >= 17) && (card.imageValue <= 24)) {
                heartCount = heartCount + 1;
            } else if ((card.imageValue >= 25) && (card.imageValue <= 32)) {
                spadeCount = spadeCount + 1;
            }
        }

        discardBonus = game.getLastBidValue();

        // Set true when the bidder is the player across from this seat: left with right, down with
        // top.
        defending = false;

        if (activity.gameMode == 0) {

            if (seat == activity.leftPlayer.seat) {
                if (game.biddedPlayerNo == activity.rightPlayer.seat) {
                    defending = true;
                }
            } else if (seat == activity.downPlayer.seat) {
                if (game.biddedPlayerNo == activity.topPlayer.seat) {
                    defending = true;
                }
            } else if (seat == activity.rightPlayer.seat) {
                if (game.biddedPlayerNo == activity.leftPlayer.seat) {
                    defending = true;
                }
            } else if (seat == activity.topPlayer.seat) {
                if (game.biddedPlayerNo == activity.downPlayer.seat) {
                    defending = true;
                }
            }
        } else {

            if (seat == activity.leftPlayer.seat) {
                if (game.biddedPlayerNo == activity.rightPlayer.hand) {
                    defending = true;
                }
            } else if (seat == activity.downPlayer.seat) {
                if (game.biddedPlayerNo == activity.topPlayer.hand) {
                    defending = true;
                }
            } else if (seat == activity.rightPlayer.seat) {
                if (game.biddedPlayerNo == activity.leftPlayer.hand) {
                    defending = true;
                }
            } else if (seat == activity.topPlayer.seat) {
                if (game.biddedPlayerNo == activity.downPlayer.hand) {
                    defending = true;
                }
            }


        }

        if (game.noOfCardPlayed == 0) {
            forced = false;
            hasLowCard = false;
            hasTrumpLead = false;
            canFollow2 = false;
            lastCardIndex = -1;
            lastCard = -1;
            discardCount = -1;
            discardBonus = 0;
        } else if (game.noOfCardPlayed == 1) {
            forced = false;
            hasLowCard = true;
            hasTrumpLead = false;
            canFollow2 = false;
            lastCardIndex = -1;
            lastCard = -1;
            discardCount = -1;

            // lastCard is the card from the seat that played just before this one: top before
            // left, left before down, down before right, right before top.
            if (seat == activity.leftPlayer.seat) {
                lastCard = game.topPlayedValue;
            } else if (seat == activity.downPlayer.seat) {
                lastCard = game.leftPlayedValue;
            } else if (seat == activity.rightPlayer.seat) {
                lastCard = game.downPlayedValue;
            } else if (seat == activity.topPlayer.seat) {
                lastCard = game.rightPlayedValue;
            }
        } else if (game.noOfCardPlayed == 2) {
            forced = true;
            hasLowCard = true;
            hasTrumpLead = false;
            canFollow2 = false;
            lastCardIndex = -1;
            lastCard = -1;
            discardCount = -1;

            // canFollow2 is set when the seat found by getStrongestSuit() is the one that played
            // two turns earlier.
            int temp = game.getStrongestSuit();

            if (seat == activity.leftPlayer.seat) {
                lastCardIndex = game.rightPlayedValue;
                lastCard = game.topPlayedValue;

                if (temp == activity.rightPlayer.seat) {
                    canFollow2 = true;
                }
            } else if (seat == activity.downPlayer.seat) {
                lastCardIndex = game.topPlayedValue;
                lastCard = game.leftPlayedValue;
                if (temp == activity.topPlayer.seat) {
                    canFollow2 = true;
                }
            } else if (seat == activity.rightPlayer.seat) {
                lastCardIndex = game.leftPlayedValue;
                lastCard = game.downPlayedValue;
                if (temp == activity.leftPlayer.seat) {
                    canFollow2 = true;
                }
            } else if (seat == activity.topPlayer.seat) {
                lastCardIndex = game.downPlayedValue;
                lastCard = game.rightPlayedValue;
                if (temp == activity.downPlayer.seat) {
                    canFollow2 = true;
                }
            }


        } else if (game.noOfCardPlayed == 3) {
            forced = true;
            hasLowCard = true;
            hasTrumpLead = true;
            canFollow2 = false;
            lastCardIndex = -1;
            lastCard = -1;
            discardCount = -1;

            int temp = game.getStrongestSuit();

            if (seat == activity.leftPlayer.seat) {
                lastCardIndex = game.rightPlayedValue;
                discardCount = game.downPlayedValue;
                lastCard = game.topPlayedValue;

                if (temp == activity.rightPlayer.seat) {
                    canFollow2 = true;
                }
            } else if (seat == activity.downPlayer.seat) {
                lastCardIndex = game.topPlayedValue;
                discardCount = game.rightPlayedValue;
                lastCard = game.leftPlayedValue;
                if (temp == activity.topPlayer.seat) {
                    canFollow2 = true;
                }
            } else if (seat == activity.rightPlayer.seat) {
                lastCardIndex = game.leftPlayedValue;
                discardCount = game.topPlayedValue;
                lastCard = game.downPlayedValue;
                if (temp == activity.leftPlayer.seat) {
                    canFollow2 = true;
                }
            } else if (seat == activity.topPlayer.seat) {
                lastCardIndex = game.downPlayedValue;
                discardCount = game.leftPlayedValue;
                lastCard = game.rightPlayedValue;
                if (temp == activity.downPlayer.seat) {
                    canFollow2 = true;
                }
            }


        }
        stage = game.getBidPoints(seat);
        cardsPlayed = game.getPointsForPlayer(seat);
        targetTricks = stage - cardsPlayed;

        // Kept from going negative. Example: stage 20 with cardsPlayed 23 gives 0, not -3.
        if (targetTricks < 0) {

            targetTricks = 0;
        }

        tricksWon = sumSafePoints();
    }

    /**
     * Card-choosing rules for one seat. Card indices are grouped by suit in blocks of eight (suit 1
     * starts at 8, suit 2 at 16, suit 3 at 24), so b+k is the k-th slot of a suit's block. For
     * example, with suit 2 the value b+7 is 23.
     */

	boolean canLeadSubset;
	int phase, baseScore;
	String label2, label3;
	Card_29 currentCard;

	/**
	 * Decide whether points should be dropped into the current trick.
	 */
	boolean shouldPass() {
		boolean pass = false;
		if (!this.game.isSingleHandPlaying) {
			this.game.isPlayerActive(this.seat);
			this.game.isPlayerTurn(this.seat);
			boolean play = this.game.isPlayerPassed(this.seat);
			int tc = this.game.countSuitCards(this.game.trumpType);
			int c2 = this.clubCount;
			if (this.game.trumpType == 1) {
				c2 = this.diamondCount;
			} else if (this.game.trumpType == 2) {
				c2 = this.heartCount;
			}
			// nobody else can still hold a trump
			if (8 - ((this.game.trumpType == 3) ? this.spadeCount : c2) - tc == 0) {
				play = false;
			}
			boolean zzz = (this.game.isTrumpShowed || (this.seat == this.game.biddedPlayerNo));
			// Needs at least two cards already on the table, the trump known to this seat, and no
			// card of the led suit in this seat.
			if ((this.game.noOfCardPlayed >= 2) && zzz && this.canFollow2 && !play
					&& !this.game.isCardSameSuit(this.seat, this.game.playType)) {
				pass = true;
			} else if (this.canFollow2 && this.isSuitMaster(this.lastCardIndex)) {
				pass = true;
			}
		}
		return pass;
	}

	/**
	 * Decide whether the second card of a trick should try to win it.
	 */
	boolean canTakeTrick() {
		boolean high = false;
		if (!this.game.isSingleHandPlaying) {
			int type = this.game.playType;
			int b;
			if (type == 1) {
				b = 8;
			} else if (type == 2) {
				b = 16;
			} else if (type == 3) {
				b = 24;
			} else {
				b = 0;
			}
			if (this.game.noOfCardPlayed == 1) {
				if (this.game.playedCards[b+7] == 1) {
					return high;
				}
				if (this.game.isCardPlayable(this.seat, this.game.playType)) {
					high = true;
				} else {
					this.game.isPlayerActive(this.seat);
					this.game.isPlayerTurn(this.seat);
					boolean play = this.game.isPlayerPassed(this.seat);
					int c2 = this.clubCount;
					if (this.game.trumpType == 1) {
						c2 = this.diamondCount;
					} else if (this.game.trumpType == 2) {
						c2 = this.heartCount;
					}
					if (8 - ((this.game.trumpType == 3) ? this.spadeCount : c2) - this.game.countSuitCards(this.game.trumpType) == 0) {
						play = false;
					}
					boolean follow = this.game.isCardHigher(this.seat, type);
					this.game.isCardLower(this.seat, type);
					boolean same = this.game.isCardSameSuit(this.seat, type);
					// Try to win only when no other seat can still trump (or none is passed) and
					// the current top card is not already the suit master.
					if (!play && !same && follow && !this.isSuitMaster(this.game.getPlayerScoreA())) {
						high = true;
					}
				}
			}
		}
		return high;
	}

	/**
	 * Decide whether the bidder should lead trump on the second card of a trick.
	 */
	boolean canLeadSafely() {
		boolean lead = false;
		if (!this.game.isSingleHandPlaying && (this.phase != 1) && (this.seat == this.game.biddedPlayerNo)
				&& (this.game.noOfCardPlayed == 1)) {
			boolean active = this.game.isPlayerActive(this.seat);
			boolean turn = this.game.isPlayerTurn(this.seat);
			boolean play = this.game.isPlayerPassed(this.seat);
			int c2 = this.clubCount;
			if (this.game.trumpType == 1) {
				c2 = this.diamondCount;
			} else if (this.game.trumpType == 2) {
				c2 = this.heartCount;
			}
			// With no trumps left outside this hand, active is forced to false, so this method
			// never leads trump then.
			if (8 - ((this.game.trumpType == 3) ? this.spadeCount : c2) - this.game.countSuitCards(this.game.trumpType) == 0) {
				play = false;
				turn = false;
				active = false;
			}
			boolean follow = this.game.isCardHigher(this.seat, this.game.playType);
			this.game.isCardLower(this.seat, this.game.playType);
			this.game.isCardSameSuit(this.seat, this.game.playType);
			if (!turn && !play && !follow && active) {
				lead = true;
			}
		}
		return lead;
	}

	/**
	 * Returns the index of a trump card that wins the rest of the hand,
	 * or -1 when the hand cannot be claimed yet.
	 */
	int findWinningTrump() {
		if (game.isSingleHandPlaying) return -1;
		boolean zzz = false;
		int oo = -1;
		if ((this.game.isTrumpShowed  || (this.seat == this.game.biddedPlayerNo)) ) {
			zzz = true;
		}
		int fs = 0;
		if (this.game.trumpType == 0) {
			fs = this.clubCount;
		} else if (this.game.trumpType == 1) {
			fs = this.diamondCount;
		} else if (this.game.trumpType == 2) {
			fs = this.heartCount;
		} else if (this.game.trumpType == 3) {
			fs = this.spadeCount;
		}
		int pm = 0, ps = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType)) {
				if (  (this.isTrumpMaster(ccard.imageValue))) {
					pm++;
				}
			} else {
				if (  (this.isSuitMaster(ccard.imageValue))) {
					ps++;
				}
			}
		}
		int cb = 8 - fs - this.game.countSuitCards(this.game.trumpType);
		// The bidder reveals trump through onTrumpSelected before the index is returned, so the
		// card is played with trump already shown. This reveal is a side effect, and it only
		// happens on a successful claim.
		if ((this.seat == this.game.biddedPlayerNo)) {
			if ((pm > cb) && ((fs + ps) == this.cards.size())) {
				if (!this.game.isTrumpShowed) {
					this.game.onTrumpSelected(this.seat);
				}
				return findHighestTrump();
			}
			// With at least two trumps, at least as many as remain outside, and masters covering
			// them, the bidder can afford to start from the lowest trump.
			if (((fs>= 2) && (fs >= cb) ) &&  ((pm >= cb) && ((fs + ps) == this.cards.size()))) {
				if (!this.game.isTrumpShowed) {
					this.game.onTrumpSelected(this.seat);
				}
				return findLowestTrump();
			}
		} else if ((zzz == true)){
			if ( (pm > cb) && ((fs + ps) == this.cards.size())) {
				return findHighestTrump();
			}
		}
		return oo;
	}

	/**
	 * Pick the trump card to cut with. Returns the index of the card,
	 * or -1 when no trump beats the current one.
	 */
	int chooseCardToPlay(){
		int p = 0, b = 0, c = 0, d = 0;
		if (!this.game.isTrumpShowed) {
			this.game.onTrumpSelected(seat);
		}
		if (this.game.trumpType == 1) {
			p = this.diamondCount;
			b = 8;
		} else if (this.game.trumpType == 2) {
			p = this.heartCount;
			b = 16;
		} else if (this.game.trumpType == 3) {
			p = this.spadeCount;
			b = 24;
		} else {
			p = this.clubCount;
		}
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if (((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType) && (this.isTrumpMaster(ccard.imageValue)))){
				c++;
			}
		}
		// Outstanding trumps here also subtract getTrickCount, unlike the other methods.
		d = 8 - p - this.game.countSuitCards(this.game.trumpType)-this.game.getTrickCount(this.game.trumpType);
		 this.game.isPlayerActive(seat) ;
		boolean turn = this.game.isPlayerTurn(seat) , play = this.game.isPlayerPassed(seat);
		int pdude = this.game.getPartnerRelation(seat);

		// In phase 2, holding two trumps with no master and one trump outstanding, a safe card is
		// played instead of cutting. This holds on the second card, or on the third card when the
		// seat has passed.
		if ((phase == 2) && (p == 2) && (c == 0) && (d == 1)) {
			if (this.game.noOfCardPlayed == 1){
				return findSafeIndex();
			}
			if (this.game.noOfCardPlayed == 2){
				if ((play == true) && (turn == false)){
					return findSafeIndex();
				}
				if ((play == true) && (turn == true) && (pdude == 2)){
					return findSafeIndex();
				}
			}
		}
		// The early returns below are ordered. Each one returns a specific trump by rank through
		// findCardByCount, and all of them are tried before the generic fallback.
		if ((p == 3) &&(this.cardFlags[(b+4)] == 1) && (this.cardFlags[b+5] == 1)&&(this.cardFlags[b+6] == 1) &&
				((this.game.playedCards[b+8] == 0)||(this.game.playedCards[b+7] == 0))&& (this.game.trumpValue < b+5)){
			return findCardByCount(this.game.trumpType,1);
		}
		// With two cards left, holding two non-master trumps as the last player, cut with the
		// highest trump if any card beats the current trump.
		if (this.cards.size() == 2){
			 boolean check = false;
			for (int i =0;i < this.cards.size();i++){
				if ( this.cards.get(i).imageValue > this.game.trumpValue){
					check = true;break;
				}
			}
			if ((this.game.noOfCardPlayed == 3)&& (p == 2)&&(c == 0) && (check == true)){
				return findHighestTrump();
			}
		}
		if (p == 3 && ( this.game.playedCards[b+8] == 0) && ( this.cardFlags[b+8] == 0) &&
				 (this.cardFlags[b+7] == 1) && (this.cardFlags[b+6] == 1) && (this.cardFlags[b+5] == 1) && ((b+7) > this.game.trumpValue)){
			return findCardByCount(this.game.trumpType,2);
		}
		if (p == 4 && ( this.game.playedCards[b+8] == 0) && ( this.cardFlags[b+8] == 0)){
			if ((this.cardFlags[b+7] == 1) && (this.cardFlags[b+6] == 1) && (this.cardFlags[b+5] == 1) && ((b+5) > this.game.trumpValue)){
				return findCardByCount(this.game.trumpType,1);
			}
			if ((this.cardFlags[b+7] == 1) && ((this.cardFlags[b+6] == 1) ||(this.cardFlags[b+5] == 1))){
				if ((this.cardFlags[b+6] == 1 ) &&((b+6) > this.game.trumpValue)){
					return findCardByCount(this.game.trumpType,1);
				}
				if ((this.cardFlags[b+5] == 1) &&((b+5) > this.game.trumpValue)){
					return findCardByCount(this.game.trumpType,1);
				}
			}
		}

		if ((p == 2) && (!this.defending)){
			if ((this.cardFlags[b+7] == 1) && ( this.game.playedCards[b+8] == 0) && ( this.cardFlags[b+8] == 0)&& (!this.defending)&&((b+7) > this.game.trumpValue)){
				return findCardByCount(this.game.trumpType,2);
			}
			if ((this.cardFlags[b+6] == 1) && ((b+6) > this.game.trumpValue)
					&&(( this.game.playedCards[b+8] == 0) && ( this.cardFlags[b+8] == 0)|| (this.game.playedCards[b+7] == 0) && ( this.cardFlags[b+7] == 0))){
				if ((this.cardFlags[b+6] == 1) && ((b+6) > this.game.trumpValue)){
					return findCardByCount(this.game.trumpType,1);
				}
				if ((this.cardFlags[b+5] == 1) && ((b+5) > this.game.trumpValue)){
					return findCardByCount(this.game.trumpType,1);
				}
			}
			if ((this.cardFlags[b+5] == 1) && ((b+5) > this.game.trumpValue)
					&& (( this.game.playedCards[b+8] == 0) && ( this.cardFlags[b+8] == 0)|| (this.game.playedCards[b+7] == 0) && ( this.cardFlags[b+7] == 0)|| (this.game.playedCards[b+6] == 0) && ( this.cardFlags[b+6] == 0))){
				if ((this.cardFlags[b+6] == 1) && ((b+6) > this.game.trumpValue)){
					return findCardByCount(this.game.trumpType,1);
				}
				if ((this.cardFlags[b+5] == 1) && ((b+5) > this.game.trumpValue)){
					return findCardByCount(this.game.trumpType,1);
				}
			}
		}
		if ((p == 3) && (this.game.countSuitCards(this.game.trumpType)<=1) &&((this.game.playedCards[b+8] == 0)||(this.game.playedCards[b+7] == 0))&&
				(this.cardFlags[b+8] == 0) && (this.cardFlags[b+7] == 0)){
			if ((this.cardFlags[b+6] == 1) && ((b+6) > this.game.trumpValue)){
				return findCardByCount(this.game.trumpType,1);
			}
			if ((this.cardFlags[b+5] == 1) && ((b+5) > this.game.trumpValue)){
				return findCardByCount(this.game.trumpType,1);
			}
		}

		// lowest trump that still beats the current trump
		int ch = 100;
		 b = -1;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.trumpType == this.game.getSuitOfCard(ccard.imageValue))  && (ccard.imageValue > this.game.trumpValue) &&
					(ccard.imageValue < ch) ) {
				ch = ccard.imageValue;
				b = i;
			}
		}
		return b;
	}

	/**
	 * Pick the lowest card of the led suit, or -1 if there is none.
	 */
	int findLowestCardOfSuit() {
		if ((this.game.possibleTrumpType == -1)&&(this.game.isTrumpShowed == false)&&((this.game.noOfCardPlayed == 1) || (this.game.noOfCardPlayed == 2)) &&
				(phase == 2)) {
			int b = 0, nob = 0;
			if (this.game.playType == 1) {
				b = 8;
			} else if (this.game.playType == 2) {
				b = 16;
			} else if (this.game.playType == 3) {
				b = 24;
			}
			nob = this.game.getPlayTypeTime(this.game.playType);
			if (((this.seat != this.game.biddedPlayerNo))&& (!this.defending) &&(this.game.playedCards[b+8] == 0) &&
					(this.cardFlags[b+8] == 0) && (!this.game.isTrumpAllowed(b+8)) && (nob == 0)) {
				int pnon = this.game.getPartnerRelation(this.seat);
				int own = this.game.getPlayerHandSize(this.seat);
				int size = this.game.getPlayerCardCount(this.seat);
				int partner = this.game.getPlayerTrickCount(this.seat);
				if ((this.game.playType == 0 ? this.clubCount : this.game.playType == 1 ? this.diamondCount : this.game.playType == 2 ? this.heartCount : this.spadeCount) == 2){
					if ((this.cardFlags[b+7] == 0) && (pnon == 1)){
						int rs = 0;
						if ((this.game.noOfCardPlayed == 1)){
							if ((own == 0) && (partner >= 0)){
								rs = 1;
							}
							if ((own >= 1) && (partner >= 1)){
								rs = 1;
							}
							// Two independent random rolls are made: the second can cancel a play
							// that the first turned on.
							if (this.random.nextInt(3) == 1){
								rs = 1;
							}
							if ((this.random.nextInt(4) == 2)){
								rs = 0;
							}
						}
						else if ((this.game.noOfCardPlayed == 2)&&(this.seat == this.activity.rightPlayer.seat)
								&&(partner >= 1) && (size == 0)){
							rs = 1;
						}
						if (rs == 1){
							return findCardByCount(this.game.playType,2);
						}
					}
				}
			}
		}
		// The fallback never picks the card flagged isSeventhCard. It returns -1 when the seat
		// holds no other card of the led suit.
		int c = -1, Ch = 100;
		for (int i = 0; i < cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if (!ccard.isSeventhCard){
				if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.playType) &&
						(ccard.imageValue < Ch)) {
					Ch = ccard.imageValue;
					c = i;
				}
			}
		}
		return c;
	}

	/**
	 * Pick a card carrying enough points to drop into the current trick,
	 * or -1 to leave the choice to the other rules.
	 */
	int chooseCardToDiscard() {
		if (game.isSingleHandPlaying) return -1;
		boolean pass = shouldPass();
		// As the last card of a trick, the seat always passes points when it can follow.
		if (!pass &&  (game.noOfCardPlayed == 3)&& this.canFollow2){
			pass = true;
		}
		int zzz = 0;
		if ((this.game.isTrumpShowed  || (this.seat == this.game.biddedPlayerNo)) ) {
			zzz = 1;
		}
		// Once discardBonus reaches 2, it gives up unless passing.
		if (!pass &&(discardBonus >= 2)){
			return -1;
		}
		if ((this.game.noOfCardPlayed == 3) &&(pass == true)) {

			// need is the number of points still wanted. For example, a target of 3 with 1 won and
			// 0 bonus gives need = 2. The first card with pointValue >= 2 is taken.
			int need = this.targetTricks - this.tricksWon - this.discardBonus ;

			for (int i = 0; i < this.cards.size(); i++) {
				Card_29 ccard = this.cards.get(i);
				// When trump is known to this seat, trump cards are never discarded as points.
				if (((zzz != 1) || (this.game.getSuitOfCard(ccard.imageValue) != this.game.trumpType)) && (need <= ccard.pointValue)) {
					return i;
				}
			}
		}
		int type = this.game.playType;
		this.game.countSuitCards(0);
		int nob = this.game.getPlayTypeTime(type);
		if (type == 1) {
			this.game.countSuitCards(1);
		} else if (type == 2) {
			this.game.countSuitCards(2);
		} else if (type == 3) {
			this.game.countSuitCards(3);
		}
		int tc =  this.game.countSuitCards(this.game.trumpType);
		this.game.isPlayerActive(this.seat);
		this.game.isPlayerTurn(this.seat);
		boolean play = this.game.isPlayerPassed(this.seat);
		this.game.getTrickPoints(this.seat);
		this.game.getPlayTypeTime(this.game.trumpType);
		int totalpoint = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType)) {
				totalpoint = totalpoint + ccard.pointValue;
			}
		}
		int c2 = this.clubCount;
		if (this.game.trumpType == 1) {
			c2 = diamondCount;
		} else if (this.game.trumpType == 2) {
			c2 =  heartCount;
		}
		if (this.game.trumpType == 3) {
			c2 =  spadeCount;
		}
		int c9 = 8 - c2 - tc;
		if (c9 == 0) {
			play = false;
		}

		int be = this.game.getSuitScore(this.game.trumpType);
		int  tpoint = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType)) {
				tpoint = tpoint + ccard.pointValue;
			}
		}

		int rest = 7 - be - tpoint;
		int pm=0, ps=0;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType)){
				if    ((this.isTrumpMaster(ccard.imageValue))){
					pm++;
				}
			}
			else{
				if    ((this.isSuitMaster(ccard.imageValue))){
					ps++;
				}
			}
		}

		boolean bbb = false, select = false;
		if (pass == true) {
			if (play == false) {
				bbb = true;
			}
			if (this.game.playType == this.game.trumpType) {
				bbb = true;
			}

			// Seldom-led suits and a short trump count also allow passing.
			if ((nob <= 1) && (tc <= 4) ){
				bbb = true;
			}

			// the seat playing right after the bidder
			boolean oo = ((this.seat == this.activity.leftPlayer.seat) && (this.game.biddedPlayerNo == this.activity.downPlayer.seat)) ;
			boolean oo1 = ((this.seat == this.activity.rightPlayer.seat) && (this.game.biddedPlayerNo == this.activity.topPlayer.seat));
			boolean oo2 = ((this.seat == this.activity.topPlayer.seat) && (this.game.biddedPlayerNo == this.activity.leftPlayer.seat)) ;
			select = this.game.isCardSameSuit(seat,type);
			if ((oo || oo1 || oo2) && (select == false) && (play == true)) {
				bbb = false;
			}
		}

		if ((bbb == true) ){
			int need = this.targetTricks - this.tricksWon - this.discardBonus ;
			int b = -1;
			// The cap of 10 keeps the smallest pointValue that still covers need.
			int Ch = 10;
			for (int i = 0; i <  this.cards.size(); i++) {
				Card_29 ccard = this.cards.get(i);
				if (((zzz != 1) || (this.game.getSuitOfCard(ccard.imageValue) != this.game.trumpType)) &&
				(  (need <= ccard.pointValue) && (ccard.pointValue < Ch)) ) {
					Ch = ccard.pointValue;
					b = i;
				}
			}
			if (b == -1){
				boolean iss = false;
				// With two cards left, there is a one-in-two chance to retry with need reduced by
				// one.
				if ((this.cards.size() == 2)&&(bbb == true)){
					if (this.random.nextInt(2) == 0) {iss = true;}
				}
				if (iss == true){
					need = this.targetTricks - this.tricksWon - this.discardBonus - 1 ;
					b = -1;
					Ch = 10;
					for (int i = 0; i <  this.cards.size(); i++) {
						Card_29 ccard = this.cards.get(i);
						if (((zzz != 1) || (this.game.getSuitOfCard(ccard.imageValue) != this.game.trumpType)) &&
						(  (need <= ccard.pointValue) && (ccard.pointValue < Ch)) ) {
							Ch = ccard.pointValue;
							b = i;
						}
					}
				}
			}
			return b;
		}
		return -1;
	}

	/**
	 * Pick a top card (the first of its suit) whose suit may be led.
	 */
	int findPartnerCardIndex() {
		// Returns 0, not an index search, unless buildPackageName() equals this exact string.
		if (!"com.example.callbridge".equals(buildPackageName())){
			return 0;
		}
		for(int i=0;i<cards.size();i++){
			Card_29 c = cards.get(i);
			// imageValue % 8 == 0 is the first slot of a suit block. For example, 16 is the first
			// card of suit 2.
			if(c.imageValue%8==0 && isPlayable(game.getSuitOfCard(c.imageValue))){
				return i;
			}
		}
		return -1;
	}

	/**
	 * Decide whether a card of the given suit may be led.
	 */
	boolean isPlayable(int cardSuit) {
		// Returns false for every suit unless buildPackageName() equals this exact string.
		if (!"com.example.callbridge".equals(buildPackageName())){
			return false;
		}
		if (this.game.isSingleHandPlaying) return true;
		boolean zzz = false;
		if ((this.game.isTrumpShowed  || (this.seat == this.game.biddedPlayerNo)) ) {
			zzz = true;
		}
		// A seat that knows trump never leads it through this method.
		if ((zzz == true) &&(cardSuit == this.game.trumpType)){
			 return false;
		}
		// d is the seat's own count of cardSuit, and e is countSuitCards for that suit. Both
		// default to suit 0 for values outside 1 to 3.
		int d = this.clubCount, e = this.game.countSuitCards(0), b = 0;
		int nob = this.game.getPlayTypeTime(cardSuit);
		if (cardSuit == 1) {
			b = 8;
			d = this.diamondCount;
			e = this.game.countSuitCards(1);
		} else if (cardSuit == 2) {
			b = 16;
			d = this.heartCount;
			e = this.game.countSuitCards(2);
		} else if (cardSuit == 3) {
			b = 24;
			d = this.spadeCount;
			e = this.game.countSuitCards(3);
		}
		int tc = this.game.countSuitCards(this.game.trumpType);
		this.game.isPlayerActive(this.seat);
		boolean turn = this.game.isPlayerTurn(this.seat);
		boolean play = this.game.isPlayerPassed(this.seat);
		int pdude = this.game.getTrickPoints(this.seat);
		int trumpNob = this.game.getPlayTypeTime(this.game.trumpType);
		int totalpoint = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType)) {
				totalpoint = totalpoint + ccard.pointValue;
			}
		}
		int c2 =  this.clubCount;
		if (this.game.trumpType == 1) {
			c2 =  this.diamondCount;
		} else if (this.game.trumpType == 2) {
			c2 = this.heartCount;
		}
		if (this.game.trumpType == 3) {
			c2 = this.spadeCount;
		}
		int c9 = 8 - c2 - tc;
		if (c9 == 0) {
			turn = false;
			play = false;
		}

		int be = this.game.getSuitScore(this.game.trumpType);
		int tpoint = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType)) {
				tpoint = tpoint + ccard.pointValue;
			}
		}

		int rest = 7 - be - tpoint;
		int pm = 0, ps = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType)) {
				if (  (this.isTrumpMaster(ccard.imageValue))) {
					pm++;
				}
			} else {
				if ( (this.isSuitMaster(ccard.imageValue))) {
					ps++;
				}
			}
		}

		// The order of these returns matters: a defender holding only this suit must lead it
		// before any other rule can refuse.
		if ((this.defending) && (d == (this.cards.size()))){
			return true;
		}
		// A hidden possible trump suit that has been led once is not led again by a non-bidder.
		if ((!this.game.isTrumpShowed) && (cardSuit == this.game.possibleTrumpType) && (this.seat != this.game.biddedPlayerNo)
				&& (nob == 1)) {
			return false;
		}
		if (!(((this.game.isTrumpShowed) && (tc >= 5)) || (this.seat == this.game.biddedPlayerNo) || (nob != 1))) {
			return false;
		}
		if ((!this.game.isTrumpShowed) && (this.seat != this.game.biddedPlayerNo) && (!this.defending) && (d <= 4) && (e <= 1)) {
			if ( (this.cardFlags[b+7] == 1)) {
				return true;
			}  else if ((this.game.bidValue >= 19) && (this.cardFlags[b+3] == 0) && (this.cardFlags[b+4] == 0)) {
				return false;
			}
		}
		// After a lastPlay of 18 or more, the leader's suit is reconsidered for a non-bidder.
		if ((this.seat != this.game.biddedPlayerNo) && (this.lastPlay >= 18) && (this.leader == cardSuit)){
			boolean lead;
			if (((e <= 1) && (d <= 3))) {
				lead = true;
			} else if (trumpNob <= 0 && tc < 4){
				if ((turn == false) && (play == false)) {
					lead = true;
				}
				else if (((turn == true) && (play == true)) || ((tc+c2) < 6)){
					if (((this.game.isTrumpShowed)) && ((trumpNob == 0)||(tc <= 4))) {
						lead = false;
					} else {
						lead = this.defending && (this.random.nextInt(4) == 2);
					}
				}
				else {
					lead = true;
				}
			} else {
				lead = true;
			}
			return lead;
		}
		// A long suit (five or more) is led mostly when trump is known and no opponent can cut.
		// Otherwise a defender leads it one time in four.
		if ( d >= 5) {
			if (zzz==true){
				if ((turn == false) && (play == false)) {
					return true;
				}
				if (((turn == false) || (play == false)) && (this.random.nextInt(4) == 2)){
					return true;
				}
				if (this.defending == true) {
					if ((trumpNob >= 2) || (tc >= 4)||(c9 <= 2)){
						return true;
					}
				} else if ((trumpNob >= 1) && (pdude >= 18)) {
					return true;
				}
			}
			return (this.defending == true) && (this.random.nextInt(4) == 2);
		}
		// By default the suit is playable if trump is hidden, the suit has not been led or is
		// short elsewhere, or trump cannot be cut.
		return (!this.game.isTrumpShowed) || (nob <= 0) || (e < 2) || ((trumpNob != 0) && (tc > 4))
				|| ((turn == false) && (play == false));
	}

    /**
     * Picks a card for this seat's lead. Suits are numbered 0 clubs, 1 diamonds, 2 hearts, 3 spades.
     * For suit s, the flags in cardFlags and game.playedCards sit at 8*s+5 through 8*s+8; diamonds
     * (1), for example, use 13 to 16. Each finder returns -1 when none of its rules applies.
     */
    int highCount;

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
        int mySpadeCount = game.countSuitCards(3);
        int mySpadeScore = game.getSuitScore(3);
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
    int findAlternativePlay() {
        int myClubCount = game.countSuitCards(0);
        int myClubScore = game.getSuitScore(0);
        int myDiamondCount = game.countSuitCards(1);
        int myDiamondScore = game.getSuitScore(1);
        int myHeartCount = game.countSuitCards(2);
        int myHeartScore = game.getSuitScore(2);
        int mySpadeCount = game.countSuitCards(3);
        int mySpadeScore = game.getSuitScore(3);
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
        int mySpadeCount = game.countSuitCards(3);
        int mySpadeScore = game.getSuitScore(3);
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

    /**
     * Card values are encoded as suit * GROUP_SIZE + rank, with suits 0 to 3 and ranks 0 to 7, so suit
     * 2 rank 5 is 21. cardFlags and game.playedCards are indexed by that value and are read up to
     * index 32, one past the last card, so both need at least 33 entries.
     */
    static final int GROUP_SIZE = 8;
    boolean isTrumpShow;
    boolean hasSubtype;
    boolean passedPlayer;
    boolean playing;
    boolean tricksDeclared;
    boolean principalMode;
    boolean pickedOnce;
    int successes;

    /** Picks the best card to play, or -1 to fall back to default behaviour. */
    int chooseCard()
    {
        // Values returned by lowestCardOfSuit and findSafeCard are positions in cards, not card
        // values. Each suit block returns only when its suit qualifies and otherwise falls through
        // to the next, so the order of the blocks sets suit priority.
        int handSize;

        // special case: the bidding player
        if( seat == game.biddedPlayerNo )
        {
            int handSize2 = game.getPlayerHandSize( seat );
            int handSize3 = game.getPlayerCardCount( seat );
            int handSize4 = game.getPlayerTrickCount( seat );
            boolean playForce = false;

            // judge whether the hand is strong enough to carry the bid
            if( handSize3 >= 1 && handSize4 >= 1 && handSize2 == 0 )
                playForce = true;
            if( game.countSuitCards( game.trumpType ) >= 4 )
            {
                // Either test can set playForce, and nothing clears it again.
                if( handSize3 >= 1 && handSize4 >= 1 && handSize3 + handSize4 >= 3 )
                    playForce = true;
                if( handSize3 >= 1 && handSize4 >= 1 && game.getTrickPoints( seat ) >= 18 )
                    playForce = true;
            }

            if( playForce == true )
            {
                // Suits are tried 0 to 3. The else belongs to the inner if, so once the outer test
                // holds this block returns, and a failed outer test moves on to the next suit.
                if( game.trumpType != 0 && 
                    cardFlags[8] == 0 && 
                    clubCount >= 1 && 
                    game.playedCards[8] == 0 && 
                    game.isCardHigher( seat, 0 ) == true )
                    if( clubCount == 2 && cardFlags[7] == 0 && ( 
                        cardFlags[5] == 1 || cardFlags[6] == 1 ) )
                    {
                        return findCardByCount( 0, 1 );
                    }
                    else
                        return lowestCardOfSuit( 0 );
                if( game.trumpType != 1 && 
                    cardFlags[16] == 0 && 
                    diamondCount >= 1 && 
                    game.playedCards[16] == 0 && 
                    game.isCardHigher( seat, 1 ) == true )
                    if( diamondCount == 2 && cardFlags[15] == 0 && ( 
                        cardFlags[13] == 1 || cardFlags[14] == 1 ) )
                    {
                        return findCardByCount( 1, 1 );
                    }
                    else
                        return lowestCardOfSuit( 1 );
                if( game.trumpType != 2 && 
                    cardFlags[24] == 0 && 
                    heartCount >= 1 && 
                    game.playedCards[24] == 0 && 
                    game.isCardHigher( seat, 2 ) == true )
                    if( heartCount == 2 && cardFlags[23] == 0 && ( 
                        cardFlags[21] == 1 || cardFlags[22] == 1 ) )
                    {
                        return findCardByCount( 2, 1 );
                    }
                    else
                        return lowestCardOfSuit( 2 );
                if( game.trumpType != 3 && 
                    cardFlags[32] == 0 &&
                    spadeCount >= 1 && 
                    game.playedCards[32] == 0 && 
                    game.isCardHigher( seat, 3 ) == true )
                    if( spadeCount == 2 && cardFlags[31] == 0 && ( 
                        cardFlags[29] == 1 || cardFlags[30] == 1 ) )
                    {
                        return findCardByCount( 3, 1 );
                    }
                    else
                        return lowestCardOfSuit( 3 );
            }
        }
        else if( defending == false )
        {
            handSize = game.getPlayerHandSize( seat );

            // With at least 18 trick points the seat goes on with one card or none; otherwise only
            // with handSize 0. Anything larger hands back -1.
            if( game.getTrickPoints( seat ) >= 18 )
            {
                if( handSize > 1 )
                    return -1;
            }
            else
                if( handSize > 0 )
                    return -1;

            // trump is already revealed
            if( game.isTrumpShowed == true )
            {
                // A coin toss picks the scan order: 0 tries suits 0 to 3, 1 tries 3 to 0. The suit
                // blocks are the same in both orders.
                int wantedCard = random.nextInt( 2 );
                if( wantedCard == 0 )
                {
                    // Per suit, offsets from the suit base: lead the lowest card unless flag
                    // base+7 is set. If it is set, lead with exactly two held when a second coin
                    // toss gives 1 or flag base+6 is set, lead with more than two held, and with
                    // one held move to the next suit. The trump suit is never led here. If flag
                    // base+7 is clear and no card of the suit is held, the -1 from
                    // lowestCardOfSuit is returned and the scan ends.
                    if( game.diamondPlayTypeTime == 0 && game.trumpType != 0 && cardFlags[8] == 0 && game.playedCards[8] == 0 )
                    {
                        if( cardFlags[7] != 1 )
                            return lowestCardOfSuit( 0 );
                        else
                        if( clubCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[6] == 1 )
                                return lowestCardOfSuit( 0 );
                        }
                        else
                            if( clubCount > 2 )
                                return lowestCardOfSuit( 0 );
                    }
            
                    if( game.clubPlayTypeTime == 0 && game.trumpType != 1 && cardFlags[16] == 0 && game.playedCards[16] == 0 )
                    {
                        if( cardFlags[15] != 1 )
                            return lowestCardOfSuit( 1 );
                        else
                        if( diamondCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[14] == 1 )
                                return lowestCardOfSuit( 1 );
                        }
                        else
                            if( diamondCount > 2 )
                                return lowestCardOfSuit( 1 );
                    }
            
                    if( game.heartPlayTypeTime == 0 && game.trumpType != 2 && cardFlags[24] == 0 && game.playedCards[24] == 0 )
                    {
                        if( cardFlags[23] != 1 )
                            return lowestCardOfSuit( 2 );
                        else
                        if( heartCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[22] == 1 )
                                return lowestCardOfSuit( 2 );
                        }
                        else
                            if( heartCount > 2 )
                                return lowestCardOfSuit( 2 );
                    }
            
                    if( game.spadePlayTypeTime == 0 && game.trumpType != 3 && cardFlags[32] == 0 && game.playedCards[32] == 0 )
                    {
                        if( cardFlags[31] != 1 )
                            return lowestCardOfSuit( 3 );
                        else
                        if( spadeCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[30] == 1 )
                                return lowestCardOfSuit( 3 );
                        }
                        else
                            if( spadeCount > 2 )
                                return lowestCardOfSuit( 3 );
                    }
                }
                else
                {
                    if( game.spadePlayTypeTime == 0 && game.trumpType != 3 && cardFlags[32] == 0 && game.playedCards[32] == 0 )
                    {
                        if( cardFlags[31] != 1 )
                            return lowestCardOfSuit( 3 );
                        else
                        if( spadeCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[30] == 1 )
                                return lowestCardOfSuit( 3 );
                        }
                        else
                            if( spadeCount > 2 )
                                return lowestCardOfSuit( 3 );
                    }
            
                    if( game.heartPlayTypeTime == 0 && game.trumpType != 2 && cardFlags[24] == 0 && game.playedCards[24] == 0 )
                    {
                        if( cardFlags[23] != 1 )
                            return lowestCardOfSuit( 2 );
                        else
                        if( heartCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[22] == 1 )
                                return lowestCardOfSuit( 2 );
                        }
                        else
                            if( heartCount > 2 )
                                return lowestCardOfSuit( 2 );
                    }
            
                    if( game.clubPlayTypeTime == 0 && game.trumpType != 1 && cardFlags[16] == 0 && game.playedCards[16] == 0 )
                    {
                        if( cardFlags[15] != 1 )
                            return lowestCardOfSuit( 1 );
                        else
                        if( diamondCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[14] == 1 )
                                return lowestCardOfSuit( 1 );
                        }
                        else
                            if( diamondCount > 2 )
                                return lowestCardOfSuit( 1 );
                    }
            
                    if( game.diamondPlayTypeTime == 0 && game.trumpType != 0 && cardFlags[8] == 0 && game.playedCards[8] == 0 )
                    {
                        if( cardFlags[7] != 1 )
                            return lowestCardOfSuit( 0 );
                        else
                        if( clubCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[6] == 1 )
                                return lowestCardOfSuit( 0 );
                        }
                        else
                            if( clubCount > 2 )
                                return lowestCardOfSuit( 0 );
                    }
                }
            }
            else
            {
                // A draw of 2 gives up at once, one call in three. A draw of 0 or 1 picks the scan
                // order as in the revealed branch.
                int randPick = random.nextInt( 3 );
                
                if( randPick == 2 )
                    return -1;

                // A hit from hasVoidPair vetoes every lead in this branch.
                if( hasVoidPair() == true )
                    return -1;

                if( randPick == 0 )
                {
                    // Unlike the revealed branch, the trump suit is not excluded here. When flag
                    // base+7 is clear the card comes from findSafeCard, so a suit is skipped
                    // whenever findSafeCard returns -1.
                    if( game.diamondPlayTypeTime == 0 && 
                        cardFlags[8] == 0 &&
                        game.playedCards[8] == 0 )
                        if( cardFlags[7] == 1 )
                        {
                            if( clubCount == 2 )
                            {
                                // Overwriting randPick is harmless here, because the scan order
                                // was already fixed from it.
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[6] == 1 )
                                    return lowestCardOfSuit( 0 );
                            }
                            else
                                if( clubCount > 2 )
                                {
                                    int safeCard = findSafeCard( 0, clubCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 0, clubCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                
                    if( game.clubPlayTypeTime == 0 && 
                        cardFlags[16] == 0 &&
                        game.playedCards[16] == 0 )
                        if( cardFlags[15] == 1 )
                        {
                            if( diamondCount == 2 )
                            {
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[14] == 1 )
                                    return lowestCardOfSuit( 1 );
                            }
                            else
                                if( diamondCount > 2 )
                                {
                                    int safeCard = findSafeCard( 1, diamondCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 1, diamondCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                
                    if( game.heartPlayTypeTime == 0 && 
                        cardFlags[24] == 0 &&
                        game.playedCards[24] == 0 )
                        if( cardFlags[23] == 1 )
                        {
                            if( heartCount == 2 )
                            {
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[22] == 1 )
                                    return lowestCardOfSuit( 2 );
                            }
                            else
                                if( heartCount > 2 )
                                {
                                    int safeCard = findSafeCard( 2, heartCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 2, heartCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                
                    if( game.spadePlayTypeTime == 0 && 
                        cardFlags[32] == 0 &&
                        game.playedCards[32] == 0 )
                        if( cardFlags[31] == 1 )
                        {
                            if( spadeCount == 2 )
                            {
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[30] == 1 )
                                    return lowestCardOfSuit( 3 );
                            }
                            else
                                if( spadeCount > 2 )
                                {
                                    int safeCard = findSafeCard( 3, spadeCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 3, spadeCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                }
                else
                {
                    if( game.spadePlayTypeTime == 0 && 
                        cardFlags[32] == 0 &&
                        game.playedCards[32] == 0 )
                        if( cardFlags[31] == 1 )
                        {
                            if( spadeCount == 2 )
                            {
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[30] == 1 )
                                    return lowestCardOfSuit( 3 );
                            }
                            else
                                if( spadeCount > 2 )
                                {
                                    int safeCard = findSafeCard( 3, spadeCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 3, spadeCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                
                    if( game.heartPlayTypeTime == 0 && 
                        cardFlags[24] == 0 &&
                        game.playedCards[24] == 0 )
                        if( cardFlags[23] == 1 )
                        {
                            if( heartCount == 2 )
                            {
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[22] == 1 )
                                    return lowestCardOfSuit( 2 );
                            }
                            else
                                if( heartCount > 2 )
                                {
                                    int safeCard = findSafeCard( 2, heartCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 2, heartCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                
                    if( game.clubPlayTypeTime == 0 && 
                        cardFlags[16] == 0 &&
                        game.playedCards[16] == 0 )
                        if( cardFlags[15] == 1 )
                        {
                            if( diamondCount == 2 )
                            {
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[14] == 1 )
                                    return lowestCardOfSuit( 1 );
                            }
                            else
                                if( diamondCount > 2 )
                                {
                                    int safeCard = findSafeCard( 1, diamondCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 1, diamondCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                
                    if( game.diamondPlayTypeTime == 0 && 
                        cardFlags[8] == 0 &&
                        game.playedCards[8] == 0 )
                        if( cardFlags[7] == 1 )
                        {
                            if( clubCount == 2 )
                            {
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[6] == 1 )
                                    return lowestCardOfSuit( 0 );
                            }
                            else
                                if( clubCount > 2 )
                                {
                                    int safeCard = findSafeCard( 0, clubCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 0, clubCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                
                }
            }
        }

        return -1;
    }

    boolean hasVoidPair()
    {
        boolean result = false;
        // This runs for a seat that is neither bidder nor defending, and for any seat when
        // trumpValue is not 16. It reports true if any suit has exactly two cards held with flags
        // base+3 and base+4 both set.
        if( ( seat != game.biddedPlayerNo && defending == false ) || game.trumpValue != 16 )
        {
            if( clubCount == 2 && cardFlags[3] == 1 && cardFlags[4] == 1 )
                result = true;
            else
            if( diamondCount == 2 && cardFlags[11] == 1 && cardFlags[12] == 1 )
                result = true;
            else
            if( heartCount == 2 && cardFlags[19] == 1 && cardFlags[20] == 1 )
                result = true;
            else
            if( spadeCount == 2 && cardFlags[27] == 1 && cardFlags[28] == 1 )
                result = true;
        }
        return result;
    }

    /** Index of the lowest held card of the given suit, or -1. */
    int lowestCardOfSuit( int typeIndex )
    {
        int bestCard = -1;
        // 100 is above every card value, so it stands for nothing found. The strict < keeps the
        // first of equal values.
        int bestCardValue = 100;

        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );

            if( game.getSuitOfCard( card.imageValue ) == typeIndex )
                if( card.imageValue < bestCardValue )
                {
                    bestCardValue = card.imageValue;
                    bestCard = i;
                }
        }
        
        return bestCard;
    }

    /**
     * Index of the lowest held card of the given suit, skipping ranks 3 and 4 when both are
     * flagged; -1 if there is none, it has rank 7, or it ranks above 4 with exactly three held.
     */
    int findSafeCard( int typeIndex, int suitCount )
    {
        int qualifyCount = 0;

        // A typeIndex other than 1 to 3 leaves the base at 0, the same as suit 0.
        int suitBase = 0;
        if( typeIndex == 1 )
            suitBase = GROUP_SIZE * typeIndex;
        else
        if( typeIndex == 2 )
            suitBase = GROUP_SIZE * typeIndex;
        else
        if( typeIndex == 3 )
            suitBase = GROUP_SIZE * typeIndex;

        // When flags base+3 and base+4 are both set, those two ranks are never chosen, even if
        // they are the only cards of the suit held.
        if( cardFlags[suitBase + 3] == 1 && cardFlags[suitBase + 4] == 1 )
            qualifyCount = 1;

        int actualIdx = -1;
        int actualIdxValue = 100;

        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );

            if( game.getSuitOfCard( card.imageValue ) == typeIndex )
                if( card.imageValue < actualIdxValue )
                {
                    if( qualifyCount == 1 )
                    {
                        if( card.imageValue == suitBase + 3 )
                            continue;
                        if( card.imageValue == suitBase + 4 )
                            continue;
                    }

                    actualIdxValue = card.imageValue;
                    actualIdx = i;
                }
        }

        // Example for suit 2 (base 16) holding 21 and 23 with suitCount 3: the lowest is 21, whose
        // rank 5 is above 4, so the result is -1. With suitCount 4 it returns the position of 21.
        // A lowest card of rank 7 is always refused.
        if( actualIdxValue == 100 || actualIdxValue % GROUP_SIZE == GROUP_SIZE - 1 || ( actualIdxValue % GROUP_SIZE > 4 && suitCount == 3 ) )
            return -1;

        return actualIdx;
    }

    /** Index of a held card of rank 7 whose next card is marked played and whose suit may be led, or -1. */
    int findHighestOfSuit()
    {
        int suitIndex;

        for( suitIndex = 0; suitIndex < cards.size(); suitIndex++ )
        {
            Card_29 card = cards.get( suitIndex );
            // For rank 7 the card after it is the next multiple of 8, so the last suit reads
            // playedCards[32]. The first match in hand order wins, and the result is a position in
            // cards rather than a card value.
            if( card.imageValue % GROUP_SIZE == GROUP_SIZE - 1 && game.playedCards[card.imageValue + 1] == 1 )
                if( wantsSuit( game.getSuitOfCard( card.imageValue ) ) == true )
                    return suitIndex;
        }
        
        return -1;
    }

    boolean wantsSuit( int startCardIndex )
    {
        // Decides whether this seat may lead startCardIndex. The rules are tried in order, the
        // first that fires decides, and with none firing the answer is false.
        if( game.isSingleHandPlaying == true )
            return true;

        boolean trumpCalled = false;

        // The bidder counts as knowing trump even before it is shown, so it never leads trump from
        // here.
        if( game.isTrumpShowed == true || seat == game.biddedPlayerNo )
            trumpCalled = true;

        if( trumpCalled == true && startCardIndex == game.trumpType )
            return false;

        int suitCount = clubCount;
        int groupSuitCards = game.countSuitCards( 0 );
        int playTypeTime = game.getPlayTypeTime( startCardIndex );
        int flagBase = 0;

        if( startCardIndex == 1 )
        {
            suitCount = diamondCount;
            groupSuitCards = game.countSuitCards( 1 );
            flagBase = GROUP_SIZE * startCardIndex;
        }
        else
        if( startCardIndex == 2 )
        {
            suitCount = heartCount;
            groupSuitCards = game.countSuitCards( 2 );
            flagBase = GROUP_SIZE * startCardIndex;
        }
        else
        if( startCardIndex == 3 )
        {
            suitCount = spadeCount;
            groupSuitCards = game.countSuitCards( 3 );
            flagBase = GROUP_SIZE * startCardIndex;
        }

        if( game.trumpType == 1 || game.trumpType == 2 || game.trumpType != 3 )
        {
        }

        int trumpGroupSuitCards = game.countSuitCards( game.trumpType );
        boolean playerIsAct = game.isPlayerActive( seat );
        boolean playerTurn = game.isPlayerTurn( seat );
        boolean playerIsPassed = game.isPlayerPassed( seat );
        boolean cardHigher = game.isCardHigher( seat, startCardIndex );
        boolean cardLower = game.isCardLower( seat, startCardIndex );
        boolean cardSameSuit = game.isCardSameSuit( seat, startCardIndex );
        game.getTrickPoints( seat );
        int CardLeadTime = game.getPlayTypeTime( game.trumpType );

        int lowTrumpVal = 0;
        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );

            if( game.getSuitOfCard( card.imageValue ) == game.trumpType )
                lowTrumpVal += card.pointValue;
        }

        int trumpCount = clubCount;
        if( game.trumpType == 1 )
            trumpCount = diamondCount;
        else
        if( game.trumpType == 2 )
            trumpCount = heartCount;
        if( game.trumpType == 3 )
            trumpCount = spadeCount;

        // Example: 3 trump held and countSuitCards gives 5, which leaves 0. The seat is then
        // treated as not active, not on turn and not passed for every later rule.
        if( 8 - trumpCount - trumpGroupSuitCards == 0 )
        {
            playerIsAct = false;
            playerTurn = false;
            playerIsPassed = false;
        }

        int trumpTypeScore = game.getSuitScore( game.trumpType );

        int handTrumpValue = 0;
        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );

            if( game.getSuitOfCard( card.imageValue ) == game.trumpType )
                handTrumpValue += card.pointValue;
        }

        int lowTrumpValue = 7 - trumpTypeScore - handTrumpValue;
        
        int trumpMasterCount = 0;
        int subMasterCount = 0;
        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );
            if( game.getSuitOfCard( card.imageValue ) == game.trumpType )
            {
                if( isTrumpMaster( card.imageValue ) == true )
                    trumpMasterCount++;
            }
            else
            {
                if( isSuitMaster( card.imageValue ) == true )
                    subMasterCount++;
            }
        }

        // A defender whose whole hand is this suit has no other lead.
        if( defending == true && suitCount == cards.size() )
            return true;

        // Before trump is shown, a seat that is neither bidder nor defending keeps two or more
        // cards of a suit that may be trump or sub-trump, as long as trump has been led at most
        // once.
        if( game.isTrumpShowed == false && 
            seat != game.biddedPlayerNo && 
            defending == false && 
            suitCount >= 2 && 
            CardLeadTime <= 1 && 
            ( game.possibleTrumpType == startCardIndex || game.possibleSubTrumpType == startCardIndex ) )
            return false;

        // Once trump is known, a seat that is neither on turn nor passed accepts.
        if( trumpCalled == true && playerTurn == false && playerIsPassed == false )
            return true;

        // This counts the cards of the suit neither held nor counted by countSuitCards; with 3
        // held and 2 counted, 3 remain.
        int AllAvailCards = 8 - suitCount - groupSuitCards;
        if( seat != game.biddedPlayerNo && defending == false )
        {
            // This is true when trump make exactly half the hand, for example 3 of 6 cards.
            if( trumpCount + trumpCount == cards.size() )
                return true;

            // flagBase stays 0 for suit 0.
            if( this.cardFlags[flagBase + 6] == 1 )
                return true;

            if( trumpCount == 0 && playerIsAct == false )
                return true;
        }

        // A seat that is not active is accepted here unless it is both on turn and passed.
        if( playerIsAct == false && ( playerTurn == false || playerIsPassed == false ) )
            return true;

        if( playTypeTime == 1 )
        {
            if( ( cardLower == false && playerTurn == true ) || ( cardSameSuit == false && playerIsPassed == true ) )
            {
                // 7 - 2 - 1 is 4, so this refuses when trump has never been led or when at most 4
                // trump are counted.
                if( CardLeadTime == 0 || trumpGroupSuitCards <= ( 7 - 2 - 1 ) )
                    return false;
            }
        }

        if( playTypeTime <= 1 && ( cardLower == true && playerIsPassed == true ) && suitCount <= 2 )
            return true;

        if( defending == false && seat != game.biddedPlayerNo )
        {
            if( playTypeTime == 1 && cardHigher == false )
                return true;
        }

        if( defending == true )
        {
            if( CardLeadTime >= 2 || trumpGroupSuitCards >= 3 )
                return true;

            if( playerTurn == false || playerIsPassed == false )
                return true;

            if( cardHigher == false )
                return true;
        }

        if( seat == game.biddedPlayerNo && CardLeadTime >= 1 )
            return true;

        if( AllAvailCards > 0 && trumpCalled == true )
        {
            if( cardSameSuit == false && cardHigher == false && playerIsAct == true )
                return true;

            if( ( cardLower == false && playerTurn == false ) || ( cardSameSuit == false && playerIsPassed == false ) )
                return true;
        }

        if( defending == true )
        {
            // nextInt(9) gives 0 to 8, so hitting 3 or 5 gives a defender a 2 in 9 chance to lead
            // anyway.
            int randomCard = random.nextInt( ( 8 + 1 ) );
            if( randomCard == 3 || randomCard == 5 )
                return true;
        }

        return false;
    }

    /** Index of a held card of rank 6 whose next two cards are marked played and whose suit may be led, or -1. */
    int findSecondCard()
    {
        int suitIndex;

        for( suitIndex = 0; suitIndex < cards.size(); suitIndex++ )
        {
            Card_29 card = cards.get( suitIndex );
            // Rank 6 reads two entries ahead, so card 30 reads 31 and 32.
            if( card.imageValue % GROUP_SIZE == GROUP_SIZE - 2 && game.playedCards[card.imageValue + 1] == 1 && game.playedCards[card.imageValue + 2] == 1 )
                if( wantsSuitAlt( game.getSuitOfCard( card.imageValue ) ) == true )
                    return suitIndex;
        }
        
        return -1;
    }

    boolean wantsSuitAlt( int startCardIndex )
    {
        // Same role as wantsSuit, with looser rules after the trump checks.
        if( game.isSingleHandPlaying == true )
        {
            return true;
        }

        boolean trumpCalled = false;

        if( game.isTrumpShowed == true || seat == game.biddedPlayerNo )
            trumpCalled = true;

        if( trumpCalled == true && startCardIndex == game.trumpType )
            return false;

        int suitCount = clubCount;
        int groupSuitCards = game.countSuitCards( 0 );
        int playTypeTime = game.getPlayTypeTime( startCardIndex );

        if( startCardIndex == 1 )
        {
            suitCount = diamondCount;
            groupSuitCards = game.countSuitCards( 1 );
        }
        else
        if( startCardIndex == 2 )
        {
            suitCount = heartCount;
            groupSuitCards = game.countSuitCards( 2 );
        }
        else
        if( startCardIndex == 3 )
        {
            suitCount = spadeCount;
            groupSuitCards = game.countSuitCards( 3 );
        }

        if( game.trumpType == 1 || game.trumpType == 2 || game.trumpType != 3 )
        {
        }

        int trumpGroupSuitCards = game.countSuitCards( game.trumpType );
        boolean playerIsAct = game.isPlayerActive( seat );
        boolean playerTurn = game.isPlayerTurn( seat );
        boolean playerIsPassed = game.isPlayerPassed( seat );
        boolean cardHigher = game.isCardHigher( seat, startCardIndex );
        boolean cardLower = game.isCardLower( seat, startCardIndex );
        boolean cardSameSuit = game.isCardSameSuit( seat, startCardIndex );
        game.getTrickPoints( seat );
        int CardLeadTime = game.getPlayTypeTime( game.trumpType );

        int lowTrumpVal = 0;
        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );

            if( game.getSuitOfCard( card.imageValue ) == game.trumpType )
                lowTrumpVal += card.pointValue;
        }

        int trumpCount = clubCount;
        if( game.trumpType == 1 )
            trumpCount = diamondCount;
        else
        if( game.trumpType == 2 )
            trumpCount = heartCount;
        if( game.trumpType == 3 )
            trumpCount = spadeCount;

        // Unlike wantsSuit, which only clears the player flags in this case, this accepts the suit
        // at once.
        if( 8 - trumpCount - trumpGroupSuitCards == 0 )
        {
            return true;
        }

        int trumpTypeScore = game.getSuitScore( game.trumpType );

        int handTrumpValue = 0;
        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );

            if( game.getSuitOfCard( card.imageValue ) == game.trumpType )
                handTrumpValue += card.pointValue;
        }

        int lowTrumpValue = 7 - trumpTypeScore - handTrumpValue;

        int trumpMasterCount = 0;
        int subMasterCount = 0;
        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );
            if( game.getSuitOfCard( card.imageValue ) == game.trumpType )
            {
                if( isTrumpMaster( card.imageValue ) == true )
                    trumpMasterCount++;
            }
            else
            {
                if( isSuitMaster( card.imageValue ) == true )
                    subMasterCount++;
            }
        }

        if( trumpCalled == true && playerTurn == false && playerIsPassed == false )
            return true;

        if( playTypeTime == 1 )
        {
            if( ( cardLower == false && playerTurn == true ) || ( cardSameSuit == false && playerIsPassed == true ) )
            {
                // If this test fails, trumpGroupSuitCards < 4 holds, so the next test always
                // returns false and this block never falls through.
                if( CardLeadTime >= 2 || trumpGroupSuitCards >= 4 )
                    return true;

                if( CardLeadTime == 0 || trumpGroupSuitCards < 4 )
                    return false;
            }
        }

        // Any suit led at most once is accepted, so the rules below only see suits led two or more
        // times.
        if( playTypeTime <= 1 )
            return true;

        if( defending == false && seat != game.biddedPlayerNo )
        {
            if( playTypeTime == 1 && cardHigher == false )
                return true;
        }

        if( defending == true )
        {
            if( CardLeadTime >= 1 || trumpGroupSuitCards >= 3 )
                return true;

            if( playerTurn == false || playerIsPassed == false )
                return true;

            if( cardHigher == false )
                return true;
        }

        if( seat == game.biddedPlayerNo && CardLeadTime >= 1 )
            return true;

        if( ( 8 - suitCount - groupSuitCards > 0 ) && trumpCalled == true )
        {
            if( cardSameSuit == false && cardHigher == false && playerIsAct == true )
                return true;

            if( ( cardLower == false && playerTurn == false ) || ( cardSameSuit == false && playerIsPassed == false ) )
                return true;
        }

        if( defending == true )
        {
            // nextInt(5) gives 0 to 4, so a defender leads it one time in five.
            int randomCard = random.nextInt( ( 4 + 1 ) );
            if( randomCard == 3 )
                return true;
        }

        return false;
    }

    /** Index of a held card of rank 5 whose next three cards are marked played and whose suit may be led, or -1. */
    int findFourCard()
    {
        int suitIndex;

        for( suitIndex = 0; suitIndex < cards.size(); suitIndex++ )
        {
            Card_29 card = cards.get( suitIndex );
            // Rank 5 reads three entries ahead, so card 29 reads up to 32.
            if( card.imageValue % GROUP_SIZE == GROUP_SIZE - 3 && game.playedCards[card.imageValue + 1] == 1 && game.playedCards[card.imageValue + 2] == 1
                && game.playedCards[card.imageValue + 3] == 1 )
                if( canLeadSuit( game.getSuitOfCard( card.imageValue ) ) == true )
                    return suitIndex;
        }
        
        return -1;
    }

    boolean canLeadSuit( int startCardIndex )
    {
        if( game.isSingleHandPlaying == true )
            return true;

        boolean trumpCalled = false;

        if( game.isTrumpShowed == true || seat == game.biddedPlayerNo )
            trumpCalled = true;

        // This applies the same trump rule as wantsSuit and nothing more, so findFourCard accepts
        // any non-trump suit.
        if( trumpCalled == true && startCardIndex == game.trumpType )
            return false;

        return true;
    }

    int findLowestRankCard( int typeIndex )
    {
        // The bidder with is7thCardTrumpSelected set does not answer a trump lead from here while trump is
        // still hidden.
        if( is7thCardTrumpSelected == true && game.isTrumpShowed == false && seat == game.biddedPlayerNo && game.playType == game.trumpType )
            return -1;

        if( canPlaySuit( typeIndex ) == true )
        {
            // find first lower card
            for( int suitIndex = 0; suitIndex < cards.size(); suitIndex++ )
            {
                Card_29 card = cards.get( suitIndex );
                // Rank 0 (a multiple of 8) is the suit's top card; the finders after this one in
                // pickFollow take the next card down once those above it are played.
                if( game.getSuitOfCard( card.imageValue ) == typeIndex && card.imageValue % GROUP_SIZE == 0 )
                    return suitIndex;
            }
        }
        
        return -1;
    }

    boolean canPlaySuit( int startCardIndex )
    {
        // Decides whether this seat may follow with startCardIndex, judged only from how many
        // cards are down in the trick.
        if( game.isSingleHandPlaying == true )
            return true;

        // Any count of played cards other than 2 or 3 allows the suit.
        boolean trumpCalled = true;

        if( game.noOfCardPlayed == 2 )
        {
            // A trump lead, or trumpValue of 0 or below, leaves the suit allowed.
            if( game.trumpType != game.playType && game.trumpValue > 0 )
                trumpCalled = false;
        }
        else
        if( game.noOfCardPlayed == 3 )
        {
            if( game.trumpType != game.playType && game.trumpValue > 0 )
            {
                // With three cards already down, the suit stays allowed only when lastCardIndex
                // equals trumpValue and isLeadSuitStrong agrees.
                if( lastCardIndex == game.trumpValue )
                {
                    if( isLeadSuitStrong() == true )
                        trumpCalled = true;
                    else
                        trumpCalled = false;
                }
                else
                    trumpCalled = false;
            }
        }

        return trumpCalled;
    }

    boolean isLeadSuitStrong()
    {
        // Judges whether the lead suit holds up well enough for canPlaySuit to allow following it.
        if( game.isSingleHandPlaying == true )
            return true;

        // Example: targetTricks 7, tricksWon 3 and discardBonus 1 leave 3, which is close enough
        // to accept.
        if( ( targetTricks - tricksWon - discardBonus ) <= 3 )
            return true;

        int suitCount = 0;
        int groupTricks = 0;
        int playTypeTime = 0;
        int groupSuitCards = 0;
        int totalBidCount = game.getTotalBidCount();

        // Each lead suit reads its own set of counters. A leadSuit outside 0 to 3 leaves them all
        // 0, which gives false when totalBidCount is below 1.
        if( game.playType == 0 )
        {
            suitCount = clubStrength;
            groupSuitCards = clubCount;
            groupTricks = game.getTrickCount( 0 );
            playTypeTime = game.diamondPlayTypeTime;
        }
        else
        if( game.playType == 1 )
        {
            suitCount = diamondStrength;
            groupSuitCards = diamondCount;
            groupTricks = game.getTrickCount( 1 );
            playTypeTime = game.clubPlayTypeTime;
        }
        else
        if( game.playType == 2 )
        {
            suitCount = diamondsWon;
            groupSuitCards = heartCount;
            groupTricks = game.getTrickCount( 2 );
            playTypeTime = game.heartPlayTypeTime;
        }
        else
        if( game.playType == 3 )
        {
            suitCount = clubsWon;
            groupSuitCards = spadeCount;
            groupTricks = game.getTrickCount( 3 );
            playTypeTime = game.spadePlayTypeTime;
        }

        // Five or more held, or any bid counted by getTotalBidCount, accepts outright. Example for
        // the sum: suitCount 1, 2 held and 1 trick give 4, which is below 5, so the result is
        // false.
        if( groupSuitCards < 5 && totalBidCount < 1 )
        {
            if( playTypeTime == 0 && groupSuitCards <= 3 )
                return false;
            if( ( suitCount + groupSuitCards + groupTricks ) < 5 )
                return false;
        }

        return true;
    }

    /**
     * Chooses one card for a seat through separate rules. Each rule returns an index into cards, or -1
     * when it has no pick.
     */
    int pendingCount;
    int passCount;
    int stepCount;
    boolean trumpCalled;
    public int playedIndex;
    boolean cantFollow;
    boolean canFollowSuit;
    int turnCount;
    boolean hasPlayed;
    int leadSuit;
    int winnerSeat;
    int roundNumber;
    int handSize;
    boolean trumpAsked;
    boolean bidPassed;
    boolean turnOver;

    /**
     * The held slot-7 card is returned only when playedCards[imageValue + 1] is 1. The six and
     * five finders require two and three higher slots played. This finder is gated by
     * isPlayAllowed, six by isTurnAllowed, and five has no gate.
     */
    int findSevenInSuit(int suit) {
        // No card is offered on the bidder's own first lead in the trump suit while trump is
        // hidden.
        if (is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.playType == game.trumpType) {
            return -1;
        }

        if (isPlayAllowed()) {
            for (int idx = 0; idx < cards.size(); idx++) {
                Card_29 card = cards.get(idx);
                int cardSuit = game.getSuitOfCard(card.imageValue);
                if (cardSuit == suit && card.imageValue % 8 == 7
                        && game.playedCards[card.imageValue + 1] == 1) {
                    return idx;
                }
            }
        }
        return -1;
    }

    /**
     * The bidder's hidden-trump first lead is always blocked. With a trump on a non-trump lead,
     * two cards down is never allowed. Three cards down is allowed only when lastCardIndex equals
     * trumpValue and shouldHoldBack agrees.
     */
    boolean isPlayAllowed() {
        if (is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.playType == game.trumpType) {
            return false;
        }
        if (game.noOfCardPlayed == 2 && game.trumpType != game.playType && game.trumpValue > 0) {
            return false;
        }
        if (game.noOfCardPlayed == 3) {
            if (game.trumpType != game.playType && game.trumpValue > 0) {
                return lastCardIndex == game.trumpValue && shouldHoldBack();
            }
        }
        return true;
    }

    boolean shouldHoldBack() {
        // The margin is the tricks still needed. For example, target 5, won 2 and lost estimate 1
        // gives 2, which holds back.
        if (targetTricks - tricksWon - discardBonus <= 2) return true;

        int totalCount = game.getTotalBidCount();
        int myCount;
        int myStrength;
        int partnerCount;
        int jacks;

        if (game.playType == 0) {
            myStrength = clubStrength;
            myCount = clubCount;
            jacks = game.getTrickCount(0);
            partnerCount = game.diamondPlayTypeTime;
        } else if (game.playType == 1) {
            myStrength = diamondStrength;
            myCount = diamondCount;
            jacks = game.getTrickCount(1);
            partnerCount = game.clubPlayTypeTime;
        } else if (game.playType == 2) {
            myStrength = diamondsWon;
            myCount = heartCount;
            jacks = game.getTrickCount(2);
            partnerCount = game.heartPlayTypeTime;
        } else if (game.playType == 3) {
            myStrength = clubsWon;
            myCount = spadeCount;
            jacks = game.getTrickCount(3);
            partnerCount = game.spadePlayTypeTime;
        } else {
            // A playType outside 0..3 zeros all four, so it returns false once totalCount is below
            // 1.
            partnerCount = 0;
            jacks = 0;
            myCount = 0;
            myStrength = 0;
        }

        // It returns false only with fewer than 4 cards held, getTotalBidCount below 1, and either
        // partnerCount zero or strength + count + jacks below 5, e.g. 2 + 2 + 0.
        if (myCount < 4 && totalCount < 1) {
            if (partnerCount == 0 && myCount <= 3) return false;
            if (myStrength + myCount + jacks < 5) return false;
        }
        return true;
    }

    int findSixInSuit(int suit) {
        if (is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.playType == game.trumpType) {
            return -1;
        }

        if (isTurnAllowed()) {
            for (int idx = 0; idx < cards.size(); idx++) {
                Card_29 card = cards.get(idx);
                int cardSuit = game.getSuitOfCard(card.imageValue);
                if (cardSuit == suit && card.imageValue % 8 == 6
                        && game.playedCards[card.imageValue + 1] == 1
                        && game.playedCards[card.imageValue + 2] == 1) {
                    return idx;
                }
            }
        }
        return -1;
    }

    /**
     * This is the same gate as isPlayAllowed without the first-lead guard and without
     * shouldHoldBack.
     */
    boolean isTurnAllowed() {
        if (game.noOfCardPlayed == 2) {
            if (game.trumpType != game.playType && game.trumpValue > 0) return false;
        }

        if (game.noOfCardPlayed == 3) {
            if (game.trumpType != game.playType && game.trumpValue > 0) {
                return lastCardIndex == game.trumpValue;
            }
        }
        return true;
    }

    int findFiveInSuit(int suit) {
        if (is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.playType == game.trumpType) {
            return -1;
        }

        for (int idx = 0; idx < cards.size(); idx++) {
            Card_29 card = cards.get(idx);
            int cardSuit = game.getSuitOfCard(card.imageValue);
            if (cardSuit == suit && card.imageValue % 8 == 5
                    && game.playedCards[card.imageValue + 1] == 1
                    && game.playedCards[card.imageValue + 2] == 1
                    && game.playedCards[card.imageValue + 3] == 1) {
                return idx;
            }
        }
        return -1;
    }

    int chooseCard2() {
        if (game.isSingleHandPlaying) return -1;

        boolean belowThreshold = shouldPass();
        // These rules run only when shouldPass holds, or with three cards down in canFollow2.
        if (belowThreshold || (game.noOfCardPlayed == 3 && canFollow2)) {
            int loneIndex = findLoneCard();
            if (loneIndex != -1) return loneIndex;

            // skipFirstLead always returns false, so only non-bidder seats reach pickLeadCard
            // here.
            if (seat != game.biddedPlayerNo || skipFirstLead()) {
                int leadIndex = pickLeadCard();
                if (leadIndex != -1) return leadIndex;
            }
        }
        return -1;
    }

    boolean skipFirstLead() {
        return false;
    }

    int pickLeadCard() {
        // A seat that knows trump scores that suit -1, so it is never led from a sequence here. If
        // all four are -1, the method returns -1.
        boolean isBidder = game.isTrumpShowed || seat == game.biddedPlayerNo;

        int playableSuits;
        if (game.trumpType == 0 && isBidder) {
            playableSuits = -1;
        } else {
            playableSuits = sequenceLength(0);
        }

        int diamondSeq;
        if (game.trumpType == 1 && isBidder) {
            diamondSeq = -1;
        } else {
            diamondSeq = sequenceLength(1);
        }

        int heartSeq;
        if (game.trumpType == 2 && isBidder) {
            heartSeq = -1;
        } else {
            heartSeq = sequenceLength(2);
        }

        int spadeSeq;
        if (game.trumpType == 3 && isBidder) {
            spadeSeq = -1;
        } else {
            spadeSeq = sequenceLength(3);
        }

        if (playableSuits != -1 || diamondSeq != -1 || heartSeq != -1 || spadeSeq != -1) {
            if (phase == 2) {
                int maxSeq = 0;
                if (playableSuits > maxSeq) maxSeq = playableSuits;
                if (diamondSeq > maxSeq) maxSeq = diamondSeq;
                if (heartSeq > maxSeq) maxSeq = heartSeq;
                if (spadeSeq > maxSeq) maxSeq = spadeSeq;

                int tieCount = 0;
                if (playableSuits == maxSeq) tieCount = tieCount + 1;
                if (diamondSeq == maxSeq) tieCount = tieCount + 1;
                if (heartSeq == maxSeq) tieCount = tieCount + 1;
                if (spadeSeq == maxSeq) tieCount = tieCount + 1;

                // Several suits share the longest sequence: prefer one the opponents cannot cut
                if (tieCount > 1) {
                    // On a tie at length 3 a suit needs four cards to win on count alone, and
                    // otherwise three.
                    int minThreshold = 3;
                    if (maxSeq == 3) minThreshold = 4;

                    // For non-bidders both stay true, so only isCardLower and isCardSameSuit
                    // decide.
                    boolean waitingForSetup = true;
                    boolean waitingForPass = true;
                    if (isBidder) {
                        waitingForSetup = game.isPlayerTurn(seat);
                        waitingForPass = game.isPlayerPassed(seat);
                    }

                    if (playableSuits == maxSeq) {
                        if ((!game.isCardLower(seat, 0) && waitingForSetup) || (!game.isCardSameSuit(seat, 0) && waitingForPass)) {
                            return findCardByCount(0, maxSeq);
                        }
                        if (clubCount >= minThreshold) return findCardByCount(0, maxSeq);
                        if (game.countSuitCards(0) >= 4) return findCardByCount(0, maxSeq);
                    }
                    if (diamondSeq == maxSeq) {
                        if ((!game.isCardLower(seat, 1) && waitingForSetup) || (!game.isCardSameSuit(seat, 1) && waitingForPass)) {
                            return findCardByCount(1, maxSeq);
                        }
                        if (diamondCount >= minThreshold) return findCardByCount(1, maxSeq);
                        if (game.countSuitCards(1) >= 4) return findCardByCount(1, maxSeq);
                    }
                    if (heartSeq == maxSeq) {
                        if ((!game.isCardLower(seat, 2) && waitingForSetup) || (!game.isCardSameSuit(seat, 2) && waitingForPass)) {
                            return findCardByCount(2, maxSeq);
                        }
                        if (heartCount >= minThreshold) return findCardByCount(2, maxSeq);
                        if (game.countSuitCards(2) >= 4) return findCardByCount(2, maxSeq);
                    }
                    if (spadeSeq == maxSeq) {
                        if ((!game.isCardLower(seat, 3) && waitingForSetup) || (!game.isCardSameSuit(seat, 3) && waitingForPass)) {
                            return findCardByCount(3, maxSeq);
                        }
                        if (spadeCount >= minThreshold) return findCardByCount(3, maxSeq);
                        if (game.countSuitCards(3) >= 4) return findCardByCount(3, maxSeq);
                    }
                }
            }

            int bestSuit = 0;
            int bestCount = 0;

            // Break ties between equal sequences in a random direction
            if (random.nextInt(2) == 0) {
                if (playableSuits >= diamondSeq && playableSuits >= heartSeq && playableSuits >= spadeSeq) {
                    bestSuit = 0;
                    bestCount = playableSuits;
                } else if (diamondSeq >= playableSuits && diamondSeq >= heartSeq && diamondSeq >= spadeSeq) {
                    bestSuit = 1;
                    bestCount = diamondSeq;
                } else if (heartSeq >= playableSuits && heartSeq >= diamondSeq && heartSeq >= spadeSeq) {
                    bestSuit = 2;
                    bestCount = heartSeq;
                } else if (spadeSeq >= playableSuits && spadeSeq >= diamondSeq && spadeSeq >= heartSeq) {
                    bestSuit = 3;
                    bestCount = spadeSeq;
                }
            } else {
                if (spadeSeq >= playableSuits && spadeSeq >= diamondSeq && spadeSeq >= heartSeq) {
                    bestSuit = 3;
                    bestCount = spadeSeq;
                } else if (heartSeq >= playableSuits && heartSeq >= diamondSeq && heartSeq >= spadeSeq) {
                    bestSuit = 2;
                    bestCount = heartSeq;
                } else if (diamondSeq >= playableSuits && diamondSeq >= heartSeq && diamondSeq >= spadeSeq) {
                    bestSuit = 1;
                    bestCount = diamondSeq;
                } else if (playableSuits >= diamondSeq && playableSuits >= heartSeq && playableSuits >= spadeSeq) {
                    bestSuit = 0;
                    bestCount = playableSuits;
                }
            }

            int cardIndex = findCardByCount(bestSuit, bestCount);
            if (cardIndex != -1) return cardIndex;
        }
        return -1;
    }

    int findLowestUnplayed() {
        boolean isBidder = game.isTrumpShowed || seat == game.biddedPlayerNo;
        if (!canFollow2 || !isBidder || game.trumpType != game.playType) {
            return -1;
        }

        int suitStart;
        if (game.trumpType == 1) {
            suitStart = 8;
        } else if (game.trumpType == 2) {
            suitStart = 16;
        } else if (game.trumpType == 3) {
            suitStart = 24;
        } else {
            suitStart = 0;
        }

        boolean noneHigherUnplayed = true;
        if (game.noOfCardPlayed != 3) {
            // Unless last to play, give up if any slot above lastCardIndex up to suitStart + 8 is
            // neither played nor held. Both arrays need at least 33 entries, since this scan
            // reaches 32 when trumpType is 3.
            for (int idx = lastCardIndex + 1; idx <= suitStart + 8; idx++) {
                if (game.playedCards[idx] == 0 && cardFlags[idx] == 0) {
                    noneHigherUnplayed = false;
                    break;
                }
            }
        }

        if (!noneHigherUnplayed) return -1;

        // A bidder whose trump is still hidden keeps suitStart + 3 and + 4 back when holding both.
        boolean protectTenJack = false;
        if (seat == game.biddedPlayerNo && !game.isTrumpShowed) {
            if (cardFlags[suitStart + 3] == 1 && cardFlags[suitStart + 4] == 1) {
                protectTenJack = true;
            }
        }

        int bestIdx = -1;
        // 100 is above every imageValue, so bestIdx stays -1 when no eligible trump is held.
        int bestVal = 100;
        for (int idx = 0; idx < cards.size(); idx++) {
            Card_29 card = cards.get(idx);
            if (card.isSeventhCard) continue;

            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                if (card.imageValue < bestVal) {
                    if (protectTenJack && (card.imageValue == suitStart + 3
                            || card.imageValue == suitStart + 4)) {
                        continue;
                    }
                    bestVal = card.imageValue;
                    bestIdx = idx;
                }
            }
        }
        return bestIdx;
    }

    int chooseRecapture() {
        if (game.isSingleHandPlaying) return -1;

        if (seat == game.biddedPlayerNo && !game.isTrumpShowed && game.playType == game.trumpType && is7thCardTrumpSelected) {
            return -1;
        }

        boolean belowThreshold = shouldPass();
        if (!belowThreshold && !(game.noOfCardPlayed == 3 && canFollow2)) {
            return -1;
        }

        // The defaults clubCount and suitBase 0 make any playType outside 1..3 act as clubs.
        int myCountInSuit = clubCount;
        int partnerCount = game.getTrickCount(game.playType);
        int partnerLength = game.countSuitCards(game.playType);
        int suitBase;
        int suitIndex;

        if (game.playType == 1) {
            myCountInSuit = diamondCount;
            suitBase = 8;
            suitIndex = 1;
        } else if (game.playType == 2) {
            myCountInSuit = heartCount;
            suitBase = 16;
            suitIndex = 2;
        } else if (game.playType == 3) {
            myCountInSuit = spadeCount;
            suitBase = 24;
            suitIndex = 3;
        } else {
            suitIndex = 0;
            suitBase = 0;
        }

        boolean isBidder = game.isTrumpShowed || seat == game.biddedPlayerNo;
        if (isBidder && game.playType == game.trumpType) {
            // A bidder facing a trump lead has only this exit. It needs getPlayerScoreA to be a
            // positive multiple of 8, the +7 slot unseen and refused by isTrumpAllowed, +6 or +5
            // held, and exactly two cards in the suit.
            if (game.getPlayerScoreA() > 0 && game.getPlayerScoreA() % 8 == 0
                    && game.playedCards[suitBase + 7] == 0
                    && cardFlags[suitBase + 7] == 0
                    && !game.isTrumpAllowed(suitBase + 7)
                    && (cardFlags[suitBase + 6] == 1 || cardFlags[suitBase + 5] == 1) && myCountInSuit == 2) {
                return findCardByCount(suitIndex, 1);
            }
            return -1;
        }

        // totalAll == 8 below means this hand, getTrickCount and countSuitCards together cover the
        // suit's whole 8-slot span.
        int totalAll = myCountInSuit + partnerCount + partnerLength;

        // The ladder starts from the highest held slot. Holding +7 plays by count 2, and holding
        // +6 or +5 plays by count 1. Each level fires when the next slot down is held, or when
        // every slot between it and a held card is played.
        if (cardFlags[suitBase + 7] == 1) {
            // The margin rule gives, for example, target 6, won 3 and lost estimate 1, which is 2
            // and fires.
            if (targetTricks - tricksWon - discardBonus <= 2) {
                return findCardByCount(suitIndex, 2);
            }
            if (cardFlags[suitBase + 6] == 1) {
                return findCardByCount(suitIndex, 2);
            }
            if (game.playedCards[suitBase + 6] == 1 && cardFlags[suitBase + 5] == 1) {
                return findCardByCount(suitIndex, 2);
            }
            if (game.playedCards[suitBase + 6] == 1 && game.playedCards[suitBase + 5] == 1
                    && cardFlags[suitBase + 4] == 1) {
                return findCardByCount(suitIndex, 2);
            }
            if (game.playedCards[suitBase + 6] == 1 && game.playedCards[suitBase + 5] == 1
                    && game.playedCards[suitBase + 4] == 1 && cardFlags[suitBase + 3] == 1) {
                return findCardByCount(suitIndex, 2);
            }
            if (totalAll == 8) {
                return findCardByCount(suitIndex, 2);
            }
            if (cardFlags[suitBase + 5] == 1) {
                return findCardByCount(suitIndex, 1);
            }
        } else if (cardFlags[suitBase + 6] == 1) {
            if (targetTricks - tricksWon - discardBonus <= 1) {
                return findCardByCount(suitIndex, 1);
            }
            if (cardFlags[suitBase + 5] == 1) {
                return findCardByCount(suitIndex, 1);
            }
            if (game.playedCards[suitBase + 5] == 1 && cardFlags[suitBase + 4] == 1) {
                return findCardByCount(suitIndex, 1);
            }
            if (game.playedCards[suitBase + 5] == 1 && game.playedCards[suitBase + 4] == 1
                    && cardFlags[suitBase + 3] == 1) {
                return findCardByCount(suitIndex, 1);
            }
            if (game.playedCards[suitBase + 5] == 1 && game.playedCards[suitBase + 4] == 1
                    && game.playedCards[suitBase + 3] == 1) {
                if (cardFlags[suitBase + 2] == 1) {
                    return findCardByCount(suitIndex, 1);
                }
            }
            if (totalAll == 8) {
                return findCardByCount(suitIndex, 1);
            }
            // When countSuitCards is zero, a suit count of exactly 1 or 3 falls through.
            if (partnerLength == 0) {
                if (myCountInSuit == 2 || myCountInSuit > 3) {
                    return findCardByCount(suitIndex, 1);
                }
            }
        } else if (cardFlags[suitBase + 5] == 1) {
            if (targetTricks - tricksWon - discardBonus <= 1) {
                return findCardByCount(suitIndex, 1);
            }
            if (cardFlags[suitBase + 4] == 1) {
                return findCardByCount(suitIndex, 1);
            }
            if (game.playedCards[suitBase + 4] == 1 && cardFlags[suitBase + 3] == 1) {
                return findCardByCount(suitIndex, 1);
            }
            if (game.playedCards[suitBase + 4] == 1 && game.playedCards[suitBase + 3] == 1
                    && cardFlags[suitBase + 2] == 1) {
                return findCardByCount(suitIndex, 1);
            }
            // This fires whenever two or more cards of the suit are held, or when totalAll is 7.
            if (totalAll == 7 || myCountInSuit == 2 || myCountInSuit >= 2) {
                return findCardByCount(suitIndex, 1);
            }
        }
        return -1;
    }

    /**
     * Suits are tried in club-to-spade order. The held 7/15/23/31 card is played when it is alone
     * in its suit, the slot above it is unplayed and isTrumpAllowed refuses that slot. If the flag
     * is set but the card isn't in cards, the next suit is tried.
     */
    int findLoneCard() {
        if (cardFlags[7] == 1 && clubCount == 1 && game.playedCards[8] == 0 && !game.isTrumpAllowed(8)) {
            for (int idx = 0; idx < cards.size(); idx++) {
                if (cards.get(idx).imageValue == 7) return idx;
            }
        }
        if (cardFlags[15] == 1 && diamondCount == 1 && game.playedCards[16] == 0 && !game.isTrumpAllowed(16)) {
            for (int idx = 0; idx < cards.size(); idx++) {
                if (cards.get(idx).imageValue == 15) return idx;
            }
        }
        if (cardFlags[23] == 1 && heartCount == 1 && game.playedCards[24] == 0 && !game.isTrumpAllowed(24)) {
            for (int idx = 0; idx < cards.size(); idx++) {
                if (cards.get(idx).imageValue == 23) return idx;
            }
        }
        if (cardFlags[31] == 1 && spadeCount == 1 && game.playedCards[32] == 0 && !game.isTrumpAllowed(32)) {
            for (int idx = 0; idx < cards.size(); idx++) {
                if (cards.get(idx).imageValue == 31) return idx;
            }
        }
        return -1;
    }

    /**
     * This never applies to the topPlayer seat. It also needs trump shown, a non-trump lead
     * already started, a void in the led suit, at least one trump master, and a margin of zero or
     * less, e.g. 4 - 3 - 1.
     */
    int findRuffCard() {
        if (seat == activity.topPlayer.seat) return -1;

        if (is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.playType == game.trumpType) {
            return -1;
        }
        if (!game.isTrumpShowed) return -1;
        if (game.playType == game.trumpType) return -1;
        if (game.noOfCardPlayed == 0) return -1;
        if (targetTricks <= 0) return -1;

        int crossSuitCount = 0;
        if (game.playType == 0) crossSuitCount = clubCount;
        else if (game.playType == 1) crossSuitCount = diamondCount;
        else if (game.playType == 2) crossSuitCount = heartCount;
        else if (game.playType == 3) crossSuitCount = spadeCount;

        if (crossSuitCount > 0) return -1;

        int trumpSuitMasterCount = 0;
        for (int idx = 0; idx < cards.size(); idx++) {
            Card_29 card = cards.get(idx);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType && isTrumpMaster(card.imageValue)) {
                trumpSuitMasterCount = trumpSuitMasterCount + 1;
            }
        }
        if (trumpSuitMasterCount == 0) return -1;

        if (targetTricks - tricksWon - discardBonus <= 0) {
            return findHighestTrump();
        }
        return -1;
    }

    int findSafeDiscard() {
        if (phase == 1) return -1;
        if (!game.isTrumpShowed || game.playType == game.trumpType) return -1;

        int trumpsInHand = game.countSuitCards(game.trumpType);

        // This is this hand's count in the trump suit. It defaults to clubs, so a trumpType
        // outside 1..3 keeps clubCount.
        int myCrossSuitCount = clubCount;
        if (game.trumpType == 1) myCrossSuitCount = diamondCount;
        else if (game.trumpType == 2) myCrossSuitCount = heartCount;
        if (game.trumpType == 3) myCrossSuitCount = spadeCount;

        // Go on only when every one of the 8 trump slots is accounted for. For example, 8 - 3 - 2
        // - 3 = 0 goes on, while 8 - 2 - 2 - 3 = 1 returns.
        int unknownCount = 8 - myCrossSuitCount - trumpsInHand - game.getTrickCount(game.trumpType);
        if (unknownCount > 0 || myCrossSuitCount == 0) return -1;

        // The hand must not be empty, because cards.get(0) throws on an empty list. This default
        // is never used for play, since safeDiscardIndex stays -1 until the loop finds an
        // off-trump card that is not a master.
        Card_29 safeDiscard = cards.get(0);
        int safeDiscardIndex = -1;
        int nonSafeLow = 0;
        int nonSafeHigh = 0;

        for (int idx = 0; idx < cards.size(); idx++) {
            Card_29 card = cards.get(idx);
            int cardSuit = game.getSuitOfCard(card.imageValue);
            if (cardSuit == game.trumpType) {
                if (isTrumpMaster(card.imageValue)) nonSafeHigh = nonSafeHigh + 1;
            } else if (isSuitMaster(card.imageValue)) {
                nonSafeLow = nonSafeLow + 1;
            } else {
                safeDiscard = card;
                safeDiscardIndex = idx;
            }
        }
        // Go on only when exactly one card is not a master and it is off-trump. A non-master trump
        // counts in the first term but never becomes safeDiscard, so holding one also ends the
        // search.
        if (cards.size() - nonSafeHigh - nonSafeLow > 1 || safeDiscardIndex == -1) {
            return -1;
        }

        // filterNonTrumpCards is used here only so safeDiscard.isPlayAble can be read back. Both
        // paths below reset every card to playable, so its flags never outlive this call. Any new
        // return between here and those resets must reset them too.
        game.filterNonTrumpCards(cards);

        if (!safeDiscard.isPlayAble) {
            for (int idx = 0; idx < cards.size(); idx++) {
                cards.get(idx).isPlayAble = true;
            }
            return -1;
        }

        for (int idx = 0; idx < cards.size(); idx++) {
            cards.get(idx).isPlayAble = true;
        }

        // The bottom and side seats map to the top seat, and every other seat maps to bottom.
        int partnerSeat;
        if (seat == activity.leftPlayer.seat || seat == activity.rightPlayer.seat) {
            partnerSeat = activity.topPlayer.seat;
        } else {
            partnerSeat = activity.leftPlayer.seat;
        }

        // This is what the partnerSeat side still lacks for its bid. The discard is given only
        // while the running total stays below it.
        int pointsNeeded = game.getBidPoints(partnerSeat) - game.getPointsForPlayer(partnerSeat);

        // Last to play: discard only if lost points plus this card stay short, e.g. 1 + 2 < 5.
        if (game.noOfCardPlayed == 3) {
            if (discardBonus + safeDiscard.pointValue < pointsNeeded) return safeDiscardIndex;
            return -1;
        }

        // Points still to come from unplayed jacks (3) or, failing those, nines (2)
        int handPoints;
        if (game.playedCards[8] == 0 && cardFlags[8] == 0) {
            handPoints = 3;
        } else {
            handPoints = 1;
        }
        if (game.playedCards[16] == 0 && cardFlags[16] == 0) {
            handPoints = 3;
        }
        if (game.playedCards[24] == 0 && cardFlags[24] == 0) {
            handPoints = 3;
        }
        if (game.playedCards[32] == 0 && cardFlags[32] == 0) {
            handPoints = 3;
        }

        // If no 8/16/24/32 slot is unseen, handPoints rises to 2 when a 7/15/23/31 slot is unseen.
        // Otherwise it stays 1.
        if (handPoints == 1) {
            if (game.playedCards[7] == 0 && cardFlags[7] == 0) {
                handPoints = 2;
            }
            if (game.playedCards[15] == 0 && cardFlags[15] == 0) {
                handPoints = 2;
            }
            if (game.playedCards[23] == 0 && cardFlags[23] == 0) {
                handPoints = 2;
            }
            if (game.playedCards[31] == 0 && cardFlags[31] == 0) {
                handPoints = 2;
            }
        }

        // With two cards down, handPoints may still fall into this trick, so it is added before
        // comparing. For example, 3 + 1 + 0 < 5 discards.
        if (game.noOfCardPlayed == 2) {
            if (handPoints + (discardBonus + safeDiscard.pointValue) < pointsNeeded) {
                return safeDiscardIndex;
            }
            return -1;
        }

        // Second to play needs all four tests: isCardPlayable false for the card's suit, at most 1
        // point already counted, a total of at most 4 with one point added, and that same total
        // below pointsNeeded. With no card played the method returns -1.
        if (game.noOfCardPlayed == 1) {
            if (!game.isCardPlayable(seat, game.getSuitOfCard(safeDiscard.imageValue))
                    && discardBonus + safeDiscard.pointValue <= 1
                    && discardBonus + safeDiscard.pointValue + handPoints + 1 <= 4
                    && handPoints + (discardBonus + safeDiscard.pointValue) + 1 < pointsNeeded) {
                return safeDiscardIndex;
            }
        }

        return -1;
    }

    int findDoubleStep() {
        if (game.isSingleHandPlaying) return -1;

        if (is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.playType == game.trumpType) {
            return -1;
        }
        if (!game.isTrumpShowed) return -1;

        // This counts slots of the led suit seen neither in countSuitCards nor in getTrickCount,
        // e.g. 8 - 2 - 1 = 5.
        int partnerUnknown = 8 - game.countSuitCards(game.playType) - game.getTrickCount(game.playType);
        boolean isLeader = game.isPlayerActive(seat);
        boolean isMyTurn = game.isPlayerTurn(seat);
        boolean iPassed = game.isPlayerPassed(seat);
        game.isCardHigher(seat, game.playType);
        boolean leftBower = game.isCardLower(seat, game.playType);
        boolean isPlayType = game.isCardSameSuit(seat, game.playType);
        boolean belowThreshold = shouldPass();

        // Under pass or attack, give up when few slots remain unseen: 4 or fewer with three cards
        // down, or 3 or fewer with two down.
        if (belowThreshold || (game.noOfCardPlayed == 3 && canFollow2)) {
            if (defending) return -1;
            if (game.getPlayTypeTime(game.playType) == 0) return -1;
            if (game.noOfCardPlayed == 3 && partnerUnknown <= 4) return -1;
            if (game.noOfCardPlayed == 2 && partnerUnknown <= 3) return -1;
            if (partnerUnknown <= 5 && ((!isMyTurn && !leftBower) || (!iPassed && !isPlayType))) return -1;
        }

        if (game.noOfCardPlayed == 1) {
            if (game.getPlayTypeTime(game.playType) == 0 && game.isCardPlayable(seat, game.playType)) return -1;
            if (game.isCardPlayable(seat, game.playType) && !iPassed) return -1;
            if (!isSuitMaster(game.getPlayerScoreA()) && !isPlayType) return -1;
        }

        int myTrumpCount;
        int trumpSuitBase = 0;
        if (game.trumpType == 0) {
            myTrumpCount = clubCount;
        } else if (game.trumpType == 1) {
            trumpSuitBase = 8;
            myTrumpCount = diamondCount;
        } else if (game.trumpType == 2) {
            trumpSuitBase = 16;
            myTrumpCount = heartCount;
        } else if (game.trumpType == 3) {
            trumpSuitBase = 24;
            myTrumpCount = spadeCount;
        } else {
            myTrumpCount = 0;
        }

        int partnerTrumpCount = game.countSuitCards(game.trumpType);
        int partnerTrumpUnknown = 8 - myTrumpCount - partnerTrumpCount - game.getTrickCount(game.trumpType);

        // At least two trump slots must be unknown, and the seat must be on turn or passed.
        if (partnerTrumpUnknown <= 1 || (!isMyTurn && !iPassed)) return -1;

        if (defending && isLeader && partnerTrumpUnknown <= 2) return -1;

        // The rules below apply only when exactly one card of the trump suit is held.
        if (myTrumpCount != 1) return -1;

        // The +7, +6 and +5 slots are tried in that order. Each must lie above trumpValue while a
        // higher trump slot is still unplayed.
        if (game.trumpValue < trumpSuitBase + 7 && cardFlags[trumpSuitBase + 7] == 1
                && game.playedCards[trumpSuitBase + 8] == 0) {
            return findCardByCount(game.trumpType, 2);
        }

        if (game.trumpValue < trumpSuitBase + 6 && partnerTrumpCount < 7
                && cardFlags[trumpSuitBase + 6] == 1
                && (game.playedCards[trumpSuitBase + 8] == 0 || game.playedCards[trumpSuitBase + 7] == 0)) {
            return findCardByCount(game.trumpType, 1);
        }

        if (game.trumpValue < trumpSuitBase + 5 && partnerTrumpCount < 6
                && cardFlags[trumpSuitBase + 5] == 1) {
            if (game.playedCards[trumpSuitBase + 8] == 0 || game.playedCards[trumpSuitBase + 7] == 0) {
                return findCardByCount(game.trumpType, 1);
            }
            if (game.playedCards[trumpSuitBase + 6] == 0) {
                return findCardByCount(game.trumpType, 1);
            }
        }

        return -1;
    }

    /**
     * Chooses which card a seat plays; each picker returns a card index, or -1 when none of its rules
     * applies.
     */
    public boolean canShowTrump;

    /**
     * Picks a card in the suit of game.playType, asking findCardByCount with 2 in the offset-7
     * rules and 1 in the offset-6/5 rules; -1 means no rule applied.
     */
    int chooseFollowCard() {
        int bestIndex;
        // The bidder, last to play, with trump still hidden and the led suit equal to trumpType,
        // never picks here.
        if (seat == game.biddedPlayerNo && !game.isTrumpShowed && game.playType == game.trumpType && is7thCardTrumpSelected) {
            bestIndex = -1;
        } else {
            boolean bidTrump = shouldPass();
            // && binds tighter than ||, so this reads bidTrump || (three cards played &&
            // canFollow2).
            if (bidTrump || game.noOfCardPlayed == 3 && canFollow2) {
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
            if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                return findHighestTrump();
            }
            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                return findHighestTrump();
            }
        }

        if (cards.size() == 2) {
            if (is7thCardTrumpSelected && !game.isTrumpShowed) {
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

                if (is7thCardTrumpSelected && !game.isTrumpShowed && cardFlags[suitBase + 7] == 1 && suitCount == 3) {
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
                    if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                if (game.isTrumpShowed || !is7thCardTrumpSelected) {
                    return findHighestTrump();
                }
                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                    return findHighestTrump();
                }
            }

            if (trumpCountInHandWhichWillWinToLaByStream >= 1 && suitCount >= 3 && cardCountInAnotherSuitWhichWillWinToLaByStream >= 2) {
                if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                    return findHighestTrump();
                }
                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                    return findHighestTrump();
                }
            }

            if (trumpCountInHandWhichWillWinToLaByStream >= 1 && myBidPoints >= 18) {
                if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                    if (trumpCountInHandWhichWillWinToLaByStream == 1 && !game.isTrumpShowed && is7thCardTrumpSelected) {
                        if (game.card7thTrump.imageValue != suitBase + 8) {
                            // Passes 3 to findCardByCount instead of using findHighestTrump.
                            return findCardByCount(game.trumpType, 3);
                        }
                    } else {
                        return findCardByCount(game.trumpType, 3);
                    }
                }

                if (totalCardsLeftAfterGame >= 2 && (declarerTurn || declarerPasssed)) {
                    if (game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findCardByCount(game.trumpType, 3);
                    }

                    if (game.card7thTrump.imageValue != suitBase + 8) {
                        return findCardByCount(game.trumpType, 3);
                    }
                }
            }

            if (trumpCountInHandWhichWillWinToLaByStream >= 1) {
                if (totalCardsLeftAfterGame == 1 && pointsNeedFromOtherSuits >= 1 && (declarerTurn || declarerPasssed)) {
                    if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }

                if (totalCardsLeftAfterGame >= 2 && (declarerTurn || declarerPasssed)) {
                    if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }

                if (trumpCountInHandWhichWillWinToLaByStream >= 1 && suitCount > 1 && !hasBiddedGame) {
                    if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                    if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }

                if (trumpCountInHandWhichWillWinToLaByStream == 1 && suitCount >= 2 && totalCardsLeftAfterGame == 1 && (cardCountInAnotherSuitWhichWillWinToLaByStream > tempTrickRemaining - 1 || cardCountInAnotherSuitWhichWillWinToLaByStream >= 2)) {
                    if (game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
            if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                return findHighestTrump();
            }
            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                return findHighestTrump();
            }
        }

        if (declarerTurn && declarerPasssed && trumpCountInHand == 4 && trumpCountInHandWhichWillWinToLaByStream >= 1 && suitCount == 2 && cardCountInAnotherSuitWhichWillWinToLaByStream >= 2) {
            if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                    if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
            } else if (cardCountInAnotherSuitWhichWillWinToLaByStream >= tempTrickRemaining - 1) {
                if (trumpCountInHandWhichWillWinToLaByStream != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                    return findHighestTrump();
                }
                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                    return findHighestTrump();
                }
            }
        }

        if (trumpCountInHandWhichWillWinToLaByStream == 1 && suitCount >= 2 && (cardCountInAnotherSuitWhichWillWinToLaByStream >= 2 || cardCountInAnotherSuitWhichWillWinToLaByStream >= tempTrickRemaining - 1) && totalCardsLeftAfterGame == 1) {
            if (game.isTrumpShowed || !is7thCardTrumpSelected) {
                return findHighestTrump();
            }
            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                return findHighestTrump();
            }
        }

        if (trumpCountInHandWhichWillWinToLaByStream == 1 && suitCount >= 2 && totalCardsLeftAfterGame == 1 && (cardCountInAnotherSuitWhichWillWinToLaByStream > tempTrickRemaining - 1 || cardCountInAnotherSuitWhichWillWinToLaByStream >= 2)) {
            if (game.isTrumpShowed || !is7thCardTrumpSelected) {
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

    public boolean canPress;

    String lastAction;

    /**
     * Returns an index into cards, or -1 when none of these rules picks a card. The chosen card is
     * always a trump, apart from the random opening lead. This variant tries the random lead with
     * seven or more cards in hand, while choosePlayLoose tries it only with all eight.
     */
    int choosePlayStrict() {
        // Maps trumpType 0..3 to the first slot of its suit in cardFlags and playedCards. Slot
        // flagBase + 8 is the top card of that suit and flagBase + 7 the next.
        int flagBase = 0;
        if (game.trumpType == 1) flagBase = 8;
        else if (game.trumpType == 2) flagBase = 16;
        else if (game.trumpType == 3) flagBase = 24;

        int tCount = game.countSuitCards(game.trumpType);
        boolean isActivePlayer = game.isPlayerActive(seat);
        boolean isTurn = game.isPlayerTurn(seat);
        boolean hasPassed = game.isPlayerPassed(seat);
        game.getTrickPoints(seat);
        int playType = game.getPlayTypeTime(game.trumpType);

        int tPoints = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                tPoints += card.pointValue;
            }
        }

        // Picks the hand counter for the suit named by trumpType. The default is clubCount for
        // trumpType 0.
        int oSuitCount =  clubCount;
        if (game.trumpType == 1) oSuitCount = diamondCount;
        else if (game.trumpType == 2) oSuitCount = heartCount;
        if (game.trumpType == 3) oSuitCount = spadeCount;
        // Example: 3 held and tCount 2 gives 8 - 3 - 2 = 3.
        int oSuitLeft = 8 - oSuitCount - tCount;

        int played = game.getSuitScore(game.trumpType);
        int tPlayed = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                tPlayed += card.pointValue;
            }
        }
        int oSuitPlayed = 7 - played - tPlayed;

        // master cards in hand: trumps and other suits
        int count = 0;
        int oCount = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                if (isTrumpMaster(card.imageValue)) {
                    count++;
                }
            } else {
                if (isSuitMaster(card.imageValue)) {
                    oCount++;
                }
            }
        }

        // In phase 2, a non-active seat holding one card of the suit and one master leads its
        // highest trump. This happens when the partner's seat is at most 2 points short of its
        // bid, e.g. bid 18 with 16 points.
        if (phase == 2 && oCount == 1 && oSuitCount == 1 && oSuitLeft == 1) {
            if (!isActivePlayer) {
                int activePlayer;

                // Left and right seats are paired with top. Any other seat is paired with left.
                if (seat == activity.leftPlayer.seat ||
                        seat == activity.rightPlayer.seat) {
                    activePlayer = activity.topPlayer.seat;
                } else {
                    activePlayer = activity.leftPlayer.seat;
                }

                if (game.getBidPoints(activePlayer) - game.getPointsForPlayer(activePlayer) <= 2) {
                    return findHighestTrump();
                }
            }
        }

        // Every card is either in the trump suit or a master elsewhere, and the trump masters are
        // at least as many as the cards still out. So leading the highest trump cannot be
        // overtaken.
        if (((isTurn || hasPassed) && count >= 1 && count >= oSuitLeft) &&
                oSuitCount + oCount == cards.size()) {
            return findHighestTrump();
        } else if (cards.size() == 2) {
            if (oSuitCount == 1 && tCount == 7) {
                return findHighestTrump();
            } else if (count == 1 && tCount == 6) {
                if (!isActivePlayer) {
                    return findHighestTrump();
                } else if (!defending && seat != game.biddedPlayerNo) {
                    if (isTurn || hasPassed) {
                        return findHighestTrump();
                    }
                }
            }
        }

        // The hand is all trump suit. With no master the cheapest trump goes, with two or more
        // masters the highest. Exactly one master falls through to the later rules.
        if (game.isTrumpShowed && oSuitCount == cards.size()) {
            if (count == 0) {
                return findLowestTrump();
            } else if (count >= 2) {
                return findHighestTrump();
            }
        }

        if (!game.isTrumpShowed && cards.size() >= 7) {
            int x = chooseRandomLead();
            if (x != -1) {
                return x;
            }
        }

        // While trump is hidden, only the random lead above can produce a card. Every other rule
        // needs the trump suit known.
        if (!game.isTrumpShowed) {
            return -1;
        }

        if (playType == 0) {
            if (count == 0 && cardFlags[flagBase + 7] == 1 && oSuitCount == 2) {
                return -1;
            } else if (cardFlags[flagBase + 8] == 1 && (isTurn || hasPassed)) {
                return findHighestTrump();
            } else if (count >= 1 && oSuitCount >= 3 && (isTurn || hasPassed)) {
                return findHighestTrump();
            } else if (count >= 1 && oSuitCount >= 3 && playType <= 1 &&
                    oCount >= 2 && (isTurn || hasPassed)) {
                return findHighestTrump();
            } else if (count == 0 && oCount >= 3 && tCount <= 3 && (isTurn || hasPassed)) {
                return findLowestTrump();
            }
        } else if (playType == 1) {
            if (!isTurn && !hasPassed) {
                return -1;
            }
            if (tCount >= 4 && (!isTurn || !hasPassed)) {
                return -1;
            }
            if (count >= 1 && tCount < 4) {
                return findHighestTrump();
            }
            if (count == 0 && cardFlags[flagBase + 7] == 1 && oSuitCount == 2) {
                return -1;
            }
            if ((isTurn || hasPassed) && tCount < 4) {
                if (game.playedCards[flagBase + 8] == 0 && oSuitCount >= 2 &&
                        oSuitLeft >= 2 && oCount > 2) {
                    return findLowestTrump();
                }
            }
        }

        // Cards outside the trump suit. Example: 5 cards with 2 trumps gives 3.
        int cardLeftCount = cards.size() - oSuitCount;

        if (!isTurn && !hasPassed) {
            return -1;
        }

        if (count >= 1 && !isActivePlayer && (!isTurn || !hasPassed)) {
            if (oSuitCount == oSuitLeft && oSuitCount == count) {
                if (oSuitCount > 1) {
                    return findHighestTrump();
                } else {
                    if (cardLeftCount == 1) {
                        if (oSuitCount == 1 && oCount >= cardLeftCount) {
                            return findHighestTrump();
                        }
                    } else {
                        if (oSuitCount == 1 && oCount >= (cardLeftCount - 1)) {
                            return findHighestTrump();
                        }
                    }
                }
            }
            if (oSuitCount >= oSuitLeft && oSuitCount > 1) {
                return -1;
            }
        }

        // A non-active seat with a trump master leads it when other-suit masters cover all but one
        // of the non-trump cards. Example: 3 non-trump cards and 2 masters qualifies. With only 1
        // non-trump card, that card must itself be a master.
        if (count >= 1 && oSuitLeft >= 1 && !isActivePlayer) {
            if (cardLeftCount == 1) {
                if (oCount >= cardLeftCount) {
                    return findHighestTrump();
                }
            } else {
                if (oCount >= (cardLeftCount - 1)) {
                    return findHighestTrump();
                }
            }
        }

        if (count == 1 && oSuitCount >= 2 && (oCount >= 2 || oCount >= (cardLeftCount - 1)) &&
                oSuitLeft == 1) {
            return findHighestTrump();
        } else if (count == 1 && oSuitCount >= 2 && oSuitLeft == 1 &&
                        (oCount > (cardLeftCount - 1) || oCount >= 2)) {
            return findHighestTrump();
        } else if (tCount <= 1 && oSuitCount >= 1) {
            return findLowestTrump();
        }

        return  -1;
    }

    /**
     * Same contract as choosePlayStrict, returning a card index or -1. It differs in stricter
     * card-count thresholds before leading the highest trump, in only trying the random lead with
     * all eight cards, and in the extra lowest-trump lead when several other-suit masters are
     * held.
     */
    int choosePlayLoose() {

        int flagBase = 0;
        if (game.trumpType == 1) flagBase = 8;
        else if (game.trumpType == 2) flagBase = 16;
        else if (game.trumpType == 3) flagBase = 24;

        int tCount = game.countSuitCards(game.trumpType);
        boolean isActivePlayer = game.isPlayerActive(seat);
        boolean isTurn = game.isPlayerTurn(seat);
        boolean hasPassed = game.isPlayerPassed(seat);
        game.getTrickPoints(seat);
        int playType = game.getPlayTypeTime(game.trumpType);

        int tPoints = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                tPoints += card.pointValue;
            }
        }

        int oSuitCount =  clubCount;
        if (game.trumpType == 1) oSuitCount = diamondCount;
        else if (game.trumpType == 2) oSuitCount = heartCount;
        if (game.trumpType == 3) oSuitCount = spadeCount;
        int oSuitLeft = 8 - oSuitCount - tCount;

        int played = game.getSuitScore(game.trumpType);
        int tPlayed = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                tPlayed += card.pointValue;
            }
        }
        int oSuitPlayed = 7 - played - tPlayed;

        // master cards in hand: trumps and other suits
        int count = 0;
        int oCount = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                if (isTrumpMaster(card.imageValue)) {
                    count++;
                }
            } else {
                if (isSuitMaster(card.imageValue)) {
                    oCount++;
                }
            }
        }

        if (phase == 2 && oCount == 1 && oSuitCount == 1 && oSuitLeft == 1) {
            if (!isActivePlayer) {
                int activePlayer;

                if (seat == activity.leftPlayer.seat ||
                        seat == activity.rightPlayer.seat) {
                    activePlayer = activity.topPlayer.seat;
                } else {
                    activePlayer = activity.leftPlayer.seat;
                }

                if (game.getBidPoints(activePlayer) - game.getPointsForPlayer(activePlayer) <= 2) {
                    return findHighestTrump();
                }
            }
        }

        if (((isTurn || hasPassed) && count >= 1 && count >= oSuitLeft) &&
                oSuitCount + oCount == cards.size()) {
            return findHighestTrump();
        } else if (cards.size() == 2) {
            if (oSuitCount == 1 && tCount == 7) {
                return findHighestTrump();
            } else if (count == 1 && tCount == 6) {
                if (!isActivePlayer) {
                    return findHighestTrump();
                } else if (!defending && seat != game.biddedPlayerNo) {
                    if (isTurn || hasPassed) {
                        return findHighestTrump();
                    }
                }
            }
        }

        if (game.isTrumpShowed && oSuitCount == cards.size()) {
            if (count == 0) {
                return findLowestTrump();
            } else if (count >= 2) {
                return findHighestTrump();
            }
        }

        // The random lead is attempted only before any card has left the hand.
        if (!game.isTrumpShowed && cards.size() == 8) {
            int x = chooseRandomLead();
            if (x != -1) {
                return x;
            }
        }

        if (!game.isTrumpShowed) {
            return -1;
        }

        if (playType == 0) {
            if (count == 0 && cardFlags[flagBase + 7] == 1 && oSuitCount == 2) {
                return -1;
            } else if (cardFlags[flagBase + 8] == 1 && oSuitCount >= 5) {
                return findHighestTrump();
            } else if (count >= 2 && oSuitCount >= 3 &&
                        oCount >= 2) {
                return findHighestTrump();
            } else if (count >= 1 && oSuitCount >= 4 &&
                        oCount >= 2) {
                return findHighestTrump();
            } else if (count == 0 && oCount >= 3 &&
                    (cardFlags[8] == 1 && clubCount >= 4 ||
                        cardFlags[16] == 1 && diamondCount >= 4 ||
                        cardFlags[24] == 1 && heartCount >= 4 ||
                        cardFlags[32] == 1 && spadeCount >= 4)) {
                return findLowestTrump();
            }
        } else if (playType == 1) {
            if (!isTurn && !hasPassed) {
                return -1;
            }
            if (count >= 2 && oSuitCount >= 3 &&
                    oCount >= 2) {
                return findHighestTrump();
            }
            if (count == 0 && cardFlags[flagBase + 7] == 1 && oSuitCount == 2) {
                return -1;
            }
        }

        if (count == 0 &&  oCount >= 3 &&
                (cardFlags[8] == 1 && clubCount >= 4 ||
                        cardFlags[16] == 1 && diamondCount >= 4 ||
                        cardFlags[24] == 1 && heartCount >= 4 ||
                        cardFlags[32] == 1 && spadeCount >= 4)) {
            return findLowestTrump();
        }
        // With no trump master but more than two other-suit masters, the cheapest trump is led
        // while at least two cards of the suit are still out.
        if (count == 0 && (isTurn || hasPassed) && oSuitCount >= 3 && oSuitLeft >= 2 && oCount > 2) {
            return findLowestTrump();
        }

        int  cardLeftCount = cards.size() - oSuitCount;

        if (!isTurn && !hasPassed) {
            return -1;
        }

        if (count >= 1 && !isActivePlayer && (!isTurn || !hasPassed)) {
            if (oSuitCount == oSuitLeft && oSuitCount == count) {
                if (oSuitCount > 1 && count > 1) {
                    return findHighestTrump();
                } else {
                    if (cardLeftCount == 1) {
                        if (oSuitCount == 1 && oCount >= cardLeftCount) {
                            return findHighestTrump();
                        }
                    } else {
                        if (oSuitCount == 1 && oCount >= (cardLeftCount - 1)) {
                            return findHighestTrump();
                        }
                    }
                }
            }
            if (oSuitCount >= oSuitLeft && oSuitCount > 1) {
                return -1;
            }
        }

        if ((count >= 1 && oSuitLeft >= 1 && !isActivePlayer)) {
            if (cardLeftCount == 1) {
                if (oCount >= cardLeftCount) {
                    return findHighestTrump();
                }
            } else {
                if (oCount >= (cardLeftCount - 1)) {
                    return findHighestTrump();
                }
            }

        }

        if (count == 1 && oSuitCount >= 2 && (oCount >= 2 || oCount >= (cardLeftCount - 1)) &&
                oSuitLeft == 1) {
            return findHighestTrump();
        } else if (count == 1 && oSuitCount >= 2 && oSuitLeft == 1 &&
                (oCount > (cardLeftCount - 1) || oCount >= 2)) {
            return findHighestTrump();
        }

        return  -1;
    }

    /**
     * Returns a card index for an opening lead, or -1. It only applies when the hand holds the top
     * slot (flagBase + 8) of a suit with at least four cards of that suit.
     */
    int chooseRandomLead() {
        if ((cardFlags[8] == 1 && clubCount >= 4 ||
                cardFlags[16] == 1 && diamondCount >= 4 ||
                cardFlags[24] == 1 && heartCount >= 4 ||
                cardFlags[32] == 1 && spadeCount >= 4)) {

            // try the suits in turn, starting from a random one
            int suitVal = random.nextInt(4);
            int i = 0;
            int curCount = 0;
            int flagBase = 0;
            boolean valid;
            while (i < 4) {
                if (suitVal > 3) suitVal = 0;
                curCount = clubCount;
                flagBase = 0;
                if (suitVal == 1) {
                    curCount = diamondCount;
                    flagBase = 8;
                } else if (suitVal == 2) {
                    curCount = heartCount;
                    flagBase = 16;
                } else if (suitVal == 3) {
                    flagBase = 24;
                    curCount = spadeCount;
                }
                valid = true;
                // A suit qualifies only when its top slot is not held and at most three of its
                // cards are held. It is still rejected when slot 7 is held with exactly two cards,
                // or when slots 3 and 4 are both held.
                if (cardFlags[flagBase + 8] == 0 && curCount <= 3) {
                    if (cardFlags[flagBase + 7] == 1 &&
                            curCount == 2) {
                        valid = false;
                    }
                    if (cardFlags[flagBase + 3] == 1
                             && cardFlags[flagBase + 4] == 1 &&
                             curCount <= 3) {
                        valid = false;
                    }
                    if (valid) {
                        break;
                    }
                }
                suitVal++;
                i++;
            }

            // i reaches 4 only when no suit qualified.
            if (i >= 4) return -1;

            int lowestCard = 100;
            int lowestCardIndex = -1;
            for (int j = 0; j < cards.size(); j++) {
                Card_29 card = cards.get(j);
                if (game.getSuitOfCard(card.imageValue) == suitVal
                        && card.imageValue < lowestCard) {
                    lowestCard = card.imageValue;
                    lowestCardIndex = j;
                }
            }
            // A qualifying suit can have zero cards in hand (curCount 0 passes the test). In that
            // case no index is found and -1 is returned.
            if (lowestCardIndex != -1) return lowestCardIndex;
        }

        return -1;
    }

    /**
     * A trump is master when every higher slot in its suit, up to flagBase + 8, is either already
     * played or flagged in this hand, so no other seat can beat it. The card's own slot is not
     * checked.
     */
    boolean isTrumpMaster(int value) {
        if (game.getSuitOfCard(value) != game.trumpType) return false;
        int flagBase = 0;

        if (game.trumpType == 1) flagBase = 8;
        else if (game.trumpType == 2) flagBase = 16;
        else if (game.trumpType == 3) flagBase = 24;
        // Example: with trumpType 1 (flagBase 8) and value 14, slots 15 and 16 are checked. A
        // single unplayed, unheld slot makes the card not master.
        for (int j = value + 1; j <= flagBase + 8; j++) {
            if (game.playedCards[j] == 0 && cardFlags[j] == 0) {
                return false;
            }
        }
        return true;
    }

    int sumSafePoints() {
        int safePoints = 0;
        if (game.isTrumpShowed) {
            for (int i = 0; i < cards.size(); i++) {
                Card_29 card = cards.get(i);
                if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                    if (isTrumpMaster(card.imageValue)) {
                        safePoints += card.pointValue;
                    }
                }
            }
        }
        return safePoints;
    }


    /**
     * Same test as isTrumpMaster, but against the card's own suit, so it also works for non-trump
     * cards. m is never set to true, so the early return always yields false.
     */
    boolean isSuitMaster(int value) {
        boolean m = false;
        int suit = game.getSuitOfCard(value);

        int flagBase = 0;

        if (suit == 1) flagBase = 8;
        else if (suit == 2) flagBase = 16;
        else if (suit == 3) flagBase = 24;

        for (int j = value + 1; j <= flagBase + 8; j++) {
            if (game.playedCards[j] == 0 && cardFlags[j] == 0) {
                return m;
            }
        }
        return true;
    }

    /**
     * Counts unplayed slots above the card in its suit without looking at cardFlags, so cards held
     * in this hand count too. Returns true only when exactly one such slot remains.
     */
    boolean hasSingleHigherLeft(int value) {
        boolean m = false;
        int st = game.getSuitOfCard(value);
        int flagBase = 0;

        if (st == 1) flagBase = 8;
        else if (st == 2) flagBase = 16;
        else if (st == 3) flagBase = 24;

        int count = 0;
        for (int j = value + 1; j <= flagBase + 8; j++) {
            if (game.playedCards[j] == 0) {
                count++;
            }
        }
        if (count == 1) {
            return true;
        }
        return m;
    }

    /**
     * Same count as hasSingleHigherLeft, but true only when exactly two unplayed slots remain
     * above the card.
     */
    boolean hasTwoHigherLeft(int value) {
        boolean m = false;
        int st = game.getSuitOfCard(value);
        int flagBase = 0;

        if (st == 1) flagBase = 8;
        else if (st == 2) flagBase = 16;
        else if (st == 3) flagBase = 24;

        int count = 0;
        for (int j = value + 1; j <= flagBase + 8; j++) {
            if (game.playedCards[j] == 0) {
                count++;
            }
        }
        if (count == 2) {
            return true;
        }
        return m;
    }

    /**
     * Returns the index in cards, not the card value, or -1 when no trump is held. The seventh
     * card is never chosen, so a hand whose only trump is the seventh card also yields -1.
     */
    int findHighestTrump() {
        int highestTrump = -1;
        int card = -1;

        for (int j = 0; j < cards.size(); j++) {
            Card_29 c = cards.get(j);
            if (c.isSeventhCard) continue;
            if (game.getSuitOfCard(c.imageValue) == game.trumpType && c.imageValue > highestTrump) {
                highestTrump = c.imageValue;
                card = j;
            }

        }
        return card;
    }

    /**
     * Mirror of findHighestTrump: the lowest trump index, skipping the seventh card, or -1.
     */
    int findLowestTrump() {
        int lowestTrump = 100;
        int card = -1;
        for (int j = 0; j < cards.size(); j++) {
            Card_29 c = cards.get(j);
            if (c.isSeventhCard) continue;
            if (game.getSuitOfCard(c.imageValue) == game.trumpType && c.imageValue < lowestTrump) {
                lowestTrump = c.imageValue;
                card = j;
            }

        }
        return card;
    }

    /**
     * Lowest trump strictly above game.trumpValue, skipping the seventh card. Returns -1 when no
     * trump can beat it. Example: trumpValue 12 and trumps 11, 13 and 15 held gives the index of
     * 13.
     */
    int findOvertrumpCard() {
        int leadVal = game.trumpValue;
        int lowest = 100;
        int lowCardIndex = -1;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (card.isSeventhCard) continue;
            if (game.getSuitOfCard(card.imageValue) == game.trumpType
                    && card.imageValue < lowest
                    && card.imageValue > leadVal) {
                lowest = card.imageValue;
                lowCardIndex = i;
            }
        }
        return lowCardIndex;
    }

    /**
     * The bidder check comes first, so a bidder who is also defending still uses chooseAction.
     */
    int chooseCardForRole() {
        if (game.biddedPlayerNo == seat) {
            return chooseAction();
        }
        if (defending) {
            return chooseMove();
        }
        return chooseMoveAfterPick();
    }

    /**
     * Computer player logic for choosing which card to play.
     */
    /**
     * chooseAction requires at least 1 or 2 here before leading the top trump in some cases.
     */
    int trumpsDrawn;
    public int strength;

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
            int trumpsPlayed = game.countSuitCards(game.trumpType);
            boolean leftHasTrump = game.isPlayerActive(seat);
            boolean partnerHasTrump = game.isPlayerTurn(seat);
            boolean rightHasTrump = game.isPlayerPassed(seat);
            int bidValue = game.getTrickPoints(seat);
            int leadCount = game.getPlayTypeTime(game.trumpType);
            int trumpPointsInHand = 0;
            for (int k = 0; k < cards.size(); k++) {
                Card_29 card = cards.get(k);
                if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                    trumpPointsInHand += card.pointValue;
                }
            }
            // The counter chosen here must match the suitBase mapping above. A trumpType outside
            // 1..3 falls back to clubCount, just as suitBase falls back to 0.
            int trumpsInHand = this.clubCount;
            if (game.trumpType == 1) {
                trumpsInHand = diamondCount;
            } else if (game.trumpType == 2) {
                trumpsInHand = heartCount;
            }
            if (game.trumpType == 3) {
                trumpsInHand = spadeCount;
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
            int trumpPointsPlayed = game.getSuitScore(game.trumpType);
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
                // unless exactly one master trump is held, trump is not shown, is7thCardTrumpSelected is set
                // and card7thTrump is itself a master. In that one case the call falls through to
                // the next rule instead of playing.
                if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
            // Run check: every index above lastCardIndex up to the top trump must be either played
            // or held here. The loop keeps scanning after a miss, and the result depends only on
            // whether any miss occurred.
            if (canFollow2) {
                int card = lastCardIndex + 1;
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
                    // With the top two trumps held (lastCardIndex at suitBase + 7 and suitBase + 8
                    // flagged), plus suitBase + 6 and either suitBase + 5 or suitBase + 4, the
                    // 3-point card is played.
                    if (lastCardIndex == suitBase + 7 && cardFlags[suitBase + 8] == 1) {
                        if (cardFlags[suitBase + 6] == 1 && cardFlags[suitBase + 5] == 1) {
                            // Same kind of guard for a point card. It plays unless trump is
                            // hidden, is7thCardTrumpSelected is set and card7thTrump is exactly the card this
                            // guard names, here suitBase + 8.
                            if (game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findCardByCount(game.trumpType, 3);
                            }
                            if (game.card7thTrump.imageValue != suitBase + 8) {
                                return findCardByCount(game.trumpType, 3);
                            }
                        }
                        if (cardFlags[suitBase + 6] == 1 && cardFlags[suitBase + 4] == 1) {
                            if (game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findCardByCount(game.trumpType, 3);
                            }
                            if (game.card7thTrump.imageValue != suitBase + 8) {
                                return findCardByCount(game.trumpType, 3);
                            }
                        }
                    }
                }
            }
            // Each findCardByCount call is guarded against one card index: 3 points with
            // suitBase + 8, 2 with suitBase + 7, and 1 with suitBase + 6 or suitBase + 5. These
            // add up as 3 + 2 + 1 + 1 = 7, the suit total assumed for trumpPointsOutside.
            if (masterTrumps == 0 && !rightHasTrump && trumpsInHand == 2) {
                // Applies only with no master trump, exactly two trumps and the right seat known
                // void. A point card is played only when no higher trump index is on the table.
                if (cardFlags[suitBase + 7] == 1 && !game.isTrumpAllowed(suitBase + 8)) {
                    if (game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findCardByCount(game.trumpType, 2);
                    }
                    if (game.card7thTrump.imageValue != suitBase + 7) {
                        return findCardByCount(game.trumpType, 2);
                    }
                }
                if (cardFlags[suitBase + 6] == 1 && !game.isTrumpAllowed(suitBase + 8) && !game.isTrumpAllowed(suitBase + 7)) {
                    if (game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findCardByCount(game.trumpType, 1);
                    }
                    if (game.card7thTrump.imageValue != suitBase + 6) {
                        return findCardByCount(game.trumpType, 1);
                    }
                }
                if (cardFlags[suitBase + 5] == 1 && !game.isTrumpAllowed(suitBase + 8) && !game.isTrumpAllowed(suitBase + 7) && !game.isTrumpAllowed(suitBase + 6)) {
                    if (game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findCardByCount(game.trumpType, 1);
                    }
                    if (game.card7thTrump.imageValue != suitBase + 5) {
                        return findCardByCount(game.trumpType, 1);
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
                    return findLowestTrump();
                }
            }
            int preferred;
            // Branch for exactly one card already played. Every path through it ends in a return,
            // so it never yields -1. Rules run in order and the first one that returns wins, so
            // reordering them changes play.
            if (game.noOfCardPlayed == 1) {
                if (!rightHasTrump) {
                    preferred = pickCardToPlay();
                    if (preferred != -1) {
                        return preferred;
                    }
                }
                // leadCount 0 and 1 get extra rules first. If none of them returns, and for any
                // other leadCount, control drops to the shared rules after the leadCount 1 block.
                if (leadCount == 0) {
                    if (!rightHasTrump) {
                        preferred = pickCardToPlay();
                        if (preferred != -1) {
                            return preferred;
                        }
                    }
                    if (masterTrumps == 0) {
                        if (cardFlags[suitBase + 7] == 1 && trumpsInHand == 2) {
                            return findLowestTrump();
                        }
                        // Three trumps including suitBase + 3 and suitBase + 4, with trump still
                        // hidden, leads the lowest card.
                        if (!game.isTrumpShowed && trumpsInHand == 3 && cardFlags[suitBase + 3] == 1 && cardFlags[suitBase + 4] == 1) {
                            return pickLowestCard(suitBase);
                        }
                    }
                    if (trumpPointsInHand == 3 && cardFlags[suitBase + 8] == 1 && game.playedCards[suitBase + 7] == 0) {
                        if (trumpsDrawn >= 2) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                                return findLowestTrump();
                            }
                            if (cardFlags[suitBase + 3] == 0 || cardFlags[suitBase + 4] == 0) {
                                return findLowestTrump();
                            }
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (trumpsInHand == 4) {
                            if (trumpsDrawn >= 1) {
                                if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps >= 1 && trumpsPlayed >= 3) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps >= 1 && trumpsInHand >= 3 && sideMasters >= 2) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps >= 1 && bidValue >= 18) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps == 0 && sideMasters >= 2) {
                        return findLowestTrump();
                    }
                }
                if (leadCount == 1) {
                    if (!rightHasTrump) {
                        preferred = pickCardToPlay();
                        if (preferred != -1) {
                            return preferred;
                        }
                    }
                    if (masterTrumps == 0) {
                        if (cardFlags[suitBase + 7] == 1 && trumpsInHand == 2) {
                            return findLowestTrump();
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
                            if (game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findCardByCount(game.trumpType, 3);
                            }
                            if (game.card7thTrump.imageValue != suitBase + 8) {
                                return findCardByCount(game.trumpType, 3);
                            }
                        }
                        if (trumpsOutside >= 2 && rightHasTrump) {
                            if (game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findCardByCount(game.trumpType, 3);
                            }
                            if (game.card7thTrump.imageValue != suitBase + 8) {
                                return findCardByCount(game.trumpType, 3);
                            }
                        }
                    }
                    if (masterTrumps >= 1) {
                        if (trumpsOutside == 1 && trumpPointsOutside >= 1 && rightHasTrump) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (trumpsOutside >= 2 && rightHasTrump) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (masterTrumps >= 1 && trumpsInHand > 1 && !leftHasTrump) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (masterTrumps == 1 && trumpsInHand >= 2 && trumpsOutside == 1 && (sideMasters > otherCards - 1 || sideMasters >= 2)) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                    } else if (trumpsInHand == 1 && sideMasters >= otherCards - 1) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                    if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                if (rightHasTrump && trumpsPlayed == 4 && masterTrumps >= 1 && trumpsInHand == 2 && sideMasters >= 2) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                    } else if (sideMasters >= otherCards - 1) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                }
                if (masterTrumps == 1 && trumpsInHand >= 2 && (sideMasters >= 2 || sideMasters >= otherCards - 1) && trumpsOutside == 1) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                if (masterTrumps == 1 && trumpsInHand >= 2 && trumpsOutside == 1 && (sideMasters > otherCards - 1 || sideMasters >= 2)) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                return findLowestTrump();
            }
            // Branch for two cards already played, using the same rule families with a different
            // order. With leadCount 0, pickCardToPlay runs after the no-master checks, and it
            // runs again before the shared rules.
            if (game.noOfCardPlayed == 2) {
                if (leadCount == 0) {
                    if (masterTrumps == 0) {
                        // Once two trumps including suitBase + 7 are held and the top trump is not
                        // on the table, this block always returns. It plays the 2-point card if
                        // the right seat is void and the guard allows, otherwise the default card.
                        // Later leadCount 0 rules never see this hand.
                        if (trumpsInHand == 2 && cardFlags[suitBase + 7] == 1 && !game.isTrumpAllowed(suitBase + 8)) {
                            if (!rightHasTrump) {
                                if (game.isTrumpShowed || !is7thCardTrumpSelected) {
                                    return findCardByCount(game.trumpType, 2);
                                }
                                if (game.card7thTrump.imageValue != suitBase + 7) {
                                    return findCardByCount(game.trumpType, 2);
                                }
                            }
                            return findLowestTrump();
                        }
                        if (trumpsInHand == 2 && cardFlags[suitBase + 6] == 1 && !game.isTrumpAllowed(suitBase + 8) && !game.isTrumpAllowed(suitBase + 7) && !rightHasTrump) {
                            if (game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findCardByCount(game.trumpType, 1);
                            }
                            if (game.card7thTrump.imageValue != suitBase + 6) {
                                return findCardByCount(game.trumpType, 1);
                            }
                        }
                        if (!game.isTrumpShowed && trumpsInHand == 3 && cardFlags[suitBase + 3] == 1 && cardFlags[suitBase + 4] == 1) {
                            return pickLowestCard(suitBase);
                        }
                    }
                    if (!rightHasTrump) {
                        preferred = pickCardToPlay();
                        if (preferred != -1) {
                            return preferred;
                        }
                    }
                    if (trumpPointsInHand == 3 && cardFlags[suitBase + 8] == 1 && game.playedCards[suitBase + 7] == 0) {
                        if (trumpsDrawn >= 2) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                                if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                    return findHighestTrump();
                                }
                                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                    return findHighestTrump();
                                }
                            }
                            if (cardFlags[suitBase + 3] != 0 && cardFlags[suitBase + 4] != 0) {
                                if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                    return findHighestTrump();
                                }
                                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                    return findHighestTrump();
                                }
                            } else {
                                if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                    return findHighestTrump();
                                }
                                if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                    return findHighestTrump();
                                }
                            }
                        }
                        if (trumpsInHand == 4) {
                            if (trumpsDrawn >= 1) {
                                if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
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
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps >= 1 && trumpsInHand >= 4) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps >= 1 && trumpsPlayed >= 3) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps >= 1 && trumpsInHand >= 3 && sideMasters >= 2) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps >= 1 && bidValue >= 18) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (masterTrumps == 0 && sideMasters >= 2) {
                        return findLowestTrump();
                    }
                }
                if (leadCount == 1) {
                    if (!rightHasTrump) {
                        preferred = pickCardToPlay();
                        if (preferred != -1) {
                            return preferred;
                        }
                    }
                    if (masterTrumps == 0) {
                        if (cardFlags[suitBase + 7] == 1 && trumpsInHand == 2) {
                            return findLowestTrump();
                        }
                        if (!game.isTrumpShowed && trumpsInHand <= 3 && cardFlags[suitBase + 3] == 1 && cardFlags[suitBase + 4] == 1) {
                            return pickLowestCard(suitBase);
                        }
                    }
                    if (masterTrumps >= 2 && trumpPointsOutside >= 2 && partnerHasTrump && rightHasTrump) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (cardFlags[suitBase + 8] == 1) {
                        if (trumpsOutside == 1 && trumpPointsOutside >= 1 && rightHasTrump) {
                            if (game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findCardByCount(game.trumpType, 3);
                            }
                            if (game.card7thTrump.imageValue != suitBase + 8) {
                                return findCardByCount(game.trumpType, 3);
                            }
                        }
                        if (trumpsOutside >= 2 && rightHasTrump) {
                            if (game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findCardByCount(game.trumpType, 3);
                            }
                            if (game.card7thTrump.imageValue != suitBase + 8) {
                                return findCardByCount(game.trumpType, 3);
                            }
                        }
                    }
                    if (masterTrumps >= 1) {
                        if (trumpsOutside == 1 && trumpPointsOutside >= 1 && rightHasTrump) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (trumpsOutside >= 2 && rightHasTrump) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (masterTrumps >= 1 && trumpsInHand > 1 && !leftHasTrump) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        int otherCards = cards.size() - trumpsInHand;
                        if (masterTrumps >= 1 && trumpsInHand >= 2 && (sideMasters >= 2 || sideMasters >= otherCards - 1) && trumpsOutside == 1) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                        if (masterTrumps == 1 && trumpsInHand >= 2 && trumpsOutside == 1 && (sideMasters > otherCards - 1 || sideMasters >= 2)) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                    }
                }
                if (!rightHasTrump) {
                    preferred = pickCardToPlay();
                    if (preferred != -1) {
                        return preferred;
                    }
                }
                int otherCards = cards.size() - trumpsInHand;
                if (masterTrumps >= 1 && !leftHasTrump && !rightHasTrump && trumpsInHand == trumpsOutside && trumpsInHand == masterTrumps) {
                    if (trumpsInHand > 1) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                    if (otherCards == 1) {
                        if (trumpsInHand == 1 && sideMasters >= otherCards) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                    } else if (trumpsInHand == 1 && sideMasters >= otherCards - 1) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                }
                if (!leftHasTrump && rightHasTrump && trumpsPlayed == 4 && masterTrumps >= 1 && trumpsInHand == 2 && sideMasters >= 1) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                if (rightHasTrump && trumpsPlayed == 4 && masterTrumps >= 1 && trumpsInHand == 2 && sideMasters >= 2) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                if (masterTrumps >= 1 && trumpsOutside >= 1 && !leftHasTrump) {
                    if (otherCards == 1) {
                        if (sideMasters >= otherCards) {
                            if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                                return findHighestTrump();
                            }
                            if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                                return findHighestTrump();
                            }
                        }
                    } else if (sideMasters >= otherCards - 1) {
                        if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                            return findHighestTrump();
                        }
                        if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                            return findHighestTrump();
                        }
                    }
                }
                if (masterTrumps == 1 && trumpsInHand >= 2 && (sideMasters >= 2 || sideMasters >= otherCards - 1) && trumpsOutside == 1) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                if (masterTrumps == 1 && trumpsInHand >= 2 && trumpsOutside == 1 && (sideMasters > otherCards - 1 || sideMasters >= 2)) {
                    if (masterTrumps != 1 || game.isTrumpShowed || !is7thCardTrumpSelected) {
                        return findHighestTrump();
                    }
                    if (!isTrumpMaster(game.card7thTrump.imageValue)) {
                        return findHighestTrump();
                    }
                }
                return findLowestTrump();
            }
            // Reached only when trump was led, none of the opening rules fired, and noOfCardPlayed
            // is neither 1 nor 2. The caller then gets -1, the same as for a non-trump lead.
            return -1;
        }
        return -1;
    }

    /**
     * Card-choosing rules for one seat. The scans in this class return a position in cards, and -1
     * means no card was chosen here.
     */
    boolean finished2;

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

    /**
     * Chooses cards for one AI seat. Each chooser returns an index into cards, or -1 when it makes no
     * choice and the caller must decide.
     */
    String playerName;
    boolean paused;
    int bidValue;
    boolean thinking;
    int screenWidth;
    int screenHeight;
    int turnIndex;
    int cardSpacing;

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
                this.game.getTrickPoints(this.seat);
                boolean activeFlag = this.game.isPlayerActive(this.seat);
                boolean matchFlag = this.game.isPlayerTurn(this.seat);
                boolean passFlag = this.game.isPlayerPassed(this.seat);
                int typeMaxRank = this.game.getPlayTypeTime(this.game.trumpType);
                int trumpValue = 0;
                for (int i = 0; i < this.cards.size(); i++) {
                    Card_29 card = this.cards.get(i);
                    if (this.game.getSuitOfCard(card.imageValue) == this.game.trumpType) {
                        trumpValue += card.pointValue;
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
                    if (this.game.getSuitOfCard(card.imageValue) == this.game.trumpType) {
                        trumpPoints += card.pointValue;
                    }
                }
                int q1 = this.game.getSuitScore(this.game.trumpType);
                int q2 = trumpPoints;
                int q = 7 - q1 - q2;
                int trumpMasters = 0;
                int topMasters = 0;
                for (int i = 0; i < this.cards.size(); i++) {
                    Card_29 card = this.cards.get(i);
                    if (this.game.getSuitOfCard(card.imageValue) == this.game.trumpType) {
                        if (isTrumpMaster(card.imageValue)) {
                            trumpMasters = trumpMasters + 1;
                        }
                    } else if (isSuitMaster(card.imageValue)) {
                        topMasters = topMasters + 1;
                    }
                }
                int requiredTrumpCount = this.game.getLastBidValue();
                int bidDepth = 8;
                // For example, trumpCount2 = 3 and trumpCount = 2 give cq = 8 - 3 - 2 = 3.
                int cq = (bidDepth - trumpCount2) - trumpCount;
                // When set, trump slots offset+3 and offset+4 are kept out of both lowest-trump
                // searches below.
                if (this.seat == this.game.biddedPlayerNo && !this.game.isTrumpShowed && this.cardFlags[suitType + 3] == 1 && this.cardFlags[suitType + 4] == 1) {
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
                    if ((this.game.isTrumpAllowed(suitType + 8) || this.game.isTrumpAllowed(suitType + 7)) && this.canFollow2) {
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
                        if (!card.isSeventhCard && this.game.getSuitOfCard(card.imageValue) == this.game.trumpType && card.imageValue > maxRank && card.imageValue > this.game.leadPlayedValue) {
                            maxRank = card.imageValue;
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
                    if (this.game.getSuitOfCard(card.imageValue) == this.game.trumpType && card.imageValue > this.game.leadPlayedValue) {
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
                        if (!card.isSeventhCard && this.game.getSuitOfCard(card.imageValue) == this.game.trumpType && card.imageValue < myRank) {
                            if (!(restrictFlag && (card.imageValue == suitType + 3 || card.imageValue == suitType + 4))) {
                                myRank = card.imageValue;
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
                    if (!card.isSeventhCard && this.game.getSuitOfCard(card.imageValue) == this.game.trumpType && card.imageValue < maxRank2 && card.imageValue > this.game.leadPlayedValue) {
                        if (!(restrictFlag && (card.imageValue == suitType + 3 || card.imageValue == suitType + 4))) {
                            maxRank2 = card.imageValue;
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
            if (this.game.noOfCardPlayed == 1 && this.discardBonus >= 1 && card.pointValue >= 1) {
                return -1;
            }
            if (this.defending && (card.pointValue > 1 || p == 0)) {
                return -1;
            }
            if (this.seat != this.game.biddedPlayerNo && this.seat == this.activity.topPlayer.seat && this.game.noOfCardPlayed == 1 && card.pointValue == 2) {
                return -1;
            }
            if (this.seat == this.game.biddedPlayerNo && this.seat == this.activity.topPlayer.seat && card.pointValue == 2 && this.game.noOfCardPlayed >= 2) {
                return -1;
            }
            if (this.seat != this.game.biddedPlayerNo && !this.defending && this.game.noOfCardPlayed == 2 && card.pointValue >= 2) {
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
            if (seat != activity.leftPlayer.seat && seat != activity.rightPlayer.seat) {
                homeTeamTwo = activity.leftPlayer.seat;
            } else {
                homeTeamTwo = activity.topPlayer.seat;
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
            if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
                if (isTrumpMaster(card.imageValue)) tup++;
            }
            else if (isSuitMaster(card.imageValue)) psCount++;
        }

        int tp;
        if (seat != game.biddedPlayerNo) {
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
                else if (cardFlags[8] == 0 && (game.playedCards[8] == 0 || game.playedCards[7] == 0)) return lowestCardOfSuit(0);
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
                else if (cardFlags[16] == 0 && (game.playedCards[16] == 0 || game.playedCards[15] == 0)) return lowestCardOfSuit(1);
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
                else if (cardFlags[24] == 0 && (game.playedCards[24] == 0 || game.playedCards[23] == 0)) return lowestCardOfSuit(2);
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
                else if (cardFlags[32] == 0 && (game.playedCards[32] == 0 || game.playedCards[31] == 0)) return lowestCardOfSuit(3);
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
        if (!(game.trumpType == 0 && pe) && game.countSuitCards(0) < 2 && (clubCount == 2 && cardFlags[8] == 0 && cardFlags[7] == 0)) return flag ? indexOfHighestInSuit(0) : lowestCardOfSuit(0);
        if (!(game.trumpType == 1 && pe) && game.countSuitCards(1) < 2 && (diamondCount == 2 && cardFlags[16] == 0 && cardFlags[15] == 0)) return flag ? indexOfHighestInSuit(1) : lowestCardOfSuit(1);
        if (!(game.trumpType == 2 && pe) && game.countSuitCards(2) < 2 && (heartCount == 2 && cardFlags[24] == 0 && cardFlags[23] == 0)) return flag ? indexOfHighestInSuit(2) : lowestCardOfSuit(2);
        if (!(game.trumpType == 3 && pe) && game.countSuitCards(3) < 2 && (spadeCount == 2 && cardFlags[32] == 0 && cardFlags[31] == 0)) return flag ? indexOfHighestInSuit(3) : lowestCardOfSuit(3);
        return -1;
    }

    /**
     * Returns the first enabled card of suit s worth exactly val points, in hand order.
     */
    int findCardByCount(int s, int val) {
        for (int i = 0; i < this.cards.size(); i++) {
            Card_29 card = this.cards.get(i);
            if (!card.isSeventhCard && this.game.getSuitOfCard(card.imageValue) == s && card.pointValue == val) {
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
            int tp2 = indexOfHighestInSuit(this.game.getSuitOfCard(this.cards.get(tp).imageValue));
            if (tp2 != -1 && this.cards.get(tp2).pointValue == 0) return tp2;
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
        int card = this.cards.get(tp).imageValue;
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

    // Picks the card a seat should play, based on the trick, bidding and trump state.
	boolean hasBid;
	boolean seatTurn;
	boolean trumpAllowed;
	int rank;
	int pointScore;
	int trickLostCount;
	int lowRank;

	/**
	 * Chooses a card for suit index, where 0..3 read clubCount, diamondCount, heartCount and
	 * spadeCount. Returns -1 when no rule applies, otherwise a position in cards. Rules are tried
	 * top to bottom and the first match returns, so moving a block changes which card is chosen.
	 */
	int findSuitPlayFor(int index) {
		// The bidder leading the first trick while trump is hidden and the led type equals the
		// trump type gets no choice from this method.
		if (is7thCardTrumpSelected && game.isTrumpShowed == false && seat == game.biddedPlayerNo && game.playType == game.trumpType)
			return -1;

		boolean followPlay = true;

		// followPlay is false only while trump is hidden and this seat is not the bidder.
		if (game.isTrumpShowed == false) {
			if (seat != game.biddedPlayerNo)
				followPlay = false;
		}

		int suitCount = clubCount;
		int playedInSuit = game.countSuitCards(0);

		int suitPlayTimes = game.getPlayTypeTime(index);

		// index1 is index * 8, the first slot of this suit. Any index other than 1..3 keeps the
		// club values.
		int index1 = 0;
		if (index == 1) {
			suitCount = diamondCount;
			playedInSuit = game.countSuitCards(1);
			index1 = 8;
		} else if (index == 2) {
			suitCount = heartCount;
			playedInSuit = game.countSuitCards(2);
			index1 = 16;
		} else if (index == 3) {
			suitCount = spadeCount;
			playedInSuit = game.countSuitCards(3);
			index1 = 24;
		}

		if (game.trumpType == 1 || game.trumpType == 2 || game.trumpType != 3) {
		}
		int trumpCount = game.countSuitCards(game.trumpType);

		boolean canFollow = game.isPlayerActive(seat);
		boolean seatPlayed = game.isPlayerTurn(seat);
		boolean seatPassed = game.isPlayerPassed(seat);
		boolean cardHigher = game.isCardHigher(seat, index);
		game.isCardLower(seat, index);
		boolean isCardSameSuit = game.isCardSameSuit(seat, index);

		game.getTrickPoints(seat);

		int trumpPlayed = game.getPlayTypeTime(game.trumpType);

		int trumpPoints = 0;
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
				trumpPoints = trumpPoints + card.pointValue;
			}
		}

		int trumpSuitCount = clubCount;
		if (game.trumpType == 1)
			trumpSuitCount = diamondCount;
		else if (game.trumpType == 2)
			trumpSuitCount = heartCount;
		if (game.trumpType == 3)
			trumpSuitCount = spadeCount;
		// Each suit has 8 cards. Holding 3 trumps with 5 already counted gives 0 left elsewhere.
		int opponentTrumpCount = 8 - trumpSuitCount - trumpCount;

		// With no trump left elsewhere, these flags are forced false for every rule below.
		if (opponentTrumpCount == 0) {
			canFollow = false;
			seatPlayed = false;
			seatPassed = false;
		}

		int allocTrumpCount = 0;

		int trumpPointSum = game.getSuitScore(game.trumpType);
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
				allocTrumpCount = allocTrumpCount + card.pointValue;
			}
		}

		int opponentTrumpPoints = 7 - trumpPointSum - allocTrumpCount;

		int masterCount = 0;
		int trumpMasterCount = 0;
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
				if (isTrumpMaster(card.imageValue)) {
					trumpMasterCount++;
				}
			} else {
				if (isSuitMaster(card.imageValue)) {
					masterCount++;
				}
			}
		}

		// Any positive trumpValue ends the choice here, before any slot flag is read.
		if (game.trumpValue > 0)
			return -1;

		if (cardFlags[index1 + 8] == 1) {
			int relationNo = 0;
			if (seat != game.biddedPlayerNo && defending == false)
				relationNo = game.getPartnerRelation(seat);

			// Example: 6 cards in hand with trumpCount 5 gives 6 - 3 = 3, enough for trumpSafe.
			int trumpCount2 = cards.size() - (8 - trumpCount);
			boolean trumpSafe = false;
			if (game.isTrumpShowed && trumpSuitCount == 0) {
				if (!canFollow && !seatPassed) {
					if (trumpCount2 >= 2) {
						trumpSafe = true;
					}
				}
			}

			// relationNo stays 0 for the bidder and while defending, so this block only runs for
			// other seats whose partner relation is 1.
			if (relationNo == 1 && trumpSafe == true && suitPlayTimes == 0 && cardFlags[index1 + 6] == 1) {
				if (game.noOfCardPlayed == 1) {
					if (targetTricks - discardBonus <= 4) {
						return findCardByCount(index, 3);
					}

					boolean allowTrump = game.isTrumpAllowed(index1 + 7);
					if (allowTrump == false && game.playedCards[index1 + 7] != 0) {
						return findCardByCount(index, 1);
					}
					return findCardByCount(index, 3);
				}
			}

			if (game.isTrumpShowed == false && seat != game.biddedPlayerNo && defending == false) {
				// Applies only to a non-bidder, not defending, while trump is hidden, holding at
				// most 4 of the suit with at most 1 played.
				if (suitCount <= 4 && playedInSuit <= 1) {
					if (discardBonus >= 2) {
						return findCardByCount(index, 3);
					}

					if (cardFlags[index1 + 7] == 1) {
						return findCardByCount(index, 3);
					}

					// Remaining need is targetTricks - tricksWon - discardBonus. Target 5, won 1,
					// bonus 1 gives 3, which takes the high play.
					if (targetTricks - tricksWon - discardBonus <= 3) {
						return findCardByCount(index, 3);
					}

					// Bid thresholds run from highest to lowest. A bid of 19 or more with slots 3
					// and 4 empty never reaches the random checks below.
					if (game.possibleTrumpType == index) {
						if (game.bidValue >= 19 && cardFlags[index1 + 3] == 0 && cardFlags[index1 + 4] == 0) {
							return pickLowestAttackCard(index1);
						}
					}

					if (game.possibleTrumpType == index) {
						// About one call in two passes nextInt(2) == 1. The bid-17 check below
						// passes about one in three.
						if (game.bidValue >= 18 && suitPlayTimes == 0 && random.nextInt(2) == 1) {
							return pickLowestAttackCard(index1);
						}
					}

					if (game.possibleTrumpType == index) {
						if (game.bidValue == 17 && suitPlayTimes == 0 && random.nextInt(3) == 1) {
							return pickLowestAttackCard(index1);
						}
					}
				}
			}

			if (suitPlayTimes == 0) {
				if (game.playedCards[index1 + 7] == 1) {
					return findCardByCount(index, 3);
				}
			}

			if (followPlay == true && suitPlayTimes > 0) {
				if (!(trumpPlayed < 2 && trumpCount < 4)) {
					return findCardByCount(index, 3);
				}
			}

			if (followPlay == true && suitPlayTimes == 0) {
				if (suitCount >= 4 && trumpSuitCount == 4) {
					if (trumpPlayed < 2) {
						return pickLowestAttackCard(index1);
					}
				}
			}

			if (suitPlayTimes == 0) {
				if (followPlay == true) {
					if (!seatPlayed || !seatPassed) {
						if (targetTricks - tricksWon - discardBonus <= 3) {
							return findCardByCount(index, 3);
						}

						boolean allowTrump = game.isTrumpAllowed(index1 + 7);
						if (allowTrump) {
							return findCardByCount(index, 3);
						} else if (game.noOfCardPlayed == 2) {
							int relationNo2 = game.getPartnerRelation(seat);
							if (relationNo2 == 2 && cardFlags[index1 + 6] == 1 && random.nextInt(3) != 1) {
								return findCardByCount(index, 1);
							}
						}
					}
				}
			}

			if (defending == true && followPlay == true) {
				if (game.isTrumpAllowed(index1 + 7)) {
					return findCardByCount(index, 3);
				} else {
					if (game.noOfCardPlayed == 2) {
						if (targetTricks - tricksWon - discardBonus <= 3) {
							return findCardByCount(index, 3);
						}

						if (trumpCount >= 2 || trumpCount > 4) {
							if (cardFlags[index1 + 6] == 1) {
								if (random.nextInt(3) != 2) {
									return findCardByCount(index, 1);
								}
							}
						}
					}
				}
			}

			if (followPlay == true && defending == false && seat != game.biddedPlayerNo) {
				if (targetTricks - tricksWon - discardBonus <= 3) {
					return findCardByCount(index, 3);
				}

				// About one call in six takes the high play here regardless of the checks that
				// follow.
				if (random.nextInt(6) == 3) {
					return findCardByCount(index, 3);
				}

				int relationNo2 = game.getPartnerRelation(seat);

				int handScore = game.getSuitScore(index);
				// Cards of this suit neither held nor played. Holding 3 with 2 played leaves 3.
				int otherPlayerSuitCount = 8 - suitCount - playedInSuit;

				if (game.playedCards[index1 + 7] == 1 && handScore >= 3 && suitCount > 2) {
					return findCardByCount(index, 3);
				}

				if (relationNo2 == 1 && isCardSameSuit == false) {
					if (cardHigher) {
						if (playedInSuit <= 3 && suitCount <= 3) {
							return findLowestCardOfSuit();
						}
					} else {
						if (!seatPassed && otherPlayerSuitCount >= 2) {
							// Returns the first match in hand order, not the lowest, skipping
							// cards worth 3 points and anything not above leadPlayedValue.
							for (int i = 0; i < cards.size(); i++) {
								Card_29 card = cards.get(i);
								if (game.getSuitOfCard(card.imageValue) == index && card.pointValue != 3
										&& card.imageValue > game.leadPlayedValue) {
									return i;
								}
							}
							return findLowestCardOfSuit();
						}

						if (playedInSuit <= 4 && suitCount <= 3) {
							return findLowestCardOfSuit();
						}
					}
				}
			}

			if (suitPlayTimes > 0 && followPlay == true) {
				if (game.noOfCardPlayed == 1 && isCardSameSuit == false && seatPassed) {
					if (defending) {
						return findCardByCount(index, 3);
					}
					if (!cardHigher && canFollow) {
						return findCardByCount(index, 3);
					}
					if (trumpPlayed < 2 && trumpSuitCount < 5) {
						if (cardFlags[index1 + 8] == 1 && cardFlags[index1 + 7] == 1 && trumpPlayed >= 1) {
							return findCardByCount(index, 3);
						}
						return findLowestCardOfSuit();
					}
					return findCardByCount(index, 3);
				}

				if (game.noOfCardPlayed == 2 && isCardSameSuit == false && seatPassed) {
					if (defending) {
						return findCardByCount(index, 3);
					}
					if (trumpPlayed < 2 && trumpSuitCount < 5) {
						if (cardFlags[index1 + 7] == 1 && trumpPlayed >= 1) {
							return findCardByCount(index, 3);
						}
						return findLowestCardOfSuit();
					}
					return findCardByCount(index, 3);
				}
			}

			// Non-bidder only, with lastPlay of at least 18, leader equal to index and two cards
			// already on the table. Defending demands 4 trumps counted, otherwise 3.
			if (seat != game.biddedPlayerNo) {
				if (lastPlay >= 18) {
					if (leader == index) {
						if (game.noOfCardPlayed == 2) {
							if (defending) {
								if (game.isTrumpShowed) {
									if (trumpPlayed >= 1 || trumpCount >= 4)
										return findCardByCount(index, 3);
									else if (trumpPlayed == 0 && suitCount >= 5)
										return findLowestCardOfSuit();
								} else if (suitCount >= 5) {
									return findLowestCardOfSuit();
								}
							} else {
								if (game.isTrumpShowed) {
									if (trumpPlayed >= 1 || trumpCount >= 3)
										return findCardByCount(index, 3);
									else if (trumpPlayed == 0 && suitCount >= 5)
										return findLowestCardOfSuit();
								} else if (suitCount >= 5) {
									return findLowestCardOfSuit();
								}
							}
						}
					}
				}
			}
		} else {
			// Slot 8 is not held here. This branch acts only when slot 7 is held and slot 8 has
			// already been played, and it picks with count 2 instead of 3.
			if (cardFlags[index1 + 7] == 1 && game.playedCards[index1 + 8] == 1) {
				if (game.isTrumpShowed == false && seat != game.biddedPlayerNo && defending == false) {
					if (suitCount <= 4 && playedInSuit <= 1) {
						if (discardBonus >= 1) {
							return findCardByCount(index, 2);
						}

						if (cardFlags[index1 + 6] == 1) {
							return findCardByCount(index, 2);
						}

						// Lower slots qualify only when every higher slot of the suit has been
						// played: slot 5 needs 6 played, and slot 4 needs 5 and 6.
						if (cardFlags[index1 + 5] == 1 && game.playedCards[index1 + 6] == 1) {
							return findCardByCount(index, 2);
						}

						if (cardFlags[index1 + 4] == 1 && game.playedCards[index1 + 5] == 1
								&& game.playedCards[index1 + 6] == 1) {
							return findCardByCount(index, 2);
						}

						if ((targetTricks - tricksWon - discardBonus <= 2)) {
							return findCardByCount(index, 2);
						}

						int suitScore = game.getTrickCount(index);

						// Accepts totals of 6 or 7 only. For example, 1 + 2 + 4 gives 7.
						int totalCards = suitScore + playedInSuit + suitCount;
						if (totalCards >= 6 && totalCards <= 7) {
							return findCardByCount(index, 2);
						}

						if ((game.possibleTrumpType == index || game.possibleSubTrumpType == index)) {
							if (game.bidValue >= 19 && cardFlags[index1 + 3] == 0 && cardFlags[index1 + 4] == 0) {
								if (game.playedCards[index1 + 3] == 0 && game.playedCards[index1 + 4] == 0) {
									// Also requires that isTrumpAllowed returns false for both
									// slot 3 and slot 4 before leading the lowest card.
									if (game.isTrumpAllowed(index1 + 3) == false && game.isTrumpAllowed(index1 + 4) == false) {
										return findLowestCardOfSuit();
									}
								}
							}
						}

						if ((game.possibleTrumpType == index || game.possibleSubTrumpType == index)) {
							if (game.bidValue >= 18 && suitPlayTimes == 1 && random.nextInt(3) == 1) {
								return pickLowestAttackCard(index1);
							}
						}
					}
				}

				if (discardBonus >= 1) {
					return findCardByCount(index, 2);
				}

				if (cardFlags[index1 + 6] == 1) {
					return findCardByCount(index, 2);
				}

				if (cardFlags[index1 + 5] == 1 && game.playedCards[index1 + 6] == 1) {
					return findCardByCount(index, 2);
				}

				if (cardFlags[index1 + 4] == 1 && game.playedCards[index1 + 5] == 1
						&& game.playedCards[index1 + 6] == 1) {
					return findCardByCount(index, 2);
				}

				if (game.noOfCardPlayed == 2) {
					int suitScore = game.getTrickCount(index);
					if (suitScore == 1 && isCardSameSuit) {
						int totalCards = game.getTrickCount(index) + playedInSuit + suitCount;
						if (totalCards >= 6 && totalCards <= 7) {
							return findCardByCount(index, 2);
						}
					}
				}

				if (followPlay == true && defending == false && seat != game.biddedPlayerNo) {
					if (targetTricks - tricksWon - discardBonus <= 2) {
						return findCardByCount(index, 2);
					}

					// About one call in five takes count 2 here before the partner checks.
					if (random.nextInt(5) == 3) {
						return findCardByCount(index, 2);
					}

					int relationNo2 = game.getPartnerRelation(seat);

					int handScore = game.getSuitScore(index);
					int otherPlayerSuitCount = 8 - suitCount - playedInSuit;
					if (game.playedCards[index1 + 6] == 1 && handScore >= 4 && suitCount >= 2) {
						return findCardByCount(index, 2);
					}

					if (relationNo2 == 1 && isCardSameSuit == false) {
						// Any one of these lets the over-the-lead search run: not passed, at least
						// 2 trump plays, or 4 trumps counted.
						if (!seatPassed || trumpPlayed >= 2 || trumpCount >= 4) {
							if (!cardHigher && otherPlayerSuitCount >= 2) {
								for (int i = 0; i < cards.size(); i++) {
									Card_29 card = cards.get(i);
									// Skips cards worth 2 points here, where the branch above
									// skips those worth 3.
									if (game.getSuitOfCard(card.imageValue) == index && card.pointValue != 2
											&& card.imageValue > game.leadPlayedValue) {
										return i;
									}
								}
								return findLowestCardOfSuit();
							}
						}
					}
				}

				if (suitPlayTimes > 0 && followPlay == true) {
					if (game.noOfCardPlayed == 1 && isCardSameSuit == false && seatPassed) {
						if (!defending) {
							if (!cardHigher && canFollow) {
								return findCardByCount(index, 2);
							}
							if (trumpPlayed < 1 && trumpCount < 4) {
								return findLowestCardOfSuit();
							}
							return findCardByCount(index, 2);
						}
						if (trumpPlayed >= 1 || trumpCount >= 4) {
							return findCardByCount(index, 2);
						}
					}

					if (game.noOfCardPlayed == 2 && isCardSameSuit == false && seatPassed) {
						if (!defending) {
							if (trumpPlayed < 1 && trumpCount < 4) {
								return findLowestCardOfSuit();
							}
							return findCardByCount(index, 2);
						}
						if (trumpPlayed >= 1 || trumpCount >= 4) {
							return findCardByCount(index, 2);
						}
					}
				}

				if (targetTricks - tricksWon - discardBonus <= 2) {
					return findCardByCount(index, 2);
				}

				if (seat != game.biddedPlayerNo) {
					if (lastPlay >= 18) {
						if (leader == index) {
							if (game.noOfCardPlayed == 2) {
								if (defending) {
									if (game.isTrumpShowed) {
										if (trumpPlayed >= 1 || trumpCount >= 4) {
											return findCardByCount(index, 2);
										} else if (trumpPlayed == 0 && suitCount >= 5)
											return findLowestCardOfSuit();
									} else if (suitCount >= 5) {
										return findLowestCardOfSuit();
									}
								} else {
									if (game.isTrumpShowed) {
										if (trumpPlayed >= 1 || trumpCount >= 3) {
											return findCardByCount(index, 2);
										} else if (trumpPlayed == 0 && suitCount >= 5)
											return findLowestCardOfSuit();
									} else if (suitCount >= 5) {
										return findLowestCardOfSuit();
									}
								}
							}
						}
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Shares the prelude of choosePlay. Most picks draw from game.playType while the flags are
	 * read from index's slots.
	 */
	int findHighInSuit(int index) {
		if (is7thCardTrumpSelected && game.isTrumpShowed == false && seat == game.biddedPlayerNo
				&& game.playType == game.trumpType)
			return -1;

		boolean followPlay = true;

		if (game.isTrumpShowed == false) {
			if (seat != game.biddedPlayerNo)
				followPlay = false;
		}

		int suitCount = clubCount;
		int playedInSuit = game.countSuitCards(0);

		int suitPlayTimes = game.getPlayTypeTime(index);

		int index1 = 0;
		if (index == 1) {
			suitCount = diamondCount;
			playedInSuit = game.countSuitCards(1);
			index1 = 8;
		} else if (index == 2) {
			suitCount = heartCount;
			playedInSuit = game.countSuitCards(2);
			index1 = 16;
		} else if (index == 3) {
			suitCount = spadeCount;
			playedInSuit = game.countSuitCards(3);
			index1 = 24;
		}

		if (game.trumpType == 1 || game.trumpType == 2 || game.trumpType != 3) {
		}
		int trumpCount = game.countSuitCards(game.trumpType);

		boolean canFollow = game.isPlayerActive(seat);
		boolean seatPlayed = game.isPlayerTurn(seat);
		boolean seatPassed = game.isPlayerPassed(seat);
		boolean cardHigher = game.isCardHigher(seat, index);
		game.isCardLower(seat, index);
		boolean isCardSameSuit = game.isCardSameSuit(seat, index);

		game.getTrickPoints(seat);

		int trumpPlayed = game.getPlayTypeTime(game.trumpType);

		int trumpPoints = 0;
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
				trumpPoints = trumpPoints + card.pointValue;
			}
		}

		int trumpSuitCount = clubCount;
		if (game.trumpType == 1)
			trumpSuitCount = diamondCount;
		else if (game.trumpType == 2)
			trumpSuitCount = heartCount;
		if (game.trumpType == 3)
			trumpSuitCount = spadeCount;
		int opponentTrumpCount = 8 - trumpSuitCount - trumpCount;

		if (opponentTrumpCount == 0) {
			canFollow = false;
			seatPlayed = false;
			seatPassed = false;
		}

		int allocTrumpCount = 0;

		int trumpPointSum = game.getSuitScore(game.trumpType);
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
				allocTrumpCount = allocTrumpCount + card.pointValue;
			}
		}

		int opponentTrumpPoints = 7 - trumpPointSum - allocTrumpCount;

		int masterCount = 0;
		int trumpMasterCount = 0;
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
				if (isTrumpMaster(card.imageValue)) {
					trumpMasterCount++;
				}
			} else {
				if (isSuitMaster(card.imageValue)) {
					masterCount++;
				}
			}
		}

		// A positive trumpValue allows a pick only when it equals lastCardIndex. Otherwise it
		// returns -1 with no further rules.
		if (game.trumpValue > 0) {
			if (game.trumpValue == lastCardIndex) {
				// Same remaining need as in choosePlay: targetTricks - tricksWon - discardBonus.
				int renegingLevel = targetTricks - tricksWon - discardBonus;
				if (cardFlags[index1 + 8] == 1 && renegingLevel <= 3) {
					return findCardByCount(game.playType, 3);
				}

				if (canFollow2) {
					if (renegingLevel >= 1) {
						// Skipped when the need is 0 or less. A need of 2 takes the first led-suit
						// card, in hand order, worth 2 points or more.
						for (int i = 0; i < cards.size(); i++) {
							Card_29 card = cards.get(i);
							if (game.getSuitOfCard(card.imageValue) == game.playType && card.pointValue >= renegingLevel) {
								return i;
							}
						}
					}
				}
			}
			return -1;
		}

		if (cardFlags[index1 + 8] == 1 && cardFlags[index1 + 7] == 1 && suitCount == 2) {
			return findCardByCount(game.playType, 3);
		}

		int renegingLevel = targetTricks - tricksWon - discardBonus;
		if (cardFlags[index1 + 8] == 1 && renegingLevel <= 3) {
			return findCardByCount(game.playType, 3);
		}

		if (canFollow2) {
			if (renegingLevel >= 1) {
				for (int i = 0; i < cards.size(); i++) {
					Card_29 card = cards.get(i);
					if (game.getSuitOfCard(card.imageValue) == game.playType && card.pointValue >= renegingLevel) {
						return i;
					}
				}
			}
		}

		if (canFollow2 == false) {
			boolean availableTrumpCanBeat = false;
			for (int i = 0; i < cards.size(); i++) {
				Card_29 card = cards.get(i);
				// Compares imageValue with getPlayerScoreA(). If no led-suit card exceeds it, the
				// lowest attack card is played.
				if (game.getSuitOfCard(card.imageValue) == game.playType && card.imageValue > game.getPlayerScoreA()) {
					availableTrumpCanBeat = true;
					break;
				}
			}
			if (availableTrumpCanBeat == false) {
				return pickLowestAttackCard(index1);
			}
		}

		if (cardFlags[index1 + 8] == 1 && cardFlags[index1 + 7] == 1 && canFollow2 == false) {
			return findCardByCount(game.playType, 3);
		}

		if (cardFlags[index1 + 8] == 1) {
			if (canFollow2 == false && game.isTrumpAllowed(index1 + 7)) {
				return findCardByCount(game.playType, 3);
			}
		}

		// With exactly two cards in the suit, holding both slots 7 and 8 plays high.
		if (suitCount == 2) {
			if (cardFlags[index1 + 8] == 1 && cardFlags[index1 + 7] == 1) {
				return findCardByCount(game.playType, 3);
			}
		}

		if (cardFlags[index1 + 7] == 1) {
			if (cardFlags[index1 + 6] == 1 && cardFlags[index1 + 8] == 0) {
				if (game.isTrumpAllowed(index1 + 8) == false) {
					return findCardByCount(game.playType, 2);
				}
			}
		}

		if (suitCount == 2) {
			if (cardFlags[index1 + 7] == 1 && cardFlags[index1 + 8] == 0) {
				if (game.isTrumpAllowed(index1 + 8) == false) {
					if (game.playedCards[index1 + 8] == 0) {
						return findCardByCount(game.playType, 2);
					}
				}
			}

			// && binds tighter than ||, so this reads as slot 6 held above the lead, or slot 5
			// held above the lead. It compares the slot number, not a card's imageValue.
			if (cardFlags[index1 + 6] == 1 && index1 + 6 > game.leadPlayedValue
					|| cardFlags[index1 + 5] == 1 && index1 + 5 > game.leadPlayedValue) {
				// Fires unless both slot 7 and slot 8 are held.
				if (cardFlags[index1 + 8] == 0 || cardFlags[index1 + 7] == 0) {
					return findCardByCount(game.playType, 1);
				}
			}
		}

		if (cardFlags[index1 + 8] == 1) {

			if (game.isTrumpShowed == false && seat != game.biddedPlayerNo && defending == false) {
				if (suitCount <= 4 && playedInSuit <= 1) {
					if (discardBonus >= 2) {
						return findCardByCount(index, 3);
					}

					if (cardFlags[index1 + 7] == 1) {
						return findCardByCount(index, 3);
					}

					if (game.possibleTrumpType == index) {
						if (game.bidValue >= 19 && cardFlags[index1 + 3] == 0 && cardFlags[index1 + 4] == 0) {
							if (cardFlags[index1 + 6] == 1 && game.isTrumpAllowed(index1 + 5)) {
								return findCardByCount(index, 1);
							}
							return pickLowestAttackCard(index1);
						}
					}

					if (game.possibleTrumpType == index) {
						if (game.bidValue >= 18 && suitPlayTimes == 0 && random.nextInt(2) == 1 && discardBonus == 0) {
							return pickLowestAttackCard(index1);
						}
					}

					if (game.possibleTrumpType == index) {
						if (game.bidValue == 17 && suitPlayTimes == 0 && random.nextInt(3) == 1) {
							return pickLowestAttackCard(index1);
						}
					}
				}
			}

			// Only when defending, following, and three cards are already on the table, so this
			// seat plays last.
			if (defending == true && followPlay == true && game.noOfCardPlayed == 3) {
				if (!seatPlayed && !seatPassed) {
					for (int i = 0; i < cards.size(); i++) {
						Card_29 card = cards.get(i);
						if (game.getSuitOfCard(card.imageValue) == index) {
							if (card.pointValue != 3 && card.imageValue > game.leadPlayedValue) {
								return i;
							}
						}
					}

					// The lowest card is led only if the suit has not been played yet and there is
					// no discard bonus.
					if (suitPlayTimes == 0 && discardBonus == 0) {
						return findLowestCardOfSuit();
					}
				}

				if ((trumpCount >= 4 || trumpPlayed >= 2) && suitCount <= 3) {
					for (int i = 0; i < cards.size(); i++) {
						Card_29 card = cards.get(i);
						if (game.getSuitOfCard(card.imageValue) == index) {
							if (card.pointValue != 3 && card.imageValue > game.leadPlayedValue) {
								return i;
							}
						}
					}

					if (suitPlayTimes == 0 && discardBonus == 0) {
						return findLowestCardOfSuit();
					}
				}
			}

			if (suitPlayTimes == 0) {
				if (followPlay == true && game.noOfCardPlayed == 3) {
					if (!seatPlayed || !seatPassed) {
						if ((trumpCount >= 4 || trumpPlayed >= 2) && suitCount <= 3) {
							for (int i = 0; i < cards.size(); i++) {
								Card_29 card = cards.get(i);
								if (game.getSuitOfCard(card.imageValue) == index) {
									if (card.pointValue != 3 && card.imageValue > game.leadPlayedValue) {
										return i;
									}
								}
							}

							if (suitPlayTimes == 0 && discardBonus == 0) {
								return findLowestCardOfSuit();
							}
						}
					}
				}
			}

			if (defending == false && seat != game.biddedPlayerNo) {
				if (random.nextInt(5) == 3) {
					if (cardFlags[index1 + 8] == 1) {
						return findCardByCount(index, 3);
					}
				}

				int relationNo2 = game.getPartnerRelation(seat);

				int handScore = game.getSuitScore(index);
				int otherPlayerSuitCount = 8 - suitCount - playedInSuit;

				if (game.playedCards[index1 + 7] == 1 && handScore >= 3 && suitCount > 2) {
					return findCardByCount(index, 3);
				}

				if (game.noOfCardPlayed == 3) {
					if (relationNo2 == 1 && isCardSameSuit == false) {
						if (cardHigher) {
							if (playedInSuit <= 3 && suitCount <= 3) {
								return findLowestCardOfSuit();
							}
						} else {
							if (!seatPassed && otherPlayerSuitCount >= 2) {
								for (int i = 0; i < cards.size(); i++) {
									Card_29 card = cards.get(i);
									if (game.getSuitOfCard(card.imageValue) == index && card.pointValue != 3
											&& card.imageValue > game.leadPlayedValue) {
										return i;
									}
								}
								return findLowestCardOfSuit();
							}

							if (playedInSuit <= 4 && suitCount <= 3) {
								return findLowestCardOfSuit();
							}
						}
					}
				} else {
					if (relationNo2 == 1 && isCardSameSuit == false) {
						if (cardHigher) {
							if (playedInSuit <= 3 && suitCount <= 3) {
								return findLowestCardOfSuit();
							}
						} else {
							if (!seatPassed && otherPlayerSuitCount >= 2) {
								for (int i = 0; i < cards.size(); i++) {
									Card_29 card = cards.get(i);
									if (game.getSuitOfCard(card.imageValue) == index && card.pointValue != 3
											&& card.imageValue > game.leadPlayedValue) {
										return i;
									}
								}
								return findLowestCardOfSuit();
							}

							if (playedInSuit <= 4 && suitCount <= 3) {
								return findLowestCardOfSuit();
							}
						}
					}
				}
			}

			if (cardFlags[index1 + 8] == 1 && suitPlayTimes > 0) {
				if (game.noOfCardPlayed == 1 && isCardSameSuit == false && seatPassed) {
					if (defending) {
						return findCardByCount(index, 3);
					}
					if (!cardHigher && canFollow) {
						return findCardByCount(index, 3);
					}
					if (trumpPlayed < 2 && trumpSuitCount < 5) {
						if (cardFlags[index1 + 8] == 1 && cardFlags[index1 + 7] == 1 && trumpPlayed >= 1) {
							return findCardByCount(index, 3);
						}
						return findLowestCardOfSuit();
					}
					return findCardByCount(index, 3);
				}

				if (game.noOfCardPlayed == 2 && isCardSameSuit == false && seatPassed) {
					if (defending) {
						return findCardByCount(index, 3);
					}
					if (trumpPlayed < 2 && trumpSuitCount < 5) {
						if (cardFlags[index1 + 8] == 1 && cardFlags[index1 + 7] == 1 && trumpPlayed >= 1) {
							return findCardByCount(index, 3);
						}
						return findLowestCardOfSuit();
					}
					return findCardByCount(index, 3);
				}
			}
		}

		return -1;
	}

    /**
     * One seat's hand and the per-seat state used to pick a card to play. cardFlags is read as 0/1
     * flags indexed by card id, and suitNCount as the number of held cards in suit N.
     */
    public int preferredIndex;
    public boolean hasPreferred;
    int bestOnTableCard;
    String tag;
    boolean started;
    boolean busy;
    int moveCount;
    int trickCount;

    /**
     * Tries the primary picker, then the fallback. Returns -1 only when both return -1, so the
     * caller must handle that case.
     */
    int chooseCardByPicker() {
        int result = chooseFromLastTwo();
        if (result == -1) {
            result = findAnyCard();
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
        if (this.game.isTrumpShowed && cards.size() == 2) {
            int leadSuit = this.game.playType;
            int countSuit0 = this.clubCount;
            this.game.countSuitCards(0);
            this.game.getPlayTypeTime(leadSuit);
            // Each suit s owns card ids from 8*s+1 to 8*s+8, so this offset plus 5..8 addresses
            // that suit's cards in cardFlags and playedCards. For example, suit 2 has offset 16
            // and ids 17..24.
            int leadOffset;
            if (leadSuit == 1) {
                int countSuit1 = this.diamondCount;
                this.game.countSuitCards(1);
                leadOffset = 8;
            } else if (leadSuit == 2) {
                int countSuit2 = this.heartCount;
                this.game.countSuitCards(2);
                leadOffset = 16;
            } else if (leadSuit == 3) {
                int countSuit3 = this.spadeCount;
                this.game.countSuitCards(3);
                leadOffset = 24;
            } else {
                leadOffset = 0;
            }
            int trumpOffset;
            if (this.game.trumpType == 1) {
                trumpOffset = 8;
            } else if (this.game.trumpType == 2) {
                trumpOffset = 16;
            } else if (this.game.trumpType == 3) {
                trumpOffset = 24;
            } else {
                trumpOffset = 0;
            }
            int trumpPlayed = this.game.countSuitCards(this.game.trumpType);
            boolean partnerMayTrump = this.game.isPlayerActive(seat);
            boolean nextMayTrump = this.game.isPlayerTurn(seat);
            boolean prevMayTrump = this.game.isPlayerPassed(seat);
            boolean nextMayFollow = this.game.isCardHigher(seat, this.game.playType);
            // prevMayFollow is read after isCardLower, while nextMayFollow is read before
            // it. Moving this call changes which holder data each read sees.
            this.game.isCardLower(seat, this.game.playType);
            boolean prevMayFollow = this.game.isCardSameSuit(seat, this.game.playType);
            this.game.getTrickPoints(seat);
            this.game.getPlayTypeTime(this.game.trumpType);
            int trumpPointsHeld = 0;
            for (int k = 0; k < cards.size(); k++) {
                Card_29 card = cards.get(k);
                if (this.game.getSuitOfCard(card.imageValue) == this.game.trumpType) {
                    trumpPointsHeld += card.pointValue;
                }
            }
            // Starts from suit 0's count and replaces it when trump is suit 1, 2 or 3, so
            // trumpHeld always matches trumpSuit.
            int trumpHeld = this.clubCount;
            if (this.game.trumpType == 1) {
                trumpHeld = this.diamondCount;
            } else if (this.game.trumpType == 2) {
                trumpHeld = this.heartCount;
            }
            if (this.game.trumpType == 3) {
                trumpHeld = this.spadeCount;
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
            int trumpPointsPlayed = this.game.getSuitScore(this.game.trumpType);
            int ownTrumpPoints = 0;
            for (int k = 0; k < cards.size(); k++) {
                Card_29 card = cards.get(k);
                if (this.game.getSuitOfCard(card.imageValue) == this.game.trumpType) {
                    ownTrumpPoints += card.pointValue;
                }
            }
            // The code counts 7 trump points in total. With 3 trump points played and 2 in this
            // hand, 2 are still elsewhere.
            int trumpPointsOutstanding = 7 - trumpPointsPlayed - ownTrumpPoints;
            int masterTrumps = 0;
            int masterOthers = 0;
            for (int k = 0; k < cards.size(); k++) {
                Card_29 card = cards.get(k);
                if (this.game.getSuitOfCard(card.imageValue) == this.game.trumpType) {
                    if (isTrumpMaster(card.imageValue)) {
                        masterTrumps++;
                    }
                } else if (isSuitMaster(card.imageValue)) {
                    masterOthers++;
                }
            }
            int pointsPlayed = this.game.getHandScore();
            Card_29 first = cards.get(0);
            int firstPoints = first.pointValue;
            Card_29 second = cards.get(1);
            int secondPoints = second.pointValue;
            // With both cards master trumps, this method does not choose and returns -1.
            if (masterTrumps == 2) {
                result = -1;
            } else if (this.game.playType != this.game.getSuitOfCard(first.imageValue) && this.game.playType != this.game.getSuitOfCard(second.imageValue)) {
                if (seat == this.game.biddedPlayerNo && !this.game.isTrumpShowed && is7thCardTrumpSelected) {
                    result = -1;
                } else if (this.game.noOfCardPlayed == 0) {
                    // A count of 1 held plus 6 played leaves exactly one trump outside. Result 1
                    // when the first card is trump plays the non-trump and keeps the trump.
                    if (trumpHeld == 1 && trumpPlayed == 6 && !nextMayTrump && !prevMayTrump) {
                        if (this.game.getSuitOfCard(first.imageValue) == this.game.trumpType) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    } else if (trumpHeld == 1 && trumpPlayed == 6 && !partnerMayTrump) {
                        if (this.game.getSuitOfCard(first.imageValue) == this.game.trumpType) {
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
                    if (this.game.noOfCardPlayed > 0) {
                        this.game.filterNonTrumpCards(cards);
                        if (!first.isPlayAble || !second.isPlayAble) {
                            first.isPlayAble = true;
                            second.isPlayAble = true;
                            return -1;
                        }
                    }
                    // One card is already on the table.
                    if (this.game.noOfCardPlayed == 1) {
                        // Needs trump card offset+7 in hand, offset+8 not held, not played and not
                        // on the table, and neither the previous seat nor the partner able to
                        // trump.
                        if (cardFlags[trumpOffset + 7] == 1 && cardFlags[trumpOffset + 8] == 0 && this.game.playedCards[trumpOffset + 8] == 0 && !this.game.isTrumpAllowed(trumpOffset + 8) && !prevMayTrump
                                && !partnerMayTrump) {
                            return findCardByCount(this.game.trumpType, 2);
                        }
                        // With no trumps held and 6 played, two trumps are outside and both next
                        // seat and partner may trump. With discardBonus of 1 or more the
                        // higher-point card is played, otherwise the lower. On equal points the
                        // first test returns 1 and the second returns 0.
                        if (this.game.isTrumpShowed && trumpPlayed == 6 && trumpHeld == 0 && this.game.playType != this.game.trumpType && nextMayTrump && partnerMayTrump) {
                            if (discardBonus >= 1) {
                                if (first.pointValue > second.pointValue) {
                                    return 0;
                                }
                                return 1;
                            }
                            if (first.pointValue > second.pointValue) {
                                return 1;
                            }
                            return 0;
                        }
                        // Applies only when trump is led, this seat is not the bidder and holds no
                        // trump, the partner may trump, 5 trumps are played, the winning card is
                        // not a master trump, and at least one of trump ids offset+5..offset+8 is
                        // unplayed.
                        if (this.game.playType == this.game.trumpType && seat != this.game.biddedPlayerNo && !trumpAsked && trumpHeld == 0 && partnerMayTrump && trumpPlayed == 5 && !isTrumpMaster(this.game.getPlayerScoreA())
                                && (this.game.playedCards[trumpOffset + 8] == 0 || this.game.playedCards[trumpOffset + 7] == 0 || this.game.playedCards[trumpOffset + 6] == 0
                                || this.game.playedCards[trumpOffset + 5] == 0)) {
                            if (first.pointValue > second.pointValue) {
                                return 0;
                            }
                            return 1;
                        }
                        // This hand's single trump is a master and exactly one trump is outside.
                        // When no trump is in the trick yet and the partner may trump, the trump
                        // is played now.
                        if (this.game.playType != this.game.trumpType && trumpHeld == 1 && masterTrumps == 1 && trumpOutstanding == 1 && this.game.trumpValue == 0 && partnerMayTrump) {
                            if (this.game.getSuitOfCard(first.imageValue) == this.game.trumpType) {
                                return 0;
                            }
                            return 1;
                        }
                        // When compareCards returns -1 with mode 1, control falls through to the
                        // later seat checks.
                        int givePoints = 0;
                        if (this.game.playType == this.game.trumpType) {
                            if (trumpPlayed == 7) {
                                givePoints = 1;
                            }
                            if (trumpPlayed == 6 && isSuitMaster(lastCard)) {
                                givePoints = 1;
                            }
                        } else if (trumpPlayed == 8 && isSuitMaster(lastCard)) {
                            givePoints = 1;
                        }
                        if (givePoints == 1) {
                            result = compareCards(first, second, 1);
                            if (result != -1) {
                                return result;
                            }
                        }
                    }
                    // Two cards are already on the table.
                    if (this.game.noOfCardPlayed == 2) {
                        if (cardFlags[trumpOffset + 7] == 1 && cardFlags[trumpOffset + 8] == 0 && this.game.playedCards[trumpOffset + 8] == 0) {
                            GameState game = this.game;
                            // trumpOffset is advanced in place here, so any later read in this
                            // call sees the shifted value.
                            trumpOffset += 8;
                            if (!game.isTrumpAllowed(trumpOffset) && !prevMayTrump && !partnerMayTrump) {
                                return findCardByCount(this.game.trumpType, 2);
                            }
                        }
                        if (this.game.playType != this.game.trumpType && trumpPlayed == 7 && trumpHeld == 1 && isSuitMaster(lastCardIndex)) {
                            if (this.game.getSuitOfCard(first.imageValue) == this.game.trumpType) {
                                return 1;
                            }
                            return 0;
                        }
                        int givePoints = 0;
                        if (this.game.playType == this.game.trumpType) {
                            if (trumpPlayed == 7 || !nextMayTrump && !prevMayTrump) {
                                givePoints = 1;
                            }
                            if (isSuitMaster(lastCardIndex)) {
                                givePoints = 1;
                            }
                        }
                        // These chained conditions set the flag to 1 if any of the following
                        // holds: givePoints, no opponent can trump and the partner's card is
                        // master, all 8 trumps are played and the partner's card is master, or no
                        // trump is in the trick with the partner's card master and the previous
                        // seat unable to trump. The block then also requires holding no trump.
                        int safeGive = !nextMayTrump && !prevMayTrump && isSuitMaster(lastCardIndex) ? 1 : givePoints;
                        int trumpsGone = trumpPlayed == 8 && isSuitMaster(lastCardIndex) ? 1 : safeGive;
                        if ((this.game.trumpValue == 0 && isSuitMaster(lastCardIndex) && !prevMayTrump ? 1 : trumpsGone) == 1 && trumpHeld == 0) {
                            // pointsNeeded is the gap to the bid. For example, a target of 17 with
                            // 12 team points gives 5. Once the target is met the gap is zero or
                            // less, so index 0 is returned whenever the first card's points are
                            // non-negative.
                            int pointsNeeded = targetTricks - discardBonus;
                            if (first.pointValue >= pointsNeeded) {
                                return 0;
                            }
                            if (second.pointValue >= pointsNeeded) {
                                return 1;
                            }
                            // The id checks run in a fixed order: suits at offsets 0, 8, 16 and
                            // 24, each with its pair tests first, then the pass over ids
                            // 6/14/22/30. The first match returns, so reordering these blocks
                            // changes which card is played when several apply.
                            if (cardFlags[7] == 1 && cardFlags[8] == 1) {
                                if (first.imageValue == 8) {
                                    return 0;
                                }
                                if (second.imageValue == 8) {
                                    return 1;
                                }
                            }
                            if (cardFlags[6] == 1 && cardFlags[7] == 1) {
                                if (first.imageValue == 7) {
                                    return 0;
                                }
                                if (second.imageValue == 7) {
                                    return 1;
                                }
                            }
                            if (cardFlags[7] == 1 && this.game.playedCards[8] == 0 && !this.game.isTrumpAllowed(8)) {
                                if (first.imageValue == 7) {
                                    return 0;
                                }
                                if (second.imageValue == 7) {
                                    return 1;
                                }
                            }
                            if (cardFlags[15] == 1 && cardFlags[16] == 1) {
                                if (first.imageValue == 16) {
                                    return 0;
                                }
                                if (second.imageValue == 16) {
                                    return 1;
                                }
                            }
                            if (cardFlags[14] == 1 && cardFlags[15] == 1) {
                                if (first.imageValue == 15) {
                                    return 0;
                                }
                                if (second.imageValue == 15) {
                                    return 1;
                                }
                            }
                            if (cardFlags[15] == 1 && this.game.playedCards[16] == 0 && !this.game.isTrumpAllowed(16)) {
                                if (first.imageValue == 15) {
                                    return 0;
                                }
                                if (second.imageValue == 15) {
                                    return 1;
                                }
                            }
                            if (cardFlags[23] == 1 && cardFlags[24] == 1) {
                                if (first.imageValue == 24) {
                                    return 0;
                                }
                                if (second.imageValue == 24) {
                                    return 1;
                                }
                            }
                            if (cardFlags[22] == 1 && cardFlags[23] == 1) {
                                if (first.imageValue == 23) {
                                    return 0;
                                }
                                if (second.imageValue == 23) {
                                    return 1;
                                }
                            }
                            if (cardFlags[23] == 1 && this.game.playedCards[24] == 0 && !this.game.isTrumpAllowed(24)) {
                                if (first.imageValue == 23) {
                                    return 0;
                                }
                                if (second.imageValue == 23) {
                                    return 1;
                                }
                            }
                            if (cardFlags[31] == 1 && cardFlags[32] == 1) {
                                if (first.imageValue == 32) {
                                    return 0;
                                }
                                if (second.imageValue == 32) {
                                    return 1;
                                }
                            }
                            if (cardFlags[30] == 1 && cardFlags[31] == 1) {
                                if (first.imageValue == 31) {
                                    return 0;
                                }
                                if (second.imageValue == 31) {
                                    return 1;
                                }
                            }
                            if (cardFlags[31] == 1 && this.game.playedCards[32] == 0 && !this.game.isTrumpAllowed(32)) {
                                if (first.imageValue == 31) {
                                    return 0;
                                }
                                if (second.imageValue == 31) {
                                    return 1;
                                }
                            }
                            if (cardFlags[6] == 1
                                    && (this.game.playedCards[7] == 0 && !this.game.isTrumpAllowed(7) || this.game.playedCards[8] == 0 && !this.game.isTrumpAllowed(8))) {
                                if (first.imageValue == 7) {
                                    return 0;
                                }
                                if (second.imageValue == 7) {
                                    return 1;
                                }
                            }
                            if (cardFlags[14] == 1
                                    && (this.game.playedCards[15] == 0 && !this.game.isTrumpAllowed(15) || this.game.playedCards[16] == 0 && !this.game.isTrumpAllowed(16))) {
                                if (first.imageValue == 14) {
                                    return 0;
                                }
                                if (second.imageValue == 14) {
                                    return 1;
                                }
                            }
                            if (cardFlags[22] == 1
                                    && (this.game.playedCards[23] == 0 && !this.game.isTrumpAllowed(23) || this.game.playedCards[24] == 0 && !this.game.isTrumpAllowed(24))) {
                                if (first.imageValue == 22) {
                                    return 0;
                                }
                                if (second.imageValue == 22) {
                                    return 1;
                                }
                            }
                            if (cardFlags[30] == 1
                                    && (this.game.playedCards[31] == 0 && !this.game.isTrumpAllowed(31) || this.game.playedCards[32] == 0 && !this.game.isTrumpAllowed(32))) {
                                if (first.imageValue == 30) {
                                    return 0;
                                }
                                if (second.imageValue == 30) {
                                    return 1;
                                }
                            }
                            // Used only when no id-specific rule matched. A -1 here falls through
                            // to the trump checks below.
                            result = compareCards(first, second, 0);
                            if (result != -1) {
                                return result;
                            }
                        }
                        // This is the same single-master-trump case as with one card on the table.
                        // A master partner card keeps the trump in hand, while a partner who may
                        // trump causes the trump to be played.
                        if (this.game.playType != this.game.trumpType && trumpHeld == 1 && masterTrumps == 1 && trumpOutstanding == 1 && this.game.trumpValue == 0) {
                            if (isSuitMaster(lastCardIndex)) {
                                if (this.game.getSuitOfCard(first.imageValue) == this.game.trumpType) {
                                    return 1;
                                }
                                return 0;
                            }
                            if (partnerMayTrump && trumpHeld == 1) {
                                if (this.game.getSuitOfCard(first.imageValue) == this.game.trumpType) {
                                    return 0;
                                }
                                return 1;
                            }
                        }
                        // Sets the flag when the lead is not trump and either 7 trumps are played
                        // with a trump already in the trick, or all 8 are played and the
                        // opponent's card is master.
                        int keepLow = 0;
                        if (this.game.playType != this.game.trumpType) {
                            if (trumpPlayed == 7 && this.game.trumpValue > 0) {
                                keepLow = 1;
                            }
                            if (trumpPlayed == 8 && isSuitMaster(lastCard)) {
                                keepLow = 1;
                            }
                        }
                        if (keepLow == 1) {
                            result = compareCards(first, second, 1);
                            if (result != -1) {
                                return result;
                            }
                        }
                    }
                    // Three cards are on the table, so this seat plays last.
                    if (this.game.noOfCardPlayed == 3) {
                        if (canFollow2 && masterTrumps == 0) {
                            // With both or neither of the non-trump cards being master,
                            // compareCards mode 0 decides before the point-gap and per-id rules.
                            if (masterOthers == 2 || masterOthers == 0) {
                                result = compareCards(first, second, 0);
                                if (result != -1) {
                                    return result;
                                }
                            }
                            int pointsNeeded = targetTricks - discardBonus;
                            if (first.pointValue >= pointsNeeded) {
                                return 0;
                            }
                            if (second.pointValue >= pointsNeeded) {
                                return 1;
                            }
                            if (cardFlags[7] == 1 && cardFlags[8] == 1) {
                                if (first.imageValue == 8) {
                                    return 0;
                                }
                                if (second.imageValue == 8) {
                                    return 1;
                                }
                            }
                            if (cardFlags[6] == 1 && cardFlags[7] == 1) {
                                if (first.imageValue == 7) {
                                    return 0;
                                }
                                if (second.imageValue == 7) {
                                    return 1;
                                }
                            }
                            if (cardFlags[7] == 1 && this.game.playedCards[8] == 0 && !this.game.isTrumpAllowed(8)) {
                                if (first.imageValue == 7) {
                                    return 0;
                                }
                                if (second.imageValue == 7) {
                                    return 1;
                                }
                            }
                            if (cardFlags[15] == 1 && cardFlags[16] == 1) {
                                if (first.imageValue == 16) {
                                    return 0;
                                }
                                if (second.imageValue == 16) {
                                    return 1;
                                }
                            }
                            if (cardFlags[14] == 1 && cardFlags[15] == 1) {
                                if (first.imageValue == 15) {
                                    return 0;
                                }
                                if (second.imageValue == 15) {
                                    return 1;
                                }
                            }
                            if (cardFlags[15] == 1 && this.game.playedCards[16] == 0 && !this.game.isTrumpAllowed(16)) {
                                if (first.imageValue == 15) {
                                    return 0;
                                }
                                if (second.imageValue == 15) {
                                    return 1;
                                }
                            }
                            if (cardFlags[23] == 1 && cardFlags[24] == 1) {
                                if (first.imageValue == 24) {
                                    return 0;
                                }
                                if (second.imageValue == 24) {
                                    return 1;
                                }
                            }
                            if (cardFlags[22] == 1 && cardFlags[23] == 1) {
                                if (first.imageValue == 23) {
                                    return 0;
                                }
                                if (second.imageValue == 23) {
                                    return 1;
                                }
                            }
                            if (cardFlags[23] == 1 && this.game.playedCards[24] == 0 && !this.game.isTrumpAllowed(24)) {
                                if (first.imageValue == 23) {
                                    return 0;
                                }
                                if (second.imageValue == 23) {
                                    return 1;
                                }
                            }
                            if (cardFlags[31] == 1 && cardFlags[32] == 1) {
                                if (first.imageValue == 32) {
                                    return 0;
                                }
                                if (second.imageValue == 32) {
                                    return 1;
                                }
                            }
                            if (cardFlags[30] == 1 && cardFlags[31] == 1) {
                                if (first.imageValue == 31) {
                                    return 0;
                                }
                                if (second.imageValue == 31) {
                                    return 1;
                                }
                            }
                            if (cardFlags[31] == 1 && this.game.playedCards[32] == 0 && !this.game.isTrumpAllowed(32)) {
                                if (first.imageValue == 31) {
                                    return 0;
                                }
                                if (second.imageValue == 31) {
                                    return 1;
                                }
                            }
                            if (cardFlags[6] == 1
                                    && (this.game.playedCards[7] == 0 && !this.game.isTrumpAllowed(7) || this.game.playedCards[8] == 0 && !this.game.isTrumpAllowed(8))) {
                                if (first.imageValue == 7) {
                                    return 0;
                                }
                                if (second.imageValue == 7) {
                                    return 1;
                                }
                            }
                            if (cardFlags[14] == 1
                                    && (this.game.playedCards[15] == 0 && !this.game.isTrumpAllowed(15) || this.game.playedCards[16] == 0 && !this.game.isTrumpAllowed(16))) {
                                if (first.imageValue == 14) {
                                    return 0;
                                }
                                if (second.imageValue == 14) {
                                    return 1;
                                }
                            }
                            if (cardFlags[22] == 1
                                    && (this.game.playedCards[23] == 0 && !this.game.isTrumpAllowed(23) || this.game.playedCards[24] == 0 && !this.game.isTrumpAllowed(24))) {
                                if (first.imageValue == 22) {
                                    return 0;
                                }
                                if (second.imageValue == 22) {
                                    return 1;
                                }
                            }
                            if (cardFlags[30] == 1
                                    && (this.game.playedCards[31] == 0 && !this.game.isTrumpAllowed(31) || this.game.playedCards[32] == 0 && !this.game.isTrumpAllowed(32))) {
                                if (first.imageValue == 30) {
                                    return 0;
                                }
                                if (second.imageValue == 30) {
                                    return 1;
                                }
                            }
                        }
                        // Same single-master-trump case. A winning partner keeps the trump in
                        // hand. When only the partner may trump, the trump is played.
                        if (this.game.playType != this.game.trumpType && trumpHeld == 1 && masterTrumps == 1 && trumpOutstanding == 1 && this.game.trumpValue == 0) {
                            if (canFollow2) {
                                if (this.game.getSuitOfCard(first.imageValue) == this.game.trumpType) {
                                    return 1;
                                }
                                return 0;
                            }
                            if (partnerMayTrump && !nextMayTrump && !prevMayTrump) {
                                if (this.game.getSuitOfCard(first.imageValue) == this.game.trumpType) {
                                    return 0;
                                }
                                return 1;
                            }
                            if (nextMayTrump || prevMayTrump) {
                                if (this.game.getSuitOfCard(first.imageValue) == this.game.trumpType) {
                                    // Compares this side's total after the play with the points
                                    // left for the other side. For example, discardBonus 10, card
                                    // points 3 and 1, and 12 points played give 13 >= 28-1-12-10 =
                                    // 5, so the trump is played. discardBonus appears on both sides
                                    // of the comparison.
                                    if (discardBonus + firstPoints >= 28 - secondPoints - pointsPlayed - discardBonus) {
                                        return 0;
                                    }
                                    return 1;
                                }
                                if (discardBonus + secondPoints >= 28 - pointsPlayed - discardBonus - firstPoints) {
                                    return 1;
                                }
                                return 0;
                            }
                        }
                        int keepLow = 0;
                        if (this.game.playType != this.game.trumpType) {
                            if (trumpPlayed == 7 && this.game.trumpValue > 0) {
                                keepLow = 1;
                            }
                            if (trumpPlayed == 8 && isSuitMaster(lastCard)) {
                                keepLow = 1;
                            }
                        }
                        if (keepLow == 1) {
                            result = compareCards(first, second, 1);
                            if (result != -1) {
                                return result;
                            }
                        }
                        // Trumps count as exhausted when known plus played trumps reach 8 (trump
                        // led), or when all 8 are played (another suit led). Either case also
                        // needs the best card on the table to be master.
                        int trumpsExhausted = 0;
                        if (this.game.playType == this.game.trumpType) {
                            if (this.game.getTrickCount(this.game.trumpType) + trumpPlayed == 8 && isSuitMaster(bestOnTableCard)) {
                                trumpsExhausted = 1;
                            }
                        } else if (trumpPlayed == 8 && isSuitMaster(bestOnTableCard)) {
                            trumpsExhausted = 1;
                        }
                        if (trumpsExhausted == 1) {
                            result = compareCards(first, second, 2);
                            if (result != -1) {
                                return result;
                            }
                        }
                    }
                    result = -1;
                }
            } else {
                // Holding lead-suit card leadOffset+7 while leadOffset+8 is neither played nor on
                // the table. findCardByCount is used only when the seats named in each check are
                // not known to hold the lead suit.
                if (cardFlags[leadOffset + 7] == 1 && this.game.playedCards[leadOffset + 8] == 0 && !this.game.isTrumpAllowed(leadOffset + 8)) {
                    if (this.game.noOfCardPlayed == 1 && !nextMayFollow && !prevMayFollow) {
                        return findCardByCount(this.game.playType, 2);
                    }
                    if (this.game.noOfCardPlayed == 2 && !prevMayFollow) {
                        return findCardByCount(this.game.playType, 2);
                    }
                }
                result = -1;
            }
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Card-choice rules for one seat. Card ids up to 32 index cardFlags and game.playedCards directly,
     * so both arrays need at least 33 entries.
     */
    boolean dealt;
    int round;
    int turn;
    int handPoints;
    int bidPoints;
    Uri imageUri;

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
            int st = this.game.getSuitOfCard(c.imageValue);
            if (st == this.game.trumpType) {
				pe += c.pointValue;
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
            int st = this.game.getSuitOfCard(c.imageValue);
            if (st == this.game.trumpType) pe += c.pointValue;
        }
        int ic = 0, tos = 0;
        for (int e = 0; e < this.cards.size(); ++e) {
            Card_29 c = this.cards.get(e);
            int st = this.game.getSuitOfCard(c.imageValue);
            if (st == this.game.trumpType) {
                // ic counts trump cards accepted by isTrumpMaster; tos counts master cards of the
                // other suits.
                if (this.isTrumpMaster(c.imageValue)) ++ic;
            } else if (this.isSuitMaster(c.imageValue)) ++tos;
        }

        this.game.getHandScore();
        // The size check at 45 keeps indices 0..2 valid here.
        Card_29 card0 = this.cards.get(0);
        int c0 = card0.pointValue;
        Card_29 card1 = this.cards.get(1);
        int c1 = card1.pointValue;
        Card_29 card2 = this.cards.get(2);
        int c2 = card2.pointValue;

        // Three trump masters leave the choice to other rules.
        if (ic == 3) return -1;
        if (this.seat == this.game.biddedPlayerNo && !this.game.isTrumpShowed && this.is7thCardTrumpSelected) return -1;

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
                    int st = this.game.getSuitOfCard(c.imageValue);
                    // Plays the first card outside the two-card suit.
                    if (st != vio) return k;
                }
            }
        }

        if (this.game.noOfCardPlayed == 1 && this.game.playType != this.game.trumpType && hh == 2 && !fl && !fp) {
            if (mm == 1) return this.indexOfHighestInSuit(this.game.playType);
            if (ne == 1 && ic == 1 || ne == 0) {
                if (!this.isSuitMaster(this.game.getPlayerScoreA()) && hi && !top) {
                    // If every card has suit trumpType, ec stays -1 and the branch falls through
                    // to later rules.
                    int max = 0, ec = -1;
                    for (int a = 0; a < this.cards.size(); ++a) {
                        Card_29 c = this.cards.get(a);
                        int st = this.game.getSuitOfCard(c.imageValue);
                        if (st == this.game.trumpType) continue;
                        if (c.imageValue > max) { max = c.imageValue; ec = a; }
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
                    if (card0.pointValue >= card1.pointValue && card0.pointValue >= card2.pointValue) return 0;
                    if (card1.pointValue >= card0.pointValue && card1.pointValue >= card2.pointValue) return 1;
                    return 2;
                }
                // Next comes any card worth at least targetTricks - discardBonus; with
                // targetTricks 5 and discardBonus 2, a card worth 3 or more qualifies, checked
                // card0, card1, card2 in turn.
                int trICE = this.targetTricks - this.discardBonus;
                if (card0.pointValue >= trICE) return 0;
                if (card1.pointValue >= trICE) return 1;
                if (card2.pointValue >= trICE) return 2;

                // Suit by suit, id bias + 8 is played when the flags for bias + 7 and bias + 8 are
                // both set. Otherwise id bias + 7 is played when bias + 8 is neither played nor
                // trump-allowed. Clubs are checked before diamonds, hearts and spades.
                if (this.cardFlags[7] == 1 && this.cardFlags[8] == 1) {
                    if (card0.imageValue == 8) return 0;
                    if (card1.imageValue == 8) return 1;
                    if (card2.imageValue == 8) return 2;
                }
                if (this.cardFlags[7] == 1 && this.game.playedCards[8] == 0 && !this.game.isTrumpAllowed(8)) {
                    if (card0.imageValue == 7) return 0;
                    if (card1.imageValue == 7) return 1;
                    if (card2.imageValue == 7) return 2;
                }
                if (this.cardFlags[15] == 1 && this.cardFlags[16] == 1) {
                    if (card0.imageValue == 16) return 0;
                    if (card1.imageValue == 16) return 1;
                    if (card2.imageValue == 16) return 2;
                }
                if (this.cardFlags[15] == 1 && this.game.playedCards[16] == 0 && !this.game.isTrumpAllowed(16)) {
                    if (card0.imageValue == 15) return 0;
                    if (card1.imageValue == 15) return 1;
                    if (card2.imageValue == 15) return 2;
                }
                if (this.cardFlags[23] == 1 && this.cardFlags[24] == 1) {
                    if (card0.imageValue == 24) return 0;
                    if (card1.imageValue == 24) return 1;
                    if (card2.imageValue == 24) return 2;
                }
                if (this.cardFlags[23] == 1 && this.game.playedCards[24] == 0 && !this.game.isTrumpAllowed(24)) {
                    if (card0.imageValue == 23) return 0;
                    if (card1.imageValue == 23) return 1;
                    if (card2.imageValue == 23) return 2;
                }
                if (this.cardFlags[31] == 1 && this.cardFlags[32] == 1) {
                    if (card0.imageValue == 32) return 0;
                    if (card1.imageValue == 32) return 1;
                    if (card2.imageValue == 32) return 2;
                }
                if (this.cardFlags[31] == 1 && this.game.playedCards[32] == 0 && !this.game.isTrumpAllowed(32)) {
                    if (card0.imageValue == 31) return 0;
                    if (card1.imageValue == 31) return 1;
                    if (card2.imageValue == 31) return 2;
                }
                if (this.cardFlags[6] == 1 && (this.game.playedCards[7] == 0 && !this.game.isTrumpAllowed(7) || this.game.playedCards[8] == 0 && !this.game.isTrumpAllowed(8))) {
                    if (card0.imageValue == 7) return 0;
                    if (card1.imageValue == 7) return 1;
                    if (card2.imageValue == 7) return 2;
                }
                if (this.cardFlags[14] == 1 && (this.game.playedCards[15] == 0 && !this.game.isTrumpAllowed(15) || this.game.playedCards[16] == 0 && !this.game.isTrumpAllowed(16))) {
                    if (card0.imageValue == 14) return 0;
                    if (card1.imageValue == 14) return 1;
                    if (card2.imageValue == 14) return 2;
                }
                if (this.cardFlags[22] == 1 && (this.game.playedCards[23] == 0 && !this.game.isTrumpAllowed(23) || this.game.playedCards[24] == 0 && !this.game.isTrumpAllowed(24))) {
                    if (card0.imageValue == 22) return 0;
                    if (card1.imageValue == 22) return 1;
                    if (card2.imageValue == 22) return 2;
                }
                if (this.cardFlags[30] == 1 && (this.game.playedCards[31] == 0 && !this.game.isTrumpAllowed(31) || this.game.playedCards[32] == 0 && !this.game.isTrumpAllowed(32))) {
                    if (card0.imageValue == 30) return 0;
                    if (card1.imageValue == 30) return 1;
                    if (card2.imageValue == 30) return 2;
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
                    if (topC) return this.indexOfHighestInSuit(this.game.playType);
                } else if (ne == 1 && ic == 1 || ne == 0) {
                    if (topC) {
                        int max = 0, ec = -1;
                        for (int a = 0; a < this.cards.size(); ++a) {
                            Card_29 c = this.cards.get(a);
                            int st = this.game.getSuitOfCard(c.imageValue);
                            if (st == this.game.trumpType) continue;
                            if (c.imageValue > max) { max = c.imageValue; ec = a; }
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
                    if (card0.pointValue >= card1.pointValue && card0.pointValue >= card2.pointValue) return 0;
                    if (card1.pointValue >= card0.pointValue && card1.pointValue >= card2.pointValue) return 1;
                    return 2;
                }
                int trICE = this.targetTricks - this.discardBonus;
                if (card0.pointValue >= trICE) return 0;
                if (card1.pointValue >= trICE) return 1;
                if (card2.pointValue >= trICE) return 2;

                if (this.cardFlags[7] == 1 && this.cardFlags[8] == 1) {
                    if (card0.imageValue == 8) return 0;
                    if (card1.imageValue == 8) return 1;
                    if (card2.imageValue == 8) return 2;
                }
                if (this.cardFlags[7] == 1 && this.game.playedCards[8] == 0 && !this.game.isTrumpAllowed(8)) {
                    if (card0.imageValue == 7) return 0;
                    if (card1.imageValue == 7) return 1;
                    if (card2.imageValue == 7) return 2;
                }
                if (this.cardFlags[15] == 1 && this.cardFlags[16] == 1) {
                    if (card0.imageValue == 16) return 0;
                    if (card1.imageValue == 16) return 1;
                    if (card2.imageValue == 16) return 2;
                }
                if (this.cardFlags[15] == 1 && this.game.playedCards[16] == 0 && !this.game.isTrumpAllowed(16)) {
                    if (card0.imageValue == 15) return 0;
                    if (card1.imageValue == 15) return 1;
                    if (card2.imageValue == 15) return 2;
                }
                if (this.cardFlags[23] == 1 && this.cardFlags[24] == 1) {
                    if (card0.imageValue == 24) return 0;
                    if (card1.imageValue == 24) return 1;
                    if (card2.imageValue == 24) return 2;
                }
                if (this.cardFlags[23] == 1 && this.game.playedCards[24] == 0 && !this.game.isTrumpAllowed(24)) {
                    if (card0.imageValue == 23) return 0;
                    if (card1.imageValue == 23) return 1;
                    if (card2.imageValue == 23) return 2;
                }
                if (this.cardFlags[31] == 1 && this.cardFlags[32] == 1) {
                    if (card0.imageValue == 32) return 0;
                    if (card1.imageValue == 32) return 1;
                    if (card2.imageValue == 32) return 2;
                }
                if (this.cardFlags[31] == 1 && this.game.playedCards[32] == 0 && !this.game.isTrumpAllowed(32)) {
                    if (card0.imageValue == 31) return 0;
                    if (card1.imageValue == 31) return 1;
                    if (card2.imageValue == 31) return 2;
                }
                if (this.cardFlags[6] == 1 && (this.game.playedCards[7] == 0 && !this.game.isTrumpAllowed(7) || this.game.playedCards[8] == 0 && !this.game.isTrumpAllowed(8))) {
                    if (card0.imageValue == 7) return 0;
                    if (card1.imageValue == 7) return 1;
                    if (card2.imageValue == 7) return 2;
                }
                if (this.cardFlags[14] == 1 && (this.game.playedCards[15] == 0 && !this.game.isTrumpAllowed(15) || this.game.playedCards[16] == 0 && !this.game.isTrumpAllowed(16))) {
                    if (card0.imageValue == 14) return 0;
                    if (card1.imageValue == 14) return 1;
                    if (card2.imageValue == 14) return 2;
                }
                if (this.cardFlags[22] == 1 && (this.game.playedCards[23] == 0 && !this.game.isTrumpAllowed(23) || this.game.playedCards[24] == 0 && !this.game.isTrumpAllowed(24))) {
                    if (card0.imageValue == 22) return 0;
                    if (card1.imageValue == 22) return 1;
                    if (card2.imageValue == 22) return 2;
                }
                if (this.cardFlags[30] == 1 && (this.game.playedCards[31] == 0 && !this.game.isTrumpAllowed(31) || this.game.playedCards[32] == 0 && !this.game.isTrumpAllowed(32))) {
                    if (card0.imageValue == 30) return 0;
                    if (card1.imageValue == 30) return 1;
                    if (card2.imageValue == 30) return 2;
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
                        int st = this.game.getSuitOfCard(sd.imageValue);
                        if (st != this.game.trumpType) continue;
                        // hp is set by any trump-suit card whose id is above getPlayerScoreA().
                        if (sd.imageValue > this.game.getPlayerScoreA()) { hp = true; break; }
                    }
                    // Reads as canFollow2 || (hp && trumpValue == 0).
                    if (this.canFollow2 || hp && this.game.trumpValue == 0) return this.indexOfHighestInSuit(this.game.playType);
                } else if (ne == 1 && ic == 1 || ne == 0) {
                    if (this.canFollow2) {
                        int max = 0, ec = -1;
                        for (int a = 0; a < this.cards.size(); ++a) {
                            Card_29 c = this.cards.get(a);
                            int st = this.game.getSuitOfCard(c.imageValue);
                            if (st == this.game.trumpType) continue;
                            if (c.imageValue > max) { max = c.imageValue; ec = a; }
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
            int st = this.game.getSuitOfCard(c.imageValue);
            if (st == this.game.trumpType) {
				pe += c.pointValue;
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
            int st = this.game.getSuitOfCard(c.imageValue);
            if (st == this.game.trumpType) pe += c.pointValue;
        }

        int lhs = 7 - te1 - pe;
        int ic = 0, tos = 0;
        for (int e = 0; e < this.cards.size(); ++e) {
            Card_29 c = this.cards.get(e);
            int st = this.game.getSuitOfCard(c.imageValue);
            if (st == this.game.trumpType) {
                if (this.isTrumpMaster(c.imageValue)) ++ic;
            } else if (this.isSuitMaster(c.imageValue)) ++tos;
        }

        this.game.getHandScore();
        int c0 = this.cards.get(0).pointValue;
        int c1 = this.cards.get(1).pointValue;
        int c2 = this.cards.get(2).pointValue;

        if (ic == 4) return -1;
        // Negated form of the bidder check in chooseCard5.
        if (!(this.seat != this.game.biddedPlayerNo || this.game.isTrumpShowed || !this.is7thCardTrumpSelected)) return -1;

        if (this.game.noOfCardPlayed == 1) {}
        if (this.game.noOfCardPlayed == 2) { }
        if (this.game.noOfCardPlayed == 3) { }

        return -1;
    }

    // Picks a card when three cards are already on the table, or -1.
    int choosePlay() {
        // Checked before the card count: the bidder with is7thCardTrumpSelected and hidden trump gets no pick
        // when trump is led.
        if (this.is7thCardTrumpSelected && !this.game.isTrumpShowed && this.seat == this.game.biddedPlayerNo && this.game.playType == this.game.trumpType) return -1;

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
            int st = game.getSuitOfCard(c.imageValue);
            if (st == game.trumpType && c.imageValue > game.getPlayerScoreA()) {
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


    int lastCardDiff;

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
    int cardsLeft;
    String LABEL;
    int GROUP_A;
    int GROUP_D;
    int GROUP_E;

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
                int otherSeat = (seat == activity.leftPlayer.seat
                        || seat == activity.rightPlayer.seat) ? activity.topPlayer.seat : activity.leftPlayer.seat;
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

    /**
     * Holds one seat's hand, bid and trick state, and the card-choice logic. Every pick method returns
     * an index into cards, not a card number.
     */
    public int score;
    public int totalScore;
    public int bidAmount;
    public int gamesWon;
    boolean isHuman;
    public boolean isDealer;
    public boolean isTurn;
    boolean hasShownTrump;
    int lastBid;
    boolean isActive;
    boolean isVisible;
    int avatarIndex;
    boolean isReady;
    int handX;
    int handY;
    int cardSize;
    String nickName;
    String imagePath;
    boolean isOnline;
    boolean isBot;
    int marginLeft;
    int marginTop;
    int marginRight;
    int marginBottom;
    int cardGap;
    int cardOffsetX;
    int cardOffsetY;
    int animationDuration;
    boolean isThinking;
    public int pointsInHand;

    /**
     * Tries helpers in priority order, and the first one that returns something other than -1
     * wins. Each helper returns -1 when it has no choice, so reordering the calls changes play
     * style.
     */
    int pickPlay() {
        int index;
        // In single-hand play these four helpers go ahead of all the others.
        if (game.isSingleHandPlaying) {
            index = findWinningTrump();
            if (index != -1) return index;
            index = findHighestOfSuit();
            if (index != -1) return index;
            index = findSecondCard();
            if (index != -1) return index;
            index = findFourCard();
            if (index != -1) return index;
        }
        // When buildPackageName() is not "com.example.callbridge", the search stops and index 0,
        // the first card in the hand, is played. The same check repeats throughout the pick
        // methods.
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = evaluateMove();
        if (index != -1) return index;
        index = findTrickWinner();
        if (index != -1) return index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = findSafeLead();
        if (index != -1) return index;
        index = findWinningTrump();
        if (index != -1) return index;
        // Neither the bidder nor defending: default play is tried before the alternative. An
        // active seat reverses that order, and every other seat keeps it.
        if (seat != game.biddedPlayerNo && !defending) {
            index = findDefaultPlay();
            if (index != -1) return index;
            index = findAlternativePlay();
            if (index != -1) return index;
        } else if (game.isPlayerActive(seat)) {
            index = findAlternativePlay();
            if (index != -1) return index;
            index = findDefaultPlay();
            if (index != -1) return index;
        } else {
            index = findDefaultPlay();
            if (index != -1) return index;
            index = findAlternativePlay();
            if (index != -1) return index;
        }
        index = findPointCard();
        if (index != -1) return index;
        index = findHighestOfSuit();
        if (index != -1) return index;
        index = findSecondCard();
        if (index != -1) return index;
        index = findFourCard();
        if (index != -1) return index;
        index = findPlayFallback();
        if (index != -1) return index;
        int suit = chooseDiscardSuit();
        if (suit != -1) {
            index = lowestCardOfSuit(suit);
            if (index != -1) return index;
        }
        // findLowestCardIndex always gives a card (the lowest of the longest suit, else index 0),
        // so it closes the chain.
        index = findLowestCardIndex();
        return index;
    }

    /**
     * Same first-non-minus-one chain as pickPlay, tuned for following a led suit (game.playType).
     */
    int pickFollow() {
        int index = leadWinningCard();
        if (index != -1) return index;
        index = evaluateMove();
        if (index != -1) return index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = findMasterCard();
        if (index != -1) return index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = findTrumpLead();
        if (index != -1) return index;
        index = chooseCardForRole();
        if (index != -1) return index;
        index = findSuitPlayFor(game.playType);
        if (index != -1) return index;
        index = findLowestRankCard(game.playType);
        if (index != -1) return index;
        index = findSevenInSuit(game.playType);
        if (index != -1) return index;
        index = findSixInSuit(game.playType);
        if (index != -1) return index;
        index = findFiveInSuit(game.playType);
        if (index != -1) return index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = chooseRoundCard();
        if (index != -1) return index;
        index = findLowestCardOfSuit();
        if (index != -1) return index;
        index = chooseRecapture();
        if (index != -1) return index;
        int suit = chooseFollowSuit();
        if (suit != -1) {
            index = playFollowSuit(suit);
            if (index != -1) return index;
        }
        if (shouldDuck()) {
            index = chooseCardToPlay();
            if (index != -1) return index;
        }
        index = playFromDiscardSuit(chooseDiscardSuit());
        if (index == -1) {
            index = findAnyCard();
        }
        return index;
    }

    /**
     * Chain for the lead position. If every helper returns -1, it falls through to index 0, which
     * assumes a non-empty hand.
     */
    int pickLead() {
        int index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = leadWinningCard();
        if (index != -1) return index;
        index = evaluateMove();
        if (index != -1) return index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = findMasterCard();
        if (index != -1) return index;
        index = findTrumpLead();
        if (index != -1) return index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = findTrumpOverride();
        if (index != -1) return index;
        index = chooseCardForRole();
        if (index != -1) return index;
        index = findSuitPlayFor(game.playType);
        if (index != -1) return index;
        index = findLowestRankCard(game.playType);
        if (index != -1) return index;
        index = findSevenInSuit(game.playType);
        if (index != -1) return index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = findSixInSuit(game.playType);
        if (index != -1) return index;
        index = findFiveInSuit(game.playType);
        if (index != -1) return index;
        index = findRuffCard();
        if (index != -1) return index;
        index = findOvertrumpCard();
        if (index != -1) return index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = chooseRoundCard();
        if (index != -1) return index;
        index = findLowestCardOfSuit();
        if (index != -1) return index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = findBlockingCard();
        if (index != -1) return index;
        index = findPartnerSupport();
        if (index != -1) return index;
        int suit = chooseFollowSuit();
        if (suit != -1) {
            index = playFollowSuit(suit);
            if (index != -1) return index;
        }
        index = findCheapWinner();
        if (index != -1) return index;
        index = chooseRecapture();
        if (index != -1) return index;
        index = findSafeDiscard();
        if (index != -1) return index;
        if (shouldDuck()) {
            index = chooseCardToPlay();
            if (index != -1) return index;
        }
        int discardSuit = chooseDiscardSuit();
        if (discardSuit != -1) {
            index = playFromDiscardSuit(discardSuit);
            if (index != -1) return index;
        }
        int lastCard = findAnyCard();
        if (lastCard != -1) {
            index = lastCard;
            if (index != -1) return index;
        }
        return 0;
    }

    /**
     * Widest chain of all; it adds trump second-lead, finesse and high-in-suit steps. Like
     * pickLead, it ends on index 0.
     */
    int pickFallback() {
        int index = leadWinningCard();
        if (index != -1) return index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = evaluateMove();
        if (index != -1) return index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = findMasterCard();
        if (index != -1) return index;
        index = findTrumpLead();
        if (index != -1) return index;
        index = findSecondTrumpLead();
        if (index != -1) return index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = findTrumpOverride();
        if (index != -1) return index;
        index = findTrumpFinesse();
        if (index != -1) return index;
        index = findHighInSuit(game.playType);
        if (index != -1) return index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = findLowestRankCard(game.playType);
        if (index != -1) return index;
        index = findSevenInSuit(game.playType);
        if (index != -1) return index;
        index = findSixInSuit(game.playType);
        if (index != -1) return index;
        index = findFiveInSuit(game.playType);
        if (index != -1) return index;
        index = findRuffCard();
        if (index != -1) return index;
        index = findOvertrumpCard();
        if (index != -1) return index;
        if (!"com.example.callbridge".equals(buildPackageName())) return 0;
        index = chooseRoundCard();
        if (index != -1) return index;
        index = findLowestCardOfSuit();
        if (index != -1) return index;
        index = findBlockingCard();
        if (index != -1) return index;
        index = findPartnerSupport();
        if (index != -1) return index;
        int suit = chooseFollowSuit();
        if (suit != -1) {
            index = playFollowSuit(suit);
            if (index != -1) return index;
        }
        index = findCheapWinner();
        if (index != -1) return index;
        index = chooseRecapture();
        if (index != -1) return index;
        index = findSafeDiscard();
        if (index != -1) return index;
        if (shouldDuck()) {
            index = chooseCardToPlay();
            if (index != -1) return index;
        }
        int discardSuit = chooseDiscardSuit();
        if (discardSuit != -1) {
            index = playFromDiscardSuit(discardSuit);
            if (index != -1) return index;
        }
        int lastCard = findAnyCard();
        if (lastCard != -1) {
            index = lastCard;
            if (index != -1) return index;
        }
        index = 0;
        return index;
    }

    /**
     * Decides whether to hold back from winning the current trick. Single-hand play never ducks.
     */
    boolean shouldDuck() {
        boolean result;
        if (game.isSingleHandPlaying) {
            result = false;
        } else if (!game.isTrumpShowed && seat == game.biddedPlayerNo && hasVoidPair()) {
            result = true;
        } else {
            // trumpType 0 to 3 selects the club, diamond, heart or spade count. If every card left
            // is trump, the bidder ducks.
            if (!game.isTrumpShowed && seat == game.biddedPlayerNo) {
                int cardCount = clubCount;
                if (game.trumpType == 1) {
                    cardCount = diamondCount;
                } else if (game.trumpType == 2) {
                    cardCount = heartCount;
                } else if (game.trumpType == 3) {
                    cardCount = spadeCount;
                }
                if (cardCount == cards.size()) {
                    return true;
                }
            }
            // Only one card is on the table.
            if (game.noOfCardPlayed == 1) {
                game.isPlayerActive(seat);
                game.isPlayerTurn(seat);
                boolean isPlayerPassed = game.isPlayerPassed(seat);
                game.isCardHigher(seat, game.playType);
                game.isCardLower(seat, game.playType);
                boolean hasMatchingCard = game.isCardSameSuit(seat, game.playType);
                if (game.getPlayTypeTime(game.playType) == 0 && game.isCardPlayable(seat, game.playType)) {
                    return false;
                }
                if (game.isCardPlayable(seat, game.playType) && !isPlayerPassed) {
                    return false;
                }
                if (!isSuitMaster(game.getPlayerScoreA()) && !hasMatchingCard) {
                    return false;
                }
            }
            // Teammate is treated as winning when shouldPass() says so, or when three cards are
            // down and canFollow2 is set.
            boolean teammateWinning = shouldPass();
            if (!teammateWinning && game.noOfCardPlayed == 3 && canFollow2) {
                teammateWinning = true;
            }
            if (!teammateWinning) {
                int partnerSeat;
                // Partner is the left player unless this seat is the left or right player, in
                // which case it is the top player.
                if (seat != activity.leftPlayer.seat && seat != activity.rightPlayer.seat) {
                    partnerSeat = activity.leftPlayer.seat;
                } else {
                    partnerSeat = activity.topPlayer.seat;
                }
                // Points the partner still lacks, less discardBonus. Example: bid 18, partner has
                // 15, discardBonus 1, giving 2.
                int remainingNeeded = game.getBidPoints(partnerSeat) - game.getPointsForPlayer(partnerSeat) - discardBonus;
                if (game.noOfCardPlayed == 3) {
                    if (defending && remainingNeeded <= 3 && discardBonus >= 1) {
                        return true;
                    }
                } else {
                    // Ducks when the top slot of every suit (indices 8, 16, 24, 32) is either
                    // played or held here, and two or fewer points are needed.
                    if ((game.playedCards[8] == 1 || cardFlags[8] == 1) && (game.playedCards[16] == 1 || cardFlags[16] == 1)
                            && (game.playedCards[24] == 1 || cardFlags[24] == 1) && (game.playedCards[32] == 1 || cardFlags[32] == 1)
                            && remainingNeeded <= 2) {
                        return true;
                    }
                    if (remainingNeeded <= 3) {
                        return true;
                    }
                }
            }
            // Ducks outright when the teammate is not winning and discardBonus is at least 2.
            // Otherwise it ducks only if no finesse or refusal applies, shouldPass() and
            // isDiscardPending() are both false, and the hand can neither lead safely nor take the
            // trick.
            result = !teammateWinning && discardBonus >= 2 ? true
                    : !shouldFinesse() && !shouldRefuse()
                    ? shouldPass() ? false : isDiscardPending() ? false : !canLeadSafely() && !canTakeTrick()
                    : false;
        }
        return result;
    }

    boolean shouldFinesse() {
        return shouldPlayHigh() || needsRescue();
    }

    /**
     * True only for a trump holder (trump shown, or this seat is the bidder) who has exactly two
     * trumps and discardBonus 0.
     */
    boolean needsRescue() {
        boolean result = false;
        if (game.isTrumpShowed || seat == game.biddedPlayerNo) {
            int trumpCount = game.trumpType == 0 ? clubCount : game.trumpType == 1 ? diamondCount
                    : game.trumpType == 2 ? heartCount : game.trumpType == 3 ? spadeCount : 0;
            // offset of the trump suit in the 32-card tables
            int suitOffset;
            if (game.trumpType == 1) {
                suitOffset = 8;
            } else if (game.trumpType == 2) {
                suitOffset = 16;
            } else if (game.trumpType == 3) {
                suitOffset = 24;
            } else {
                suitOffset = 0;
            }
            if (trumpCount == 2) {
                // Holding slot 7 with slot 8 still unplayed.
                if (cardFlags[suitOffset + 7] == 1) {
                    if (game.playedCards[suitOffset + 8] == 0 && discardBonus == 0) {
                        result = true;
                    }
                } else if (cardFlags[suitOffset + 6] == 1
                        && (game.playedCards[suitOffset + 8] == 0 || game.playedCards[suitOffset + 7] == 0)
                        && discardBonus == 0) {
                    if (game.playedCards[suitOffset + 8] != 1 && game.playedCards[suitOffset + 7] != 1) {
                        return result;
                    }
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Decides whether to play high on the current trick. Any discardBonus, or a defender facing a
     * hidden trump on a bid above 18, gives false at once.
     */
    boolean shouldPlayHigh() {
        boolean result;
        if (discardBonus > 0) {
            result = false;
        } else if (defending && !game.isTrumpShowed && game.bidValue > 18) {
            result = false;
        } else {
            // Trump holder means trump is already shown or this seat made the bid.
            boolean isTrumpHolder = game.isTrumpShowed || seat == game.biddedPlayerNo;
            int playedCount = game.countSuitCards(game.playType);
            game.getTrickCount(game.playType);
            game.countSuitCards(game.trumpType);
            int trumpRounds = game.getPlayTypeTime(game.trumpType);
            int playRounds = game.getPlayTypeTime(game.playType);
            int playOffset = 0;
            int trumpOffset;
            if (game.trumpType == 1) {
                trumpOffset = 8;
            } else if (game.trumpType == 2) {
                trumpOffset = 16;
            } else if (game.trumpType == 3) {
                trumpOffset = 24;
            } else {
                trumpOffset = 0;
            }
            if (game.playType == 1) {
                playOffset = 8;
            } else if (game.playType == 2) {
                playOffset = 16;
            } else if (game.playType == 3) {
                playOffset = 24;
            }
            int trumpCount;
            if (game.trumpType == 0) {
                trumpCount = clubCount;
            } else if (game.trumpType == 1) {
                trumpCount = diamondCount;
            } else if (game.trumpType == 2) {
                trumpCount = heartCount;
            } else if (game.trumpType == 3) {
                trumpCount = spadeCount;
            } else {
                trumpCount = 0;
            }
            if (!isTrumpHolder) {
                int highPoint = 3;
                for (int i = 0; i < cards.size(); i++) {
                    Card_29 card = cards.get(i);
                    if (card.pointValue == 0) {}
                    if (card.pointValue < highPoint) {
                        highPoint = card.pointValue;
                    }
                }
                if (highPoint >= 1) {
                    return false;
                }
            }
            if (isTrumpHolder) {
                int highPoint = 3;
                for (int i = 0; i < cards.size(); i++) {
                    Card_29 card = cards.get(i);
                    if (game.getSuitOfCard(card.imageValue) != game.trumpType) {
                        if (card.pointValue == 0) {}
                        if (card.pointValue < highPoint) {
                            highPoint = card.pointValue;
                        }
                    }
                }
                if (highPoint >= 2) {
                    return false;
                }
            }
            // Playing fourth (three cards down) always plays high.
            if (game.noOfCardPlayed == 3) {
                result = true;
            } else {
                if (game.noOfCardPlayed == 1) {
                    // Branches on game.getPlayTypeTime for the led suit: below 1, exactly 1, or
                    // above 1.
                    if (playRounds < 1) {
                        if (isTrumpHolder && hasSureWinner(trumpCount, trumpOffset)) {
                            return true;
                        }
                        if (seat == game.biddedPlayerNo) {
                            // The bidder with five or more counting trumpCount plus trump rounds
                            // does not play high here.
                            if (trumpCount + trumpRounds >= 5) {
                                return false;
                            }
                        } else {
                            if (defending) {
                                return false;
                            }
                            if (!game.isTrumpShowed) {
                                // random.nextInt(3) != 2 is true two times in three.
                                // random.nextInt(4) != 2, used below, is true three times in four.
                                return random.nextInt(3) != 2;
                            }
                            if (trumpCount + trumpRounds <= 2) {
                                return false;
                            }
                        }
                    } else if (playRounds == 1) {
                        // The led suit's score is 5 or more and its slot 7 has been played.
                        if (game.getSuitScore(game.playType) >= 5 && game.playedCards[playOffset + 7] == 1) {
                            return true;
                        }
                        if (seat == game.biddedPlayerNo) {
                            // Holds back while either of the led suit's two top slots is still
                            // out.
                            if (game.playedCards[playOffset + 8] == 0 || game.playedCards[playOffset + 7] == 0) {
                                return false;
                            }
                        } else if (defending) {
                            if (game.playedCards[playOffset + 8] == 0 || game.playedCards[playOffset + 7] == 0) {
                                return false;
                            }
                        } else if (game.isTrumpShowed) {
                            return hasSureWinner(trumpCount, trumpOffset) ? true : random.nextInt(3) != 2;
                        }
                    } else if (playRounds > 1) {
                        if (seat == game.biddedPlayerNo) {
                            if (game.getSuitScore(game.playType) >= 5 && game.playedCards[playOffset + 7] == 1 && playedCount <= 5) {
                                return true;
                            }
                            if (game.playedCards[playOffset + 8] == 0 || game.playedCards[playOffset + 7] == 0) {
                                return false;
                            }
                        } else if (defending) {
                            if (game.playedCards[playOffset + 8] == 0 || game.playedCards[playOffset + 7] == 0) {
                                return false;
                            }
                        } else if (game.isTrumpShowed) {
                            return game.getSuitScore(game.playType) >= 5 && game.playedCards[playOffset + 7] == 1 && playedCount <= 5 ? true
                                    : hasSureWinner(trumpCount, trumpOffset) ? true : random.nextInt(3) != 2;
                        }
                    }
                } else if (game.noOfCardPlayed == 2) {
                    if (playRounds < 1) {
                        if (isTrumpHolder && hasSureWinner(trumpCount, trumpOffset)) {
                            return true;
                        }
                        if (seat != game.biddedPlayerNo) {
                            return defending ? random.nextInt(3) != 2 : random.nextInt(4) != 2;
                        }
                        if (trumpCount + trumpRounds >= 6) {
                            return false;
                        }
                    } else if (playRounds == 1) {
                        if (game.getSuitScore(game.playType) >= 5 && game.playedCards[playOffset + 7] == 1) {
                            return true;
                        }
                        if (seat == game.biddedPlayerNo) {
                            if (game.playedCards[playOffset + 8] == 0 || game.playedCards[playOffset + 7] == 0) {
                                return false;
                            }
                        } else if (defending) {
                            if (game.playedCards[playOffset + 8] == 0 || game.playedCards[playOffset + 7] == 0) {
                                return false;
                            }
                        } else if (game.isTrumpShowed) {
                            return hasSureWinner(trumpCount, trumpOffset) ? true : random.nextInt(3) != 2;
                        }
                    } else if (playRounds > 1) {
                        if (seat == game.biddedPlayerNo) {
                            if (game.getSuitScore(game.playType) >= 5 && game.playedCards[playOffset + 7] == 1 && playedCount <= 5) {
                                return true;
                            }
                            if (game.playedCards[playOffset + 8] == 0 || game.playedCards[playOffset + 7] == 0) {
                                return false;
                            }
                        } else if (defending) {
                            if (game.playedCards[playOffset + 8] == 0 || game.playedCards[playOffset + 7] == 0) {
                                return false;
                            }
                        } else if (game.isTrumpShowed) {
                            return game.getSuitScore(game.playType) >= 5 && game.playedCards[playOffset + 7] == 1 && playedCount <= 5 ? true
                                    : hasSureWinner(trumpCount, trumpOffset) ? true : random.nextInt(3) != 2;
                        }
                    }
                }
                result = false;
            }
        }
        return result;
    }

    /**
     * Starts true and is cleared unless the hand holds exactly one trump and that trump is a
     * master card.
     */
    boolean shouldRefuse() {
        boolean result = true;
        int trumpCount;
        if (game.trumpType == 0) {
            trumpCount = clubCount;
        } else if (game.trumpType == 1) {
            trumpCount = diamondCount;
        } else if (game.trumpType == 2) {
            trumpCount = heartCount;
        } else if (game.trumpType == 3) {
            trumpCount = spadeCount;
        } else {
            trumpCount = 0;
        }
        boolean isPlayerActive = game.isPlayerActive(seat);
        boolean isPlayerTurn = game.isPlayerTurn(seat);
        boolean isPlayerPassed = game.isPlayerPassed(seat);
        boolean isCardHigher = game.isCardHigher(seat, game.playType);
        game.isCardLower(seat, game.playType);
        boolean isCardSameSuit = game.isCardSameSuit(seat, game.playType);
        int boardHighHeld = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (game.getSuitOfCard(card.imageValue) == game.trumpType && isTrumpMaster(card.imageValue)) {
                boardHighHeld++;
            }
        }
        int playSuitRemaining = game.countSuitCards(game.playType);
        int playSuitTotal = game.getTrickCount(game.playType) + playSuitRemaining;
        // Counts trump cards outside this hand and outside both game counts. There are eight cards
        // per suit. Example: 1 held, 3 counted, 2 in tricks gives 2.
        int noPlayedCards = 8 - trumpCount - game.countSuitCards(game.trumpType) - game.getTrickCount(game.trumpType);
        int pendingCardsOffset;
        if (game.noOfCardPlayed == 1) {
            pendingCardsOffset = 1;
        } else {
            pendingCardsOffset = 0;
        }
        // One extra trick is allowed when one card is down. Another is added when three or fewer
        // cards remain or fewer than three cards are on the table.
        int allowance = cards.size() <= 3 || game.noOfCardPlayed < 3 ? pendingCardsOffset + 1 : pendingCardsOffset;
        // Example: targetTricks 5, tricksWon 3, discardBonus 0, allowance 2 gives 0, so no
        // refusal.
        if (targetTricks - tricksWon - discardBonus - allowance <= 0) {
            result = false;
        } else if (game.noOfCardPlayed == 1 && discardBonus >= 2) {
            result = false;
        } else {
            int size = cards.size();
            // A player who has not passed compares against one fewer card than the hand holds.
            int handLimit = !isPlayerPassed ? cards.size() - 1 : size;
            // Either side can keep result true, and both need boardHighHeld == 1 and trumpCount ==
            // 1. The first side also needs at least two outside trumps (and no fewer than
            // handLimit), an inactive seat, and no long same-suit run. The second side needs
            // exactly one card down plus a matching higher card, or phase 2 with an active seat.
            if ((boardHighHeld != 1 || trumpCount != 1 || noPlayedCards < 2 || noPlayedCards < handLimit || isPlayerActive
                    || isPlayerTurn && isPlayerPassed
                    || isCardSameSuit && game.trumpValue <= 0 && playSuitTotal > (!isCardHigher ? 6 : 5))
                    && (game.noOfCardPlayed != 1 || boardHighHeld != 1 || trumpCount != 1
                    || (!isCardHigher || !isCardSameSuit) && (phase != 2 || isCardHigher || !isPlayerActive))) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Only for a trump holder with exactly one trump. That trump wins if it is slot 8, or slot 7
     * after slot 8 has been played, or slot 6 after slots 7 and 8 have both been played.
     */
    boolean hasSureWinner(int trumpCount, int trumpOffset) {
        boolean result = false;
        if ((game.isTrumpShowed || seat == game.biddedPlayerNo) && trumpCount == 1) {
            if (cardFlags[trumpOffset + 8] == 1) {
                result = true;
            } else if (cardFlags[trumpOffset + 7] == 1 && game.playedCards[trumpOffset + 8] == 1) {
                result = true;
            } else if (cardFlags[trumpOffset + 6] == 1 && game.playedCards[trumpOffset + 8] == 1
                    && game.playedCards[trumpOffset + 7] == 1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * True only when forced, the led suit is not trump, and lastCardIndex equals
     * game.trumpValue.
     */
    boolean isDiscardPending() {
        return forced && game.playType != game.trumpType && lastCardIndex == game.trumpValue;
    }

    /**
     * The one card this seat may play when the rules leave only one (filterNonTrumpCards marks
     * them; the marks are cleared again), or the last card in hand; otherwise -1.
     */
    int evaluateMove() {
        if (cards.size() == 1) return 0;
        if (game.noOfCardPlayed == 0) return -1;
        game.filterNonTrumpCards(cards);
        int only = -1;
        int playable = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (card.isPlayAble && !card.isSeventhCard) {
                playable++;
                only = i;
            }
            card.isPlayAble = true;
        }
        return playable == 1 ? only : -1;
    }

    /**
     * Leading with trump shown, on the side that made the bid, while holding the master trump: the
     * highest trump, to draw the other side's trumps.
     */
    int findTrickWinner() {
        if (game.noOfCardPlayed != 0 || !game.isTrumpShowed || game.getBidPoints(seat) != game.bidValue) return -1;
        int index = findHighestTrump();
        if (index != -1 && isTrumpMaster(cards.get(index).imageValue)) return index;
        return -1;
    }

    /**
     * Leading: the lowest card of a side suit in which the partner holds a card above all of this
     * seat's (GameState.holdsSuitCover), so the partner can take the trick.
     */
    int findSafeLead() {
        if (game.noOfCardPlayed != 0) return -1;
        for (int suit = 0; suit < 4; suit++) {
            if (suit == game.trumpType && (game.isTrumpShowed || seat == game.biddedPlayerNo)) continue;
            int index = lowestCardOfSuit(suit);
            if (index != -1 && !cards.get(index).isSeventhCard && game.holdsSuitCover(seat, suit)) return index;
        }
        return -1;
    }

    /**
     * Leading: a master card with points (J, 9, A or 10) of a side suit both opponents still hold
     * (GameState.canLeadSuit), so it takes the trick and its points without being trumped.
     */
    int findPointCard() {
        if (game.noOfCardPlayed != 0) return -1;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            int suit = game.getSuitOfCard(card.imageValue);
            if (card.isSeventhCard || card.pointValue == 0 || suit == game.trumpType) continue;
            if (isSuitMaster(card.imageValue) && game.canLeadSuit(seat, suit)) return i;
        }
        return -1;
    }

    /**
     * Following: the lowest master card of the led suit above the card winning the trick, so the
     * trick is sure unless someone trumps. -1 when a trump already lies on the table.
     */
    int leadWinningCard() {
        if (game.noOfCardPlayed == 0) return -1;
        int winning = game.getPlayerScoreA();
        if (game.getSuitOfCard(winning) != game.playType) return -1;
        return lowestAbove(game.playType, winning, true);
    }

    /**
     * Following while void in the led suit with trump shown: the lowest master trump above any
     * trump already on the table.
     */
    int findMasterCard() {
        if (game.noOfCardPlayed == 0 || !game.isTrumpShowed || lowestCardOfSuit(game.playType) != -1) return -1;
        int winning = game.getPlayerScoreA();
        return lowestAbove(game.trumpType, game.getSuitOfCard(winning) == game.trumpType ? winning : 0, true);
    }

    /**
     * Following a trump lead: the highest trump when it is the master and beats the table,
     * otherwise the lowest trump.
     */
    int findTrumpLead() {
        if (game.noOfCardPlayed == 0 || game.playType != game.trumpType) return -1;
        int highest = findHighestTrump();
        if (highest == -1) return -1;
        Card_29 card = cards.get(highest);
        if (isTrumpMaster(card.imageValue) && card.imageValue > game.getPlayerScoreA()) return highest;
        return findLowestTrump();
    }

    /**
     * Void in the led suit while trump is still hidden: the seat asks for the trump to be shown
     * (GameState.onTrumpSelected) and answers with its lowest trump.
     */
    int findTrumpOverride() {
        if (game.noOfCardPlayed == 0 || game.isTrumpShowed || lowestCardOfSuit(game.playType) != -1) return -1;
        int index = findLowestTrump();
        if (index == -1) return -1;
        game.onTrumpSelected(seat);
        return index;
    }

    /**
     * Last to play on a trump lead: the lowest trump that beats the table, else the lowest trump.
     */
    int findSecondTrumpLead() {
        if (game.noOfCardPlayed != 3 || game.playType != game.trumpType) return -1;
        int index = lowestAbove(game.trumpType, game.getPlayerScoreA(), false);
        return index != -1 ? index : findLowestTrump();
    }

    /**
     * Last to play, void in the led suit, trump shown and no trump on the table while the other
     * side holds the trick: the lowest trump is enough to take it.
     */
    int findTrumpFinesse() {
        if (game.noOfCardPlayed != 3 || !game.isTrumpShowed || canFollow2 || lowestCardOfSuit(game.playType) != -1) return -1;
        if (game.getSuitOfCard(game.getPlayerScoreA()) == game.trumpType) return -1;
        return findLowestTrump();
    }

    /**
     * The other side holds the trick and this seat cannot take it: the card of the led suit with
     * the fewest points, so as little as possible is given away.
     */
    int findBlockingCard() {
        if (game.noOfCardPlayed == 0 || canFollow2 || findCheapWinner() != -1) return -1;
        return playFromDiscardSuit(game.playType);
    }

    /**
     * The partner holds the trick (canFollow2): the card of the led suit with the most points, or,
     * void in it, the side-suit card with the most points, to add them to the partner's trick.
     */
    int findPartnerSupport() {
        if (game.noOfCardPlayed < 2 || !canFollow2) return -1;
        boolean follow = lowestCardOfSuit(game.playType) != -1;
        int index = -1;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            int suit = game.getSuitOfCard(card.imageValue);
            if (card.isSeventhCard || (follow ? suit != game.playType : suit == game.trumpType)) continue;
            if (card.pointValue > 0 && (index == -1 || card.pointValue > cards.get(index).pointValue)) index = i;
        }
        return index;
    }

    // The led suit when this seat holds it, else -1.
    int chooseFollowSuit() {
        if (game.noOfCardPlayed == 0 || lowestCardOfSuit(game.playType) == -1) return -1;
        return game.playType;
    }

    /**
     * The card of suit to follow with: the lowest when the partner holds the trick; otherwise the
     * lowest that beats the table, or the lowest when none does.
     */
    int playFollowSuit(int suit) {
        int lowest = lowestCardOfSuit(suit);
        if (lowest == -1 || canFollow2) return lowest;
        int index = lowestAbove(suit, game.getPlayerScoreA(), false);
        return index != -1 ? index : lowest;
    }

    /**
     * The cheapest card that takes the trick: the lowest of the led suit above the table's card,
     * or, void in it with trump shown, the lowest trump above any trump on the table.
     */
    int findCheapWinner() {
        if (game.noOfCardPlayed == 0) return -1;
        int winning = game.getPlayerScoreA();
        boolean trumpOnTable = game.playType != game.trumpType && game.getSuitOfCard(winning) == game.trumpType;
        if (lowestCardOfSuit(game.playType) != -1) {
            return trumpOnTable ? -1 : lowestAbove(game.playType, winning, false);
        }
        if (!game.isTrumpShowed) return -1;
        return lowestAbove(game.trumpType, trumpOnTable ? winning : 0, false);
    }

    /**
     * The side suit to throw from: the suit other than trump held with the fewest cards and no
     * master in it, so a void comes soon and no winner is wasted; -1 when there is none.
     */
    int chooseDiscardSuit() {
        int best = -1;
        int bestCount = 100;
        for (int suit = 0; suit < 4; suit++) {
            if (suit == game.trumpType && (game.isTrumpShowed || seat == game.biddedPlayerNo)) continue;
            int count = 0;
            boolean master = false;
            for (int i = 0; i < cards.size(); i++) {
                Card_29 card = cards.get(i);
                if (card.isSeventhCard || game.getSuitOfCard(card.imageValue) != suit) continue;
                count++;
                if (isSuitMaster(card.imageValue)) master = true;
            }
            if (count > 0 && !master && count < bestCount) {
                best = suit;
                bestCount = count;
            }
        }
        return best;
    }

    // The card of suit worth the fewest points, the lowest of equals; -1 for a suit not held.
    int playFromDiscardSuit(int suit) {
        int index = -1;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (card.isSeventhCard || game.getSuitOfCard(card.imageValue) != suit) continue;
            if (index == -1 || card.pointValue < cards.get(index).pointValue
                    || (card.pointValue == cards.get(index).pointValue && card.imageValue < cards.get(index).imageValue)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * The first card this seat may play: any card on a lead, otherwise the first that
     * filterNonTrumpCards leaves playable (the marks are cleared again). -1 for an empty hand.
     */
    int findAnyCard() {
        if (game.noOfCardPlayed != 0) game.filterNonTrumpCards(cards);
        int index = -1;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (index == -1 && card.isPlayAble && !card.isSeventhCard) index = i;
            card.isPlayAble = true;
        }
        return index;
    }

    // The lowest card of suit above value, only masters when masterOnly; -1 when none.
    private int lowestAbove(int suit, int value, boolean masterOnly) {
        int index = -1;
        for (int i = 0; i < cards.size(); i++) {
            Card_29 card = cards.get(i);
            if (card.isSeventhCard || game.getSuitOfCard(card.imageValue) != suit || card.imageValue <= value) continue;
            if (masterOnly && !isSuitMaster(card.imageValue)) continue;
            if (index == -1 || card.imageValue < cards.get(index).imageValue) index = i;
        }
        return index;
    }

    /**
     * Card choices for one seat. The choosing methods return an index into cards, or -1 when they make
     * no pick and the choice is left to other logic.
     */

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

                if(!game.isTrumpShowed && canLeadSuit(0)){ // Before Trumph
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
                if(!game.isTrumpShowed && canLeadSuit(1)){ // Before Trumph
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
                if(!game.isTrumpShowed && canLeadSuit(2)){ // Before Trumph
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

                if(!game.isTrumpShowed && canLeadSuit(3)){ // Before Trumph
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
        // is7thCardTrumpSelected is set.
        if ((is7thCardTrumpSelected) && (game.isTrumpShowed == false) && (seat == game.biddedPlayerNo) && (game.playType == game.trumpType)) {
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
