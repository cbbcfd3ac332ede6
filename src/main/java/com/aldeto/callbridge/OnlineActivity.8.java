package com.aldeto.callbridge;

import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Random;

/**
 * Four-seat card table: deals 13 cards per seat, reveals the bottom hand, then runs turns in
 * rounds of four plays driven by gameState and posted delays.
 */
public class OnlineActivity extends android.support.v7.app.c
{
    ProgressBar bottomTimerBar ;
    ProgressBar leftTimerBar ;
    ProgressBar leftPlayerProgress ;
    ProgressBar autoCloseProgress ;
    CountDownTimer turnTimer;
    CountDownTimer bidTimer;
    ArrayList<com.google.android.gms.games.multiplayer.c> participants ;
    RelativeLayout boardLayout ;
    RelativeLayout gameLayout ;
    RelativeLayout blueToothContainer;
    RelativeLayout lobbyLayout ;
    ImageView cardImage ;
    AnimatorSet animatorSet;
    TextView statusText ;
    TextView bluetoothText1 ;
    PlaybackState leftSeat;
    PlaybackState bottomSeat;
    PlaybackState rightPlayer;
    PlaybackState topPlayer;
    int gameState ;
    int cardsDealt;
    int cardsLeft;
    int handSize ;
    int maxHandSize ;
    int currentTurn;
    int dealIndex;
    int delayA;
    int cardSpacing;
    int cardStepX;
    int handOffsetY;
    int cardStepY;
    int betAmount;
    int rightPlayerBid;
    int bid3 ;
    int bid4;
    int cardsPlayedCount;
    int currentTurn2 ;
    int bestScore ;
    int leadCardIndex;
    int frameDelay;
    int animationSteps;
    int animationIndex ;
    int lastDiscard;
    int doubleCount;
    int timeoutSeconds;
    int leftBidCard ;
    int currentCard;
    int bottomCardStepX ;
    int bottomSideOffset;
    int cardMarginX;
    int flipLimit ;
    int delayMs;
    CardView selectedCard;
    TextView bottomLabel ;
    TextView leftScoreLabel ;
    TextView chipsText ;
    TextView downPointText ;
    float density ;
    int cardWidth ;
    int cardHeight;
    int screenWidth;
    int screenHeight;
    BroadcastReceiver connectivityReceiver;
    int dealState;
    int roomNumber ;
    boolean isMyTurn ;
    boolean paused ;
    int autoPlayLimit;
    int cardFive;
    boolean bidTimerRunning ;
    boolean autoCloseRunning ;
    boolean autoPlay;
    int animationStep ;
    final android.support.v7.app.c activity = this ;
    final String debugTag ;
    final int inviteCode;
    final int inviteLimit;
    final int maxBuy;
    int gameMode ;
    final int cardsPerHand;
    final int requestCode;
    int gameModeState ;
    com.google.android.gms.auth.api.signin.c signInClient;
    int[] bottomHand;
    int[] rightHand;
    int[] topHand;
    int[] leftHand;
    int [] deckCards;
    int[] dealBuffer;
    boolean gameStarted ;
    private ArrayList<CardView> cardsPileC;
    private ArrayList<CardView> bidCards;
    private ArrayList<CardView> bottomCardViews;
    private ArrayList<CardView> hand1Cards;
    private ArrayList<CardView> dealtCards;
    Random random ;
    Point screenSize;

    // Deals one card to each hand per call, then schedules the next one
    void animateDealRound() {
        // State 12 stops the deal. Each call posts the next one, so returning here ends the chain.
        if(gameState == 12 ) {
            return;
        }

        // dealIndex is incremented after the post, so the posted check sees the next index.
        // Thirteen calls deal indices 0..12, so each list needs at least 13 views.
        final int index = dealIndex;

        CardView bottomCard = bottomCardViews.get(index);
        CardView leftCard = hand1Cards.get(index);
        CardView topCard = cardsPileC.get(index);
        CardView rightCard = bidCards.get(index);

        // Order matters: the bottom card is raised last and ends up on top.
        topCard.bringToFront();
        rightCard.bringToFront();
        leftCard.bringToFront();
        bottomCard.bringToFront();

        playSound(1);

        bottomCard.animate().translationX(bottomCard.position.x).translationY(bottomCard.position.y).setDuration(cardMarginX);
        leftCard.animate().translationX(leftCard.position.x).translationY(leftCard.position.y).setDuration(cardMarginX);
        topCard.animate().translationX(topCard.position.x).translationY(topCard.position.y).setDuration(cardMarginX);
        rightCard.animate().translationX(rightCard.position.x).translationY(rightCard.position.y).setDuration(cardMarginX);
        // The wait is the slide duration plus 10 ms, so each round starts after the previous one
        // lands.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dealIndex == 12) {
                }

                if (dealIndex < 13) {
                    animateDealRound();
                } else {
                    // delayA is reset because revealScores uses it as its card index.
                    delayA=0;
                    gameState = 3;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startNextPhase();
                        }
                    }, delayMs*2);

                }
            }
        }, cardMarginX+10);


        dealIndex++;
    }

    void startNextPhase() {

        // Acts only from state 3, so a second call does nothing.
        if (gameState == 3) {
            gameState = 4;
            playSound(6);
            // Start revealing the bottom hand one card at a time
            revealScores();
        }
    }
    void revealScores()
    {
        if (gameState == 12) {
            return;
        }

        // Only state 4 reveals; any other state ends the chain.
        if (gameState != 4 ) {
            return;
        }
        final int index = delayA;
        CardView bottomCard = bottomCardViews.get(index);

        bottomCard.setImage(bottomCard.cardValue);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(delayA < 13) {
                    revealScores();
                }else if(gameStarted){
                    // Each label shows two counters as "a/b". Only the bottom seat's text gets the
                    // "YOU " prefix.
                    String sbBottom = String.valueOf(cardsLeft) + "/" + String.valueOf(rightPlayerBid );
                    bottomLabel.setText(sbBottom);

                    String sbHandSide4 = String.valueOf(handSize ) + "/" + String.valueOf(bid3 );
                    leftScoreLabel.setText(sbHandSide4);
                    String sbHandSide3 = String.valueOf(maxHandSize) + "/" + String.valueOf(bid4 );
                    chipsText.setText (sbHandSide3);

                    String sbRight = "YOU " + String.valueOf(cardsDealt) + "/" + String.valueOf(betAmount) ;
                    downPointText.setText(sbRight) ;

                    gameState = 7;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playNextTurn();
                        }
                    }, 3000L);

                }else {
                    // The queryNativeCall result for each hand is stored before entering state 6,
                    // which turnDelay treats as the longer wait.
                    rightPlayerBid = queryNativeCall(rightHand);
                    bid3 = queryNativeCall(topHand);
                    bid4 =  queryNativeCall(leftHand);
                    currentTurn = queryNativeCall(bottomHand);

                    gameState = 6;
                    advanceTurn();
                }

            }
        }, flipLimit);


        // Same pattern as the deal: delayA advances after posting, so 13 calls reveal indices
        // 0..12.
        delayA++;



    }

    void shuffleDeck()
    {
        // Fisher–Yates shuffle over indices 0..35. Each k swaps with a random index in [0, k], so
        // every order of the 36 cards is equally likely. deckCards must hold at least 36 entries.
        for (int k = 35; k > 0 ; k--) {
            int index = random.nextInt(k+1);
            int temp = deckCards[index];
            deckCards[index] = deckCards[k];
            deckCards[k] = temp;
        }

        // Cut the deck at a random point
        int splitPoint = random.nextInt(10) + 15;
        // This local counter shadows the field delayA, which the shuffle leaves unchanged.
        // splitPoint lies in 15..24.
        int delayA = 0;

        // The cut is a rotation and keeps every card exactly once. With splitPoint 20,
        // dealBuffer[0..15] gets deckCards[20..35] and dealBuffer[16..35] gets deckCards[0..19].
        // dealBuffer needs at least 36 entries.
        for (int i = splitPoint ; i < 36 ; i++) {
            dealBuffer[delayA++] = deckCards[i];
        }
        for (int i = 0 ; i < splitPoint ; i++) {
            dealBuffer[delayA++] = deckCards[i];
        }

        for (int i = 0 ; i < 36 ; i++) {
            deckCards[i] = dealBuffer[i];
        }
    }

    // Returns 0 when any hand holds all four cards with value % 13 == 0
    int isRedealNeeded()
    {
        int k=0;
        for(int player=0 ; player<13 ; player++)
        {
            // Played cards are set to 0, and 0 % 13 == 0, so they also count here. The test is for
            // exactly four.
            if((bottomHand[player] % 13) == 0)
            {
                k++;
            }
        }
        if(k==4)    return 0;

        k=0;
        for(int player=0 ; player<13 ; player++)
        {
            if(rightHand[player] % 13 == 0)
            {
                k++;
            }
        }
        if(k==4)    return 0;

        k=0;
        for(int player=0 ; player<13 ; player++)
        {
            if(topHand[player] % 13 == 0)
            {
                k++;
            }
        }
        if(k==4)    return 0;

        k=0;
        for(int player=0 ; player<13 ; player++)
        {
            if(leftHand[player] % 13 == 0)
            {
                k++;
            }
        }
        if(k==4)    return 0;


        return 1;
    }

    void sortHands()
    {
        // Bubble sort of all four hands in step, ascending. c + 1 reaches 12, so each hand needs
        // 13 entries. Zeroed played cards move to the front.
        for(int vector=0 ; vector<12 ; ++vector)
        {
            for(int c=0 ; c < 12 - vector ;c++)
            {
                if(bottomHand[c] > bottomHand[c + 1])
                {
                    int temp = bottomHand[c];
                    bottomHand[c] = bottomHand[c + 1];
                    bottomHand[c + 1] = temp;
                }

                if(rightHand[c] > rightHand[c + 1])
                {
                    int temp = rightHand[c];
                    rightHand[c] = rightHand[c + 1];
                    rightHand[c+1] = temp;
                }

                if(topHand[c] > topHand[c + 1])
                {
                    int temp = topHand[c];
                    topHand[c] = topHand[c + 1];
                    topHand[c+1] = temp;
                }

                if(leftHand[c] > leftHand[c + 1])
                {
                    int temp = leftHand[c];
                    leftHand[c] = leftHand[c + 1];
                    leftHand[c+1] = temp;
                }
            }
        }
    }

    void layoutBottomCards()
    {
        if (bottomCardViews.size() == 0) return;
        // Example: 13 cards, cardWidth 100, screenWidth 1080. The extent is 100·12·0.75 + 100 =
        // 1000, which fits, so the step is 75 and the offset is (1080 − 900 − 100) / 2 = 40.
        int cardsCount = bottomCardViews.size() - 1;

        int extent = (int) (cardWidth * cardsCount * 0.75f + cardWidth);

        if (extent < screenWidth) {
            bottomCardStepX = (int) (0.75f * cardWidth);

            bottomSideOffset = (screenWidth - cardsCount * bottomCardStepX - cardWidth) / 2;
        } else {
            // When the 75% overlap is too wide, the row spans the full screen: step = (screenWidth
            // − cardWidth) / (n − 1). This branch needs at least two cards.
            bottomSideOffset = 0;
            bottomCardStepX = (screenWidth - bottomSideOffset * 2 - cardWidth) / (bottomCardViews.size() - 1);
        }

        int startX = bottomSideOffset;
        for (int player = 0; player < bottomCardViews.size(); ++player) {
            CardView card = bottomCardViews.get(player);
            card.position.set(bottomCardStepX * player + startX, screenHeight - cardHeight);
        }
    }

    void layoutLeftCards()
    {
        // Centres a partial hand in the space of 13. With 9 cards and handOffsetY 40, the start
        // moves down by 40·4/2 = 80. The multiplication happens before /2.
        int startY = cardStepY / 2 + handOffsetY * (13 - hand1Cards.size()) / 2;

        for (int player = 0; player < hand1Cards.size(); ++player)
        {
            CardView card = hand1Cards.get(player);

            card.position.set(0, handOffsetY * player + startY + cardHeight / 2 - 10);
        }
    }

    void layoutTopCards()
    {
        // Same centring along the top row, using cardSpacing for each missing card.
        int leftAlign = cardStepX + cardSpacing * (13 - cardsPileC.size()) / 2;

        for (int i = 0; i < cardsPileC.size(); ++i) {
            CardView card = cardsPileC.get(i);

            // The top row sits 3 dp below the screen top.
            card.position.set(cardSpacing * i + leftAlign, (int)(3.0f * density));
        }
    }

    void layoutRightCards()
    {
        // Start Y position to center the cards vertically
        int startY = cardStepY / 2 + handOffsetY * (13 - bidCards.size()) / 2;

        for (int i = 0; i < bidCards.size(); ++i) {
            CardView card = bidCards.get(i);
            // Cards sit on the right edge of the screen
            card.position.set(screenSize.x - cardWidth, handOffsetY * i + startY + cardHeight / 2 - 10);
        }
    }

     void playNextTurn()
     {

         if (gameState != 7 || paused)
         {
             return;
         }
         // The hand ends only when no play is pending in the current round and cardsPlayedCount
         // has reached 13.
         if(bestScore == 0 && cardsPlayedCount == 13)
         {
             gameState = 14 ;
             finishRound();
             return ;
         }

         if (bestScore == 4)
         {
             gameState = 10;
             currentTurn2 = -1;
             int delayMs = this.delayMs * 2 ;
             // The wait before collecting shrinks as dealState grows: 0, 1, 2, 3 give 2000, 800,
             // 600 and 500 ms. Any other value uses twice the field delayMs, which this local
             // shadows.
             if(dealState==0) {
                 delayMs = 2000;
             }else if(dealState==1) {
                 delayMs = 800;
             }else if(dealState==2) {
                 delayMs = 600;
             }else if(dealState==3) {
                 delayMs = 500;
             }
             // Collect the finished trick after a pause
             new Handler().postDelayed(new Runnable() {
                 @Override
                 public void run() {

                     // Collect only when at least four cards are out. dealState restarts at 0 for
                     // the next round.
                     if (dealtCards.size() >= 4){
                         dealState=0 ;
                         collectTrick();
                     }

                 }
             }, delayMs);

             return;
         }

         if (currentTurn2 == bottomSeat.count + 1)
         {
             pointArrow(0);

             // Seats are numbered count + 1, so 1..4. ((count + 1) % 4) + 1 gives the next one:
             // count 3 (seat 4) wraps to 1, and count 0 goes to 2.
             currentTurn2 =  ((bottomSeat.count + 1) % 4) + 1;
             bestScore++;
             // bestScore counts plays in the current round of four. After the fourth play no seat
             // is next, which is marked by -1, and the next playNextTurn collects the cards.
             if (bestScore ==4) {
                 currentTurn2= -1;
             }
             for( int cardIndex = 0; cardIndex < bottomCardViews.size(); ++cardIndex )
             {
                 CardView card = bottomCardViews.get(cardIndex);
                 // leadCardIndex is set to this card's value before isPlayValid, which takes no
                 // argument, so keep this order.
                 leadCardIndex = card.cardValue;

                 card.faceUp = isPlayValid();

                 if (card.faceUp == false)
                 {
                     highlightCard(card);
                 }
             }

             vibrateDevice();

             // State 8 means the bottom seat is expected to play.
             gameState = 8;
             for(int i=0; i < bottomCardViews.size() ; i++){
                 CardView cardView = bottomCardViews.get(i);
                 cardView.bringToFront();
             }

             if (gameMode != 2) {
                 int interval = turnDelay();

                 if (autoPlay)
                 {
                     new Handler().postDelayed(new Runnable() {
                         @Override
                         public void run() {
                             // Runs only if the bottom seat still has not played when the delay
                             // ends.
                             if (gameState == 8) {
                                 if(selectedCard != null)
                                 {
                                     selectedCard.highlighted = false ;
                                     playPickedCard();
                                 }
                                 else
                                 {
                                     currentTurn2 = ((bottomSeat.count + 1) % 4) + 1;
                                     leadCardIndex = pickBestCall(bestScore, bottomHand);
                                     lastDiscard = currentCard;
                                     gameState = 9;

                                     broadcastState(bottomSeat.count , lastDiscard);
                                     new Handler().postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             cardFive++ ;
                                             // The test is equality, so kickPlayer is scheduled
                                             // once, on the automatic play that brings cardFive to
                                             // autoPlayLimit.
                                             if (cardFive == autoPlayLimit) {
                                                 new Handler().postDelayed(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         kickPlayer();
                                                     }
                                                 }, 1000L);

                                             }

                                             playMatchingCard();
                                         }
                                     }, delayMs);

                                 }
                             }
                         }
                     }, interval);
                 }
                 else {
                     // Without autoPlay the bottom seat gets the turn countdown and its progress
                     // bar instead.
                     autoCloseProgress.setProgress(animationStep);
                     autoCloseProgress.setVisibility(View.VISIBLE) ;
                     autoCloseRunning = true ;
                     turnTimer.start();
                 }
             }
             return;
         }


         // A queued card skips the bot delay and the turn countdowns. dealState grows by one for
         // each such play, shortening the collect wait above.
         if (playQueuedCard()) {
             dealState++;
             return;
         }

         // Turn countdowns for the other seats run only outside mode 2.
         if (gameMode != 2)
         {
             if(currentTurn2 == rightPlayer.count + 1 ) {
                 bidTimerRunning = true ;
                 leftPlayerProgress.setProgress(animationStep);
                 leftPlayerProgress.setVisibility(View.VISIBLE);
                 bidTimer.start();
             }else if(currentTurn2 == topPlayer.count + 1  ) {
                 bidTimerRunning = true ;
                 leftTimerBar.setProgress(animationStep);
                 leftTimerBar.setVisibility(View.VISIBLE);
                 bidTimer.start();
             }
             else if(currentTurn2 == leftSeat.count + 1) {
                 bidTimerRunning = true ;
                 bottomTimerBar.setVisibility(View.VISIBLE) ;
                 bottomTimerBar.setProgress(animationStep);
                 bidTimer.start();

             }
         }

         if(gameMode == 2 || gameMode != 2 ) {

             if (currentTurn2 == rightPlayer.count + 1) {
                 pointArrow(1);
             }
             else if(currentTurn2 == topPlayer.count + 1) {
                 pointArrow(2);
             }
             else if(currentTurn2 == leftSeat.count + 1) {
                 pointArrow(3);
             }
         }

         // A seat is played automatically only when it is flagged isPlaying or isSeatPlaying
         // reports it is not.
         if(bottomSeat.count == 0 || canAdvance())
         {
             if (currentTurn2 == rightPlayer.count + 1) {
                 if(rightPlayer.isPlaying || !isSeatPlaying(rightPlayer.count))
                 {
                     int interval = turnDelay();
                     new Handler().postDelayed(new Runnable() {
                         @Override
                         public void run() {
                             currentTurn2 = ((rightPlayer.count + 1) % 4) + 1;
                             bestScore++;
                             if (bestScore ==4) {
                                 currentTurn2= -1;
                             }

                             frameDelay = pickBestCall(bestScore, rightHand);
                             doubleCount = currentCard;
                             gameState = 9;

                             broadcastState( rightPlayer.count , doubleCount);

                             rightPlayer.pendingCallback = currentCard;
                             new Handler().postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     drawEastCard();
                                 }
                             }, delayMs);
                         }
                     }, interval);
                 }
             }else if(currentTurn2 == topPlayer.count + 1 ) {
                 if(topPlayer.isPlaying || !isSeatPlaying(topPlayer.count))
                 {
                     Log.d("GameDebug", "Play For Bot topPlayer.rtmPlayerIndex:" + topPlayer.count);

                     int interval = turnDelay();

                     new Handler().postDelayed(new Runnable() {
                         @Override
                         public void run() {
                             currentTurn2 = ((topPlayer.count + 1) % 4) + 1;
                             bestScore++;
                             if (bestScore ==4) {
                                 currentTurn2= -1;
                             }
                             animationSteps = pickBestCall(bestScore, topHand);
                             timeoutSeconds = currentCard;
                             gameState = 9;
                             broadcastState(topPlayer.count , timeoutSeconds);

                             topPlayer.pendingCallback = currentCard;
                             new Handler().postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     drawWestCard();
                                 }
                             }, delayMs);
                         }
                     }, interval);
                 }

             }else if(currentTurn2 == leftSeat.count + 1 && (leftSeat.isPlaying || !isSeatPlaying(leftSeat.count))) {
                 int interval = turnDelay();

                 new Handler().postDelayed(new Runnable() {
                     @Override
                     public void run() {
                         currentTurn2 = ((leftSeat.count + 1) % 4) + 1;
                         bestScore++;
                         if (bestScore ==4) {
                             currentTurn2= -1;
                         }

                         animationIndex =  pickBestCall(bestScore, leftHand);
                         leftBidCard = currentCard;
                         gameState = 9;

                         broadcastState(leftSeat.count, leftBidCard);
                         leftSeat.pendingCallback = currentCard;

                         new Handler().postDelayed(new Runnable() {
                             @Override
                             public void run() {
                                 drawSouthCard();
                             }
                         }, delayMs);
                     }
                 }, interval);
             }
         }
     }

    // Plays a card already chosen for the seat whose turn it is, if any
    boolean playQueuedCard() {
        // targetIndex -1 means nothing is queued. It is reset to -1 before playing, so a queued
        // card plays once.
        if((currentTurn2 == rightPlayer.count + 1) && rightPlayer.targetIndex != -1)
        {
            currentTurn2 = ((rightPlayer.count + 1) % 4) + 1;
            bestScore++;
            if (bestScore ==4) {
                currentTurn2= -1;
            }

            currentCard = rightPlayer.targetIndex;
            rightPlayer.targetIndex = -1 ;

            // frameDelay keeps the card only when recordCard returns 1. Otherwise it is 0 and
            // doubleCount keeps its previous value.
            if  (recordCard(currentCard) == 1)
            {
                frameDelay = currentCard ;
            }
            else {
                frameDelay = 0;
            }

            // Only the first matching slot is zeroed, so a duplicate value leaves the other copy
            // in the hand.
            for (int i = 0 ; i < 13 ; i++)
            {
                if(rightHand[i] == currentCard){
                    rightHand[i] = 0 ;
                    break;
                }
            }

            if ( frameDelay != 0) {
                doubleCount = frameDelay;
            }

            gameState = 9 ;
            rightPlayer.pendingCallback = currentCard ;


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawEastCard();
                }
            }, delayMs*2);

            return true ;

        }
        else if (currentTurn2 == topPlayer.count + 1 && topPlayer.targetIndex != -1) {
            currentTurn2 = ((topPlayer.count + 1) % 4) + 1;
            bestScore++;
            if (bestScore ==4) {
                currentTurn2= -1;
            }

            currentCard = topPlayer.targetIndex ;
            topPlayer.targetIndex = -1 ;

            if  (recordCard(currentCard) == 1)
            {
                animationSteps = currentCard ;
            }
            else {
                animationSteps = 0;
            }
            for (int i = 0 ; i < 13 ; i++)
            {
                if(topHand[i] == currentCard){
                    topHand[i] = 0 ;
                    break;
                }
            }

            if ( animationSteps != 0) {
                timeoutSeconds = animationSteps;
            }

            gameState = 9 ;
            topPlayer.pendingCallback = currentCard ;


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawWestCard();
                }
            }, delayMs*2);

            return true ;
        }
        else if (currentTurn2 == leftSeat.count + 1 && leftSeat.targetIndex != -1) {
            currentTurn2 = ((leftSeat.count + 1) % 4) + 1;
            bestScore++;
            if (bestScore ==4) {
                currentTurn2= -1;
            }

            currentCard = leftSeat.targetIndex ;
            leftSeat.targetIndex = -1 ;

            if  (recordCard(currentCard) == 1)
            {
                animationIndex = currentCard ;
            }
            else {
                animationIndex = 0;
            }
            for (int i = 0 ; i < 13 ; i++)
            {
                if(leftHand[i] == currentCard){
                    leftHand[i] = 0 ;
                    break;
                }
            }

            if ( animationIndex != 0) {
                leftBidCard = animationIndex;
            }

            gameState = 9 ;
            leftSeat.pendingCallback = currentCard ;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawSouthCard();
                }
            }, delayMs*2);

            return true ;

        }
        return false ;
    }

    // Delay before an automatic move, depending on game mode and state
    int turnDelay() {
        // Mode 2 waits 2000 ms in state 6 and 600 ms otherwise. Other modes wait 3000 ms in state
        // 6 and otherwise a random 1500–2999 ms.
        if (gameMode == 2) {
            return gameState == 6 ? 2000 : 600;
        }
        return gameState == 6 ? 3000 : random.nextInt(1500) + 1500;
    }

}
