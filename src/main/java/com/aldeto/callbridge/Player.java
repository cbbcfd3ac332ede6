package com.aldeto.callbridge;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Random;

/**
 * Holds one seat's hand, bid and trick state, and the card-choice logic. Every pick method returns
 * an index into cards, not a card number.
 */
public class Player {
    public ArrayList<Card_29> cards;
    public int seat;
    public int score;
    public int totalScore;
    public int bidAmount;
    public int gamesWon;
    boolean isHuman;
    public boolean hasBid;
    public boolean hasPassed;
    int bidCount;
    int discardBonus;
    int targetTricks;
    int tricksWon;
    public boolean isDealer;
    public boolean isTurn;
    public GameState game;
    boolean forced;
    boolean hasShownTrump;
    boolean canFollow2;
    boolean defending;
    int knownTrumpValue;
    int lastBid;
    Card_29 selectedCard;
    final String playerName;
    boolean isActive;
    boolean isVisible;
    int avatarIndex;
    boolean isReady;
    int handX;
    int handY;
    int cardSpacing;
    int cardSize;
    String nickName;
    String imagePath;
    int level;
    boolean isOnline;
    boolean isBot;
    Uri imageUri;
    final int screenWidth;
    final int screenHeight;
    int phase;
    final int marginLeft;
    final int marginTop;
    final int marginRight;
    final int marginBottom;
    final int cardGap;
    final int cardOffsetX;
    final int cardOffsetY;
    final int animationDuration;
    boolean isThinking;
    public int pointsInHand;
    public int clubCount;
    public int diamondCount;
    public int heartCount;
    public int spadeCount;
    /**
     * Uses the same slot layout as game.playedCards: slots offset+1 to offset+8 for each suit,
     * with offsets 0, 8, 16 and 24. A value of 1 means this player holds that card.
     */
    public int[] cardFlags;
    Random random;
    public MainActivity_29 activity;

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
        index = findLowestCardIndex();
        if (index != -1) return index;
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
            index = playFromSuit(suit);
            if (index != -1) return index;
        }
        index = findAnyCard();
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
        index = lowestCardOfSuit(game.playType);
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
        index = chooseDiscardSuit();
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
        index = lowestCardOfSuit(game.playType);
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
        int lastSuit = findAnyCard();
        if (lastSuit != -1) {
            index = playFromDiscardSuit(lastSuit);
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
        index = lowestCardOfSuit(game.playType);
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
        int lastSuit = findAnyCard();
        if (lastSuit != -1) {
            index = playFromDiscardSuit(lastSuit);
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
                if (!isSuitSafe(game.getPlayerScoreA()) && !hasMatchingCard) {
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
                    if (card.point == 0) {}
                    if (card.point == highPoint) {
                        highPoint = card.point;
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
                    if (game.getSuit(card.cardNo) != game.trumpType) {
                        if (card.point == 0) {}
                        if (card.point == highPoint) {
                            highPoint = card.point;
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
            if (game.getSuit(card.cardNo) == game.trumpType && isTrumpMaster(card.cardNo)) {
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
     * True only when forced, the led suit is not trump, and knownTrumpValue equals
     * game.trumpValue.
     */
    boolean isDiscardPending() {
        return forced && game.playType != game.trumpType && knownTrumpValue == game.trumpValue;
    }
}
