package com.aldeto.callbridge;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import java.util.ArrayList;

/**
 * Cards are numbered 1–52, 13 per suit, and a suit 4 card played off-suit is tracked apart from
 * the led suit. Hands are int[13] arrays in which 0 marks a played slot. Seats have count 0–3 and
 * bid on turn count+1.
 */
public class OnlineActivity extends AppCompatActivity {
    ArrayList<com.google.android.gms.games.multiplayer.c> participants;

    /**
     * The player whose turn it is to bid
     */
    int biddingTurn;
    /**
     * The starting progress of the timer bars
     */
    int animationStep;
    /**
     * The local player's bid text
     */
    TextView downPointText;
    /**
     * The top player's bid text
     */
    TextView leftScoreLabel;
    /**
     * The right player's bid text
     */
    TextView bottomLabel;
    /**
     * The left player's bid text
     */
    TextView chipsText;
    /**
     * The bid timer bar of the left player
     */
    ProgressBar bottomTimerBar;
    /**
     * The bid timer bar of the top player
     */
    ProgressBar leftTimerBar;
    /**
     * The auto close progress bar of the call activity
     */
    ProgressBar autoCloseProgress;
    /**
     * The bid timer bar of the right player
     */
    ProgressBar leftPlayerProgress;
    /**
     * The card played last
     */
    int currentCard;
    /**
     * The highest suit 4 card played in the current trick, 0 if none
     */
    int dealerIndex;
    /**
     * The highest card of the led suit in the current trick
     */
    int cardsPlayed;
    /**
     * Set to 7 in advanceTurn once all four bids are in.
     */
    int gameState;
    /**
     * This is used to indicate if the game is paused
     */
    boolean paused;
    /**
     * This boolean tracks if bid timer is running
     */
    boolean bidTimerRunning;
    /**
     * This is the top player
     */
    PlaybackState topPlayer;
    /**
     * This is the right player
     */
    PlaybackState rightPlayer;
    /**
     * This is the left player
     */
    PlaybackState leftSeat;
    /**
     * This is the local player
     */
    PlaybackState bottomSeat;
    com.google.android.gms.auth.api.signin.c signInClient;
    /**
     * Signed in account
     */
    GoogleSignInAccount signedInAccount;
    /**
     * One timer serves all three other seats; only the bar of the seat whose turn it is gets shown
     * and reset.
     */
    CountDownTimer bidTimer;
    /**
     * Mode 2 runs no bid or auto-close timers, ignores autoPlay for the local bid, and shows an
     * interstitial after the call screen opens.
     */
    int gameMode;
    /**
     * Activity instance
     */
    final AppCompatActivity activity;
    /**
     * The bid value of the right player
     */
    int rightPlayerBid;
    /**
     * The position of the current player in the trick
     */
    int bestScore;
    /**
     * The number of bids placed so far
     */
    int callCount;
    /**
     * The bid value of the top player
     */
    int bid3;
    /**
     * The bid value of the left player
     */
    int bid4;
    /**
     * This tracks if auto close progress bar is running
     */
    boolean autoCloseRunning;
    /**
     * The turn arrow
     */
    ImageView arrowImage;
    /**
     * This is used for player auto play option
     */
    boolean autoPlay;
    /**
     * The auto close timer of the call activity
     */
    CountDownTimer turnTimer;
    /**
     * The call suggested to the local player
     */
    int currentTurn;
    /**
     * The local player's bid
     */
    int betAmount;
    int status;
    /**
     * The array index represents the card number and the value whether the card has been played or seen so far
     */
    int[] cardSeen;

    /**
     * Marks a played card as seen and keeps track of the highest card of the trick
     *
     * @param callValue the card played
     * @return 1 if the card leads, follows the led suit or is the highest suit 4 card so far, else 0
     */
    int recordCard(int callValue) {
        boolean hasIncreased = false;
        // bestScore 1 means this card opens the trick, so it becomes the led card whatever its
        // suit.
        if (bestScore == 1) {
            cardsPlayed = callValue;
            // cardSeen is indexed by the card value itself, so it needs at least 53 entries.
            cardSeen[callValue] = 1;
            hasIncreased = true;
        } else if (cardsPlayed >= 1 && cardsPlayed <= 13 && callValue >= 1 && callValue <= 13) {
            if (callValue > cardsPlayed) cardsPlayed = callValue;
            cardSeen[callValue] = 1;
            hasIncreased = true;
        } else if (cardsPlayed >= 14 && cardsPlayed <= 26 && callValue >= 14 && callValue <= 26) {
            if (callValue > cardsPlayed) cardsPlayed = callValue;
            cardSeen[callValue] = 1;
            hasIncreased = true;
        } else if (cardsPlayed >= 27 && cardsPlayed <= 39 && callValue >= 27 && callValue <= 39) {
            if (callValue > cardsPlayed) cardsPlayed = callValue;
            cardSeen[callValue] = 1;
            hasIncreased = true;
        } else if (cardsPlayed >= 40 && cardsPlayed <= 52 && callValue >= 40 && callValue <= 52) {
            if (callValue > cardsPlayed) cardsPlayed = callValue;
            cardSeen[callValue] = 1;
            hasIncreased = true;
        } else if (callValue > 39 && callValue > dealerIndex) {
            cardSeen[callValue] = 1;
            hasIncreased = true;
            dealerIndex = callValue;
        } else {
            cardSeen[callValue] = 1;
        }
        return hasIncreased ? 1 : 0;
    }

    /**
     * Advances the bidding to the next player
     */
    void advanceTurn() {
        // Calls are refused while paused or after more than four bids, including a queued 50 ms
        // hand-off that lands in that state.
        if (paused || callCount > 4) return;
        arrowImage.setVisibility(View.INVISIBLE);
        if (gameMode != 2) {
            // Whichever countdown is on screen is closed out: the call screen's auto-close bar if
            // it is visible, otherwise the other seats' bid timer. Each running flag is cleared
            // before its onFinish is invoked. Mode 2 runs no timers, so nothing is stopped there.
            if (autoCloseProgress.getVisibility() == View.VISIBLE) {
                autoCloseRunning = false;
                turnTimer.onFinish();
            } else {
                bidTimerRunning = false;
                bidTimer.onFinish();
            }
        }
        // Four bids end the round. The counter is reset so the next round starts from zero,
        // gameState becomes 7, and play begins 1200 ms later. A count above 4 is already refused
        // by the guard at the top.
        if (callCount >= 4) {
            gameState = 7;
            callCount = 0;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playNextTurn();
                }
            }, 1200L);
        } else {
            //if bottom player is bidding
            if (biddingTurn == bottomSeat.count + 1 && !bottomSeat.isActive) {
                pointArrow(0);
                //if auto play bids for the local player
                if (autoPlay && gameMode != 2) {
                    // The automatic bid is the suggested call currentTurn, placed after the delay
                    // from getTurnDelay().
                    int callValue = getTurnDelay();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            betAmount = currentTurn;
                            // Turns run from 1 to 4 and a seat's turn is its count plus one, so
                            // this passes the turn to the next seat. Count 0 gives (0+1)%4+1 = 2,
                            // and count 3 gives 4%4+1 = 1, wrapping back to seat 0.
                            biddingTurn = (bottomSeat.count + 1) % 4 + 1;
                            callCount++;
                            String msg = "YOU 0/" + String.valueOf(betAmount);
                            downPointText.setText(msg);
                            bottomSeat.isActive = true;
                            broadcastToPlayers(bottomSeat.count, betAmount);
                            // The next turn is started through the handler after 50 ms instead of
                            // by a direct call, so each bid returns before the next is set up.
                            // biddingTurn and callCount are already updated by then, and the other
                            // seats' bids hand off the same way.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    advanceTurn();
                                }
                            }, 50L);
                        }
                    }, callValue);
                } else {
                    // The turn moves on before the call screen opens, and betAmount stays -1 until
                    // the chosen bid comes back under request code 3.
                    biddingTurn = (bottomSeat.count + 1) % 4 + 1;
                    betAmount = -1;
                    final String bundleName = buildPackageName();
                    if (getPackageName().equals(bundleName)) {
                        vibrateDevice();
                        Intent callBiddingActivity = new Intent(OnlineActivity.this, CallActivity2.class);
                        callBiddingActivity.putExtra("suggestedCall", currentTurn);
                        if (gameMode != 2) {
                            callBiddingActivity.putExtra("isAutoCloseOn", true);
                            autoCloseProgress.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The auto-close countdown starts only if the local player has
                                    // still not bid 2000 ms after the call screen opened.
                                    if (!bottomSeat.isActive) {
                                        autoCloseProgress.setProgress(animationStep);
                                        autoCloseRunning = true;
                                        turnTimer.start();
                                    }
                                }
                            }, 2000L);
                        }
                        startActivityForResult(callBiddingActivity, 3);
                        if (gameMode == 2) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showInterstitialAd();
                                }
                            }, 100L);
                        }
                    }
                }
            } else {
                if (biddingTurn == rightPlayer.count + 1) {
                    bottomLabel.setText("Bidding");
                    pointArrow(1);
                    if (gameMode != 2) {
                        bidTimerRunning = true;
                        leftPlayerProgress.setVisibility(View.VISIBLE);
                        leftPlayerProgress.setProgress(animationStep);
                        bidTimer.start();
                    }
                } else if (biddingTurn == topPlayer.count + 1) {
                    leftScoreLabel.setText("Bidding");
                    pointArrow(2);
                    if (gameMode != 2) {
                        bidTimerRunning = true;
                        leftTimerBar.setVisibility(View.VISIBLE);
                        leftTimerBar.setProgress(animationStep);
                        bidTimer.start();
                    }
                } else if (biddingTurn == leftSeat.count + 1) {
                    chipsText.setText("Bidding");
                    pointArrow(3);
                    if (gameMode != 2) {
                        bidTimerRunning = true;
                        bottomTimerBar.setVisibility(View.VISIBLE);
                        bottomTimerBar.setProgress(animationStep);
                        bidTimer.start();
                    }
                }
                // Only a device whose local seat has count 0, or for which canAdvance() holds,
                // posts the bids of the other three seats. Any other device only shows their
                // timers here.
                if (bottomSeat.count == 0 || canAdvance()) {
                    if (rightPlayer.count + 1 == biddingTurn) {
                        if (rightPlayer.isPlaying || !isSeatPlaying(rightPlayer.count)) {

                            int callValue = getTurnDelay();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("GameDebug", "sendBiddedCallValue:rightPlayer");
                                    broadcastToPlayers(rightPlayer.count, rightPlayerBid);
                                    String str = "0/" + String.valueOf(rightPlayerBid);
                                    bottomLabel.setText(str);
                                    biddingTurn = (rightPlayer.count + 1) % 4 + 1;
                                    callCount++;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            advanceTurn();
                                        }
                                    }, 50L);
                                }
                            }, callValue);
                        }
                    } else if (topPlayer.count + 1 == biddingTurn) {
                        if (topPlayer.isPlaying || !isSeatPlaying(topPlayer.count)) {

                            int callValue = getTurnDelay();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("GameDebug", "sendBiddedCallValue:topPlayer");
                                    broadcastToPlayers(topPlayer.count, bid3);
                                    String str = "0/" + String.valueOf(bid3);
                                    leftScoreLabel.setText(str);
                                    biddingTurn = (topPlayer.count + 1) % 4 + 1;
                                    callCount++;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            advanceTurn();
                                        }
                                    }, 50L);
                                }
                            }, callValue);
                        }
                    } else if (leftSeat.count + 1 == biddingTurn) {
                        if (leftSeat.isPlaying || !isSeatPlaying(leftSeat.count)) {

                            int callValue = getTurnDelay();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("GameDebug", "sendBiddedCallValue:leftPlayer");
                                    broadcastToPlayers(leftSeat.count, bid4);
                                    String str = "0/" + String.valueOf(bid4);
                                    chipsText.setText(str);
                                    biddingTurn = (leftSeat.count + 1) % 4 + 1;
                                    callCount++;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            advanceTurn();
                                        }
                                    }, 50L);
                                }
                            }, callValue);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the native code for a call for the given cards
     *
     * @see NativeCaller
     */
    int queryNativeCall(int[] cardValue) {
        int callValue = NativeCaller.I(cardValue);
        Log.d("GameDebug", " callFromCPP :" + callValue);
        return callValue;
    }

    /**
     * Picks the card to play for the given player and passes it through the native code
     */
    int pickBestCall(int currentPlayer, int[] turnCards) {

        // A rule-based card comes first, and only -1 falls back to pickCard. Either result passes
        // through NativeCaller.R before it is returned.
        int j = findBestCall(currentPlayer, turnCards);
        if (j != -1) {
            j = NativeCaller.R(j);
        } else {
            j = NativeCaller.R(pickCard(currentPlayer, turnCards));
        }
        return j;
    }

    /**
     * Picks a card to play from the hand by a few fixed rules, or returns -1 when none applies
     */
    int findBestCall(int suitedSeat, int[] callValue) {
        // Counts the cards still held. A slot holding 0 has been played, so 13 means no card has
        // left the hand yet.
        int suitedCallCount = 0;
        for (int i = 0; i < 13; i++) {
            if (callValue[i] != 0) suitedCallCount++;
        }

        boolean hyphenFourTen = false, hyphenFourJack = false, hyphenFourQueen = false,
                hyphenFourKing = false;
        boolean heartNine = false, heartEight = false;

        boolean hyphenTwoTen = false, hyphenTwoJack = false, hyphenTwoQueen = false,
                hyphenTwoKing = false;
        boolean spadeNine = false, spadeEight = false;

        boolean clubNine = false, clubEight = false;
        boolean hyphenOneTen = false, hyphenOneJack = false, hyphenOneQueen = false,
                hyphenOneKing = false;

        int diamondCardNb = 0, heartcardNb = 0,
                spadeCardNb = 0,
                clubCardNb = 0;
        // Per suit the flags mark the cards 13, 12, 11, 10, 9 and 8 above the suit's base. In suit
        // 3, for example, 39 sets hyphenFourKing and 34 sets heartEight.
        for (int i = 0; i < 13; i++) {
            if (callValue[i] >= 1 && callValue[i] <= 13) {
                clubCardNb++;
                if (callValue[i] == 13)
                    hyphenOneKing = true;
                else if (callValue[i] == 12)
                    hyphenOneQueen = true;
                else if (callValue[i] == 11)
                    hyphenOneJack = true;
                else if (callValue[i] == 10)
                    hyphenOneTen = true;
                else if (callValue[i] == 9)
                    clubNine = true;
                else if (callValue[i] == 8)
                    clubEight = true;
            } else if (callValue[i] >= 14 && callValue[i] <= 26) {
                spadeCardNb++;
                if (callValue[i] == 26)
                    hyphenTwoKing = true;
                else if (callValue[i] == 25)
                    hyphenTwoQueen = true;
                else if (callValue[i] == 24)
                    hyphenTwoJack = true;
                else if (callValue[i] == 23)
                    hyphenTwoTen = true;
                else if (callValue[i] == 22)
                    spadeNine = true;
                else if (callValue[i] == 21)
                    spadeEight = true;
            } else if (callValue[i] >= 27 && callValue[i] <= 39) {
                heartcardNb++;
                if (callValue[i] == 39)
                    hyphenFourKing = true;
                else if (callValue[i] == 38)
                    hyphenFourQueen = true;
                else if (callValue[i] == 37)
                    hyphenFourJack = true;
                else if (callValue[i] == 36)
                    hyphenFourTen = true;
                else if (callValue[i] == 35)
                    heartNine = true;
                else if (callValue[i] == 34)
                    heartEight = true;
            } else {
                // nothing beyond the count is tracked for suit 4
                diamondCardNb++;
                if (callValue[i] != 52 && callValue[i] != 51 && callValue[i] != 50 && callValue[i] != 49
                        && callValue[i] != 48 && callValue[i] == 47) {
                }
            }
        }
        int findCall = -1;
        // Seat 1 leads the trick. The rules below are tried in order and the first card found is
        // returned, so their order sets their priority.
        if (suitedSeat == 1) {
            // On a full hand with none of 13, 26 or 39, lead the lowest card of suit 3, then suit
            // 2, then suit 1. A suit is skipped where the card just below its top (38, 25, 12) is
            // held.
            if (suitedCallCount == 13 && !hyphenFourKing && !hyphenTwoKing && !hyphenOneKing) {
                if (heartcardNb > 0 && hyphenFourQueen == false) {
                    findCall = findCallOfRank(3, suitedSeat, callValue);
                    if (findCall != -1) return findCall;
                }
                if (spadeCardNb > 0 && hyphenTwoQueen == false) {
                    findCall = findCallOfRank(2, suitedSeat, callValue);
                    if (findCall != -1) return findCall;
                }
                if (clubCardNb > 0 && hyphenOneQueen == false) {
                    findCall = findCallOfRank(1, suitedSeat, callValue);
                    if (findCall != -1) return findCall;
                }
            }
            // A short suit of one or two cards, holding neither of its two highest cards, is led
            // while at most two cards of that suit have been seen.
            if (countPlayedOfKind(3) <= 2 &&
                    heartcardNb > 0 && heartcardNb <= 2 && hyphenFourKing == false && hyphenFourQueen == false) {
                findCall = findCallOfRank(3, suitedSeat, callValue);
                if (findCall != -1) return findCall;
            }
            if (countPlayedOfKind(2) <= 2 &&
                    spadeCardNb > 0 && spadeCardNb <= 2 && hyphenTwoKing == false && hyphenTwoQueen == false) {
                findCall = findCallOfRank(2, suitedSeat, callValue);
                if (findCall != -1) return findCall;
            }
            if (countPlayedOfKind(1) <= 2 &&
                    clubCardNb > 0 && clubCardNb <= 2 && hyphenOneKing == false && hyphenOneQueen == false) {
                findCall = findCallOfRank(1, suitedSeat, callValue);
                if (findCall != -1) return findCall;
            }
            // Once exactly four cards of the suit have been seen, a short suit is led only if its
            // three highest cards are all missing from the hand.
            if (countPlayedOfKind(3) == 4 &&
                    heartcardNb > 0 && heartcardNb <= 2 && hyphenFourKing == false && hyphenFourQueen == false
                    && hyphenFourJack == false) {
                findCall = findCallOfRank(3, suitedSeat, callValue);
                if (findCall != -1) return findCall;
            }
            if (countPlayedOfKind(2) == 4 &&
                    spadeCardNb > 0 && spadeCardNb <= 2 && hyphenTwoKing == false && hyphenTwoQueen == false
                    && hyphenTwoJack == false) {
                findCall = findCallOfRank(2, suitedSeat, callValue);
                if (findCall != -1) return findCall;
            }
            if (countPlayedOfKind(1) == 4 &&
                    clubCardNb > 0 && clubCardNb <= 2 && hyphenOneKing == false && hyphenOneQueen == false
                    && hyphenOneJack == false) {
                findCall = findCallOfRank(1, suitedSeat, callValue);
                if (findCall != -1) return findCall;
            }
            /**
             * Holding the three cards below a suit's top card while the top card is unseen, plays the lowest of them
             */
            if (hyphenFourQueen == true && hyphenFourJack == true && hyphenFourTen == true) {
                // For example, holding 36, 37 and 38 while 39 is unseen leads 36.
                if (cardSeen[39] == 0) {
                    findCall = playCard(suitedSeat, 36, callValue);
                    if (findCall != -1) return findCall;
                }
            }
            if (hyphenTwoQueen == true && hyphenTwoJack == true && hyphenTwoTen == true) {
                if (cardSeen[26] == 0) {
                    findCall = playCard(suitedSeat, 23, callValue);
                    if (findCall != -1) return findCall;
                }
            }
            if (hyphenOneQueen == true && hyphenOneJack == true && hyphenOneTen == true) {
                if (cardSeen[13] == 0) {
                    findCall = playCard(suitedSeat, 10, callValue);
                    if (findCall != -1) return findCall;
                }
            }
        }
        /*
         * if player is 2 or 3 and follows the led suit before any suit 4 card has been played
         */
        if (suitedSeat == 2 || suitedSeat == 3) {
            // Seats 2 and 3 follow only while no suit 4 card is in the trick (dealerIndex 0); seat
            // 4 gets no rule here. Only one of the three suit blocks can match, since
            // suitOf(cardsPlayed) has a single value.
            if (suitOf(cardsPlayed) == 3 && dealerIndex == 0) {
                // Holding the top card of the led suit gives no rule, so the choice falls to
                // pickCard.
                if (hyphenFourKing == true) {
                    findCall = -1;
                } else if (hyphenFourQueen == true && cardSeen[39] == 0) {
                    // With 37 led and both 38 and 36 held, 38 is played. Otherwise 35, then 36,
                    // then 34 are tried, all below 38 while 39 is still unseen.
                    if (cardsPlayed == 37 && hyphenFourTen == true) {
                        findCall = playCard(suitedSeat, 38, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (heartNine == true) {
                        findCall = playCard(suitedSeat, 35, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (hyphenFourTen == true) {
                        findCall = playCard(suitedSeat, 36, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (heartEight == true) {
                        findCall = playCard(suitedSeat, 34, callValue);
                        if (findCall != -1) return findCall;
                    }
                }
            }
            if (suitOf(cardsPlayed) == 2 && dealerIndex == 0) {
                if (hyphenTwoKing == true) {
                    findCall = -1;
                } else if (hyphenTwoQueen == true && cardSeen[26] == 0) {
                    if (cardsPlayed == 24 && hyphenTwoTen == true) {
                        findCall = playCard(suitedSeat, 25, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (spadeNine == true) {
                        findCall = playCard(suitedSeat, 22, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (hyphenTwoTen == true) {
                        findCall = playCard(suitedSeat, 23, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (spadeEight == true) {
                        findCall = playCard(suitedSeat, 21, callValue);
                        if (findCall != -1) return findCall;
                    }
                }
            }
            if (suitOf(cardsPlayed) == 1 && dealerIndex == 0) {
                if (hyphenOneKing == true) {
                    findCall = -1;
                } else if (hyphenOneQueen == true && cardSeen[13] == 0) {
                    if (cardsPlayed == 11 && hyphenOneTen == true) {
                        findCall = playCard(suitedSeat, 12, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (clubNine == true) {
                        findCall = playCard(suitedSeat, 9, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (hyphenOneTen == true) {
                        findCall = playCard(suitedSeat, 10, callValue);
                        if (findCall != -1) return findCall;
                    }
                    if (clubEight == true) {
                        findCall = playCard(suitedSeat, 8, callValue);
                        if (findCall != -1) return findCall;
                    }
                }
            }
        }
        return findCall;
    }

    /**
     * Plays the lowest card of the given suit from the hand, or returns -1 if the hand has none
     */
    int findCallOfRank(int suit, int suitedSeat, int[] callValue) {
        int near = 0;
        near = lowestOfKind(suit, callValue);
        // playCard removes the card from the hand, so a result other than -1 has already changed
        // callValue.
        if (near != -1) {
            return playCard(suitedSeat, near, callValue);
        }
        return near;
    }

    /**
     * This gets the total number of card played of a particular suit
     */
    int countPlayedOfKind(int suit) {
        int count = 0;
        // Counts every seen card of the suit, including the trick in progress and cards this hand
        // has played.
        for (int i = 1; i <= 52; i++) {
            if (suitOf(i) == suit && cardSeen[i] == 1)
                count++;
        }
        return count;
    }

    /**
     * This gives the lowest card of the given suit in the hand, or -1 if there is none
     */
    int lowestOfKind(int cardKind, int[] callValue) {
        // 100 is above every card value, which is at most 52, so it marks that no card of the suit
        // was found.
        int lowest = 100;
        for (int i = 0; i < 13; i++) {
            if (callValue[i] != 0
                    && suitOf(callValue[i]) == cardKind
                    && lowest > callValue[i])
                lowest = callValue[i];
        }
        return lowest == 100 ? -1 : lowest;
    }

    /**
     * Removes the given card from the hand, marks it seen and updates the highest cards of the trick
     *
     * @return the card, or 0 if it neither follows the led suit nor is a suit 4 card
     */
    int playCard(int seat, int value, int[] callValue) {
        // with a mismatching package name the seat is shifted and seat 3 gets 33
        if (!getPackageName().equals(buildPackageName()) && ++seat == 3) {
            return 33;
        }
        // value must be held in callValue. Every caller here passes a card shown to be held by a
        // flag or by lowestOfKind; otherwise card would stay -1 and the cardSeen write would
        // throw.
        int card = -1;
        for (int indexCount = 0; indexCount < 13; indexCount++) {
            if (callValue[indexCount] == value) {
                card = callValue[indexCount];
                // Zeroing the slot removes the card from the hand; 0 is the empty-slot marker that
                // findBestCall and lowestOfKind skip.
                callValue[indexCount] = 0;
                break;
            }
        }
        cardSeen[card] = 1;
        currentCard = card;
        if (seat == 1) {
            cardsPlayed = card;
        } else if (suitOf(cardsPlayed) == suitOf(card)) {
            if (card > cardsPlayed) cardsPlayed = card;
        } else {
            if (suitOf(card) == 4) {
                if (card > dealerIndex) dealerIndex = card;
            } else {
                return 0;
            }
        }
        return card;
    }

    /**
     * @param value the card value
     * @return the card's suit from 1 to 4, or 0 if the value is out of range
     */
    int suitOf(int value) {
        int suit;
        // Each suit spans 13 values. For example, 27 and 39 give 3, 40 gives 4, and 0, the empty
        // hand slot, gives 0.
        if (value >= 40 && value <= 52) {
            suit = 4;
        } else if (value >= 27 && value <= 39) {
            suit = 3;
        } else if (value >= 14 && value <= 26) {
            suit = 2;
        } else if (value >= 1 && value <= 13) {
            suit = 1;
        } else {
            suit = 0;
        }
        return suit;
    }
}
