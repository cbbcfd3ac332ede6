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


    boolean forced;
    boolean hasLowCard;
    boolean hasTrumpLead;
    boolean canFollow2;
    public boolean canOvertake;
    boolean defending;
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

    public int clubCount;
    public int diamondCount;
    public int heartCount;
    public int spadeCount;


    public boolean highCardPlayed8;

    public boolean highCardPlayed24;
    public boolean hasLead;

    public GameState game;
    /**
     * Indexed by imageValue 1..32; index 0 stays unused and is cleared each turn.
     */
    public int[] cardFlags = new int[33];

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
        // plays index 0 without updating playedCardValue.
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
        // May move to a different index if the picked card is not playable under the suit rules.
        int lastCard2 = filterCandidates(tempTrumpStatus, pickedIndex);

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
                game.markPlayableCardsAfterTrumpShown(cards);
            } else {
                game.markPlayableCards(cards);
            }

            // fall back to the first playable card when the chosen one may not be played
            if (!cards.get(index).isPlayable) {
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).isPlayable) {
                        index = i;
                        break;
                    }
                }
            }

            // Resets every isPlayable flag so that the marks from this turn do not carry into
            // later checks.
            for (int i = 0; i < cards.size(); i++) {
                cards.get(i).isPlayable = true;
            }
        }
        return index;
    }

    /**
     * Raises highestTrumpValue only for a trump played after trump is shown, when the led suit is
     * not trump and the trump beats the current highest.
     */
    public void updateHighestCardPlayed() {
        if ((game.isTrumpShowed)&&(game.trumpType != game.playType)&&(game.trumpType == game.getSuitOfCard(playedCardValue))&&(playedCardValue > game.highestTrumpValue)){
            game.highestTrumpValue = playedCardValue;
        }
    }


    /**
     * Rebuilds the per-turn picture: played cards per block of eight, this hand's cards per block,
     * cardFlags, the defending flag and table cards relative to this seat. It must run before the
     * pick functions that read these fields.
     */
    void computeCardCounts() {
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
                discardCount = game.downPlayedValue;
                lastCard = game.topPlayedValue;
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



}
