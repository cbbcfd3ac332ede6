package com.aldeto.callbridge;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.o;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class OnlineActivity extends AppCompatActivity {
    public static Activity instance;
    ImageView turnIndicator;
    ProgressBar progressBar;
    CountDownTimer bottomTimer;
    com.google.android.gms.games.multiplayer.realtime.f roomConfig;
    com.google.android.gms.games.multiplayer.realtime.e room;
    protected String roomId;
    CountDownTimer opponentTimer;
    AnimatorSet buttonAnimator;
    TextView infoText;
    TextView statusText;
    Player leftPlayer;
    Player bottomPlayer;
    Player rightPlayer;
    Player topPlayer;
    int gameState;
    int bottomTricks;
    int rightTricks;
    int topTricks;
    int leftTricks;
    int highestTrump;
    int topPlayX;
    int topPlayY;
    int rightPlayX;
    int rightPlayY;
    int bottomPlayX;
    int bottomPlayY;
    int leftPlayX;
    int leftPlayY;
    int bottomScore;
    int rightScore;
    int topScore;
    int leftScore;
    int bottomCall;
    int rightCall;
    int topCall;
    int leftCall;
    int trickCount;
    int trickLeader;
    int trickCardNumber;
    int turnSeat;
    int bottomPlayed;
    int rightPlayed;
    int topPlayed;
    int leftPlayed;
    int leadHighCard;
    int lastPlayedCard;
    int trickWinner;
    int bottomCardCount;
    int rightCardCount;
    int topCardCount;
    int leftCardCount;
    com.google.android.gms.ads.h interstitialAd;
    RelativeLayout onlineLayout;
    int playDuration;
    int collectDuration;
    int arrangeDuration;
    CardView selectedCard;
    TextView rightScoreText;
    TextView topScoreText;
    TextView leftScoreText;
    TextView bottomScoreText;
    ImageButton resultButton;
    ImageButton newGameButton;
    float density;
    int cardWidth;
    int cardHeight;
    int screenWidth;
    int screenHeight;
    BroadcastReceiver receiver;
    int inactiveCount;
    int gamesStarted;
    int gamesPlayed;
    int gamesWon;
    int gamesLost;
    boolean isPaused;
    boolean alertClosedByGame;
    boolean isLeaving;
    int connectedPeers;
    int readyPeers;
    int peerChecks;
    boolean opponentTimerRunning;
    boolean bottomTimerRunning;
    boolean inRoom;
    final int requestSignIn;
    int turnCount;
    int roundCount;
    final String tag;
    final int requestInvite;
    final int requestWaitingRoom;
    final int requestSelectPlayers;
    final int requestInbox;
    int playMode;
    final int requestResult;
    final int requestAlert;
    int hostIndex;
    int myIndex;
    int playerCount;
    GoogleSignInAccount signedInAccount;
    o multiplayerClient;
    int gameLength;
    int resultCount;
    int[] myHand;
    int[] playedCards;
    boolean firstResult;
    private ArrayList<CardView> topCards;
    private ArrayList<CardView> rightCards;
    private ArrayList<CardView> bottomCards;
    private ArrayList<CardView> leftCards;
    private ArrayList<CardView> tableCards;
    private ArrayList<String> resultList;
    Random random;
    boolean isStopped;

    // Decides who won the trick, updates the trick counts and moves the four cards to the winner.
    void collectTrick() {
        // The gameState == 10 check makes this a no-op on a second call, because gameState becomes
        // 7 below before the delayed playNextTurn runs.
        if (gameState == 10 && !isLeaving) {
            playSound(3);
            // Clears the per-trick state that checkPlayedCard and isValidCard read, so the next
            // card played starts a fresh trick.
            trickCardNumber = 0;
            leadHighCard = 0;
            highestTrump = 0;
            // Raw card values can be compared across seats because trumps (40..52) are the highest
            // range, and checkPlayedCard stores 0 for a bottom card that neither follows suit nor
            // trumps. The comparisons are strict, so a tie, or four equal values, falls through to
            // the left seat.
            if (bottomPlayed > rightPlayed && bottomPlayed > topPlayed && bottomPlayed > leftPlayed) {
                bottomTricks++;
                // trickLeader and turnSeat are 1-based seat numbers (player index + 1).
                // trickWinner uses the same 1..4 order as CardView.owner: bottom, right, top,
                // left.
                trickLeader = bottomPlayer.index + 1;
                turnSeat = bottomPlayer.index + 1;
                trickWinner = 1;
            } else if (rightPlayed > bottomPlayed && rightPlayed > topPlayed && rightPlayed > leftPlayed) {
                rightTricks++;
                trickLeader = rightPlayer.index + 1;
                turnSeat = rightPlayer.index + 1;
                trickWinner = 2;
            } else if (topPlayed > bottomPlayed && topPlayed > rightPlayed && topPlayed > leftPlayed) {
                topTricks++;
                trickLeader = topPlayer.index + 1;
                turnSeat = topPlayer.index + 1;
                trickWinner = 3;
            } else {
                leftTricks++;
                trickLeader = leftPlayer.index + 1;
                turnSeat = leftPlayer.index + 1;
                trickWinner = 4;
            }
            trickCount++;
            // Each label shows tricks won over the call, e.g. "3/5". Only the bottom label has the
            // "YOU " prefix.
            String rightText = String.valueOf(rightTricks) + "/" + String.valueOf(rightCall);
            rightScoreText.setText(rightText);
            String topText = String.valueOf(topTricks) + "/" + String.valueOf(topCall);
            topScoreText.setText(topText);
            String leftText = String.valueOf(leftTricks) + "/" + String.valueOf(leftCall);
            leftScoreText.setText(leftText);
            String bottomText = "YOU " + String.valueOf(bottomTricks) + "/" + String.valueOf(bottomCall);
            bottomScoreText.setText(bottomText);
            // The target points lie past the winner's screen edge. With screenWidth 1080 and
            // cardWidth 100, the right target is 980 + 300 = 1280, a full card width past the
            // edge.
            int freeWidth = screenWidth - cardWidth;
            int freeHeight = screenHeight - cardHeight;
            int targetX;
            int targetY;
            if (trickWinner == 1) {
                targetX = freeWidth / 2;
                targetY = freeHeight + cardHeight * 2;
                for (int i = 0; i < bottomCards.size(); i++) {
                    // Bringing the winner's hand to the front makes the collected trick slide
                    // underneath those cards on its way off screen.
                    bottomCards.get(i).bringToFront();
                }
            } else if (trickWinner == 2) {
                targetX = freeWidth + cardWidth * 3;
                targetY = freeHeight / 2 - (int) (20.0F * density);
                for (int i = 0; i < rightCards.size(); i++) {
                    rightCards.get(i).bringToFront();
                }
            } else if (trickWinner == 3) {
                targetX = freeWidth / 2;
                targetY = cardHeight * -3;
                for (int i = 0; i < topCards.size(); i++) {
                    topCards.get(i).bringToFront();
                }
            } else {
                targetX = cardWidth * -3;
                targetY = freeHeight / 2 - (int) (20.0F * density);
                for (int i = 0; i < leftCards.size(); i++) {
                    leftCards.get(i).bringToFront();
                }
            }
            // Needs at least four table cards, or get() throws. Removal is by object, so the
            // indices used above stay valid.
            CardView card1 = tableCards.get(0);
            CardView card2 = tableCards.get(1);
            CardView card3 = tableCards.get(2);
            CardView card4 = tableCards.get(3);
            tableCards.remove(card1);
            tableCards.remove(card2);
            tableCards.remove(card3);
            tableCards.remove(card4);
            bottomPlayer.playedCard = null;
            rightPlayer.playedCard = null;
            topPlayer.playedCard = null;
            leftPlayer.playedCard = null;
            gameState = 7;
            card1.animate().translationX(targetX).translationY(targetY).setDuration(collectDuration);
            card2.animate().translationX(targetX).translationY(targetY).setDuration(collectDuration);
            card3.animate().translationX(targetX).translationY(targetY).setDuration(collectDuration);
            card4.animate().translationX(targetX).translationY(targetY).setDuration(collectDuration);
            // The 200 ms margin past collectDuration lets the slide finish before the next turn
            // starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OnlineActivity.this.playNextTurn();
                }
            }, collectDuration + 200);
        }
    }

    // Scores the round from tricks and calls, then opens the result screen.
    void showResult() {
        // Starts at 13 because the left branch below only assigns when the call is not 8. A made
        // call of 8 keeps this initial 13.
        int leftPoints = 13;
        // Scoring goes ahead only when the running package name equals buildPackageName().
        if (gameState != 12 && !isLeaving && getPackageName().equals(buildPackageName())) {
            if (inRoom && !isStopped && CommonAlertActivity.instance != null) {
                // The flag is set before finish() so it is already true while the alert is
                // closing.
                alertClosedByGame = true;
                CommonAlertActivity.instance.finish();
            }
            // A made call scores its value (a call of 8 scores 13), a missed call loses it.
            int bottomPoints;
            if (bottomTricks >= bottomCall) {
                if (bottomCall == 8) {
                    bottomPoints = 13;
                } else {
                    bottomPoints = bottomCall;
                }
            } else {
                bottomPoints = -bottomCall;
            }
            int rightPoints;
            if (rightTricks >= rightCall) {
                if (rightCall == 8) {
                    rightPoints = 13;
                } else {
                    rightPoints = rightCall;
                }
            } else {
                rightPoints = -rightCall;
            }
            int topPoints;
            if (topTricks >= topCall) {
                if (topCall == 8) {
                    topPoints = 13;
                } else {
                    topPoints = topCall;
                }
            } else {
                topPoints = -topCall;
            }
            if (leftTricks >= leftCall) {
                if (leftCall != 8) {
                    leftPoints = leftCall;
                }
            } else {
                leftPoints = -leftCall;
            }
            // The first round scores raw trick counts, not call-based points. The totals are set
            // rather than added.
            if (firstResult) {
                bottomPoints = bottomTricks;
                rightPoints = rightTricks;
                topPoints = topTricks;
                leftPoints = leftTricks;
                bottomScore = bottomTricks;
                rightScore = rightTricks;
                topScore = topTricks;
                leftScore = leftTricks;
                firstResult = false;
            } else {
                bottomScore += bottomPoints;
                rightScore += rightPoints;
                topScore += topPoints;
                leftScore += leftPoints;
            }
            // The result screen and everything after it run only when NativeCaller.R returns the
            // right total unchanged. The bottom total is not passed through R.
            int rightScoreBefore = rightScore;
            rightScore = NativeCaller.R(rightScore);
            topScore = NativeCaller.R(topScore);
            leftScore = NativeCaller.R(leftScore);
            // Four entries per round, in the order bottom, left, top, right. This differs from the
            // result1..result4 extras, which are bottom, right, top, left.
            resultList.add(String.valueOf(bottomPoints));
            resultList.add(String.valueOf(leftPoints));
            resultList.add(String.valueOf(topPoints));
            resultList.add(String.valueOf(rightPoints));
            if (rightScoreBefore == rightScore) {
                // Counts the opponents whose total the bottom player equals or exceeds. A tie
                // counts as beaten, so 3 means first place.
                int beaten;
                if (bottomScore >= rightScore) {
                    beaten = 1;
                } else {
                    beaten = 0;
                }
                if (bottomScore >= topScore) {
                    beaten++;
                }
                if (bottomScore >= leftScore) {
                    beaten++;
                }
                String place = beaten == 3 ? "First place" : beaten == 2 ? "Second place" : beaten == 1 ? "Third Place" : "Forth Place";
                // Pads to two digits: 7 gives "07" and -3 gives "-03". Totals of three digits
                // print in full.
                DecimalFormat format = new DecimalFormat("00");
                Intent intent = new Intent(this, ResultActivity.class);
                intent.putExtra("message", "Score : " + place);
                intent.putExtra("result1", format.format(bottomScore));
                intent.putExtra("result2", format.format(rightScore));
                intent.putExtra("result3", format.format(topScore));
                intent.putExtra("result4", format.format(leftScore));
                intent.putExtra("gameLength", gameLength);
                int gameOver;
                // The game goes on until any one total reaches gameLength.
                if (bottomScore < gameLength && rightScore < gameLength && topScore < gameLength && leftScore < gameLength) {
                    intent.putExtra("isGameOver", false);
                    intent.putExtra("isFirstPlace", false);
                    intent.putExtra("isAutoCloseOn", true);
                    gameOver = 0;
                } else {
                    // In playMode 1 the room is left at game end, and the result screen stays open
                    // instead of auto-closing.
                    if (playMode == 1) {
                        leaveRoom();
                        intent.putExtra("isAutoCloseOn", false);
                    } else {
                        intent.putExtra("isAutoCloseOn", true);
                    }
                    intent.putExtra("isGameOver", true);
                    if (beaten == 3) {
                        intent.putExtra("isFirstPlace", true);
                    } else {
                        intent.putExtra("isFirstPlace", false);
                    }
                    if (beaten == 3) {
                        gamesWon++;
                    } else {
                        gamesLost++;
                    }
                    saveStats();
                    gameOver = 1;
                }
                intent.putStringArrayListExtra("resultArray", resultList);
                // When stopped, the screen is not opened, but the counters, stats and delayed
                // round or game start below still run.
                if (!isStopped) {
                    startActivityForResult(intent, 4);
                }
                if (resultCount == 0) {
                    onFirstResult();
                }
                resultCount++;
                resultButton.setVisibility(0);
                if (gameOver == 0) {
                    // The next round starts 4 s after the result, whether or not the result screen
                    // was opened.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OnlineActivity.this.startNextRound();
                        }
                    }, 4000L);
                }
                if (gameOver == 1) {
                    if (playMode != 1) {
                        // Outside playMode 1 a new game starts after 7 s, and gamesPlayed is
                        // counted only here.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                OnlineActivity.this.gamesPlayed++;
                                OnlineActivity.this.saveStats();
                                OnlineActivity.this.startNewGame();
                            }
                        }, 7000L);
                    } else if (beaten != 3 && interstitialAd.a()) {
                    }
                }
            }
        }
    }

    void leaveRoom() {
        // The room call is made only when both the config and the id are set. The local state
        // below is reset in every case, so repeated calls are harmless.
        if (roomConfig != null && roomId != null) {
            multiplayerClient.a(roomConfig, roomId);
            room = null;
            roomConfig = null;
        }
        inRoom = false;
        readyPeers = 0;
        connectedPeers = 0;
        peerChecks = 0;
        // The bottom seat is the local player and is not marked offline.
        rightPlayer.isOnline = false;
        topPlayer.isOnline = false;
        leftPlayer.isOnline = false;
        // 4 is View.INVISIBLE and 0 is View.VISIBLE.
        onlineLayout.setVisibility(4);
        newGameButton.setVisibility(0);
        if (buttonAnimator != null) {
            buttonAnimator.start();
        }
    }

    // Plays the card the user picked from the bottom hand.
    void playSelectedCard() {
        // Precondition: selectedCard is non-null.
        int index = 0;
        if (gameState != 12 && !isLeaving) {
            if (playMode != 2) {
                bottomTimerRunning = false;
                bottomTimer.onFinish();
            }
            inactiveCount = 0;
            playSound(2);
            turnIndicator.setVisibility(4);
            for (int i = 0; i < bottomCards.size(); i++) {
                unhighlightCard(bottomCards.get(i));
            }
            gameState = -1;
            bottomPlayed = selectedCard.cardValue;
            // The result is only logged. The card is played even when the rules check fails.
            if (checkPlayedCard() != 1) {
                System.out.println("debug8 Card Check Exception");
            }
            // Empties the first matching slot in the 13-slot hand (0 marks an empty slot), so
            // later suit checks ignore this card.
            for (int i = 0; i < 13; i++) {
                if (myHand[i] == selectedCard.cardValue) {
                    myHand[i] = 0;
                    break;
                }
            }
            bottomCardCount--;
            // checkPlayedCard may zero bottomPlayed for a card that cannot win. In that case
            // lastPlayedCard already holds the real value, which is what gets sent.
            if (bottomPlayed != 0) {
                lastPlayedCard = bottomPlayed;
            }
            sendPlayedCard(bottomPlayer.index, lastPlayedCard);
            bottomCards.remove(selectedCard);
            layoutBottomCards();
            for (; index < bottomCards.size(); index++) {
                CardView card = bottomCards.get(index);
                card.animate().translationX(card.position.x).translationY(card.position.y).setDuration(arrangeDuration);
            }
            tableCards.add(selectedCard);
            bottomPlayer.playedCard = selectedCard;
            selectedCard.owner = 1;
            selectedCard.animate().translationX(bottomPlayX).translationY(bottomPlayY).setDuration(playDuration);
            selectedCard = null;
            gameState = 7;
            // Cleared again after the delay in case a card was selected while the play animation
            // ran.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OnlineActivity.this.selectedCard = null;
                    OnlineActivity.this.playNextTurn();
                }
            }, playDuration + 200);
            return;
        }
    }

    // Plays the card whose value matches the last played card, or the first card of the bottom hand.
    void autoPlayCard() {
        int index = 0;
        if (gameState != 12 && !isLeaving) {
            // An empty hand on the bottom player's turn is treated as a lost connection, and the
            // activity closes.
            if (bottomCards.size() == 0) {
                showConnectionError();
            } else {
                inactiveCount = 0;
                playSound(2);
                turnIndicator.setVisibility(4);
                // Falls back to the first card. If several cards match, the last one wins.
                CardView playCard = bottomCards.get(0);
                for (int i = 0; i < bottomCards.size(); i++) {
                    CardView card = bottomCards.get(i);
                    unhighlightCard(card);
                    if (card.cardValue == lastPlayedCard) {
                        playCard = card;
                    }
                }
                bottomCardCount--;
                // Hand cards go to the front so the played card slides under the remaining hand.
                for (int i = 0; i < bottomCards.size(); i++) {
                    bottomCards.get(i).bringToFront();
                }
                bottomCards.remove(playCard);
                layoutBottomCards();
                for (; index < bottomCards.size(); index++) {
                    CardView card = bottomCards.get(index);
                    card.animate().translationX(card.position.x).translationY(card.position.y).setDuration(arrangeDuration);
                }
                tableCards.add(playCard);
                bottomPlayer.playedCard = playCard;
                playCard.owner = 1;
                playCard.animate().translationX(bottomPlayX).translationY(bottomPlayY).setDuration(playDuration);
                gameState = 7;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OnlineActivity.this.playNextTurn();
                    }
                }, playDuration + 200);
            }
        }
    }

    void playRightCard() {
        int index = 0;
        // The playedCard check stops a seat from playing twice in one trick.
        if (gameState != 12 && !isLeaving && rightPlayer.playedCard == null) {
            playSound(2);
            turnIndicator.setVisibility(4);
            if (playMode != 2) {
                opponentTimerRunning = false;
                opponentTimer.onFinish();
            }
            int nextInt;
            // random.nextInt needs a positive bound, so an empty count falls back to index 0. The
            // count is decremented even when the list turns out to be empty.
            if (rightCardCount > 0) {
                nextInt = random.nextInt(rightCardCount);
            } else {
                nextInt = 0;
            }
            rightCardCount--;
            if (rightCards.size() == 0) {
                showConnectionError();
            } else {
                // Opponent hand views are face-down and interchangeable. A random one is turned
                // into the card received from the network.
                CardView playCard = rightCards.get(nextInt);
                playCard.setImage(rightPlayer.receivedCard);
                playCard.cardValue = rightPlayer.receivedCard;
                for (int i = 0; i < rightCards.size(); i++) {
                    rightCards.get(i).bringToFront();
                }
                // nextInt is an int, so this removes by position, not by object.
                rightCards.remove(nextInt);
                layoutRightCards();
                for (; index < rightCards.size(); index++) {
                    CardView card = rightCards.get(index);
                    card.animate().translationX(card.position.x).translationY(card.position.y).setDuration(arrangeDuration);
                }
                tableCards.add(playCard);
                rightPlayer.playedCard = playCard;
                playCard.owner = 2;
                playCard.animate().translationX(rightPlayX).translationY(rightPlayY).setDuration(playDuration);
                gameState = 7;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OnlineActivity.this.playNextTurn();
                    }
                }, playDuration + 200);
            }
        }
    }

    void playTopCard() {
        int index = 0;
        // The playedCard check stops a seat from playing twice in one trick.
        if (gameState != 12 && !isLeaving && topPlayer.playedCard == null) {
            playSound(2);
            turnIndicator.setVisibility(4);
            if (playMode != 2) {
                opponentTimerRunning = false;
                opponentTimer.onFinish();
            }
            int nextInt;
            // random.nextInt needs a positive bound, so an empty count falls back to index 0.
            if (topCardCount > 0) {
                nextInt = random.nextInt(topCardCount);
            } else {
                nextInt = 0;
            }
            topCardCount--;
            if (topCards.size() == 0) {
                showConnectionError();
            } else {
                // A random face-down view shows the card received from the network.
                CardView playCard = topCards.get(nextInt);
                playCard.setImage(topPlayer.receivedCard);
                playCard.cardValue = topPlayer.receivedCard;
                for (int i = 0; i < topCards.size(); i++) {
                    topCards.get(i).bringToFront();
                }
                // Removes by position, not by object.
                topCards.remove(nextInt);
                layoutTopCards();
                for (; index < topCards.size(); index++) {
                    CardView card = topCards.get(index);
                    card.animate().translationX(card.position.x).translationY(card.position.y).setDuration(arrangeDuration);
                }
                tableCards.add(playCard);
                topPlayer.playedCard = playCard;
                playCard.owner = 3;
                playCard.animate().translationX(topPlayX).translationY(topPlayY).setDuration(playDuration);
                gameState = 7;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OnlineActivity.this.playNextTurn();
                    }
                }, playDuration + 200);
            }
        }
    }

    void playLeftCard() {
        int index = 0;
        // The playedCard check stops a seat from playing twice in one trick.
        if (gameState != 12 && !isLeaving && leftPlayer.playedCard == null) {
            playSound(2);
            turnIndicator.setVisibility(4);
            if (playMode != 2) {
                opponentTimerRunning = false;
                opponentTimer.onFinish();
            }
            int nextInt;
            // random.nextInt needs a positive bound, so an empty count falls back to index 0.
            if (leftCardCount > 0) {
                nextInt = random.nextInt(leftCardCount);
            } else {
                nextInt = 0;
            }
            leftCardCount--;
            if (leftCards.size() == 0) {
                showConnectionError();
            } else {
                // A random face-down view shows the card received from the network.
                CardView playCard = leftCards.get(nextInt);
                playCard.setImage(leftPlayer.receivedCard);
                playCard.cardValue = leftPlayer.receivedCard;
                for (int i = 0; i < leftCards.size(); i++) {
                    leftCards.get(i).bringToFront();
                }
                // Removes by position, not by object.
                leftCards.remove(nextInt);
                layoutLeftCards();
                for (; index < leftCards.size(); index++) {
                    CardView card = leftCards.get(index);
                    card.animate().translationX(card.position.x).translationY(card.position.y).setDuration(arrangeDuration);
                }
                tableCards.add(playCard);
                leftPlayer.playedCard = playCard;
                playCard.owner = 4;
                playCard.animate().translationX(leftPlayX).translationY(leftPlayY).setDuration(playDuration);
                gameState = 7;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OnlineActivity.this.playNextTurn();
                    }
                }, playDuration + 200);
            }
        }
    }

    void showConnectionError() {
        showAlert("Error !!!", "Connection Error, Please Try Again.", 0);
        // The running flag is cleared at once. finish() is deferred by 50 ms rather than called
        // directly.
        HomeActivity.isOnlineGameRunning = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OnlineActivity.this.finish();
            }
        }, 50L);
    }

    // Suits are 1..13, 14..26, 27..39 and 40..52; the last suit is trump.
    // A card must follow the lead suit if possible, else beat the highest trump if possible.
    boolean isValidCard() {
        boolean valid = true;
        // Leading (trickCardNumber 1) or following the led suit is always valid. Only off-suit
        // plays reach the checks below.
        if (trickCardNumber != 1 && (leadHighCard < 1 || leadHighCard > 13 || bottomPlayed < 1 || bottomPlayed > 13) && (leadHighCard < 14 || leadHighCard > 26 || bottomPlayed < 14 || bottomPlayed > 26)
                && (leadHighCard < 27 || leadHighCard > 39 || bottomPlayed < 27 || bottomPlayed > 39) && (leadHighCard < 40 || leadHighCard > 52 || bottomPlayed < 40 || bottomPlayed > 52)) {
            // An off-suit card is refused while the hand still holds the led suit. Example: with 5
            // led, playing 30 while holding 12 returns false.
            if (leadHighCard >= 1 && leadHighCard <= 13) {
                for (int i = 0; i < 13; i++) {
                    if (myHand[i] >= 1 && myHand[i] <= 13) {
                        return false;
                    }
                }
            }
            if (leadHighCard >= 14 && leadHighCard <= 26) {
                for (int i = 0; i < 13; i++) {
                    if (myHand[i] >= 14 && myHand[i] <= 26) {
                        return false;
                    }
                }
            }
            if (leadHighCard >= 27 && leadHighCard <= 39) {
                for (int i = 0; i < 13; i++) {
                    if (myHand[i] >= 27 && myHand[i] <= 39) {
                        return false;
                    }
                }
            }
            if (leadHighCard >= 40 && leadHighCard <= 52) {
                for (int i = 0; i < 13; i++) {
                    if (myHand[i] >= 40 && myHand[i] <= 52) {
                        return false;
                    }
                }
            }
            // A trump that beats the highest trump so far is always allowed.
            if (bottomPlayed > 39) {
                if (bottomPlayed > highestTrump) {
                    return valid;
                }
                for (int i = 0; i < 13; i++) {
                    if (myHand[i] > highestTrump) {
                        return false;
                    }
                }
            }
            // A non-trump discard is refused while the hand holds a trump above the highest trump
            // so far.
            if (bottomPlayed < 40) {
                for (int i = 0; i < 13; i++) {
                    if (myHand[i] >= 40 && myHand[i] > highestTrump) {
                        return false;
                    }
                }
                return valid;
            }
        }
        return valid;
    }

    // Records the bottom player's card for the trick; returns 0 if the card breaks the rules.
    int checkPlayedCard() {
        int result = 1;
        // leadHighCard tracks the highest card of the led suit, so its range always identifies
        // that suit.
        if (trickCardNumber == 1) {
            leadHighCard = bottomPlayed;
            // playedCards is indexed by card value 1..52, so it needs at least 53 slots.
            playedCards[bottomPlayed] = 1;
        } else if (leadHighCard >= 1 && leadHighCard <= 13 && bottomPlayed >= 1 && bottomPlayed <= 13) {
            if (bottomPlayed > leadHighCard) {
                leadHighCard = bottomPlayed;
            }
            playedCards[bottomPlayed] = 1;
        } else if (leadHighCard >= 14 && leadHighCard <= 26 && bottomPlayed >= 14 && bottomPlayed <= 26) {
            if (bottomPlayed > leadHighCard) {
                leadHighCard = bottomPlayed;
            }
            playedCards[bottomPlayed] = 1;
        } else if (leadHighCard >= 27 && leadHighCard <= 39 && bottomPlayed >= 27 && bottomPlayed <= 39) {
            if (bottomPlayed > leadHighCard) {
                leadHighCard = bottomPlayed;
            }
            playedCards[bottomPlayed] = 1;
        } else if (leadHighCard >= 40 && leadHighCard <= 52 && bottomPlayed >= 40 && bottomPlayed <= 52) {
            if (bottomPlayed > leadHighCard) {
                leadHighCard = bottomPlayed;
            }
            playedCards[bottomPlayed] = 1;
        } else {
            if (leadHighCard >= 1 && leadHighCard <= 13) {
                for (int i = 0; i < 13; i++) {
                    if (myHand[i] >= 1 && myHand[i] <= 13) {
                        return 0;
                    }
                }
            }
            if (leadHighCard >= 14 && leadHighCard <= 26) {
                for (int i = 0; i < 13; i++) {
                    if (myHand[i] >= 14 && myHand[i] <= 26) {
                        return 0;
                    }
                }
            }
            if (leadHighCard >= 27 && leadHighCard <= 39) {
                for (int i = 0; i < 13; i++) {
                    if (myHand[i] >= 27 && myHand[i] <= 39) {
                        return 0;
                    }
                }
            }
            if (leadHighCard >= 40 && leadHighCard <= 52) {
                for (int i = 0; i < 13; i++) {
                    if (myHand[i] >= 40 && myHand[i] <= 52) {
                        return 0;
                    }
                }
            }
            // A winning trump becomes highestTrump and keeps its value in bottomPlayed.
            if (bottomPlayed > 39) {
                if (bottomPlayed > highestTrump) {
                    playedCards[bottomPlayed] = 1;
                    highestTrump = bottomPlayed;
                    return result;
                }
                for (int i = 0; i < 13; i++) {
                    if (myHand[i] > highestTrump) {
                        return 0;
                    }
                }
            }
            if (bottomPlayed < 40) {
                for (int i = 0; i < 13; i++) {
                    if (myHand[i] > 40 && myHand[i] > highestTrump) {
                        return 0;
                    }
                }
            }
            // A card that neither follows suit nor trumps cannot win the trick.
            playedCards[bottomPlayed] = 1;
            // A trump lower than highestTrump also ends up here and is zeroed. lastPlayedCard
            // keeps the real value for sending.
            lastPlayedCard = bottomPlayed;
            bottomPlayed = 0;
        }
        return result;
    }
}
