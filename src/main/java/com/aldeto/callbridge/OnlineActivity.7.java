package com.aldeto.callbridge;

import android.animation.AnimatorSet;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class OnlineActivity extends android.support.v7.app.c {

    com.google.android.gms.games.multiplayer.realtime.e realtimeClient;
    CountDownTimer bidTimer;
    ArrayList<com.google.android.gms.games.multiplayer.c> participants;
    ImageView avatarImage;
    LinearLayout tableLayout;
    RelativeLayout lobbyLayout;
    RelativeLayout gameLayout;
    ImageView cardImage;
    AnimatorSet cardAnimator;
    TextView statusText;
    TextView statusText2;
    PlaybackState leftSeat;
    PlaybackState bottomSeat;
    PlaybackState rightPlayer;
    PlaybackState topPlayer;
    int cardGap;
    int gameState;
    int cardsLeft;
    int cardsDealt;
    int handSize;
    int maxHandSize;
    int dealerIndex;
    int dealIndex;
    int shownCount;
    int playerOneTotalScore;
    int playerTwoTotalScore;
    int playerThreeTotalScore;
    int playerFourTotalScore;
    int playerOneScore;
    int playerTwoScore;
    int playerThreeScore;
    int playerFourScore;
    int currentSeat;
    int cardsPlayedCount;
    int currentTurn2;
    int bestScore;
    int biddingTurn;
    int callCount;
    int leadSeat;
    int cardsPlayed;
    int remaining1;
    int readyCount;
    int eastDeckCount;
    int remaining4;
    int bottomCardStepX;
    CardView selectedCard;
    TextView chipsText;
    TextView leftScoreLabel;
    TextView downPointText;
    TextView youScoreText;
    ImageButton bottomButton;
    float density;
    int cardWidth;
    int cardHeight;
    int adHeight;
    int screenWidth;
    int screenHeight;
    final int botCount;
    boolean paused;
    int cardFour;
    int boardSize;
    int animationStep;
    int bidAmount2;
    final int dealerSeat;
    int banCount;
    boolean gameOver;
    MatchSyncMessage deck;
    boolean isHost;
    int gameLength;
    int roundCount;
    /**
     * Each hand holds 13 card values, and slots 0..3 come from the window draws in dealHands.
     */
    int[] bottomHand;
    int[] rightHand;
    int[] topHand;
    int[] leftHand;
    /**
     * Holds card values 1..52; its live length falls by one with each draw in dealHands.
     */
    int[] deckCards;
    int[] cardSeen;
    boolean isGameOver;
    private ArrayList<CardView> allCardViews;
    private ArrayList<CardView> allCardViews2;
    private ArrayList<CardView> cardsPileC;
    private ArrayList<CardView> cardsPileD;
    private ArrayList<CardView> bottomCardViews;
    private ArrayList<CardView> cardsPileB;
    private ArrayList<CardView> dealtCards;
    private ArrayList<String> messageLog;
    Random random;
    boolean isResultShown;
    Point screenSize;
    Point cardSize2;

    /**
     * Opens the installed app with isOpenFromOtherApp set; otherwise opens the store page, falling
     * back to the web page when nothing handles the market: scheme.
     */
    public void directLink1Clicked(View view) {

        //launch spades

        Intent i = getPackageManager().getLaunchIntentForPackage("com.example.spades");
        if (i != null) {
            i.putExtra("isOpenFromOtherApp", true);
            startActivity(i);
        } else {
            Uri uri = Uri.parse("market://details?id=com.example.spades");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store page off the back stack; NEW_DOCUMENT with MULTIPLE_TASK
            // opens it as a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.spades")));
            }
        }
    }

    /**
     * Same lookup and fallback as directLink1Clicked, for another package.
     */
    public void directLink2Clicked(View view) {

        //launch hazari

        Intent i = getPackageManager().getLaunchIntentForPackage("com.example.hazari");
        if (i != null) {
            i.putExtra("isOpenFromOtherApp", true);
            startActivity(i);
        } else {
            Uri uri = Uri.parse("market://details?id=com.example.hazari");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.hazari")));
            }
        }
    }

    /**
     * Same lookup and fallback as directLink1Clicked, for another package.
     */
    public void directLink3Clicked(View view) {

        //launch callbreak

        Intent i = getPackageManager().getLaunchIntentForPackage("com.example.callbreak");
        if (i != null) {
            i.putExtra("isOpenFromOtherApp", true);
            startActivity(i);
        } else {
            Uri uri = Uri.parse("market://details?id=com.example.callbreak");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.callbreak")));
            }
        }
    }

    /**
     * Opens ResultActivity with the four totals and the message log; isResultShown is set first.
     */
    void showResults() {
        isResultShown = true;

        // count the other players whose total the player's total reaches
        int value = 0;
        if (playerOneTotalScore >= playerTwoTotalScore)
            value++;

        if (playerOneTotalScore >= playerThreeTotalScore)
            value++;

        if (playerOneTotalScore >= playerFourTotalScore)
            value++;

        String message = "Score : ";

        String finish;
        // Ties count in the player's favour: totals 30, 30, 20, 10 give value 3 and "First place".
        if (value == 3)
            finish = "First place";
        else if (value == 2)
            finish = "Second place";
        else if (value == 1)
            finish = "Third Place";
        else
            finish = "Forth Place";


        message += finish;

        // "00" pads to at least two digits: 7 becomes "07", and 123 stays "123".
        DecimalFormat formatter = new DecimalFormat("00");


        Intent k = new Intent(OnlineActivity.this, ResultActivity.class);
        k.putExtra("isGameOver", false);
        k.putExtra("isFirstPlace", false);
        k.putExtra("isAutoCloseOn", false);
        k.putExtra("message", message);
        k.putExtra("result1", formatter.format(playerOneTotalScore));
        k.putExtra("result2", formatter.format(playerTwoTotalScore));
        k.putExtra("result3", formatter.format(playerThreeTotalScore));
        k.putExtra("result4", formatter.format(playerFourTotalScore));
        k.putExtra("gameLength", gameLength);
        k.putStringArrayListExtra("resultArray", messageLog);

        startActivityForResult(k, 4);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //skip if the user is not playing
        if (gameState != 8)
            return true;


        int xPos = (int) event.getX();
        int yPos = (int) event.getY();


        System.out.println("Debug_new:onTouchEvent:" + xPos + " " + yPos);


        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            CardView selectedCard1 = findCardAt(xPos, yPos);

            if (selectedCard1 != null) {
                if (selectedCard != null) {

                    // A different card held earlier drops back to its resting place.
                    if (selectedCard.cardValue != selectedCard1.cardValue) {
                        selectedCard.setX(selectedCard.position.x);
                        selectedCard.setY(selectedCard.position.y);
                    }
                }

                selectedCard = selectedCard1;

                // cardSize2 keeps the last touch point, and moves are applied as deltas from it.
                cardSize2.set(xPos, yPos);
                selectedCard.setY(selectedCard.position.y - cardGap);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            if (selectedCard != null) {

                // A drag starts only after the finger has risen more than 20 dp above the touch
                // point, so small jitter stays a tap.
                if (selectedCard.selected == false && cardSize2.y - yPos > 20 * density) {
                    selectedCard.selected = true;
                    selectedCard.setX(
                            (selectedCard.getX() - cardSize2.x + xPos));
                    selectedCard.setY((selectedCard.getY() - cardSize2.y + yPos));
                    cardSize2.set(xPos, yPos);
                } else if (selectedCard.selected == true) {
                    selectedCard.setX((selectedCard.getX() - cardSize2.x + xPos));
                    selectedCard.setY((selectedCard.getY() - cardSize2.y + yPos));


                    cardSize2.set(xPos, yPos);
                }
            } else {
                // With no card held, sliding onto a card picks it up as a press would.
                CardView selectedCard1 = findCardAt(xPos, yPos);

                if (selectedCard1 != null) {
                    if (selectedCard != null) {

                        if (selectedCard.index != selectedCard1.index) {
                            selectedCard.setX(selectedCard.position.x);
                            selectedCard.setY(selectedCard.position.y);
                        }
                    }

                    selectedCard = selectedCard1;

                    cardSize2.set(xPos, yPos);

                    selectedCard.setY(selectedCard.position.y - cardGap);
                    selectedCard.setX(selectedCard.position.x);
                }

            }
            // Raising the card more than 20 dp plays one sound, and dropping it back within 10 dp
            // plays another. The gap between the two thresholds stops the sounds repeating around
            // a single line.
            if (selectedCard != null && selectedCard.selected == true
                    && selectedCard.position.y - selectedCard.getY() > 20 * density
                    && selectedCard.highlighted == false) {
                selectedCard.highlighted = true;
                playSound(4);
            }

            if (selectedCard != null && selectedCard.selected == true
                    && selectedCard.position.y - selectedCard.getY() <= 10 * density
                    && selectedCard.highlighted == true) {
                selectedCard.highlighted = false;
                playSound(5);
            }
        }
        // A tap without a drag plays the card; a drag plays it only if the card is still raised
        // past the threshold on release.
        if (event.getAction() == MotionEvent.ACTION_UP && selectedCard != null) {
            if (selectedCard.selected == true) {
                if (selectedCard.highlighted) {

                    selectedCard.highlighted = false;

                    cardFour = 0;
                    playPickedCard();
                } else {
                    // dragged back down: return the card to its place
                    selectedCard.selected = false;
                    selectedCard.setX(selectedCard.position.x);
                    selectedCard.setY(selectedCard.position.y);
                    selectedCard = null;
                }
            } else {
                selectedCard.highlighted = false;

                cardFour = 0;
                playPickedCard();
            }

        }

        return true;
    }

    CardView findCardAt(int xPos, int yPos) {
        for (int i = 0; i < bottomCardViews.size(); i++) {
            CardView card = bottomCardViews.get(i);

            // Only face-up cards can be hit, inside the band from screenHeight - cardHeight + 43
            // dp down to screenSize.y - adHeight.
            if (card.faceUp && yPos > screenHeight - cardHeight + 43.0F * density && yPos < screenSize.y - adHeight) {
                // only the last card shows its full width
                int val = bottomCardStepX;
                if (i == bottomCardViews.size() - 1)
                    val = cardWidth;

                // Bounds are strict and the first match in list order wins. With bottomCardStepX
                // 30 and a card at x 100, x 101..129 hits it.
                if (xPos > card.position.x && xPos < val + card.position.x) {
                    return card;
                }
            }
        }
        return null;
    }


    /**
     * Clears all scores and both lists, then starts a fresh round. roundCount 0 makes bidAmount2 1
     * in prepareRound.
     */
    void resetGame() {

        gameState = 13;

        roundCount = 0;

        playerFourTotalScore = 0;
        playerThreeTotalScore = 0;
        playerTwoTotalScore = 0;
        playerOneTotalScore = 0;

        playerFourScore = 0;
        playerThreeScore = 0;
        playerTwoScore = 0;
        playerOneScore = 0;

        maxHandSize = 0;
        handSize = 0;
        cardsDealt = 0;
        cardsLeft = 0;

        isGameOver = true;

        currentSeat = 1;

        bottomButton.setVisibility(View.INVISIBLE);

        // Cleared before prepareRound, which may deal straight away.
        dealtCards.clear();
        messageLog.clear();

        prepareRound();
    }


    void prepareRound() {
        chipsText.setText("--/--");
        leftScoreLabel.setText("--/--");
        downPointText.setText("--/--");

        youScoreText.setText("YOU --/--");

        bottomSeat.isActive = false;


        // Card values run 1..52. cardSeen is indexed by value, so it needs at least 53 slots.
        for (int i = 0; i < 52; i++)
            deckCards[i] = i + 1;

        for (int i = 1; i <= 52; i++)
            cardSeen[i] = 0;


        maxHandSize = 0;
        handSize = 0;
        cardsDealt = 0;
        cardsLeft = 0;


        cardsPlayedCount = 0;
        // roundCount 0..3 gives bidAmount2 1..4, rotating each round. roundCount 3 gives 4, and
        // leadSeat wraps from 5 to 1.
        bidAmount2 = roundCount % 4;
        bidAmount2++; // 1 - 4

        leadSeat = bidAmount2 + 1;

        if (leadSeat > 4)
            leadSeat = 1;

        currentTurn2 = leadSeat;
        currentSeat = leadSeat;
        biddingTurn = currentSeat;
        callCount = 0;
        bestScore = 0;


        cardsPlayed = 0;

        dealerIndex = 0;

        // gameState is set to 2 before any deal, so the 13 set in resetGame never outlasts this
        // call.
        gameState = 2;


        // Seat counts are 0-based while bidAmount2 is 1-based, so this device deals when its own
        // count plus one equals it.
        if (bottomSeat.count + 1 == bidAmount2) {
            dealHands();
        } else if (bottomSeat.count == 0 || canAdvance()) {

            // deal for the dealer seat when that player cannot deal

            if (rightPlayer.count + 1 == bidAmount2 && (rightPlayer.isPlaying || !isSeatPlaying(rightPlayer.count))) {
                dealHands();
            }

            if (topPlayer.count + 1 == bidAmount2 && (topPlayer.isPlaying || !isSeatPlaying(topPlayer.count))) {
                dealHands();
            }

            if (leftSeat.count + 1 == bidAmount2 && (leftSeat.isPlaying || !isSeatPlaying(leftSeat.count))) {
                dealHands();
            }
        }

    }


    boolean canAdvance() {

        // When gameOver is set, a host always advances; a non-host advances only once all three
        // other seats are paused.
        if (gameOver) {
            if (isHost)
                return true;

            if (!isHost
                    && rightPlayer.isPaused
                    && topPlayer.isPaused
                    && leftSeat.isPaused) {
                return true;
            }
            return false;
        }

        // countActiveSeats counts seats that are neither playing nor paused; when there are none,
        // the round can go on.
        if (countActiveSeats() == 0) {
            return true;
        }

        if (realtimeClient != null) {

            // This local list hides the participants field for the rest of the method.
            ArrayList<com.google.android.gms.games.multiplayer.c> participants = realtimeClient.b();

            // Taken when banCount is 1.
            if (banCount + 1 == 2) {

                if (bottomSeat.count == 0) {
                    return true;
                } else if (topPlayer.isPaused) {
                    Log.d("GameDebug", "topPlayer.isPreviouslyDisconnected == true");
                    return true;
                } else if (bottomSeat.count > 0 && !participants.get(0).e()) {
                    return true;
                }

            } else {
                int counter = 0;

                // With bottomSeat.count 0 the loop does not run, and 0 == 0 returns true. With
                // fewer participants than bottomSeat.count, the counter cannot reach it.
                for (int i = 0; i < bottomSeat.count && i < participants.size(); i++) {
                    if (!participants.get(i).e() || isSeatDone(i)) {
                        counter++;
                    }
                }

                if (counter == bottomSeat.count)
                    return true;

            }

        }


        return false;
    }

    int countActiveSeats() {
        int value = 0;

        if (!rightPlayer.isPlaying && !rightPlayer.isPaused)
            value++;

        if (!topPlayer.isPlaying && !topPlayer.isPaused)
            value++;

        if (!leftSeat.isPlaying && !leftSeat.isPaused)
            value++;

        return value;
    }

    boolean isSeatDone(int value) {

        if (rightPlayer.count == value && rightPlayer.isPaused)
            return true;

        if (topPlayer.count == value && topPlayer.isPaused)
            return true;

        if (leftSeat.count == value && leftSeat.isPaused)
            return true;

        return false;
    }

    /**
     * Takes a seat count. It reports false whenever paused is set, before any seat is checked.
     */
    boolean isSeatPlaying(int value) {

        if (paused) {
            return false;
        } else if (gameOver) {

            if (value == rightPlayer.count) {
                if (rightPlayer.isPaused)
                    return false;
            }

            if (value == topPlayer.count) {
                if (topPlayer.isPaused) {
                    return false;
                }
            }

            if (value == leftSeat.count) {
                if (leftSeat.isPaused)
                    return false;
            }

            return true;
        }


        if (isSeatDone(value)) {
            return false;
        } else {

            // with two participants, seat 2 maps to the second participant
            if (participants.size() == 2) {
                if (value == 1) {
                    return false;
                }

                if (value == 2) {
                    value = 1;
                }

            }

            // A count at or past the participant list size gives false.
            if (value < participants.size()) {

                com.google.android.gms.games.multiplayer.c f = realtimeClient.b().get(value);

                return f.e();
            }

            return false;
        }
    }

    void dealHands() {

        bottomCardViews.clear();
        cardsPileB.clear();
        cardsPileC.clear();
        cardsPileD.clear();

        // draw the first four cards of each hand from set ranges of the deck

        int index1 = random.nextInt(13);

        bottomHand[0] = deckCards[index1];
        // Removing the drawn card shifts the rest left, so the live deck shrinks by one per draw
        // and the loop bound drops with it (50, 49, ... 35). For example, index1 = 5 moves
        // deckCards[6..51] to [5..50], and slot 51 is no longer read.
        for (int i = index1; i <= 50; i++)
            deckCards[i] = deckCards[i + 1];

        int index2 = random.nextInt(12);

        rightHand[0] = deckCards[index2];
        for (int i = index2; i <= 49; i++)
            deckCards[i] = deckCards[i + 1];

        int index3 = random.nextInt(11);

        topHand[0] = deckCards[index3];
        for (int i = index3; i <= 48; i++)
            deckCards[i] = deckCards[i + 1];

        int index4 = random.nextInt(10);

        leftHand[0] = deckCards[index4];
        for (int i = index4; i <= 47; i++)
            deckCards[i] = deckCards[i + 1];

        // Each later pass draws from a window 9 higher: bottom from 9..21, then 18..30, then
        // 27..39. In the last pass the top of each window equals the last live index (39, 38, 37,
        // 36).
        index1 = random.nextInt(13) + 9;

        bottomHand[1] = deckCards[index1];
        for (int i = index1; i <= 46; i++)
            deckCards[i] = deckCards[i + 1];

        index2 = random.nextInt(12) + 9;

        rightHand[1] = deckCards[index2];
        for (int i = index2; i <= 45; i++)
            deckCards[i] = deckCards[i + 1];

        index3 = random.nextInt(11) + 9;

        topHand[1] = deckCards[index3];
        for (int i = index3; i <= 44; i++)
            deckCards[i] = deckCards[i + 1];

        index4 = random.nextInt(10) + 9;

        leftHand[1] = deckCards[index4];
        for (int i = index4; i <= 43; i++)
            deckCards[i] = deckCards[i + 1];

        index1 = random.nextInt(13) + 18;

        bottomHand[2] = deckCards[index1];
        for (int i = index1; i <= 42; i++)
            deckCards[i] = deckCards[i + 1];

        index2 = random.nextInt(12) + 18;

        rightHand[2] = deckCards[index2];
        for (int i = index2; i <= 41; i++)
            deckCards[i] = deckCards[i + 1];

        index3 = random.nextInt(11) + 18;

        topHand[2] = deckCards[index3];
        for (int i = index3; i <= 40; i++)
            deckCards[i] = deckCards[i + 1];

        index4 = random.nextInt(10) + 18;

        leftHand[2] = deckCards[index4];
        for (int i = index4; i <= 39; i++)
            deckCards[i] = deckCards[i + 1];

        index1 = random.nextInt(13) + 27;

        bottomHand[3] = deckCards[index1];
        for (int i = index1; i <= 38; i++)
            deckCards[i] = deckCards[i + 1];

        index2 = random.nextInt(12) + 27;

        rightHand[3] = deckCards[index2];
        for (int i = index2; i <= 37; i++)
            deckCards[i] = deckCards[i + 1];

        index3 = random.nextInt(11) + 27;

        topHand[3] = deckCards[index3];
        for (int i = index3; i <= 36; i++)
            deckCards[i] = deckCards[i + 1];

        index4 = random.nextInt(10) + 27;

        leftHand[3] = deckCards[index4];
        for (int i = index4; i <= 35; i++)
            deckCards[i] = deckCards[i + 1];

        // After 16 draws exactly 36 cards remain at indices 0..35, which the loop below splits 9
        // per hand into slots 4..12, giving 13 each.
        do {
            //shuffling 2 - 5 times
            int count = random.nextInt(4) + 2;

            for (int i = 0; i < count; i++) {
                shuffleDeck();
            }

            //div the cards to 4
            int offset = 4;
            for (int i = 0; i < 36; i += 4) {
                bottomHand[offset] = deckCards[i];
                rightHand[offset] = deckCards[i + 1];
                topHand[offset] = deckCards[i + 2];
                leftHand[offset] = deckCards[i + 3];
                offset++;
            }

            // A retry redeals only slots 4..12, so the four cards drawn above stay in every hand.
            // A flag of 1 repeats the shuffle and split.
            int flag = isRedealNeeded();

            if (flag != 1)
                break;


        } while (true);

        remaining4 = 13;
        eastDeckCount = 13;
        readyCount = 13;
        remaining1 = 13;

        sortHands();


        dealIndex = 0;

        shownCount = 0;


        //resetting hands for a new round;

        for (int i = 0; i < 13; i++) {


            // View slots are fixed per seat in allCardViews2: left 0..12, right 13..25, top
            // 26..38, bottom 39..51. Every view starts at screen centre, and the layout calls and
            // the deal animation move them out.
            CardView newCard2 = allCardViews2.get(i + 39);
            newCard2.cardValue = bottomHand[i];
            newCard2.setImage(53);

            newCard2.setX(screenWidth / 2 - cardWidth / 2);
            newCard2.setY(screenHeight / 2 - cardHeight / 2);
            newCard2.selected = false;
            bottomCardViews.add(newCard2);


            CardView newCard = allCardViews2.get(i + 13);
            newCard.cardValue = rightHand[i];
            newCard.setImage(53);

            newCard.setX(screenWidth / 2 - cardWidth / 2);
            newCard.setY(screenHeight / 2 - cardHeight / 2);
            newCard.selected = false;
            cardsPileB.add(newCard);

            newCard = allCardViews2.get(i + 26);
            newCard.cardValue = topHand[i];
            newCard.setImage(53);
            newCard.setX(screenWidth / 2 - cardWidth / 2);
            newCard.setY(screenHeight / 2 - cardHeight / 2);
            newCard.selected = false;
            cardsPileC.add(newCard);

            newCard = allCardViews2.get(i);
            newCard.cardValue = leftHand[i];
            newCard.setImage(53);
            newCard.setX(screenWidth / 2 - cardWidth / 2);
            newCard.setY(screenHeight / 2 - cardHeight / 2);
            newCard.selected = false;
            cardsPileD.add(newCard);

        }

        for (int i = 0; i < allCardViews.size(); i++) {
            CardView newCard = allCardViews.get(i);
            newCard.setVisibility(View.VISIBLE);
        }

        layoutBottomCards();
        layoutLeftCards();
        layoutTopCards();
        layoutRightCards();

        // Hands are sent only from here; loadHands takes them from deck and sends nothing.
        sendHandData();

        animateDealRound();
    }

    /**
     * Shows the hands held in deck the same way dealHands shows its own, but nothing is shuffled,
     * sorted or sent here.
     */
    void loadHands() {
        bottomCardViews.clear();
        cardsPileB.clear();
        cardsPileC.clear();
        cardsPileD.clear();

        // each seat's 13 cards are stored one after the other
        for (int i = 0; i < 13; i++) {
            // Seat count n (0..3) reads playersCards[n*13 .. n*13+12], so count 2 reads 26..38.
            // The four counts must be distinct and the array must hold 52 values.
            int cardVal = deck.playersCards[bottomSeat.count * 13 + i];
            bottomHand[i] = cardVal;
        }

        for (int i = 0; i < 13; i++) {
            int cardVal = deck.playersCards[rightPlayer.count * 13 + i];
            rightHand[i] = cardVal;
        }

        for (int i = 0; i < 13; i++) {
            int cardVal = deck.playersCards[topPlayer.count * 13 + i];
            topHand[i] = cardVal;
        }

        for (int i = 0; i < 13; i++) {
            int cardVal = deck.playersCards[leftSeat.count * 13 + i];
            leftHand[i] = cardVal;
        }


        remaining4 = 13;
        eastDeckCount = 13;
        readyCount = 13;
        remaining1 = 13;

        dealIndex = 0;

        shownCount = 0;


        for (int i = 0; i < 13; i++) {
            CardView newCard2 = allCardViews2.get(i + 39);
            newCard2.cardValue = bottomHand[i];
            newCard2.setImage(53);

            newCard2.setX(screenWidth / 2 - cardWidth / 2);
            newCard2.setY(screenHeight / 2 - cardHeight / 2);
            newCard2.selected = false;
            bottomCardViews.add(newCard2);


            CardView newCard = allCardViews2.get(i + 13);
            newCard.cardValue = rightHand[i];
            newCard.setImage(53);

            newCard.setX(screenWidth / 2 - cardWidth / 2);
            newCard.setY(screenHeight / 2 - cardHeight / 2);
            newCard.selected = false;
            cardsPileB.add(newCard);

            newCard = allCardViews2.get(i + 26);
            newCard.cardValue = topHand[i];
            newCard.setImage(53);
            newCard.setX(screenWidth / 2 - cardWidth / 2);
            newCard.setY(screenHeight / 2 - cardHeight / 2);
            newCard.selected = false;
            cardsPileC.add(newCard);

            newCard = allCardViews2.get(i);
            newCard.cardValue = leftHand[i];
            newCard.setImage(53);
            newCard.setX(screenWidth / 2 - cardWidth / 2);
            newCard.setY(screenHeight / 2 - cardHeight / 2);
            newCard.selected = false;
            cardsPileD.add(newCard);

        }

        for (int i = 0; i < allCardViews.size(); i++) {
            CardView newCard = allCardViews.get(i);
            newCard.setVisibility(View.VISIBLE);
        }

        layoutBottomCards();
        layoutLeftCards();
        layoutTopCards();
        layoutRightCards();

        animateDealRound();
    }

}
