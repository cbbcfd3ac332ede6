package com.aldeto.callbridge;

import android.animation.AnimatorSet;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.common.api.b;
import com.google.android.gms.games.o;
import java.util.ArrayList;

public class OnlineActivity extends android.support.v7.app.c
{
    ProgressBar firstOpponentProgress;
    ProgressBar secondOpponentProgress;
    ProgressBar thirdOpponentProgress;
    ProgressBar timerBar;
    CountDownTimer timer;
    com.google.android.gms.games.multiplayer.realtime.f mRoomConfig;
    com.google.android.gms.games.multiplayer.realtime.e mRoom;
    protected String localPlayerId;
    CountDownTimer pileTimer;
    ArrayList<com.google.android.gms.games.multiplayer.c> mParticipants;
    LinearLayout tableLayout;
    RelativeLayout lobbyContainer;
    AnimatorSet cardAnimatorSet;
    PlayerSeat leftSeat;
    PlayerSeat bottomSeat;
    PlayerSeat rightPlayer;
    PlayerSeat topPlayer;
    int gameState;
    int rightPlayerBid;
    int bid3;
    int bid4;
    /**
     * Holds the seat index plus one of the seat whose turn it is to play, and -1 once four cards
     * are down.
     */
    int currentTurn2;
    int bestScore;
    int bidPlay;
    int callCount;
    int botCardIndex;
    int gameCards;
    int knockCard;
    int leftOpponentCallCard;
    int bottomPlayedCard;
    int fixedCardCount;
    int doubleCount;
    int longCallNum;
    int currentCard;
    com.google.android.gms.ads.h mInterstitialAd;
    int delay;
    CardView selectedCard;
    TextView rightPlayerScore;
    TextView topPlayerScore;
    TextView leftPlayerScore;
    TextView bottomPlayerScore;
    int handCount;
    int gameCount;
    int roundCount;
    boolean isKickedOut;
    int maxIdleTurns;
    int maxIdleWarnings;
    int idleTurnCount;
    int activeTurnCount;
    int idleWarningCount;
    boolean adsDisabled;
    boolean inRoom;
    String roomId;
    boolean leftRoom;
    boolean opponentAutoPlay;
    boolean autoPlay;
    boolean idleWarningShown;
    final int maxRounds;
    final int minBidValue;
    final int maxBidValue;
    int turnTimeout;
    int timerMax;
    int pileTimerTimeout;
    int timerFill;
    final int computerMode;
    final int onlineMode;
    int gameMode;
    final int friendsMode;
    final int nearbyMode;
    com.google.android.gms.auth.api.signin.c mGoogleSignInClient;
    o mGamesClient;
    int autoMatchCriteria;
    MatchSyncMessage matchData;
    int localPlayerPosition;
    int adCount;
    /**
     * Each hand has 13 slots. A played card's slot is set to 0, the empty marker.
     */
    int[] bottomHand;
    int[] rightHand;
    int[] topHand;
    int[] leftHand;
    private ArrayList<CardView> allCardViews;
    boolean interstitialShowing;
    private com.google.android.gms.games.multiplayer.realtime.i mListener;
    private com.google.android.gms.games.multiplayer.realtime.a_2 messageListener;
    private com.google.android.gms.games.multiplayer.realtime.g roomStatusListener;

    private void handleSignInError(b signinFailureResult) {

        // Only code 4 opens the sign-in screen; every other code is ignored here. Its result comes
        // back under request code 9003.
        int errorCode = signinFailureResult.a();
        if (errorCode == 4) {
            // Need to show the sign-in UI
            startActivityForResult(mGoogleSignInClient.a(), 9003);
        }

    }

    public void createRoom(int numPlayers) {
        // State 15 is set in every mode, but a room is requested only in modes 1 and 3. Mode 3
        // differs only by adding autoMatchCriteria.
        gameState = 15;
        if (gameMode == 1) {
            Bundle am = com.google.android.gms.games.multiplayer.realtime.f.a(numPlayers, 3, 0L);
            mRoomConfig = com.google.android.gms.games.multiplayer.realtime.f.a(mListener)
                    .a(messageListener)
                    .a(roomStatusListener)
                    .a(am)
                    .a();

            mGamesClient.a(mRoomConfig);
        } else if (gameMode == 3) {
            Bundle am = com.google.android.gms.games.multiplayer.realtime.f.a(numPlayers, 3, 0L);
            mRoomConfig = com.google.android.gms.games.multiplayer.realtime.f.a(mListener)
                    .a(messageListener)
                    .a(roomStatusListener)
                    .a(am)
                    .a(autoMatchCriteria)
                    .a();

            mGamesClient.a(mRoomConfig);
        }
    }

    void handleTurnUpdate() {

        // Messages about a seat that isSeatDone reports on are dropped before any state changes.
        if (isSeatDone(matchData.senderIndex)) {
            return;
        }

        // The message's gameState picks the action: 2 loads hands, 12 renames a seat, 10 plays a
        // card, 11 records a bid. Any other value does nothing.
        if (matchData.gameState == 2) {
            loadHands();
        } else if (matchData.gameState == 12) {
            // find out whose name was updated
            int updatedIndex = matchData.valueUpdatedPlayerIndex;

            // Only the three remote seats are matched, so a message carrying the local seat's
            // index changes nothing here.
            if (updatedIndex == rightPlayer.count) {
                rightPlayer.title = matchData.playerName;
                TextView eastPlayerNameView = (TextView) findViewById(R.id.rightPlayerName);
                eastPlayerNameView.setText(rightPlayer.title);
            }
            else if (updatedIndex == topPlayer.count) {
                topPlayer.title = matchData.playerName;
                TextView westPlayerNameView = (TextView) findViewById(R.id.topPlayerName);
                westPlayerNameView.setText(topPlayer.title);
            }
            else if (updatedIndex == leftSeat.count) {
                leftSeat.title = matchData.playerName;
                TextView southPlayerNameView = (TextView) findViewById(R.id.leftPlayerName);
                southPlayerNameView.setText(leftSeat.title);
            }
        } else if (matchData.gameState == 10) {

            int localActive = 0;
            localActive = matchData.valueUpdatedPlayerIndex;

            if (localActive == rightPlayer.count) {
                // A card is applied only when it is this seat's turn and its callback is null.
                // Otherwise it is kept in targetIndex and not drawn.
                if (currentTurn2 == rightPlayer.count + 1 && rightPlayer.callback == null) {
                    // update the current turn
                    currentTurn2 = ((rightPlayer.count + 1) % 4) + 1;
                    // Counts the cards played in a round of four. At the fourth, -1 matches no
                    // seat, so no remote card is applied until currentTurn2 is set again.
                    bestScore++;
                    if (bestScore == 4) {
                        currentTurn2 = -1;
                    }
                    currentCard = matchData.playedCardValue;

                    int callCardNum = 0;
                    // When recordCard returns 1, the card is kept as this seat's call card. Any
                    // other result clears it to 0.
                    callCardNum = recordCard(currentCard);
                    if (callCardNum == 1) {
                        gameCards = currentCard;
                    } else {
                        gameCards = 0;
                    }
                    // remove the card from hand
                    int k = 0;
                    // Only the first slot holding the card is cleared. A card not in the hand
                    // leaves the hand unchanged.
                    for (k = 0; k < 13; k++) {
                        if (rightHand[k] == currentCard) {
                            rightHand[k] = 0;
                            break;
                        }
                    }


                    // A 0 never overwrites fixedCardCount, so it keeps the last call card.
                    if (gameCards != 0) {
                        fixedCardCount = gameCards;
                    }

                    // The state moves to 9 at once. The draw runs delay ms later on this thread's
                    // looper.
                    gameState = 9;
                    rightPlayer.pendingCallback = currentCard;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            drawEastCard();
                        }
                    }, delay);


                } else {
                    rightPlayer.targetIndex = matchData.playedCardValue;
                }
            }
            else if (localActive == topPlayer.count) {
                // Same steps as the right seat. The call card goes to knockCard and then
                // doubleCount.
                if (currentTurn2 == topPlayer.count + 1 && topPlayer.callback == null) {
                    // update the current turn
                    currentTurn2 = ((topPlayer.count + 1) % 4) + 1;
                    bestScore++;
                    if (bestScore == 4) {
                        currentTurn2 = -1;
                    }
                    currentCard = matchData.playedCardValue;

                    int callCardNum = 0;
                    callCardNum = recordCard(currentCard);
                    if (callCardNum == 1) {
                        knockCard = currentCard;
                    } else {
                        knockCard = 0;
                    }
                    // remove the card from hand
                    int k = 0;
                    for (k = 0; k < 13; k++) {
                        if (topHand[k] == currentCard) {
                            topHand[k] = 0;
                            break;
                        }
                    }


                    if (knockCard != 0) {
                        doubleCount = knockCard;
                    }

                    gameState = 9;
                    topPlayer.pendingCallback = currentCard;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            drawWestCard();
                        }
                    }, delay);


                } else {
                    topPlayer.targetIndex = matchData.playedCardValue;
                }
            }
            else if (localActive == leftSeat.count) {
                // Same steps again. The call card goes to leftOpponentCallCard and then
                // longCallNum.
                if (currentTurn2 == leftSeat.count + 1 && leftSeat.callback == null) {
                    // update the current turn
                    currentTurn2 = ((leftSeat.count + 1) % 4) + 1;
                    bestScore++;
                    if (bestScore == 4) {
                        currentTurn2 = -1;
                    }
                    currentCard = matchData.playedCardValue;

                    int callCardNum = 0;
                    callCardNum = recordCard(currentCard);
                    if (callCardNum == 1) {
                        leftOpponentCallCard = currentCard;
                    } else {
                        leftOpponentCallCard = 0;
                    }
                    // remove the card from hand
                    int k = 0;
                    for (k = 0; k < 13; k++) {
                        if (leftHand[k] == currentCard) {
                            leftHand[k] = 0;
                            break;
                        }
                    }


                    if (leftOpponentCallCard != 0) {
                        longCallNum = leftOpponentCallCard;
                    }

                    gameState = 9;
                    leftSeat.pendingCallback = currentCard;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            drawSouthCard();
                        }
                    }, delay);


                } else {
                    leftSeat.targetIndex = matchData.playedCardValue;
                }
            }
        } else if (matchData.gameState == 11) {
            Log.d("GameDebug", "updateTurnDataLan.valueUpdatedPlayerIndex:" + matchData.valueUpdatedPlayerIndex);


            if (matchData.valueUpdatedPlayerIndex == rightPlayer.count) {
                Log.d("GameDebug", "updateTurnDataLan.valueUpdatedPlayerIndex:rightPlayer");
                rightPlayerBid = matchData.bidedCallValue;
                // Shown as "0/" followed by the bid, so a bid of 4 reads 0/4.
                String callDisplay = "0/" + String.valueOf(rightPlayerBid);
                // update the number on display
                rightPlayerScore.setText(callDisplay);
                // Bidding passes on by the same plus-one rule as play. advanceTurn runs 50 ms
                // later.
                bidPlay = ((rightPlayer.count + 1) % 4) + 1;
                callCount++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advanceTurn();
                    }
                }, 50);
            }
            else if (matchData.valueUpdatedPlayerIndex == topPlayer.count) {
                Log.d("GameDebug", "updateTurnDataLan.valueUpdatedPlayerIndex:topPlayer");
                bid3 = matchData.bidedCallValue;
                String callDisplay = "0/" + String.valueOf(bid3);
                // update the number on display
                topPlayerScore.setText(callDisplay);
                bidPlay = ((topPlayer.count + 1) % 4) + 1;
                callCount++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advanceTurn();
                    }
                }, 50);
            } else if (matchData.valueUpdatedPlayerIndex == leftSeat.count) {
                Log.d("GameDebug", "updateTurnDataLan.valueUpdatedPlayerIndex:leftPlayer");
                bid4 = matchData.bidedCallValue;
                String callDisplay = "0/" + String.valueOf(bid4);
                // update the number on display
                leftPlayerScore.setText(callDisplay);
                bidPlay = ((leftSeat.count + 1) % 4) + 1;
                callCount++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advanceTurn();
                    }
                }, 50);

            }
        }
    }



    void showGameBoard() {
        // The state is set and the lobby hidden first. The card animation is cancelled before the
        // table is shown.
        gameState = 16;
        lobbyContainer.setVisibility(View.GONE);

        if (cardAnimatorSet != null) {
            cardAnimatorSet.cancel();
        }

        tableLayout.setVisibility(View.VISIBLE);

        loadPlayerNames();

        for (int j = 0; j < allCardViews.size(); j++) {
            CardView cardView = allCardViews.get(j);
            cardView.setVisibility(View.VISIBLE);
        }
        leftPlayerScore.setVisibility(View.VISIBLE);
        bottomPlayerScore.setVisibility(View.VISIBLE);
        rightPlayerScore.setVisibility(View.VISIBLE);
        topPlayerScore.setVisibility(View.VISIBLE);

        // Only mode 3 sends the start data from here.
        if (gameMode==3) {
            sendGameStartData();
        }

        roundCount++;
        updateScoreCard();

        adCount = 0;
        // prepareRound is posted, so it runs only after this method has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                prepareRound();
            }
        }, 50);
    }

    void loadPlayerNames() {
        // Room order fills the slots as 0 bottom, 1 right, 2 top, 3 left before any rotation.
        // Sizes other than 2, 3 or 4 leave every name empty and every image null.
        mParticipants = mRoom.b();
        String bottomDisplayName = "";
        String rightDisplayName = "";
        String topDisplayName = "";
        String leftDisplayName = "";
        String bottomDisplayTitle = "";
        String rightDisplayTitle = "";
        String topDisplayTitle = "";
        String leftDisplayTitle = "";
        Uri bottomDisplayImage = null;
        Uri rightDisplayImage = null;
        Uri topDisplayImage = null;
        Uri leftDisplayImage = null;

        // missing participants are filled with bots
        if (mParticipants.size() == 4) {
            bottomDisplayName = mParticipants.get(0).f();
            rightDisplayName = mParticipants.get(1).f();
            topDisplayName = mParticipants.get(2).f();
            leftDisplayName = mParticipants.get(3).f();
            bottomDisplayTitle = mParticipants.get(0).i();
            rightDisplayTitle = mParticipants.get(1).i();
            topDisplayTitle = mParticipants.get(2).i();
            leftDisplayTitle = mParticipants.get(3).i();
            bottomDisplayImage = mParticipants.get(0).g();
            rightDisplayImage = mParticipants.get(1).g();
            topDisplayImage = mParticipants.get(2).g();
            leftDisplayImage = mParticipants.get(3).g();
        }
        else if (mParticipants.size() == 3) {
            bottomDisplayName = mParticipants.get(0).f();
            rightDisplayName = mParticipants.get(1).f();
            topDisplayName = mParticipants.get(2).f();
            leftDisplayName = "Bot";
            bottomDisplayTitle = mParticipants.get(0).i();
            rightDisplayTitle = mParticipants.get(1).i();
            topDisplayTitle = mParticipants.get(2).i();
            leftDisplayTitle = "Bot";
            bottomDisplayImage = mParticipants.get(0).g();
            rightDisplayImage = mParticipants.get(1).g();
            topDisplayImage = mParticipants.get(2).g();
            leftDisplayImage = null;
        }
        else if (mParticipants.size() == 2) {
            bottomDisplayName = mParticipants.get(0).f();
            rightDisplayName = "Bot1";
            topDisplayName = mParticipants.get(1).f();
            leftDisplayName = "Bot2";
            bottomDisplayTitle = mParticipants.get(0).i();
            rightDisplayTitle = "Bot1";
            topDisplayTitle = mParticipants.get(1).i();
            leftDisplayTitle = "Bot2";
            bottomDisplayImage = mParticipants.get(0).g();
            rightDisplayImage = null;
            topDisplayImage = mParticipants.get(1).g();
            leftDisplayImage = null;
        }

        // rotate the seats so the local player sits at the bottom
        if (localPlayerId.equals(bottomDisplayName)){
            // Each seat's count keeps its room index while the view turns. The local index goes to
            // the bottom and the rest follow as right, top, left. localPlayerId is compared with
            // the f() values read above; if it matches none, no seat changes.
            localPlayerPosition= 0;
            bottomSeat.title = bottomDisplayName;
            bottomSeat.message = bottomDisplayTitle;
            bottomSeat.mediaUri = bottomDisplayImage;
            bottomSeat.count = 0;
            rightPlayer.title = rightDisplayName;
            rightPlayer.message = rightDisplayTitle;
            rightPlayer.mediaUri = rightDisplayImage;
            rightPlayer.count = 1;
            topPlayer.title = topDisplayName;
            topPlayer.message = topDisplayTitle;
            topPlayer.mediaUri = topDisplayImage;
            topPlayer.count = 2;
            leftSeat.title = leftDisplayName;
            leftSeat.message = leftDisplayTitle;
            leftSeat.mediaUri = leftDisplayImage;
            leftSeat.count = 3;

            // Here isPlaying goes to the seats with room indexes 1 and 3 for two players, and 3
            // for three, which are the slots filled with bots.
            if (mParticipants.size() == 2) {
                rightPlayer.isPlaying = true;
                leftSeat.isPlaying = true;
            }
            else if (mParticipants.size() == 3) {
                leftSeat.isPlaying = true;
            }
        } else if (localPlayerId.equals(rightDisplayName)){
            localPlayerPosition = 1;
            bottomSeat.title = rightDisplayName;
            bottomSeat.message = rightDisplayTitle;
            bottomSeat.mediaUri = rightDisplayImage;
            bottomSeat.count = 1;
            rightPlayer.title = topDisplayName;
            rightPlayer.message = topDisplayTitle;
            rightPlayer.mediaUri = topDisplayImage;
            rightPlayer.count = 2;
            topPlayer.title = leftDisplayName;
            topPlayer.message = leftDisplayTitle;
            topPlayer.mediaUri = leftDisplayImage;
            topPlayer.count = 3;
            leftSeat.title = bottomDisplayName;
            leftSeat.message = bottomDisplayTitle;
            leftSeat.mediaUri = bottomDisplayImage;
            leftSeat.count = 0;
            if (mParticipants.size() == 2) {
                rightPlayer.isPlaying = true;
                leftSeat.isPlaying = true;
            }
            else if (mParticipants.size() == 3) {
                topPlayer.isPlaying = true;
            }
        } else if (localPlayerId.equals(topDisplayName)){
            localPlayerPosition = 2;
            bottomSeat.title = topDisplayName;
            bottomSeat.message = topDisplayTitle;
            bottomSeat.mediaUri = topDisplayImage;
            bottomSeat.count = 2;
            rightPlayer.title = leftDisplayName;
            rightPlayer.message = leftDisplayTitle;
            rightPlayer.mediaUri = leftDisplayImage;
            rightPlayer.count = 3;
            topPlayer.title = bottomDisplayName;
            topPlayer.message = bottomDisplayTitle;
            topPlayer.mediaUri = bottomDisplayImage;
            topPlayer.count = 0;
            leftSeat.title = rightDisplayName;
            leftSeat.message = rightDisplayTitle;
            leftSeat.mediaUri = rightDisplayImage;
            leftSeat.count = 1;
            if (mParticipants.size() == 2) {
                leftSeat.isPlaying = true;
                rightPlayer.isPlaying = true;
            }
            else if (mParticipants.size() == 3) {
                rightPlayer.isPlaying = true;
            }
        } else if (localPlayerId.equals(leftDisplayName)){
            localPlayerPosition = 3;
            bottomSeat.title = leftDisplayName;
            bottomSeat.message = leftDisplayTitle;
            bottomSeat.mediaUri = leftDisplayImage;
            bottomSeat.count = 3;
            rightPlayer.title = bottomDisplayName;
            rightPlayer.message = bottomDisplayTitle;
            rightPlayer.mediaUri = bottomDisplayImage;
            rightPlayer.count = 0;
            topPlayer.title = rightDisplayName;
            topPlayer.message = rightDisplayTitle;
            topPlayer.mediaUri = rightDisplayImage;
            topPlayer.count = 1;
            leftSeat.title = topDisplayName;
            leftSeat.message = topDisplayTitle;
            leftSeat.mediaUri = topDisplayImage;
            leftSeat.count = 2;
            if (mParticipants.size() == 2) {
                leftSeat.isPlaying = true;
                rightPlayer.isPlaying = true;
            }
            else if (mParticipants.size() == 3) {
                bottomSeat.isPlaying = true;
            }
        }


        // update the player names
        leftSeat.title = truncateName(leftSeat.title);
        rightPlayer.title = truncateName(rightPlayer.title);
        topPlayer.title = truncateName(topPlayer.title);

        // The bottom seat's name is neither cut nor shown in these views.
        TextView leftPlayerNameView = (TextView) findViewById(R.id.leftPlayerName);
        leftPlayerNameView.setVisibility(View.VISIBLE);
        leftPlayerNameView.setText(leftSeat.title);
        TextView rightPlayerNameView = (TextView) findViewById(R.id.rightPlayerName);
        rightPlayerNameView.setVisibility(View.VISIBLE);
        rightPlayerNameView.setText(rightPlayer.title);
        TextView topPlayerNameView = (TextView) findViewById(R.id.topPlayerName);
        topPlayerNameView.setVisibility(View.VISIBLE);
        topPlayerNameView.setText(topPlayer.title);

        loadPlayerImages();
    }

    // names of eight or more characters are cut to their first seven
    String truncateName(String playerName) {
        // A null name throws here.
        if (playerName.length() >= 8) {
            playerName = playerName.substring(0, 7);
        }

        return playerName;
    }

    void createTurnTimer() {
        // Runs for turnTimeout seconds and ticks every timerMax ms.
        timer = new CountDownTimer(turnTimeout * 1000,
                timerMax) {

            public void onTick(long millisUntilFinished) {

                // Maps the time left onto 0..500. Only millisUntilFinished is cast, so the product
                // is int arithmetic. With turnTimeout 10 and 4000 ms left, 4000 * 500 / 10000 =
                // 200.
                int progress = (int) millisUntilFinished * 500 / (turnTimeout * 1000);

                if (progress > 500) {
                    progress = 500;
                }
                if (progress < 0) {
                    progress = 0;
                }

                // The turn bar moves only in state 8, or in state 6 while it is visible. State 7
                // leaves it as it is.
                if (gameState != 7 && gameState != 8) {
                    if (gameState == 6 && timerBar.getVisibility() == View.VISIBLE) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            timerBar.setProgress(progress);
                        } else {
                            timerBar.setProgress(progress);
                        }
                    }
                }
                else if (gameState == 8) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        timerBar.setProgress(progress);
                    } else {
                        timerBar.setProgress(progress);
                    }
                }
            }

            public void onFinish() {
                // On timeout the bot plays only when autoPlay is set. The bar is reset to
                // timerFill and hidden either way.
                if (autoPlay) {
                    playBotTurn();
                }

                timerBar.setProgress(timerFill );
                timerBar.setVisibility(View.INVISIBLE);
            }
        };

    }

    void createPileTimer() {
        pileTimer = new CountDownTimer(pileTimerTimeout * 1000,
                timerMax) {

            public void onTick(long millisUntilFinished) {

                // Same 0..500 scale as the turn timer, measured over pileTimerTimeout seconds.
                int progress = (int) millisUntilFinished * 500 / (pileTimerTimeout * 1000);

                if (progress > 500) {
                    progress = 500;
                }
                if (progress < 0) {
                    progress = 0;
                }

                // In state 6 these bars move only while the turn bar is hidden. Each tick updates
                // a single bar, checked third, then second, then first.
                if (gameState != 7 && gameState != 8) {
                    if (gameState == 6 && timerBar.getVisibility() != View.VISIBLE) {
                        if (thirdOpponentProgress.getVisibility()==View.VISIBLE) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                thirdOpponentProgress.setProgress(progress);
                            } else {
                                thirdOpponentProgress.setProgress(progress);
                            }
                        }
                        else if (secondOpponentProgress.getVisibility()==View.VISIBLE) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                secondOpponentProgress.setProgress(progress);
                            } else {
                                secondOpponentProgress.setProgress(progress);
                            }
                        }
                        else if (firstOpponentProgress.getVisibility()==View.VISIBLE) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                firstOpponentProgress.setProgress(progress);
                            } else {
                                firstOpponentProgress.setProgress(progress);
                            }
                        }
                    }
                }
                else if (gameState != 8) {
                    if (thirdOpponentProgress.getVisibility()==View.VISIBLE) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            thirdOpponentProgress.setProgress(progress);
                        } else {
                            thirdOpponentProgress.setProgress(progress);
                        }
                    }
                    else if (secondOpponentProgress.getVisibility()==View.VISIBLE) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            secondOpponentProgress.setProgress(progress);
                        } else {
                            secondOpponentProgress.setProgress(progress);
                        }
                    }
                    else if (firstOpponentProgress.getVisibility()==View.VISIBLE) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            firstOpponentProgress.setProgress(progress);
                        } else {
                            firstOpponentProgress.setProgress(progress);
                        }
                    }
                }
            }

            public void onFinish() {
                // Opponent auto play runs first. Then all three bars are reset to timerFill and
                // hidden.
                if (opponentAutoPlay) {
                    autoPlayOpponent();
                }

                firstOpponentProgress.setProgress(timerFill);
                secondOpponentProgress.setProgress(timerFill);
                thirdOpponentProgress.setProgress(timerFill);
                firstOpponentProgress.setVisibility(View.INVISIBLE);
                secondOpponentProgress.setVisibility(View.INVISIBLE);
                thirdOpponentProgress.setVisibility(View.INVISIBLE);
            }
        };

    }

    // the local player's time ran out: play the picked card or let the bot choose one
    void playBotTurn() {
        // The check runs 10 ms later and acts only if the state is still 8 by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gameState == 8) {
                    if (selectedCard != null) {
                        // A picked card is unmarked and played. No idle check runs on this path,
                        // so only turns where nothing was picked count as idle.
                        selectedCard.selected = false;
                        playSelectedCard();
                    } else {
                        // The turn passes before the bot picks. bottomPlayedCard takes currentCard
                        // as it stands after chooseBotCard, and the card is sent before it is
                        // drawn.
                        currentTurn2 = ((bottomSeat.count + 1) % 4) + 1;
                        botCardIndex = chooseBotCard(bestScore, bottomHand);
                        bottomPlayedCard = currentCard;
                        gameState = 9;
                        sendPlayedCard(bottomSeat.count, bottomPlayedCard);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkIdlePlayer();
                                drawPlayerCard();
                            }
                        }, delay);
                    }
                }
            }
        }, 10);
    }

    // warns after a number of missed turns and removes the player after too many warnings
    void checkIdlePlayer() {
        if (!isKickedOut) {
            // Every maxIdleTurns idle turns raise idleWarningCount once and restart the count.
            // With maxIdleTurns 3 and maxIdleWarnings 2, turn 3 warns and turn 6 reaches the
            // limit.
            idleTurnCount++;
            if (idleTurnCount == maxIdleTurns) {
                idleTurnCount = 0;
                idleWarningShown = true;
                activeTurnCount = 0;
                idleWarningCount++;
                // In mode 3 the warning is shown every time. In other modes the warning that
                // reaches the limit is not shown, and the kick follows instead.
                if (idleWarningCount < maxIdleWarnings || gameMode == 3) {
                    showAlert("Knock Knock!", "You are not playing. Are you going to continue to play.", 9);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The ad is shown only if it is loaded, the warning flag is still set
                            // and ads are enabled. The log line is written only when one of the
                            // first two checks fails.
                            if (mInterstitialAd.a() && idleWarningShown) {
                                if (!adsDisabled) {
                                    interstitialShowing = true;
                                    mInterstitialAd.b();
                                }
                            } else {
                                Log.d("GameDebug", "mInterstitialAd not loaded");
                            }
                        }
                    }, 10);
                }
            }
            // This check runs on every idle turn, not only when a warning is counted. Once the
            // limit is reached, each idle turn schedules another kick 1 s later, and kickOutPlayer
            // acts only in mode 1 while isKickedOut is false.
            if (idleWarningCount == maxIdleWarnings) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        kickOutPlayer();
                    }
                }, 1000);
            }
        }
    }

    void kickOutPlayer() {
        // Only mode 1 removes a player. In every other mode this does nothing.
        if (gameMode == 1 && !isKickedOut) {
            if (CommonAlertActivity.instance != null) {
                CommonAlertActivity.instance.finish();
            }
            com.a.a.a_2.a("Player Kicked Out");
            // isKickedOut is set 500 ms later, together with clearing
            // HomeActivity.onlineGameRunning and finishing. The message follows at 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isKickedOut = true;
                    HomeActivity.onlineGameRunning = false;
                    finish();
                }
            }, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKickedOutMessage();
                }
            }, 1000);
        }
    }

    void showKickedOutMessage() {
        showAlert("Sorry", "You have been removed from the table because you were not active.", 0);
    }

}
